/*
 * Robolectric tests that drive the filter screen and the main editor through their real views and
 * check pixels, progress, sticker state, saved files and started intents. The static state,
 * AppData.resultBitmap and MainEditActivity.selectedSticker, is reset before each test, and
 * helpers advance the paused main looper, poll for late results and dispatch touches.
 */
package com.privevex.photoart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import app.selection.*;
import colorfilter.ColorFilters;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import data.AppData;

/** Art filters, the editor's sliders, stickers and text, and save and share. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorTest.Media.class)
public class EditorTest {
    /**
     * A solid test colour; a pixel that differs from it shows that a filter or an overlay took
     * effect.
     */
    static int C = Color.rgb(200, 80, 40);

    /** Robolectric's getBitmap is a blank 100x100; read the file. */
    @Implements(MediaStore.Images.Media.class)
    public static class Media {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver r, Uri u) {
            // Decodes the URI's path as a file, which works for the file URIs that art() passes.
            return BitmapFactory.decodeFile(u.getPath());
        }
    }

    @Before
    public void reset() {
        MainEditActivity.selectedSticker = null;
        // Each test starts with a 60x40 result bitmap of colour C.
        AppData.resultBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        AppData.resultBitmap.eraseColor(C);
    }

    static void idle() {
        idle(0);
    }

    static void idle(int ms) {
        // Advances the main looper's clock by ms and runs every task due by then; idle() runs only
        // what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void until(BooleanSupplier s) throws Exception {
        // Polls up to 200 times with 50 ms sleeps, about 10 s, running main-thread tasks after
        // each sleep; the assert fails if the condition never holds.
        for (int i = 0; i < 200 && !s.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(s.getAsBoolean());
    }

    static Bitmap bmp(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static EditActivity art() throws Exception {
        // A 2048x1024 picture of colour C is saved in the cache and passed by file URI; the screen
        // is returned once its loading dialog has closed.
        Bitmap pic = Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888);
        pic.eraseColor(C);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            pic.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        Intent in = new Intent().putExtra("image", Uri.fromFile(f).toString());
        EditActivity a = Robolectric.buildActivity(EditActivity.class, in).setup().get();
        until(() -> !a.loadingDialog.isShowing());
        return a;
    }

    static MainEditActivity editor() {
        MainEditActivity a = Robolectric.buildActivity(MainEditActivity.class).setup().get();
        idle();
        return a;
    }

    static StickerView pick(MainEditActivity a, int pos) {
        a.findViewById(R.id.sticker_btn).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        GridView g = d.findViewById(R.id.sticker_grid);
        // performItemClick needs a view, so one is built from the adapter; the id passed equals
        // the position.
        g.performItemClick(g.getAdapter().getView(pos, null, g), pos, pos);
        assertFalse(d.isShowing());
        idle();
        return MainEditActivity.selectedSticker;
    }

    @Test
    public void artFiltersLoadApplyAndGoNext() throws Exception {
        EditActivity a = art();
        ImageView g = a.gpuImageView;
        // The 2048-wide input is shown 1024 wide, half its size.
        assertEquals(1024, bmp(g).getWidth());
        assertEquals(C, bmp(g).getPixel(1, 1));
        LinearLayout row = ((widget.ImageListView) a.findViewById(R.id.filter_list)).row;
        // One thumbnail per filter, 63 in all.
        assertEquals(63, row.getChildCount());
        row.getChildAt(0).performClick();
        // The filter result arrives later, so the test polls until the corner pixel changes.
        until(() -> bmp(g).getPixel(1, 1) != C);
        int first = bmp(g).getPixel(1, 1);
        row.getChildAt(20).performClick();
        until(() -> bmp(g).getPixel(1, 1) != first);
        a.findViewById(R.id.next_btn).performClick();
        assertEquals(MainEditActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Next starts the main editor and copies the shown result into AppData.resultBitmap.
        assertEquals(bmp(g).getPixel(1, 1), AppData.resultBitmap.getPixel(1, 1));
    }

    @Test
    public void loadingOverlayHidesOnLoadTwoSecondsAfterFailureOrAfterItsDelay() throws Exception {
        EditActivity a = art();
        View v = a.loadingView;
        InterstitialAd ad = EditActivity.getInterstitialAd(a);
        assertEquals(View.GONE, v.getVisibility());
        assertFalse(ad.isAdLoaded());
        // The ad's listener is the activity's handler, called directly here to simulate ad events.
        InterstitialAdHandler h = (InterstitialAdHandler) ad.listener;
        v.setVisibility(View.VISIBLE);
        h.onAdLoaded(ad);
        // A load event alone leaves the overlay shown.
        assertEquals(View.VISIBLE, v.getVisibility());
        h.onError(ad, new AdError(1, "x"));
        // After an error the overlay hides 2000 ms later: it is still shown at 1900 ms and gone at
        // 2100 ms.
        idle(1900);
        assertEquals(View.VISIBLE, v.getVisibility());
        idle(200);
        assertEquals(View.GONE, v.getVisibility());
        v.setVisibility(View.VISIBLE);
        // Shown again, the overlay hides by itself within a further 1000 ms.
        idle(1000);
        assertEquals(View.GONE, v.getVisibility());
    }

    @Test
    public void slidersFilterTheirImagesKeepProgressAndResetRestores() {
        MainEditActivity a = editor();
        // Each case is a bar, the view it tints, a progress and the expected filter; hue 50 maps
        // to 0, and for the color, main and second bars the argument is progress minus 50 (90 to
        // 40, 10 to -40, 75 to 25).
        Object[][] cases = {
                {a.hueSeekBar, a.editImageView, 80, ColorFilters.adjustColor(70, 0, 1, 1)},
                {a.hueSeekBar, a.editImageView, 50, ColorFilters.adjustColor(0, 0, 1, 1)},
                {a.findViewById(R.id.contrast_seek_bar), a.editImageView, 20, ColorFilters.adjustColor(-40, 0, 1, 1)},
                {a.colorSeekBar, a.editImageView, 90, ColorFilters.adjustColor(0, 0, 40, 1)},
                {a.mainSeekBar, a.previewImage, 10, ColorFilters.adjustColor(0, 0, 1, -40)},
                {a.secondSeekBar, a.previewImage, 75, ColorFilters.adjustColor(0, 25, 1, 1)}};
        for (Object[] c : cases) {
            ((SeekBar) c[0]).setProgress((Integer) c[2]);
            // Compares what PartsTest.filtered yields for colour C under each filter, not the
            // filter objects.
            assertEquals(PartsTest.filtered(C, (ColorFilter) c[3]), PartsTest.filtered(C, ((ImageView) c[1]).getColorFilter()));
        }
        SeekBar[] bars = {a.hueSeekBar, a.colorSeekBar, a.mainSeekBar, a.secondSeekBar};
        for (SeekBar b : bars) {
            // The same press at x 160 and release at x 300 is sent to each bar.
            touch(b, MotionEvent.ACTION_DOWN, 160, 5);
            touch(b, MotionEvent.ACTION_UP, 300, 5);
        }
        int p = a.mainSeekBar.getProgress();
        assertTrue(p > 80);
        // Each bar's saved progress must equal the main bar's after the same gesture.
        assertArrayEquals(new int[]{p, p, p, p}, new int[]{a.hueProgress, a.colorProgress, a.mainProgress, a.secondProgress});
        a.resetView.performClick();
        // Reset puts back the very same original bitmap object and hides its own button.
        assertSame(a.originalBitmap, bmp(a.editImageView));
        assertEquals(View.GONE, a.resetView.getVisibility());
    }

    @Test
    public void stickersArePickedDraggedAndDeselected() {
        MainEditActivity a = editor();
        a.findViewById(R.id.sticker_btn).performClick();
        GridView g = ShadowDialog.getLatestDialog().findViewById(R.id.sticker_grid);
        String[] names = {"People", "Love", "Light", "Food", "Nature", "Game"};
        int[] at = {0, 55, 75, 100, 125, 145};
        for (int i = 0; i < 6; i++) {
            TextView t = g.getAdapter().getView(at[i], null, g).findViewById(R.id.LL_CATEGORY_LABEL);
            assertEquals(names[i], t.getText().toString());
        }
        ShadowDialog.getLatestDialog().dismiss();
        // Picking a second sticker adds it above the first and takes the first out of edit mode.
        StickerView s1 = pick(a, 10), s = pick(a, 60);
        assertSame(s, a.stickerContainer.getChildAt(1));
        assertEquals(s.getDrawable().getIntrinsicWidth(), s.pictureRect().width(), 0.1);
        assertFalse(s1.inEdit);
        FrameLayout fr = a.editorLayout;
        float x = fr.getWidth() / 2f, y = fr.getHeight() / 2f;
        // A press at the editor centre and then a move of (30, 40) shift the top sticker by
        // exactly that amount.
        touch(fr, MotionEvent.ACTION_DOWN, x, y);
        touch(fr, MotionEvent.ACTION_MOVE, x + 30, y + 40);
        assertEquals(30, s.getTranslationX(), 0.1);
        assertEquals(40, s.getTranslationY(), 0.1);
        // With s moved away, a new press at the centre hits s1 and makes it the sticker in edit.
        touch(fr, MotionEvent.ACTION_DOWN, x, y);
        assertTrue(s1.inEdit);
        assertFalse(s.inEdit);
        // A press near the corner hits no sticker: both leave edit mode and the text layer locks.
        touch(fr, MotionEvent.ACTION_DOWN, 3, 3);
        assertFalse(s1.inEdit || s.inEdit);
        assertTrue(a.textStickerView.locked);
        touch(fr, MotionEvent.ACTION_DOWN, x + 30, y + 40);
        touch(a.previewImage, MotionEvent.ACTION_DOWN, 3, 3);
        assertFalse(s.inEdit);
    }

    @Test
    public void textOkPutsTextCancelLeavesIt() {
        MainEditActivity a = editor();
        a.findViewById(R.id.text_btn).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        sticker.TextSticker t = a.textStickerView.getCurrentSticker();
        float w = t.bounds.width();
        ((EditText) d.findViewById(R.id.text_input)).setText("Hello world");
        d.findViewById(R.id.text_ok).performClick();
        assertEquals("Hello world", t.text);
        // Longer text re-measures to wider bounds.
        assertTrue(t.bounds.width() > w);
        assertFalse(d.isShowing());
        a.findViewById(R.id.text_btn).performClick();
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.text_input)).setText("Bye");
        d.findViewById(R.id.text_cancel).performClick();
        // Cancel keeps the default text.
        assertEquals("Text", a.textStickerView.getCurrentSticker().text);
        assertFalse(d.isShowing());
        MainEditActivity b = editor();
        // On a fresh editor with no text added, confirming an empty input stores no text and adds
        // no sticker; the dialog passed is the one already dismissed.
        new StickerTextConfirmListener(b, new EditText(b), d).onClick(null);
        assertNull(b.stickerText);
        assertTrue(b.textStickerView.stickers.isEmpty());
    }

    @Test
    public void shareSavesTheFrameWithStickersAndShowsIt() {
        MainEditActivity a = editor();
        pick(a, 60);
        a.findViewById(R.id.text_btn).performClick();
        android.graphics.RectF t = a.textStickerView.getCurrentSticker().bounds;
        a.findViewById(R.id.save_btn).performClick();
        File f = new File(AppData.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppData.folderName), f.getParentFile());
        Bitmap s = BitmapFactory.decodeFile(f.getPath());
        assertEquals(a.editorLayout.getWidth(), s.getWidth());
        assertEquals(a.editorLayout.getHeight(), s.getHeight());
        // Near the corner the red of C remains, and at the text's top-left corner the green of C
        // remains; at the centre, blue above 80 where C has 40 shows something drawn over the
        // picture.
        assertEquals(Color.red(C), Color.red(s.getPixel(2, 2)), 8);
        assertEquals(Color.green(C), Color.green(s.getPixel((int) t.left, (int) t.top)), 8);
        assertTrue(Color.blue(s.getPixel(s.getWidth() / 2, s.getHeight() / 2)) > 80);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(f.getPath()));
        Intent i = shadowOf(a).getNextStartedActivity();
        ActShareImage sh = Robolectric.buildActivity(ActShareImage.class, i).setup().get();
        // The share screen previews AppData.resultBitmap itself, not the decoded file.
        assertSame(AppData.resultBitmap, bmp(sh.previewImage));
    }
}
