// Stand-in for AndEngine's Background (org.andengine.entity.scene.background): a solid colour
// background, kept as its colour.
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

/**
 * Solid colour background.
 */
public class Background implements IBackground {

	private final Color mColor;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.mColor = new Color(pRed, pGreen, pBlue);
	}
}
