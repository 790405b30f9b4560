/*
 * Tests the splash screen and the exit screen promo grids, how fresh their cached config is,
 * double-press back handling, the rating dialog and the privacy page. A local server on the same
 * fixed port serves a config body and counts requests, so each test can check exactly when a fetch
 * happens. Cached config and fetch timestamps are seeded through ConfigStore, and up, start and
 * exit create activities after clearing the static promo lists. The until helper polls the main
 * looper while background fetches finish, and next reports what an activity started.
 */
package com.privevex.photoart;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.*;

import com.privevex.photoart.SplashExit.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import config.ConfigStore;
import data.AppData;

/** Splash and exit promo grids, their freshness, back handling, the rating dialog, the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class SplashExitTest {
    Application app = RuntimeEnvironment.getApplication();
    ConfigStore cs = ConfigStore.getInstance(app);
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * The default active network, saved so online(true) can restore it after online(false) clears
     * it.
     */
    NetworkInfo net = cm.getActiveNetworkInfo();
    /**
     * Counts requests to the config endpoint; serve resets it to zero.
     */
    AtomicInteger hits = new AtomicInteger();
    HttpServer srv;
    /**
     * S3 is the three names the stub config file lists, E is a config with an empty data list, and
     * TWO is a two-app config that also carries a privacy link.
     */
    static final String S3 = "Color Splash;Frame Studio;Photo Collage;", E = "{\"data\":[]}",
            TWO = "{\"privacy_link\":\"http://p.example/2\",\"data\":["
            + "{\"application_name\":\"A\",\"application_link\":\"a:\",\"icon\":\"a\",\"banner\":\"a\"},"
            + "{\"application_name\":\"B\",\"application_link\":\"b:\",\"icon\":\"b\",\"banner\":\"b\"}]}";

    /**
     * The promo lists and the privacy link are statics that outlive an activity, so they are
     * cleared before each test and again in start and exit, which keeps one screen's entries from
     * mixing with the next.
     */
    @Before
    public void reset() {
        for (List<?> l : List.of(StartActivity.adTitles, StartActivity.adLinks, StartActivity.adIconUrls,
                StartActivity.adBannerUrls, BackActivity.appNames, BackActivity.appLinks, BackActivity.iconUrls))
            l.clear();
        AppData.privacyLink = "";
    }

    @After
    public void stop() {
        if (srv != null) srv.stop(0);
    }

    /**
     * Replaces any running server, since the port is fixed, and answers only the config endpoint
     * with the given body, or with the stub config file when body is null.
     */
    void serve(String body) throws Exception {
        if (srv != null) srv.stop(0);
        byte[] b = (body != null ? body : new String(Files.readAllBytes(Paths.get("stubs/promo/config.json")))).getBytes();
        hits.set(0);
        srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        srv.createContext("/config.json", x -> {
            hits.incrementAndGet();
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        srv.start();
    }

    /**
     * Polls for up to 60 rounds of 50 ms each, about 3 seconds, idling the main looper each time;
     * the extra 300 ms and final idle let callbacks that arrive just after the condition turns
     * true also run.
     */
    static void until(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 60 && !c.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void online(boolean on) {
        shadowOf(cm).setActiveNetworkInfo(on ? net : null);
    }

    /**
     * A timestamp h hours before now in the format the fetch timestamps are stored in; a negative
     * h gives a time in the future.
     */
    static String ago(int h) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - h * 3600000L));
    }

    /**
     * The gm preference is empty before any start, set to "1" after an online first start and "0"
     * after an offline one, as the tests assert.
     */
    String gm() {
        return app.getSharedPreferences(app.getPackageName(), 0).getString("gm", "");
    }

    /**
     * Joins each promo item's name with a trailing semicolon, giving an empty string when the
     * adapter is null or empty.
     */
    static String names(GridView g) {
        String s = "";
        for (int i = 0; g.getAdapter() != null && i < g.getAdapter().getCount(); i++)
            s += ((TextView) g.getAdapter().getView(i, null, g).findViewById(R.id.promo_name)).getText() + ";";
        return s;
    }

    /**
     * Drains the intent the activity starts during setup, so a later call to next sees only what
     * the test triggers.
     */
    static <T extends Activity> T up(Class<T> c) {
        T a = buildActivity(c).setup().get();
        shadowOf(a).getNextStartedActivity();
        return a;
    }

    /**
     * Seeds the cached splash config and its fetch time before the screen is created, then waits
     * until the grid has an adapter.
     */
    StartActivity start(String json, String time) throws Exception {
        reset();
        cs.putValue("splash1_json", json);
        cs.putValue("time_of_get_app_splash", time);
        StartActivity a = up(StartActivity.class);
        until(() -> a.gridView.getAdapter() != null);
        return a;
    }

    BackActivity exit() throws Exception {
        reset();
        BackActivity b = up(BackActivity.class);
        until(() -> b.gridView.getAdapter() != null);
        return b;
    }

    /**
     * Returns the class name for an explicit intent, the data string (such as a store link)
     * otherwise, and null if nothing was started.
     */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
    }

    @Test
    public void firstStartAsksPermissionsFetchesConfigOnceAndOpensApps() throws Exception {
        serve(null);
        assertEquals("", gm());
        StartActivity a = buildActivity(StartActivity.class).setup().get();
        // The first start requests six permissions under request code 124.
        assertEquals(124, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(6, shadowOf(a).getLastRequestedPermission().requestedPermissions.length);
        // Waits for both the splash grid and the exit config, showing that a first start fills
        // both from one fetch.
        until(() -> a.gridView.getAdapter() != null && !cs.getValue("exit_json").isEmpty());
        assertEquals("1", gm());
        assertEquals(S3, names(a.gridView));
        shadowOf(a).getNextStartedActivity();
        a.gridView.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.framestudio", next(a));
        // From here on an unresolvable link makes the start fail, and the screen answers with a
        // toast instead of starting anything.
        shadowOf(app).checkActivities(true);
        a.gridView.performItemClick(null, 2, 2);
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);
        a.findViewById(R.id.splash_image).performClick();
        assertEquals(MainActivity.class.getName(), next(a));
        // A second start with a fetch time of now must make no new request and must not refill the
        // emptied exit config.
        int n = hits.get();
        cs.putValue("exit_json", "");
        start(cs.getValue("splash1_json"), ago(0));
        assertEquals(n, hits.get());
        assertEquals("", cs.getValue("exit_json"));
    }

    @Test
    public void splashUsesCacheWhenFreshOrOfflineAndFetchesOnceOtherwise() throws Exception {
        serve(null);
        // Marks the app as already started, so only the freshness rules decide whether a fetch
        // happens.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("gm", "1").commit();
        // Five hours old counts as fresh and seven hours old is stale, but offline the cache is
        // used anyway; neither start makes a request.
        assertEquals("A;B;", names(start(TWO, ago(5)).gridView));
        online(false);
        assertEquals("A;B;", names(start(TWO, ago(7)).gridView));
        assertEquals(0, hits.get());
        online(true);
        // Six hours old and a time two hours in the future both trigger a fetch, for two requests
        // in total.
        assertEquals(S3, names(start(TWO, ago(6)).gridView));
        assertEquals(S3, names(start(TWO, ago(-2)).gridView));
        assertEquals(2, hits.get());
        // An empty cached list causes a fetch even with a fresh timestamp.
        serve("{\"splash1_json\":" + E + "}");
        assertEquals("", names(start(E, ago(0)).gridView));
        assertEquals(1, hits.get());
        // With the server gone, a stale start shows an empty grid, yet the cached config keeps its
        // old value.
        srv.stop(0);
        srv = null;
        assertEquals("", names(start(TWO, ago(7)).gridView));
        assertEquals(TWO, cs.getValue("splash1_json"));
    }

    /**
     * The first press shows a toast. After 2100 ms the window has expired, so the next press only
     * toasts again. A third press within 1900 ms finishes the activity without starting anything.
     */
    void backTwice(Activity a) {
        a.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ShadowToast.reset();
        a.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertNull(next(a));
    }

    /**
     * Back opens the exit screen and finishes the current one.
     */
    void toExit(Class<? extends Activity> c) {
        Activity a = up(c);
        a.onBackPressed();
        assertEquals(BackActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backOnSplashAndHomeOpensExitScreenOrNeedsTwoPressesOffline() throws Exception {
        // Offline with no cached exit config, both screens need the two-press exit. An empty
        // cached list offline, or any state online, goes to the exit screen instead.
        online(false);
        backTwice(up(StartActivity.class));
        assertEquals("0", gm());
        backTwice(up(MainActivity.class));
        cs.putValue("exit_json", E);
        toExit(StartActivity.class);
        toExit(MainActivity.class);
        cs.putValue("exit_json", "");
        online(true);
        toExit(StartActivity.class);
        toExit(MainActivity.class);
    }

    @Test
    public void exitScreenShowsFetchedOrFreshAppsAndOpensThem() throws Exception {
        serve(null);
        BackActivity b = exit();
        // With no cached exit config, the exit screen fetches and lists the stub apps, and tapping
        // one opens its store link.
        assertEquals(S3, names(b.gridView));
        b.gridView.performItemClick(null, 2, 2);
        assertEquals("market://details?id=com.example.photocollage", next(b));
        // A cached list is shown as it is while its fetch time is fresh; a time six hours old
        // forces a refetch, for two requests in total.
        cs.putValue("exit_json", TWO);
        assertEquals("A;B;", names(exit().gridView));
        cs.putValue("time_of_get_app_EXIT", ago(6));
        assertEquals(S3, names(exit().gridView));
        assertEquals(2, hits.get());
        // An empty cached exit list triggers exactly one fetch, and the empty reply leaves the
        // grid empty.
        serve("{\"exit_json\":" + E + "}");
        cs.putValue("exit_json", E);
        assertEquals("", names(exit().gridView));
        assertEquals(1, hits.get());
    }

    /**
     * Back on the exit screen opens the rating dialog. Each tap on star n must show stars 1 to n
     * on and the rest off. The on and off images are first checked to differ, so that comparison
     * means something.
     */
    Dialog rate(BackActivity b, int... stars) {
        b.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
        Bitmap on = BitmapFactory.decodeResource(app.getResources(), R.drawable.star_on);
        Bitmap off = BitmapFactory.decodeResource(app.getResources(), R.drawable.star_off);
        assertFalse(on.sameAs(off));
        for (int n : stars) {
            d.findViewById(ids[n - 1]).performClick();
            for (int i = 0; i < 5; i++) {
                Bitmap v = ((BitmapDrawable) ((ImageView) d.findViewById(ids[i])).getDrawable()).getBitmap();
                assertTrue(n + "/" + i, v.sameAs(i < n ? on : off));
            }
        }
        return d;
    }

    /**
     * Whichever button is pressed, the exit screen finishes and the dialog closes; started is what
     * the button should have launched, or null.
     */
    void press(BackActivity b, Dialog d, int id, String started) {
        d.findViewById(id).performClick();
        assertEquals(started, next(b));
        assertTrue(b.isFinishing());
        assertFalse(d.isShowing());
    }

    @Test
    public void ratingDialogFillsStarsAndRatesOnlyHigh() throws Exception {
        cs.putValue("exit_json", TWO);
        BackActivity b = exit();
        // A final rating of 4 opens the app's store page, a final rating of 2 starts nothing, and
        // closing without any rating also starts nothing.
        press(b, rate(b, 3, 5, 1, 4), R.id.img_rate, "market://details?id=com.privevex.photoart");
        b = exit();
        press(b, rate(b, 5, 2), R.id.img_rate, null);
        b = exit();
        press(b, rate(b), R.id.img_close, null);
    }

    @Test
    public void privacyPageLoadsTheConfigLink() throws Exception {
        // Starting the splash with the TWO config is what makes its privacy link available to the
        // main screen's web button.
        start(TWO, ago(0));
        MainActivity m = up(MainActivity.class);
        m.findViewById(R.id.web_btn).performClick();
        Intent i = shadowOf(m).getNextStartedActivity();
        WebActivity w = buildActivity(WebActivity.class, i).setup().get();
        // The web page must load exactly the link from the config.
        assertEquals("http://p.example/2", shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
