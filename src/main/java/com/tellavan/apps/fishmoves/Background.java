package com.tellavan.apps.fishmoves;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * The named drawable, scaled to the screen's width and to the band from sY to eY percent of its
 * height, and its mirror image. xClip moves left by s pixels a second and wraps from 0 back to
 * width, swapping the two images each time, so GameView.drawBackground scrolls them seamlessly.
 */
public class Background {
    Bitmap bitmap;
    Bitmap bitmapReversed;
    int width;
    int height;
    boolean reversedFirst;
    int xClip;
    int startY;
    int endY;
    private float speed;
    private float clip;

    Background(Context context, int screenWidth, int screenHeight, String bitmapName, int sY, int eY, float s) {
        int resID = context.getResources().getIdentifier(bitmapName, "drawable", context.getPackageName());
        startY = sY * screenHeight / 100;
        endY = eY * screenHeight / 100;
        speed = s;
        bitmap = BitmapFactory.decodeResource(context.getResources(), resID);
        bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, endY - startY, true);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(-1, 1);
        bitmapReversed = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        reversedFirst = false;
    }

    public void update(long fps) {
        clip -= speed / fps;
        if (clip <= 0) {
            clip += width;
            reversedFirst = !reversedFirst;
        }
        xClip = (int) clip;
    }
}
