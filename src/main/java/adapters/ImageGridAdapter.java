/*
 * Feeds a grid with one image cell per file path, decoding each file at reduced size to save
 * memory. The adapter keeps the caller's list object, so the count and items follow that list.
 * getView reuses a recycled cell when given one and inflates a new layout only otherwise.
 */
package adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privevex.photoart.R;

import java.util.ArrayList;

/**
 * Grid of image files, decoded scaled down; reads the caller's list, so later changes show.
 */
public class ImageGridAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> paths;

    public ImageGridAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_item_image, parent, false);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's dimensions and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths.get(position), options);
        // Divides the longer side by 256 and never goes below 1. A 4000×3000 file gives 4000/256 =
        // 15, so roughly a 267×200 bitmap is decoded, while a 200-pixel image keeps factor 1. An
        // unreadable file leaves outWidth and outHeight at -1, so the factor falls back to 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
        options.inJustDecodeBounds = false;
        ((ImageView) view.findViewById(R.id.imageView_image_item))
                .setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
        return view;
    }
}
