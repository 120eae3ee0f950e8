/*
 * Checks the game's rules by calling its private collision and touch handlers directly with chosen
 * bodies, so no physics contact decides which shapes group. Shapes are added while the main menu
 * shows, and collide invokes collision2 or collision3 by reflection with the bodies given.
 * Scoring, the shake's cost, the spawn progression and the blast are checked through fields read
 * or set by name, or through public calls.
 */
package com.nortetix.jewelsbreaker;

import static com.nortetix.jewelsbreaker.GameDriver.centre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.input.touch.TouchEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the game's jobs rest on: grouping, scoring, the shake's cost, the spawn progression and
 * the blast.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    private GameDriver d;

    @Before
    public void launch() {
        d = new GameDriver();
    }

    private Vector<GroupObject> groups() {
        return d.get("groupsArray");
    }

    /**
     * Shapes of one type spread over the field while the main menu is shown, so that no physics
     * step brings any two together: the grouping calls below decide alone.
     */
    private Body[] shapes(final int pCount, final int pType) {
        // Half a second brings up the main menu before any shape is added.
        d.run(0.5f);
        for (int i = 0; i < pCount; i++) {
            // Rows of ten, 30 units apart, with rows 50 units apart. For 49 shapes that is five
            // rows, from y 60 to y 260.
            d.game.addFaceUI(20 + 30 * (i % 10), 60 + 50 * (i / 10), pType);
        }
        // A short frame lets the added shapes get their bodies before they are read.
        d.run(0.02f);
        final Vector<GameObject> faces = d.get("mObjectsOnScreen");
        final Body[] bodies = new Body[pCount];
        for (int i = 0; i < pCount; i++) {
            // Takes the last pCount entries, which are the shapes this call just added.
            bodies[i] = faces.get(faces.size() - pCount + i).body;
        }
        return bodies;
    }

    private void collide(final String pMethod, final Body... pBodies) throws Exception {
        final Class<?>[] types = new Class<?>[pBodies.length];
        Arrays.fill(types, Body.class);
        // Finds the method whose parameters are one Body for each body passed: collision2 takes
        // two and collision3 takes four. An exception thrown inside it reaches the test wrapped in
        // InvocationTargetException.
        final Method method = JewelsBreaker.class.getDeclaredMethod(pMethod, types);
        method.setAccessible(true);
        method.invoke(d.game, (Object[]) pBodies);
    }

    private static HashSet<Body> set(final Body... pBodies) {
        return new HashSet<Body>(Arrays.asList(pBodies));
    }

    @Test
    public void threeOfATypeMakeAGroupWhichOneOrTwoMoreJoin() throws Exception {
        final Body[] c = shapes(6, 5);
        final Body square = shapes(1, 1)[0];
        // The square is type 1 among type-5 circles, and that mix forms no group.
        collide("collision3", square, c[1], c[0], c[1]);
        assertTrue(groups().isEmpty());

        collide("collision3", c[2], c[1], c[0], c[1]);
        assertEquals(1, groups().size());
        final GroupObject group = groups().get(0);
        assertEquals(set(c[0], c[1], c[2]), group.objGroupSet);
        // A group has one line fewer than it has members: 3 members give 2 lines, 4 give 3, and 6
        // give 5.
        assertEquals(2, group.spriteLines.size());
        assertTrue(((GameObject) c[2].getUserData()).checked);
        // A grouped shape is taken out of the list of free shapes.
        assertFalse(((Vector<?>) d.get("mObjectsOnScreen")).contains(c[0].getUserData()));

        collide("collision2", c[0], c[3]);
        assertEquals(set(c[0], c[1], c[2], c[3]), group.objGroupSet);
        assertEquals(3, group.spriteLines.size());

        // Three shapes meeting c[0], a shape already in the group, join that same group instead of
        // starting a second one.
        collide("collision3", c[5], c[4], c[0], c[4]);
        assertEquals(1, groups().size());
        assertEquals(set(c), group.objGroupSet);
        assertEquals(5, group.spriteLines.size());
    }

    @Test
    public void aShapeAlreadyInAnotherGroupIsLeftOut() throws Exception {
        final Body[] c = shapes(6, 5);
        collide("collision3", c[2], c[1], c[0], c[1]);
        collide("collision3", c[5], c[4], c[3], c[4]);
        // A contact between members of two groups merges nothing.
        collide("collision2", c[0], c[3]);
        // c[3] already belongs to the second group, so the first group stays c[0] to c[2].
        collide("collision3", c[3], c[0], c[1], c[0]);
        assertEquals(2, groups().size());
        assertEquals(set(c[0], c[1], c[2]), groups().get(0).objGroupSet);
        assertEquals(set(c[3], c[4], c[5]), groups().get(1).objGroupSet);
    }

    private void touchDown(final Body pBody) {
        final GameObject face = (GameObject) pBody.getUserData();
        // Hands the touch straight to the game, with the local point at the shape's centre.
        d.game.onAreaTouched(new TouchEvent(100, 100, TouchEvent.ACTION_DOWN), face, face.getWidth() / 2, face.getHeight() / 2);
    }

    @Test
    public void selectingAGroupTurnsItRedAndTheOthersGreen() throws Exception {
        final Body[] c = shapes(6, 5);
        collide("collision3", c[2], c[1], c[0], c[1]);
        collide("collision3", c[5], c[4], c[3], c[4]);
        final GroupObject first = groups().get(0);
        final GroupObject second = groups().get(1);
        touchDown(c[0]);
        assertTrue(first.isLocked);
        assertEquals(0, first.spriteLines.get(0).lineSprite.getGreen(), 0);
        // Real time passes so this touch is not read as the second of a double tap.
        Thread.sleep(850);
        touchDown(c[3]);
        assertTrue(second.isLocked);
        // Locking one group unlocks the other and turns its lines green again.
        assertFalse(first.isLocked);
        assertEquals(239f / 256f, first.spriteLines.get(0).lineSprite.getGreen(), 1e-6);
        assertEquals(0, second.spriteLines.get(1).lineSprite.getGreen(), 0);
    }

    /** Two quick taps on a shape of the group, as the scene hands them to the game. */
    private void doubleTap(final Body pBody) {
        touchDown(pBody);
        // The two downs come with no time between them, and the frame that follows applies the
        // removal.
        touchDown(pBody);
        d.run(0.02f);
    }

    @Test
    public void aGroupOfNScoresOnePlusTwoUpToNDoubledUnderX2WithThePopupOnlyBelow999() throws Exception {
        final Body[] c = shapes(49, 5);
        collide("collision3", c[2], c[1], c[0], c[1]);
        // The first group is c[0] to c[3], four shapes.
        collide("collision2", c[0], c[3]);
        collide("collision3", c[6], c[5], c[4], c[5]);
        // The second group is c[4] to c[48], 45 shapes.
        for (int i = 7; i < c.length; i++) {
            collide("collision2", c[4], c[i]);
        }
        doubleTap(c[0]);
        // Four shapes score 1 + 2 + 3 + 4 = 10.
        assertEquals("000010", d.text("mScoreText"));
        assertEquals("+10", d.text("mPopupScoreText"));

        d.set("mBonusX2Enabled", true);
        doubleTap(c[4]);
        // Forty-five shapes score 1 + ... + 45 = 1035, doubled to 2070 under X2, plus the earlier
        // 10 for 2080.
        assertEquals(10 + 2 * 1035, (int) d.get("mScoreKilled"));
        assertEquals("002080", d.text("mScoreText"));
        // A gain above 999 leaves the popup at the previous +10.
        assertEquals("+10", d.text("mPopupScoreText"));
        // 49 − 4 − 45 leaves no shapes.
        assertEquals(0, (int) d.get("mFaceCount"));
    }

    @Test
    public void aShakeCostsFivePointsButNeverTakesTheScoreBelowZero() throws Exception {
        d.play();
        d.set("mScoreKilled", 3);
        // This first reading only sets the baseline the next one is compared with.
        d.accelerate(0, 9.81f, 0);
        d.letTimePass(150);
        d.accelerate(-20f, 9.81f, 0);
        // With only 3 points the shake takes nothing.
        assertEquals(3, (int) d.get("mScoreKilled"));
        d.set("mScoreKilled", 5);
        d.letTimePass(150);
        d.accelerate(0, 9.81f, 0);
        // The jump back from (−20, 9.81) to (0, 9.81) is a shake too; at exactly 5 points it takes
        // the score to 0.
        assertEquals(0, (int) d.get("mScoreKilled"));
        assertEquals("000000", d.text("mScoreText"));
    }

    @Test
    public void theIntervalStaysAbove0_1sTypesGrowToTwelveWithAGrowingDividerAndSpeed99EndsTheGame() {
        d.play();
        final TimerHandler spawnTimer = d.get("newObjectsTimeHandler");
        spawnTimer.setTimerSeconds(0.105f);
        d.set("mTimerSpeedCounter", (short) 16);
        d.set("mObjectsTypesInUse", 11);
        d.set("mTimerObjectsCounter", (short) 14);
        // One tick at 0.105 s with the speed counter at 16 raises the speed to 1. The interval
        // stays at 0.105 s instead of going under 0.1 s.
        d.run(0.11f);
        assertEquals(1, (int) d.get("mCurrentSpeedInt"));
        assertEquals(0.105f, spawnTimer.getTimerSeconds(), 0);
        // With the objects counter at 14 and 11 types in use, a twelfth type is added and the
        // divider becomes 18.
        assertEquals(12, (int) d.get("mObjectsTypesInUse"));
        assertEquals(18, (int) d.get("mObjectsTypesDivider"));

        d.set("mTimerObjectsCounter", (short) 17);
        d.run(0.11f);
        assertEquals(12, (int) d.get("mObjectsTypesInUse"));
        // At twelve types no more are added, but the divider still grows by 3, from 18 to 21.
        assertEquals(21, (int) d.get("mObjectsTypesDivider"));

        d.set("mCurrentSpeedInt", 99);
        d.run(0.2f);
        // Speed 99 ends the game within 0.2 s.
        assertEquals("GAME OVER", d.labels().get(0));
    }

    @Test
    public void aShapeComesToRestOnTheFloorAndABlastPushesOnlyNearbyShapesAway() {
        d.play();
        d.run(6f);
        GameObject face = null;
        // The lowest shape in the scene is the one with the largest centre y.
        for (int i = 0; i < d.scene().getChildCount(); i++) {
            if (d.scene().getChildByIndex(i) instanceof GameObject) {
                final GameObject shape = (GameObject) d.scene().getChildByIndex(i);
                if (face == null || centre(shape)[1] > centre(face)[1]) face = shape;
            }
        }
        // At rest its centre sits at the floor, y 420, minus half of 0.9 times its scaled width.
        assertEquals(420 - face.getWidthScaled() * 0.9f / 2, centre(face)[1], 2);
        assertEquals(0, face.body.getLinearVelocity().len(), 0.5);

        // A blast far above the shape, at y −300, leaves it still.
        d.game.blast(new Vector2(centre(face)[0], -300));
        d.run(0.017f);
        assertEquals(0, face.body.getLinearVelocity().len(), 0.5);
        // A blast 60 units to the shape's left at its own height pushes it to the right.
        d.game.blast(new Vector2(centre(face)[0] - 60, centre(face)[1]));
        d.run(0.017f);
        assertTrue(face.body.getLinearVelocity().x > 20);
    }
}
