// Stand-in for AndEngine's RatioResolutionPolicy (org.andengine.engine.options.resolutionpolicy):
// the width-to-height ratio asked for. The stand-in engine maps touches by the view's size and
// uses no policy, so nothing is kept.
package org.andengine.engine.options.resolutionpolicy;

/**
 * The ratio the render surface keeps.
 */
public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
