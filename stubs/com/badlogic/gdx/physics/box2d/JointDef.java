// Stand-in for libgdx's JointDef (com.badlogic.gdx.physics.box2d): the fields every joint definition
// has. Only the mouse joint (joints.MouseJointDef) is implemented by the stand-in PhysicsWorld.
package com.badlogic.gdx.physics.box2d;

/**
 * The two bodies a joint connects, and whether they still collide with each other.
 */
public abstract class JointDef {

	public Body bodyA;
	public Body bodyB;
	public boolean collideConnected = false;
}
