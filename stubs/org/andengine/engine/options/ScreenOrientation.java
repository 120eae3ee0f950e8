// Stand-in for AndEngine's ScreenOrientation (org.andengine.engine.options): the orientation the
// game asks for. The manifest fixes the real orientation; this value is only kept.
package org.andengine.engine.options;

/**
 * Fixed screen orientations.
 */
public enum ScreenOrientation {
	LANDSCAPE_FIXED, PORTRAIT_FIXED
}
