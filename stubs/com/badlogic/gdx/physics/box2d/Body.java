// Stand-in for libgdx's Body (com.badlogic.gdx.physics.box2d): a wrapper over a jbox2d body, which
// does the simulation. The wrapper is stored as the jbox2d body's user data, so contacts, joints and
// the world's body list give back this very object; the game's own user data is kept in a separate
// field here. Vectors it returns are fresh copies: changing them does not change the body. Only the
// calls the game makes are here (no damping, sleep control, impulses, fixture or joint lists).
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

/**
 * A rigid body of the physics world; positions in metres, angles in radians.
 */
public class Body {

	private final org.jbox2d.dynamics.Body mBody;
	private Object mUserData;

	/** Wraps a jbox2d body just created by the stand-in PhysicsWorld. */
	public Body(final org.jbox2d.dynamics.Body pBody) {
		this.mBody = pBody;
		pBody.setUserData(this);
	}

	/** The wrapped jbox2d body, for the stand-in PhysicsWorld. */
	public org.jbox2d.dynamics.Body getJBox2DBody() {
		return this.mBody;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	public Fixture createFixture(final FixtureDef pFixtureDef) {
		final org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = pFixtureDef.shape.getJBox2DShape();
		fixtureDef.density = pFixtureDef.density;
		fixtureDef.friction = pFixtureDef.friction;
		fixtureDef.restitution = pFixtureDef.restitution;
		return new Fixture(this.mBody.createFixture(fixtureDef), this);
	}

	public BodyDef.BodyType getType() {
		switch (this.mBody.getType()) {
			case STATIC:
				return BodyDef.BodyType.StaticBody;
			case KINEMATIC:
				return BodyDef.BodyType.KinematicBody;
			default:
				return BodyDef.BodyType.DynamicBody;
		}
	}

	/** The body's origin in the world. */
	public Vector2 getPosition() {
		// This stub returns a new Vector2 on each call, unlike libgdx's Body, which refills and
		// returns one shared vector.
		return toVector2(this.mBody.getPosition());
	}

	/** The body's centre of mass in the world. */
	public Vector2 getWorldCenter() {
		return toVector2(this.mBody.getWorldCenter());
	}

	public float getAngle() {
		return this.mBody.getAngle();
	}

	public void setTransform(final Vector2 pPosition, final float pAngle) {
		this.mBody.setTransform(toVec2(pPosition), pAngle);
	}

	/** Applies a force at a world point, waking the body. */
	public void applyForce(final Vector2 pForce, final Vector2 pPoint) {
		this.mBody.applyForce(toVec2(pForce), toVec2(pPoint));
	}

	public Vector2 getLinearVelocity() {
		return toVector2(this.mBody.getLinearVelocity());
	}

	public void setLinearVelocity(final Vector2 pVelocity) {
		this.mBody.setLinearVelocity(toVec2(pVelocity));
	}

	public float getMass() {
		return this.mBody.getMass();
	}

	/** Converts a point from body coordinates to world coordinates. */
	public Vector2 getWorldPoint(final Vector2 pLocalPoint) {
		return toVector2(this.mBody.getWorldPoint(toVec2(pLocalPoint)));
	}

	private static Vec2 toVec2(final Vector2 pVector) {
		return new Vec2(pVector.x, pVector.y);
	}

	private static Vector2 toVector2(final Vec2 pVec) {
		return new Vector2(pVec.x, pVec.y);
	}
}
