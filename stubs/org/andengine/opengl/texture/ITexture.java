// Stand-in for AndEngine's ITexture (org.andengine.opengl.texture): a texture of a given size that
// is loaded before use. Nothing reaches a GPU.
package org.andengine.opengl.texture;

/**
 * A texture with a size in pixels.
 */
public interface ITexture {

	public int getWidth();

	public int getHeight();

	public void load();

	public boolean isLoaded();
}
