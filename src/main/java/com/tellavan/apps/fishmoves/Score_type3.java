package com.tellavan.apps.fishmoves;

import android.content.Context;

/**
 * The pop-up shown where an enemy of type 3 was hit, for 20 points.
 */
public class Score_type3 extends Boom {

    public Score_type3(Context context) {
        super(context, R.drawable.score_type3);
    }
}
