// Stand-in for AndEngine's IOnAreaTouchListener (org.andengine.entity.scene): told of touches on a
// scene's registered touch areas.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * Gets touches on touch areas, with the touch in the area's local coordinates.
 */
public interface IOnAreaTouchListener {

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
}
