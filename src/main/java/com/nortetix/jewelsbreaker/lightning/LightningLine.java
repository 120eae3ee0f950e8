/*
 * A line entity whose endpoints follow two physics bodies: on every managed update it scales both
 * body positions by 32 into scene coordinates, logs them and moves the line before the normal
 * entity update runs.
 */
package com.nortetix.jewelsbreaker.lightning;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class LightningLine extends Line {
	public Body obj1;
	public Body obj2;

	public Sprite sobj1;
	public Sprite sobj2;

	public LightningLine(float pX1, float pY1, float pX2, float pY2,
			float pLineWidth,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1, pX2, pY2, pLineWidth, pVertexBufferObjectManager);
		
		
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		// obj1 and obj2 must be set before the line receives updates, since each update reads
		// both.
		Vector2 v1 = obj1.getPosition().cpy();
		v1 = v1.mul(32);
		Vector2 v2 = obj2.getPosition().cpy();
		v2 = v2.mul(32);
		
		Debug.d(v1.x+" "+v1.y);
		Debug.d(v2.x+" "+v2.y);
		
		this.setPosition(v1.x, v1.y, v2.x, v2.y);
		
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	
}
