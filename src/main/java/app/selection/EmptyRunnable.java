/*
 * Does nothing when run; the loader passed to its constructor is discarded.
 */
package app.selection;

public class EmptyRunnable implements Runnable {

    public EmptyRunnable(LoadAndApplyRunnable loader) {
    }

    @Override
    public void run() {

    }
}
