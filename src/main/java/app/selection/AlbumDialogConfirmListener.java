/*
 * Confirm button handler for an album dialog: it animates the tapped button, dismisses the dialog
 * first, then hands control back to the activity through onDialogConfirmed.
 */
package app.selection;

import android.app.Dialog;
import android.view.View;

import com.privevex.photoart.AlbumeActivity;

public class AlbumDialogConfirmListener implements View.OnClickListener {
    public final AlbumeActivity activity;
    public final Dialog dialog;

    public AlbumDialogConfirmListener(AlbumeActivity albumeActivity, Dialog dialog) {
        this.activity = albumeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(this.activity.clickAnimation);
        this.dialog.dismiss();
        this.activity.onDialogConfirmed();
    }
}
