/*
 * Runs a physics puzzle activity on AndEngine with Box2D: a splash scene shows first, then a timer
 * loads textures, fonts and sounds, sizes everything from the screen, and builds the game scene
 * and its menus. While a game runs, one repeating timer drops random shapes from the top centre
 * and keeps shortening its own interval, and a second timer drops tappable bonus sprites. The
 * Box2D contact listener links touching shapes of the same type into groups drawn with line
 * sprites; a second tap within 800 ms on a grouped shape scores and removes the whole group,
 * returning sprites, lines and particle systems to pools. Tilting sets gravity, a hard shake
 * blasts shapes away for a penalty, and the game ends when the shape count reaches its limit or
 * the speed level reaches 99. Most scene and world changes are posted to the update thread through
 * the ...UI wrappers, and the group list, the loose-shape list and the shape counter are shared by
 * all of these paths.
 */
package com.nortetix.jewelsbreaker;

import android.content.Intent;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.nortetix.jewelsbreaker.line.SpriteLine;
import com.nortetix.jewelsbreaker.menuscenes.GameMenuScene;
import com.nortetix.jewelsbreaker.menuscenes.HelpMenuScene;
import com.nortetix.jewelsbreaker.menuscenes.MainMenuScene;
import com.nortetix.jewelsbreaker.scoreloop.ActionResolverAndroid;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleLayoutGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

public class JewelsBreaker extends SimpleLayoutGameActivity implements
        IAccelerationListener, IOnSceneTouchListener, IOnAreaTouchListener,
        MenuScene.IOnMenuItemClickListener {

    /**
     * SPLASH until the deferred loader has built mScene; onPauseGame sets it back to SPLASH and
     * onResumeGame to MAIN, and onKeyDown ignores keys while it is SPLASH.
     */
    private enum SceneType {
        SPLASH, MAIN
    }

    /**
     * Set in onCreateEngineOptions and returned by getSharedInstance, so other code can reach the
     * running activity.
     */
    public static JewelsBreaker instance;
    private static boolean mSoundEnabledLockScreen = true;
    /**
     * Static, so the choice made in the in-game menu outlives a recreated activity within the same
     * process; sound effects play only when it is true and isEnginePaused is false.
     */
    private static boolean mSoundEnabled = true;
    /**
     * Defaults only: onCreateEngineOptions overwrites both with the display's pixel size before
     * any layout math runs.
     */
    protected static int CAMERA_WIDTH = 480;
    protected static int CAMERA_HEIGHT = 820;

    /**
     * Shared by every dynamic shape: density 1, elasticity 0.5, friction 0.5, in AndEngine's
     * createFixtureDef argument order. Its shape field is overwritten by each body builder before
     * a fixture is created from it.
     */
    private static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
    /**
     * Menu item IDs, numbered consecutively from 0 so each is unique; onMenuItemClicked switches
     * on them.
     */
    protected static final int MENU_PLAY = 0;
    protected static final int MENU_SCORES = MENU_PLAY + 1;
    protected static final int MENU_HELP = MENU_SCORES + 1;
    protected static final int MENU_QUIT = MENU_HELP + 1;
    protected static final int MENU_RESUME = MENU_QUIT + 1;
    protected static final int MENU_SUBMITSCORE = MENU_RESUME + 1;
    protected static final int MENU_SOUNDONOFF = MENU_SUBMITSCORE + 1;
    protected static final int MENU_BACKTOMENU = MENU_SOUNDONOFF + 1;
    protected static final int MENU_DIFFICULTY_EASY = MENU_BACKTOMENU + 1;
    protected static final int MENU_DIFFICULTY_SMASHER = MENU_DIFFICULTY_EASY + 1;
    protected static final int MENU_DIFFICULTY_HARD = MENU_DIFFICULTY_SMASHER + 1;
    protected static final int MENU_DIFFICULTY_BACK = MENU_DIFFICULTY_HARD + 1;
    protected static final int MENU_GAME_OVER_PLAY_AGAIN = MENU_DIFFICULTY_BACK + 1;
    protected static final int MENU_GAME_OVER_SUBMITSCORE = MENU_GAME_OVER_PLAY_AGAIN + 1;
    protected static final int MENU_HELP_BACK = MENU_GAME_OVER_SUBMITSCORE + 1;
    protected static final int MENU_RATE = MENU_HELP_BACK + 1;
    protected static final int MENU_DIFFICULTY_KID = MENU_RATE + 1;
    protected static final int MENU_DIFFICULTY_TIME = MENU_DIFFICULTY_KID + 1;
    protected static final int MENU_HELP1_BACK = MENU_DIFFICULTY_TIME + 1;

    private SceneType mCurrentScene = SceneType.SPLASH;

    private Scene splashScene;
    private Sprite splash;
    private ITextureRegion splashTextureRegion;
    private BitmapTextureAtlas splashTextureAtlas;

    protected Camera mCamera;
    private Scene mScene;

    /**
     * Becomes true only after the splash timer has loaded resources and built the scenes; the key
     * and accelerometer handlers do nothing before then, while mScene and mPhysicsWorld are still
     * null.
     */
    private boolean mGameInitialized = false;

    private BitmapTextureAtlas mLineTextureAtlas;
    private BitmapTextureAtlas mBitmapTextureAtlas;
    private BitmapTextureAtlas mBitmapTextureAtlas1;
    private BitmapTextureAtlas mBitmapTextureAtlas2;
    private BitmapTextureAtlas mBitmapTextureAtlas3;
    private BitmapTextureAtlas mBitmapTextureAtlasHelp;

    private PhysicsWorld mPhysicsWorld;

    /**
     * Time and axis readings of the last sampled accelerometer event, compared in
     * onAccelerationChanged to detect a shake.
     */
    private long lastShakeTime = 0;
    private float lastShakeX;
    private float lastShakeY;
    private float lastShakeZ = 0;
    /**
     * Body with no fixtures that serves only as bodyA, the fixed end, of every drag joint.
     */
    private Body mGroundBody;
    /**
     * At most one drag joint exists at a time; touch-up, or removal of the dragged shape in
     * removeFaceUI, destroys it and sets this back to null.
     */
    private MouseJoint mMouseJointActive;
    private IAreaShape mPreviousTouchArea;

    private TextureRegion mCircleGreenTextureRegion;
    private TextureRegion mCircleSirenevyTextureRegion;
    private TextureRegion mRectangleYellowTextureRegion;
    private TextureRegion mRectangleYellow1TextureRegion;
    private TextureRegion mRombBlueTextureRegion;
    private TextureRegion mRombYellowTextureRegion;
    private TextureRegion mShestigrBlueTextureRegion;
    private TextureRegion mShestigrFioletTextureRegion;
    private TextureRegion mTriangleBlueTextureRegion;
    private TextureRegion mTriangleRedTextureRegion;
    private TextureRegion mSquareBlueTextureRegion;
    private TextureRegion mSquareRoseTextureRegion;
    private TextureRegion mBonusX2TextureRegion;
    private TextureRegion mBonusSlowTextureRegion;
    private TextureRegion mBonusFastTextureRegion;
    private TextureRegion mBonusPlus1TextureRegion;
    private TextureRegion mBonusClearTextureRegion;

    private TextureRegion mGroundAdBoxTextureRegion;
    private TextureRegion mBackground1TextureRegion;
    private TextureRegion mBackground2TextureRegion;
    private TextureRegion mBackground3TextureRegion;
    private TextureRegion mBackground4TextureRegion;

    private TextureRegion mParticleTextureRegion;
    private TextureRegion mLineTextureRegion;

    private ITextureRegion mHelpBackgroundRegion;
    private ITextureRegion mHelp1BackgroundRegion;
    private ITextureRegion mMenuBackgroundRegion;

    /**
     * Fall modifiers for the five bonus sprites, built in convertRelativeCoordinatesToAbsolute and
     * reused for every drop.
     */
    private IEntityModifier mBonusYModifierClear;
    private IEntityModifier mBonusYModifierFast;
    private IEntityModifier mBonusYModifierPlus1;
    private IEntityModifier mBonusYModifierSlow;
    private IEntityModifier mBonusYModifierX2;

    private SpriteBackground mMainBackground;
    private Sprite mBonusX2Sprite;
    private Sprite mBonusSlowSprite;
    private Sprite mBonusFastSprite;
    private Sprite mBonusPlus1Sprite;
    private Sprite mBonusClearSprite;

    /**
     * Active flags of the X2 and +1 bonuses; each is set on a tap and cleared by its own one-shot
     * timer.
     */
    private boolean mBonusX2Enabled = false;
    private boolean mBonusPlus1Enabled = false;
    private Music mMusic;
    private Sound mSoundBonus;
    private Sound mSoundGroupSelect;
    private Sound mSoundGroupKill;
    private Sound mSoundGameOver;
    private Sound mSoundShake;
    private Text mScoreText;
    private Text mPopupScoreText;
    private ShakeText mSpeedText;
    private Text mOpenMenuText;
    /**
     * Running score: raised by group removals, lowered by shakes, and reset to 0 by EXIT and PLAY
     * AGAIN.
     */
    private int mScoreKilled;
    private Font mPlokFont;
    private Font mPlokPopupFont;
    private Font mPlokFontSecond;
    private Font mMenuFont;

    /**
     * Number of shapes alive in the world: addFace increments it, removeFaceUI decrements it, and
     * reaching MAX_GAME_OBJECTS_ON_SCREEN ends the game.
     */
    private int mFaceCount = 0;

    /**
     * Spawn-timer ticks since the last speed step (one every 17 ticks) and since the last new
     * shape type (one every mObjectsTypesDivider ticks).
     */
    private short mTimerSpeedCounter = 0;
    private short mTimerObjectsCounter = 0;
    /**
     * How many of the twelve shape types the spawner may pick, counted from type 1; startGame and
     * endGame set it to 2 and it grows up to mObjectsTypeCount.
     */
    private int mObjectsTypesInUse = 3;
    private int mObjectsTypesDivider = 15;

    protected MenuScene mMenuScene;
    protected MenuScene mMenuGameScene;
    protected MenuScene mMenuGameOverScene;
    protected MenuScene mMenuHelpScene;
    protected MenuScene mMenuHelp1Scene;
    /**
     * Set by onPauseGame and cleared when the window regains focus with the engine running; sound
     * effects are skipped while it is true.
     */
    private static boolean isEnginePaused;

    private final int mObjectsTypeCount = 12;

    private Color color1 = new Color(0.2f, 0.95f, 0.09f);
    private Color color2 = new Color(0.97f, 0.11f, 0.34f);
    private Color color3 = new Color(0.95f, 0.97f, 0.08f);
    private Color color4 = new Color(0.0f, 0.86f, 0.73f);
    private Color color5 = new Color(1f, 0.5f, 1f);
    private Color color6 = new Color(0.4f, 0.3f, 1f);
    private Color color7 = new Color(0.7f, 0.9f, 0.7f);
    private Color mLineInitialColor = new Color(34f / 256f, 239f / 256f, 92f / 256f);
    private Color mMenuFontColor = new Color(79f / 256f, 150f / 256f, 5f / 256f);
    /**
     * Scratch colour used while recolouring group lines after a tap.
     */
    private Color mColor;

    private Map<String, Color> mColorsMap = new HashMap<String, Color>();

    /**
     * Every live group of linked same-type shapes; each member shape records its group in
     * GameObject.groupObject.
     */
    private Vector<GroupObject> groupsArray = new Vector<GroupObject>();
    /**
     * Shapes that are not in a group. drawLine takes a shape out when it is linked, so cleanScreen
     * clears loose shapes here and grouped ones through groupsArray without handling any shape
     * twice.
     */
    private Vector<GameObject> mObjectsOnScreen = new Vector<GameObject>();

    /**
     * Shape limit per game; it also sets the shape size, because
     * convertRelativeCoordinatesToAbsolute splits the play area into this many equal cells.
     */
    private int MAX_GAME_OBJECTS_ON_SCREEN = 72;
    /**
     * Height in dp of the strip kept below the ground wall; converted to pixels into mAdHeightPix.
     */
    int mAdDipHeight = 50;
    int mAdHeightPix;
    int firstLineHeight = 30;
    int secondLineHeight = 30;
    int gameFontSize = 32;
    int gameFontSize2 = 32;
    int menuFontSize = 32;
    LinearLayout mAdLayout;
    private SimplePool particlesPool;
    private SimplePool linesPool;
    private SimplePool circleGreenPool;
    private SimplePool circleSirenevyPool;
    private SimplePool rectangleYellowPool;
    private SimplePool rectangleYellow1Pool;
    private SimplePool rombBluePool;
    private SimplePool rombYellowPool;
    private SimplePool shestigrBluePool;
    private SimplePool shestigrFioletPool;
    private SimplePool squareBluePool;
    private SimplePool squareRosePool;
    private SimplePool triangleBluePool;
    private SimplePool triangleRedPool;
    private TimerHandler newObjectsTimeHandler;
    private TimerHandler newBonusesTimeHandler;
    private boolean mGameInProgress;
    /**
     * Top-left position of the column at the right edge where taken X2 and +1 bonuses are shown at
     * small scale.
     */
    int bonusRightRowFixedX;
    int bonusRightRowFixedYBonusX2;
    int bonusRightRowFixedYBonusSlow;
    int bonusRightRowFixedYBonusFast;
    int bonusRightRowFixedYBonusPlus1;
    int bonusRightRowFixedYBonusClear;
    int particlesWidth;
    int oneObjSquare;
    float objectsNumberInRow = 5.5f;
    float circleObjectScale;
    float circleObjectScaledWidth;
    float particlesScale;
    float bonusBigScale;
    float bonusSmallScale;
    /**
     * Seconds between spawns when a game starts, and the base for mSpeedGap; endGame sets it to
     * 1.0 for later games.
     */
    float mInitialSpeed = 1.1f;
    float mSpeedGap;
    /**
     * mSpeedGap is mInitialSpeed divided by this, so each speed level shortens the spawn interval
     * by one hundredth of the first interval.
     */
    short mSpeedDegree = 100;
    float mCurrentSpeedFloat;
    int mCurrentSpeedInt;
    /**
     * bonusTimeAlive is recomputed as CAMERA_HEIGHT / bonusSpeed, the seconds a bonus takes to
     * fall the full screen, and bonusAppearTime, the seconds between bonus drops, is kept no
     * shorter than that.
     */
    int bonusTimeAlive = 7;
    int bonusAppearTime = 12;
    int bonusSpeed = 150;
    /**
     * Blast reach in pixels (recomputed as 65% of the screen width) and the multiplier applied to
     * the push in blast.
     */
    float blastRadius;
    float blastStrength = 80f;
    private ActionResolverAndroid mScoreloop;
    /**
     * Time of the previous tap on a non-bonus touch area, used to detect a double tap.
     */
    private long currentClickMillis;

    // polygon vertex coordinates shared by the body builders
    float Ax;
    float Ay;
    float Bx;
    float By;
    float Cx;
    float Cy;
    float Dx;
    float Dy;
    float Ex;
    float Ey;
    float Fx;
    float Fy;
    float Gx;
    float Gy;
    float Hx;
    float Hy;

    private static final String SCORE_TEXT = "000000";
    private static final String OPEN_MENU_TEXT = "MENU";
    private static final String LABEL_BONUS_X2 = "bonusX2";
    private static final String LABEL_BONUS_SLOW = "bonusSlow";
    private static final String LABEL_BONUS_FAST = "bonusFast";
    private static final String LABEL_BONUS_PLUS1 = "bonusPlus1";
    private static final String LABEL_BONUS_CLEAR = "bonusClear";

    /**
     * Score line height as a share of screen height; the speed line below it is 65% of that. On an
     * 800-pixel screen that gives 32 and 21 pixels after rounding.
     */
    private float relativeFirstLineHeight = 0.04f;
    private float relativeSecondLineHeight = relativeFirstLineHeight * 0.65f;

    /**
     * Derives every screen-dependent size from the camera size and the loaded texture regions, so
     * it must run after those regions exist; loadResources calls it right after the atlases load
     * and before the fonts are sized. It also fills the colour map and builds the five bonus fall
     * modifiers.
     */
    public void convertRelativeCoordinatesToAbsolute() {
        //scale

        Resources res = this.getResources();
        // dp to pixels through the display density: 50 dp at density 1.5 gives 75 px.
        mAdHeightPix = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mAdDipHeight, res.getDisplayMetrics());
        Debug.d("adh" + mAdHeightPix);
        Debug.d("wi" + CAMERA_WIDTH);
        // Each shape gets an equal share of the play area above the strip. Example: 480 x 800 with
        // a 75 px strip gives 725 * 480 = 348000, 4833.3 per shape, and a diameter of sqrt(4833.3
        // * 1.4), about 82.3 px.
        float screenSquare = (CAMERA_HEIGHT - mAdHeightPix) * CAMERA_WIDTH;
        float oneObjSquare = screenSquare / MAX_GAME_OBJECTS_ON_SCREEN;
        Debug.d("oneObjSquare=" + oneObjSquare);
        float circleObjectDiameter = (float) Math.sqrt(oneObjSquare * 1.4f);
        Debug.d("circleObjectDiameter=" + circleObjectDiameter);
        // Every shape type is scaled from the circle texture's width, so all types share one scale
        // base.
        circleObjectScale = circleObjectDiameter / mCircleGreenTextureRegion.getWidth();
        circleObjectScaledWidth = circleObjectDiameter;
        Debug.d("circleObjectScale=" + circleObjectScale);
        Debug.d("circleObjectScaledWidth=" + circleObjectDiameter);
        particlesWidth = (int) mParticleTextureRegion.getWidth();

        // A particle comes out at 1/3.5 of a shape's width; a falling bonus is 1.2 shape widths
        // wide and a taken one half of that.
        particlesScale = circleObjectScaledWidth / 3.5f / particlesWidth;
        bonusBigScale = circleObjectScaledWidth * 1.2f / mBonusX2TextureRegion.getWidth();
        bonusSmallScale = bonusBigScale / 2.0f;


        //text lines

        firstLineHeight = Math.round(CAMERA_HEIGHT * relativeFirstLineHeight);
        secondLineHeight = Math.round(CAMERA_HEIGHT * relativeSecondLineHeight);

        // The right column sits one small bonus width plus 5% in from the right edge; the X2 slot
        // starts just below the score line and the +1 slot one small bonus height plus 15% below
        // it.
        bonusRightRowFixedX = CAMERA_WIDTH - (int) (mBonusX2TextureRegion.getWidth() * bonusSmallScale * 1.05f);
        bonusRightRowFixedYBonusX2 = (int) (firstLineHeight * 1.05f);
        bonusRightRowFixedYBonusPlus1 = (int) (bonusRightRowFixedYBonusX2 + mBonusX2TextureRegion.getHeight() * bonusSmallScale * 1.15f);

        //timers etc.

        bonusTimeAlive = CAMERA_HEIGHT / bonusSpeed;
        // Integer division: 800 / 150 gives a 5-second fall, so bonusAppearTime stays at 12 unless
        // the fall time is longer.
        if (bonusAppearTime < bonusTimeAlive) bonusAppearTime = bonusTimeAlive;


        //speed

        mSpeedGap = mInitialSpeed / mSpeedDegree;
        // Speed state starts at level 0 with the initial interval; with 1.1 s and 100 levels each
        // step is 0.011 s.
        mCurrentSpeedFloat = mInitialSpeed;
        mCurrentSpeedInt = 0;

        // On a 480-pixel-wide screen the blast reaches 312 pixels.
        blastRadius = CAMERA_WIDTH * 0.65f;

        //colors

        mColorsMap.put("color1", color1);
        // Keys color1 to color7 map to the colours above; startGame shuffles the values among the
        // keys.
        mColorsMap.put("color2", color2);
        mColorsMap.put("color3", color3);
        mColorsMap.put("color4", color4);
        mColorsMap.put("color5", color5);
        mColorsMap.put("color6", color6);
        mColorsMap.put("color7", color7);

        // Each modifier moves its bonus from y 0 to the screen height over bonusTimeAlive seconds.
        // The same instance is reused on every drop, so the bonus timer resets it before
        // registering it again, and auto-unregister detaches it from the sprite when the fall
        // ends.
        mBonusYModifierClear = new MoveYModifier(bonusTimeAlive, 0, CAMERA_HEIGHT);
        mBonusYModifierClear.setAutoUnregisterWhenFinished(true);
        mBonusYModifierFast = new MoveYModifier(bonusTimeAlive, 0, CAMERA_HEIGHT);
        mBonusYModifierFast.setAutoUnregisterWhenFinished(true);
        mBonusYModifierPlus1 = new MoveYModifier(bonusTimeAlive, 0, CAMERA_HEIGHT);
        mBonusYModifierPlus1.setAutoUnregisterWhenFinished(true);
        mBonusYModifierSlow = new MoveYModifier(bonusTimeAlive, 0, CAMERA_HEIGHT);
        mBonusYModifierSlow.setAutoUnregisterWhenFinished(true);
        mBonusYModifierX2 = new MoveYModifier(bonusTimeAlive, 0, CAMERA_HEIGHT);
        mBonusYModifierX2.setAutoUnregisterWhenFinished(true);
    }

    /**
     * Reads the real display size into CAMERA_WIDTH and CAMERA_HEIGHT so the camera and all later
     * layout math work in device pixels, fixes portrait orientation, and asks for sound and music
     * support, which the audio factories in loadResources rely on.
     */
    @Override
    public EngineOptions onCreateEngineOptions() {

        mCurrentScene = SceneType.SPLASH;
        instance = this;

        //get screen resolution
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        CAMERA_WIDTH = metrics.widthPixels;
        CAMERA_HEIGHT = metrics.heightPixels;

        mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);
        return engineOptions;
    }

    /**
     * Loads only the splash texture so the first frame can be drawn at once; everything else waits
     * for loadResources.
     */
    @Override
    public void onCreateResources() {

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        this.splashTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 64, TextureOptions.DEFAULT);
        this.splashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.splashTextureAtlas, this, "splash.png", 0, 0);
        this.splashTextureAtlas.load();
    }

    /**
     * Loads everything the game needs while the splash is shown. One 1024 atlas holds the twelve
     * shape textures in a 256-pixel grid, with bonuses, particle and line in the last column;
     * separate atlases hold the strip image, help pages, menu and game backgrounds. Font sizes and
     * layout depend on the camera size, so onCreateEngineOptions must already have run.
     */
    public void loadResources() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mBitmapTextureAtlas.clearTextureAtlasSources();

        this.mCircleGreenTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "circle_green.png", 0, 0);
        this.mCircleSirenevyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "circle_sirenevy.png", 0, 256);
        this.mRectangleYellowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "rectangle_yellow.png", 0, 512);
        this.mRectangleYellow1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "rectangle_yellow1.png", 0, 768);
        this.mRombBlueTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "romb_blue.png", 256, 0);
        this.mRombYellowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "romb_yellow.png", 256, 256);
        this.mShestigrBlueTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "shestigr_blue.png", 256, 512);
        this.mShestigrFioletTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "shestigr_fiolet.png", 256, 768);
        this.mSquareBlueTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "square_blue.png", 512, 0);
        this.mSquareRoseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "square_rose.png", 512, 256);
        this.mTriangleBlueTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "triangle_blue.png", 512, 512);
        this.mTriangleRedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "triangle_red.png", 512, 768);

        // Bonuses are packed in 128-pixel rows in the last column, followed by the particle at y
        // 640 and the line at y 672.
        this.mBonusX2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "bonusX2.png", 768, 0);
        this.mBonusSlowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "bonusSlow.png", 768, 128);
        this.mBonusFastTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "bonusFast.png", 768, 256);
        this.mBonusPlus1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "bonusPlus1.png", 768, 384);
        this.mBonusClearTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "bonusClear.png", 768, 512);
        this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "particle.png", 768, 640);
        this.mLineTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "line.png", 768, 672);


        this.mBitmapTextureAtlas.load();


        this.mBitmapTextureAtlas1 = new BitmapTextureAtlas(this.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        this.mBitmapTextureAtlas1.clearTextureAtlasSources();
        this.mGroundAdBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas1, this, "groundAdBox.png", 0, 0);
        this.mBitmapTextureAtlas1.load();

        this.mBitmapTextureAtlasHelp = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.mBitmapTextureAtlasHelp.clearTextureAtlasSources();
        this.mHelpBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasHelp, this, "helpRemove.png", 0, 0);
        this.mHelp1BackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasHelp, this, "helpAll.png", 512, 0);
        this.mBitmapTextureAtlasHelp.load();

