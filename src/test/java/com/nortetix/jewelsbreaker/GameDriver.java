/*
 * Plays the game inside Robolectric the way a device would. It builds the activity through its
 * lifecycle, sends touches, keys and accelerometer readings through the Android APIs, and advances
 * the main looper by chosen amounts. It also reads and writes the activity's private fields by
 * reflection. Nothing moves in the game between calls except when run or letTimePass idles the
 * looper.
 */
package com.nortetix.jewelsbreaker;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the game as a player does: launched through its manifest, touches as MotionEvents on the
 * screen's view, accelerometer readings through SensorManager, the main looper's clock advanced.
 */
final class GameDriver {

    /**
     * Kept after construction so tests can drive later lifecycle steps such as pause and resume.
     */
    final ActivityController<JewelsBreaker> controller;
    final JewelsBreaker game;

    /**
     * Every event sent by accelerate names this sensor, and the shadow SensorManager only knows it
     * once addSensor has been called.
     */
    final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    GameDriver() {
        controller = Robolectric.buildActivity(JewelsBreaker.class).create();
        game = controller.get();
        // The sensor is registered after create but before start and resume, so it is already in
        // the manager when the rest of the lifecycle runs.
        sensors().addSensor(accelerometer);
        controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
    }

    ShadowSensorManager sensors() {
        return shadowOf((SensorManager) game.getSystemService(Context.SENSOR_SERVICE));
    }

    /** An accelerometer reading, in the device's axes. */
    void accelerate(final float pX, final float pY, final float pZ) {
        // The values go in as x, y, z, in the order of the parameters.
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {pX, pY, pZ}).build());
    }

    void key(final int pKeyCode) {
        // A down and then an up, both dispatched through the activity, so the game sees one full
        // key press.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, pKeyCode));
    }

    /** Lets real time and the game's time pass, for what the game times with the system clock. */
    void letTimePass(final int pMilliseconds) throws InterruptedException {
        // The sleep makes the system clock really advance, and run then idles the looper by the
        // same span. For example, 850 ms sleeps 850 ms and then idles 0.85 s.
        Thread.sleep(pMilliseconds);
        run(pMilliseconds / 1000f);
    }

    void run(final float pSeconds) {
        // The cast truncates toward zero, so 0.017 s idles 17 ms.
        ShadowLooper.idleMainLooper((long) (pSeconds * 1000), TimeUnit.MILLISECONDS);
    }

    Scene scene() {
        return game.getEngine().getScene();
    }

    /** The top-most menu shown, or null. */
    MenuScene menu() {
        MenuScene menu = null;
        // Walks the whole child-scene chain and keeps the last MenuScene found, which is the
        // deepest one open. It returns null when no MenuScene is in the chain.
        for (Scene s = scene().getChildScene(); s != null; s = s.getChildScene()) {
            if (s instanceof MenuScene) menu = (MenuScene) s;
        }
        return menu;
    }

    /** Touch at a point of the camera. */
    void touch(final int pAction, final float pX, final float pY) {
        final View view = game.findViewById(R.id.xmllayoutRenderSurfaceView);
        final Camera camera = game.getEngine().getCamera();
        final long now = SystemClock.uptimeMillis();
        // Scales camera units to view pixels on each axis. If the view were 640 px wide and the
        // camera 320 units wide, x 160 would be sent as pixel 320.
        final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * view.getWidth() / camera.getWidth(), pY * view.getHeight() / camera.getHeight(), 0);
        view.dispatchTouchEvent(event);
        // Returns the pooled event once the dispatch is done.
        event.recycle();
    }

    void tap(final float pX, final float pY) {
        // Down and up go out back to back with no looper time between them.
        touch(MotionEvent.ACTION_DOWN, pX, pY);
        touch(MotionEvent.ACTION_UP, pX, pY);
    }

    void tap(final IAreaShape pShape) {
        final float[] centre = centre(pShape);
        tap(centre[0], centre[1]);
    }

    /** Taps the item of the shown menu with this id. */
    void tapMenu(final int pID) {
        // Needs a menu to be shown; with none, menu() is null and the loop throws
        // NullPointerException.
        final MenuScene menu = menu();
        for (int i = 0; i < menu.getMenuItemCount(); i++) {
            final IMenuItem item = menu.getMenuItem(i);
            if (item.getID() == pID) {
                tap(item);
                return;
            }
        }
        throw new AssertionError("no menu item " + pID);
    }

    /** The labels of the shown menu's items. */
    List<String> labels() {
        final List<String> labels = new ArrayList<String>();
        for (int i = 0; i < menu().getMenuItemCount(); i++) {
            Entity item = (Entity) menu().getMenuItem(i);
            // Descends through first children until it reaches a Text, which is where the label is
            // found.
            while (!(item instanceof Text)) {
                item = item.getChildByIndex(0);
            }
            labels.add(((Text) item).getText().toString());
        }
        return labels;
    }

    String text(final String pField) {
        return ((Text) get(pField)).getText().toString();
    }

    static float[] centre(final IAreaShape pShape) {
        // Converts the local midpoint to scene coordinates, so any position or scale on the shape
        // is taken into account.
        return pShape.convertLocalToSceneCoordinates(pShape.getWidth() / 2, pShape.getHeight() / 2);
    }

    /** Past the splash, PLAY from the main menu, through the help pages of a first start. */
    void play() {
        // Half a second takes the game past the splash to the main menu.
        run(0.5f);
        tapMenu(JewelsBreaker.MENU_PLAY);
        run(0.1f);
        // Taps the first item of each menu in turn until none is left open, which clears the help
        // pages shown on a first start.
        while (menu() != null) {
            tapMenu(menu().getMenuItem(0).getID());
        }
    }

    @SuppressWarnings("unchecked")
    <T> T get(final String pField) {
        try {
            final Field field = JewelsBreaker.class.getDeclaredField(pField);
            field.setAccessible(true);
            return (T) field.get(game);
        } catch (final ReflectiveOperationException e) {
            // Turns a missing field or denied access into a test failure.
            throw new AssertionError(e);
        }
    }

    /**
     * Field.set only widens values, so the boxed value must fit the field's type. A short field
     * needs (short) 16, because an Integer there throws IllegalArgumentException.
     */
    void set(final String pField, final Object pValue) {
        try {
            final Field field = JewelsBreaker.class.getDeclaredField(pField);
            field.setAccessible(true);
            field.set(game, pValue);
        } catch (final ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
