// Stand-in for libgdx's MouseJoint (com.badlogic.gdx.physics.box2d.joints): a wrapper over a jbox2d
// MouseJoint whose target can be moved. Force, frequency and damping cannot be changed after
// creation here.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Joint;

import org.jbox2d.common.Vec2;

/**
 * Pulls a point of its body towards a movable target, as a finger drags an object.
 */
public class MouseJoint extends Joint {

	private final org.jbox2d.dynamics.joints.MouseJoint mMouseJoint;

	/** Wraps a jbox2d mouse joint, for the stand-in PhysicsWorld. */
	public MouseJoint(final org.jbox2d.dynamics.joints.MouseJoint pMouseJoint) {
		super(pMouseJoint);
		this.mMouseJoint = pMouseJoint;
	}

	/** Moves the target (copied, in metres) and wakes the body. */
	public void setTarget(final Vector2 pTarget) {
		this.mMouseJoint.setTarget(new Vec2(pTarget.x, pTarget.y));
	}
}
