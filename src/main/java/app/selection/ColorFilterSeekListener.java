/*
 * Live preview for one colour adjustment slider. Each progress change centres the value on the
 * slider midpoint and replaces the editor image's colour filter with a new one. The settled
 * position is written back to the activity when the drag ends.
 */
package app.selection;

import android.content.Context;
import android.os.Vibrator;
import android.widget.SeekBar;

import colorfilter.ColorFilters;
import com.privevex.photoart.MainEditActivity;

public class ColorFilterSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainEditActivity activity;
    public ColorFilterSeekListener(MainEditActivity activity) {
        this.activity = activity;}
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Short vibration when the slider reaches its neutral midpoint
        if (progress == 50) {
            Vibrator vibrator = (Vibrator) activity.getSystemService
                    (Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100);
        }
        // Centres the slider on zero. For example, progress 80 gives 30, 20 gives -30 and 50 gives
        // 0. The value goes in the third argument of adjustColor.
        int value = progress - 50;
        activity.editImageView.setColorFilter(ColorFilters.adjustColor(0,0,value,1));
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // This reads the activity's colorSeekBar rather than the seekBar argument.
        activity.colorProgress = activity.colorSeekBar.getProgress();
    }
}
