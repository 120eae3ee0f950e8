// Stand-in for AndEngine's ITiledTextureRegion (org.andengine.opengl.texture.region): a texture
// region cut into animation frames. The game makes none; animated sprites take one.
package org.andengine.opengl.texture.region;

/**
 * A texture region holding several frames.
 */
public interface ITiledTextureRegion extends ITextureRegion {
}
