/*
 * Picture editor. It shows the bitmap that the previous screen left in AppData, wires the colour
 * sliders and buttons to their listeners, and builds the index-to-drawable table used by the
 * sticker picker grid. The sticker button opens a picker dialog, and the text button adds a text
 * sticker and opens a text dialog. A static selectedSticker tracks which StickerView is framed.
 * captureImage renders a view tree into a bitmap, and saveImage writes it as a JPEG under the
 * creations folder, records the path in AppData and starts a media scan.
 */
package com.privevex.photoart;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.privevex.photoart.Adjust.CustomSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.selection.BackPressClickListener;
import app.selection.ColorFilterSeekListener;
import app.selection.ContrastSeekListener;
import app.selection.DialogCancelListener;
import app.selection.EditorActivityCallback;
import app.selection.HueSeekListener;
import app.selection.MainSeekBarListener;
import app.selection.MediaScanCompleteListener;
import app.selection.PreviewDeselectTouchListener;
import app.selection.ResetImageClickListener;
import app.selection.SecondSeekBarListener;
import app.selection.ShareImageClickListener;
import app.selection.StickerGridAdapter;
import app.selection.StickerPickerItemListener;
import app.selection.StickerTextConfirmListener;
import app.selection.StickerView;
import app.selection.ViewDeselectTouchListener;
import app.touch.ItemTouchHandler;
import data.AppData;
import sticker.TextSticker;
import sticker.TextStickerView;

/**
 * The editor: colour sliders, stickers and text over the filtered picture; share saves the frame.
 */
