// Stand-in for libgdx's Vector2 (com.badlogic.gdx.math): a mutable 2D vector with the few
// operations the game and the physics stand-in use. The changing operations (mul, add, sub, set)
// change this vector and return it, so calls can be chained; cpy makes an independent copy. There
// are no other vector operations, constants or utilities here.
package com.badlogic.gdx.math;

/**
 * A mutable pair of floats, used for points, velocities and forces.
 */
public class Vector2 {

	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
	}

	public Vector2 cpy() {
		return new Vector2(this.x, this.y);
	}

	public Vector2 mul(final float pScalar) {
		this.x *= pScalar;
		this.y *= pScalar;
		return this;
	}

	public Vector2 add(final Vector2 pVector) {
		this.x += pVector.x;
		this.y += pVector.y;
		return this;
	}

	public Vector2 sub(final Vector2 pVector) {
		this.x -= pVector.x;
		this.y -= pVector.y;
		return this;
	}

	public float len() {
		return (float) Math.sqrt(this.x * this.x + this.y * this.y);
	}

	public Vector2 set(final Vector2 pVector) {
		this.x = pVector.x;
		this.y = pVector.y;
		return this;
	}

	public Vector2 set(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
		return this;
	}
}
