/*
 * Hides the edit activity's loading view when run; InterstitialAdHandler posts it with a
 * two-second delay after an ad error.
 */
package app.selection;

import android.view.View;

import com.privevex.photoart.EditActivity;

public class HideAdRunnable implements Runnable
{
    public final InterstitialAdHandler listener;

    public HideAdRunnable(InterstitialAdHandler listener) {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        EditActivity.getLoadingView(this.listener.activity).setVisibility(View.GONE);
    }
}
