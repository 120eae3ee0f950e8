// Stand-in for AndEngine's AudioOptions (org.andengine.engine.options): whether the game needs
// sound and music. The flags are kept; nothing is played with them.
package org.andengine.engine.options;

/**
 * Sound and music switches of the engine options.
 */
public class AudioOptions {

	private boolean mNeedsSound;
	private boolean mNeedsMusic;

	public boolean needsSound() {
		return this.mNeedsSound;
	}

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		this.mNeedsSound = pNeedsSound;
		return this;
	}

	public boolean needsMusic() {
		return this.mNeedsMusic;
	}

	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		this.mNeedsMusic = pNeedsMusic;
		return this;
	}
}
