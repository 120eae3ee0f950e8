// Stand-in for AndEngine's IFont (org.andengine.opengl.font): what a Text needs of its font, the
// height of a line and the width of a string.
package org.andengine.opengl.font;

/**
 * A font that measures text in pixels.
 */
public interface IFont {

	public float getLineHeight();

	public float measureText(final CharSequence pText);
}
