// Stand-in for AndEngine's Text (org.andengine.entity.text): a shape showing a string in a font,
// sized by what the font measures. It keeps the character capacity it was made with: a longer
// setText throws, as the engine's does. It is not drawn.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A single line of text with a fixed maximum length.
 */
public class Text extends Shape {

	private final IFont mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, pVertexBufferObjectManager, DrawType.STATIC);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		super(pX, pY, pFont.measureText(pText), pFont.getLineHeight());
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	/**
	 * Shows the text and takes its width; more characters than the capacity throw.
	 */
	public void setText(final CharSequence pText) {
		if (pText.length() > this.mCharactersMaximum) {
			// AndEngine throws OutOfCharactersException here, and this stub throws
			// IllegalArgumentException, so catching the former would miss it.
			throw new IllegalArgumentException("Text '" + pText + "' exceeds the capacity of " + this.mCharactersMaximum + " characters.");
		}
		this.mText = pText;
		this.setWidth(this.mFont.measureText(pText));
	}
}
