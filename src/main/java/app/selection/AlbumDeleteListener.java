/*
 * Handles the delete button of an album dialog: it plays the click animation, closes the dialog,
 * deletes the file at the stored position in the activity's image paths, refreshes the album
 * adapter and then relaunches the activity with its own intent.
 */
package app.selection;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.privevex.photoart.AlbumeActivity;

import java.io.File;

public class AlbumDeleteListener implements View.OnClickListener {
    public final AlbumeActivity activity;
    public final Dialog dialog;
    public final int position;

    public AlbumDeleteListener(AlbumeActivity albume, Dialog dialog, int position) {
        this.activity = albume;
        this.dialog = dialog;
        this.position = position;
    }

    public void onClick(View v) {
        v.startAnimation(this.activity.clickAnimation);
        this.dialog.dismiss();
        // The boolean result of delete is ignored, so a failed delete still refreshes and restarts
        // the screen.
        new File(this.activity.imagePaths[this.position]).delete();
        this.activity.adapter.notifyDataSetChanged();
        this.activity.albumView.setAdapter(this.activity.adapter);
        // Restart the activity so the album is reloaded
        Intent intent = this.activity.getIntent();
        this.activity.finish();
        this.activity.startActivity(intent);
    }
}