public class MainEditActivity extends AppCompatActivity implements View.OnClickListener {
    /** The sticker being edited. */
    public static StickerView selectedSticker;
    public FrameLayout editorLayout, stickerContainer;
    public ImageView previewImage, editImageView;
    public View resetView;
    public TextStickerView textStickerView;
    public TextSticker currentTextSticker;
    public CustomSeekBar hueSeekBar, colorSeekBar, mainSeekBar, secondSeekBar;
    /**
     * Slider progress values, each starting at the middle position 50.
     */
    public int hueProgress = 50, contrastProgress = 50, colorProgress = 50, mainProgress = 50, secondProgress = 50;
    public Bitmap originalBitmap;
    public ArrayList<Integer> stickerResources = new ArrayList<>();
    public ArrayList<StickerView> stickerViews = new ArrayList<>();
    public int stickerResource;
    public String stickerText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_edit);
        // The shared bitmap from the filter screen. Both image views below display this same
        // object.
        originalBitmap = AppData.resultBitmap;
        editorLayout = findViewById(R.id.editor_layout);
        stickerContainer = findViewById(R.id.sticker_container);
        textStickerView = findViewById(R.id.text_sticker_view);
        previewImage = findViewById(R.id.preview_image);
        previewImage.setImageBitmap(originalBitmap);
        editImageView = findViewById(R.id.edit_image);
        editImageView.setImageBitmap(originalBitmap);
        // The edit image follows the finger, and its handler consumes all of its touches.
        editImageView.setOnTouchListener(new ItemTouchHandler(new EditorActivityCallback(this)));
        editorLayout.setOnTouchListener(new ViewDeselectTouchListener(this));
        previewImage.setOnTouchListener(new PreviewDeselectTouchListener(this));

        hueSeekBar = findViewById(R.id.hue_seek_bar);
        hueSeekBar.setOnSeekBarChangeListener(new HueSeekListener(this));
        ((CustomSeekBar) findViewById(R.id.contrast_seek_bar)).setOnSeekBarChangeListener(new ContrastSeekListener(this));
        colorSeekBar = findViewById(R.id.color_seek_bar);
        colorSeekBar.setOnSeekBarChangeListener(new ColorFilterSeekListener(this));
        mainSeekBar = findViewById(R.id.main_seek_bar);
        mainSeekBar.setOnSeekBarChangeListener(new MainSeekBarListener(this));
        secondSeekBar = findViewById(R.id.second_seek_bar);
        secondSeekBar.setOnSeekBarChangeListener(new SecondSeekBarListener(this));

        resetView = findViewById(R.id.reset_btn);
        resetView.setOnClickListener(new ResetImageClickListener(this));
        findViewById(R.id.back_btn).setOnClickListener(new BackPressClickListener(this));
        findViewById(R.id.save_btn).setOnClickListener(new ShareImageClickListener(this));
        findViewById(R.id.sticker_btn).setOnClickListener(this);
        findViewById(R.id.text_btn).setOnClickListener(this);

        // Grid positions index this list: header cells hold 0, each category its own picture.
        int[][] categories = {{5, 54, R.drawable.sticker_people}, {60, 74, R.drawable.sticker_love},
                {80, 99, R.drawable.sticker_light}, {105, 124, R.drawable.sticker_food},
                {130, 144, R.drawable.sticker_nature}, {150, 169, R.drawable.sticker_game}};
        // 170 slots make the highest category end, 169, a valid index. Slots 0-4, 55-59, 75-79,
        // 100-104, 125-129 and 145-149 keep 0.
        for (int i = 0; i < 170; i++) {
            stickerResources.add(0);
        }
        for (int[] category : categories) {
            for (int i = category[0]; i <= category[1]; i++) {
                // Ranges are inclusive, so people covers 5 to 54, which is 50 slots, all with the
                // same drawable.
                stickerResources.set(i, category[2]);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // One Dialog is built per tap and filled with one of the two layouts below.
        Dialog dialog = new Dialog(this);
        // Any other clicked view, which here means the text button, takes the else branch.
        if (view.getId() == R.id.sticker_btn) {
            dialog.setContentView(R.layout.dialog_sticker);
            GridView grid = dialog.findViewById(R.id.sticker_grid);
            grid.setAdapter(new StickerGridAdapter(this, stickerResources));
            grid.setOnItemClickListener(new StickerPickerItemListener(this, dialog));
        } else {
            // The text sticker joins the overlay as soon as the dialog opens, before any text is
            // entered.
            textStickerView.add(new TextSticker(this));
            dialog.setContentView(R.layout.dialog_text);
            EditText textField = dialog.findViewById(R.id.text_input);
            dialog.findViewById(R.id.text_ok).setOnClickListener(new StickerTextConfirmListener(this, textField, dialog));
            dialog.findViewById(R.id.text_cancel).setOnClickListener(new DialogCancelListener(this, dialog));
        }
        dialog.show();
    }

    public static StickerView getCurrentEditView(MainEditActivity activity) {
        // The selection lives in a static field, so it is shared across instances and outlives
        // this activity. The parameter is not consulted.
        return selectedSticker;
    }

    public static void setCurrentStickerView(MainEditActivity activity, StickerView view) {
        // Removes the frame from the previously selected sticker. Selecting the same sticker again
        // leaves it framed.
        if (selectedSticker != null && selectedSticker != view) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = view;
    }

    public static FrameLayout getEditorLayout(MainEditActivity activity) {
        return activity.editorLayout;
    }

    public static void setStickerResource(MainEditActivity activity, int resource) {
        activity.stickerResource = resource;
    }

    public static int getStickerResource(MainEditActivity activity) {
        return activity.stickerResource;
    }

    public static void setStickerText(MainEditActivity activity, String text) {
        activity.stickerText = text;
    }

    public static String getStickerText(MainEditActivity activity) {
        return activity.stickerText;
    }

    /** Draws the view, with everything on it, into one bitmap. */
    public static Bitmap captureImage(View view) {
        // The bitmap matches the view's laid-out size. Before layout the width is 0, and
        // createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the view and all its children, so stickers and text appear as they do on
        // screen.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the bitmap as a JPEG into the creations folder and has the media scanner index it. */
    public static void saveImage(MainEditActivity activity, Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory(), AppData.folderName);
        // The result of mkdirs is ignored, and it returns false when the folder already exists.
        folder.mkdirs();
        // The file is named by the current time in milliseconds, so two saves in the same
        // millisecond would share a name.
        File file = new File(folder, "Image-" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG quality is 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // After a write error the trace is printed, and the path is still recorded and scanned
            // below.
            e.printStackTrace();
        }
        // Published through AppData, the same field AlbumeActivity sets before opening the share
        // screen.
        AppData.savedImagePath = file.getPath();
        // Null MIME types let the scanner infer the type from the .jpg extension.
        // MediaScanCompleteListener is called when the scan ends.
        MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null,
                new MediaScanCompleteListener(activity));
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen, with no prompt and no save.
        finish();
    }
}
