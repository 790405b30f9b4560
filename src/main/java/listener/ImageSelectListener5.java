/*
 * Star five fills all five views and sets the pending link to this app's store page.
 */
package listener;

import android.widget.ImageView;

import com.privevex.photoart.SplashExit.BackActivity;

/**
 * Star 5 of the exit rating dialog.
 */
public class ImageSelectListener5 extends StarSelectListener {
    public ImageSelectListener5(BackActivity activity, ImageView own, ImageView a, ImageView b, ImageView c, ImageView d) {
        super(activity, 5, own, a, b, c, d);
    }
}
