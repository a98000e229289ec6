/*
 * An image view that draws a line in the main colour down its right edge, over the picture, while
 * a flag is set; showGreenLineView sets the flag and redraws.
 */
package com.lorravia.common.wediget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorravia.R;

/**
 * A catalogue row's picture frame: a green line runs down its right edge while the row is not the
 * one playing.
 */
public class PreSEduClipImgView extends AppCompatImageView {
    private final Paint linePaint = new Paint();
    private boolean showGreenLine = true;

    public PreSEduClipImgView(Context context) {
        this(context, null);
    }

    public PreSEduClipImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(context.getResources().getColor(R.color.main_color));
        // The stroke is 2 dp in pixels: 6 px on a density-3 screen.
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void showGreenLineView(boolean show) {
        showGreenLine = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showGreenLine) {
            // Half the stroke is stepped in so that the whole line lies inside the view: with
            // width 300 and stroke 6, x is 297 and the line covers 294 to 300.
            float x = getWidth() - linePaint.getStrokeWidth() / 2;
            canvas.drawLine(x, 0, x, getHeight(), linePaint);
        }
    }
}
