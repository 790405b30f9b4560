/*
 * Drives the share screen, the album of saved creations and the older creations grid through
 * Robolectric, using real JPEG files written to emulated external storage. The save helper writes
 * mostly red images of a chosen width and modification time; the width later identifies which file
 * a view shows, and the time sets the album's order. Shared state lives in AppData statics and in
 * FileProvider's static cache, and both are reset before each test so that no state leaks between
 * tests. The share screen reads its picture from the AppData statics, which the album's share
 * action must fill itself.
 */
package com.privevex.photoart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.privevex.photoart.SplashExit.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import data.AppData;

/** The share screen, the album of creations and the older creations screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareAlbumTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * FileProvider keeps a static map of path strategies keyed by authority, and reflection clears
     * it. Without this step, a later test could resolve its roots against an earlier test's
     * storage directory.
     */
    @Before
    public void reset() throws Exception {
        Field c = FileProvider.class.getDeclaredField("sCache");
        c.setAccessible(true);
        ((Map<?, ?>) c.get(null)).clear();
        AppData.savedImagePath = null;
        AppData.resultBitmap = null;
    }

    /**
     * Writes a w by w/2 JPEG into the app's creations folder and stamps its modification time, so
     * the album ordering can be checked. Every pixel has full red and green and blue below 60,
     * which is why the blurred background is expected to stay near red 255.
     */
    private File save(String name, int w, long time) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), AppData.folderName);
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(w, w / 2, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++)
            for (int y = 0; y < w / 2; y++) b.setPixel(x, y, Color.rgb(255, x * y * 31 % 60, (x + y * 7) % 60));
        File f = new File(dir, name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // Set after the stream closes, because writing the file would otherwise overwrite the
        // timestamp.
        f.setLastModified(time);
        return f;
    }

    /**
     * Bitmap width of a view's image, used to tell which saved file a view shows, since each file
     * in a test gets a distinct width.
     */
    private static int width(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth();
    }

    /**
     * Fills both AppData statics the share screen reads before it is created; reset clears them
     * before each test.
     */
    private ActShareImage share(File f) {
        AppData.savedImagePath = f.getPath();
        AppData.resultBitmap = BitmapFactory.decodeFile(f.getPath());
        return Robolectric.buildActivity(ActShareImage.class).setup().get();
    }

    @Test
    public void shareScreenShowsPictureOverBlurSharesAndGoesHome() throws Exception {
        ActShareImage a = share(save("a.jpg", 100, 1000));
        assertSame(AppData.resultBitmap, ((BitmapDrawable) a.previewImage.getDrawable()).getBitmap());
        Bitmap bg = ((BitmapDrawable) a.blurLayout.getBackground()).getBitmap();
        // A 100-pixel-wide source yields a 40-pixel-wide blurred background.
        assertEquals(40, bg.getWidth());
        // The sampled point lies inside the blurred bitmap; because the source is almost pure red,
        // red must stay within 30 of 255 after blurring.
        assertEquals(255, Color.red(bg.getPixel(20, 10)), 30);
        TextView t = a.nativeAdLayout.findViewById(R.id.native_ad_title);
        // The native ad shows a test title while the device is online by default, and the layout
        // is visible.
        assertEquals("Advertiser", t.getText().toString());
        assertEquals(View.VISIBLE, a.nativeAdLayout.getVisibility());

        a.shareButton.performClick();
        Intent c = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, s.getAction());
        assertEquals("image/*", s.getType());
        assertTrue(s.getStringExtra(Intent.EXTRA_TEXT).startsWith(AppData.shareMessage));
        Uri u = s.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.privevex.photoart.provider", u.getAuthority());
        // The shared content URI must open through the content resolver and decode to the original
        // 100-pixel-wide picture.
        assertEquals(100, BitmapFactory.decodeStream(app.getContentResolver().openInputStream(u)).getWidth());

        a.homeButton.performClick();
        // The home button opens the main screen and leaves the share screen running, while the
        // open-main button below also finishes it.
        assertEquals(MainActivity.class.getName(), SplashExitTest.next(a));
        assertFalse(a.isFinishing());
        a.openMainButton.performClick();
        assertEquals(MainActivity.class.getName(), SplashExitTest.next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void appButtonsSendToInstalledAppsAndToastMissingOnesOffline() throws Exception {
        // Dropping the active network hides the native ad layout, as asserted below.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Makes starting an unresolvable intent fail instead of silently succeeding, so a missing
        // target app shows up as no started activity.
        shadowOf(app).checkActivities(true);
        ActShareImage a = share(save("a.jpg", 100, 1000));
        assertEquals(View.GONE, a.nativeAdLayout.getVisibility());
        Object[][] apps = {{a.whatsAppButton, "com.whatsapp", "WhatsApp"},
                {a.instagramButton, "com.instagram.android", "Instagram"},
                {a.facebookButton, "com.facebook.katana", "Facebook"}};
        for (Object[] p : apps) {
            ((View) p[0]).performClick();
            assertNull(shadowOf(a).getNextStartedActivity());
            assertEquals(p[2] + " doesn't installed", ShadowToast.getTextOfLatestToast());
            ComponentName cn = new ComponentName((String) p[1], p[1] + ".Send");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
            IntentFilter f = new IntentFilter(Intent.ACTION_SEND);
            f.addDataType("image/*");
            f.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, f);
            ((View) p[0]).performClick();
            Intent s = shadowOf(a).getNextStartedActivity();
            assertEquals(p[1], s.getPackage());
            Uri u = s.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.privevex.photoart.provider", u.getAuthority());
        }
    }

    @Test
    public void albumFromHomeListsNewestFirstViewsClosesSharesAndDeletes() throws Exception {
        // Modification times rise from old to new, and widths 60, 70 and 80 identify each file.
        File old = save("old.jpg", 60, 1000000L), mid = save("mid.jpg", 70, 2000000L), neu = save("new.jpg", 80, 3000000L);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.myc_btn).performClick();
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(AlbumeActivity.class.getName(), i.getComponent().getClassName());
        AlbumeActivity a = Robolectric.buildActivity(AlbumeActivity.class, i).setup().get();
        // The album lists paths newest first, by modification time.
        assertEquals(Arrays.asList(neu.getPath(), mid.getPath(), old.getPath()), Arrays.asList(a.imagePaths));
        assertEquals(80, width(a.albumView.getChildAt(0).findViewById(R.id.iv_image)));

        // Tapping an item opens a dialog showing that file, here the 70-wide middle one, and the
        // close button dismisses it.
        shadowOf(a.albumView).performItemClick(1);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(70, width(d.findViewById(R.id.album_image)));
        d.findViewById(R.id.album_close).performClick();
        assertFalse(d.isShowing());

        shadowOf(a.albumView).performItemClick(0);
        d = ShadowDialog.getLatestDialog();
        // Sharing from the dialog dismisses it and starts the share screen, which then shows the
        // newest file and records its path in AppData.
        d.findViewById(R.id.album_share).performClick();
        assertFalse(d.isShowing());
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(ActShareImage.class.getName(), i.getComponent().getClassName());
        ActShareImage s = Robolectric.buildActivity(ActShareImage.class, i).setup().get();
        assertEquals(80, width(s.previewImage));
        assertEquals(neu.getPath(), AppData.savedImagePath);

        // Deleting removes the file from disk, then finishes the album and starts a fresh one that
        // lists the two remaining files in the same order.
        shadowOf(a.albumView).performItemClick(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.album_delete).performClick();
        assertFalse(mid.exists());
        assertTrue(a.isFinishing());
        i = shadowOf(a).getNextStartedActivity();
        a = Robolectric.buildActivity(AlbumeActivity.class, i).setup().get();
        assertEquals(Arrays.asList(neu.getPath(), old.getPath()), Arrays.asList(a.imagePaths));
    }

    @Test
    public void noCreationsGiveEmptyScreens() {
        // With no saved files, both screens come up with adapters that report zero items.
        AlbumeActivity a = Robolectric.buildActivity(AlbumeActivity.class).setup().get();
        assertEquals(0, a.albumView.getAdapter().getCount());
        ActMyCreation c = Robolectric.buildActivity(ActMyCreation.class).setup().get();
        assertEquals(0, c.gridView.getAdapter().getCount());
    }

    @Test
    public void myCreationListsLargeImagesShowsOneFullScreenAndGoesBack() throws Exception {
        // Only the 80 and 60 wide files are expected to be listed: the 4-pixel-wide picture is
        // left out, and so is notes.txt even though it holds the same JPEG bytes, so both size and
        // extension count.
        File big = save("big.jpg", 80, 1000), png = save("b.png", 60, 2000);
        save("tiny.jpg", 4, 3000);
        save("notes.txt", 80, 4000);
        ActMyCreation c = Robolectric.buildActivity(ActMyCreation.class).setup().get();
        // Compared as sets because the test does not fix the listing order.
        assertEquals(new HashSet<>(Arrays.asList(big.getPath(), png.getPath())), new HashSet<>(ActMyCreation.imagePaths));
        assertEquals(2, c.gridView.getChildCount());
        shadowOf(c.gridView).performItemClick(1);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Since the order is open, the expected width is taken from whichever path sits at index
        // 1.
        int w = BitmapFactory.decodeFile(ActMyCreation.imagePaths.get(1)).getWidth();
        assertEquals(w, width(d.findViewById(R.id.imageView)));
        c.backButton.performClick();
        assertTrue(c.isFinishing());
    }
}
