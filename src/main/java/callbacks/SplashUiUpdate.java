package callbacks;

import com.privevex.photoart.SplashExit.StartActivity;

import adapters.SplashAdapter;

/**
 * Puts the promo adapter on the splash grid (run on the UI thread).
 */
public class SplashUiUpdate implements Runnable {
    public final StartActivity activity;
    public final SplashAdapter adapter;

    public SplashUiUpdate(StartActivity activity, SplashAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Views may only be changed on the UI thread, so this runnable is posted there instead of
        // being called from the fetch.
        activity.gridView.setAdapter(adapter);
    }
}
