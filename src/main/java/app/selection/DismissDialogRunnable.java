/*
 * Closes the edit activity's loading dialog when run, so the dismissal can be queued as a task.
 */
package app.selection;

import com.privevex.photoart.EditActivity;

public class DismissDialogRunnable implements Runnable {
    public final EditActivity activity;

    public DismissDialogRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadingDialog.dismiss();
    }
}
