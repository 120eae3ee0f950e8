package com.nortetix.jewelsbreaker;

import java.util.concurrent.TimeUnit;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: launches the game under Robolectric as Android would (the Application from the
 * manifest, then the JewelsBreaker activity), lets the engine run past the splash, and prints the
 * shown scene and the items of the menu over it. Run alone: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // setup() takes the activity through create, start and resume, as a launch would.
        final JewelsBreaker game = Robolectric.buildActivity(JewelsBreaker.class).setup().get();
        System.out.println("Shown: " + game.getEngine().getScene().getClass().getSimpleName() + " (splash)");
        // Runs the main looper's tasks due within one second; the splash is expected to be
        // replaced by then.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Scene scene = game.getEngine().getScene();
        System.out.println("Shown: " + scene.getClass().getSimpleName());
        // Child scenes form a chain, each shown over the one before it.
        for (scene = scene.getChildScene(); scene != null; scene = scene.getChildScene()) {
            System.out.println("Over it: " + scene.getClass().getSimpleName());
            for (int i = 0; scene instanceof MenuScene && i < ((MenuScene) scene).getMenuItemCount(); i++) {
                Entity item = (Entity) ((MenuScene) scene).getMenuItem(i);
                // A menu item may wrap its Text in other entities; first children are followed
                // down to a Text or a leaf.
                while (!(item instanceof Text) && item.getChildCount() > 0) {
                    item = item.getChildByIndex(0);
                }
                System.out.println("  menu item: " + (item instanceof Text ? ((Text) item).getText() : item.getClass().getSimpleName()));
            }
        }
    }
}
