// Stand-in for AndEngine's ScaleParticleModifier (org.andengine.entity.particle.modifier): a plain holder of the
// values the game gives it; no particle is changed.
package org.andengine.entity.particle.modifier;

/**
 * Scale change of a particle between two times of its life.
 */
public class ScaleParticleModifier<T> implements IParticleModifier<T> {

	private final float mFromTime;
	private final float mToTime;
	private final float mFromScale;
	private final float mToScale;

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}
}
