/*
 * Drives the game through GameDriver against the on-device Scoreloop client. It covers the
 * Application's client and manager, submitting scores from the pause and game-over menus, opening
 * the scores screen behind the terms of service, and refreshing and bootstrapping the score lists.
 * Results are read from the session's leaderboard, messages under the "AndEngine" log tag, toasts
 * and started activities. A new Client before each test starts a fresh session, and the static
 * refusal switch is cleared after each test so it cannot carry into the next one.
 */
package com.nortetix.jewelsbreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.nortetix.jewelsbreaker.scoreloop.ActionResolverAndroid;
import com.scoreloop.client.android.core.controller.TermsOfServiceController;
import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.core.model.Leaderboard;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.TermsOfService;
import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The leaderboard's jobs: the Application's client and manager, POST SCORE, SCORES, and the
 * refresh and bootstrap calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreloopTest {

    /**
     * Driver for the launched game, made anew for each test.
     */
    private GameDriver d;

    @Before
    public void launch() {
        // A new client starts a new session: unanswered terms and an empty leaderboard.
        new Client(RuntimeEnvironment.getApplication(), "YOUR_SCORELOOP_GAME_SECRET", null);
        d = new GameDriver();
    }

    @After
    public void acceptTermsAgain() {
        // The refusal switch is static, so a test ending with it on would make later terms prompts
        // refuse.
        TermsOfServiceController.setRefusedForTests(false);
    }

    private static Leaderboard leaderboard() {
        return Session.getCurrentSession().getLeaderboard();
    }

    /**
     * Collects only messages under the "AndEngine" tag, where the game logs ranks and list sizes.
     * Entries pile up until ShadowLog.clear.
     */
    private static List<String> log() {
        final List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AndEngine")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void theApplicationCreatesTheClientAndManagerAndDestroysTheManagerOnTerminate() throws Exception {
        final JewelsBreakerApplication application = (JewelsBreakerApplication) RuntimeEnvironment.getApplication();
        // The client is a static field, so it is read by reflection with get(null).
        final java.lang.reflect.Field client = JewelsBreakerApplication.class.getDeclaredField("client");
        client.setAccessible(true);
        assertNotNull(client.get(null));
        assertNotNull(ScoreloopManagerSingleton.get());
        // After onTerminate, ScoreloopManagerSingleton.get throws IllegalStateException, which the
        // test takes as proof that the manager was destroyed.
        application.onTerminate();
        try {
            ScoreloopManagerSingleton.get();
            fail("the manager outlived the application");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void postScoreFromTheGameAndGameOverMenusPutsTheScoreOnTheLeaderboard() {
        d.play();
        // Fields are written directly to fix a score of 120 at speed 3 without playing.
        d.set("mScoreKilled", 120);
        d.set("mCurrentSpeedInt", 3);
        d.tap((Text) d.get("mOpenMenuText"));
        d.tapMenu(JewelsBreaker.MENU_SUBMITSCORE);
        // One submission gives one entry, rank 1 of 1 in the log, and the success toast.
        assertEquals(1, leaderboard().size());
        final Score score = leaderboard().getScores().get(0);
        assertEquals(120, score.getResult());
        assertEquals(3, score.getLevel());
        assertTrue(log().contains("Scoreloop rank for score 120: 1 of 1"));
        assertEquals("Current score posted successfully.", ShadowToast.getTextOfLatestToast());

        d.tapMenu(JewelsBreaker.MENU_RESUME);
        d.set("mScoreKilled", 130);
        d.set("mCurrentSpeedInt", 99);
        d.run(1.2f);
        // After 1.2 s more of play the game-over submit item is tapped.
        d.tapMenu(JewelsBreaker.MENU_GAME_OVER_SUBMITSCORE);
        // 130 beats 120 and is listed first, giving rank 1 of 2 and a second toast.
        assertEquals(130, leaderboard().getScores().get(0).getResult());
        assertTrue(log().contains("Scoreloop rank for score 130: 1 of 2"));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void scoresOpensTheEntryScreenOnceTheTermsAreAccepted() {
        d.run(0.5f);
        TermsOfServiceController.setRefusedForTests(true);
        // With the terms refused, the tap only shows a toast and starts no activity.
        d.tapMenu(JewelsBreaker.MENU_SCORES);
        assertEquals("Accept Scoreloop to compare your score.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(d.game).getNextStartedActivity());

        TermsOfServiceController.setRefusedForTests(false);
        d.tapMenu(JewelsBreaker.MENU_SCORES);
        assertEquals(TermsOfService.Status.ACCEPTED, Session.getCurrentSession().getUsersTermsOfService().getStatus());
        assertEquals(EntryScreenActivity.class.getName(), shadowOf(d.game).getNextStartedActivity().getComponent().getClassName());

        // Accepted terms are not asked again: a refusal now would not be heard.
        TermsOfServiceController.setRefusedForTests(true);
        // The accepted status stays in the session, so the terms are not asked again, the refusal
        // is never consulted, and the entry screen opens.
        d.tapMenu(JewelsBreaker.MENU_SCORES);
        final Intent entry = shadowOf(d.game).getNextStartedActivity();
        assertEquals(EntryScreenActivity.class.getName(), entry.getComponent().getClassName());
    }

    @Test
    public void refreshScoresAndBootstrapLoadTheGlobalAndTodayLists() {
        d.run(0.5f);
        final ActionResolverAndroid scoreloop = d.get("mScoreloop");
        // Submits level 2 and result 50 straight through the resolver, which matches the log's "50
        // at level 2".
        scoreloop.submitScore(2, 50);
        scoreloop.refreshScores();
        assertEquals("Refreshing scores", ShadowToast.getTextOfLatestToast());
        assertTrue(log().contains("Scoreloop global #1: 50 at level 2"));
        // The score was just stamped with the current time, so it appears in both the global list
        // and the last-24-hours list.
        assertTrue(log().contains("Scoreloop last 24 hours #1: 50 at level 2"));

        // Clearing the log first means bootstrap's own lines are the only ones checked.
        ShadowLog.clear();
        scoreloop.bootstrap();
        assertTrue(log().contains("Scoreloop global highscores: 1 entries"));
        assertTrue(log().contains("Scoreloop last 24 hours highscores: 1 entries"));
    }
}
