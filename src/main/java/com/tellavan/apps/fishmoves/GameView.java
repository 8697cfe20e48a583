/*
 * Runs the game on a SurfaceView. A separate thread, started in resume, repeats update, draw and a
 * short sleep while the volatile playing flag is true. update moves the background, player, three
 * enemies and the friend. It scores hits, counts enemies the player lets past, and ends the game
 * on the 50th miss or on touching the friend. At game over, the score is inserted into four high
 * scores kept in SharedPreferences, and the replay button is centred. Touches set the player's
 * boosting, and once the game is over a tap opens MainActivity.
 */
package com.tellavan.apps.fishmoves;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

public class GameView extends SurfaceView implements Runnable {


    /**
     * A new thread is made in each resume, and pause joins the current one, so resume must have
     * run before pause.
     */
    private Thread gameThread = null;
    private SurfaceHolder ourHolder;
    /**
     * Written by the UI thread in pause and resume and by the game thread at game over, and read
     * by the run loop, hence volatile.
     */
    private volatile boolean playing;
    private boolean isGameOver;

    private Canvas canvas;
    private Paint paint;
    /**
     * Holds 60 until the first frame is timed, then 1000 divided by the last frame's length in ms.
     * It is passed to each Background's update.
     */
    long fps = 60;
    int screenWidth, screenHeight;
    private Player player;
    private ArrayList<Enemy> enemies = new ArrayList<>();
    ArrayList<Background> backgrounds;
    int score;
    int countMisses;
    private Boom boom;
    private  Friend friend;
    /**
     * Armed whenever an enemy sits exactly at x == screenWidth, its spawn position, and cleared
     * after one miss is counted. So one arming counts at most one miss across all enemies.
     */
    boolean canCountMiss;
    private  Score_type1 score_type1;
    private  Score_type2 score_type2;
    private  Score_type3 score_type3;
    private ReplayButton replay;
    private PointF point_touched;
    private RectF rect;
    private RectF rect2;
    /**
     * The four best scores in descending order, stored under keys score1 to score4.
     */
    int[] highScore = new int[4];
    SharedPreferences sharedPreferences;

    public   MediaPlayer gameOnsound;
  /**
   * These players are static, so they are shared by every GameView. startMusic releases the old
   * ones before creating new ones.
   */
  static MediaPlayer killedEnemysound;
   static MediaPlayer gameOversound;

    TextPaint textPaint = new TextPaint();
    Context context;
    /**
     * A value of 1 mutes every sound by setting its volume to zero.
     */
    private int sound_setting=1;

    GameView(Context context, int screenWidth, int screenHeight, int sound_sett) {
        super(context);
        this.context= context;
        this.sound_setting=sound_sett;


        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        countMisses=0;
        isGameOver=false;
        score=0;
        sharedPreferences = context.getSharedPreferences(
                "SHAR_PREF_NAME", Context.MODE_PRIVATE);

        highScore[0] = sharedPreferences.getInt("score1", 0);
        highScore[1] = sharedPreferences.getInt("score2", 0);
        highScore[2] = sharedPreferences.getInt("score3", 0);
        highScore[3] = sharedPreferences.getInt("score4", 0);
        // Music starts in the constructor, before the game thread runs.
        startMusic();
        ourHolder = getHolder();
        paint = new Paint();

        backgrounds = new ArrayList<>();
        backgrounds.add(new Background(this.context,screenWidth,screenHeight,"bg_2",0,100,50.0f));

        Log.d("screenWidth","and height is"+screenWidth+"~~~"+screenHeight);

        player = new Player(context, screenWidth, screenHeight);

        int num_enemies = 3;
        for (int i = 0; i < num_enemies; i++) {

            // Passing i gives types 3, 1 and 2, because Enemy treats type 0 as type 3.
            Enemy e = new Enemy(context, screenWidth, screenHeight,i);
            enemies.add(e);

        }
        boom= new Boom(context);
        friend = new Friend(context, screenWidth, screenHeight);
        score_type1=new Score_type1(context);
        score_type2=new Score_type2(context);
        score_type3=new Score_type3(context);

        replay = new ReplayButton(context, screenWidth, screenHeight);


    }

