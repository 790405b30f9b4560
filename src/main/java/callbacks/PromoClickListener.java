package callbacks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.privevex.photoart.SplashExit.MainActivity;
import com.privevex.photoart.SplashExit.StartActivity;

/**
 * Opens the link of the promo app shown on the home screen.
 */
public class PromoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PromoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The index from getRandomIndex must lie within the splash's adLinks, or get() throws.
        open(activity, Uri.parse(StartActivity.adLinks.get(MainActivity.getRandomIndex(activity))));
    }

    /** Views the URI; a toast when no app can open it. */
    public static void open(Context context, Uri uri) {
        try {
            // ACTION_VIEW lets whichever installed app handles the URI open it.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // Only the no-handler case is caught; other failures from startActivity reach the
            // caller.
            Toast.makeText(context, "No app can open this link", Toast.LENGTH_SHORT).show();
        }
    }
}
