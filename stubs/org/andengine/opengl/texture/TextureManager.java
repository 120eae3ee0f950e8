// Stand-in for AndEngine's TextureManager (org.andengine.opengl.texture): the owner of the
// textures, handed to each atlas. There is no GPU memory to manage, so it holds nothing.
package org.andengine.opengl.texture;

/**
 * Owner of the loaded textures; empty here.
 */
public class TextureManager {
}
