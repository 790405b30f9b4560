/*
 * Loads and prepares the bitmap for the activity's image Uri, stores it in currentBitmap, then
 * posts ApplyBitmapRunnable to the UI thread to apply it; on an IOException the error is printed
 * and nothing is posted.
 */
package app.selection;

import android.provider.MediaStore;

import com.privevex.photoart.EditActivity;

import java.io.IOException;

public class LoadBitmapRunnable implements Runnable {
    public final EditActivity activity;

    public LoadBitmapRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.currentBitmap = activity.prepareBitmap(MediaStore.Images.Media.getBitmap(activity.getContentResolver(), activity.imageUri));
            activity.runOnUiThread(new ApplyBitmapRunnable(LoadBitmapRunnable.this));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
