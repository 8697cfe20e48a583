/*
 * Runs the game under Robolectric, where the device shadows supply a drawable surface and silent
 * sound players. Private state of GameView is read and set by reflection, so renaming one of its
 * fields breaks these tests without a compile error. Most tests build the activity with create()
 * only and step frames by hand. The lifecycle and screen tests use setup(), which also starts the
 * game thread.
 */
package com.tellavan.apps.fishmoves;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import device.DisplaySurfaceView;

/**
 * The game as GameActivity runs it, on an 800 x 480 display. Frames are driven through GameView's
 * own update() and draw(), or through its game thread.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private final SettingStatus app = (SettingStatus) RuntimeEnvironment.getApplication();
    private GameActivity activity;

    /**
     * Only onCreate runs, so gameView.resume() is never called, and each frame() step is the only
     * thing that moves the game.
     */
    private GameView create() {
        activity = Robolectric.buildActivity(GameActivity.class).create().get();
        return ReflectionHelpers.getField(activity, "gameView");
    }

    /**
     * The type comes from the caller's assignment, so asking for the wrong type fails with a
     * ClassCastException where the value is used.
     */
    private static <T> T field(Object object, String name) {
        return ReflectionHelpers.getField(object, name);
    }

    /**
     * Moves any sprite that has int fields named x and y, whether or not it offers setters.
     */
    private static void place(Object sprite, int x, int y) {
        ReflectionHelpers.setField(sprite, "x", x);
        ReflectionHelpers.setField(sprite, "y", y);
    }

    /**
     * Runs one game step without drawing, whatever the visibility of update.
     */
    private static void frame(GameView game) {
        ReflectionHelpers.callInstanceMethod(game, "update");
    }

    private static Player player(GameView game) {
        return field(game, "player");
    }

    /**
     * Returns the first enemy of that type in the list, and fails the test if there is none.
     */
    private static Enemy enemy(GameView game, int type) {
        for (Enemy e : GameActivityTest.<List<Enemy>>field(game, "enemies")) {
            if (e.getType() == type) {
                return e;
            }
        }
        throw new AssertionError("no enemy of type " + type);
    }

    /**
     * The end state every way of losing must reach: the flags are flipped, the game music is
     * stopped and the game-over sound is playing.
     */
    private static void assertGameOver(GameView game) {
        assertTrue(GameActivityTest.<Boolean>field(game, "isGameOver"));
        assertFalse(GameActivityTest.<Boolean>field(game, "playing"));
        assertFalse(game.gameOnsound.isPlaying());
        assertTrue(GameView.gameOversound.isPlaying());
    }

    @Test
    public void playShowsTheGame() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.play).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        ActivityController<GameActivity> controller =
                Robolectric.buildActivity(GameActivity.class, play).setup();
        GameView game = ReflectionHelpers.getField(controller.get(), "gameView");
        Bitmap screen = ((DisplaySurfaceView) Shadow.extract(game)).getScreen();
        // The surface bitmap starts fully transparent, so a non-zero corner pixel means the thread
        // has drawn a frame. The loop waits at most 100 × 10 ms, about one second.
        for (int i = 0; i < 100 && screen.getPixel(799, 479) == 0; i++) {
            Thread.sleep(10);
        }
        // Stops the thread, so the direct draw() below is not racing it on the same bitmap.
        controller.pause();
        assertEquals(0xFF1565C0, screen.getPixel(799, 479));

        // Each sprite goes to a fixed spot, and one pixel inside it is checked below: enemy 1 at
        // (250, 200) is sampled 40 px right and 25 px down, at (290, 225).
        place(enemy(game, 1), 250, 200);
        place(enemy(game, 2), 350, 200);
        place(enemy(game, 3), 450, 200);
        place(field(game, "friend"), 560, 250);
        ReflectionHelpers.callInstanceMethod(game, "draw");
        Player player = player(game);
        assertEquals(0xFFFF9800, screen.getPixel(player.getX() + 50, player.getY() + 30));
        assertEquals(0xFFD50000, screen.getPixel(290, 225));
        assertEquals(0xFFAA00FF, screen.getPixel(390, 225));
        assertEquals(0xFF6D4C41, screen.getPixel(490, 225));
        assertEquals(0xFFF8BBD0, screen.getPixel(660, 325));
        // The score text is not matched exactly; more than 20 white pixels in the 80 × 25 top-left
        // corner counts as drawn.
        int white = 0;
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 25; y++) {
                white += screen.getPixel(x, y) == 0xFFFFFFFF ? 1 : 0;
            }
        }
        assertTrue("Score:0 is drawn", white > 20);
    }

    @Test
    public void touchBoostsThePlayer() {
        GameView game = create();
        Player player = player(game);
        // A press sets boosting. Speed grows from 1 by 2 a frame, so after 10 frames 1 + 20 = 21
        // is capped at 20, and y then changes by -(20 - 10) = -10.
        game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 0; i < 10; i++) {
            frame(game);
        }
        assertEquals(20, player.getSpeed());
        int y = player.getY();
        frame(game);
        assertEquals(y - 10, player.getY());

        // Releasing takes 5 off each frame: 20, 15, 10, 5, then 0 clamped to 1. At speed 1 the
        // player sinks 10 - 1 = 9 px.
        game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        for (int i = 0; i < 4; i++) {
            frame(game);
        }
        assertEquals(1, player.getSpeed());
        y = player.getY();
        frame(game);
        assertEquals(y + 9, player.getY());
    }

    @Test
    public void hittingAnEnemyScoresByItsType() {
        GameView game = create();
        // Indexed by enemy type, so slot 0 is unused.
        int[] points = {0, 10, 15, 20};
        for (int type = 1; type <= 3; type++) {
            Enemy enemy = enemy(game, type);
            int score = game.score;
            int y = player(game).getY();
            // The player sits at x 75, so an enemy at x 100 on the player's y overlaps its hit
            // box.
            place(enemy, 100, y);
            frame(game);
            assertEquals(score + points[type], game.score);
            Boom popUp = field(game, "score_type" + type);
            // The pop-up sits where the enemy was after this frame's move (x - speed, y + 2), so
            // the move comes before the hit test.
            assertEquals(100 - enemy.getSpeed(), popUp.getX());
            assertEquals(y + 2, popUp.getY());
            assertEquals(-200, enemy.getX());
        }
        assertTrue(GameView.killedEnemysound.isPlaying());
        assertEquals(0, game.countMisses);
    }

    @Test
    public void theFiftiethMissEndsTheGame() {
        GameView game = create();
        // The first frame spawns the enemies, which is what lets a miss count.
        frame(game);
        assertTrue("a spawn lets a miss count", game.canCountMiss);
        // Left of the player's x of 75, so the enemy counts as one that got past.
        place(enemy(game, 1), 10, 200);
        game.countMisses = 48;
        frame(game);
        assertEquals(49, game.countMisses);
        assertFalse(game.canCountMiss);
        frame(game);
        assertEquals("one miss a spawn", 49, game.countMisses);
        assertFalse(GameActivityTest.<Boolean>field(game, "isGameOver"));

        // Allows one more miss, as a new spawn would.
        game.canCountMiss = true;
        game.highScore[0] = 5;
        game.score = 9;
        frame(game);
        assertEquals(50, game.countMisses);
        assertGameOver(game);
        // The high-score table keeps four slots in descending order: 9 goes in above 5 and the
        // rest shift down.
        assertArrayEquals(new int[] {9, 5, 0, 0}, game.highScore);
    }

    @Test
    public void touchingTheFriendEndsTheGame() {
        SharedPreferences scores = app.getSharedPreferences("SHAR_PREF_NAME", 0);
        // Written before create(), so the new GameView loads these two scores as its table.
        scores.edit().putInt("score1", 100).putInt("score2", 5).apply();
        GameView game = create();
        game.score = 20;
        Friend friend = field(game, "friend");
        place(friend, 100, player(game).getY());
        frame(game);

        assertGameOver(game);
        Boom boom = field(game, "boom");
        assertEquals(friend.getX() - 30, boom.getX());
        assertEquals(friend.getY() - 400, boom.getY());
        ReplayButton replay = field(game, "replay");
        assertEquals(300, replay.getX());
        assertEquals(200, replay.getY());
        // 20 falls between 100 and 5, so it takes slot 2 and 5 moves down to slot 3.
        assertEquals(20, scores.getInt("score2", 0));
        // A fresh GameView reading {100, 20, 5, 0} back shows the new table was saved to the
        // preferences.
        assertArrayEquals(new int[] {100, 20, 5, 0}, new GameView(activity, 800, 480, 0).highScore);

        // After the game is over, a touch is expected to open the main menu.
        game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 240, 0));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundSettingSetsTheVolume() {
        app.setSetting(1);
        assertVolume(create(), 0f);
        app.setSetting(0);
        assertVolume(create(), 1f);
    }

    private static void assertVolume(GameView game, float volume) {
        assertTrue(game.gameOnsound.isPlaying());
        // The hit and game-over players are static on GameView, so they are shared by every
        // instance.
        for (MediaPlayer sound : new MediaPlayer[] {game.gameOnsound, GameView.killedEnemysound, GameView.gameOversound}) {
            assertEquals(volume, shadowOf(sound).getLeftVolume(), 0f);
            assertEquals(volume, shadowOf(sound).getRightVolume(), 0f);
        }
    }

    @Test
    public void leavingAndComingBack() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameView game = ReflectionHelpers.getField(controller.get(), "gameView");
        Thread thread = field(game, "gameThread");
        assertTrue(thread.isAlive());
        MediaPlayer music = game.gameOnsound;
        MediaPlayer hit = GameView.killedEnemysound;

        controller.pause();
        assertFalse(thread.isAlive());
        assertFalse(music.isPlaying());

        // A resume is expected to build a new music player and release the old ones. END is the
        // MediaPlayer state reached after release().
        controller.resume();
        assertNotSame(music, game.gameOnsound);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(hit).getState());
        assertTrue(game.gameOnsound.isPlaying());
        assertTrue(GameActivityTest.<Thread>field(game, "gameThread").isAlive());
        // Stops the game thread, so it does not outlive the test.
        controller.pause();
    }

    @Test
    public void backLeavesTheGame() {
        GameView game = create();
        activity.onBackPressed();
        assertFalse(game.gameOnsound.isPlaying());
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
