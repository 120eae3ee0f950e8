// Stand-in for AndEngine's ITextureRegion (org.andengine.opengl.texture.region): a part of a
// texture atlas, whose size sprites take.
package org.andengine.opengl.texture.region;

/**
 * A rectangle of a texture.
 */
public interface ITextureRegion {

	public float getWidth();

	public float getHeight();
}
