/*
 * Animated sprite with no behaviour of its own; the constructor hands position, tiled texture
 * frames and buffer manager straight to AnimatedSprite.
 */
package com.nortetix.jewelsbreaker;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Box extends AnimatedSprite {

	public Box(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}


}
