/*
 * Runnable that clears the splash activity's exitPressed flag when run, so a later back press
 * counts as a first one again.
 */
package callbacks;

import com.privevex.photoart.SplashExit.StartActivity;

/**
 * Ends the splash screen's double-back window.
 */
public class SplashBackReset implements Runnable {
    public final StartActivity activity;

    public SplashBackReset(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPressed = false;
    }
}
