/*
 * Click listener that starts the home activity from the share screen and then finishes the share
 * screen.
 */
package app.selection;

import android.content.Intent;
import android.view.View;

import com.privevex.photoart.ActShareImage;
import com.privevex.photoart.SplashExit.MainActivity;

/**
 * Goes from the share screen back to the home screen.
 */
public class OpenMainClickListener implements View.OnClickListener {
    public final ActShareImage activity;

    public OpenMainClickListener(ActShareImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing removes the share screen from the back stack, so pressing back on the home
        // screen does not reopen it.
        activity.finish();
    }
}
