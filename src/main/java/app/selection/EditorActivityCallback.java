/*
 * Keeps a reference to the editor activity as an ItemTouchHandler item-click listener.
 */
package app.selection;

import app.touch.ItemTouchHandler;

import com.privevex.photoart.MainEditActivity;

public class EditorActivityCallback implements ItemTouchHandler.ItemClickListener {
    public final MainEditActivity activity;
    public EditorActivityCallback(MainEditActivity activity) {
        this.activity = activity;
    }
}
