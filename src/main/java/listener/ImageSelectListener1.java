/*
 * Star one: its own view is filled, the four others are emptied, and any pending store link is
 * cleared.
 */
package listener;

import android.widget.ImageView;

import com.privevex.photoart.SplashExit.BackActivity;

/**
 * Star 1 of the exit rating dialog.
 */
public class ImageSelectListener1 extends StarSelectListener {
    public ImageSelectListener1(BackActivity activity, ImageView own, ImageView a, ImageView b, ImageView c, ImageView d) {
        super(activity, 1, own, a, b, c, d);
    }
}
