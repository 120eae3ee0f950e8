// Stand-in for AndEngine's SpriteBackground (org.andengine.entity.scene.background): a background
// showing a sprite, kept as that sprite.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

/**
 * Background made of one sprite.
 */
public class SpriteBackground implements IBackground {

	private final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		this.mSprite = pSprite;
	}
}
