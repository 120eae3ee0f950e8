// Stand-in for AndEngine's Music (org.andengine.audio.music): a music track made from an asset. It
// keeps its playing and looping state; it plays nothing.
package org.andengine.audio.music;

/**
 * A music track.
 */
public class Music {

	private boolean mPlaying;
	private boolean mLooping;

	Music() {
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return this.mLooping;
	}
}
