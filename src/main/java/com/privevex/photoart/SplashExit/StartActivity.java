/*
 * Splash screen that requests missing runtime permissions and starts a remote config fetch the
 * first time it runs with a connection. It fills a grid of promoted apps from the splash1_json
 * value in ConfigStore. checkTimeAndShow uses the stored JSON when it was fetched under six hours
 * ago or the device is offline; otherwise it starts SplashFetchTask on a new thread.
 * loadSplashItems parses that JSON into four static lists, which MainActivity reads for its promo
 * banner, and hands a SplashAdapter to SplashUiUpdate on the UI thread. Tapping the splash image
 * opens MainActivity.
 */
package com.privevex.photoart.SplashExit;

import callbacks.SplashFetchTask;
import callbacks.SplashUiUpdate;
import callbacks.SplashItemClick;
import callbacks.SplashBackReset;

import adapters.SplashAdapter;

import config.ConfigFetchTask;
import config.ConfigStore;

import data.AppData;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.internal.settings.AdInternalSettings;
import com.privevex.photoart.R;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Whole hours since the stored splash time, truncated. It is 0 when either time fails to
     * parse.
     */
    public int hoursElapsed = 0;
    public GridView gridView;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public int launchCount = 0;
    public long elapsedMillis = 0;
    /**
     * Stored gm flag: empty before the first run, "0" until the config fetch has been started,
     * then "1".
     */
    public String gmValue;
    public ConfigStore configStore;
    public Uri selectedUri;

    public ImageView splashImage;
    /**
     * loadSplashItems fills these four lists together, one entry per promoted app at matching
     * indices. They are static so MainActivity can read them directly.
     */
    public static ArrayList<String> adIconUrls = new ArrayList<>();
    public static ArrayList<String> adTitles = new ArrayList<>();
    public static ArrayList<String> adLinks = new ArrayList<>();
    public static ArrayList<String> adBannerUrls = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // Uses the same rules as MainActivity's back handling, posting SplashBackReset after 2000
        // ms instead.
        if (TextUtils.isEmpty(configStore.getValue("exit_json"))) {

            if (!isNetworkAvailable()){
                if (exitPressed) {
                    super.onBackPressed();
                } else {
                    exitPressed = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new SplashBackReset(this), 2000);
                }
            }else{
                startActivity(new Intent(this, BackActivity.class));
                finish();
            }


        } else {
            startActivity(new Intent(this, BackActivity.class));
            finish();

        }
    }

    public boolean exitPressed = false;
    public boolean fetchStarted = false;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.splash_image) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
    public static ConfigStore getConfigStore(StartActivity startActivity) {
        return startActivity.configStore;
    }

    /**
     * Reruns the age check for callers outside this class.
     */
    public static void refreshSplash(StartActivity startActivity) {
        startActivity.checkTimeAndShow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runtime permissions apply only from API 23. Each missing one is collected, and all are
        // asked for in a single request with code 124.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionLabels = new ArrayList<>();
            List<String> missingPermissions = new ArrayList<>();

            // Every ungranted permission is added to missingPermissions, even when the labels list
            // is left unchanged.
            if (!checkPermission(missingPermissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionLabels.add("Read Storage");
            }

            if (!checkPermission(missingPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionLabels.add("Read Storage");

            }


            if (!checkPermission(missingPermissions, Manifest.permission.READ_CONTACTS)) {
                permissionLabels.add("Telephony");
            }
            if (!checkPermission(missingPermissions, Manifest.permission.CALL_PHONE)) {
                permissionLabels.add("Telephony");
            }

            if (!checkPermission(missingPermissions, Manifest.permission.RECORD_AUDIO)) {
                permissionLabels.add("RECORD_AUDIO");
            }
            if (!checkPermission(missingPermissions, Manifest.permission.CAMERA)) {
                permissionLabels.add("camera");
            }


            if (missingPermissions.size() > 0) {
                requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 124);
            }
        }

        // The preferences file is named after the package.
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        gmValue = prefs.getString("gm", "");
        // On first run the empty flag becomes "0". It is committed synchronously and read back so
        // gmValue matches what is stored.
        if (launchCount == 0 && gmValue.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            editor.commit();
            gmValue = prefs.getString("gm", "");
        }

        if (isNetworkAvailable()) {
            try {
                // The flag becomes "1" as soon as ConfigFetchTask is started, not when it
                // finishes. An offline launch leaves it at "0", so a later online launch still
                // starts the fetch.
                if (gmValue.equals("0")) {
                    new ConfigFetchTask(getApplicationContext()).execute(getString(R.string.m_url));
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception e) {
            }
        }
        // configStore must be set before checkTimeAndShow, which reads the last fetch time from
        // it.
        configStore = ConfigStore.getInstance(this);
        gridView = findViewById(R.id.start_grid_view);
        splashImage = findViewById(R.id.splash_image);
        splashImage.setOnClickListener(this);
        checkTimeAndShow();


        AdInternalSettings.addTestDevice("YOUR_START_TEST_DEVICE_HASH");

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    public final void checkTimeAndShow() {
        Calendar cal = Calendar.getInstance();
        // Now is formatted with the same pattern the saved time uses and both are parsed back, so
        // the two are compared at second precision. For example, a saved time 7 h 30 min ago gives
        // 27000000 ms, which is 7 hours and starts a fetch.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentDateTime = dateFormat.format(cal.getTime());

        String lastFetchTime = configStore.getValue("time_of_get_app_splash");

        try {
            Date date1 = dateFormat.parse(currentDateTime);
            Date date2 = dateFormat.parse(lastFetchTime);

            elapsedMillis = date1.getTime() - date2.getTime();
            hoursElapsed = (int) (elapsedMillis / (1000 * 60 * 60));

        } catch (Exception e) {
            e.printStackTrace();
            hoursElapsed = 0;
        }

        // && binds tighter than ||. Stored data is used when 0 to 5 whole hours have passed or
        // when offline. A negative difference, such as a saved time ahead of the clock, or 6 or
        // more hours starts a fetch.
        if (hoursElapsed >= 0 && hoursElapsed < 6 || (!isNetworkAvailable())) {
            loadSplashItems();
        } else {
            startFetchThread();
        }
    }

    public void saveSplashTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentDateTime = dateFormat.format(cal.getTime());
        // Stores the time that checkTimeAndShow measures against, in the pattern it parses.
        configStore.putValue("time_of_get_app_splash", currentDateTime);
    }

    public final void loadSplashItems() {
        String splashJson = configStore.getValue("splash1_json");
        if (!TextUtils.isEmpty(splashJson)) {
            try {
                JSONObject jsonObject = new JSONObject(splashJson);
                // ac_link and privacy_link overwrite the AppData values only when present and
                // non-empty, since optString returns an empty string for a missing key.
                if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link")))
                {
                    AppData.acLink = jsonObject.optString("ac_link");
                }


                if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link")))
                {
                    AppData.privacyLink = jsonObject.optString("privacy_link");
                }

                // getJSONArray throws when data is absent. The catch below only logs it, and the
                // grid listener is still attached.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    // The lists are cleared only when there are new items, so an empty array keeps
                    // the previous entries.
                    adIconUrls.clear();
                    adTitles.clear();
                    adLinks.clear();
                    adBannerUrls.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        // Each item needs all four keys. getString throws on a missing one,
                        // leaving the lists filled only up to the previous item.
                        String appName = jsonObj.getString("application_name");
                        String appLink = jsonObj.getString("application_link");
                        String appIcon = jsonObj.getString("icon");
                        String appBanner = jsonObj.getString("banner");


                        System.out.println("photo_name -"+appName);
                        System.out.println("photo_link -"+appLink);
                        System.out.println("photo_icon -"+appIcon);

                        // Icon and banner file names are turned into full URLs under the same
                        // image path.
                        adIconUrls.add("http://www.promo-images.example/webix/images/" + appIcon);
                        adTitles.add(appName);
                        adLinks.add(appLink);
                        adBannerUrls.add("http://www.promo-images.example/webix/images/" + appBanner);



                    }


                        // The adapter gets links, icons and titles; banner URLs are used only by
                        // MainActivity.
                        SplashAdapter splashAdapter = new SplashAdapter(StartActivity.this, adLinks,adIconUrls,adTitles);
                        runOnUiThread(new SplashUiUpdate(this, splashAdapter));

                }  else {
                    if (!fetchStarted) {
                        startFetchThread();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            startFetchThread();

        }
        // The grid's item listener is attached on every path, including after a parse error or a
        // fetch start.
        gridView.setOnItemClickListener(new SplashItemClick(this));
    }



    /**
     * Adds an ungranted permission to the list and returns false only when no rationale should be
     * shown. Granted permissions, and ungranted ones with a rationale, return true.
     */
    public final boolean checkPermission(List<String> missingPermissions, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }


    public final void startFetchThread() {
        // Each call starts a new background thread running SplashFetchTask with this activity.
        new Thread(new SplashFetchTask(this)).start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
