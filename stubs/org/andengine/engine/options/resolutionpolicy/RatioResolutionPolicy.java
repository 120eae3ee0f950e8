// Stand-in for AndEngine's RatioResolutionPolicy (org.andengine.engine.options.resolutionpolicy):
// keeps the width-to-height ratio asked for. The stand-in engine maps touches by the view's size
// and does not use it further.
package org.andengine.engine.options.resolutionpolicy;

/**
 * The ratio the render surface keeps.
 */
public class RatioResolutionPolicy {

	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	public float getRatio() {
		return this.mRatio;
	}
}
