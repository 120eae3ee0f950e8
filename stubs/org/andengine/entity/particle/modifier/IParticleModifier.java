// Stand-in for AndEngine's IParticleModifier (org.andengine.entity.particle.modifier): changes a
// particle over its life. Only a type here: the stand-in makes no particles.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Particle change over time.
 */
public interface IParticleModifier<T> extends IParticleInitializer<T> {
}
