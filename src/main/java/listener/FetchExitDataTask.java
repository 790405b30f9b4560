/*
 * Runs the exit promo fetch on whichever thread calls run, since get blocks on the network. It
 * stores only the exit_json member as text, then records the fetch time, marks the exit data shown
 * and calls checkTimeAndShow.
 */
package listener;

import android.util.Log;

import com.privevex.photoart.R;
import com.privevex.photoart.SplashExit.BackActivity;

import org.json.JSONObject;

import config.ConfigFetchTask;

/**
 * Fetches the exit promo list, stores it and reloads the exit grid; a failure only logs.
 */
public class FetchExitDataTask implements Runnable {
    public final BackActivity activity;

    public FetchExitDataTask(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            JSONObject root = new JSONObject(ConfigFetchTask.get(activity.getString(R.string.m_url)));
            // A missing exit_json member throws here, before anything is stored.
            BackActivity.getConfigStore(activity).putValue("exit_json", root.get("exit_json").toString());
            activity.saveExitTime();
            BackActivity.setExitShown(activity, true);
            BackActivity.checkTimeAndShow(activity);
        } catch (Exception e) {
            Log.e("FetchExitDataTask", "fetch failed", e);
        }
    }
}
