/*
 * Robolectric tests of the home screen, MainActivity: picking with the storage permission,
 * cropping and handing off to the editor, rating, sharing, the promo banner and ads. Promo apps
 * come from four parallel static lists on StartActivity, where index i of each describes one app;
 * fill rewrites all four, and reset sets three apps, A, B and C, before each test. Helpers build
 * the screen, drop the network and tap a view, each running the main looper afterwards.
 */
package com.privevex.photoart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.privevex.photoart.SplashExit.MainActivity;
import com.privevex.photoart.SplashExit.StartActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The home screen: pick and crop, rate, share, promo banner and ads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    final Application app = RuntimeEnvironment.getApplication();
    final List<String> titles = Arrays.asList("A", "B", "C");

    void fill(List<String> ts) {
        // The lists are cleared first, since static lists keep entries from earlier tests.
        for (List<String> l : Arrays.asList(StartActivity.adTitles, StartActivity.adLinks, StartActivity.adIconUrls, StartActivity.adBannerUrls)) l.clear();
        for (String t : ts) {
            StartActivity.adTitles.add(t);
            StartActivity.adLinks.add("market://details?id=" + t);
            StartActivity.adIconUrls.add("http://x.example/" + t);
            StartActivity.adBannerUrls.add("http://x.example/b" + t);
        }
    }

    @Before
    public void reset() {
        fill(titles);
    }

    MainActivity home() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted while the screen started.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    void offline() {
        // With no active network the screen takes its offline paths.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickAsksPermissionThenCropsToEditor() throws Exception {
        // With the permission denied, a pick asks for it with request code 3 and starts no picker.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity a = home();
        ShadowActivity s = shadowOf(a);
        click(a, R.id.pick_btn);
        assertEquals(3, s.getLastRequestedPermission().requestCode);
        // getNextStartedActivity removes what it returns: one intent was started, it is not a
        // pick, and none follows it.
        assertNotEquals(Intent.ACTION_PICK, s.getNextStartedActivity().getAction());
        assertNull(s.getNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a, R.id.pick_btn);
        ShadowActivity.IntentForResult pick = s.getNextStartedActivityForResult();
        assertEquals(11, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        File f = new File(app.getCacheDir(), "in.png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // A 40x30 PNG of one colour is returned as the picked image, which should open the crop
        // screen with that input and cache/crop.jpg as output.
        s.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        Intent crop = s.getNextStartedActivity();
        Uri out = Uri.fromFile(new File(app.getCacheDir(), "crop.jpg"));
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(f), crop.getParcelableExtra("com.privevex.photoart.InputUri"));
        assertEquals(out, crop.getParcelableExtra("com.privevex.photoart.OutputUri"));
        UCropActivity c = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        assertEquals("Crop", c.getTitle().toString());
        ((ViewGroup) ((ViewGroup) c.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // The tap on the view at index 1 of the crop layout's root is expected to save the crop
        // and return RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        Bitmap got = BitmapFactory.decodeStream(new FileInputStream(out.getPath()));
        // The crop output keeps the 40-pixel width and, within a tolerance, the colour.
        assertEquals(40, got.getWidth());
        assertEquals(0xff3366cc, got.getPixel(20, 15), 0x050505);
        // Handing the crop result back starts the editor with the output URI as its image extra.
        s.receiveResult(crop, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        Intent edit = s.getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(out.toString(), edit.getStringExtra("image"));
    }

    @Test
    public void pickWithNoDataClosesCancelledCropReopens() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity a = home();
        click(a, R.id.pick_btn);
        Intent pick = shadowOf(a).getNextStartedActivity();
        // A RESULT_OK pick with no data shows an error toast and finishes the home screen.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        MainActivity h = home();
        click(h, R.id.pick_btn);
        shadowOf(h).receiveResult(shadowOf(h).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///x.png")));
        Intent crop = shadowOf(h).getNextStartedActivity();
        // A cancelled crop restarts the home screen while this one stays open.
        shadowOf(h).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertEquals(MainActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        assertFalse(h.isFinishing());
    }

    @Test
    public void rateOpensTheStoreOrSaysWhy() {
        MainActivity a = home();
        click(a, R.id.rate_btn);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=com.privevex.photoart", i.getDataString());
        // Now intents with no handler fail to start, so the rate button shows a toast saying the
        // store app is missing.
        shadowOf(app).checkActivities(true);
        click(a, R.id.rate_btn);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        offline();
        // Offline, the button reports the connection problem and starts nothing.
        click(a, R.id.rate_btn);
        assertEquals("Chek Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void shareSendsBackgroundAndTextOrSaysItFailed() {
        Uri u = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        // Bytes written to the first media URI are captured, so the shared image can be decoded.
        shadowOf(app.getContentResolver()).registerOutputStream(u, o);
        MainActivity a = home();
        click(a, R.id.share_btn);
        Intent c = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        assertEquals("Share Image using", c.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps a SEND intent carrying the share text and the media URI.
        Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, s.getAction());
        assertEquals("image/*", s.getType());
        assertEquals(data.AppData.shareText, s.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(u, s.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap bg = BitmapFactory.decodeResource(a.getResources(), R.drawable.background);
        Bitmap got = BitmapFactory.decodeByteArray(o.toByteArray(), 0, o.size());
        // The shared image has the size of the background drawable.
        assertEquals(bg.getWidth(), got.getWidth());
        assertEquals(bg.getHeight(), got.getHeight());
        // The next share is expected to write to media item 2, whose stream fails on close, so a
        // failure toast appears and no chooser starts.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/2"), new OutputStream() {
            public void write(int b) {}
            public void close() throws IOException { throw new IOException(); }
        });
        click(a, R.id.share_btn);
        assertEquals("Failed To Share", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void bannerShowsAnAppAndOpensItsLink() {
        // Run five times because the shown app may be any of the three; each time the title must
        // be one of them, the rating must be 4, and the tap must open that app's link.
        for (int k = 0; k < 5; k++) {
            MainActivity a = home();
            assertEquals(View.VISIBLE, a.adLayout.getVisibility());
            assertEquals(View.GONE, a.fallbackLayout.getVisibility());
            String t = ((TextView) a.findViewById(R.id.fallback_app_title)).getText().toString();
            assertTrue(titles.contains(t));
            assertEquals(4f, ((RatingBar) a.findViewById(R.id.fallback_rating)).getRating(), 0);
            click(a, R.id.fallback_click_view);
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals("market://details?id=" + t, i.getDataString());
        }
    }

    @Test
    public void fallbackBannerWithNoAppsOrOffline() {
        // With no promo apps, the fallback layout shows in place of the ad layout.
        fill(Arrays.asList());
        MainActivity a = home();
        assertEquals(View.VISIBLE, a.fallbackLayout.getVisibility());
        assertEquals(View.GONE, a.adLayout.getVisibility());
        // reset restores the three apps, so here only the lost network forces the fallback, and no
        // native ad is made.
        reset();
        offline();
        a = home();
        assertEquals(View.VISIBLE, a.fallbackLayout.getVisibility());
        assertEquals(View.GONE, a.adLayout.getVisibility());
        assertNull(a.nativeAd);
        assertEquals(View.GONE, a.nativeAdLayout.getVisibility());
    }

    @Test
    public void adsRenderLoadAndShow() {
        // Not built through home(), so the main looper has not run before the timed waits below.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The activity itself listens for rewarded video events.
        assertEquals(a, a.rewardedVideoAd.getRewardedVideoAdListener());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After 4 s the native ad is rendered as the layout's first child, with its title and
        // action text.
        View ad = a.nativeAdLayout.getChildAt(0);
        assertEquals("Advertiser", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Install", ((TextView) ad.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        assertTrue(a.interstitialAd.isAdLoaded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One more second later, the interstitial no longer reports loaded.
        assertFalse(a.interstitialAd.isAdLoaded());
    }
}
