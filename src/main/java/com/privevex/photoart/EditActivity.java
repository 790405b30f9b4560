/*
 * Filter screen. It takes the picture URI from the intent extra "image" and decodes it on a worker
 * thread through LoadBitmapRunnable, behind a progress dialog. applyBitmap puts a bitmap into the
 * GPUImageView and posts the dialog dismissal to the UI thread. The filters list holds one entry
 * per thumbnail, and ApplyFilterTask can reload the file and set a filter on the view. Next copies
 * the filtered bitmap into AppData and opens MainEditActivity. An interstitial loads on create and
 * is destroyed with the activity.
 */
package com.privevex.photoart;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import java.util.ArrayList;
import java.util.List;

import app.selection.DismissDialogRunnable;
import app.selection.EditSeekListener;
import app.selection.HideViewRunnable;
import app.selection.ImageGridAdapter;
import app.selection.InterstitialAdHandler;
import app.selection.ItemClickHandler;
import app.selection.LoadBitmapRunnable;
import app.selection.ResourceIds;
import colorfilter.ColorFilters;
import data.AppData;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import widget.ImageListView;

/**
 * Art filters: shows the cropped picture and applies the filter of the tapped thumbnail; Next
 * hands the filtered picture to the editor.
 */
public class EditActivity extends AppCompatActivity implements View.OnClickListener {
    public Uri imageUri;
    public String imagePath = "";
    public ProgressDialog loadingDialog;
    public View loadingView;
    public InterstitialAd interstitialAd;
    public Bitmap currentBitmap;
    public GPUImageView gpuImageView;
    public List<ColorFilter> filters = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // The extra must be present, because Uri.parse throws on null.
        imageUri = Uri.parse(getIntent().getStringExtra("image"));
        // Only file URIs yield a usable path. For any other scheme imagePath stays empty, which
        // ApplyFilterTask treats as no file to reload.
        if ("file".equals(imageUri.getScheme())) {
            imagePath = imageUri.getPath();
        }
        gpuImageView = findViewById(R.id.gpu_image_view);
        loadingView = findViewById(R.id.loading_view);
        new Handler().postDelayed(new HideViewRunnable(this), 3000);
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_id));
        interstitialAd.setAdListener(new InterstitialAdHandler(this));
        interstitialAd.loadAd();

        // ProgressDialog.show creates and displays the dialog at once. The decode runs on its own
        // thread so the UI thread stays responsive.
        loadingDialog = ProgressDialog.show(this, "", "Loading...");
        new Thread(new LoadBitmapRunnable(this)).start();

        // One filter per thumbnail, each with its own hue and saturation.
        for (int i = 0; i < ResourceIds.thumbnailResIds.length; i++) {
            // Saturation cycles through -30, -10, 10 and 30 by i mod 4, and hue steps evenly
            // around the circle. With 12 thumbnails, i = 5 gives saturation -10 and hue 5×360/12 =
            // 150 degrees. Integer division truncates, so counts that do not divide 360 give
            // uneven steps.
            filters.add(ColorFilters.adjustColor(0, 0, (i % 4) * 20 - 30, i * 360 / ResourceIds.thumbnailResIds.length));
        }
        ImageListView filterList = findViewById(R.id.filter_list);
        filterList.setAdapter(new ImageGridAdapter(this, ResourceIds.thumbnailResIds));
        filterList.setOnItemClickListener(new ItemClickHandler(this));
        ((DiscreteSeekBar) findViewById(R.id.edit_seek_bar)).setOnProgressChangeListener(new EditSeekListener(this));
        findViewById(R.id.next_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Takes the bitmap with the current filter applied from GPUImage. The editor reads it from
        // AppData, not from the intent.
        AppData.resultBitmap = gpuImageView.getGPUImage().getBitmapWithFilterApplied();
        startActivity(new Intent(this, MainEditActivity.class));
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy runs.
        interstitialAd.destroy();
        super.onDestroy();
    }

    /** Scales the picture down so that its longer side is at most 1024 pixels. */
    public Bitmap prepareBitmap(Bitmap bitmap) {
        // A 4000×3000 picture gives a scale of 0.256 and becomes 1024×768. A picture whose longer
        // side is 1024 or less comes back as the same object.
        float scale = 1024f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        // The final true turns on bilinear filtering for a smoother downscale.
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    public void applyBitmap(Bitmap bitmap) {
        gpuImageView.setImage(bitmap);
        // The dismissal is posted with runOnUiThread, so applyBitmap can be called from the
        // loading thread.
        runOnUiThread(new DismissDialogRunnable(this));
    }

    public static View getLoadingView(EditActivity activity) {
        return activity.loadingView;
    }

    public static InterstitialAd getInterstitialAd(EditActivity activity) {
        return activity.interstitialAd;
    }

    /** Loads the picture from its file, when it has one, and shows it with the filter. */
    public class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {
        public final String path;
        public final GPUImageView view;
        public final ColorFilter filter;

        public ApplyFilterTask(String path, GPUImageView view, ColorFilter filter) {
            this.path = path;
            this.view = view;
            this.filter = filter;
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            // An empty path skips decoding and keeps the view's current picture. Otherwise the
            // file is decoded and scaled to at most 1024 pixels on the background thread.
            return path.equals("") ? null : prepareBitmap(BitmapFactory.decodeFile(path));
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                view.setImage(bitmap);
            }
            // Runs on the UI thread, and the filter is set whether or not a new bitmap arrived, so
            // a tap with no file path still changes the look.
            view.setFilter(filter);
        }
    }
}
