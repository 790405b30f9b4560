/*
 * Click handler bound to one album entry; its position is fixed when the listener is created and
 * is passed to the activity's showImage after the click animation starts.
 */
package app.selection;

import android.view.View;

import com.privevex.photoart.AlbumeActivity;

public class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumeActivity activity;
    public final int position;

    public AlbumItemClickListener(AlbumeActivity albumeActivity, int position) {
        this.activity = albumeActivity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(this.activity.clickAnimation);
        this.activity.showImage(this.position);
    }
}
