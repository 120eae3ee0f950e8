// Stand-in for AndEngine's AlphaMenuAnimator (org.andengine.entity.scene.menu.animator): lays the
// entries out in one column, each centred, the column centred on the screen, with the given
// spacing. Entries are shown at full alpha at once; no fade is animated.
package org.andengine.entity.scene.menu.animator;

import java.util.List;

import org.andengine.entity.scene.menu.item.IMenuItem;

/**
 * Centred column of menu entries.
 */
public class AlphaMenuAnimator implements IMenuAnimator {

	private final float mMenuItemSpacing;

	public AlphaMenuAnimator() {
		this(0);
	}

	public AlphaMenuAnimator(final float pMenuItemSpacing) {
		this.mMenuItemSpacing = pMenuItemSpacing;
	}

	@Override
	public void buildAnimations(final List<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		float height = this.mMenuItemSpacing * (pMenuItems.size() - 1);
		for (final IMenuItem menuItem : pMenuItems) {
			height += menuItem.getHeight();
		}
		float y = (pCameraHeight - height) * 0.5f;
		for (final IMenuItem menuItem : pMenuItems) {
			menuItem.setPosition((pCameraWidth - menuItem.getWidth()) * 0.5f, y);
			y += menuItem.getHeight() + this.mMenuItemSpacing;
		}
	}
}
