/*
 * Starts the promo server, builds the splash activity and waits for its grid to get an adapter,
 * then checks the item count and the title shown in the second row.
 */
package com.privevex.photoart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.privevex.photoart.SplashExit.StartActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the splash screen fills its promo grid from the promo server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashFillsItsGridWithThePromoApps() throws Exception {
        HttpServer server = PromoServer.start();
        try {
            StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
            GridView grid = activity.findViewById(R.id.start_grid_view);
            for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(3, grid.getAdapter().getCount());
            TextView name = grid.getAdapter().getView(1, null, grid).findViewById(R.id.promo_name);
            assertEquals(StartActivity.adTitles.get(1), name.getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
