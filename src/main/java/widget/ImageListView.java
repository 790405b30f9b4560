/*
 * Inflates one child per adapter item all at once, with no recycling, into a single horizontal
 * row, and wires each child's tap to the listener with its position and item id. Calling
 * setAdapter again replaces every child.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontal strip with one view per adapter item, reporting taps by position.
 */
public class ImageListView extends HorizontalScrollView {
    public interface OnItemClickListener {
        void onItemClick(ImageListView l, View v, int position, long id);
    }

    public final LinearLayout row;
    public OnItemClickListener listener;

    public ImageListView(Context context) {
        this(context, null);
    }

    public ImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A copy per loop pass, because the lambda cannot capture the changing i.
            int position = i;
            View child = adapter.getView(i, null, row);
            child.setOnClickListener(v -> {
                // The listener is read at tap time, so it may be set after the adapter; with none
                // set, taps do nothing.
                if (listener != null) listener.onItemClick(this, v, position, adapter.getItemId(position));
            });
            row.addView(child);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