//      MENU background
        this.mBitmapTextureAtlas2 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.mBitmapTextureAtlas2.clearTextureAtlasSources();
        this.mMenuBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas2, this, "menu.png", 0, 0);
        this.mBitmapTextureAtlas2.load();


        // Utils.randInRangeInc(1, 5) chooses which numbered fon image becomes the game background
        // for this run.
        int selector = Utils.randInRangeInc(1, 5);

//		Game background
        this.mBitmapTextureAtlas3 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.mBitmapTextureAtlas3.clearTextureAtlasSources();
        this.mBackground3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas3, this, "fon" + selector + ".png", 0, 0);
        this.mBitmapTextureAtlas3.load();

        // Must follow the atlas loads because it reads the circle, particle and bonus region
        // sizes, and must come before the font sizing, which uses firstLineHeight and
        // secondLineHeight.
        convertRelativeCoordinatesToAbsolute();


//		FONT
        FontFactory.setAssetBasePath("font/");

        // Font sizes are searched so the six-digit score fills 80% of each line's height, and so
        // the POST SCORE label fits in 90% of the screen width.
        gameFontSize = Utils.getFontSizeByHeight(getAssets(), "font/SFAlternate.ttf", SCORE_TEXT, (int) (firstLineHeight * 0.8f));
        gameFontSize2 = Utils.getFontSizeByHeight(getAssets(), "font/SFAlternate.ttf", SCORE_TEXT, (int) (secondLineHeight * 0.8f));

        menuFontSize = Utils.getFontSizeByWidth(getAssets(), "font/SFAlternate.ttf", "POST SCORE", (int) (CAMERA_WIDTH * 0.9f));
        Debug.d("Menu font size" + menuFontSize);

        final ITexture plokFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        // Three fonts from the same face: white at the score-line size, black at that size for
        // score popups, and white at the smaller speed-line size.
        this.mPlokFont = FontFactory.createFromAsset(this.getFontManager(), plokFontTexture, this.getAssets(), "SFAlternate.ttf", gameFontSize, true, 0xFFFFFFFF);
        this.mPlokFont.load();

        final ITexture plokPopupFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        this.mPlokPopupFont = FontFactory.createFromAsset(this.getFontManager(), plokPopupFontTexture, this.getAssets(), "SFAlternate.ttf", gameFontSize, true, 0xFF000000);
        this.mPlokPopupFont.load();

        final ITexture plokFontTextureSecond = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        this.mPlokFontSecond = FontFactory.createFromAsset(this.getFontManager(), plokFontTextureSecond, this.getAssets(), "SFAlternate.ttf", gameFontSize2, true, 0xFFFFFFFF);
        this.mPlokFontSecond.load();

        final ITexture menuFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        this.mMenuFont = FontFactory.createFromAsset(this.getFontManager(), menuFontTexture, this.getAssets(), "SFAlternate.ttf", menuFontSize, true, 0xFFFFFFFF);
        this.mMenuFont.load();

//		SOUND
        SoundFactory.setAssetBasePath("mfx/");
        // A load failure is only logged, leaving that sound field null.
        try {
            this.mSoundBonus = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "bonus1.ogg");
            this.mSoundGroupKill = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "belltree_noise.ogg");
            this.mSoundGameOver = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "gameover.ogg");
            this.mSoundShake = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "shake_noise.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }

