/*
 * Applies the filter at the clicked position to the edit activity's image by starting an
 * ApplyFilterTask on the image path and GPU image view; any exception is printed and reported with
 * a short toast.
 */
package app.selection;

import android.view.View;
import android.widget.Toast;

import com.privevex.photoart.EditActivity;

import widget.ImageListView;

public class ItemClickHandler implements ImageListView.OnItemClickListener {

    public final EditActivity activity;

    public ItemClickHandler(EditActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onItemClick(ImageListView l, View v, int position, long rowid) {
        try {
            // With an empty image path, the currently filtered bitmap is applied first, before the
            // new filter task starts.
            if (this.activity.imagePath.equals(""))
                activity.applyBitmap(this.activity.gpuImageView.getGPUImage().getBitmapWithFilterApplied());
            activity.new ApplyFilterTask(this.activity.imagePath, activity.gpuImageView, this.activity.filters.get(position)).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Failed To Apply Filter", Toast.LENGTH_SHORT).show();
        }
    }



}
