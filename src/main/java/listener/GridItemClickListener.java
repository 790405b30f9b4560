/*
 * Maps a grid tap by position to BackActivity.appLinks and opens that link, so the grid's item
 * order must match appLinks.
 */
package listener;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.privevex.photoart.SplashExit.BackActivity;

import callbacks.PromoClickListener;

/**
 * Opens the link of the tapped promo app on the exit grid.
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final BackActivity activity;

    public GridItemClickListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position past the end of appLinks throws.
        PromoClickListener.open(activity, Uri.parse(BackActivity.appLinks.get(position)));
    }
}
