package listener;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.privevex.photoart.SplashExit.BackActivity;

import callbacks.PromoClickListener;

/**
 * The rate button: closes the dialog, opens the store page if a high rating chose it, and exits.
 */
public class RateClickListener implements View.OnClickListener {
    public final BackActivity activity;
    public final Dialog dialog;

    public RateClickListener(BackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // StarSelectListener sets this to null for fewer than 4 stars. In that case only the exit
        // happens.
        Uri uri = BackActivity.getPendingUri(activity);
        if (uri != null) {
            PromoClickListener.open(activity, uri);
        }
        // Reached on every path, so tapping rate always exits.
        activity.finish();
    }
}
