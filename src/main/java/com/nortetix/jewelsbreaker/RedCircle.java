/*
 * Game object tagged "red" with health 100; the constructor sets both after GameObject's
 * constructor, so every red circle starts the same.
 */
package com.nortetix.jewelsbreaker;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RedCircle extends GameObject {

	public RedCircle(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.type = "red";
		this.health =  100;
	}

}
