// Stand-in for AndEngine's BitmapTextureAtlas (org.andengine.opengl.texture.atlas.bitmap): a texture
// of a fixed size into which images are placed. It checks that each image fits; it uploads nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * Atlas of bitmaps of the given size.
 */
public class BitmapTextureAtlas implements ITexture {

	private final int mWidth;
	private final int mHeight;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/**
	 * Empty, where AndEngine's load hands the texture to its TextureManager.
	 */
	@Override
	public void load() {
	}

	public void clearTextureAtlasSources() {
	}

	/**
	 * Refuses an image that would reach past the atlas' edges.
	 */
	void checkSourcePosition(final String pName, final int pX, final int pY, final int pWidth, final int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > this.mWidth || pY + pHeight > this.mHeight) {
			throw new IllegalArgumentException("Supplied texture source '" + pName + "' (" + pWidth + "x" + pHeight + " at " + pX + "," + pY + ") must not exceed the bounds of the " + this.mWidth + "x" + this.mHeight + " atlas.");
		}
	}
}
