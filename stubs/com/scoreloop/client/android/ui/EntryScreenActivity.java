// Stand-in for Scoreloop's client (EntryScreenActivity): the activity that would show Scoreloop's
// leaderboard screens. It is empty: it shows nothing and loads nothing. The app's manifest declares it.
package com.scoreloop.client.android.ui;

import android.app.Activity;

/**
 * Empty entry screen of the Scoreloop UI.
 */
public class EntryScreenActivity extends Activity {
}
