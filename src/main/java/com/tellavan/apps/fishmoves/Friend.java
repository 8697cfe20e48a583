/*
 * Models the friendly fish, which ends the game when the player touches it. Each frame it moves
 * left by its own speed plus the player's speed, with no sinking. Once it is fully off the left
 * edge, it respawns at the right edge with a random height and speed. Its collision box is rebuilt
 * at the end of every update.
 */
package com.tellavan.apps.fishmoves;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.util.Random;

public class Friend {
    private Bitmap bitmap;
    private int x;
    private int y;
    private int speed = 1;
    private int maxX;
    private int minX;
    private int maxY;
    private int minY;

    private Rect detectCollision;

    public Friend(Context context, int screenX, int screenY) {
            bitmap= BitmapFactory.decodeResource(context.getResources(),R.drawable.friend);
       maxX = screenX;
       maxY = screenY-100;
       minX = 0;
        minY = 100;

        Random generator = new Random();
        if(screenX>960){

            speed=generator.nextInt(6)+10;
        }
        else{
            speed = generator.nextInt(6)+3;


        }
        x=screenX;
        // screenY must be over 100 so that nextInt gets a positive bound. The fish can start
        // partly above the top.
        y = generator.nextInt(maxY)-bitmap.getHeight();
        detectCollision = new Rect(x+30, y-30, bitmap.getWidth()-30, bitmap.getHeight()-30);
    }
    public void update(int playerSpeed,int screenX) {
            // Because playerSpeed is subtracted on top of the friend's own speed, it passes faster
            // while the player boosts.
            x-=playerSpeed;
        x-=speed;

        //if the friend has left the screen on the left, respawn it on the right
        if (x < minX-bitmap.getWidth()) {
            Random generator = new Random();
            if(screenX>960){

                speed=generator.nextInt(10)+10;
            }
            else{
                speed = generator.nextInt(6)+3;


            }
            x = maxX;
            y = generator.nextInt(maxY)- bitmap.getHeight();
        }

        //Adding the top, left, bottom and right to the rect object
        detectCollision.left = x+30;
        // The box is inset 30 px on the left and right and shifted 30 px up. With a 200 px wide
        // bitmap, it spans x+30 to x+170 and y-30 to y+height-30.
        detectCollision.top = y-30;
        detectCollision.right = x + bitmap.getWidth()-30;
        detectCollision.bottom = y + bitmap.getHeight()-30;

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


    public int getY() {
        return y;
    }

}
