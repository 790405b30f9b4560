/*
 * Supplies a list or grid with one image view per entry in paths, decoding each file path into a
 * bitmap whenever a row is bound. The constructor must run before getView because it sets the
 * shared inflater, and rows are recycled through a ViewHolder kept as the view's tag, so only new
 * rows inflate the layout.
 */
package app.selection;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privevex.photoart.R;

public class AlbumAdapter extends BaseAdapter {
    /**
     * Static, so it is shared by every instance and holds the inflater of whichever adapter was
     * constructed last.
     */
    public static LayoutInflater inflater = null;
    public String[] paths;

    static class ViewHolder {
        public ImageView imageView;

        public ViewHolder() {
        }
    }

    public AlbumAdapter(Activity activity, String[] paths) {
        this.paths = paths;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.paths.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View vi, ViewGroup parent) {
        ViewHolder holder;
        if (vi == null) {
            vi = inflater.inflate(R.layout.item, parent, false);
            holder = new ViewHolder();
            RelativeLayout layout = vi.findViewById(2131230975);
            holder.imageView = vi.findViewById(R.id.iv_image);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        // A path that cannot be decoded gives a null bitmap, which clears the image in the
        // recycled row.
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(this.paths[position]));
        return vi;
    }
}
