// Stand-in for AndEngine's SoundFactory (org.andengine.audio.sound): makes a sound from an asset.
// The asset is opened as the engine opens it, so a missing one throws IOException; no audio is
// decoded.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/**
 * Makes sounds from audio assets.
 */
public class SoundFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().openFd(sAssetBasePath + pAssetPath).close();
		return new Sound();
	}
}
