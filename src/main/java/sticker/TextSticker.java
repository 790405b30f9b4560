package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A line of text centred on x with its baseline at y, drawn by a TextStickerView.
 */
public class TextSticker {
    public String text = "Text";
    public float x, y;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public TextSticker(Context context) {
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // 40 dp in pixels. At density 2 this is 80 px.
        paint.setTextSize(40 * context.getResources().getDisplayMetrics().density);
        // Call update after any change to text, position or size. Touch hits use the bounds.
        update();
    }

    /** Re-measures the bounds from the text and position. */
    public void update() {
        float half = paint.measureText(text) / 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // CENTER alignment puts half the width on each side of x. The ascent is negative, so the
        // top lies above the baseline.
        bounds.set(x - half, y + fm.ascent, x + half, y + fm.descent);
    }

    public void draw(Canvas canvas) {
        canvas.drawText(text, x, y, paint);
    }
}
