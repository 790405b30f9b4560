/*
 * Draws a seek bar whose colored part grows outward from the middle. onDraw paints a thin gray
 * track across the width, inset by the thumb offset on both ends. It then paints a colored bar
 * from the center toward the current progress, with one color above 50 and another below. Finally
 * it lets the base class draw on top.
 */
package com.privevex.photoart.Adjust;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.privevex.photoart.R;

public class CustomSeekBar extends AppCompatSeekBar
{
    public Rect progressRect = new Rect();
    public Paint paint	 = new Paint();
    /**
     * Track thickness in pixels; integer halving turns 3 into 1, so each rectangle runs from the
     * vertical center minus 1 to the center plus 1, which is 2 pixels tall.
     */
    public int trackHeight = 3;

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        // Passes the AppCompat seekBarStyle attribute as the default style, so bars inflated from
        // XML get the standard seek bar look.
        super(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public synchronized void onDraw(Canvas canvas)
    {
        //Track's rectangle
        int p_x1 = 0;
        int p_x2 = getWidth();
        int p_y1 = getHeight()/2 - trackHeight/2;
        int p_y2 = getHeight()/2 + trackHeight/2;
        progressRect.set(p_x1 + getThumbOffset(), p_y1, p_x2 - getThumbOffset(), p_y2);
        //set track's color
        paint.setColor(Color.GRAY);
        //now draw it
        canvas.drawRect(progressRect, paint);

        //Progress rectangle
        //if Progress is > 50, draw from center to thumb
        if(getProgress() > 50){
            p_x1 = getWidth()/2;
            p_y1 = getHeight()/2 - trackHeight/2;
            // Each progress step is getWidth()/100 pixels, truncated; for a 1080-pixel view that
            // is 10, so progress 80 ends at 540 + 10*30 = 840.
            p_x2 = getWidth()/2 + (getWidth()/100)*(getProgress()-50);
            p_y2 = getHeight()/2 + trackHeight/2;
            progressRect.set(p_x1, p_y1, p_x2, p_y2);
            //set progress' color
            paint.setColor(getResources().getColor(R.color.app_color));
            //now draw it
            canvas.drawRect(progressRect, paint);
        }

        //if Progress is < 50, draw from thumb to center
        if(getProgress() < 50){
            // Mirror of the upper branch: progress 20 on a 1080-pixel view starts at 540 - 10*30 =
            // 240. Exactly 50 matches neither branch, so only the gray track shows.
            p_x1 = getWidth()/2 - (getWidth()/100)*(50-getProgress());
            p_y1 = getHeight()/2 - trackHeight/2;
            p_x2 = getWidth()/2;
            p_y2 = getHeight()/2 + trackHeight/2;
            progressRect.set(p_x1, p_y1, p_x2, p_y2);
            //set progress' color
            paint.setColor(getResources().getColor(R.color.blue));
            //now draw it
            canvas.drawRect(progressRect, paint);
        }

        // Called last so the base class's drawing, including the thumb, lands over the custom
        // rectangles.
        super.onDraw(canvas);
    }
}
