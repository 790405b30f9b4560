/*
 * Star two: its own view and the first other view are filled, the rest are emptied, and the store
 * link is cleared.
 */
package listener;

import android.widget.ImageView;

import com.privevex.photoart.SplashExit.BackActivity;

/**
 * Star 2 of the exit rating dialog.
 */
public class ImageSelectListener2 extends StarSelectListener {
    public ImageSelectListener2(BackActivity activity, ImageView own, ImageView a, ImageView b, ImageView c, ImageView d) {
        super(activity, 2, own, a, b, c, d);
    }
}
