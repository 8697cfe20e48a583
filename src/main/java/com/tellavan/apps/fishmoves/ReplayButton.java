package com.tellavan.apps.fishmoves;

import android.content.Context;

/**
 * The word Replay, off screen until GameView centres it at the game's end.
 */
public class ReplayButton extends Boom {

    public ReplayButton(Context context, int screenWidth, int screenHeight) {
        super(context, R.drawable.replay);
    }
}