    /**
     * Draws one background as two strips split at xClip. With width 1000 and xClip 300, source
     * columns 0 to 700 go to screen x 300 to 1000, and columns 700 to 1000 go to x 0 to 300.
     * reversedFirst swaps which bitmap fills which strip.
     */
    private void drawBackground(int position) {
        Background bg = backgrounds.get(position);
        // define what portion of images to capture and what coordinates of screen to draw them at
        Rect fromRect1 = new Rect(0, 0, bg.width - bg.xClip, bg.height);
        Rect toRect1 = new Rect(bg.xClip, bg.startY, bg.width, bg.endY);
        Rect fromRect2 = new Rect(bg.width - bg.xClip, 0, bg.width, bg.height);
        Rect toRect2 = new Rect(0, bg.startY, bg.xClip, bg.endY);

        //draw bitmaps

        if (!bg.reversedFirst){
            canvas.drawBitmap(bg.bitmap, fromRect1, toRect1, paint);
            canvas.drawBitmap(bg.bitmapReversed, fromRect2, toRect2, paint);
        }else{
            canvas.drawBitmap(bg.bitmap, fromRect2, toRect2, paint);
            canvas.drawBitmap(bg.bitmapReversed, fromRect1, toRect1, paint);

        }
    }
    private void update() {

        // Update the background
        for (Background bg: backgrounds) {
            bg.update(fps);

        }


        player.update();
        // The boom and score markers are parked off screen at the start of every update. A hit in
        // this same update moves them into view, so they show for only the frame of that hit.
        boom.setX(-250);
        boom.setY(-250);
        score_type1.setX(-450);
        score_type1.setY(-450);
        score_type2.setX(-450);
        score_type2.setY(-450);
        score_type3.setX(-450);
        score_type3.setY(-450);
        Log.d("tag_state","GAMEVIEW_UPdate"+score_type3.getX()+"~~"+score_type3.getY());
        for (Enemy e : enemies) {
// Runs before e.update, so it catches an enemy still at the x its constructor or last respawn gave
// it.
if(e.getX()==screenWidth){
    Log.d("enemy_entrty","is "+screenWidth);

    canCountMiss=true;
}
            e.update(player.getSpeed(),screenWidth);
               if (Rect.intersects(player.getDetectCollision(), e.getDetectCollision())) {
                      // Type 1 scores 10, type 2 scores 15 and type 3 scores 20. The matching
                      // marker is placed at the enemy's position.
                      if(e.getType()==1){
                          score+=10;
                          score_type1.setX(e.getX());
                          score_type1.setY(e.getY());
                      }else if(e.getType()==2){
                          score+=15;
                          score_type2.setX(e.getX());
                          score_type2.setY(e.getY());
                      }else if(e.getType()==3){
                          score+=20;
                          score_type3.setX(e.getX());
                          score_type3.setY(e.getY());
                      }
                   killedEnemysound.start();
                      // Sends the enemy to -200. From there update keeps it moving left until it
                      // respawns, and the x > -200 test below stops it counting as a miss
                      // meanwhile.
                      e.setX(-200);
                      Log.d("enemy_killed", "is " + e.getX());

                  } else {
                       if(canCountMiss&&e.getX()>-200) {
                           Log.d("tag_coord","is "+player.getDetectCollision().exactCenterX()+"----"+e.getDetectCollision().exactCenterX());
                           // A miss is an enemy whose box centre is at or left of the centre of
                           // the player's box.
                           if (player.getDetectCollision().exactCenterX()>= e.getDetectCollision().exactCenterX()) {

                               countMisses++;
                               canCountMiss = false;
                               Log.d("tag_miss", "is "+countMisses+" enemy x is"+e.getX());
                               // Counted one at a time, and the game stops here, so the count
                               // meets 50 exactly once.
                               if (countMisses==50) {

                                   // The run loop still finishes this frame's draw and sleep
                                   // before it sees the flag.
                                   playing = false;
                                   isGameOver=true;
                                   killedEnemysound.stop();
                                   gameOnsound.stop();
                                   gameOversound.start();
                                   // Puts the score in the first slot holding a lower score and
                                   // shifts the ones below it down a slot.
                                   for (int i=0;i<4;i++
                                       ) {
                                       // Example: with {90, 60, 40, 10} and score 50, the first
                                       // lower slot is 2. 40 moves to slot 3, 10 drops off, and
                                       // the result is {90, 60, 50, 40}. The test is strict, so an
                                       // equal score goes below the one it ties. A score below all
                                       // four changes nothing.
                                       if(highScore[i] < score){
                                           System.arraycopy(highScore, i, highScore, i+1, 3-i);
                                           highScore[i] = score;
                                           break;
                                       }

                                   }

                                   SharedPreferences.Editor editor = sharedPreferences.edit();


                                   for (int i=0;i<4;i++
                                   ) {
                                       editor.putInt("score"+(i+1), highScore[i]);
                                   }
                                   // apply writes all four slots in the background, and the
                                   // in-memory array already holds the result.
                                   editor.apply();

                                   replay.setX(screenWidth/2 - replay.getBitmap().getWidth()/2);
                                   replay.setY(screenHeight/2 - replay.getBitmap().getHeight()/2);

                           }

                          }
                       }
                  }




        }
        friend.update(player.getSpeed(),screenWidth);
        // Touching the friend ends the game at once, whatever the miss count.
        if (Rect.intersects(player.getDetectCollision(), friend.getDetectCollision())) {
            boom.setX(friend.getX()-30);
            // The boom image is drawn 30 px left of the friend and 400 px above it.
            boom.setY(friend.getY()-400);
            playing = false;
            isGameOver=true;

           gameOnsound.stop();
            Log.d("gameonsound","stopped");
            gameOversound.start();
            // Same high-score insertion and save as at the 50th miss.
            for (int i=0;i<4;i++

                 ) {
                if(highScore[i] < score){
                    System.arraycopy(highScore, i, highScore, i+1, 3-i);
                    highScore[i] = score;
                    break;
                }

            }

            SharedPreferences.Editor editor = sharedPreferences.edit();


            for (int i=0;i<4;i++
            ) {
                editor.putInt("score"+(i+1), highScore[i]);
            }
            editor.apply();

            replay.setX(screenWidth/2 - replay.getBitmap().getWidth()/2);
            replay.setY(screenHeight/2 - replay.getBitmap().getHeight()/2);
        }


    }

