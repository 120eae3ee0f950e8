// Stand-in for AndEngine's TextureRegion (org.andengine.opengl.texture.region): an image placed in
// an atlas, kept as its size; nothing samples the texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * A rectangle of a texture, in texture pixels.
 */
public class TextureRegion implements ITextureRegion {

	private final float mWidth;
	private final float mHeight;

	/**
	 * Drops texture and position, which AndEngine keeps.
	 */
	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}
}
