/*
 * Loads the activity's image Uri through the content resolver, passes it through prepareBitmap and
 * applies it, all on the thread running this task; an IOException is only printed, leaving the
 * image unchanged.
 */
package app.selection;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.privevex.photoart.EditActivity;

import java.io.IOException;

public class LoadAndApplyRunnable implements Runnable {
    public final EditActivity activity;

    public LoadAndApplyRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = activity.prepareBitmap(MediaStore.Images.Media.getBitmap(activity.getContentResolver(), activity.imageUri));
            activity.applyBitmap(bitmap);
            activity.runOnUiThread(new EmptyRunnable(LoadAndApplyRunnable.this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
