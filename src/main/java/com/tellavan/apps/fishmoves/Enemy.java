/*
 * Models one enemy fish. It swims left across the screen and sinks two pixels each frame. Once it
 * is fully past the left edge, it respawns at the right edge with a random height and speed. The
 * constructor picks one of three bitmaps by type and sets the speed from the screen width. update
 * moves the fish and rebuilds the collision box, which callers read through getDetectCollision
 * after each update.
 */
package com.tellavan.apps.fishmoves;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.util.Random;

public class Enemy {
    private Bitmap bitmap;
    private int x;
    private int y;
    private int speed = 1;
    private int maxX;
    private int minX;
    private int maxY;
    private int minY;
    private int enemy_type;
    private Rect detectCollision;

    public Enemy(Context context, int screenX, int screenY,int type) {
        // Only 1 and 2 are matched here, so any other type value, 0 included, becomes type 3.
        if(type==1)
        {
            bitmap= BitmapFactory.decodeResource(context.getResources(),R.drawable.enemy);
            enemy_type=1;
        }
        else if(type==2){
            bitmap= BitmapFactory.decodeResource(context.getResources(),R.drawable.enemy2);
            enemy_type=2;
        }
        else{
            bitmap= BitmapFactory.decodeResource(context.getResources(),R.drawable.enemy3);
            enemy_type=3;
        }
        maxX = screenX;
        maxY = screenY-100;
        minX = 0;
        minY = 100;

        Random generator = new Random();

        if(screenX>960){

            // Screens wider than 960 px get a speed of 10 to 15 px per frame; narrower ones get 3
            // to 8.
            speed=generator.nextInt(6)+10;
        }
        else{
            speed = generator.nextInt(6)+3;


        }
        x=screenX;
        // nextInt needs a positive bound, so screenY must be over 100. y then falls between
        // -height and screenY - 101 - height, so the fish can start partly above the top.
        y = generator.nextInt(maxY)- bitmap.getHeight();
        detectCollision = new Rect(x, y, 30, bitmap.getHeight());
    }
    public void update(int playerSpeed,int screenX) {
        x-=speed;
        y+=2;

        //if the enemy has left the screen on the left, respawn it on the right
        if (x < minX-bitmap.getWidth()) {
            Random generator = new Random();
            if(screenX>960){

                // Respawned enemies on wide screens get 10 to 19, a wider range than the
                // constructor's 10 to 15.
                speed=generator.nextInt(10)+10;
            }
            else{
                speed = generator.nextInt(6)+3;


            }
            x = maxX;
            y = generator.nextInt(maxY)- bitmap.getHeight();
        }

        //Adding the top, left, bottom and right to the rect object
        detectCollision.left = x;
        detectCollision.top = y;
        // The box is only 30 px wide from the fish's left edge and has the bitmap's full height,
        // so only the front of the fish can collide.
        detectCollision.right = x + 30;
        detectCollision.bottom = y + bitmap.getHeight();

    }
    public void setX(int x) {
        this.x = x;
    }
    //Giving access to the rect outside this class
    public Rect getDetectCollision() {
        return detectCollision;
    }
    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getX() {
      return x;
    }

    public int getType() {
        return enemy_type;
    }


    public int getY() {
        return y;
    }

    public int getSpeed() {
        return speed;
    }

}
