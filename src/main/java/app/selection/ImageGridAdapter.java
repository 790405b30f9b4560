/*
 * Grid adapter that shows one image per resource id, loading each through ImageLoader with a
 * placeholder drawable until the image arrives. Each getView call inflates a fresh item layout,
 * stores a new holder both in the shared holder field and as the view's tag, then builds a load
 * request for the id at that position.
 */
package app.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privevex.photoart.R;

import imageloader.ImageLoader;
import imageloader.ImageRequest;

public class ImageGridAdapter extends BaseAdapter {
    public Context context;
    public final Integer[] resIds;

    public ViewHolder holder;

    public ImageGridAdapter(Context context, Integer[] resIds) {
        this.context = context;
        this.resIds = resIds;
    }

    @Override
    public int getCount() {
        return resIds.length;
    }

    @Override
    public Object getItem(int i) {
        // Items are not exposed: every position gives null here and id 0 below, so only the count
        // and the views carry data.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView = new View(context);

        {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout parameters of the item's root are not
            // applied against the grid.
            gridView = inflater.inflate(R.layout.layout_item_image, null);
            holder.imageView = gridView.findViewById(R.id.imageView_image_item);
            gridView.setTag(holder);
            ImageRequest request = ImageLoader.with(context).load(resIds[position]);
            // A placeholder may only be set once and not after it was disabled
            if (!request.usePlaceholder) {
                throw new IllegalStateException("Already explicitly declared as no placeholder.");
            }
            if (request.placeholderDrawable != null) {
                throw new IllegalStateException("Placeholder image already set.");
            }
            request.placeholderResId = R.drawable.placeholder;
            request.into(holder.imageView, null);

        }
        return gridView;
    }

    static class ViewHolder {
        public ImageView imageView;

        public ViewHolder() {

        }
    }


}
