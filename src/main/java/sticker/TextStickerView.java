/*
 * Draws its stickers in insertion order, so later ones lie on top, and lets a touch choose and
 * drag one while the view is unlocked. Each handled event stores its point in lastX and lastY, and
 * a move shifts the current sticker by the change since then.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Holds text stickers; while unlocked a touch picks one and a drag moves it.
 */
public class TextStickerView extends View {
    public final ArrayList<TextSticker> stickers = new ArrayList<>();
    public TextSticker current;
    public boolean locked;
    public float lastX, lastY;

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the sticker in the middle of the view and makes it current. */
    public void add(TextSticker sticker) {
        // Before layout the width and height are 0, so the sticker lands at the top-left corner.
        sticker.x = getWidth() / 2f;
        sticker.y = getHeight() / 2f;
        sticker.update();
        stickers.add(sticker);
        current = sticker;
        locked = false;
        invalidate();
    }

    public TextSticker getCurrentSticker() {
        return current;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (TextSticker s : stickers) s.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, every event is declined and goes to the views below.
        if (locked) return false;
        float ex = event.getX(), ey = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            TextSticker hit = null;
            // There is no break, so the last match wins, and that is the topmost sticker drawn.
            for (TextSticker s : stickers) if (s.bounds.contains(ex, ey)) hit = s;
            // A touch beside every sticker passes to the views below.
            if (hit == null) return false;
            current = hit;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && current != null) {
            // With the last point at (100, 100) and this one at (130, 140), the sticker moves by
            // (30, 40) and its bounds are re-measured.
            current.x += ex - lastX;
            current.y += ey - lastY;
            current.update();
        }
        lastX = ex;
        lastY = ey;
        invalidate();
        return true;
    }
}