//		MUSIC
        MusicFactory.setAssetBasePath("mfx/");
        // The music loops; startGame plays it when sound is on and endGame pauses it.
        try {
            this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "aworldagainstme.ogg");
            this.mMusic.setLooping(true);
        } catch (final IOException e) {
            Debug.e(e);
        }
    }

    /**
     * Centres the splash sprite at its unscaled size and then scales it to 70% of the screen
     * width, dividing by the splash atlas width of 256; the scale is about the sprite centre, so
     * the scaled image stays centred.
     */
    private void initSplashScene() {
        this.splashScene = new Scene();

        this.splash = new Sprite(0, 0, this.splashTextureRegion, mEngine.getVertexBufferObjectManager()) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                // Dithering is switched on as part of this sprite's draw setup.
                pGLState.enableDither();
            }
        };

        splash.setScale(CAMERA_WIDTH * 0.7f / 256);
        splash.setPosition((CAMERA_WIDTH - this.splash.getWidth()) * 0.5f, (CAMERA_HEIGHT - this.splash.getHeight()) * 0.5f);
        splashScene.attachChild(this.splash);

    }

    /**
     * Returns the splash scene to the engine and defers the heavy loading by 0.1 s on a timer, so
     * the splash is drawn before loadResources and loadScenes hold up the update thread.
     */
    @Override
    public Scene onCreateScene() {
        initSplashScene();

        this.mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // Unregistered first so the loader runs only once.
                mEngine.unregisterUpdateHandler(pTimerHandler);
                // load all resources now, the splash is already visible automatically
                loadResources();
                // loadScenes needs the fonts, sounds and regions from loadResources, so the order
                // of these two calls matters.
                loadScenes();

                // After loading, the splash is dropped, the game scene with the main menu as its
                // child goes live, and mGameInitialized opens the key and sensor handlers.
                splash.detachSelf();
                mEngine.setScene(mScene);
                mCurrentScene = SceneType.MAIN;
                mGameInitialized = true;
            }
        }));

        return splashScene;
    }


    /**
     * Builds the game scene, its menus, the physics world with four static walls, the hidden bonus
     * sprites, the HUD texts, the contact listener that forms groups and the object pools. mScene
     * must exist before createMenuScene, which attaches the main menu to it as a child.
     */
    private void loadScenes() {
        mScoreloop = new ActionResolverAndroid();
        this.mScene = new Scene();
        this.mScene.setBackground(new Background(0, 0, 0));
        this.mScene.setOnSceneTouchListener(this);
        this.mScene.setOnAreaTouchListener(this);
        this.mScene.setTouchAreaBindingOnActionDownEnabled(true);

        createMenuScene();

        // Gravity points along +y because screen y grows downward; onAccelerationChanged replaces
        // it with the device tilt.
        this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
        this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());

        final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();

        // Walls are 2-pixel rectangles just outside the visible edges, except the ground, which
        // sits at the top of the bottom strip so shapes rest above it; their fixtures have density
        // 0 on static bodies.
        final Rectangle ground = new Rectangle(0, CAMERA_HEIGHT - mAdHeightPix, CAMERA_WIDTH, 2, vertexBufferObjectManager);
        final Rectangle roof = new Rectangle(0, -2, CAMERA_WIDTH, 2, vertexBufferObjectManager);
        final Rectangle left = new Rectangle(-2, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
        final Rectangle right = new Rectangle(CAMERA_WIDTH, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);

        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, right, BodyType.StaticBody, wallFixtureDef);

        this.mScene.attachChild(ground);
        this.mScene.attachChild(roof);
        this.mScene.attachChild(left);
        this.mScene.attachChild(right);

        // The strip image covers the area under the ground and is drawn above shapes (z-index 6
        // against 1).
        Sprite adBox = new Sprite(0, CAMERA_HEIGHT - mAdHeightPix, CAMERA_WIDTH, mAdHeightPix, mGroundAdBoxTextureRegion, vertexBufferObjectManager);
        adBox.setZIndex(6);
        this.mScene.attachChild(adBox);


        // Each bonus sprite is created once, parked off screen, hidden and registered for touch.
        // The label in its user data is how onAreaTouched tells bonuses apart, and a scale centre
        // of (0,0) keeps the top-left corner fixed, so the right-column position stays exact when
        // it shrinks.
        this.mBonusX2Sprite = new Sprite(-128, -128, this.mBonusX2TextureRegion, this.getVertexBufferObjectManager());
        this.mBonusX2Sprite.setScaleCenter(0, 0);
        this.mBonusX2Sprite.setUserData(LABEL_BONUS_X2);
        this.mBonusX2Sprite.setZIndex(4);
        this.mBonusX2Sprite.setCullingEnabled(true);
        this.mBonusX2Sprite.setVisible(false);
        this.mScene.registerTouchArea(this.mBonusX2Sprite);
        this.mScene.attachChild(this.mBonusX2Sprite);

        this.mBonusSlowSprite = new Sprite(-128, -128, this.mBonusSlowTextureRegion, this.getVertexBufferObjectManager());
        this.mBonusSlowSprite.setScaleCenter(0, 0);
        this.mBonusSlowSprite.setUserData(LABEL_BONUS_SLOW);
        this.mBonusSlowSprite.setZIndex(4);
        this.mBonusSlowSprite.setCullingEnabled(true);
        this.mBonusSlowSprite.setVisible(false);
        this.mScene.registerTouchArea(this.mBonusSlowSprite);
        this.mScene.attachChild(this.mBonusSlowSprite);

        this.mBonusFastSprite = new Sprite(-128, -128, this.mBonusFastTextureRegion, this.getVertexBufferObjectManager());
        this.mBonusFastSprite.setScaleCenter(0, 0);
        this.mBonusFastSprite.setUserData(LABEL_BONUS_FAST);
        this.mBonusFastSprite.setZIndex(4);
        this.mBonusFastSprite.setCullingEnabled(true);
        this.mBonusFastSprite.setVisible(false);
        this.mScene.registerTouchArea(this.mBonusFastSprite);
        this.mScene.attachChild(this.mBonusFastSprite);

        this.mBonusPlus1Sprite = new Sprite(-128, -128, this.mBonusPlus1TextureRegion, this.getVertexBufferObjectManager());
        this.mBonusPlus1Sprite.setScaleCenter(0, 0);
        this.mBonusPlus1Sprite.setUserData(LABEL_BONUS_PLUS1);
        this.mBonusPlus1Sprite.setZIndex(4);
        this.mBonusPlus1Sprite.setCullingEnabled(true);
        this.mBonusPlus1Sprite.setVisible(false);
        this.mScene.registerTouchArea(this.mBonusPlus1Sprite);
        this.mScene.attachChild(this.mBonusPlus1Sprite);

        this.mBonusClearSprite = new Sprite(-128, -128, this.mBonusClearTextureRegion, this.getVertexBufferObjectManager());
        this.mBonusClearSprite.setScaleCenter(0, 0);
        this.mBonusClearSprite.setUserData(LABEL_BONUS_CLEAR);
        this.mBonusClearSprite.setZIndex(4);
        this.mBonusClearSprite.setCullingEnabled(true);
        this.mBonusClearSprite.setVisible(false);
        this.mScene.registerTouchArea(this.mBonusClearSprite);
        this.mScene.attachChild(this.mBonusClearSprite);


        // Text capacity is four characters, sized by +255; onAreaTouched only shows popups for
        // group scores below 999, which fit.
        this.mPopupScoreText = new Text(-200, -200, this.mPlokPopupFont, "+255", "+255".length(), this.getVertexBufferObjectManager());
        this.mPopupScoreText.setZIndex(10);
        this.mPopupScoreText.setVisible(false);
        this.mScene.attachChild(this.mPopupScoreText);

        // Capacity is six characters; the score is only written when its formatted text is six
        // characters or fewer.
        mScoreText = new Text(2, 2, this.mPlokFont, SCORE_TEXT, SCORE_TEXT.length(), this.getVertexBufferObjectManager());
        mScoreText.setZIndex(10);
        this.mScene.attachChild(mScoreText);

        // Eight characters, enough for SPEED 99.
        mSpeedText = new ShakeText(2, firstLineHeight, this.mPlokFontSecond, "Speed 00", "Speed 00".length(), this.getVertexBufferObjectManager());
        mSpeedText.setZIndex(10);
        mSpeedText.setAlpha(0.7f);
        this.mScene.attachChild(mSpeedText);

        // Right-aligned by measuring MENU's width in the game font. Tapping it turns off shake
        // handling and opens the game menu with modal update and touch, which stops the game
        // scene's timers and physics until the menu closes.
        mOpenMenuText = new Text(CAMERA_WIDTH
                - Utils.getFontStringWidth(getAssets(), "font/SFAlternate.ttf", OPEN_MENU_TEXT, gameFontSize), 2, this.mPlokFont, OPEN_MENU_TEXT, OPEN_MENU_TEXT.length(), this.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
                                         final float pTouchAreaLocalY) {
                mGameInProgress = false;
                mScene.setChildScene(mMenuGameScene, false, true, true);
                return true;
            }
        };
        mOpenMenuText.setZIndex(10);
        this.mScene.registerTouchArea(mOpenMenuText);
        this.mScene.attachChild(mOpenMenuText);

        mMainBackground = new SpriteBackground(new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.mBackground3TextureRegion, this.getVertexBufferObjectManager()));
        this.mScene.setBackground(mMainBackground);

        // Physics is stepped as an update handler of the game scene, so it stops whenever the
        // scene's updates are held by a modal menu.
        this.mScene.registerUpdateHandler(this.mPhysicsWorld);


        // Only beginContact acts. When two shapes of the same type start touching, it first scans
        // all current contacts for a third unchecked shape touching either of them and hands each
        // such triple to collision3, then lets collision2 attach the pair to an existing group.
        // Groups are only ever created from a triple, so two matching shapes on their own stay
        // loose.
        this.mPhysicsWorld.setContactListener(new ContactListener() {

            @Override
            public void beginContact(final Contact pContact) {
                final Body a = pContact.getFixtureA().getBody();
                final Body b = pContact.getFixtureB().getBody();
                if (((a.getUserData() instanceof GameObject)) && ((b.getUserData() instanceof GameObject))) {
                    if (((GameObject) a.getUserData()).type.equals(((GameObject) b.getUserData()).type)) {
                        //collision2-first level
                        String col1 = ((GameObject) a.getUserData()).type;
                        String col2 = ((GameObject) b.getUserData()).type;
                        if (col1.equals(col2)) {

                            //collision3 - second level
                            for (Contact contact : mPhysicsWorld.getContactList()) {
                                Body temp1 = contact.getFixtureA().getBody();
                                Body temp2 = contact.getFixtureB().getBody();
                                if (temp1 != null && temp2 != null && temp1.getUserData() != null && temp2.getUserData() != null) {
                                    // temp1 is one of the pair and temp2 a different body touching
                                    // it; the partner test leaves out the pair's own contact.
                                    if (((temp1 == a) && (temp2 != b)) || ((temp1 == b) && (temp2 != a))) {
                                        if (temp2.getUserData() instanceof GameObject) {
                                            if (((GameObject) temp2.getUserData()).checked == false) {
                                                collision3(temp2, temp1, a, b);
                                            }
                                        }
                                    }
                                    // The same test with the roles swapped, since a contact may
                                    // list either body first.
                                    if (((temp2 == a) && (temp1 != b)) || ((temp2 == b) && (temp1 != a))) {
                                        if (temp1.getUserData() instanceof GameObject) {
                                            if (((GameObject) temp1.getUserData()).checked == false) {
                                                collision3(temp1, temp2, a, b);
                                            }
                                        }
                                    }
                                }
                            }

                            collision2(a, b);

                        }
                    }
                }

            }

            @Override
            public void endContact(final Contact pContact) {
            }

            @Override
            public void preSolve(final Contact pContact, final Manifold pOldManifold) {
            }

            @Override
            public void postSolve(Contact pContact, ContactImpulse pImpulse) {
            }
        });

