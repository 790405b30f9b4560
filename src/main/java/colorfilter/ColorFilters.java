/*
 * Builds one colour filter by chaining three matrices: contrast with brightness, then saturation,
 * then a hue rotation when hue is not 0.
 */
package colorfilter;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds colour filters from brightness, contrast, saturation and hue values; 0 is neutral for each.
 */
public class ColorFilters {
    public static ColorFilter adjustColor(int brightness, int contrast, int saturation, int hue) {
        // Contrast 50 gives a scale of 1.5, and -100 gives 0, which flattens every channel to the
        // offset.
        float c = 1 + contrast / 100f;
        // The offset keeps mid-grey 128 fixed under the scale and adds brightness as a percent of
        // 255. Contrast 50 with brightness 10 gives 128×(-0.5)+25.5 = -38.5.
        float t = 128 * (1 - c) + brightness * 2.55f;
        ColorMatrix m = new ColorMatrix(new float[]{
                c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0});
        ColorMatrix s = new ColorMatrix();
        // Saturation -30 gives 0.7. Values at or below -100 clamp to 0, which gives a grey
        // picture.
        s.setSaturation(Math.max(0f, 1 + saturation / 100f));
        m.postConcat(s);
        if (hue != 0) {
            double a = Math.toRadians(hue);
            float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
            // Rotates hue by the given degrees around the grey axis, using luminance weights
            // 0.213, 0.715 and 0.072. postConcat applies it after the earlier steps.
            m.postConcat(new ColorMatrix(new float[]{
                    0.213f + cos * 0.787f - sin * 0.213f, 0.715f - cos * 0.715f - sin * 0.715f,
                    0.072f - cos * 0.072f + sin * 0.928f, 0, 0,
                    0.213f - cos * 0.213f + sin * 0.143f, 0.715f + cos * 0.285f + sin * 0.140f,
                    0.072f - cos * 0.072f - sin * 0.283f, 0, 0,
                    0.213f - cos * 0.213f - sin * 0.787f, 0.715f - cos * 0.715f + sin * 0.715f,
                    0.072f + cos * 0.928f + sin * 0.072f, 0, 0,
                    0, 0, 0, 1, 0}));
        }
        return new ColorMatrixColorFilter(m);
    }
}
