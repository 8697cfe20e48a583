package com.tellavan.apps.fishmoves;

import android.util.Log;

import java.util.Random;

public class Star {
    private int x;
    private int y;
    private int speed;
    private int maxX;
    private int maxY;
    private int minX;
    private int minY;


    // When we spawn a new Star
    // we place it in its row and column of the wave grid
    // and randomize its speed
    public Star(int i,int screenWidth, int screenHeight,int row_num,int wave_per_row,int wave_margin_x,int wave_margin_y) {
        // i is the zero-based slot index and becomes one-based below; wave_per_row must not be 0.
        maxX = screenWidth;
        maxY = screenHeight;
        minX = 0;
        minY = 0;

        Random generator = new Random();

            speed = generator.nextInt(10);

    i=i+1;
    x=maxX-wave_margin_x;
    y=250;
        double curr_row=1;
        double curr_col=1;
        // Integer division places the star. With wave_per_row 4, slot 6 is row 2, column 2, so x
        // moves one wave_margin_x left and y one wave_margin_y down from (maxX - wave_margin_x,
        // 250). The last star of a row gets the row's last column.
        if(i%wave_per_row==0)
        {
            curr_row=(i)/wave_per_row;
            curr_col=wave_per_row;

        }
        else
        {
            curr_row=(i)/wave_per_row+1;
            curr_col=(i)%wave_per_row;

        }

        // Keeps slot 1 at the start position.
        if(i>1){
         x=x-((int)(curr_col-1)*wave_margin_x);
          y=y+((int)(curr_row-1)*wave_margin_y);
        }

    Log.d("tag_x_y", "is " + screenWidth + " and x is " + x + " y is " + y + "curr row " + curr_row + "  curr col " + curr_col + "i is " + i + " wave per row" + wave_per_row + " row_num " + row_num);
        if(y==screenHeight||y>screenHeight){
            y = 250;
        }



    }

    // This is called every frame
    public void update(int playerSpeed,int i,int screenWidth, int screenHeight,int row_num,int wave_per_row,int wave_margin_x,int wave_margin_y) {
        // Recompute the position from the screen width,
        // the player's speed and the speed of the star
        x=screenWidth-playerSpeed-speed-wave_margin_x;
        // The position is rebuilt from scratch each frame. After the first frame the speed is 0 to
        // 49, so x jitters rather than moving steadily.
        y=250;
double curr_row=1;
        double curr_col=1;
        i=i+1;
        if(i%wave_per_row==0)
        {
            curr_row=(i)/wave_per_row;
            curr_col=wave_per_row;

        }
        else
        {
            curr_row=(i)/wave_per_row+1;
            curr_col=(i)%wave_per_row;


        }

        if(i>1){
            x=x-((int)(curr_col-1)*wave_margin_x);
            y=y+((int)(curr_row-1)*wave_margin_y);
        }

        Log.d("tag_x_y_update", "is " + screenWidth + " and x is " + x + " y is " + y + "curr row " + curr_row + "  curr col " + curr_col + "i is " + i + " wave per row" + wave_per_row + " row_num " + row_num);



        if(y==screenHeight||y>screenHeight){
            y = 250;
        }

        // A new random speed for the next frame
        speed = new Random().nextInt(50);

        // If the Star has left the screen
        // then send it back to the right
        if (x < 0) {
     x = screenWidth-wave_margin_x-(int)(curr_col-1)*wave_margin_x;
        }
    }

    public float getStarWidth() {
        // A random width for the star
        // between 1 and 4 pixels
        float minX = 1.0f;
        float maxX = 4.0f;

        Random rand = new Random();
        float finalX = rand.nextFloat() * (maxX - minX) + minX;
        return finalX;
    }
    public int getX() {
        return x;
    }
    public int getY() {
        return y;
    }
}
