/*
 * Confirm button of the text dialog. If the text sticker view's current sticker is a text sticker,
 * it copies the field's text into the activity and onto that sticker, then rebuilds and redraws
 * it. The dialog closes in every case.
 */
package app.selection;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.privevex.photoart.MainEditActivity;
import sticker.TextSticker;

public class StickerTextConfirmListener implements View.OnClickListener {
    public final MainEditActivity activity;
    public final EditText textField;
    public final Dialog dialog;
    public StickerTextConfirmListener(MainEditActivity activity, EditText textField, Dialog dialog) {
        this.activity = activity;
        this.textField = textField;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // When no text sticker is current, nothing changes and the dialog still closes.
        if (activity.textStickerView.getCurrentSticker() instanceof TextSticker) {
            activity.currentTextSticker = activity.textStickerView.getCurrentSticker();
            MainEditActivity.setStickerText(activity, textField.getText().toString());
            activity.currentTextSticker.text = MainEditActivity.getStickerText(activity);
            // update runs before invalidate so the redraw uses the new text.
            activity.currentTextSticker.update();
            activity.textStickerView.invalidate();
        }
        dialog.dismiss();
    }
}
