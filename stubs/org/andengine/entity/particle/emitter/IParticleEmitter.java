// Stand-in for AndEngine's IParticleEmitter (org.andengine.entity.particle.emitter): where a
// particle system's particles start.
package org.andengine.entity.particle.emitter;

/**
 * The area particles are emitted from.
 */
public interface IParticleEmitter {
}
