/*
 * Fills the splash promo grid from three lists read by the same index. The cell count comes from
 * names, getItem returns the link, and getView shows the name and the icon in a recycled or newly
 * inflated cell. The lists are kept by reference.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevex.photoart.R;

import java.util.ArrayList;

import imageloader.ImageLoader;

/**
 * Promo grid: each cell shows an app's icon and name; the lists are parallel by index.
 */
public class SplashAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> links;
    public final ArrayList<String> icons;
    public final ArrayList<String> names;

    public SplashAdapter(Context context, ArrayList<String> links, ArrayList<String> icons, ArrayList<String> names) {
        this.context = context;
        this.links = links;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public int getCount() {
        // The size follows names only, so links and icons must hold at least as many entries, or
        // getItem and getView throw for the later positions.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return links.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.promo_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.promo_name)).setText(names.get(position));
        // The icon string for this position is handed to ImageLoader, which puts the result into
        // this cell's icon view.
        ImageLoader.with(context).load(icons.get(position)).into((ImageView) view.findViewById(R.id.promo_icon));
        return view;
    }
}
