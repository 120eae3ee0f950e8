/*
 * Sprite that carries per-object game state: a type tag and starting health that subclasses set,
 * its physics body, the group it belongs to, and a checked flag that starts false.
 */
package com.nortetix.jewelsbreaker;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameObject extends Sprite{

    public String type;
    public GroupObject groupObject;
    public int health;
    public Body body;
    public boolean checked = false;
	public GameObject(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
