// Stand-in for libgdx's PolygonShape (com.badlogic.gdx.physics.box2d): a convex polygon held by a
// jbox2d PolygonShape. It can be set as a centred box or from up to 8 vertices (jbox2d takes their
// convex hull). Rotated or offset boxes, edges and chains are not here.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

/**
 * A convex polygon, in metres around the body's origin.
 */
public class PolygonShape extends Shape {

	private final org.jbox2d.collision.shapes.PolygonShape mShape = new org.jbox2d.collision.shapes.PolygonShape();

	/** Makes this a box centred on the origin with the given half width and half height. */
	public void setAsBox(final float pHalfWidth, final float pHalfHeight) {
		this.mShape.setAsBox(pHalfWidth, pHalfHeight);
	}

	/** Makes this the convex polygon of the given vertices (at most 8). */
	public void set(final Vector2[] pVertices) {
		final Vec2[] vertices = new Vec2[pVertices.length];
		for (int i = 0; i < pVertices.length; i++) {
			vertices[i] = new Vec2(pVertices[i].x, pVertices[i].y);
		}
		this.mShape.set(vertices, vertices.length);
	}

	@Override
	org.jbox2d.collision.shapes.Shape getJBox2DShape() {
		return this.mShape;
	}
}
