/*
 * Hides the edit activity's loading view when run, reaching the activity directly rather than
 * through an ad handler as HideAdRunnable does.
 */
package app.selection;

import android.view.View;

import com.privevex.photoart.EditActivity;

public class HideViewRunnable implements Runnable
{
    public final EditActivity activity;

    public HideViewRunnable(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void run()
    {
        EditActivity.getLoadingView(this.activity).setVisibility(View.GONE);
    }
}
