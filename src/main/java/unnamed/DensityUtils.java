/*
 * Static helpers with no shared state. The share pair works in two steps: saveBitmapForShare
 * creates a media-store entry, writes the bitmap into it on a background task and hands on the
 * entry's Uri, and the caller later passes that Uri to deleteContent. The Weibo token is rebuilt
 * from the preferences written at sign-in.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Small helpers with no better home: JSON arrays, bitmaps, files and content entries, the stored
 * Weibo token.
 */
public final class DensityUtils {

    /**
     * The preferences file where the Weibo sign-in keeps its token (see WeiboLoginListener).
     */
    private static final String WEIBO_PREFS = "com_weibo_sdk_android";

    private DensityUtils() {
    }

    /**
     * @return the array under key, or null when the key is missing or holds no array
     */
    public static JSONArray getJsonArray(JSONObject json, String key) {
        return json.optJSONArray(key);
    }

    /**
     * @return a copy of the bitmap flipped left to right; the source is left as it is
     */
    public static Bitmap mirror(Bitmap source) {
        Matrix matrix = new Matrix();
        // preScale(-1, 1) mirrors x. createBitmap moves the mirrored bounds back to start at 0, so
        // the copy keeps the source's size; the last argument turns on filtering while sampling.
        matrix.preScale(-1f, 1f);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Deletes the file; a directory is deleted with everything in it.
     */
    public static void deleteFile(File file) {
        // Children are removed first because File.delete only removes an empty directory.
        // listFiles returns null when the directory cannot be read, and then only the final delete
        // is tried.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * The Weibo token stored at sign-in: uid, access token and its expiry time (absolute, in
     * milliseconds). Without a stored sign-in the token is empty and its session not valid.
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(WEIBO_PREFS, Context.MODE_APPEND);
        Oauth2AccessToken token = new Oauth2AccessToken();
        // Missing keys fall back to "" and an expiry of 0, so a device that never signed in gets
        // an empty token.
        token.setUid(prefs.getString("uid", ""));
        token.setToken(prefs.getString("access_token", ""));
        token.setExpiresTime(prefs.getLong("expires_in", 0L));
        return token;
    }

    /**
     * Saves the bitmap as a PNG image entry of the media store, off the main thread, and hands
     * the entry's content Uri to the listener on the main thread; null when it could not be
     * saved. The entry is removed again with {@link #deleteContent}.
     */
    public static void saveBitmapForShare(Activity activity, Bitmap bitmap, UriReadyListener listener) {
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        // The title comes from the current time in milliseconds, so two saves in the same
        // millisecond get the same title.
        String name = "share_" + System.currentTimeMillis();
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without an entry nothing is written: the listener gets null right away, on the calling
        // thread, and no task starts.
        if (uri == null) {
            if (listener != null) {
                listener.onUriReady(null);
            }
            return;
        }
        // The entry exists from this point on, even before the task has written the bitmap into
        // it.
        new BitmapSaveTask(activity, uri, resolver, listener).execute(new Bitmap[] {bitmap});
    }

    /**
     * Deletes the content entry off the main thread; a null uri is skipped.
     */
    public static void deleteContent(ContentResolver resolver, Uri uri) {
        new ContentDeleteTask(resolver).execute(new Uri[] {uri});
    }
}
