/*
 * Keeps one fixed-name file in the cache directory as the hand-off point of the crop flow. Every
 * caller of getTempFile gets the same file, so each new picture replaces the previous one.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalsania.obnotix.core.Core;

import java.io.File;

/**
 * The working picture file of the crop screen. A picture to crop is put into this file, the crop
 * screen writes its result back into it, and the screens that started the crop read the result
 * from it.
 */
public final class DimenUtil {

    private static final String TEMP_FILE_NAME = "picture_temp.jpg";

    /**
     * The crop screen's working file in the app's cache directory.
     */
    public static File getTempFile(Context context) {
        return new File(context.getCacheDir(), TEMP_FILE_NAME);
    }

    /**
     * Copies a picture the user picked or took into the working file.
     *
     * @param path the picture's file path
     */
    public static void saveSelectedPath(String path) {
        // Core.getInstance() serves as the Context. The working file's path is the first argument
        // of copyFile and the picked picture's path is the second.
        AppUtils.copyFile(getTempFile(Core.getInstance()).getAbsolutePath(), path);
    }

    /**
     * Asks the media scanner to add a just written picture to the device's media store.
     */
    public static void notifyMediaScanner(String path) {
        // The scan request is a broadcast carrying a file Uri of the path; it goes through the
        // app-wide Core context, so no screen has to be open.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
        Core.getInstance().sendBroadcast(intent);
    }
}
