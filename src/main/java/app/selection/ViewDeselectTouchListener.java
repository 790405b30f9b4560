/*
 * Touching this view ends editing. It locks the text sticker view and takes the current edit view
 * and the shared selected sticker out of edit mode.
 */
package app.selection;

import android.view.MotionEvent;
import android.view.View;

import com.privevex.photoart.MainEditActivity;

public class ViewDeselectTouchListener implements View.OnTouchListener {
    public final MainEditActivity activity;
    public ViewDeselectTouchListener(MainEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.textStickerView.setLocked(true);
        if (MainEditActivity.getCurrentEditView(activity) != null) {
            MainEditActivity.getCurrentEditView(activity).setInEdit(false); }

        if (MainEditActivity.selectedSticker != null) {
            MainEditActivity.selectedSticker.setInEdit(false);
        }
        // Returning false lets the touch continue to other handlers instead of consuming it.
        return false;
    }
}
