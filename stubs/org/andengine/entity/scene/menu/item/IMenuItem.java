// Stand-in for AndEngine's IMenuItem (org.andengine.entity.scene.menu.item): a tappable shape of a
// menu with an id, told when it is selected (touched) and unselected.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.shape.IAreaShape;

/**
 * Menu entry identified by its id.
 */
public interface IMenuItem extends IAreaShape {

	public int getID();

	public void onSelected();

	public void onUnselected();
}
