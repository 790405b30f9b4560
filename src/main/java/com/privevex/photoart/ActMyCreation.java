/*
 * Shows the images in the app's folder on external storage as a grid and opens a tapped image in a
 * full-screen dialog. onCreate clears the shared static path list, scans the folder from the last
 * listed file to the first, and keeps image files larger than 1024 bytes before binding the grid.
 * The click listener reads the same static list by position, so the grid and the dialog rely on
 * that list's order.
 */
package com.privevex.photoart;

import adapters.ImageGridAdapter;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import base.BaseActivity;

import data.AppData;

import app.selection.BackClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ActMyCreation extends BaseActivity {
    public GridView gridView;
    public ImageView backButton;
    public static int selectedPosition;
    public ImageGridAdapter adapter;
    /**
     * Static, so its contents outlive any one activity instance; onCreate clears and refills it
     * each time.
     */
    public static ArrayList<String> imagePaths=new ArrayList<String>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        gridView = findViewById(R.id.gridView);
        ImageView imageView1 = findViewById(R.id.imageView);
        adapter=new ImageGridAdapter(ActMyCreation.this,imagePaths);
        // Cleared after the adapter is built, so the grid shows only what the scan below adds.
        imagePaths.clear();
        // Reverses the shared AppData.imageList in place, so its order flips on every onCreate;
        // this activity does not read it afterwards.
        Collections.reverse(AppData.imageList);

            String path = Environment.getExternalStorageDirectory().getPath() + "/"+ AppData.folderName+"/";

            File directory = new File (path);

            File[] files = directory.listFiles();
            // listFiles returns null when the folder is missing, is not a directory or cannot be
            // read; the grid is then bound to an empty list.
            if (files == null){
                System.out.println("Empty Folder");}
            else{
                // Walks backwards, so paths are added in reverse of listFiles order, which the
                // platform does not guarantee to be sorted.
                for (int i=files.length-1; i>=0; i--){
                    String strFileName=files[i].toString();
                    File file=new File(strFileName);
                    Log.d(""+file.length(),""+file.length());
                    // Files of 1024 bytes or less are only logged and skipped; nothing is deleted
                    // here.
                    if (file.length() <=1024){
                        Log.e("Invalid Image","Delete Image");
                    }   else
                        {
                                    // A plain case-sensitive substring test on the whole path:
                                    // "a.jpg.txt" passes and "photo.JPG" does not.
                                    if(files[i].toString().contains(".jpg")||
                                            files[i].toString().contains(".png")||
                                            files[i].toString().contains(".jpeg")){
                                        imagePaths.add(strFileName);     }
                                    }

                    System.out.println(files[i].toString());
                      }
                         }
        gridView.setAdapter(adapter);


                gridView.setOnItemClickListener(new ItemClickListener());

        backButton =  findViewById(R.id.backButton);

        backButton.setOnClickListener(new BackClickListener(this));
  }

    class ItemClickListener implements AdapterView.OnItemClickListener
    {
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            adapter.getItemId(position);
            // Kept in a static field; the dialog below reads the path at this same position in
            // imagePaths.
            selectedPosition = position;

            Dialog dialog = new Dialog(ActMyCreation.this);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            double y = dm.heightPixels;
            double x = dm.widthPixels;

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.act_image_fullscreen);
            // Factor 1.0 sizes the dialog to the full display, e.g. 1080 by 2220 pixels.
            dialog.getWindow().setLayout((int) (x * 1.0), (int) (y * 1.0));
            dialog.setCanceledOnTouchOutside(true);

            ImageView imageView1 = dialog.findViewById(R.id.imageView);
            imageView1.setImageURI(Uri.parse(imagePaths.get(selectedPosition)));
            dialog.show();

        }
    }

    /**
     * Finishes without calling super, so the activity always just closes.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
