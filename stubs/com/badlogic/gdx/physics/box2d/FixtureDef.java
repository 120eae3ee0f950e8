// Stand-in for libgdx's FixtureDef (com.badlogic.gdx.physics.box2d): the shape and material of a
// fixture to attach to a body, copied into a jbox2d fixture by Body.createFixture. There are no
// collision filters or sensors.
package com.badlogic.gdx.physics.box2d;

/**
 * Shape and material (density, friction, restitution) of a fixture to create.
 */
public class FixtureDef {

	public Shape shape;
	public float density = 0;
	public float friction = 0.2f;
	public float restitution = 0;
}