    private void draw() {


        // Drawing is skipped while the surface is not valid. Every lockCanvas is paired with
        // unlockCanvasAndPost.
        if (ourHolder.getSurface().isValid()) {
            canvas = ourHolder.lockCanvas();
            drawBackground(0);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setTextSize(30);
            String text = "Score:"+score;

            textPaint.setAntiAlias(true);
            textPaint.setTypeface(Typeface.create("serif",Typeface.BOLD));
            // 18 times the display density, so the score keeps roughly the same physical size on
            // every screen.
            textPaint.setTextSize(18 * getResources().getDisplayMetrics().density);
            textPaint.setColor(Color.WHITE);


            int width = (int) textPaint.measureText(text);
            // The layout width is the text's measured width, so the score is drawn on one line at
            // the canvas's top-left corner.
            StaticLayout staticLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            staticLayout.draw(canvas);


            // Items drawn later appear on top: background, score, player, enemies, boom, replay,
            // friend, then score markers.
            canvas.drawBitmap(player.getBitmap(), player.getX(), player.getY(), paint);


            for (Enemy e : enemies) {

                canvas.drawBitmap(e.getBitmap(), e.getX(), e.getY(), paint);
            }

            canvas.drawBitmap(boom.getBitmap(), boom.getX(),  boom.getY(), paint);
            canvas.drawBitmap(replay.getBitmap(),replay.getX(), replay.getY(), paint);
            canvas.drawBitmap(friend.getBitmap(), friend.getX(), friend.getY(), paint);
         canvas.drawBitmap(score_type1.getBitmap(), score_type1.getX(), score_type1.getY(), paint);
            canvas.drawBitmap(score_type2.getBitmap(), score_type2.getX(), score_type2.getY(), paint);
            canvas.drawBitmap(score_type3.getBitmap(), score_type3.getX(), score_type3.getY(), paint);



            ourHolder.unlockCanvasAndPost(canvas);



        }


    }
    @Override
    public void run() {
        // Ends once playing turns false, either from pause or from game over inside update.
        while (playing) {

            long startFrameTime = System.currentTimeMillis();


            update();


            draw();


            control();
            long timeThisFrame = System.currentTimeMillis() - startFrameTime;
            // The measured time includes the 17 ms sleep. For example, 3 ms of work plus the sleep
            // gives 20 ms and fps 50. The guard avoids division by zero.
            if (timeThisFrame >= 1) {
                fps = 1000 / timeThisFrame;
            }


        }
    }

