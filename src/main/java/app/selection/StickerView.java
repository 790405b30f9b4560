/*
 * Image view used as a movable sticker. A touch that begins on the drawn picture selects it in the
 * editor, and later move events shift the view by the finger's screen movement. pictureRect maps
 * the drawable's bounds through the image matrix and padding, and it serves both the touch test
 * and the white frame drawn while inEdit is set.
 */
package app.selection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.privevex.photoart.MainEditActivity;

/**
 * A picture sticker the user drags; while in edit it draws a frame around its picture.
 */
public class StickerView extends AppCompatImageView {
    public interface OperationListener {
    }

    public OperationListener operationListener;
    /**
     * New stickers start framed, and setCurrentStickerView clears the flag on the previously
     * selected one.
     */
    public boolean inEdit = true;
    public float lastX, lastY;
    public final Paint framePaint = new Paint();

    public StickerView(Context context) {
        super(context);
        // CENTER draws the picture unscaled in the middle, so the picture can be smaller than the
        // view and touches can fall outside it.
        setScaleType(ScaleType.CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    /** Where the picture is drawn, in this view's coordinates. */
    public RectF pictureRect() {
        RectF r = new RectF();
        if (getDrawable() != null) {
            r.set(getDrawable().getBounds());
            // The image matrix places the drawable within the content area. Padding is added
            // afterwards because the matrix does not include it.
            getImageMatrix().mapRect(r);
            r.offset(getPaddingLeft(), getPaddingTop());
        }
        return r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame is drawn after the picture so that it lies on top.
        if (inEdit) canvas.drawRect(pictureRect(), framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view may fill its parent: touches beside the picture go to the views below.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && !pictureRect().contains(event.getX(), event.getY())) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Selection happens on the down event only. The cast requires the view's context to be
            // a MainEditActivity.
            MainEditActivity.setCurrentStickerView((MainEditActivity) getContext(), this);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates are used because the view's own coordinates shift as it is
            // translated. A finger moving from raw x 300 to 320 adds 20 to translationX.
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
        }
        // The position is stored on every event, including down, so the first move is measured
        // from where the finger landed.
        lastX = event.getRawX();
        lastY = event.getRawY();
        setInEdit(true);
        return true;
    }
}
