package listener;

import com.privevex.photoart.SplashExit.BackActivity;

import adapters.SplashAdapter;

/**
 * Puts the promo adapter on the exit grid (run on the UI thread).
 */
public class UpdateGridRunnable implements Runnable {
    public final BackActivity activity;
    public final SplashAdapter adapter;

    public UpdateGridRunnable(BackActivity activity, SplashAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // setAdapter touches a view, so this must be posted to the UI thread, not run on the fetch
        // thread.
        activity.gridView.setAdapter(adapter);
    }
}
