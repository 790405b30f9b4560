/*
 * Grid adapter for the sticker picker. Fixed positions show category header cells, and every other
 * position loads its sticker drawable by resource id. The list is indexed directly by grid
 * position, so header positions also occupy slots in stickerIds. Each call inflates a new cell
 * instead of reusing convertView.
 */
package app.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevex.photoart.R;
import imageloader.ImageLoader;

import java.util.ArrayList;

public class StickerGridAdapter extends BaseAdapter {
    /**
     * labelView and imageView hold the views of the most recently built cell and are overwritten
     * on every getView call.
     */
    public LayoutInflater inflater;
    public TextView labelView;
    public Context context;
    public ImageView imageView;
    public ArrayList<Integer> stickerIds;

    public StickerGridAdapter(Context context, ArrayList<Integer> stickerIds) {
        this.context = context;
        this.stickerIds = stickerIds;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {return stickerIds.size();}
    @Override
    public Object getItem(int position) {
        return stickerIds.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The id is the position itself, not the sticker resource id.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // These positions hold category header cells instead of sticker images
        if (position == 0 || position == 1 || position == 2 || position ==3 || position == 4
                || position == 55 || position == 56 || position == 57 || position == 58
                || position == 59 || position == 75 || position == 76 || position == 77
                || position == 78 || position == 79 || position == 100 || position == 101
                || position == 102 || position == 103 || position == 104 || position == 125
                || position == 126 || position == 127 || position == 128 || position == 129
                || position == 145 || position == 146 || position == 147 || position == 148
                || position == 149) {
            convertView = inflater.inflate(R.layout.sticker_grid_category_cell_layout,
                    null);
            labelView = convertView.findViewById(R.id.LL_CATEGORY_LABEL);
            // Only the first cell of each five-cell header gets a label. The other four keep the
            // layout's default text.
            if (position == 0) {
                labelView.setText("People");
            }
            if (position == 55) {
                labelView.setText("Love");
            }
            if (position == 75) {
                labelView.setText("Light");
            }
            if (position == 100) {
                labelView.setText("Food");
            }
            if (position == 125) {
                labelView.setText("Nature");
            }
            if (position == 145) {
                labelView.setText("Game");
            }
        } else {
            convertView = inflater.inflate(R.layout.sticker_grid_cell_layout, null);
            imageView = convertView.findViewById(R.id.IV_IMAGE);
            // Sticker ids are read at the same position as the grid cell, so stickerIds must keep
            // entries at header positions too. Otherwise later stickers shift.
            int stickerId = stickerIds.get(position);
            ImageLoader.with(context).load(stickerId).into(imageView);
            System.gc();
        }
        return convertView;
    }
}
