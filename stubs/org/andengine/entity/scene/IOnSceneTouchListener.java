// Stand-in for AndEngine's IOnSceneTouchListener (org.andengine.entity.scene): told of touches that
// no touch area of the scene took.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * Gets the touches a scene's areas left.
 */
public interface IOnSceneTouchListener {

	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent);
}
