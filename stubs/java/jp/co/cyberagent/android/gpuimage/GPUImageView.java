// Stand-in for the OpenGL GPUImage renderer's view; the platform's Canvas renders the filter.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows a picture with a filter drawn in. */
public class GPUImageView extends ImageView {
    public final GPUImage gpuImage = new GPUImage();

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.bitmap = bitmap;
        render();
    }

    public void setFilter(ColorFilter filter) {
        gpuImage.filter = filter;
        render();
    }

    /** Shows the filtered picture once there is one. */
    public void render() {
        if (gpuImage.bitmap != null) {
            setImageBitmap(gpuImage.getBitmapWithFilterApplied());
        }
    }
}
