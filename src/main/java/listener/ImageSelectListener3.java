/*
 * Star three: its own view and the first two others are filled, the last two are emptied, and the
 * store link is cleared.
 */
package listener;

import android.widget.ImageView;

import com.privevex.photoart.SplashExit.BackActivity;

/**
 * Star 3 of the exit rating dialog.
 */
public class ImageSelectListener3 extends StarSelectListener {
    public ImageSelectListener3(BackActivity activity, ImageView own, ImageView a, ImageView b, ImageView c, ImageView d) {
        super(activity, 3, own, a, b, c, d);
    }
}
