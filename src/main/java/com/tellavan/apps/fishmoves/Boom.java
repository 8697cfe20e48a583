package com.tellavan.apps.fishmoves;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A sprite that only shows where GameView places it; it starts just off the top left corner.
 * The score pop-ups and the replay button are the same with their own drawables.
 */
public class Boom {
    private Bitmap bitmap;
    private int x;
    private int y;

    public Boom(Context context) {
        this(context, R.drawable.boom);
    }

    Boom(Context context, int drawable) {
        bitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
        x = -bitmap.getWidth();
        y = -bitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
