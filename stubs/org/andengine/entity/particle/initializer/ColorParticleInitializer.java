// Stand-in for AndEngine's ColorParticleInitializer (org.andengine.entity.particle.initializer): a plain holder of the
// values the game gives it; no particle is changed.
package org.andengine.entity.particle.initializer;

/**
 * Colour of a new particle.
 */
public class ColorParticleInitializer<T> implements IParticleInitializer<T> {

	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
