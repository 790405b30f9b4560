/*
 * Puts the activity's stored original bitmap back into the editor image and hides the reset
 * control.
 */
package app.selection;

import android.view.View;

import com.privevex.photoart.MainEditActivity;

public class ResetImageClickListener implements View.OnClickListener {
    public final MainEditActivity activity;
    public ResetImageClickListener(MainEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.editImageView.setImageBitmap(activity.originalBitmap);
        activity.resetView.setVisibility(View.GONE);
    }
}
