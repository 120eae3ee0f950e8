// Stand-in for libgdx's ContactImpulse (com.badlogic.gdx.physics.box2d): passed to postSolve only so
// the callback has its usual signature. It carries no impulses; the game never reads it.
package com.badlogic.gdx.physics.box2d;

/**
 * The impulses applied to a contact, handed to postSolve; empty in this stand-in.
 */
public class ContactImpulse {
}
