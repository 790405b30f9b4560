/*
 * Click listener that passes a tap straight to the creations activity's own back handling, so the
 * button acts like the system back key there.
 */
package app.selection;

import android.view.View;

import com.privevex.photoart.ActMyCreation;

/**
 * The creations screen's back button.
 */
public class BackClickListener implements View.OnClickListener {
    public final ActMyCreation activity;

    public BackClickListener(ActMyCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
