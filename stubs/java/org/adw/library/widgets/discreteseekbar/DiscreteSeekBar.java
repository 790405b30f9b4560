// Stand-in for the DiscreteSeekBar widget: a plain SeekBar.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A SeekBar that holds a progress listener. */
public class DiscreteSeekBar extends SeekBar {
    public OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored and never called, unlike the real widget.
     */
    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    /** Listens to progress changes. */
    public interface OnProgressChangeListener {
    }
}
