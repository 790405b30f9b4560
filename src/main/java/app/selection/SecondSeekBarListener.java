/*
 * Live preview for the second seek bar: each progress change recolors the preview image, and the
 * value is copied to secondProgress only when the user lets go of the bar.
 */
package app.selection;

import android.content.Context;
import android.os.Vibrator;
import android.widget.SeekBar;

import com.privevex.photoart.MainEditActivity;

import colorfilter.ColorFilters;

public class SecondSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MainEditActivity activity;

    public SecondSeekBarListener(MainEditActivity activity) {
        this.activity = activity;
    }


    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Vibrate when the bar reaches its midpoint
        if (progress <= 50 && progress >= 50) {
            switch (progress) {
                case 50:

                    ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100L);
                    break;
            }
        }
        // Progress is shifted by 50 so the midpoint maps to 0: progress 80 passes 30 as the second
        // argument, progress 20 passes -30, while the other arguments stay fixed.
        this.activity.previewImage.setColorFilter(ColorFilters.adjustColor(0, progress - 50, 1, 1));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // Read back from the activity's bar rather than the seekBar argument, and saved only here,
        // so intermediate drag values are never stored.
        this.activity.secondProgress = this.activity.secondSeekBar.getProgress();
    }
}
