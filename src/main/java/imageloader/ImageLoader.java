package imageloader;

import android.content.Context;

/**
 * Entry point of the image loader: makes a request for a drawable resource or a URL.
 */
public class ImageLoader {
    public final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        // Each call makes a new loader. Nothing is cached between loads.
        return new ImageLoader(context);
    }

    public ImageRequest load(int resId) {
        // A null url makes ImageRequest.into take the resource path.
        return new ImageRequest(resId, null);
    }

    public ImageRequest load(String url) {
        // resId 0 is never read while a url is set.
        return new ImageRequest(0, url);
    }
}
