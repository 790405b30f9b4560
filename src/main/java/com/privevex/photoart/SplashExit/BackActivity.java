/*
 * Shows a grid of app entries built from JSON kept in a config store, and a star rating dialog on
 * back press. On create, checkTimeAndShow compares the current time with a stored fetch time. It
 * either starts a background fetch task or calls loadExitItems to rebuild the grid from the cached
 * JSON. loadExitItems fills three static lists that are parallel by index, then hands them to an
 * adapter on the UI thread. The static methods at the end give helper classes access to the
 * activity's config store, pending Uri, exitShown flag and time check.
 */
package com.privevex.photoart.SplashExit;

import listener.DialogCloseListener;
import listener.RateClickListener;
import listener.FetchExitDataTask;
import listener.GridItemClickListener;
import listener.ImageSelectListener1;
import listener.ImageSelectListener2;
import listener.ImageSelectListener3;
import listener.ImageSelectListener4;
import listener.ImageSelectListener5;
import listener.UpdateGridRunnable;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.privevex.photoart.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.SplashAdapter;
import config.ConfigStore;

public class BackActivity extends AppCompatActivity {

    public ConfigStore configStore;
    public GridView gridView;

    /**
     * Parallel lists: index i in each holds the icon URL, name and link of one entry. They are
     * static, so every instance shares them.
     */
    public static ArrayList<String> iconUrls = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appLinks = new ArrayList<>();

    /**
     * When true, an empty data array in the cached JSON does not start another fetch.
     */
    public boolean exitShown = false;
    public Uri pendingUri;
    public int hoursSinceExit;

    /**
     * Counts a network that is still connecting as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Formats the current time and parses it back, dropping milliseconds, so both dates use the
     * same second-level precision as the stored string.
     */
    public final void checkTimeAndShow() {
        Calendar now = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentTime = sdf.format(now.getTime());
        String lastFetchTime = configStore.getValue("time_of_get_app_EXIT");

        try {
            Date currentDate = sdf.parse(currentTime);
            Date prevDate = sdf.parse(lastFetchTime);
            // Whole hours, truncated toward zero: stored 10:00:00 and now 16:30:00 give 23400000 /
            // 3600000 = 6, which triggers a fetch.
            hoursSinceExit = (int) ((currentDate.getTime() - prevDate.getTime()) / 3600000);
        } catch (Exception e) {
            e.printStackTrace();
            // If parsing fails, for example when the stored value is not in this pattern, the
            // result is 0, so the cached items are loaded instead of fetching.
            hoursSinceExit = 0;
        }

        // refetch once the cached list is six hours old (or the clock went back) and a network is available
        if ((hoursSinceExit < 0 || hoursSinceExit >= 6) && isNetworkAvailable()) {
            startFetchThread();
        } else {
            loadExitItems();
        }
    }

    /**
     * Uses the same pattern that checkTimeAndShow parses, under the same key.
     */
    public void saveExitTime() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String timeStamp = sdf.format(now.getTime());
        configStore.putValue("time_of_get_app_EXIT", timeStamp);
    }

    /**
     * No stored JSON starts a fetch. A non-empty data array rebuilds the lists and the grid. An
     * empty array fetches only while exitShown is false. Malformed JSON is only logged.
     */
    public final void loadExitItems() {
        String json = configStore.getValue("exit_json");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject root = new JSONObject(json);
                JSONArray data = root.getJSONArray("data");
                if (data.length() > 0) {
                    // Cleared before refilling so repeated loads don't append duplicate entries.
                    iconUrls.clear();
                    appNames.clear();
                    appLinks.clear();

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.getJSONObject(i);

                        // getString throws JSONException if a key is missing, which ends the loop
                        // early: the lists stay partly filled and no new adapter is set.
                        String name = obj.getString("application_name");
                        String link = obj.getString("application_link");
                        String iconPath = obj.getString("icon");

                        System.out.println("photo_name -" + name);
                        System.out.println("photo_link -" + link);
                        System.out.println("photo_icon -" + iconPath);

                        // Icon paths in the JSON are relative and are joined to a fixed base URL.
                        String fullIcon = "http://www.app-catalog.example/images/" + iconPath;

                        iconUrls.add(fullIcon);
                        appNames.add(name);
                        appLinks.add(link);
                    }

                    SplashAdapter adapter = new SplashAdapter(BackActivity.this, appLinks, iconUrls, appNames);
                    // runOnUiThread runs the update at once on the UI thread, or posts it there
                    // from any other thread.
                    runOnUiThread(new UpdateGridRunnable(this, adapter));

                } else {
                    if (!exitShown) {
                        startFetchThread();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            startFetchThread();
        }

        // Set on every call, replacing any earlier listener on the grid.
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    /**
     * Does not call super, so Back opens this dialog instead of finishing the activity.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(BackActivity.this, R.style.warning_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_layout);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.gift_dialog;

        ImageView imgClose = dialog.findViewById(R.id.img_close);
        ImageView imgRate = dialog.findViewById(R.id.img_rate);
        ImageView star1 = dialog.findViewById(R.id.star1);
        ImageView star2 = dialog.findViewById(R.id.star2);
        ImageView star3 = dialog.findViewById(R.id.star3);
        ImageView star4 = dialog.findViewById(R.id.star4);
        ImageView star5 = dialog.findViewById(R.id.star5);

        // Each star's listener receives the clicked star first, then the other four.
        star1.setOnClickListener(new ImageSelectListener1(this, star1, star2, star3, star4, star5));
        star2.setOnClickListener(new ImageSelectListener2(this, star2, star1, star3, star4, star5));
        star3.setOnClickListener(new ImageSelectListener3(this, star3, star1, star2, star4, star5));
        star4.setOnClickListener(new ImageSelectListener4(this, star4, star1, star2, star3, star5));
        star5.setOnClickListener(new ImageSelectListener5(this, star5, star1, star2, star4, star3));

        imgRate.setOnClickListener(new RateClickListener(this, dialog));
        imgClose.setOnClickListener(new DialogCloseListener(this, dialog));

        dialog.show();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must be set before checkTimeAndShow, which reads the stored time and JSON through it.
        configStore = ConfigStore.getInstance(this);

        getIntent().hasExtra("fromNotification");

        // The grid is looked up before checkTimeAndShow, since loadExitItems attaches its click
        // listener.
        gridView = findViewById(R.id.gv_ad_exit);
        checkTimeAndShow();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void startFetchThread() {
        // Each call starts a new plain thread running the fetch task.
        new Thread(new FetchExitDataTask(this)).start();
    }

    /**
     * Static accessors take the activity explicitly; the setters return the value they just
     * stored.
     */
    public static ConfigStore getConfigStore(BackActivity activity) {
        return activity.configStore;
    }

    public static Uri setPendingUri(BackActivity activity, Uri uri) {
        activity.pendingUri = uri;
        return activity.pendingUri;
    }

    public static boolean setExitShown(BackActivity activity, boolean shown) {
        activity.exitShown = shown;
        return activity.exitShown;
    }

    public static void checkTimeAndShow(BackActivity activity) {
        activity.checkTimeAndShow();
    }

    public static Uri getPendingUri(BackActivity activity) {
        return activity.pendingUri;
    }
}
