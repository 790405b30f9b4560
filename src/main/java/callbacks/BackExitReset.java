/*
 * Runnable that clears the home activity's exitPressed flag when run, so a later back press counts
 * as a first one again.
 */
package callbacks;

import com.privevex.photoart.SplashExit.MainActivity;

/**
 * Ends the home screen's double-back window.
 */
public class BackExitReset implements Runnable {
    public final MainActivity activity;

    public BackExitReset(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPressed = false;
    }
}
