/*
 * Star four fills every view but the last and sets the pending link to this app's store page.
 */
package listener;

import android.widget.ImageView;

import com.privevex.photoart.SplashExit.BackActivity;

/**
 * Star 4 of the exit rating dialog.
 */
public class ImageSelectListener4 extends StarSelectListener {
    public ImageSelectListener4(BackActivity activity, ImageView own, ImageView a, ImageView b, ImageView c, ImageView d) {
        super(activity, 4, own, a, b, c, d);
    }
}
