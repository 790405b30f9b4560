/*
 * Operation listener for a sticker view. One instance is created for each added sticker and keeps
 * that sticker view and the picker listener that created it.
 */
package app.selection;

public class StickerOperationListener implements StickerView.OperationListener {
    public final StickerPickerItemListener pickerListener;
    public final StickerView stickerView;
    public StickerOperationListener(
            StickerPickerItemListener stickerPickerItemListener, StickerView stickerView) {
        this.pickerListener = stickerPickerItemListener;
        this.stickerView = stickerView;
    }
}
