/*
 * Cancel button handler for an album dialog that only animates the tapped button and dismisses the
 * dialog, leaving the activity's state unchanged.
 */
package app.selection;

import android.app.Dialog;
import android.view.View;

import com.privevex.photoart.AlbumeActivity;

public class AlbumDialogDismissListener implements View.OnClickListener {
    public final AlbumeActivity activity;
    public final Dialog dialog;

    public AlbumDialogDismissListener(AlbumeActivity albumeActivity, Dialog dialog) {
        this.activity = albumeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(this.activity.clickAnimation);
        this.dialog.dismiss();
    }
}
