/*
 * Creations gallery: lists the files in the app's folder on external storage in a grid, newest
 * first. A tap goes through AlbumItemClickListener. showImage opens a dialog with the full picture
 * and share, delete and close buttons, and it stores the position. onDialogConfirmed then hands
 * that file's path and decoded bitmap to the share screen through AppData.
 */
package com.privevex.photoart;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import app.selection.AlbumAdapter;
import app.selection.AlbumDeleteListener;
import app.selection.AlbumDialogConfirmListener;
import app.selection.AlbumDialogDismissListener;
import app.selection.AlbumItemClickListener;
import data.AppData;

/**
 * My creations: the saved pictures, newest first; a tap opens one to share or delete.
 */
public class AlbumeActivity extends AppCompatActivity {
    public GridView albumView;
    public String[] imagePaths;
    public AlbumAdapter adapter;
    public Animation clickAnimation;
    public int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albume);
        clickAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        File[] files = new File(Environment.getExternalStorageDirectory(), AppData.folderName).listFiles();
        // listFiles returns null when the folder is missing or unreadable. An empty array then
        // gives an empty grid instead of a crash.
        files = files == null ? new File[0] : files;
        // Reversed last-modified order puts the most recently saved picture at position 0.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        imagePaths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            imagePaths[i] = files[i].getPath();
        }
        adapter = new AlbumAdapter(this, imagePaths);
        albumView = findViewById(R.id.album_view);
        albumView.setAdapter(adapter);
        // Each tap builds a new AlbumItemClickListener for the tapped position and passes it the
        // cell view.
        albumView.setOnItemClickListener((parent, view, position, id) ->
                new AlbumItemClickListener(this, position).onClick(view));
    }

    public void showImage(int position) {
        // Stored because onDialogConfirmed takes no position and reads this field instead.
        selectedPosition = position;
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_album_image);
        ((ImageView) dialog.findViewById(R.id.album_image)).setImageBitmap(BitmapFactory.decodeFile(imagePaths[position]));
        dialog.findViewById(R.id.album_share).setOnClickListener(new AlbumDialogConfirmListener(this, dialog));
        dialog.findViewById(R.id.album_delete).setOnClickListener(new AlbumDeleteListener(this, dialog, position));
        dialog.findViewById(R.id.album_close).setOnClickListener(new AlbumDialogDismissListener(this, dialog));
        dialog.show();
    }

    public void onDialogConfirmed() {
        // Both values go through static AppData fields rather than intent extras.
        AppData.savedImagePath = imagePaths[selectedPosition];
        AppData.resultBitmap = BitmapFactory.decodeFile(AppData.savedImagePath);
        startActivity(new Intent(this, ActShareImage.class));
    }
}
