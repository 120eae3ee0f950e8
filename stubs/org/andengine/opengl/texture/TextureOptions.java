// Stand-in for AndEngine's TextureOptions (org.andengine.opengl.texture): texture filtering presets.
// Only named values here; nothing is filtered.
package org.andengine.opengl.texture;

/**
 * Filtering preset of a texture.
 */
public class TextureOptions {

	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
