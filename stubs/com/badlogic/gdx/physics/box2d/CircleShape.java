// Stand-in for libgdx's CircleShape (com.badlogic.gdx.physics.box2d): a circle centred on the
// body's origin, held by a jbox2d CircleShape. Only the radius can be set; an offset centre is not
// supported.
package com.badlogic.gdx.physics.box2d;

/**
 * A circle centred on the body's origin, radius in metres.
 */
public class CircleShape extends Shape {

	private final org.jbox2d.collision.shapes.CircleShape mShape = new org.jbox2d.collision.shapes.CircleShape();

	public void setRadius(final float pRadius) {
		this.mShape.setRadius(pRadius);
	}

	@Override
	org.jbox2d.collision.shapes.Shape getJBox2DShape() {
		return this.mShape;
	}
}
