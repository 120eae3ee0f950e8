/*
 * Groups physics bodies in a hash set, so a body added twice is stored once, along with a lock
 * flag that starts false and a synchronized list of sprite lines.
 */
package com.nortetix.jewelsbreaker;

import com.badlogic.gdx.physics.box2d.Body;
import com.nortetix.jewelsbreaker.line.SpriteLine;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class GroupObject {
    public Set<Body> objGroupSet;
    public boolean isLocked = false;
    public Vector<SpriteLine> spriteLines;
    public GroupObject(){
        isLocked = false;
        spriteLines = new Vector<SpriteLine>();
        objGroupSet = new HashSet<Body>();
    }
}
