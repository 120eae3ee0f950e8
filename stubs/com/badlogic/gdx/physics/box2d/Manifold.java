// Stand-in for libgdx's Manifold (com.badlogic.gdx.physics.box2d): passed to preSolve only so the
// callback has its usual signature. It carries no contact points; the game never reads it.
package com.badlogic.gdx.physics.box2d;

/**
 * The previous contact manifold handed to preSolve; empty in this stand-in.
 */
public class Manifold {
}
