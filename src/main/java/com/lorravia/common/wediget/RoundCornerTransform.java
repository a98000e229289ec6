package com.lorravia.common.wediget;

import android.content.Context;

import com.lorravia.common.utils.GlideCircleTransform;

/**
 * Rounds the chosen corners of a picture: GlideCircleTransform's rounded shape with no colour laid
 * over it, told which corners to round rather than which to leave square.
 */
public class RoundCornerTransform extends GlideCircleTransform {

    public RoundCornerTransform(Context context, float radius) {
        super(context, -1, radius);
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        setExceptCorner(!leftTop, !rightTop, !leftBottom, !rightBottom);
    }
}
