/*
 * Touch listener that shifts its view by the change in raw screen position between consecutive
 * touch events. It returns true for every event, so the view's own touch handling, clicks
 * included, never runs.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the view it is set on along with the finger.
 */
public class ItemTouchHandler implements View.OnTouchListener {
    public interface ItemClickListener {
    }

    public final ItemClickListener listener;
    public float lastX, lastY;

    public ItemTouchHandler(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
            v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
        }
        // Stored on down as well, so the first move starts from the touch point instead of a stale
        // position.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
