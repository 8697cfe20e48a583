package com.tellavan.apps.fishmoves;

import android.content.Context;

/**
 * The pop-up shown where an enemy of type 1 was hit, for 10 points.
 */
public class Score_type1 extends Boom {

    public Score_type1(Context context) {
        super(context, R.drawable.score_type1);
    }
}
