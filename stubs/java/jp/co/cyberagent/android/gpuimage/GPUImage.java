// Stand-in for the OpenGL GPUImage renderer; the platform's Canvas renders the filter.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

/** Holds a picture and a filter, and renders them together. */
public class GPUImage {
    public Bitmap bitmap;
    public ColorFilter filter;

    /** Returns a new bitmap of the picture with the filter drawn in. */
    public Bitmap getBitmapWithFilterApplied() {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }
}
