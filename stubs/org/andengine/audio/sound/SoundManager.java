// Stand-in for AndEngine's SoundManager (org.andengine.audio.sound): the owner of the sounds. No
// sound pool is opened, so it holds nothing.
package org.andengine.audio.sound;

/**
 * Owner of the game's sounds; empty here.
 */
public class SoundManager {
}
