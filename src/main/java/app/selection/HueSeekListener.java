/*
 * Live hue preview. It uses the same progress mapping as the contrast slider and writes the result
 * into the first argument of adjustColor. It vibrates at the midpoint and stores the settled
 * position in hueProgress when the drag ends.
 */
package app.selection;

import android.content.Context;
import android.os.Vibrator;
import android.widget.SeekBar;

import colorfilter.ColorFilters;
import com.privevex.photoart.MainEditActivity;

public class HueSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainEditActivity activity;
    public HueSeekListener(MainEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int value;
        // Progress 51 to 100 maps to 41 to 90, and progress 0 to 49 maps to -60 to -11.
        if (progress > 50) {
            value = progress - 10;
            activity.editImageView.setColorFilter(ColorFilters.adjustColor(value,0,1,1));
        } else if (progress < 50) {
            value = progress - 60;
            activity.editImageView.setColorFilter(ColorFilters.adjustColor(value,0,1,1));
        } else if (progress == 50) {
            Vibrator vibrator = (Vibrator) activity.getSystemService
                    (Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100);
            value = progress - 50;
            activity.editImageView.setColorFilter(ColorFilters.adjustColor(value, 0, 1, 1));
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // This reads hueSeekBar on the activity rather than the seekBar argument.
        activity.hueProgress = activity.hueSeekBar.getProgress();
    }
}