    private void control() {
        try {
            // 17 ms keeps the loop under about 59 frames per second.
            Thread.sleep(17);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        // Stops the loop, stops the sounds, then waits for the thread to finish its current frame.
        // An interrupt while waiting is ignored.
        playing = false;
        stopMusic();
        try {
            gameThread.join();
        } catch (InterruptedException e) {
        }
    }

    public void resume() {
        playing = true;
        // Music is rebuilt only when the game sound is not playing, as after pause, since a
        // stopped MediaPlayer cannot start again without being prepared.
        if(!gameOnsound.isPlaying()){
            startMusic();
        }
        gameThread = new Thread(this);
        gameThread.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The mask strips the pointer index from the action. ACTION_DOWN and ACTION_UP report only
        // the first finger down and the last finger up.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                player.setBoosting();
                break;
            case MotionEvent.ACTION_UP:
                player.stopBoosting();
                break;
        }
        if(isGameOver){
            // After game over, a tap both starts boosting and launches MainActivity. This view
            // does not finish its own activity here.
            if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                Intent intent= new Intent(context,MainActivity.class);
                context.startActivity(intent);
            }

        }
        return true;
    }
    public void stopMusic(){
        gameOnsound.stop();
        gameOversound.stop();
        killedEnemysound.stop();
    }
    public void startMusic(){
        // The players from before are released, as new ones replace them.
        if(gameOnsound!=null){
            gameOnsound.release();
        }
        // killedEnemysound and gameOversound are always created together, so a non-null
        // killedEnemysound stands for both.
        if(killedEnemysound!=null){
            killedEnemysound.release();
            gameOversound.release();
        }
        gameOnsound = MediaPlayer.create(context, R.raw.gameon);
        gameOnsound.setLooping(true);
        killedEnemysound = MediaPlayer.create(context,R.raw.killedenemy);
        gameOversound = MediaPlayer.create(context,R.raw.gameover);
        killedEnemysound.setVolume(1,1);
        gameOversound.setVolume(1,1);
        gameOnsound.setVolume(1,1);
        Log.d("initial_set","is"+sound_setting);
       // When muted, the players still start at zero volume, so isPlaying stays true and resume
       // will not rebuild them.
       if(sound_setting==1){

           killedEnemysound.setVolume(0,0);
           gameOversound.setVolume(0,0);
           gameOnsound.setVolume(0,0);

       }
        gameOnsound.start();

    }
    public void notifyBackPressed() {
        Log.d("back_btn2","I am here");
        stopMusic();
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The context must be an Activity for this cast. The activity is finished before the home
        // screen is launched.
        Activity activity=(Activity) getContext();
        activity.finish();
        getContext().startActivity(startMain);

}
}
