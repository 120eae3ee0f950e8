// Stand-in for AndEngine's MenuScene (org.andengine.entity.scene.menu): a scene of menu entries,
// laid out by its animator. Touching an entry selects it; lifting the finger on it unselects it and
// tells the listener that it was clicked. It draws nothing.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.andengine.entity.scene.menu.animator.IMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/**
 * Scene holding a menu.
 */
public class MenuScene extends Scene implements IOnAreaTouchListener, IOnSceneTouchListener {

	/**
	 * Told when a menu entry is tapped.
	 */
	public interface IOnMenuItemClickListener {

		public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY);
	}

	private final Camera mCamera;
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuAnimator mMenuAnimator = new AlphaMenuAnimator();
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera, final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mCamera = pCamera;
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
		this.setOnAreaTouchListener(this);
		this.setOnSceneTouchListener(this);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	public void setMenuAnimator(final IMenuAnimator pMenuAnimator) {
		this.mMenuAnimator = pMenuAnimator;
	}

	public int getMenuItemCount() {
		return this.mMenuItems.size();
	}

	public IMenuItem getMenuItem(final int pIndex) {
		return this.mMenuItems.get(pIndex);
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild((Entity) pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void clearMenuItems() {
		for (final IMenuItem menuItem : this.mMenuItems) {
			this.detachChild((Entity) menuItem);
			this.unregisterTouchArea(menuItem);
		}
		this.mMenuItems.clear();
		this.mSelectedMenuItem = null;
	}

	public void buildAnimations() {
		this.mMenuAnimator.buildAnimations(this.mMenuItems, this.mCamera.getWidth(), this.mCamera.getHeight());
	}

	/**
	 * Unselects the entries and lays them out again.
	 */
	@Override
	public void reset() {
		super.reset();
		this.selectMenuItem(null);
		this.buildAnimations();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		final IMenuItem menuItem = (IMenuItem) pTouchArea;
		if (pSceneTouchEvent.isActionUp()) {
			this.selectMenuItem(null);
			return this.mOnMenuItemClickListener != null && this.mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		this.selectMenuItem(pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL ? null : menuItem);
		return true;
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		this.selectMenuItem(null);
		return false;
	}

	private void selectMenuItem(final IMenuItem pMenuItem) {
		if (this.mSelectedMenuItem != null && this.mSelectedMenuItem != pMenuItem) {
			this.mSelectedMenuItem.onUnselected();
		}
		if (pMenuItem != null && pMenuItem != this.mSelectedMenuItem) {
			pMenuItem.onSelected();
		}
		this.mSelectedMenuItem = pMenuItem;
	}
}
