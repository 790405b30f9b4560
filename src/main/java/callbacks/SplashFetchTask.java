/*
 * Runnable for a background thread. It downloads the config JSON from the address in m_url and
 * stores its splash1_json entry. Then it records the fetch time, marks the fetch as started and
 * asks StartActivity to rebuild the grid.
 */
package callbacks;

import android.util.Log;

import com.privevex.photoart.R;
import com.privevex.photoart.SplashExit.StartActivity;

import org.json.JSONObject;

import config.ConfigFetchTask;

/**
 * Fetches the splash promo list, stores it and refreshes the splash grid; a failure only logs.
 */
public class SplashFetchTask implements Runnable {
    public final StartActivity activity;

    public SplashFetchTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // This is a blocking fetch. Any network, parse or missing-key error skips every later
            // step, so nothing is stored or refreshed.
            JSONObject root = new JSONObject(ConfigFetchTask.get(activity.getString(R.string.m_url)));
            StartActivity.getConfigStore(activity).putValue("splash1_json", root.get("splash1_json").toString());
            activity.saveSplashTime();
            activity.fetchStarted = true;
            StartActivity.refreshSplash(activity);
        } catch (Exception e) {
            Log.e("SplashFetchTask", "fetch failed", e);
        }
    }
}
