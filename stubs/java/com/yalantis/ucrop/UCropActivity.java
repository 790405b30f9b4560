// Stand-in for uCrop's UCropActivity: shows the picture and, on Done, writes it unchanged as JPEG; no selection frame.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Shows the given picture and returns it, as JPEG, in the output file. */
public class UCropActivity extends Activity {
    public Uri inputUri, outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputUri = getIntent().getParcelableExtra("com.privevex.photoart.InputUri");
        outputUri = getIntent().getParcelableExtra("com.privevex.photoart.OutputUri");
        setTitle(getIntent().getStringExtra("com.privevex.photoart.UcropToolbarTitleText"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> done());
        root.addView(done);
        setContentView(root);
        try {
            image.setImageBitmap(decode());
        } catch (Exception e) {
            fail(e);
        }
    }

    public Bitmap decode() throws Exception {
        try (InputStream in = getContentResolver().openInputStream(inputUri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Writes the picture to the output and returns it. */
    public void done() {
        try (OutputStream out = "file".equals(outputUri.getScheme())
                ? new FileOutputStream(outputUri.getPath()) : getContentResolver().openOutputStream(outputUri)) {
            // Re-encodes the whole decoded picture as JPEG at quality 90; unlike uCrop, no crop,
            // rotation or scaling is applied, and no aspect or size options are read.
            decode().compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra("com.privevex.photoart.OutputUri", outputUri));
            finish();
        } catch (Exception e) {
            fail(e);
        }
    }

    public void fail(Throwable error) {
        setResult(96, new Intent().putExtra("com.privevex.photoart.Error", error));
        finish();
    }
}
