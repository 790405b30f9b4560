package callbacks;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.privevex.photoart.SplashExit.StartActivity;

/**
 * Opens the link of the tapped promo app on the splash grid.
 */
public class SplashItemClick implements AdapterView.OnItemClickListener {
    public final StartActivity activity;

    public SplashItemClick(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes adLinks directly, so that list must be in the same order as the
        // grid's items.
        PromoClickListener.open(activity, Uri.parse(StartActivity.adLinks.get(position)));
    }
}
