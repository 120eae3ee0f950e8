// Stand-in for AndEngine's ITouchArea (org.andengine.entity.scene): what a scene needs to hit-test
// a registered touch area and hand it a touch. Nothing else of the original is here.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * Something a scene can register to receive touches that fall inside it.
 */
public interface ITouchArea {

	public boolean contains(final float pX, final float pY);

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY);

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
}
