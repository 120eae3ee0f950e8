// Stand-in for AndEngine's MusicManager (org.andengine.audio.music): the owner of the music tracks.
// No media player is opened, so it holds nothing.
package org.andengine.audio.music;

/**
 * Owner of the game's music; empty here.
 */
public class MusicManager {
}
