package com.tellavan.apps.fishmoves;

import android.content.Context;

/**
 * The pop-up shown where an enemy of type 2 was hit, for 15 points.
 */
public class Score_type2 extends Boom {

    public Score_type2(Context context) {
        super(context, R.drawable.score_type2);
    }
}
