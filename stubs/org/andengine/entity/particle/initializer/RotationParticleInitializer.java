// Stand-in for AndEngine's RotationParticleInitializer (org.andengine.entity.particle.initializer): a plain holder of the
// values the game gives it; no particle is changed.
package org.andengine.entity.particle.initializer;

/**
 * Rotation range of a new particle.
 */
public class RotationParticleInitializer<T> implements IParticleInitializer<T> {

	private final float mMinRotation;
	private final float mMaxRotation;

	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
		this.mMinRotation = pMinRotation;
		this.mMaxRotation = pMaxRotation;
	}
}
