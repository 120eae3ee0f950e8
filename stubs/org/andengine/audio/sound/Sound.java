// Stand-in for AndEngine's Sound (org.andengine.audio.sound): a short sound effect made from an
// asset. It counts how often it was played; it plays nothing.
package org.andengine.audio.sound;

/**
 * A sound effect.
 */
public class Sound {

	private int mPlayCount;

	Sound() {
	}

	public void play() {
		this.mPlayCount++;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}
}
