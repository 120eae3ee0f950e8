// Stand-in for AndEngine's Font (org.andengine.opengl.font): a typeface at a size and colour. It
// measures text with Android's Paint; it bakes no glyphs into its texture.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/**
 * Typeface, size and colour of game text.
 */
public class Font implements IFont {

	private final ITexture mTexture;
	private final Paint mPaint = new Paint();

	/**
	 * Ignores the colour; AndEngine draws its glyphs in that colour.
	 */
	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mTexture = pTexture;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
	}

	public void load() {
		this.mTexture.load();
	}

	@Override
	public float getLineHeight() {
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		return metrics.descent - metrics.ascent;
	}

	@Override
	public float measureText(final CharSequence pText) {
		return this.mPaint.measureText(pText.toString());
	}
}
