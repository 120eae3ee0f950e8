// Stand-in for AndEngine's FontManager (org.andengine.opengl.font): the owner of the fonts, handed
// to each font. No glyph textures are made, so it holds nothing.
package org.andengine.opengl.font;

/**
 * Owner of the loaded fonts; empty here.
 */
public class FontManager {
}
