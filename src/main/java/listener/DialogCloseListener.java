/*
 * Handles the close tap by dismissing the dialog and then finishing the BackActivity it was given,
 * with no rating or link step.
 */
package listener;

import android.app.Dialog;
import android.view.View;

import com.privevex.photoart.SplashExit.BackActivity;

/**
 * The close button: closes the dialog and exits.
 */
public class DialogCloseListener implements View.OnClickListener {
    public final BackActivity activity;
    public final Dialog dialog;

    public DialogCloseListener(BackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
