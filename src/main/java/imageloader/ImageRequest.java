/*
 * Fills an ImageView for one request. The placeholder goes in first; then a drawable resource is
 * set at once, or the URL is read and decoded on a background thread and the bitmap is handed to
 * the main thread. The callback, if one is given, hears how it ended.
 */
package imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.privevex.photoart.R;

import java.io.InputStream;
import java.net.URL;

/**
 * One load: shows the placeholder, then the drawable resource or the picture fetched from the URL.
 */
public class ImageRequest {
    /** Told on the main thread how the load ended. */
    public interface Callback {
        /**
         * For a resource load this runs inside into, on the caller's thread, before into returns.
         */
        void onSuccess();
        void onError();
    }

    public final int resId;
    public final String url;
    public boolean usePlaceholder = true;
    public Drawable placeholderDrawable;
    public int placeholderResId = R.drawable.placeholder;

    public ImageRequest(int resId, String url) {
        this.resId = resId;
        this.url = url;
    }

    public void into(ImageView view) {
        into(view, null);
    }

    public void into(ImageView view, Callback callback) {
        if (usePlaceholder) {
            // A placeholderDrawable takes precedence over placeholderResId.
            if (placeholderDrawable != null) {
                view.setImageDrawable(placeholderDrawable);
            } else {
                view.setImageResource(placeholderResId);
            }
        }
        if (url == null) {
            view.setImageResource(resId);
            if (callback != null) callback.onSuccess();
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // The placeholder stays.
            }
            // The lambda below needs an effectively final copy, because bitmap is reassigned.
            Bitmap result = bitmap;
            main.post(() -> {
                // A null bitmap, from a failed request or from data BitmapFactory cannot decode,
                // leaves the view as it was and reports onError.
                if (result != null) view.setImageBitmap(result);
                if (callback == null) return;
                if (result != null) callback.onSuccess(); else callback.onError();
            });
        });
        thread.setDaemon(true);
        thread.start();
    }
}
