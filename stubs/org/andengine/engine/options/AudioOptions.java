// Stand-in for AndEngine's AudioOptions (org.andengine.engine.options): whether the game needs
// sound and music. The stand-in's sounds and music play nothing, so the answers are not kept.
package org.andengine.engine.options;

/**
 * Sound and music switches of the engine options.
 */
public class AudioOptions {

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		// The flag is dropped; AndEngine keeps it.
		return this;
	}

	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		return this;
	}
}
