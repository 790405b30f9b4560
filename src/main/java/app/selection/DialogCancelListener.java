/*
 * Click handler that cancels the dialog it was built with. Cancelling runs the dialog's cancel
 * path rather than a plain dismiss.
 */
package app.selection;

import android.app.Dialog;
import android.view.View;

import com.privevex.photoart.MainEditActivity;

public class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public DialogCancelListener(MainEditActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
