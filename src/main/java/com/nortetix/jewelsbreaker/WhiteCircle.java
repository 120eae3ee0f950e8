/*
 * Game object tagged "white" with health 100; the constructor sets both after GameObject's
 * constructor, so every white circle starts the same.
 */
package com.nortetix.jewelsbreaker;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class WhiteCircle extends GameObject{

	public WhiteCircle(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.health = 100;
		this.type = "white";
	}

}
