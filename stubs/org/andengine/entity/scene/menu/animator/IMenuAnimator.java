// Stand-in for AndEngine's IMenuAnimator (org.andengine.entity.scene.menu.animator): places a
// menu's entries on the screen.
package org.andengine.entity.scene.menu.animator;

import java.util.List;

import org.andengine.entity.scene.menu.item.IMenuItem;

/**
 * Lays out the entries of a menu.
 */
public interface IMenuAnimator {

	public void buildAnimations(final List<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight);
}
