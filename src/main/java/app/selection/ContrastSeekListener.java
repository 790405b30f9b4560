/*
 * Live contrast preview. It maps slider progress to a signed value, vibrates at the neutral
 * midpoint and replaces the editor image's colour filter on every change. The final position is
 * stored in the activity's contrastProgress when the drag ends.
 */
package app.selection;

import android.content.Context;
import android.os.Vibrator;
import android.widget.SeekBar;

import colorfilter.ColorFilters;
import com.privevex.photoart.MainEditActivity;

public class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainEditActivity activity;
    public ContrastSeekListener(MainEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int value;
        // Above the midpoint the value is progress minus 10. For example, 51 gives 41 and 100
        // gives 90.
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
        activity.contrastProgress = seekBar.getProgress();
    }
}
