/*
 * Checks the shared building blocks that the app's screens use: the colour filter factory, the
 * remote config fetch and the image loader, including the grid adapter built on it. Colour results
 * are measured by drawing a single pixel through a filter with the filtered helper. The config
 * test runs a real fetch against PromoServer and reads the results back from ConfigStore. The
 * image tests compare the top-left pixel a view ends up with against the pixel decoded straight
 * from the expected resource.
 */
package com.privevex.photoart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.selection.ImageGridAdapter;
import app.selection.ResourceIds;
import colorfilter.ColorFilters;
import config.ConfigFetchTask;
import config.ConfigStore;
import imageloader.ImageLoader;

/** The parts the screens rest on: colour filters, the config fetch and the image loader. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Draws a one-pixel source through a Paint that carries the filter onto a fresh bitmap and
     * returns the resulting pixel, so a filter's effect can be read as a plain colour int.
     */
    static int filtered(int color, ColorFilter filter) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Bitmap source = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        source.setPixel(0, 0, color);
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        new Canvas(bitmap).drawBitmap(source, 0, 0, paint);
        return bitmap.getPixel(0, 0);
    }

    @Test
    public void adjustColorMovesPixelsAsItsArgumentsSay() {
        // A warm colour with red well above green and blue, so the brightness, grey, hue and
        // contrast checks below each have a clear direction to move in.
        int color = Color.rgb(200, 80, 40);
        // All-zero arguments must leave the pixel exactly unchanged, with no rounding drift.
        assertEquals(color, filtered(color, ColorFilters.adjustColor(0, 0, 0, 0)));
        int brighter = filtered(color, ColorFilters.adjustColor(40, 0, 0, 0));
        assertTrue(Color.green(brighter) > Color.green(color));
        // Pulling the third argument to -100 should make the pixel grey, so red and blue must
        // agree within 2.
        int grey = filtered(color, ColorFilters.adjustColor(0, 0, -100, 0));
        assertEquals(Color.red(grey), Color.blue(grey), 2);
        // A 120-degree turn moves the dominant red toward green, so green must overtake red.
        int turned = filtered(color, ColorFilters.adjustColor(0, 0, 0, 120));
        assertTrue(Color.green(turned) > Color.red(turned));
        // A negative second argument narrows the gap between the strongest and weakest channel:
        // with 200 and 40 in the source, the red-minus-blue spread must fall below 160.
        int flatter = filtered(color, ColorFilters.adjustColor(0, -50, 0, 0));
        assertTrue(Color.red(flatter) - Color.blue(flatter) < Color.red(color) - Color.blue(color));
    }

    @Test
    public void configFetchStoresEveryMemberOfThePromoConfig() throws Exception {
        // Started before the fetch and stopped in finally, so its fixed port is released even when
        // the fetch throws.
        HttpServer server = PromoServer.start();
        try {
            // get() blocks until the background work finishes, so the fetch has completed by the
            // time the server is stopped.
            new ConfigFetchTask(context).execute(context.getString(R.string.m_url)).get();
        } finally {
            server.stop(0);
        }
        // Runs whatever the task posted back to the main thread, which is where the results reach
        // the store.
        shadowOf(Looper.getMainLooper()).idle();
        ConfigStore store = ConfigStore.getInstance(context);
        assertTrue(new JSONObject(store.getValue("splash1_json")).getJSONArray("data").length() > 1);
        assertTrue(new JSONObject(store.getValue("exit_json")).getJSONArray("data").length() > 1);
        // A key that was never written reads back as an empty string, not null.
        assertEquals("", store.getValue("never_stored"));
    }

    /**
     * Top-left pixel of a resource decoded directly, which serves as the reference value.
     */
    private int pixelOf(int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId).getPixel(0, 0);
    }

    /**
     * Top-left pixel of whatever bitmap the view currently shows; this assumes the drawable is a
     * BitmapDrawable.
     */
    private static int pixelOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void imageLoaderAndFilterGridShowTheirResources() {
        ImageView view = new ImageView(context);
        // The assertion follows immediately with no looper idling, so the load into the view must
        // already be complete when into returns.
        ImageLoader.with(context).load(R.drawable.background).into(view);
        assertEquals(pixelOf(R.drawable.background), pixelOf(view));

        ImageGridAdapter adapter = new ImageGridAdapter(context, ResourceIds.thumbnailResIds);
        ImageView first = adapter.getView(0, null, new FrameLayout(context)).findViewById(R.id.imageView_image_item);
        // Position 62 is the last thumbnail the test uses; its pixel must differ from the
        // placeholder's, which shows that the real image replaced the placeholder.
        ImageView last = adapter.getView(62, null, new FrameLayout(context)).findViewById(R.id.imageView_image_item);
        assertEquals(pixelOf(ResourceIds.thumbnailResIds[0]), pixelOf(first));
        assertEquals(pixelOf(ResourceIds.thumbnailResIds[62]), pixelOf(last));
        assertNotEquals(pixelOf(ResourceIds.placeholderResId), pixelOf(last));
    }
}
