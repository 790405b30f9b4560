package listener;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.privevex.photoart.R;
import com.privevex.photoart.SplashExit.BackActivity;

/**
 * Rating star: fills its own star and the next stars-1 it is given, empties the rest, and
 * points the rate button at the store page for 4 or 5 stars.
 */
public class StarSelectListener implements View.OnClickListener {
    public final BackActivity activity;
    public final int stars;
    public final ImageView[] views;

    /**
     * The order of views matters: the tapped star first, then the following ones.
     */
    public StarSelectListener(BackActivity activity, int stars, ImageView... views) {
        this.activity = activity;
        this.stars = stars;
        this.views = views;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < views.length; i++) {
            // Index i is filled while i < stars. For example, with stars 3 and five views, 0 to 2
            // are on and 3 to 4 are off.
            views[i].setImageResource(i < stars ? R.drawable.star_on : R.drawable.star_off);
        }
        // Every tap overwrites the link, so going from 5 stars down to 2 clears it.
        BackActivity.setPendingUri(activity,
                stars >= 4 ? Uri.parse("market://details?id=" + activity.getPackageName()) : null);
    }
}
