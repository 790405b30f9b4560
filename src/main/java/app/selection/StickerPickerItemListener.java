/*
 * Handles a tap in the sticker picker grid. It creates a new sticker view for the chosen resource
 * and adds it to the activity's sticker container and list. It makes that view the current sticker
 * and closes the picker dialog.
 */
package app.selection;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.privevex.photoart.MainEditActivity;

public class StickerPickerItemListener implements AdapterView.OnItemClickListener {
    public final MainEditActivity activity;
    public final Dialog dialog;
    public StickerPickerItemListener(MainEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StickerView stickerView = new StickerView(activity);
        // The tapped grid position indexes stickerResources directly, so that list must line up
        // with the grid adapter's positions, header slots included.
        MainEditActivity.setStickerResource(activity, activity.stickerResources.get(position));
        stickerView.setImageResource(
                MainEditActivity.getStickerResource(activity));

        // Each sticker gets its own operation listener bound to that view.
        stickerView.setOperationListener(new StickerOperationListener(this, stickerView));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);

        FrameLayout.LayoutParams stickerParams = new FrameLayout.LayoutParams(
                200, 200,
                Gravity.CENTER);

        stickerView.setLayoutParams(stickerParams);

        // Because addView is given params, those match-parent centred params replace the 200x200
        // ones set above. The sticker view therefore fills the container.
        activity.stickerContainer.addView(stickerView, params);
        activity.stickerViews.add(stickerView);
        // The new sticker becomes current only after it is attached and recorded in stickerViews.
        MainEditActivity.setCurrentStickerView(activity, stickerView);
        dialog.dismiss();
    }
}