//		object pools
        particlesPool = new SimplePool(64, 512);
        // Pools for particle systems, line sprites and each shape type; removeFaceUI and
        // removeGroup put items back, and addFace, drawLine and removeFaceUI take from them before
        // creating new ones.
        linesPool = new SimplePool(64, 512);
        circleGreenPool = new SimplePool(64, 256);
        circleSirenevyPool = new SimplePool(64, 256);
        rectangleYellowPool = new SimplePool(64, 256);
        rectangleYellow1Pool = new SimplePool(64, 256);
        rombBluePool = new SimplePool(64, 256);
        rombYellowPool = new SimplePool(64, 256);
        shestigrBluePool = new SimplePool(64, 256);
        shestigrFioletPool = new SimplePool(64, 256);
        squareBluePool = new SimplePool(64, 256);
        squareRosePool = new SimplePool(64, 256);
        triangleBluePool = new SimplePool(64, 256);
        triangleRedPool = new SimplePool(64, 256);
        createMenuHelpScene();
        createMenuHelp1Scene();
    }

    /**
     * Adds one shape of a same-type pair to a group that already holds the other. A group is
     * skipped when either shape already belongs to a different group, so this never pulls a shape
     * into a second group; when neither or both are members, nothing changes.
     */
    private void collision2(final Body a, final Body b) {

        String col1 = ((GameObject) a.getUserData()).type;
        String col2 = ((GameObject) b.getUserData()).type;

        if (col1.equals(col2)) {
            for (GroupObject curGroup : groupsArray) {
                if (((GameObject) a.getUserData()).groupObject != null && ((GameObject) a.getUserData()).groupObject != curGroup
                        || ((GameObject) b.getUserData()).groupObject != null && ((GameObject) b.getUserData()).groupObject != curGroup)
                    continue;

                // Only the first matching group is extended, then the loop stops.
                if ((curGroup.objGroupSet.contains(a)) && (!curGroup.objGroupSet.contains(b))) {
                    oneNotInGroup(curGroup, b, a);
                    break;

                } else if ((!curGroup.objGroupSet.contains(a)) && (curGroup.objGroupSet.contains(b))) {

                    oneNotInGroup(curGroup, a, b);
                    break;
                }
            }
            return;
        }
    }

    /**
     * Adds temp1 to the group and links it with a line to temp2, its touching partner already
     * inside. Locked groups accept new members too; the only difference is that drawLine colours
     * the new line red.
     */
    private void oneNotInGroup(GroupObject curGroup, Body temp1, Body temp2) {
        Debug.d("oneNotInGroup - existing group found");
        if (curGroup.isLocked) {
            Debug.d("It is locked. But we continue process");
        }
        ((GameObject) temp1.getUserData()).checked = true;

        curGroup.objGroupSet.add(temp1);
        drawLine(temp1, temp2, curGroup);
    }

    /**
     * For a triple where only a is a member: adds b and temp1 and draws lines a-b and temp1-temp2,
     * where temp2 is whichever of the pair temp1 touches.
     */
    private void twoNotInGroup(GroupObject curGroup, Body a, Body b, Body temp1, Body temp2) {
        Debug.d("existing group found TWO +A-B-1");
        if (curGroup.isLocked) {
            Debug.d("It is locked. But we continue process");
        }

        ((GameObject) b.getUserData()).checked = true;
        ((GameObject) temp1.getUserData()).checked = true;

        curGroup.objGroupSet.add(b);
        curGroup.objGroupSet.add(temp1);

        drawLine(a, b, curGroup);
        drawLine(temp1, temp2, curGroup);

    }

    /**
     * Handles three same-type shapes: temp1 touching temp2, which is one of the pair a and b. In
     * the first group not excluded by another owner that holds some but not all of them, the
     * missing ones are added with lines. If no group fits and none of the three is checked yet, a
     * new group of three is made with lines temp1-a and a-b; a triple already wholly inside one
     * group changes nothing.
     */
    private void collision3(final Body temp1, final Body temp2, final Body a, final Body b) {

        String col1 = ((GameObject) a.getUserData()).type;
        String col2 = ((GameObject) b.getUserData()).type;
        String col3 = ((GameObject) temp1.getUserData()).type;

        if (col1.equals(col2) && col3.equals(col2)) {
            boolean found = false;
            Debug.d("color equals");

            for (GroupObject curGroup : groupsArray) {
                synchronized (curGroup) {
                    // A group is skipped if any of the three already belongs to a different one.
                    if (((GameObject) temp1.getUserData()).groupObject != null && ((GameObject) temp1.getUserData()).groupObject != curGroup)
                        continue;
                    if (((GameObject) a.getUserData()).groupObject != null && ((GameObject) a.getUserData()).groupObject != curGroup)
                        continue;
                    if (((GameObject) b.getUserData()).groupObject != null && ((GameObject) b.getUserData()).groupObject != curGroup)
                        continue;
                    // The six branches cover every mix of one or two members present; all three
                    // present or none present falls through to the next group.
                    if ((curGroup.objGroupSet.contains(a)) && (curGroup.objGroupSet.contains(b)) && (!curGroup.objGroupSet.contains(temp1))) {
                        oneNotInGroup(curGroup, temp1, temp2);
                        found = true;
                        break;

                    } else if ((curGroup.objGroupSet.contains(a)) && (!curGroup.objGroupSet.contains(b)) && (curGroup.objGroupSet.contains(temp1))) {

                        oneNotInGroup(curGroup, b, a);
                        found = true;
                        break;

                    } else if ((!curGroup.objGroupSet.contains(a)) && (curGroup.objGroupSet.contains(b)) && (curGroup.objGroupSet.contains(temp1))) {

                        oneNotInGroup(curGroup, a, b);
                        found = true;
                        break;

                    } else if ((curGroup.objGroupSet.contains(a)) && (!curGroup.objGroupSet.contains(b)) && (!curGroup.objGroupSet.contains(temp1))) {

                        twoNotInGroup(curGroup, a, b, temp1, temp2);
                        found = true;
                        break;

                    } else if ((!curGroup.objGroupSet.contains(a)) && (!curGroup.objGroupSet.contains(b)) && (curGroup.objGroupSet.contains(temp1))) {
                        ((GameObject) b.getUserData()).checked = true;
                        ((GameObject) a.getUserData()).checked = true;

                        // Only temp1 is a member: a and b join, linked by a-b and temp1-temp2.
                        curGroup.objGroupSet.add(b);
                        curGroup.objGroupSet.add(a);

                        drawLine(a, b, curGroup);
                        drawLine(temp1, temp2, curGroup);
                        found = true;
                        break;

                    } else if ((!curGroup.objGroupSet.contains(a)) && (curGroup.objGroupSet.contains(b)) && (!curGroup.objGroupSet.contains(temp1))) {
                        twoNotInGroup(curGroup, b, a, temp1, temp2);
                        found = true;
                        break;
                    }
                }
            }

            // A new group needs all three unchecked; checked marks a shape already placed in a
            // group, and removeFaceUI clears it when the shape goes back to its pool.
            boolean isNewModifiedGroup = ((((GameObject) temp1.getUserData()).checked == false) && (((GameObject) a.getUserData()).checked == false) && (((GameObject) b.getUserData()).checked == false));
            if (!found && isNewModifiedGroup) {
                final GroupObject curGroup = new GroupObject();

                Debug.d("new group were created");
                curGroup.objGroupSet.add(temp1);
                curGroup.objGroupSet.add(a);
                curGroup.objGroupSet.add(b);
                drawLine(temp1, a, curGroup);
                drawLine(a, b, curGroup);

                ((GameObject) temp1.getUserData()).checked = true;
                ((GameObject) a.getUserData()).checked = true;
                ((GameObject) b.getUserData()).checked = true;

                groupsArray.add(curGroup);
            }
            return;
        }
    }

    /**
     * Links two shapes with a pooled line sprite, stores the line in the group and records the
     * group on both shapes. Both shapes are dropped from mObjectsOnScreen here, which keeps
     * grouped shapes out of the loose list; removing one that is not in the list leaves the list
     * unchanged.
     */
    private void drawLine(final Body body1, final Body body2, GroupObject pGroupObject) {
        mObjectsOnScreen.remove(body1.getUserData());
        mObjectsOnScreen.remove(body2.getUserData());

        // A line comes from the pool when one is free, otherwise a new one is made; every field is
        // assigned before runDraw either way.
        SpriteLine spriteLine = (SpriteLine) linesPool.get();
        if (spriteLine == null) {
            spriteLine = new SpriteLine();
        }
        spriteLine.engine = mEngine;
        spriteLine.scene = mScene;
        spriteLine.textureRegion = mLineTextureRegion;
        spriteLine.obj1 = body1;
        spriteLine.obj2 = body2;

        // Lines added to a locked group are drawn red like the rest of that group.
        if (pGroupObject.isLocked) {
            spriteLine.color = Color.RED;
        } else {
            spriteLine.color = mLineInitialColor;
        }

        spriteLine.runDraw();
        pGroupObject.spriteLines.add(spriteLine);

        ((GameObject) body1.getUserData()).groupObject = pGroupObject;
        ((GameObject) body2.getUserData()).groupObject = pGroupObject;
    }

    private void removeObjectUI(final Body pObject) {
        new TimerHandler(2f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                AlphaModifier am1 = new AlphaModifier(1.0f, 1.0f, 0.0f);
                AlphaModifier am2 = new AlphaModifier(1.0f, 0.0f, 1.0f);
                new SequenceEntityModifier(am1, am2);
            }
        });
    }

    /**
     * Stops each line and returns it to the pool, then queues every member for removal through
     * removeFaceUI, which decrements the shape count, frees the body and pools the sprite on the
     * update thread. Both lists are set to null afterwards, so a removed GroupObject must not be
     * used again; onAreaTouched tests objGroupSet for null before scoring. pSelfRemove is false
     * when the caller is iterating groupsArray and removes the group through its own iterator.
     */
    private void removeGroup(GroupObject pGroup, boolean pSelfRemove, boolean pDrawParticles) {
        Debug.d("group removed");
        synchronized (pGroup) {

            for (Iterator<SpriteLine> it = pGroup.spriteLines.iterator(); it.hasNext(); ) {
                final SpriteLine spriteLine = it.next();
                spriteLine.stopDraw();
                linesPool.put(spriteLine);
                it.remove();
            }
            pGroup.spriteLines.clear();
            pGroup.spriteLines = null;

            for (Iterator<Body> itSet = pGroup.objGroupSet.iterator(); itSet.hasNext(); ) {
                final Body body = itSet.next();
                Sprite sprite = (Sprite) body.getUserData();

                // Removal is deferred: the body and sprite stay live until the update thread runs
                // the queued task.
                removeFaceUI(sprite, body, true, pDrawParticles);
                itSet.remove();
            }
            pGroup.objGroupSet.clear();
            pGroup.objGroupSet = null;

            if (pSelfRemove) groupsArray.remove(pGroup);
        }
    }

    private void calculateContact(final Body bodyBox, final Body bodyCircle, Contact pContact) {
        Vector2 velB = bodyBox.getLinearVelocity();
        Vector2 velC = bodyCircle.getLinearVelocity().mul(-1);
        Vector2 velSum = velB.add(velC);
        if (velB.len() >= 50 && velSum.len() > 55) {
            Vector2 vel1 = velB.mul(0.5f);
            bodyBox.setLinearVelocity(vel1);

            ((WhiteCircle) bodyCircle.getUserData()).health = ((WhiteCircle) bodyCircle.getUserData()).health - (int) velB.len();
            if (((WhiteCircle) bodyCircle.getUserData()).health > 0) {
                final float colVal = (100.0f - ((WhiteCircle) bodyCircle.getUserData()).health) / 100.0f;
                ((WhiteCircle) bodyCircle.getUserData()).setColor(colVal, 1.0f - colVal, 0f);

                pContact.setEnabled(true);
            } else {
                ((WhiteCircle) bodyCircle.getUserData()).setVisible(false);
                pContact.setEnabled(false);
                blast(new Vector2(((WhiteCircle) bodyCircle.getUserData()).getX(), ((WhiteCircle) bodyCircle.getUserData()).getY()));

            }
        } else if (velB.len() < 50) {
            ((WhiteCircle) bodyCircle.getUserData()).health = ((WhiteCircle) bodyCircle.getUserData()).health - (int) (velB.len() / 5);
            if (((WhiteCircle) bodyCircle.getUserData()).health > 0) {
                final float colVal = (100.0f - ((WhiteCircle) bodyCircle.getUserData()).health) / 100.0f;
                ((WhiteCircle) bodyCircle.getUserData()).setColor(colVal, 1.0f - colVal, 0f);

                pContact.setEnabled(true);
            } else {
                ((WhiteCircle) bodyCircle.getUserData()).setVisible(false);
                pContact.setEnabled(false);
                blast(new Vector2(((WhiteCircle) bodyCircle.getUserData()).getX(), ((WhiteCircle) bodyCircle.getUserData()).getY()));

            }
        }
    }

    /**
     * Pushes every dynamic shape within blastRadius pixels of pPosition away from it. Each axis
     * gets a push of (blastRadius minus the offset on that axis) pointing away from the point,
     * times blastStrength, so nearer shapes get a stronger push. Example with radius 312: a shape
     * 100 px right of and 200 px above the point gets 212 * 80 = 16960 in x and -(112 * 80) =
     * -8960 in y.
     */
    public void blast(Vector2 pPosition) {
        Vector2 distance;
        float dir;
        Vector2 forceVec;
        Iterator<Body> bodies = mPhysicsWorld.getBodies();
        Body b;
        while (bodies.hasNext()) {
            b = bodies.next();
            if (b.getUserData() instanceof GameObject) {
                if (b.getType() == BodyType.DynamicBody) {
                    // The world centre in metres times 32 gives pixels, the units of pPosition;
                    // cpy leaves the vector returned by getWorldCenter unchanged.
                    distance = b.getWorldCenter().cpy().mul(32.0f).sub(pPosition);
                    dir = distance.len();
                    forceVec = new Vector2(0, 0);
                    if (Math.abs(dir) <= blastRadius) {
                        //work with x
                        if (distance.x >= 0) forceVec.x = -distance.x + blastRadius;
                        else forceVec.x = -distance.x - blastRadius;

                        //work with y
                        if (distance.y >= 0) forceVec.y = -distance.y + blastRadius;
                        else forceVec.y = -distance.y - blastRadius;

                        forceVec = forceVec.mul(blastStrength);
                        b.applyForce(forceVec, b.getWorldCenter());
                    }
                }
            }
        }
    }

    /**
     * Builds a particle system emitting from a circle of radius pRadius around (pX, pY), spawning
     * 8 to 16 particles per second with at most 25 alive, then hands it to Particles.getParticles
     * with particlesScale.
     */
    private SpriteParticleSystem createParticleSystem(float pX, float pY, float pRadius) {
        final CircleParticleEmitter particleEmitter = new CircleParticleEmitter(pX, pY, pRadius);
        SpriteParticleSystem particleSystem = new SpriteParticleSystem(particleEmitter, 8, 16, 25, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

        return Particles.getParticles(particleSystem, particlesScale);
    }


    /**
     * Drives the active drag joint: a move sets its target to the touch point in metres (pixels /
     * 32), and lifting the finger destroys it. Other actions return false, leaving touch-down to
     * onAreaTouched, which creates the joint.
     */
    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        if (this.mPhysicsWorld != null) {
            switch (pSceneTouchEvent.getAction()) {
                case TouchEvent.ACTION_MOVE:
                    if (this.mMouseJointActive != null) {
                        final Vector2 vec = Vector2Pool.obtain(pSceneTouchEvent.getX() / 32, pSceneTouchEvent.getY() / 32);
                        this.mMouseJointActive.setTarget(vec);
                        Vector2Pool.recycle(vec);
                    }
                    return true;
                case TouchEvent.ACTION_UP:
                    if (this.mMouseJointActive != null) {
                        this.mPhysicsWorld.destroyJoint(this.mMouseJointActive);
                        this.mMouseJointActive = null;
                    }
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Handles touch-down on bonus sprites, told apart by the label in their user data, and on
     * shapes. A shape tap either completes a double tap, scoring and removing the shape's group,
     * or toggles the lock colour of its group and starts dragging the shape with a mouse joint.
     */
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            final IAreaShape face = (IAreaShape) pTouchArea;
            if ((LABEL_BONUS_X2).equals(face.getUserData())) {
                this.mBonusX2Enabled = true;
                if (!isEnginePaused && mSoundEnabled) {
                    this.mSoundBonus.play();
                }
                // Stopping the fall and moving the shrunken sprite into the right column shows the
                // bonus as active for as long as it lasts.
                mBonusX2Sprite.unregisterEntityModifier(mBonusYModifierX2);
                mBonusX2Sprite.setScale(bonusSmallScale);
                mBonusX2Sprite.setPosition(bonusRightRowFixedX, bonusRightRowFixedYBonusX2);          //todo make it faded

                // An auto-reset timer that unregisters itself on its first fire, so X2 lasts 10
                // seconds; each tap registers its own timer.
                final TimerHandler bonusX2TimeHandler = new TimerHandler(10.0f, true, new ITimerCallback() {
                    public void onTimePassed(final TimerHandler pTimerHandler) {
                        mBonusX2Enabled = false;
                        mBonusX2Sprite.setVisible(false);
                        mBonusX2Sprite.setPosition(-200, -200);
                        mScene.unregisterUpdateHandler(pTimerHandler);
                    }
                });
                this.mScene.registerUpdateHandler(bonusX2TimeHandler);

                return true;
            } else if ((LABEL_BONUS_SLOW).equals(face.getUserData())) {

                if (!isEnginePaused && mSoundEnabled) {
                    this.mSoundBonus.play();
                }

                // Slow, Fast and Clear act at once, so their sprites are hidden and parked off
                // screen straight away.
                mBonusSlowSprite.unregisterEntityModifier(mBonusYModifierSlow);
                mBonusSlowSprite.setVisible(false);

                mBonusSlowSprite.setPosition(-200, -200);
                // Slow lowers the level by one, never below 1, and lengthens the spawn interval by
                // mSpeedGap; at level 1 or 0 it only shakes the text.
                if (mCurrentSpeedInt > 1) {
                    mCurrentSpeedInt--;
                    newObjectsTimeHandler.setTimerSeconds(newObjectsTimeHandler.getTimerSeconds() + mSpeedGap);
                }
                mSpeedText.setText("SPEED " + mCurrentSpeedInt);
                mSpeedText.shake(0.5f, 3f);

                return true;
            } else if ((LABEL_BONUS_FAST).equals(face.getUserData())) {

                if (!isEnginePaused && mSoundEnabled) {
                    this.mSoundBonus.play();
                }

                mBonusFastSprite.unregisterEntityModifier(mBonusYModifierFast);
                mBonusFastSprite.setVisible(false);
                mBonusFastSprite.setPosition(-200, -200);

                // Fast raises the level while it is below 99 and shortens the interval by
                // mSpeedGap unless that would leave 0.1 s or less; once the level is 99 the spawn
                // timer ends the game on its next tick.
                if (mCurrentSpeedInt < 99) {
                    mCurrentSpeedInt++;
                    mCurrentSpeedFloat = newObjectsTimeHandler.getTimerSeconds() - mSpeedGap;
                    if (mCurrentSpeedFloat > 0.1f) newObjectsTimeHandler.setTimerSeconds(mCurrentSpeedFloat);
                }
                mSpeedText.setText("SPEED " + mCurrentSpeedInt);
                mSpeedText.shake(0.5f, 3f);

                return true;
            } else if ((LABEL_BONUS_PLUS1).equals(face.getUserData())) {
                this.mBonusPlus1Enabled = true;
                if (!isEnginePaused && mSoundEnabled) {
                    this.mSoundBonus.play();
                }
                mBonusPlus1Sprite.unregisterEntityModifier(mBonusYModifierPlus1);
                mBonusPlus1Sprite.setScale(bonusSmallScale);
                mBonusPlus1Sprite.setPosition(bonusRightRowFixedX, bonusRightRowFixedYBonusPlus1); //todo make it faded

                // The same one-shot pattern as X2, lasting 5 seconds; while it holds, the spawn
                // timer adds two shapes per tick.
                final TimerHandler bonusPlus1TimeHandler = new TimerHandler(5.0f, true, new ITimerCallback() {
                    public void onTimePassed(final TimerHandler pTimerHandler) {
                        mBonusPlus1Enabled = false;
                        mBonusPlus1Sprite.setVisible(false);
                        mBonusPlus1Sprite.setPosition(-200, -200);
                        mScene.unregisterUpdateHandler(pTimerHandler);
                    }
                });
                this.mScene.registerUpdateHandler(bonusPlus1TimeHandler);

                return true;
            } else if ((LABEL_BONUS_CLEAR).equals(face.getUserData())) {

                if (!isEnginePaused && mSoundEnabled) {
                    this.mSoundBonus.play();
                }

                mBonusClearSprite.unregisterEntityModifier(mBonusYModifierClear);
                mBonusClearSprite.setVisible(false);
                mBonusClearSprite.setPosition(-200, -200);

                // Clear removes every group and loose shape without particles and without scoring.
                cleanScreen();

                return true;
            } else {
                // The gap is measured from the previous tap on any non-bonus area, and the
                // timestamp is updated before the type test, so two taps under 800 ms on different
                // shapes also count as a double tap.
                final int tapGap = 800;
                final long gap = System.currentTimeMillis() - currentClickMillis;
                currentClickMillis = System.currentTimeMillis();
                if (face != null && face instanceof GameObject) {
                    final GameObject pFace = (GameObject) face;

                    if (gap < tapGap) {

                        //a quick second tap on a grouped object removes the whole group
                        Debug.d("double click happened");
                        // A shape without a group ignores the double tap and falls through to lock
                        // handling and dragging.
                        if (pFace.groupObject != null && pFace.groupObject.objGroupSet != null) {
                            int groupScore = 0;
                            // The n-th shape of a group scores n, so a group of n scores n(n+1)/2:
                            // 5 shapes give 15, or 30 with X2.
                            for (int i = 0; i < pFace.groupObject.objGroupSet.size(); i++) {
                                groupScore = groupScore + i + 1;
                            }
                            if (mBonusX2Enabled) groupScore = groupScore * 2;
                            mScoreKilled = mScoreKilled + groupScore;

                            // From 995555 on, the displayed score stops changing while
                            // mScoreKilled keeps growing; formatted text longer than six
                            // characters is never written into the six-character Text.
                            if (mScoreKilled < 995555) {
                                String currentText = Utils.formatScore(6, mScoreKilled);
                                if (currentText.length() <= 6) {
                                    mScoreText.setText(currentText);
                                }
                            }

                            if (!isEnginePaused && mSoundEnabled) {
                                this.mSoundGroupKill.play();
                            }
                            removeGroup(pFace.groupObject, true, true);

                            //popup score text
                            if (groupScore < 999) {
                                // The popup restarts on every removal: reset and
                                // clearEntityModifiers drop any running animation, then it grows
                                // to double size while fading out over 1 second at the tap point.
                                mPopupScoreText.setText("+" + groupScore);
                                mPopupScoreText.setVisible(true);
                                mPopupScoreText.reset();
                                mPopupScoreText.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                                mPopupScoreText.clearEntityModifiers();
                                mPopupScoreText.setAlpha(1.0f);
                                mPopupScoreText.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(1.0f, 1.0f, 2.0f), new AlphaModifier(1.0f, 1.0f, 0.0f)));
                            }

                            return true;
                        }
                    }

                    // A tap on a shape of an unlocked group locks that group and unlocks every
                    // other one, recolouring all lines so only the tapped group is red. A tap on a
                    // shape of a locked group unlocks it and restores its line colour.
                    if (pFace.groupObject != null && !pFace.groupObject.isLocked) {
                        for (final GroupObject tempGroupObject : groupsArray) {
                            if (pFace.groupObject == tempGroupObject) {
                                mColor = Color.RED;
                                tempGroupObject.isLocked = true;
                            } else {
                                mColor = mLineInitialColor;
                                tempGroupObject.isLocked = false;
                            }

                            for (Iterator<SpriteLine> it = tempGroupObject.spriteLines.iterator(); it.hasNext(); ) {
                                final SpriteLine spriteLine = it.next();
                                spriteLine.lineSprite.setColor(mColor);
                            }
                        }
                    } else if (pFace.groupObject != null && pFace.groupObject.isLocked) {
                        for (Iterator<SpriteLine> it = pFace.groupObject.spriteLines.iterator(); it.hasNext(); ) {
                            final SpriteLine spriteLine = it.next();
                            spriteLine.lineSprite.setColor(mLineInitialColor);
                        }
                        pFace.groupObject.isLocked = false;
                    }

                    // A second finger cannot start another drag while one joint is active.
                    if (mMouseJointActive == null) {
                        // if we have no active MouseJoint, we create one...
                        this.mMouseJointActive = this.createMouseJoint(face, pTouchAreaLocalX, pTouchAreaLocalY);
                    }
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Ignores keys until the game is built and while paused. MENU calls back on mMenuGameScene
     * when a GameMenuScene child is shown, and opens the game menu when no menu is shown. BACK
     * closes the help page over the main menu, uses the default handling when the main menu alone
     * is shown, opens the game menu when none is shown, and is consumed with no action in any
     * other menu.
     */
    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        if (mGameInitialized && mCurrentScene != SceneType.SPLASH) {
            if ((pKeyCode == KeyEvent.KEYCODE_MENU) && (pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                if (this.mScene.hasChildScene()) {
                    if (mScene.getChildScene() instanceof GameMenuScene) mMenuGameScene.back();
                } else mScene.setChildScene(mMenuGameScene, false, true, true);
                return true;
            } else if ((pKeyCode == KeyEvent.KEYCODE_BACK) && (pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                if (this.mScene.hasChildScene()) {
                    if (mScene.getChildScene() instanceof MainMenuScene) {
                        if (mScene.getChildScene().getChildScene() instanceof HelpMenuScene) mMenuHelpScene.back();
                        else if (mScene.getChildScene().getChildScene() == null) return super.onKeyDown(pKeyCode, pEvent);
                    }
                } else {
                    // Attach the menu.
                    mScene.setChildScene(mMenuGameScene, false, true, true);
                }
                return true;
            }

            // Other keys keep the activity's default handling.
            return super.onKeyDown(pKeyCode, pEvent);
        } else {
            return false;
        }
    }

    @Override
    public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData) {
    }

    /**
     * Tilt drives gravity: the raw accelerometer x and y become the world gravity, replacing the
     * fixed value set in loadScenes. During play it also estimates a shake from how much the sum
     * of the three axes changed since the last sample.
     */
    @Override
    public void onAccelerationChanged(final AccelerationData pAccelerationData) {
        if (mGameInitialized) {
            final Vector2 gravity = Vector2Pool.obtain(pAccelerationData.getX(), pAccelerationData.getY());
            this.mPhysicsWorld.setGravity(gravity);
            Vector2Pool.recycle(gravity);
            if (mGameInProgress) { //shake to remove objects
                final long currentTime = System.currentTimeMillis();

                // Events closer than 100 ms apart are skipped, which also keeps diffTime above 100
                // and away from zero.
                if ((currentTime - this.lastShakeTime) > 100) {
                    final long diffTime = (currentTime - this.lastShakeTime);
                    this.lastShakeTime = currentTime;
                    final float x = pAccelerationData.getX();
                    final float y = pAccelerationData.getY();
                    final float z = pAccelerationData.getZ();
                    // Change of the axis sum per millisecond, scaled by 10000. Example: a change
                    // of 8 over 100 ms gives 800, above the 650 threshold; a change of 6 gives 600
                    // and is ignored.
                    final float speed = Math.abs(x + y + z - this.lastShakeX - this.lastShakeY - this.lastShakeZ) / diffTime * 10000;

                    if (speed > 650) {
                        Debug.d("Speed=" + speed);
                        Debug.d("Shake detected");
                        if (!isEnginePaused && mSoundEnabled) {
                            this.mSoundShake.play();
                        }
                        // The 5-point penalty applies only when it cannot take the score below 0
                        // and while the score is below the display cap.
                        if (mScoreKilled < 995555 && mScoreKilled >= 5) {
                            //-5 points if we shake   (if > 0)
                            mScoreKilled = mScoreKilled - 5;

                            String currentText = Utils.formatScore(6, mScoreKilled);
                            if (currentText.length() <= 6) {
                                mScoreText.setText(currentText);
                            }
                        }

                        // Two blasts from near the bottom corners of the play area, at 5% and 95%
                        // of the width and at 95% of the height above the strip.
                        blast(new Vector2(CAMERA_WIDTH * 0.05f, (CAMERA_HEIGHT - mAdHeightPix) * 0.95f));
                        blast(new Vector2(CAMERA_WIDTH * 0.95f, (CAMERA_HEIGHT - mAdHeightPix) * 0.95f));
                    }
                    // Readings are stored on every sampled event, shake or not, so the next
                    // comparison is against this sample.
                    this.lastShakeX = x;
                    this.lastShakeY = y;
                    this.lastShakeZ = z;
                }
            }
        }
    }

    /**
     * Marks the game scene active again and restarts sensor delivery; music resumes later, in
     * onWindowFocusChanged.
     */
    @Override
    public void onResumeGame() {
        this.mCurrentScene = SceneType.MAIN;
        super.onResumeGame();
        Debug.d("ONRESUME");
        this.enableAccelerationSensor(this);
    }

    /**
     * Blocks key handling, pauses the music if sound is on, silences effects through
     * isEnginePaused and stops the accelerometer.
     */
    @Override
    public void onPauseGame() {
        this.mCurrentScene = SceneType.SPLASH;
        super.onPauseGame();
        Debug.d("ONPAUSE");
        if (mMusic != null && mSoundEnabled) this.mMusic.pause();
        isEnginePaused = true;
        this.disableAccelerationSensor();
    }

    /**
     * Resumes the music only when focus returns after a pause with the engine already running, and
     * clears isEnginePaused so effects play again.
     */
    public void onWindowFocusChanged(boolean pHasWindowFocus) {
        super.onWindowFocusChanged(pHasWindowFocus);
        Debug.d("onWindowFocusChanged");
        if ((pHasWindowFocus) && (this.isEnginePaused)) {
            if (mEngine != null) {
                if (mEngine.isRunning()) {
                    this.isEnginePaused = false;
                    if (mMusic != null && mSoundEnabled)
                        this.mMusic.play();
                }
            }
        }
    }

    /**
     * Creates a drag joint between the ground anchor body and the touched shape's body. The touch
     * point becomes an offset from the shape's centre in metres, the ground body is moved there,
     * and the target is that offset mapped through body.getWorldPoint. maxForce is 2000 times the
     * mass, so every shape gets the same maximum pull acceleration, and the high frequency with
     * 0.95 damping makes the pull stiff with little overshoot.
     */
    public MouseJoint createMouseJoint(final IAreaShape pFace, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        final Body body = ((GameObject) pFace).body;

        final MouseJointDef mouseJointDef = new MouseJointDef();

        final Vector2 localPoint = Vector2Pool.obtain((pTouchAreaLocalX - pFace.getWidth() * 0.5f) / 32, (pTouchAreaLocalY - pFace.getHeight() * 0.5f) / 32);
        this.mGroundBody.setTransform(localPoint, 0);

        mouseJointDef.bodyA = this.mGroundBody;
        mouseJointDef.bodyB = body;
        mouseJointDef.dampingRatio = 0.95f;
        mouseJointDef.frequencyHz = 25;
        mouseJointDef.maxForce = (200.0f * body.getMass()) * 10;
        mouseJointDef.collideConnected = true;

        mouseJointDef.target.set(body.getWorldPoint(localPoint));

        Vector2Pool.recycle(localPoint);

        return (MouseJoint) this.mPhysicsWorld.createJoint(mouseJointDef);
    }

    /**
     * Spawns one shape of type 1 to 12, or ends the game if the count is already at the limit.
     * Each type reuses a sprite from its own pool when one is free, sets its type string, scales
     * it from circleObjectScale and builds a matching body; the type string is what groups match
     * on and what removeFaceUI uses to choose the return pool.
     */
    private void addFace(final float pX, final float pY, final int pType) {
        // Reaching MAX_GAME_OBJECTS_ON_SCREEN shapes is game over: the reset is queued and the
        // game-over menu shown with modal touch only, so the scene keeps updating behind it.
        if (this.mFaceCount >= MAX_GAME_OBJECTS_ON_SCREEN) {
            if (!isEnginePaused && mSoundEnabled) {
                this.mSoundGameOver.play();
            }
            endGameUI();
            this.mScene.setChildScene(mMenuGameOverScene, false, false, true);

        } else {
            this.mFaceCount++;

            /* Create the face and add it to the scene. */
            GameObject face = null;
            Body body = null;

            Debug.d("Add: xy" + pX + "  " + pY);

            //pick the object kind by its type
            boolean isFreshObject = false;
            if (pType == 1) {
                face = (GameObject) squareBluePool.get();
                if (face == null) {
                    isFreshObject = true;
                    face = new GameObject(pX, pY, this.mSquareBlueTextureRegion, this.getVertexBufferObjectManager());
                }
                face.setPosition(pX, pY);
                face.type = "SquareBlue";
                face.setScale(circleObjectScale * 0.9f);
                // Square bodies are 90% of the scaled sprite width on both sides.
                body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pX, pY, face.getWidthScaled() * 0.9f, face.getWidthScaled() * 0.9f, BodyType.DynamicBody, FIXTURE_DEF);
            } else if (pType == 2) {
                face = (GameObject) squareRosePool.get();
                if (face == null) {
                    isFreshObject = true;
                    face = new GameObject(pX, pY, this.mSquareRoseTextureRegion, this.getVertexBufferObjectManager());
                }
                face.setPosition(pX, pY);
                face.type = "SquareRose";
                face.setScale(circleObjectScale * 0.9f);
                body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pX, pY, face.getWidthScaled() * 0.9f, face.getWidthScaled() * 0.9f, BodyType.DynamicBody, FIXTURE_DEF);
            } else if (pType == 3) {
                face = (GameObject) triangleBluePool.get();
                if (face == null) {
                    isFreshObject = true;
                    face = new GameObject(pX, pY, this.mTriangleBlueTextureRegion, this.getVertexBufferObjectManager());
                }
                face.setPosition(pX, pY);
                face.type = "TriangleBlue";
                face.setScale(circleObjectScale);
                body = createTriangleBody(pX, pY, this.mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
            } else if (pType == 4) {
                face = (GameObject) triangleRedPool.get();
                if (face == null) {
                    isFreshObject = true;
                    face = new GameObject(pX, pY, this.mTriangleRedTextureRegion, this.getVertexBufferObjectManager());
                }
                face.setPosition(pX, pY);
                face.type = "TriangleRed";
                face.setScale(circleObjectScale);
                body = createTriangleBody(pX, pY, this.mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
            } else if (pType == 5) {
                face = (GameObject) circleGreenPool.get();
                if (face == null) {
                    isFreshObject = true;
                    face = new GameObject(pX, pY, this.mCircleGreenTextureRegion, this.getVertexBufferObjectManager());
                }
                face.setPosition(pX, pY);
                face.type = "CircleGreen";
                face.setScale(circleObjectScale);
                // Circle bodies use 89% of half the scaled width as their radius.
                body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, pX, pY, face.getWidthScaled() / 2.0f * 0.89f, BodyType.DynamicBody, FIXTURE_DEF);
            } else if (pType == 6) {
                face = (GameObject) circleSirenevyPool.get();
                if (face == null) {
                    isFreshObject = true;
                    face = new GameObject(pX, pY, this.mCircleSirenevyTextureRegion, this.getVertexBufferObjectManager());
                }
                face.setPosition(pX, pY);
                face.type = "CircleSirenevy";
                face.setScale(circleObjectScale);
                body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, pX, pY, face.getWidthScaled() / 2.0f * 0.89f, BodyType.DynamicBody, FIXTURE_DEF);
            } else if (pType == 7) {
                face = (GameObject) shestigrBluePool.get();
                if (face == null) {
                    isFreshObject = true;
                    face = new GameObject(pX, pY, this.mShestigrBlueTextureRegion, this.getVertexBufferObjectManager());
                }
                face.setPosition(pX, pY);
                face.type = "ShestigrannikBlue";
                face.setScale(circleObjectScale);
                body = createShestigrannikBody(pX, pY, this.mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
            } else if (pType == 8) {
                face = (GameObject) shestigrFioletPool.get();
                if (face == null) {
                    isFreshObject = true;
                    face = new GameObject(pX, pY, this.mShestigrFioletTextureRegion, this.getVertexBufferObjectManager());
                }
                face.setPosition(pX, pY);
                face.type = "ShestigrannikFiolet";
                face.setScale(circleObjectScale);
                body = createShestigrannikBody(pX, pY, this.mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
            } else if (pType == 9) {
                face = (GameObject) rombBluePool.get();
                if (face == null) {
                    isFreshObject = true;
                    face = new GameObject(pX, pY, this.mRombBlueTextureRegion, this.getVertexBufferObjectManager());
                }
                face.setPosition(pX, pY);
                face.type = "RombBlue";
                // Romb sprites are drawn 20% larger than the base scale.
                face.setScale(circleObjectScale * 1.2f);
                body = createRombBody(pX, pY, this.mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
            } else if (pType == 10) {
                face = (GameObject) rombYellowPool.get();
                if (face == null) {
                    isFreshObject = true;
                    face = new GameObject(pX, pY, this.mRombYellowTextureRegion, this.getVertexBufferObjectManager());
                }
                face.setPosition(pX, pY);
                face.type = "RombYellow";
                face.setScale(circleObjectScale * 1.2f);
                body = createRombBody(pX, pY, this.mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
            } else if (pType == 11) {
                face = (GameObject) rectangleYellowPool.get();
                if (face == null) {
                    isFreshObject = true;
                    face = new GameObject(pX, pY, this.mRectangleYellowTextureRegion, this.getVertexBufferObjectManager());
                }
                face.setPosition(pX, pY);
                face.type = "RectangleYellow";
                face.setScale(circleObjectScale);
                body = createRectangleBody(pX, pY, this.mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
            } else if (pType == 12) {
                face = (GameObject) rectangleYellow1Pool.get();
                if (face == null) {
                    isFreshObject = true;
                    face = new GameObject(pX, pY, this.mRectangleYellow1TextureRegion, this.getVertexBufferObjectManager());
                }
                face.setPosition(pX, pY);
                face.type = "RectangleYellow1";
                face.setScale(circleObjectScale);
                body = createRectangleBody(pX, pY, this.mPhysicsWorld, face, BodyType.DynamicBody, FIXTURE_DEF);
            }

            // Links sprite and body both ways: the body's user data is what the contact listener
            // and blast read, and face.body is what createMouseJoint and cleanScreen use.
            face.setVisible(true);
            body.setUserData(face);
            face.body = body;
            face.setZIndex(1);
            this.mObjectsOnScreen.add(face);


            this.mScene.registerTouchArea(face);
            // Pooled sprites were never detached, so only new ones are attached; sortChildren then
            // applies the z-indexes.
            if (isFreshObject) this.mScene.attachChild(face);
            this.mScene.sortChildren();
            // The connector copies the body's position and rotation to the sprite on each physics
            // step.
            this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
        }
    }


    /**
     * Queues addFace on the update thread, where the scene and world are changed; the spawn timer
     * calls this.
     */
    public void addFaceUI(final float pX, final float pY, final int pType) {
        this.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                JewelsBreaker.this.addFace(pX, pY, pType);
            }
        });
    }

    /**
     * Retires one shape on the update thread: decrements the count, drops the drag joint if it
     * holds this body, optionally plays a pooled particle burst at the sprite's centre, unhooks
     * the sprite from touch and physics, destroys the body, clears its GameObject state and
     * returns it to its type's pool. pSelfRemove is false when the caller already removes the
     * shape from mObjectsOnScreen through an iterator.
     */
    private void removeFaceUI(final Sprite pSprite, final Body pBody, final boolean pSelfRemove, final boolean pDrawParticles) {
        this.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                JewelsBreaker.this.mFaceCount--;

                if ((JewelsBreaker.this.mMouseJointActive != null) && (JewelsBreaker.this.mMouseJointActive.getBodyB() == pBody)) {
                    JewelsBreaker.this.mPhysicsWorld.destroyJoint(JewelsBreaker.this.mMouseJointActive);
                    JewelsBreaker.this.mMouseJointActive = null;
                }

                if (pDrawParticles) {
                    // The emitter is placed at the sprite's centre in scene space, shifted by half
                    // a particle so the burst is centred on the shape.
                    final float[] spriteCenter = pSprite.convertLocalToSceneCoordinates(pSprite.getWidth() / 2, pSprite.getHeight() / 2);
                    final float partX = spriteCenter[0] - mParticleTextureRegion.getWidth() / 2;
                    final float partY = spriteCenter[1] - mParticleTextureRegion.getHeight() / 2;
                    SpriteParticleSystem particleSystem = (SpriteParticleSystem) JewelsBreaker.this.particlesPool.get();
                    if (particleSystem == null) {
                        particleSystem = createParticleSystem(partX, partY, circleObjectScaledWidth * 0.9f);
                        Debug.d("new part system");
                    }
                    particleSystem.setParticlesSpawnEnabled(true);

                    //if we use particlesystems we stop them and return to pool:
                    ((CircleParticleEmitter) particleSystem.getParticleEmitter()).setCenter(partX, partY);
                    JewelsBreaker.this.mScene.attachChild(particleSystem);
                    JewelsBreaker.this.mScene.sortChildren();
                    final SpriteParticleSystem pSystem = particleSystem;
                    // Spawning stops after 0.8 s and the system is detached and pooled at 2 s,
                    // letting particles already emitted run for another 1.2 seconds.
                    JewelsBreaker.this.mScene.registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback() {
                        public void onTimePassed(final TimerHandler pTimerHandler) {
                            pSystem.setParticlesSpawnEnabled(false);
                            JewelsBreaker.this.mScene.unregisterUpdateHandler(pTimerHandler);
                        }
                    }));
                    JewelsBreaker.this.mScene.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
                        public void onTimePassed(final TimerHandler pTimerHandler) {
                            JewelsBreaker.this.mScene.detachChild(pSystem);
                            JewelsBreaker.this.particlesPool.put(pSystem);
                            JewelsBreaker.this.mScene.unregisterUpdateHandler(pTimerHandler);
                        }
                    }));
                }

                pSprite.clearUpdateHandlers();
                JewelsBreaker.this.mScene.unregisterTouchArea(pSprite);
                pSprite.setPosition(-200f, -200f); //equivalent to setvisible false

                pSprite.setCullingEnabled(true);
                pSprite.setUserData(null);

                // The body is found through the sprite's physics connector and destroyed along
                // with unregistering it.
                final PhysicsConnector facePhysicsConnector = JewelsBreaker.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(pSprite);

                if (facePhysicsConnector != null) {
                    JewelsBreaker.this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                    JewelsBreaker.this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                }

                final GameObject obj = (GameObject) pSprite;

                //return back to pool
                obj.setVisible(false);
                // checked, body and groupObject are cleared so a reused sprite starts outside
                // every group and can form a new one.
                obj.checked = false;
                obj.body = null;
                obj.groupObject = null;
                if (pSelfRemove) JewelsBreaker.this.mObjectsOnScreen.remove(obj);

                // RectangleYellow1 must be tested before RectangleYellow, because
                // contains("RectangleYellow") is also true for RectangleYellow1.
                if (obj.type.contains("CircleGreen")) circleGreenPool.put(pSprite);
                else if (obj.type.contains("CircleSirenevy")) circleSirenevyPool.put(pSprite);
                else if (obj.type.contains("RectangleYellow1")) rectangleYellow1Pool.put(pSprite);
                else if (obj.type.contains("RectangleYellow")) rectangleYellowPool.put(pSprite);
                else if (obj.type.contains("SquareBlue")) squareBluePool.put(pSprite);
                else if (obj.type.contains("SquareRose")) squareRosePool.put(pSprite);
                else if (obj.type.contains("TriangleBlue")) triangleBluePool.put(pSprite);
                else if (obj.type.contains("TriangleRed")) triangleRedPool.put(pSprite);
                else if (obj.type.contains("ShestigrannikBlue")) shestigrBluePool.put(pSprite);
                else if (obj.type.contains("ShestigrannikFiolet")) shestigrFioletPool.put(pSprite);
                else if (obj.type.contains("RombBlue")) rombBluePool.put(pSprite);
                else if (obj.type.contains("RombYellow")) rombYellowPool.put(pSprite);
            }
        });
    }

    /**
     * Builds an eight-sided body following the rectangle sprite's outline with cut corners.
     * Vertices are fractions out of 128 of the scaled half-size, converted to metres by dividing
     * by 32, and listed counter-clockwise in Box2D's axes from the negative-x, negative-y corner;
     * eight is the most vertices a default Box2D polygon takes. The values pass through the shared
     * vertex fields.
     */
    private Body createRectangleBody(final float pCenterX, final float pCenterY, final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        final float halfWidth = pAreaShape.getWidthScaled() * 0.5f / 32;
        final float halfHeight = pAreaShape.getHeightScaled() * 0.5f / 32;
        Ax = -halfWidth * 78f / 128;
        Bx = 74f * halfWidth / 128;
        Cx = 113f * halfWidth / 128;
        Dx = 113f * halfWidth / 128;
        Ex = 74f * halfWidth / 128;
        Fx = -halfWidth * 78f / 128;
        Gx = -halfWidth * 114f / 128;
        Hx = -halfWidth * 114f / 128;

        Ay = -halfHeight * 80f / 128;
        By = -halfHeight * 80f / 128;
        Cy = -halfHeight * 40f / 128;
        Dy = 49f * halfHeight / 128;
        Ey = 86f * halfHeight / 128;
        Fy = 86f * halfHeight / 128;
        Gy = 49f * halfHeight / 128;
        Hy = -halfHeight * 40f / 128;

        final Vector2[] vertices = {new Vector2(Ax, Ay), new Vector2(Bx, By), new Vector2(Cx, Cy),
                new Vector2(Dx, Dy), new Vector2(Ex, Ey), new Vector2(Fx, Fy), new Vector2(Gx, Gy), new Vector2(Hx, Hy)};

        return createPolygonBody(pPhysicsWorld, pCenterX, pCenterY, vertices, pBodyType, pFixtureDef);
    }

    /**
     * Four-vertex diamond body with points near the top, right, bottom and left, on the same
     * fraction-of-128 scheme. Example: for a scaled width of 128 px, halfWidth is 2 m and B sits
     * at x = 109 * 2 / 128, about 1.7 m.
     */
    private Body createRombBody(final float pCenterX, final float pCenterY, final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        final float halfWidth = pAreaShape.getWidthScaled() * 0.5f / 32;
        final float halfHeight = pAreaShape.getHeightScaled() * 0.5f / 32;
        Ax = 4f * halfWidth / 128;
        Bx = 109f * halfWidth / 128;
        Cx = 4f * halfWidth / 128;
        Dx = -halfWidth * 105f / 128;
        Ay = -halfHeight * 114f / 128;
        By = -halfHeight * 28f / 128;
        Cy = 120f * halfHeight / 128;
        Dy = -halfHeight * 28f / 128;

        final Vector2[] vertices = {new Vector2(Ax, Ay), new Vector2(Bx, By), new Vector2(Cx, Cy),
                new Vector2(Dx, Dy)};
        return createPolygonBody(pPhysicsWorld, pCenterX, pCenterY, vertices, pBodyType, pFixtureDef);
    }

    /**
     * Eight-sided body for the shestigr sprites, with cut corners, on the same scheme as
     * createRectangleBody.
     */
    private Body createShestigrannikBody(final float pCenterX, final float pCenterY, final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        final float halfWidth = pAreaShape.getWidthScaled() * 0.5f / 32;
        final float halfHeight = pAreaShape.getHeightScaled() * 0.5f / 32;
        Ax = -halfWidth * 66f / 128;
        Bx = 74f * halfWidth / 128;
        Cx = 112f * halfWidth / 128;
        Dx = 112f * halfWidth / 128;
        Ex = 74f * halfWidth / 128;
        Fx = -halfWidth * 66f / 128;
        Gx = -halfWidth * 104f / 128;
        Hx = -halfWidth * 104f / 128;

        Ay = -halfHeight * 117f / 128;
        By = -halfHeight * 117f / 128;
        Cy = -halfHeight * 63f / 128;
        Dy = 67f * halfHeight / 128;
        Ey = 113f * halfHeight / 128;
        Fy = 113f * halfHeight / 128;
        Gy = 67f * halfHeight / 128;
        Hy = -halfHeight * 63f / 128;

        final Vector2[] vertices = {new Vector2(Ax, Ay), new Vector2(Bx, By), new Vector2(Cx, Cy),
                new Vector2(Dx, Dy), new Vector2(Ex, Ey), new Vector2(Fx, Fy), new Vector2(Gx, Gy), new Vector2(Hx, Hy)};
        return createPolygonBody(pPhysicsWorld, pCenterX, pCenterY, vertices, pBodyType, pFixtureDef);
    }

    /**
     * Five-vertex body: a flat edge at negative y, two short edges down to y = -66/128 of the
     * half-height, and a point at positive y near x = 0.
     */
    private Body createTriangleBody(final float pCenterX, final float pCenterY, final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        final float halfWidth = pAreaShape.getWidthScaled() * 0.5f / 32;
        final float halfHeight = pAreaShape.getHeightScaled() * 0.5f / 32;

        Ax = -halfWidth * 67f / 128;
        Bx = 71f * halfWidth / 128;
        Cx = 116f * halfWidth / 128;
        Dx = -halfWidth * 3f / 128;
        Ex = -halfWidth * 111f / 128;
        Ay = -halfHeight * 107f / 128;
        By = -halfHeight * 107f / 128;
        Cy = -halfHeight * 66f / 128;
        Dy = 121f * halfHeight / 128;
        Ey = -halfHeight * 66f / 128;

        final Vector2[] vertices = {new Vector2(Ax, Ay), new Vector2(Bx, By), new Vector2(Cx, Cy), new Vector2(Dx, Dy), new Vector2(Ex, Ey)};
        return createPolygonBody(pPhysicsWorld, pCenterX, pCenterY, vertices, pBodyType, pFixtureDef);
    }

    /**
     * Creates a box body centred at the given pixel point, sized in pixels and converted with
     * pPixelToMeterRatio, then rotates it by pRotation degrees about its centre. The temporary
     * shape is disposed once createFixture has copied it into the fixture.
     */
    public static Body createBoxBodyMy(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final float pWidth, final float pHeight, final float pRotation, final BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio) {
        final BodyDef boxBodyDef = new BodyDef();
        boxBodyDef.type = pBodyType;

        boxBodyDef.position.x = pCenterX / pPixelToMeterRatio;
        boxBodyDef.position.y = pCenterY / pPixelToMeterRatio;

        final Body boxBody = pPhysicsWorld.createBody(boxBodyDef);
        final PolygonShape boxPoly = new PolygonShape();

        final float halfWidth = pWidth * 0.5f / pPixelToMeterRatio;
        final float halfHeight = pHeight * 0.5f / pPixelToMeterRatio;

        boxPoly.setAsBox(halfWidth, halfHeight);

        pFixtureDef.shape = boxPoly;

        boxBody.createFixture(pFixtureDef);

        boxPoly.dispose();

        boxBody.setTransform(boxBody.getWorldCenter(), MathUtils.degToRad(pRotation));

        return boxBody;
    }


    /**
     * Places a body at the pixel point converted to metres with a fixed ratio of 32, and gives it
     * one polygon fixture from pVertices, which are already in metres relative to the body origin.
     */
    public static Body createPolygonBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final Vector2[] pVertices, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {

        // Must match the division by 32 used by the vertex builders and the touch handling.
        final float pPixelToMeterRatio = 32;

        final BodyDef boxBodyDef = new BodyDef();
        boxBodyDef.type = pBodyType;

        boxBodyDef.position.x = pCenterX / pPixelToMeterRatio;
        boxBodyDef.position.y = pCenterY / pPixelToMeterRatio;

        final Body boxBody = pPhysicsWorld.createBody(boxBodyDef);
        final PolygonShape boxPoly = new PolygonShape();

        boxPoly.set(pVertices);

        pFixtureDef.shape = boxPoly;

        boxBody.createFixture(pFixtureDef);

        // The native shape is freed once createFixture has copied it.
        boxPoly.dispose();

        return boxBody;
    }

    /**
     * Toasts have to be shown on the UI thread, so the call is posted there; callers may be on the
     * update thread.
     */
    public void showToastUi(final String pText) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(JewelsBreaker.this, pText, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the main menu: five text items that turn red when selected and use the menu colour
     * otherwise, faded in by the animator, over the menu background image. It also builds the
     * in-game and game-over menus, then shows the main menu as the game scene's child with modal
     * update and touch, so nothing underneath runs until PLAY.
     */
    protected void createMenuScene() {
        this.mMenuScene = new MainMenuScene(this.mCamera);
        IMenuItem playMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_PLAY, this.mMenuFont, "PLAY", this.getVertexBufferObjectManager()), Color.RED, mMenuFontColor);
        this.mMenuScene.addMenuItem(playMenuItem);

        IMenuItem helpMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_HELP, this.mMenuFont, "HELP", this.getVertexBufferObjectManager()), Color.RED, mMenuFontColor);
        this.mMenuScene.addMenuItem(helpMenuItem);

        IMenuItem scoresMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_SCORES, this.mMenuFont, "SCORES", this.getVertexBufferObjectManager()), Color.RED, mMenuFontColor);
        this.mMenuScene.addMenuItem(scoresMenuItem);

        IMenuItem rateMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_RATE, this.mMenuFont, "RATE", this.getVertexBufferObjectManager()), Color.RED, mMenuFontColor);
        this.mMenuScene.addMenuItem(rateMenuItem);

        IMenuItem quitMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_QUIT, this.mMenuFont, "QUIT", this.getVertexBufferObjectManager()), Color.RED, mMenuFontColor);
        this.mMenuScene.addMenuItem(quitMenuItem);
        this.mMenuScene.setMenuAnimator(new AlphaMenuAnimator(30f));
        this.mMenuScene.buildAnimations();
        this.mMenuScene.setBackground(new SpriteBackground(new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.mMenuBackgroundRegion, this.getVertexBufferObjectManager())));
        this.mMenuScene.setBackgroundEnabled(true);
        this.mMenuScene.setOnMenuItemClickListener(this);

        createMenuGameScene(true);
        createMenuGameOverScene();

        this.mScene.setChildScene(this.mMenuScene, false, true, true);
    }

    /**
     * Builds the in-game menu; pSoundState only picks the sound item label, so toggling sound
     * rebuilds the whole menu. Its background is disabled so the frozen game shows behind it.
     */
    protected void createMenuGameScene(boolean pSoundState) {
        this.mMenuGameScene = new GameMenuScene(this.mCamera);

        IMenuItem menuGameResume = new ColorMenuItemDecorator(new TextMenuItem(MENU_RESUME, this.mMenuFont, "RESUME", this.getVertexBufferObjectManager()), Color.RED, mMenuFontColor);
        this.mMenuGameScene.addMenuItem(menuGameResume);

        IMenuItem menuGameSubmitScore = new ColorMenuItemDecorator(new TextMenuItem(MENU_SUBMITSCORE, this.mMenuFont, "POST SCORE", this.getVertexBufferObjectManager()), Color.RED, mMenuFontColor);
        this.mMenuGameScene.addMenuItem(menuGameSubmitScore);

        String soundData;
        if (pSoundState) soundData = "SOUND ON";
        else soundData = "SOUND OFF";

        IMenuItem menuGameSoundOnOff = new ColorMenuItemDecorator(new TextMenuItem(MENU_SOUNDONOFF, this.mMenuFont, soundData, this.getVertexBufferObjectManager()), Color.RED, mMenuFontColor);
        this.mMenuGameScene.addMenuItem(menuGameSoundOnOff);

        IMenuItem menuGameExit = new ColorMenuItemDecorator(new TextMenuItem(MENU_BACKTOMENU, this.mMenuFont, "EXIT", this.getVertexBufferObjectManager()), Color.RED, mMenuFontColor);
        this.mMenuGameScene.addMenuItem(menuGameExit);
        this.mMenuGameScene.setMenuAnimator(new AlphaMenuAnimator(30f));
        this.mMenuGameScene.buildAnimations();
        this.mMenuGameScene.setBackgroundEnabled(false);
        this.mMenuGameScene.setOnMenuItemClickListener(this);
    }

    protected void createMenuGameOverScene() {
        this.mMenuGameOverScene = new GameMenuScene(this.mCamera);

        // Title item with ID 999, which onMenuItemClicked does not handle, so tapping it does
        // nothing; it is red whether selected or not.
        IMenuItem menuGameOver = new ColorMenuItemDecorator(new TextMenuItem(999, this.mMenuFont, "GAME OVER", this.getVertexBufferObjectManager()), Color.RED, Color.RED);
        this.mMenuGameOverScene.addMenuItem(menuGameOver);

        IMenuItem menuGameOverPlayAgain = new ColorMenuItemDecorator(new TextMenuItem(MENU_GAME_OVER_PLAY_AGAIN, this.mMenuFont, "PLAY AGAIN", this.getVertexBufferObjectManager()), Color.RED, mMenuFontColor);
        this.mMenuGameOverScene.addMenuItem(menuGameOverPlayAgain);

        IMenuItem menuGameSubmitScore = new ColorMenuItemDecorator(new TextMenuItem(MENU_GAME_OVER_SUBMITSCORE, this.mMenuFont, "POST SCORE", this.getVertexBufferObjectManager()), Color.RED, mMenuFontColor);
        this.mMenuGameOverScene.addMenuItem(menuGameSubmitScore);

        IMenuItem menuGameExit = new ColorMenuItemDecorator(new TextMenuItem(MENU_BACKTOMENU, this.mMenuFont, "EXIT", this.getVertexBufferObjectManager()), Color.RED, mMenuFontColor);
        this.mMenuGameOverScene.addMenuItem(menuGameExit);
        this.mMenuGameOverScene.setMenuAnimator(new AlphaMenuAnimator(30f));
        this.mMenuGameOverScene.buildAnimations();
        this.mMenuGameOverScene.setBackgroundEnabled(false);
        this.mMenuGameOverScene.setOnMenuItemClickListener(this);
    }

    /**
     * Builds a help scene holding one full-screen image item; the HELP and PLAY handlers replace
     * that item before showing it.
     */
    protected void createMenuHelpScene() {
        this.mMenuHelpScene = new HelpMenuScene(this.mCamera);

        final SpriteMenuItem helpRemoveMenuItem = new SpriteMenuItem(MENU_HELP_BACK, CAMERA_WIDTH, CAMERA_HEIGHT, this.mHelpBackgroundRegion, this.getVertexBufferObjectManager());
        this.mMenuHelpScene.addMenuItem(helpRemoveMenuItem);

        this.mMenuHelpScene.buildAnimations();
        this.mMenuHelpScene.setBackgroundEnabled(false);

        this.mMenuHelpScene.setOnMenuItemClickListener(this);
    }

    /**
     * Builds a second help scene showing the helpAll image with the MENU_HELP1_BACK item.
     */
    protected void createMenuHelp1Scene() {
        this.mMenuHelp1Scene = new HelpMenuScene(this.mCamera);

        final SpriteMenuItem helpAllMenuItem = new SpriteMenuItem(MENU_HELP1_BACK, CAMERA_WIDTH, CAMERA_HEIGHT, this.mHelp1BackgroundRegion, this.getVertexBufferObjectManager());
        this.mMenuHelp1Scene.addMenuItem(helpAllMenuItem);

        this.mMenuHelp1Scene.buildAnimations();
        this.mMenuHelp1Scene.setBackgroundEnabled(false);

        this.mMenuHelp1Scene.setOnMenuItemClickListener(this);
    }

    /**
     * Dispatches every menu item by ID. Help runs as two pages inside mMenuHelpScene: HELP and the
     * first PLAY show the helpAll page with MENU_HELP_BACK, tapping it swaps in the helpRemove
     * page with MENU_HELP1_BACK, and tapping that closes help.
     */
    @Override
    public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
        switch (pMenuItem.getID()) {
            case MENU_PLAY:
                mScene.clearChildScene();
                this.mMenuScene.reset();
                startGameUI();
                // show the help screen on the very first start
                boolean firstboot = getSharedPreferences("BOOT_PREF", MODE_PRIVATE).getBoolean("firstboot", true);
                // Shown once, since the flag in BOOT_PREF is written false as soon as help is
                // shown.
                if (firstboot) {
                    mMenuHelpScene.clearMenuItems();
                    final SpriteMenuItem helpAllMenuItem = new SpriteMenuItem(MENU_HELP_BACK, CAMERA_WIDTH, CAMERA_HEIGHT, this.mHelp1BackgroundRegion, this.getVertexBufferObjectManager());
                    mMenuHelpScene.addMenuItem(helpAllMenuItem);
                    mScene.setChildSceneModal(mMenuHelpScene);
                    getSharedPreferences("BOOT_PREF", MODE_PRIVATE).edit().putBoolean("firstboot", false).commit();
                }
                return true;
            case MENU_SCORES:
                this.mScoreloop.showScoreloop();
                return true;
            case MENU_HELP:
                mMenuHelpScene.clearMenuItems();
                final SpriteMenuItem helpAllMenuItem = new SpriteMenuItem(MENU_HELP_BACK, CAMERA_WIDTH, CAMERA_HEIGHT, this.mHelp1BackgroundRegion, this.getVertexBufferObjectManager());
                mMenuHelpScene.addMenuItem(helpAllMenuItem);

                pMenuScene.setChildSceneModal(mMenuHelpScene);
                return true;
            case MENU_QUIT:
                finish();
                return true;
            case MENU_RATE:
                final Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                // Opens the store page through an ACTION_VIEW intent with a market: URI.
                rateIntent.setData(Uri.parse("market://details?id=com.nortetix.jewelsbreaker"));
                startActivity(rateIntent);
                return true;
            case MENU_RESUME:
                // Sets the game running again before closing the menu, which turns shake handling
                // back on and lets the scene update again.
                mGameInProgress = true;
                this.mScene.clearChildScene();
                this.mMenuGameScene.reset();
                return true;
            case MENU_SUBMITSCORE:
                // Passes the current speed level and score to mScoreloop and shows a toast.
                mScoreloop.submitScore(mCurrentSpeedInt, mScoreKilled);
                showToastUi();
                return true;
            case MENU_BACKTOMENU: {
                this.mScene.clearChildScene();
                this.mMenuGameScene.reset();
                // EXIT resets the score, queues endGame and returns to the main menu.
                this.mScoreKilled = 0;
                mGameInProgress = false;
                endGameUI();
                this.mScene.setChildScene(this.mMenuScene, false, true, true);
                return true;
            }

            case MENU_SOUNDONOFF: {
                this.mScene.clearChildScene();
                this.mMenuGameScene.reset();
                // Flipping the static flag also plays or pauses the music now; the menu is rebuilt
                // and reattached so its label shows the new state.
                this.mSoundEnabled = !this.mSoundEnabled;
                //play sound!
                if (mMusic != null) {
                    if (mSoundEnabled) {
                        mMusic.play();
                    } else mMusic.pause();
                }
                createMenuGameScene(mSoundEnabled);
                this.mScene.setChildScene(mMenuGameScene, false, true, true);
                return true;
            }

            case MENU_GAME_OVER_PLAY_AGAIN:
                this.mScene.clearChildScene();
                this.mMenuGameOverScene.reset();
                this.mScoreKilled = 0;
                // End and restart run in one queued task, so the old timers and shapes are gone
                // before the new game's timers are registered.
                endStartGameUI();
                return true;
            case MENU_GAME_OVER_SUBMITSCORE:
                mScoreloop.submitScore(mCurrentSpeedInt, mScoreKilled);
                showToastUi();
                return true;
            case MENU_HELP_BACK:
                mMenuHelpScene.clearMenuItems();
                // The first help page was tapped: swap in the second page and keep the help scene
                // open.
                final SpriteMenuItem helpRemoveMenuItem = new SpriteMenuItem(MENU_HELP1_BACK, CAMERA_WIDTH, CAMERA_HEIGHT, this.mHelpBackgroundRegion, this.getVertexBufferObjectManager());
                mMenuHelpScene.addMenuItem(helpRemoveMenuItem);
                return true;
            case MENU_HELP1_BACK:
                mMenuHelpScene.back();
                return true;
            default:
                return false;
        }
    }

    /**
     * Randomly reassigns the map's values among its existing keys: the values are copied into a
     * list, shuffled, then written back in entry order, so the keys and the set of values stay the
     * same.
     */
    public static <K, V> void shuffleMap(final Map<K, V> map) {
        final List<V> valueList = new ArrayList<V>(map.values());
        Collections.shuffle(valueList);
        Iterator<V> valueIt = valueList.iterator();
        for (final Entry<K, V> e : map.entrySet()) {
            e.setValue(valueIt.next());
        }
    }

    public static JewelsBreaker getSharedInstance() {
        return instance;
    }

    /**
     * Same as showToastUi(String) with a fixed score-posted message.
     */
    public void showToastUi() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(JewelsBreaker.this, "Current score posted successfully.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Resets the HUD and speed state and registers two repeating timers: one spawns shapes and
     * raises the speed, the other drops a random bonus every bonusAppearTime seconds. It runs on
     * the update thread through startGameUI or endStartGameUI.
     */
    private void startGame() {
        JewelsBreaker.shuffleMap(mColorsMap);

        mSpeedText.setText("SPEED 0");
        mScoreText.setText(SCORE_TEXT);
        mCurrentSpeedInt = 0;
        mTimerSpeedCounter = 0;
        // Only types 1 and 2 spawn at first.
        mObjectsTypesInUse = 2;
        mGameInProgress = true;

        // The interval starts at mInitialSpeed and is shortened in place with setTimerSeconds, so
        // the timer's own interval holds the current speed.
        newObjectsTimeHandler = new TimerHandler(mInitialSpeed, true, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                if (mCurrentSpeedInt < 99) {
                    //SpeedText
                    mTimerSpeedCounter++;
                    // Every 17 ticks the level rises by one and the interval drops by mSpeedGap,
                    // but never to 0.1 s or below; the level keeps rising after the interval stops
                    // shrinking. Example: 1.1 s becomes 1.089 s after the first 17 ticks.
                    if (mTimerSpeedCounter % 17 == 0) {
                        mTimerSpeedCounter = 0;
                        mCurrentSpeedFloat = pTimerHandler.getTimerSeconds() - mSpeedGap;
                        mCurrentSpeedInt++;
                        mSpeedText.setText("SPEED " + mCurrentSpeedInt);
                        Debug.d("speed float=" + mCurrentSpeedFloat);
                        if (mCurrentSpeedFloat > 0.1f) {
                            pTimerHandler.setTimerSeconds(mCurrentSpeedFloat);
                        }
                    }

                    //Add new object
                    mTimerObjectsCounter++;
                    // Each new shape type takes 20% more ticks than the one before: 15, then 18,
                    // 21, 25 and 30 after integer truncation.
                    if (mTimerObjectsCounter % mObjectsTypesDivider == 0) {
                        mTimerObjectsCounter = 0;
                        mObjectsTypesDivider = (int) (mObjectsTypesDivider * 1.2f);
                        if (mObjectsTypesInUse < mObjectsTypeCount)
                            mObjectsTypesInUse++;
                    }


                    if (mBonusPlus1Enabled) {
                        // (int)(random * n + 1) gives a type from 1 to n. With +1 active, two
                        // shapes spawn one shape width either side of the centre; otherwise one
                        // spawns at the centre, just below the top edge.
                        JewelsBreaker.this.addFaceUI(CAMERA_WIDTH / 2 + circleObjectScaledWidth, circleObjectScaledWidth / 1.9f, (int) (Math.random() * mObjectsTypesInUse + 1));
                        JewelsBreaker.this.addFaceUI(CAMERA_WIDTH / 2 - circleObjectScaledWidth, circleObjectScaledWidth / 1.9f, (int) (Math.random() * mObjectsTypesInUse + 1));

                    } else
                        JewelsBreaker.this.addFaceUI(CAMERA_WIDTH / 2, circleObjectScaledWidth / 1.9f, (int) (Math.random() * mObjectsTypesInUse + 1));

                } else if (mCurrentSpeedInt >= 99) {
                    //maximum speed reached, the game ends
                    endGameUI();
                    // Reaching level 99 ends the game the same way a full screen does in addFace.
                    if (!isEnginePaused && mSoundEnabled) {
                        JewelsBreaker.this.mSoundGameOver.play();
                    }
                    JewelsBreaker.this.mScene.setChildScene(mMenuGameOverScene, false, false, true);
                }

            }
        });
        this.mScene.registerUpdateHandler(this.newObjectsTimeHandler);

        newBonusesTimeHandler = new TimerHandler(bonusAppearTime, true, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // A value from 0 to 5; 5 matches no case, so on average one tick in six drops no
                // bonus.
                final int currentBonus = (int) (Math.random() * 6);
                // The x position is kept one big bonus width from both edges: the range is [w,
                // CAMERA_WIDTH - w) with w the scaled bonus width.
                final int randX = (int) (Math.random() * (CAMERA_WIDTH - 2.0f * mBonusX2TextureRegion.getWidth() * bonusBigScale) + mBonusX2TextureRegion.getWidth() * bonusBigScale); //to make indent from borders
                switch (currentBonus) {
                    case 0:
                        // The shared modifier is reset before it is registered again; after the
                        // last drop it is already finished.
                        mBonusYModifierPlus1.reset();
                        mBonusPlus1Sprite.setScale(bonusBigScale);
                        mBonusPlus1Sprite.setPosition(randX, 0);
                        mBonusPlus1Sprite.setVisible(true);
                        mBonusPlus1Sprite.registerEntityModifier(mBonusYModifierPlus1);
                        break;
                    case 1:

                        mBonusYModifierX2.reset();
                        mBonusX2Sprite.setScale(bonusBigScale);
                        mBonusX2Sprite.setPosition(randX, 0);
                        mBonusX2Sprite.setVisible(true);
                        mBonusX2Sprite.registerEntityModifier(mBonusYModifierX2);
                        break;
                    case 2:
                        mBonusYModifierClear.reset();
                        mBonusClearSprite.setScale(bonusBigScale);
                        mBonusClearSprite.setPosition(randX, 0);
                        mBonusClearSprite.setVisible(true);
                        mBonusClearSprite.registerEntityModifier(mBonusYModifierClear);
                        break;
                    case 3:
                        mBonusYModifierFast.reset();
                        mBonusFastSprite.setScale(bonusBigScale);
                        mBonusFastSprite.setPosition(randX, 0);
                        mBonusFastSprite.setVisible(true);
                        mBonusFastSprite.registerEntityModifier(mBonusYModifierFast);
                        break;
                    case 4:
                        mBonusYModifierSlow.reset();
                        mBonusSlowSprite.setScale(bonusBigScale);
                        mBonusSlowSprite.setPosition(randX, 0);
                        mBonusSlowSprite.setVisible(true);
                        mBonusSlowSprite.registerEntityModifier(mBonusYModifierSlow);
                        break;
                }
            }
        });
        this.mScene.registerUpdateHandler(this.newBonusesTimeHandler);

        // Music starts only when sound is on.
        if (mMusic != null && mSoundEnabled) mMusic.play();
    }

    /**
     * Posts startGame to the update thread so timers and scene changes happen between frames.
     */
    private void startGameUI() {
        this.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                startGame();
            }
        });
    }

    /**
     * Stops the game: pauses music, resets the spawn counters and the type unlock schedule,
     * unregisters both timers and clears every shape and group. Score and HUD text are left as
     * they are; callers reset mScoreKilled where needed.
     */
    private void endGame() {
        if (mMusic != null) mMusic.pause();
        // Later games start spawning every 1.0 s, while mSpeedGap keeps the value computed from
        // the first 1.1 s.
        mInitialSpeed = 1.0f;
        mTimerSpeedCounter = 0;
        mTimerObjectsCounter = 0;
        mObjectsTypesInUse = 2;
        mObjectsTypesDivider = 15;
        mGameInProgress = false;
        this.mScene.unregisterUpdateHandler(newObjectsTimeHandler);
        this.mScene.unregisterUpdateHandler(newBonusesTimeHandler);
        cleanScreen();
    }

    private void endGameUI() {
        this.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                endGame();
            }
        });
    }

    /**
     * Ends and immediately restarts a game inside one update-thread task.
     */
    public void endStartGameUI() {
        this.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                endGame();
                startGame();
            }
        });
    }


    /**
     * Removes every group and then every loose shape, without particles. Both loops remove through
     * their iterators, which is why removeGroup and removeFaceUI are told not to remove from these
     * lists themselves; grouped shapes are not in mObjectsOnScreen, so each shape is removed once.
     */
    private void cleanScreen() {
        //remove all lines if any and return to pool

        for (Iterator<GroupObject> it = groupsArray.iterator(); it.hasNext(); ) {
            final GroupObject curGroup = it.next();
            removeGroup(curGroup, false, false);
            it.remove();
        }

        for (Iterator<GameObject> it = mObjectsOnScreen.iterator(); it.hasNext(); ) {
            final GameObject go = it.next();
            removeFaceUI(go, go.body, false, false);
            it.remove();
        }

    }

    /**
     * SimpleLayoutGameActivity inflates this layout and renders into the view whose ID
     * getRenderSurfaceViewID returns.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.activity_box_breaker;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.xmllayoutRenderSurfaceView;
    }
}
