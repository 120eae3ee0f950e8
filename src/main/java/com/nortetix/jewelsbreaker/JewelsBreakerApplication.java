/*
 * Sets up the score client and the score UI manager when the process starts, and destroys the
 * manager when it terminates.
 */
package com.nortetix.jewelsbreaker;

import android.app.Application;
import android.content.Context;

import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class JewelsBreakerApplication extends Application {
    private static Client client;

    /**
     * Only the first call creates the shared client; later calls, from any context, keep that
     * first client.
     */
    static void init(Context android_game_context){
        if(client == null){
            client = new Client(android_game_context, "YOUR_SCORELOOP_GAME_SECRET", null);
        }
    }

	@Override
	public void onCreate() {
	    super.onCreate();

	    init(this);
		ScoreloopManagerSingleton.init(this, "YOUR_SCORELOOP_GAME_SECRET");
	}

	@Override
	public void onTerminate() {
	    super.onTerminate();
		ScoreloopManagerSingleton.destroy();
	}

}
