// Stand-in for AndEngine's ITexture (org.andengine.opengl.texture): a texture that is loaded before
// use. Nothing reaches a GPU.
package org.andengine.opengl.texture;

/**
 * A texture.
 */
public interface ITexture {

	public void load();
}
