/*
 * Posted to the UI thread by LoadBitmapRunnable; it applies whatever bitmap the background load
 * stored in the activity's currentBitmap.
 */
package app.selection;

import com.privevex.photoart.EditActivity;

public class ApplyBitmapRunnable implements Runnable {

    public final LoadBitmapRunnable loader;

    public ApplyBitmapRunnable(LoadBitmapRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        this.loader.activity.applyBitmap(this.loader.activity.currentBitmap);
    }
}
