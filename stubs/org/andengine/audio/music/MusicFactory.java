// Stand-in for AndEngine's MusicFactory (org.andengine.audio.music): makes a music track from an
// asset. The asset is opened as the engine opens it, so a missing one throws IOException; no audio
// is decoded.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/**
 * Makes music tracks from audio assets.
 */
public class MusicFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().openFd(sAssetBasePath + pAssetPath).close();
		return new Music();
	}
}
