/*
 * Animated sprite that adds nothing to AnimatedSprite; its only constructor passes position, tiled
 * texture frames and vertex buffer manager unchanged to the superclass.
 */
package com.nortetix.jewelsbreaker;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CircleAnimated extends AnimatedSprite {

	public CircleAnimated(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

}
