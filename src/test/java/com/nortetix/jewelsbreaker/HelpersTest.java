/*
 * Exercises the game's helper classes under Robolectric. It covers SimplePool's limit and order,
 * Utils' score formatting, font sizing and random ranges, ShakeText's shake and return, and the
 * lightning pool and line that follow physics bodies. Each test builds its own objects and shares
 * only the buffer manager and the application's assets.
 */
package com.nortetix.jewelsbreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.nortetix.jewelsbreaker.lightning.Lightning;
import com.nortetix.jewelsbreaker.lightning.LightningLine;
import com.nortetix.jewelsbreaker.lightning.LigtningsPool;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The helper classes as their callers use them.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Font asset path passed to Utils' measuring methods; the ShakeText test loads the same file
     * from base path "font/" plus its file name.
     */
    private static final String FONT = "font/SFAlternate.ttf";
    private final VertexBufferObjectManager vbom = new VertexBufferObjectManager();
    private final AssetManager assets = RuntimeEnvironment.getApplication().getAssets();

    @Test
    public void simplePoolGrowsUpToItsMaximumDropsPastItAndIsEmptyAsNull() {
        // With these arguments seven puts leave five items, so puts past the limit are dropped and
        // the pool does not grow.
        final SimplePool pool = new SimplePool(2, 4);
        for (int i = 0; i < 7; i++) {
            pool.put(i);
        }
        assertEquals(5, pool.getCount());
        // Items come back newest first, 4 down to 0, so the pool is last in, first out and the
        // dropped puts were 5 and 6.
        for (int i = 4; i >= 0; i--) {
            assertEquals(i, pool.get());
        }
        // An emptied pool answers null rather than throwing.
        assertNull(pool.get());
    }

    @Test
    public void utilsFormatScoresSizeFontsAndDrawInRange() {
        // Shorter numbers are padded with zeros to the given width, and longer ones are kept
        // whole: 1234567 keeps all seven digits.
        assertEquals("000042", Utils.formatScore(6, 42));
        assertEquals("1234567", Utils.formatScore(6, 1234567));

        final int size = Utils.getFontSizeByHeight(assets, FONT, "000000", 30);
        // getFontSizeByHeight leaves the measured height in the static Utils.text_check_h, which
        // must reach at least the requested 30.
        assertTrue(Utils.text_check_h >= 30);
        assertTrue(Utils.getFontSizeByHeight(assets, FONT, "000000", 15) < size);
        final int width = Utils.getFontSizeByWidth(assets, FONT, "POST SCORE", 288);
        assertTrue(Utils.getFontStringWidth(assets, FONT, "POST SCORE", width) >= 288);
        // The returned size is the smallest that fits: at that size the string reaches 288, and
        // one size smaller falls short.
        assertTrue(Utils.getFontStringWidth(assets, FONT, "POST SCORE", width - 1) < 288);

        boolean min = false;
        boolean max = false;
        // Despite the name, the upper bound is exclusive: ints fall in 1..4 and doubles in [0.1,
        // 0.99). Over 1000 draws both 1 and 4 must appear.
        for (int i = 0; i < 1000; i++) {
            final int n = Utils.randInRangeInc(1, 5);
            assertTrue(n >= 1 && n < 5);
            min |= n == 1;
            max |= n == 4;
            final double x = Utils.randInRangeInc(0.1, 0.99);
            assertTrue(x >= 0.1 && x < 0.99);
        }
        assertTrue(min && max);
    }

    @Test
    public void shakeTextShakesAndReturnsToItsStart() {
        FontFactory.setAssetBasePath("font/");
        final ShakeText text = new ShakeText(10, 20, FontFactory.createFromAsset(null, new BitmapTextureAtlas(null, 256, 256, TextureOptions.BILINEAR), assets, "SFAlternate.ttf", 20, true, 0xFFFFFFFF), "SPEED 1", 8, vbom);
        // Twenty updates of 0.02 s cover 0.4 s, and the further 0.2 s brings the total to 0.6 s.
        // That is past the 0.5 given as shake's first argument, after which the text must be
        // exactly back at (10, 20).
        text.shake(0.5f, 3f);
        boolean moved = false;
        for (int i = 0; i < 20; i++) {
            text.onManagedUpdate(0.02f);
            moved |= text.getX() != 10 || text.getY() != 20;
        }
        assertTrue(moved);
        text.onManagedUpdate(0.2f);
        assertEquals(10, text.getX(), 0);
        assertEquals(20, text.getY(), 0);
    }

    /**
     * BodyDef's type defaults to StaticBody, so this is a static body at the given position in
     * metres, with no fixtures.
     */
    private static Body body(final PhysicsWorld pWorld, final float pX, final float pY) {
        final BodyDef def = new BodyDef();
        def.position.x = pX;
        def.position.y = pY;
        return pWorld.createBody(def);
    }

    @Test
    public void lightningsArePooledAndReshapeTheirSpritesBetweenTwoBodies() {
        final PhysicsWorld world = new PhysicsWorld(new Vector2(0, 0), false);
        final Body a = body(world, 1, 1);
        final Body b = body(world, 8, 6);
        final Scene scene = new Scene();
        final TextureRegion region = new TextureRegion(null, 0, 0, 32, 8);
        final LigtningsPool pool = new LigtningsPool(1);

        final Lightning lightning = pool.newObject(vbom, scene, region, a, b);
        final int sprites = scene.getChildCount();
        // One lightning adds four sprites to the scene.
        assertEquals(4, sprites);
        final float x = scene.getChildByIndex(1).getX();
        scene.onUpdate(0.11f);
        assertEquals(sprites, scene.getChildCount());
        // The first sprite sits at body a's x converted at 32 pixels per metre: 1 m × 32 = 32.
        assertEquals(32, scene.getChildByIndex(0).getX(), 0);
        // An update moves the inner sprites but adds no children.
        assertTrue(scene.getChildByIndex(1).getX() != x);

        pool.freeObject(lightning);
        // The double free still leaves a single pooled object: the first newObject reuses it, and
        // the next one is new.
        pool.freeObject(lightning);
        // Freeing hides the sprites and leaves them attached to the scene.
        assertFalse(scene.getChildByIndex(0).isVisible());
        // Reuse works even with the bodies swapped; it shows the sprites again and adds none.
        assertSame(lightning, pool.newObject(vbom, scene, region, b, a));
        assertTrue(scene.getChildByIndex(0).isVisible());
        assertEquals(sprites, scene.getChildCount());
        assertNotSame(lightning, pool.newObject(vbom, scene, region, a, b));
    }

    @Test
    public void aLightningLineFollowsItsTwoBodies() {
        final PhysicsWorld world = new PhysicsWorld(new Vector2(0, 0), false);
        // onUpdate moves both ends onto the bodies at 32 pixels per metre: (1, 2) becomes (32, 64)
        // and (3, 4) becomes (96, 128).
        final LightningLine line = new LightningLine(0, 0, 0, 0, 2, vbom);
        line.obj1 = body(world, 1, 2);
        line.obj2 = body(world, 3, 4);
        line.onUpdate(0.02f);
        assertEquals(32, line.getX(), 0);
        assertEquals(64, line.getY(), 0);
        assertEquals(96, line.getX2(), 0);
        assertEquals(128, line.getY2(), 0);
    }
}
