/*
 * Progress-change listener for the edit screen's discrete seek bar that holds a reference to the
 * edit activity.
 */
package app.selection;

import com.privevex.photoart.EditActivity;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class EditSeekListener implements DiscreteSeekBar.OnProgressChangeListener {

    public final EditActivity activity;

    public EditSeekListener(EditActivity activity) {
        this.activity = activity;
    }
}
