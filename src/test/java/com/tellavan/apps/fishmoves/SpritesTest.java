/*
 * Checks Enemy, Friend and Background by calling their update methods on a made-up 800 × 480
 * screen and tracing their positions, hit boxes and respawns.
 */
package com.tellavan.apps.fishmoves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The rules of the moving parts that the game rests on. */
@RunWith(RobolectricTestRunner.class)
public class SpritesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void enemyTypeMovesHitBoxAndRespawn() {
        // The constructor's last argument picks the type: 0 gives 3, 2 gives 2, and 1 gives 1.
        assertEquals(3, new Enemy(context, 800, 480, 0).getType());
        assertEquals(2, new Enemy(context, 800, 480, 2).getType());
        Enemy enemy = new Enemy(context, 800, 480, 1);
        assertEquals(1, enemy.getType());

        enemy.setX(200);
        int y = enemy.getY();
        // One step moves the enemy left by its speed and down by 2. The hit box starts at the new
        // position and is 30 px wide.
        enemy.update(5, 800);
        assertEquals(200 - enemy.getSpeed(), enemy.getX());
        assertEquals(y + 2, enemy.getY());
        assertEquals(new Rect(enemy.getX(), y + 2, enemy.getX() + 30, y + 2 + enemy.getBitmap().getHeight()),
                enemy.getDetectCollision());

        // Once the enemy is fully past the left edge, at x equal to minus its width, the next step
        // puts it back at the screen width, 800, with a new speed from 3 to 8.
        enemy.setX(-enemy.getBitmap().getWidth());
        enemy.update(5, 800);
        assertEquals(800, enemy.getX());
        assertTrue(enemy.getSpeed() >= 3 && enemy.getSpeed() <= 8);
    }

    @Test
    public void friendMovesWithThePlayerAndRespawns() {
        Friend friend = new Friend(context, 800, 480);
        ReflectionHelpers.setField(friend, "x", 500);
        ReflectionHelpers.setField(friend, "y", 400);
        int speed = ReflectionHelpers.getField(friend, "speed");
        // The friend moves left by the player's speed, 7, plus its own speed. Its hit box is inset
        // from the sprite: from x + 30 to x + 170 across, and from y - 30 to y + 120 down.
        friend.update(7, 800);
        int x = 500 - 7 - speed;
        assertEquals(x, friend.getX());
        assertEquals(new Rect(x + 30, 370, x + 170, 520), friend.getDetectCollision());

        // At x -195, one step takes the friend past its limit, so it comes back at x 800.
        ReflectionHelpers.setField(friend, "x", -195);
        friend.update(7, 800);
        assertEquals(800, friend.getX());
    }

    @Test
    public void backgroundFillsItsBandAndWraps() {
        // A band from 25 to 75 percent of 480 runs from 120 to 360, so the image is scaled to 800
        // × 240.
        Background band = new Background(context, 800, 480, "bg_2", 25, 75, 50.0f);
        assertEquals(120, band.startY);
        assertEquals(360, band.endY);
        assertEquals(800, band.width);
        assertEquals(240, band.height);

        Background bg = new Background(context, 800, 480, "bg_2", 0, 100, 50.0f);
        // At 50 px/s and 50 fps, clip goes 0 - 1 = -1, then wraps to 799 and flips reversedFirst
        // to true.
        bg.update(50);
        assertTrue(bg.reversedFirst);
        assertEquals(799, bg.xClip);
        bg.update(1);
        assertEquals(749, bg.xClip);
        // 749 - 14 × 50 = 49. The next step gives -1, which wraps to 799 and flips reversedFirst
        // back to false.
        for (int i = 0; i < 14; i++) {
            bg.update(1);
        }
        assertTrue(bg.reversedFirst);
        assertEquals(49, bg.xClip);
        bg.update(1);
        assertFalse(bg.reversedFirst);
        assertEquals(799, bg.xClip);
    }
}
