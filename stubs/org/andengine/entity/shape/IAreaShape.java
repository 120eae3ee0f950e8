// Stand-in for AndEngine's IAreaShape (org.andengine.entity.shape): a touchable shape with a
// position, rotation and size, as the game and the physics connector use it.
package org.andengine.entity.shape;

import org.andengine.entity.scene.ITouchArea;

/**
 * A rectangular shape: position of its top-left corner, size before and after scaling, rotation in
 * degrees about its rotation centre.
 */
public interface IAreaShape extends ITouchArea {

	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);

	public float getRotation();

	public void setRotation(final float pRotation);

	public float getWidth();

	public float getHeight();

	public float getWidthScaled();

	public float getHeightScaled();

	public Object getUserData();

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY);
}
