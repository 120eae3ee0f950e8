/*
 * Exercises each job the player sees, through a fresh GameDriver per test: the splash and menus,
 * spawning and speed, grouping, selecting and removing, pooling, dragging, bonuses, tilt and
 * shake, game over, the in-game menu and sound, help, rate and quit, and pausing. Time advances
 * only through explicit run or letTimePass calls, so every wait in a test is a chosen span. The
 * assertions read the game's private fields by their names, so renaming those fields breaks these
 * tests.
 */
package com.nortetix.jewelsbreaker;

import static com.nortetix.jewelsbreaker.GameDriver.centre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.nortetix.jewelsbreaker.line.SpriteLine;
import com.nortetix.jewelsbreaker.menuscenes.GameMenuScene;
import com.nortetix.jewelsbreaker.menuscenes.HelpMenuScene;
import com.nortetix.jewelsbreaker.menuscenes.MainMenuScene;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One test a job of the game, played as a player plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    private GameDriver d;

    @Before
    public void launch() {
        d = new GameDriver();
    }

    /**
     * Reflection returns the game's own Vector, not a copy, so its contents follow the game as it
     * changes.
     */
    private Vector<GameObject> faces() {
        return d.get("mObjectsOnScreen");
    }

    private Vector<GroupObject> groups() {
        return d.get("groupsArray");
    }

    /** Three green circles side by side on the floor, touching: one group. */
    private GroupObject greenGroup() {
        // Places three type-5 shapes 44 units apart at x 30, 74 and 118 on y 370, then gives them
        // a second to settle and touch.
        for (int i = 0; i < 3; i++) {
            d.game.addFaceUI(30 + 44 * i, 370, 5);
        }
        d.run(1f);
        for (GroupObject group : groups()) {
            // The search relies on type 5 being the type named CircleGreen. It checks only one
            // member of each group, taken in the set's iteration order.
            if (((GameObject) group.objGroupSet.iterator().next().getUserData()).type.equals("CircleGreen")) return group;
        }
        throw new AssertionError("no group of green circles");
    }

    private static GameObject member(final GroupObject pGroup) {
        // Any one member of the group; each body's user data is its GameObject.
        return (GameObject) pGroup.objGroupSet.iterator().next().getUserData();
    }

    @Test
    public void startShowsTheSplashThenTheMainMenu() {
        // At launch no child scene is open and the first child of the scene is a Sprite, the
        // splash.
        assertNull(d.scene().getChildScene());
        assertTrue(d.scene().getChildByIndex(0) instanceof Sprite);
        d.run(0.2f);
        assertTrue(d.scene().getChildScene() instanceof MainMenuScene);
        assertEquals(Arrays.asList("PLAY", "HELP", "SCORES", "RATE", "QUIT"), d.labels());
    }

    @Test
    public void playStartsAGameAndShowsTheHelpPagesOnlyTheFirstTime() {
        d.run(0.5f);
        d.tapMenu(JewelsBreaker.MENU_PLAY);
        d.run(0.1f);
        // A first start shows the help pages before play begins.
        assertTrue(d.menu() instanceof HelpMenuScene);
        d.tapMenu(JewelsBreaker.MENU_HELP_BACK);
        d.tapMenu(JewelsBreaker.MENU_HELP1_BACK);
        assertNull(d.menu());
        // Passing through the help stores firstboot as false, which is why the second PLAY further
        // down shows no help.
        assertFalse(d.game.getSharedPreferences("BOOT_PREF", Context.MODE_PRIVATE).getBoolean("firstboot", true));
        assertEquals("000000", d.text("mScoreText"));
        assertEquals("SPEED 0", d.text("mSpeedText"));
        assertEquals("MENU", d.text("mOpenMenuText"));
        // The first shape spawns within 1.2 s, around x 160 and near the top.
        d.run(1.2f);
        assertEquals(1, faces().size());
        final float[] spawned = centre(faces().get(0));
        assertEquals(160, spawned[0], 2);
        assertTrue(spawned[1] < 60);

        d.tap((Text) d.get("mOpenMenuText"));
        d.tapMenu(JewelsBreaker.MENU_BACKTOMENU);
        d.tapMenu(JewelsBreaker.MENU_PLAY);
        d.run(0.1f);
        assertNull(d.menu());
    }

    @Test
    public void everySeventeenSpawnTicksTheSpeedRisesAndTypesAreAdded() {
        d.play();
        final TimerHandler spawnTimer = d.get("newObjectsTimeHandler");
        // Seventeen spawn ticks at 1.1 s each take 18.7 s, and the extra 0.1 s is margin.
        d.run(1.1f * 17 + 0.1f);
        assertEquals("SPEED 1", d.text("mSpeedText"));
        // One speed step shortens the interval by a hundredth of 1.1 s, from 1.1 s to 1.089 s.
        assertEquals(1.1f - 1.1f / 100, spawnTimer.getTimerSeconds(), 1e-5);
        assertEquals(3, (int) d.get("mObjectsTypesInUse"));
        assertEquals(18, (int) d.get("mObjectsTypesDivider"));
    }

    @Test
    public void touchingShapesOfOneTypeGroupAndATapSelectsOrUnselectsTheGroup() throws Exception {
        d.play();
        final GroupObject group = greenGroup();
        assertEquals(3, group.objGroupSet.size());
        assertEquals(2, group.spriteLines.size());
        // A tap on one member locks the whole group and turns each of its lines red.
        d.tap(member(group));
        assertTrue(group.isLocked);
        for (SpriteLine line : group.spriteLines) {
            assertEquals(1, line.lineSprite.getRed(), 0);
            assertEquals(0, line.lineSprite.getGreen(), 0);
        }
        // Waits in real time because the game times the gap between taps with the system clock.
        // After 850 ms the next tap toggles the selection instead of counting as a double tap.
        d.letTimePass(850);
        d.tap(member(group));
        assertFalse(group.isLocked);
        for (SpriteLine line : group.spriteLines) {
            // An unselected line's green channel is 239/256.
            assertEquals(239f / 256f, line.lineSprite.getGreen(), 1e-6);
        }
    }

    @Test
    public void aSecondQuickTapRemovesTheGroupAndScoresIt() {
        d.play();
        final GroupObject group = greenGroup();
        final int count = d.get("mFaceCount");
        final GameObject face = member(group);
        d.tap(face);
        // The second tap right after the first removes the group.
        d.tap(face);
        assertFalse(groups().contains(group));
        // A group of N scores 1 + 2 + ... + N, so three shapes give 1 + 2 + 3 = 6.
        assertEquals("000006", d.text("mScoreText"));
        assertEquals("+6", d.text("mPopupScoreText"));
        assertTrue(((Text) d.get("mPopupScoreText")).isVisible());
        assertEquals(1, ((Sound) d.get("mSoundGroupKill")).getPlayCount());
        d.run(0.1f);
        // The face count only drops after a frame has run, by one for each removed shape.
        assertEquals(count - 3, (int) d.get("mFaceCount"));
        int particleSystems = 0;
        for (int i = 0; i < d.scene().getChildCount(); i++) {
            if (d.scene().getChildByIndex(i) instanceof SpriteParticleSystem) particleSystems++;
        }
        // One particle system appears for each removed shape, so three here.
        assertEquals(3, particleSystems);
    }

    /** One shape of each of the twelve types, spread over the field. */
    private void oneShapeOfEachType() {
        // Each type gets its own spot: x = 40 + 80 × (type % 4) and y = 60 + 60 × (type / 4). Type
        // 5 goes to (120, 120) and type 12 to (40, 240).
        for (int type = 1; type <= 12; type++) {
            d.game.addFaceUI(40 + 80 * (type % 4), 60 + 60 * (type / 4), type);
        }
        d.run(0.05f);
    }

    @Test
    public void removedShapesOfEveryTypeGoBackToTheirPoolsAndComeBack() {
        d.play();
        oneShapeOfEachType();
        final HashSet<GameObject> firstShapes = new HashSet<GameObject>(faces());
        d.key(KeyEvent.KEYCODE_MENU);
        d.tapMenu(JewelsBreaker.MENU_BACKTOMENU);
        // Lets the field be cleared before the next game starts.
        d.run(0.05f);
        d.tapMenu(JewelsBreaker.MENU_PLAY);
        oneShapeOfEachType();
        // The first game spawns nothing within 0.05 s, so the twelve shapes are exactly the ones
        // added.
        assertEquals(12, firstShapes.size());
        // The second game's twelve shapes are the same objects as the first game's, taken back
        // from the pools.
        assertEquals(firstShapes, new HashSet<GameObject>(faces()));
    }

    @Test
    public void draggingAShapeMovesItAndLiftingReleasesIt() {
        d.play();
        d.run(1.5f);
        final GameObject face = faces().get(0);
        final float[] from = centre(face);
        d.touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
        // Touching down on a shape attaches a mouse joint to it.
        assertNotNull(d.get("mMouseJointActive"));
        d.touch(MotionEvent.ACTION_MOVE, 60, 200);
        d.run(0.5f);
        assertEquals(60, centre(face)[0], 10);
        assertEquals(200, centre(face)[1], 10);
        d.touch(MotionEvent.ACTION_UP, 60, 200);
        assertNull(d.get("mMouseJointActive"));
        // Once the shape is released it falls, and after a second it is lower than y 350.
        d.run(1f);
        assertTrue(centre(face)[1] > 350);

        // A shape still held when the field is cleared is let go before its body goes.
        d.touch(MotionEvent.ACTION_DOWN, centre(face)[0], centre(face)[1]);
        // The menu key is sent while the finger is still down on the shape.
        d.key(KeyEvent.KEYCODE_MENU);
        d.tapMenu(JewelsBreaker.MENU_BACKTOMENU);
        d.run(0.05f);
        assertNull(d.get("mMouseJointActive"));
        // Clearing the field releases the joint and leaves the shape without a body.
        assertNull(face.body);
    }

    /** Shows a bonus on the screen beside the spawn column, as its fall does, and taps it. */
    private Sprite tapBonus(final String pSprite) {
        final Sprite bonus = d.get(pSprite);
        // This spot lies outside the spawn column and on screen.
        bonus.setPosition(220, 150);
        bonus.setVisible(true);
        d.tap(bonus);
        return bonus;
    }

    @Test
    public void bonusesFallAndEachTakesItsEffectWhenTapped() {
        d.play();
        Sprite falling = null;
        // Checks up to six times, 12.5 s apart, for a bonus that is visible and between y 0 and
        // 470.
        for (int i = 0; falling == null && i < 6; i++) {
            d.run(12.5f);
            for (String name : new String[] {"mBonusX2Sprite", "mBonusSlowSprite", "mBonusFastSprite", "mBonusPlus1Sprite", "mBonusClearSprite"}) {
                final Sprite bonus = d.get(name);
                if (bonus.isVisible() && bonus.getY() >= 0 && bonus.getY() < 470) falling = bonus;
            }
        }
        final float y = falling.getY();
        d.run(0.5f);
        assertTrue(falling.getY() > y);
        // No bonus falls from here on, and the falling one moves aside, so only the bonus tapped
        // below is under the finger.
        d.scene().unregisterUpdateHandler((TimerHandler) d.get("newBonusesTimeHandler"));
        falling.setPosition(-200, falling.getY());

        // Tapping the clear bonus hides it and removes every group. At most one spawned shape
        // remains afterwards.
        assertFalse(tapBonus("mBonusClearSprite").isVisible());
        d.run(0.05f);
        assertTrue(groups().isEmpty());
        assertTrue(faces().size() <= 1);

        // The speed is set to 5 so that the slow bonus has room to lower it.
        d.set("mCurrentSpeedInt", 5);
        tapBonus("mBonusSlowSprite");
        assertEquals("SPEED 4", d.text("mSpeedText"));
        tapBonus("mBonusFastSprite");
        assertEquals("SPEED 5", d.text("mSpeedText"));

        tapBonus("mBonusX2Sprite");
        final int score = d.get("mScoreKilled");
        final GameObject face = member(greenGroup());
        d.tap(face);
        d.tap(face);
        // Under X2 a three-shape group scores 2 × 6 = 12.
        assertEquals(score + 12, (int) d.get("mScoreKilled"));
        d.run(10f);
        // X2 has ended once 10 s have passed.
        assertFalse((Boolean) d.get("mBonusX2Enabled"));

        tapBonus("mBonusPlus1Sprite");
        final int count = d.get("mFaceCount");
        d.run(1.2f);
        final int added = (int) d.get("mFaceCount") - count;
        // While Plus1 is active the face count grows by an even number of at least 2, so shapes
        // arrive in pairs.
        assertTrue(added >= 2 && added % 2 == 0);
        d.run(5f);
        assertFalse((Boolean) d.get("mBonusPlus1Enabled"));
    }

    @Test
    public void tiltTurnsGravityAndAShakeCostsFivePointsAndBlastsThePile() throws Exception {
        d.play();
        d.run(3f);
        final GameObject face = faces().get(0);
        final float x = centre(face)[0];
        // A reading of +9.81 on the device x axis turns gravity so that the shape moves more than
        // 50 units to the left within a second.
        d.accelerate(9.81f, 0, 0);
        d.run(1f);
        assertTrue(centre(face)[0] < x - 50);

        d.set("mScoreKilled", 12);
        // Real time passes so the next reading is taken as a shake; the rules test uses the same
        // 150 ms.
        d.letTimePass(150);
        d.accelerate(-20f, 9.81f, 0);
        // The shake costs 5 points, taking 12 down to 7.
        assertEquals("000007", d.text("mScoreText"));
        d.run(0.017f);
        // A single 17 ms step is enough for the blast to push the shape right faster than 20.
        assertTrue(face.body.getLinearVelocity().x > 20);
    }

    @Test
    public void theGameEndsAt72ShapesWithTheGameOverMenu() {
        d.play();
        // Waits at most 120 seconds, one second at a time, for the field to fill and a menu to
        // appear.
        for (int i = 0; d.menu() == null && i < 120; i++) {
            d.run(1f);
        }
        assertTrue(d.menu() instanceof GameMenuScene);
        assertEquals(Arrays.asList("GAME OVER", "PLAY AGAIN", "POST SCORE", "EXIT"), d.labels());
        d.run(0.1f);
        // The field is emptied a frame after game over.
        assertEquals(0, (int) d.get("mFaceCount"));
        // The score is set to 40 so that its reset to 0 on PLAY AGAIN can be seen.
        d.set("mScoreKilled", 40);
        d.tapMenu(JewelsBreaker.MENU_GAME_OVER_PLAY_AGAIN);
        d.run(1.1f);
        assertNull(d.menu());
        // After play again and 1.1 s, exactly one new shape has spawned.
        assertEquals(1, (int) d.get("mFaceCount"));
        assertEquals(0, (int) d.get("mScoreKilled"));
    }

    @Test
    public void theInGameMenuOpensFromTheMenuTextAndKeys() {
        d.play();
        d.tap((Text) d.get("mOpenMenuText"));
        // The in-game menu has four items, and the sound label is the third.
        assertEquals(Arrays.asList("RESUME", "POST SCORE", "SOUND ON", "EXIT"), d.labels());
        d.tapMenu(JewelsBreaker.MENU_RESUME);
        assertNull(d.menu());
        assertTrue((Boolean) d.get("mGameInProgress"));
        d.key(KeyEvent.KEYCODE_MENU);
        assertTrue(d.menu() instanceof GameMenuScene);
        // The menu key toggles the in-game menu: a second press closes it.
        d.key(KeyEvent.KEYCODE_MENU);
        assertNull(d.menu());
        // The back key opens the in-game menu rather than leaving the game.
        d.key(KeyEvent.KEYCODE_BACK);
        assertTrue(d.menu() instanceof GameMenuScene);

        final Music music = d.get("mMusic");
        d.tapMenu(JewelsBreaker.MENU_SOUNDONOFF);
        assertFalse(music.isPlaying());
        assertEquals("SOUND OFF", d.labels().get(2));
        d.tapMenu(JewelsBreaker.MENU_SOUNDONOFF);
        assertTrue(music.isPlaying());
        assertEquals("SOUND ON", d.labels().get(2));

        d.set("mScoreKilled", 40);
        // Going back to the main menu resets the score.
        d.tapMenu(JewelsBreaker.MENU_BACKTOMENU);
        assertTrue(d.menu() instanceof MainMenuScene);
        assertEquals(0, (int) d.get("mScoreKilled"));

        // With sound off, the next game starts without music.
        d.tapMenu(JewelsBreaker.MENU_PLAY);
        d.key(KeyEvent.KEYCODE_MENU);
        d.tapMenu(JewelsBreaker.MENU_SOUNDONOFF);
        d.tapMenu(JewelsBreaker.MENU_BACKTOMENU);
        d.tapMenu(JewelsBreaker.MENU_PLAY);
        d.run(0.1f);
        assertFalse(music.isPlaying());
        d.key(KeyEvent.KEYCODE_MENU);
        d.tapMenu(JewelsBreaker.MENU_SOUNDONOFF);
        assertTrue(music.isPlaying());
    }

    @Test
    public void helpShowsTwoPagesInTurnAndBackKeysCloseHelpThenLeave() {
        d.run(0.5f);
        d.tapMenu(JewelsBreaker.MENU_HELP);
        // HELP opens on the page drawn with mHelp1BackgroundRegion, and MENU_HELP_BACK moves on to
        // the mHelpBackgroundRegion page.
        assertSame(d.get("mHelp1BackgroundRegion"), ((Sprite) d.menu().getMenuItem(0)).getTextureRegion());
        d.tapMenu(JewelsBreaker.MENU_HELP_BACK);
        assertSame(d.get("mHelpBackgroundRegion"), ((Sprite) d.menu().getMenuItem(0)).getTextureRegion());
        d.tapMenu(JewelsBreaker.MENU_HELP1_BACK);
        assertTrue(d.menu() instanceof MainMenuScene);

        d.tapMenu(JewelsBreaker.MENU_HELP);
        // From help, the back key returns to the main menu; a second back key at the main menu
        // finishes the activity.
        d.key(KeyEvent.KEYCODE_BACK);
        assertTrue(d.menu() instanceof MainMenuScene);
        assertFalse(d.game.isFinishing());
        d.key(KeyEvent.KEYCODE_BACK);
        assertTrue(d.game.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageAndQuitFinishes() {
        d.run(0.5f);
        d.tapMenu(JewelsBreaker.MENU_RATE);
        // RATE starts a VIEW activity on the game's store page.
        final Intent rate = shadowOf(d.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.nortetix.jewelsbreaker", rate.getDataString());
        d.tapMenu(JewelsBreaker.MENU_QUIT);
        assertTrue(d.game.isFinishing());
    }

    @Test
    public void pausingStopsMusicAndTheSensorAndRegainedFocusResumesMusic() {
        d.play();
        final Music music = d.get("mMusic");
        // During play the music loops and a sensor listener is registered.
        assertTrue(music.isPlaying() && music.isLooping());
        assertFalse(d.sensors().getListeners().isEmpty());
        // Pausing stops the music and unregisters every sensor listener.
        d.controller.pause();
        assertFalse(music.isPlaying());
        assertTrue(d.sensors().getListeners().isEmpty());
        // Music comes back only after resume and regained window focus.
        d.controller.resume().windowFocusChanged(true);
        assertTrue(music.isPlaying());
        assertFalse(d.sensors().getListeners().isEmpty());
    }
}
