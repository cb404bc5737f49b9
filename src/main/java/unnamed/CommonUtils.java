/*
 * Gathers static helpers used across the app: bitmap drawing, a network check, centred toasts,
 * once-a-day flags kept in PreferenceStore, a satisfaction dialog, a URL type check and an intent
 * sender that attaches a checksum of its content. An instance also acts as a ViewFinder that looks
 * up views inside one Fragment's view. isShownToday and saveDate agree because both use the same
 * yyyy-MM-dd string from getToday.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ccxz.dadsa.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils implements ViewFinder {
    private Fragment fragment;

    /**
     * If the source bitmap is shorter than four times width, this returns a small bitmap holding
     * only a '(' glyph. For example, width 50 and source height 100 give a bitmap as wide as the
     * measured glyph and 50 tall, with the text at half its width and baseline 50 - 50/4 = 38.
     * Otherwise it strokes half an oval into a bitmap as tall as the source.
     */
    public static Bitmap createArcBitmap(Bitmap bitmap, int width, int height, Paint paint) {
        if (bitmap.getHeight() < width * 4) {
            Bitmap verticalBitmap =
                    Bitmap.createBitmap((int) paint.measureText("("), width, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(verticalBitmap);
            canvas.drawText("(",
                    verticalBitmap.getWidth() / 2,
                    verticalBitmap.getHeight() - verticalBitmap.getHeight() / 4,
                    paint);
            return verticalBitmap;
        }

        // The arc bitmap is a fifth of the source height wide, capped at 40: a 300-pixel source
        // gives 60, which is cut to 40.
        int radius = bitmap.getHeight() / 5;
        int verticalHeight = bitmap.getHeight();
        float centerX = height;
        float centerY = 0f;
        if (radius > 40) {
            radius = 40;
        }

        Bitmap verticalBitmap = Bitmap.createBitmap(radius, verticalHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(verticalBitmap);

        RectF rectF = new RectF(centerX, centerY, radius, verticalHeight);
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        // A 180-degree sweep starting at 90 degrees runs from the bottom of the oval through its
        // left side to the top. The caller's paint style is restored right after.
        canvas.drawArc(rectF, 90f, 180f, false, paint);
        paint.setStyle(style);
        return verticalBitmap;
    }

    /**
     * Any exception, including a null ConnectivityManager, is printed and treated as offline; a
     * network that is still connecting already counts as available.
     */
    public static boolean isNetworkAvailable(final Context context) {
        try {
            ConnectivityManager connectivity =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnectedOrConnecting()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void postOnAnimationCompat(View view, Runnable action) {
        // Before API 16 postOnAnimation does not exist, so the action is posted after 16 ms,
        // roughly one frame at 60 frames per second.
        if (Build.VERSION.SDK_INT >= 16) {
            view.postOnAnimation(action);
        } else {
            view.postDelayed(action, 16L);
        }
    }

    public static void showYellowToast(Context context, String info) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_yellow_toast, null);
        Toast toast = new Toast(context);
        toast.setView(view);
        // The cast requires the root of view_yellow_toast to be a TextView.
        TextView textView = (TextView) view;
        textView.setText(info);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static boolean isShownToday(String key) {
        PreferenceStore prefs = PreferenceStore.getInstance();
        // A key that was never saved returns the empty default, which never equals a date, so the
        // check stays false until saveDate runs for that key.
        String today = prefs.getString(key, "");
        return getToday().equals(today);
    }

    public static void showYellowToastRes(Context context, int resId) {
        showYellowToast(context, context.getString(resId));
    }

    public static ConfirmDialog createSatisfactionDialog(Activity activity, final String cookie, final int answerId,
                                                         String sessionId) {
        // The confirm button is labelled dissatisfied and the cancel button satisfied. The cancel
        // button gets the confirm-style background and green text.
        ConfirmDialog dialog = new ConfirmDialog(activity,
                new ReportDialogListener(cookie, activity, answerId, sessionId), R.string.are_you_satisfied);
        dialog.setConfirmTextRes(R.string.dis_satisfied);
        dialog.setCancelTextRes(R.string.satisfied);
        dialog.styleCancelButton(R.drawable.selector_dialog_confirm, R.color.green_light);
        return dialog;
    }

    public static void showYellowToastFormat(Context context, int resId, Object... args) {
        showYellowToast(context, context.getString(resId, args));
    }

    public static void saveDate(String key) {
        String today = getToday();
        PreferenceStore prefs = PreferenceStore.getInstance();
        prefs.putString(key, today);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getToday() {
        String format = "yyyy-MM-dd";
        // Uses the default locale and time zone, so "today" is the device's local date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date());
    }

    /**
     * Whether the file at url is stored byte for byte rather than as UTF-8 text. Only web text
     * files (html, js, css, json, xml, txt, svg) count as text; the query and fragment are ignored,
     * so "a/b.css?v=3" is text and "a/b.png" or a url without an extension is binary.
     */
    public static boolean isBinaryUrl(String url) {
        String path = url;
        // The query is cut before the fragment, so 'a.js#x?y' first becomes 'a.js#x' and then
        // 'a.js'.
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        end = path.indexOf('#');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        // Only the last path segment is examined, so a dot in a directory name does not count:
        // 'a.b/c' yields 'c', which is binary.
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return true;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.ENGLISH);
        return !(ext.equals("html") || ext.equals("htm") || ext.equals("js") || ext.equals("css")
                || ext.equals("json") || ext.equals("xml") || ext.equals("txt") || ext.equals("svg"));
    }

    public static void clearLoginState(String key) {
        OcrMsgManager.getInstance().removeOcrMsg(key);
        OcrMsgManager.getInstance().removeNoNotifyId(key);
    }

    CommonUtils(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View findView(int id) {
        // getView() is null before the fragment creates its view and after that view is destroyed,
        // so a lookup at those times throws instead of returning null.
        if (fragment.getView() == null) {
            throw new IllegalStateException("Fragment does not have a view");
        }
        return fragment.getView().findViewById(id);
    }

    /**
     * Starts the given activity with the content, the caller's package and a checksum of both as extras.
     *
     * @return true if the activity was started
     */
    public static boolean sendMessageIntent(Context context, String mmPkgName, String mmActivityName,
            String content, Bundle action) {
        if (context == null || mmPkgName == null || mmPkgName.length() == 0
                || mmActivityName == null || mmActivityName.length() == 0) {
            SdkLog.error("MicroMsg.SDK.MMessageAct", "send fail, invalid arguments");
            return false;
        }

        Intent intent = new Intent();
        intent.setClassName(mmPkgName, mmActivityName);
        // Extras from action go in first, so the fixed _mmessage_ keys written afterwards replace
        // any entries of the same name it carried.
        if (action != null) {
            intent.putExtras(action);
        }

        String appPkg = context.getPackageName();
        intent.putExtra("_mmessage_sdkVersion", 553844737);
        intent.putExtra("_mmessage_appPackage", appPkg);
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_checksum", AppUtils.getChecksum(content, appPkg));

        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the target activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SdkLog.error("MicroMsg.SDK.MMessageAct", "send fail, target ActivityNotFound");
            return false;
        }
        SdkLog.info("MicroMsg.SDK.MMessageAct", "send mm message, intent=" + intent);
        return true;
    }
}
