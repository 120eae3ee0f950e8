// Stand-in for AndEngine's ColorMenuItemDecorator
// (org.andengine.entity.scene.menu.item.decorator): wraps a menu entry, which it holds as its
// child, and colours it with one colour while it is selected and another otherwise.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.shape.Shape;
import org.andengine.util.color.Color;

/**
 * Menu entry that changes colour when selected.
 */
public class ColorMenuItemDecorator extends Shape implements IMenuItem {

	private final IMenuItem mMenuItem;
	private final Color mSelectedColor;
	private final Color mUnselectedColor;

	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final Color pSelectedColor, final Color pUnselectedColor) {
		super(0, 0, pMenuItem.getWidth(), pMenuItem.getHeight());
		this.mMenuItem = pMenuItem;
		this.mSelectedColor = pSelectedColor;
		this.mUnselectedColor = pUnselectedColor;
		this.attachChild((Entity) pMenuItem);
		this.onUnselected();
	}

	@Override
	public float getWidth() {
		return this.mMenuItem.getWidth();
	}

	@Override
	public float getHeight() {
		return this.mMenuItem.getHeight();
	}

	@Override
	public int getID() {
		return this.mMenuItem.getID();
	}

	@Override
	public void onSelected() {
		this.mMenuItem.onSelected();
		((Entity) this.mMenuItem).setColor(this.mSelectedColor);
	}

	@Override
	public void onUnselected() {
		this.mMenuItem.onUnselected();
		((Entity) this.mMenuItem).setColor(this.mUnselectedColor);
	}
}
