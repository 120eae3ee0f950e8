// Stand-in for AndEngine's AccelerationParticleInitializer (org.andengine.entity.particle.initializer): a plain holder of the
// values the game gives it; no particle is changed.
package org.andengine.entity.particle.initializer;

/**
 * Acceleration of a new particle.
 */
public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {

	private final float mAccelerationX;
	private final float mAccelerationY;

	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
		this.mAccelerationX = pAccelerationX;
		this.mAccelerationY = pAccelerationY;
	}
}
