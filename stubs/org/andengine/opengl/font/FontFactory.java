// Stand-in for AndEngine's FontFactory (org.andengine.opengl.font): makes a font from a TrueType
// asset. A missing asset fails as Android's Typeface.createFromAsset does.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/**
 * Makes fonts from font assets.
 */
public class FontFactory {

	private static String sAssetBasePath = "";

	/**
	 * Unchecked here; AndEngine throws unless it ends in '/'.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		final Typeface typeface = Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath);
		return new Font(pFontManager, pTexture, typeface, pSize, pAntiAlias, pColor);
	}
}
