/*
 * Share button handler. It ends edit mode on the current view and the selected sticker, then
 * captures the editor layout as a bitmap. It saves that bitmap and keeps it in
 * AppData.resultBitmap, then opens the share screen.
 */
package app.selection;

import android.content.Intent;
import android.view.View;

import com.privevex.photoart.ActShareImage;
import com.privevex.photoart.MainEditActivity;
import data.AppData;

public class ShareImageClickListener implements View.OnClickListener {
    public final MainEditActivity activity;
    public ShareImageClickListener(MainEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Edit state is cleared before captureImage, so the layout is captured with no item in
        // edit mode.
        if (MainEditActivity.getCurrentEditView(activity) != null) {
            MainEditActivity.getCurrentEditView(activity).setInEdit(false);
        }

        if (MainEditActivity.selectedSticker != null) {
            MainEditActivity.selectedSticker.setInEdit(false);
        }
        AppData.resultBitmap = MainEditActivity.captureImage(MainEditActivity.getEditorLayout(activity));
        MainEditActivity.saveImage(activity, AppData.resultBitmap);
        // The text sticker view is locked only after the capture and save have run.
        activity.textStickerView.setLocked(true);
        activity.startActivity(new Intent(activity, ActShareImage.class));
    }
}
