// Stand-in for libgdx's MouseJointDef (com.badlogic.gdx.physics.box2d.joints): the settings of a
// mouse joint, turned into a jbox2d MouseJointDef by the stand-in PhysicsWorld. Defaults are Box2D's
// (5 Hz, damping 0.7, no force limit set).
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.JointDef;

/**
 * A soft spring pulling a point of bodyB towards a target in the world; bodyA only anchors it.
 */
public class MouseJointDef extends JointDef {

	/** The world point, in metres, that the body point starts at and is pulled towards. */
	public final Vector2 target = new Vector2();
	public float maxForce = 0;
	public float frequencyHz = 5;
	public float dampingRatio = 0.7f;
}
