/*
 * Touching the preview ends all editing. It locks the text sticker view and takes the current edit
 * view and the shared selected sticker out of edit mode.
 */
package app.selection;

import android.view.MotionEvent;
import android.view.View;

import com.privevex.photoart.MainEditActivity;

public class PreviewDeselectTouchListener implements View.OnTouchListener {
    public final MainEditActivity activity;
    public PreviewDeselectTouchListener(MainEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.textStickerView.setLocked(true);
        // Both edit targets may be null when nothing is selected, so each is checked first.
        if (MainEditActivity.getCurrentEditView(activity) != null) {
            MainEditActivity.getCurrentEditView(activity).setInEdit(false);
        }

        if (MainEditActivity.selectedSticker != null) {
            MainEditActivity.selectedSticker.setInEdit(false);
        }
        // Returning false leaves the event unconsumed, so normal touch handling still runs.
        return false;
    }
}
