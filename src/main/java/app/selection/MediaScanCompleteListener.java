/*
 * Callback for MediaScannerConnection that receives the scanned file's path and content Uri and
 * does nothing with them.
 */
package app.selection;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.privevex.photoart.MainEditActivity;

public class MediaScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanCompleteListener(MainEditActivity activity) {}
    @Override
    public void onScanCompleted(String path, Uri uri) { }
}
