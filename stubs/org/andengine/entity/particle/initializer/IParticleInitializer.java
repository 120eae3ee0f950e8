// Stand-in for AndEngine's IParticleInitializer (org.andengine.entity.particle.initializer): sets a
// particle up when it is born. Only a type here: the stand-in makes no particles.
package org.andengine.entity.particle.initializer;

/**
 * Particle set-up step.
 */
public interface IParticleInitializer<T> {
}
