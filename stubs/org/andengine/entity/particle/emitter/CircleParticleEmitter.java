// Stand-in for AndEngine's CircleParticleEmitter (org.andengine.entity.particle.emitter): a circle
// particles start in, kept as its centre and radius. It emits nothing.
package org.andengine.entity.particle.emitter;

/**
 * Circle of emission.
 */
public class CircleParticleEmitter implements IParticleEmitter {

	private float mCenterX;
	private float mCenterY;
	private final float mRadius;

	public CircleParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
		this.mRadius = pRadius;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
