// Stand-in for libgdx's Joint (com.badlogic.gdx.physics.box2d): a wrapper over a jbox2d joint. Only
// the second body can be asked for; no anchors or reaction forces.
package com.badlogic.gdx.physics.box2d;

/**
 * A constraint between two bodies.
 */
public abstract class Joint {

	private final org.jbox2d.dynamics.joints.Joint mJoint;

	protected Joint(final org.jbox2d.dynamics.joints.Joint pJoint) {
		this.mJoint = pJoint;
	}

	/** The wrapped jbox2d joint, for the stand-in PhysicsWorld. */
	public org.jbox2d.dynamics.joints.Joint getJBox2DJoint() {
		return this.mJoint;
	}

	public Body getBodyB() {
		return (Body) this.mJoint.getBodyB().getUserData();
	}
}
