// Stand-in for libgdx's BodyDef (com.badlogic.gdx.physics.box2d): the type and start position of a
// body to create, read by the stand-in PhysicsWorld when it makes the jbox2d body. Angle, velocity,
// damping and the other settings of the original are not here; new bodies start unrotated and at
// rest.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * What a new body looks like: its type (static unless set) and its position in metres.
 */
public class BodyDef {

	/**
	 * How a body moves: not at all, only by its set velocity, or under forces and collisions.
	 */
	public static enum BodyType {
		StaticBody,
		KinematicBody,
		DynamicBody
	}

	public BodyType type = BodyType.StaticBody;
	public final Vector2 position = new Vector2();
}
