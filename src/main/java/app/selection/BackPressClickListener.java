/*
 * Forwards a button tap to the editor activity's back-press handling, so the tap acts like the
 * system back key.
 */
package app.selection;

import android.view.View;

import com.privevex.photoart.MainEditActivity;

public class BackPressClickListener implements View.OnClickListener {
    public final MainEditActivity activity;
    public BackPressClickListener(MainEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
