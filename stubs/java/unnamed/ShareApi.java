/*
 * Stand-in for the share call of the third-party social apps' SDKs (messenger and chat app),
 * which cannot be had here, nor can their apps. Written from the app's callers only: it acts as
 * the social app being installed and taking the share.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.InputStream;

/**
 * Shares through a social app, which counts as installed. The share's params are checked as the
 * app takes them: a messenger share ("kind") is a link share (title and a link) or an image share
 * (its saved picture); a chat app share ("scene") is a web page (title and link). A share that has
 * them ends with onComplete, one that misses one with onError naming what is missing.
 */
public class ShareApi {
    /** The error code of a share whose params miss what the app needs. */
    public static final int ERROR_PARAM = -5;

    public static boolean isAppInstalled() {
        return true;
    }

    /**
     * Shares the content in params; exactly one of the callback's methods is called, on the
     * calling thread.
     */
    public void share(Context context, Bundle params, ApiCallback callback) {
        String missing = missing(context, params);
        if (missing == null) {
            callback.onComplete(null);
        } else {
            callback.onError(new ApiError(ERROR_PARAM, "分享失败：" + missing, null));
        }
    }

    /** What the share lacks, or null when the app can take it. */
    private static String missing(Context context, Bundle params) {
        if ("image".equals(params.getString("kind"))) {
            return opens(context, params.getString("imageUri")) ? null : "没有分享的图片";
        }
        if (!"link".equals(params.getString("kind")) && !params.containsKey("scene")) {
            return "不认识的分享类型";
        }
        if (TextUtils.isEmpty(params.getString("title"))) {
            return "没有标题";
        }
        // The link is the page's address, or the address the shared text ends with.
        String link = params.containsKey("scene") ? params.getString("webpageUrl") : params.getString("targetUrl");
        String text = params.containsKey("scene") ? params.getString("description") : params.getString("summary");
        if (TextUtils.isEmpty(link) && (text == null || !text.matches("(?s).*https?://\\S+"))) {
            return "没有分享的链接";
        }
        return null;
    }

    /** Whether the picture at the address can be opened. */
    private static boolean opens(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        try {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri));
            if (in == null) {
                return false;
            }
            in.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
