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
	private final TextureOptions mTextureOptions;
	private boolean mLoaded;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	public TextureOptions getTextureOptions() {
		return this.mTextureOptions;
	}

	@Override
	public void load() {
		this.mLoaded = true;
	}

	@Override
	public boolean isLoaded() {
		return this.mLoaded;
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
