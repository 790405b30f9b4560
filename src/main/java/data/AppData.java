package data;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Values shared between screens: share texts, promo links, the last result and the creations folder.
 */
public class AppData {
    public static String shareText = "Make photo art with Photo Art: market://details?id=com.privevex.photoart";
    public static String acLink = "";
    public static String privacyLink = "";
    /**
     * This is the bitmap handed from one screen to the next, e.g. from the filter screen to the
     * editor.
     */
    public static Bitmap resultBitmap;
    public static String savedImagePath;
    /**
     * This copies the current reference only. Later assignments to shareText leave shareMessage
     * unchanged.
     */
    public static String shareMessage = shareText;
    public static String creatorName = "Photo Art";
    public static ArrayList<String> imageList = new ArrayList<>();
    /** The creations folder under external storage. */
    public static String folderName = "PhotoArt";
}
