// Stand-in for AndEngine's ExpireParticleInitializer (org.andengine.entity.particle.modifier): a plain holder of the
// values the game gives it; no particle is changed.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Lifetime of a new particle in seconds.
 */
public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {

	private final float mLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		this.mLifeTime = pLifeTime;
	}
}
