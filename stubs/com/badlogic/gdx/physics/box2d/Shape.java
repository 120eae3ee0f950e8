// Stand-in for libgdx's Shape (com.badlogic.gdx.physics.box2d): the base of the collision shapes,
// each holding a jbox2d shape that Body.createFixture copies into the fixture. dispose does nothing:
// there is no native memory to free.
package com.badlogic.gdx.physics.box2d;

/**
 * A collision shape in metres, relative to the body it is attached to.
 */
public abstract class Shape {

	/** The jbox2d shape this one stands for. */
	abstract org.jbox2d.collision.shapes.Shape getJBox2DShape();

	/** Nothing to free here; kept because the game calls it. */
	public void dispose() {
	}
}
