/*
 * Gathers static helpers that screens call directly. Their only state of their own is an in-memory
 * map of answer drafts and the time of the last accepted drag. Screen openers build intents and go
 * through the private startActivity, which adds a new task when the context is not an activity.
 * File, digest and bitmap helpers share closeQuietly, md5Bytes and toHex, and they report I/O
 * failures through ExceptionReporter instead of throwing. Question counts and daily share dates
 * live in PreferenceStore under the keys declared at the top, while user state comes from
 * UserManager.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.cordova.CommonCordovaActivity;
import com.jalsania.obnotix.login.LoginActivity;
import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.CircleTopic;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.network.entity.RealItem;
import com.jalsania.obnotix.network.entity.SearchResult;
import com.jalsania.obnotix.network.entity.ShopScrollMsgConfig;
import com.jalsania.obnotix.network.entity.SubWebPage;
import com.jalsania.obnotix.network.entity.UploadFileBean;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.recorder.AudioPrePlayView;
import com.jalsania.obnotix.recorder.AudioRecorderView;
import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;
import com.jalsania.obnotix.tab.TabActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListView;
import com.jalsania.obnotix.webview.ShopCordovaWebViewActivty;
import com.ccxz.dadsa.R;

import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * App-wide helpers: screen transitions, login, soft keyboard, notifications, files and caches,
 * text and date formatting, input checks and the small shared bits of the question, answer,
 * share and item screens.
 */
public final class AppUtils {

    private static final String TAG = "AppUtils";

    /**
     * The long literal keeps the product in long arithmetic; used only by daysBetween.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Preference key of the date of the last question asked, and of the number asked that day.
     */
    private static final String KEY_LAST_QUESTION_DATE = "key_last_question_date";
    private static final String KEY_QUESTION_NUM_TODAY = "key_question_num_today";

    /**
     * Preference key of the date of the last daily share that was rewarded.
     */
    private static final String KEY_DAILY_SHARE_DATE = "key_daily_share_date";

    /**
     * Unsent answer inputs, by question id, kept while the app runs.
     */
    private static final Map<String, InputDraft> drafts = new HashMap<String, InputDraft>();

    /**
     * Shortest pause between two accepted drags, in milliseconds: one frame.
     */
    private static final long DRAG_INTERVAL = 16L;
    /**
     * Time of the last drag that isBusy let through; it starts at 0, so the first call is always
     * let through.
     */
    private static long lastDragTime;

    // ------------------------------------------------------------------ screens and transitions

    /**
     * Slides the screen just started in from the right; call right after startActivity.
     */
    public static void applyOpenTransition(Activity activity) {
        // Must follow startActivity directly, because overridePendingTransition applies to the
        // transition just requested.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static boolean isActivityAlive(Activity activity) {
        // False for null as well as for a screen whose finish has already begun.
        return activity != null && !activity.isFinishing();
    }

    /**
     * Opens the login screen.
     *
     * @param backTextRes text of the login screen's back button, or -1 for the default
     * @param context     any context; a new task is started when it is not an activity
     */
    public static void startLogin(int backTextRes, Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", backTextRes);
        // Goes through the private startActivity, so a context that is not an activity gets a new
        // task.
        startActivity(context, intent);
    }

    /**
     * Opens the screen for a page code: -7 is the login screen, a code of 0 or more opens the
     * item shop on that tab. Other codes open nothing.
     */
    public static void openPage(Context context, int code) {
        // For example, code 3 opens the shop on tab 3, -7 opens the login screen, and -2 only logs
        // a warning.
        if (code == -7) {
            startLogin(-1, context);
        } else if (code >= 0) {
            ShopCordovaWebViewActivty.startShopPage(code, context);
        } else {
            Log.w(TAG, "no page for code " + code);
        }
    }

    /**
     * Starts an activity by its class name, with the extras given as JSON.
     *
     * @param className   the activity's full class name, or a name starting with "." inside this
     *                    app's package
     * @param requestCode the request code when started from an activity, or -1 for no result
     * @param callback    told whether the activity could be started; may be null
     */
    public static void switchWith(Context context, String className, int requestCode, JSONObject extras,
            RequestCallback callback) {
        try {
            Intent intent = new Intent();
            // For example, package "a.b" with ".x.Y" gives component "a.b.x.Y"; the class is not
            // loaded here, so an unknown name fails only at the start call, inside the try.
            if (className.startsWith(".")) {
                intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + className));
            } else {
                // An unknown name makes Class.forName throw, and the catch below turns that into
                // callback.error.
                intent.setClass(context, Class.forName(className));
            }
            if (extras != null) {
                Iterator<?> keys = extras.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    Object value = extras.get(key);
                    if (value instanceof Integer) {
                        intent.putExtra(key, (Integer) value);
                    } else if (value instanceof Long) {
                        intent.putExtra(key, (Long) value);
                    } else if (value instanceof Double) {
                        intent.putExtra(key, (Double) value);
                    } else if (value instanceof Boolean) {
                        intent.putExtra(key, (Boolean) value);
                    } else {
                        // Everything else, including strings, nested objects, arrays and
                        // JSONObject.NULL, is put as its text; a nested object, for example,
                        // becomes its JSON text.
                        intent.putExtra(key, String.valueOf(value));
                    }
                }
            }
            // A result is asked for only when the context can receive it and the code is not
            // negative; otherwise the screen is started plainly.
            if (context instanceof Activity && requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                startActivity(context, intent);
            }
            if (callback != null) {
                callback.success();
            }
        } catch (Exception e) {
            // Any failure, such as an unknown class or no matching screen, is logged and reported;
            // String.valueOf turns a null message into "null".
            Log.w(TAG, "cannot start " + className, e);
            if (callback != null) {
                callback.error(String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * Opens the question of an answer.
     */
    public static void openAnswer(Context context, Answer answer) {
        Intent intent = new Intent(context, AnswerActivity.class);
        // Only the question id is passed here; unlike openQuestion, the asker's id and name are
        // not.
        intent.putExtra("KEY_QUESTION_ID", answer.qId);
        startActivity(context, intent);
    }

    public static void openQuestion(Activity activity, Question question) {
        Intent intent = new Intent(activity, AnswerActivity.class);
        intent.putExtra("KEY_QUESTION_ID", question.id);
        intent.putExtra("KEY_USER_ID", question.uId);
        intent.putExtra("KEY_QUESTION_USERNAME", question.uName);
        // Started from the activity itself, so no new-task flag is added.
        activity.startActivity(intent);
    }

    /**
     * Opens the web page with the notice of the item shop.
     */
    public static void openNotice(Context context) {
        SubWebPage page = CommonCordovaActivity.resolveSubWebPage("NOTICE");
        CommonCordovaActivity.start(context, page.url, page.useWebLocalCache, null, 1);
    }

    /**
     * Opens the web page explaining how to answer well.
     *
     * @param from where it was opened from, passed on to the page
     */
    public static void showAnswerStrategy(Context context, int from) {
        SubWebPage page = CommonCordovaActivity.resolveSubWebPage("STRATEGY");
        // from is appended with a leading "?"; for example, from 2 gives the page address followed
        // by "?from=2".
        CommonCordovaActivity.start(context, page.url + "?from=" + from, page.useWebLocalCache, null, 1);
    }

    /**
     * Shows the default tab of the main screen.
     */
    public static void resetTab(TabActivity activity) {
        TabActivity.selectTab(activity, 2);
    }

    /**
     * Makes a click on the view open the user's page.
     */
    public static void bindUserClick(String userId, Context context, View view) {
        bindUserClick(userId, context, view, false);
    }

    /**
     * Makes a click on the view open the user's page; only users of type 0 can be followed there.
     */
    public static void bindUserClick(String userId, int userType, Context context, View view) {
        bindUserClick(userId, context, view, userType == 0);
    }

    public static void bindUserClick(String userId, Context context, View view, boolean followable) {
        // The chat lists pass no avatar view for the user's own chats.
        if (view != null) {
            // Each call replaces any earlier listener, so binding a reused view again points it at
            // the new user.
            view.setOnClickListener(new OtherUserClickListener(context, userId, followable));
        }
    }

    private static void startActivity(Context context, Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when a screen is started from a context outside
        // an activity; an activity keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ------------------------------------------------------------------ login

    /**
     * Logs in with an account and its password digest. On success the user is stored, the
     * account cached for the next start, and the listener told.
     *
     * @param showProgress whether a waiting dialog is shown while the request runs
     */
    public static void login(String account, String password, XNetListener listener, boolean showProgress,
            Context context) {
        // The tag decides whether the request runs with the waiting dialog or without it; both
        // carry the request name "login".
        XNetTag tag = showProgress ? new MessageTask("login", context, R.string.text_please_wait)
                : new TipsXNetTag("login", context);
        // LoginCallback receives the start time, the context, the account and password, and the
        // caller's listener.
        ObnotixApi.login(tag, account, password,
                new LoginCallback(System.currentTimeMillis(), context, account, password, listener));
    }

    // ------------------------------------------------------------------ soft keyboard

    /**
     * Focuses the view and shows the soft keyboard for it.
     */
    public static void showSoftInput(View view) {
        setSoftInputVisible(view, true);
    }

    public static void setSoftInputVisible(View view, boolean visible) {
        // Uses the view's own context, so any attached view works without a separate context.
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            // Focus comes first, because the input method shows for the focused view.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding goes by the window token, so it works whichever view in that window holds
            // focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ------------------------------------------------------------------ recorder panels

    /**
     * Shows the recorder in place of the player, with the keyboard hidden.
     */
    public static void showRecorderPanel(EditText input, AudioRecorderView recorderView,
            AudioPrePlayView prePlayView) {
        // The keyboard is hidden first so it does not cover the panel shown next.
        setSoftInputVisible(input, false);
        recorderView.setVisibility(View.VISIBLE);
        prePlayView.setVisibility(View.GONE);
    }

    /**
     * Shows the player of the recording in place of the recorder, with the keyboard hidden.
     */
    public static void showPrePlayPanel(EditText input, AudioRecorderView recorderView,
            AudioPrePlayView prePlayView) {
        // Same order as showRecorderPanel, with the two panels swapped.
        setSoftInputVisible(input, false);
        prePlayView.setVisibility(View.VISIBLE);
        recorderView.setVisibility(View.GONE);
    }

    public static void hideRecordPanels(EditText input, AudioRecorderView recorderView,
            AudioPrePlayView prePlayView) {
        // Both panels are hidden; the keyboard is left as it is.
        recorderView.setVisibility(View.GONE);
        prePlayView.setVisibility(View.GONE);
    }

    public static void hidePanel(View panel) {
        panel.setVisibility(View.GONE);
    }

    /**
     * While a recording runs, asks whether to end it; ending it stops the recorder, shows the
     * recording when autoSend is set, and then confirms. With no recording running it confirms at
     * once.
     *
     * @param confirmTextRes text of the confirm button, or -1 for the default
     * @param messageRes     question asked, or -1 for the default
     */
    public static void confirmCancelRecord(Context context, AudioRecorderView recorderView,
            AudioPrePlayView prePlayView, EditText input, ConfirmListener callback, boolean autoSend,
            int confirmTextRes, int messageRes) {
        // A hidden recorder, or a visible one that is not recording, needs no question; both cases
        // go straight to onConfirm.
        if (recorderView.getVisibility() == View.VISIBLE && recorderView.isRecording()) {
            // The confirm handler receives the input, both panels, autoSend and the callback, so
            // the steps after confirming happen there.
            ConfirmDialog dialog = new ConfirmDialog(context,
                    new AudioRecordButtonListener(input, recorderView, prePlayView, autoSend, callback),
                    messageRes != -1 ? messageRes : R.string.text_is_finish_record);
            // -1 falls back to the defaults; for example, -1 and -1 ask the finish-record question
            // with the finish-record button.
            dialog.setConfirmTextRes(confirmTextRes != -1 ? confirmTextRes : R.string.text_finish_record);
            dialog.show();
        } else {
            // Called at once on the caller's thread, not later.
            callback.onConfirm();
        }
    }

    // ------------------------------------------------------------------ notifications

    /**
     * A notification builder with the app icon and the sound and vibration the user switched on
     * in the settings.
     */
    public static NotificationBuilder createNotificationBuilder(Context context) {
        NotificationBuilder builder = new NotificationBuilder(context);
        builder.setSmallIcon(R.drawable.ic_launcher);
        PreferenceStore preferences = PreferenceStore.getInstance();
        // Lights are always on, and sound and vibration are added bit by bit; with both settings
        // on the result is LIGHTS | SOUND | VIBRATE.
        int defaults = Notification.DEFAULT_LIGHTS;
        // Default true: a user who never changed these settings gets both sound and vibration.
        if (preferences.getBoolean("notif_sound", true)) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (preferences.getBoolean("notif_vibrate", true)) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        // Written straight onto the builder's notification object.
        builder.notification.defaults = defaults;
        return builder;
    }

    public static void showNotification(Context context, int id, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Showing again with the same id replaces the shown notification; cancelNotification takes
        // that same id.
        manager.notify(id, notification);
    }

    public static void cancelNotification(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }

    /**
     * Clears the unread count that some launchers show on the app icon.
     */
    public static void clearBadge(Context context) {
        // The launch intent may be null for a package without a launcher screen.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", 0);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The class name is added only when it is known; the count and package extras are always
        // sent.
        if (launcher != null && launcher.getComponent() != null) {
            intent.putExtra("badge_count_class_name", launcher.getComponent().getClassName());
        }
        // A plain broadcast; launchers that do not listen for this action ignore it.
        context.sendBroadcast(intent);
    }

    // ------------------------------------------------------------------ in-app broadcasts

    /**
     * An intent for an in-app action; the action is the package name followed by the suffix, for
     * example ".remind".
     */
    public static Intent createActionIntent(String actionSuffix) {
        Context context = Core.getInstance();
        // For example, package "a.b" with suffix ".remind" gives the action "a.b.remind".
        Intent intent = new Intent(context.getPackageName() + actionSuffix);
        // Limits delivery to receivers in this package.
        intent.setPackage(context.getPackageName());
        return intent;
    }

    /**
     * Registers a receiver for the in-app action with the given suffix, for the life of the app.
     */
    public static void registerLocalReceiver(BroadcastReceiver receiver, String actionSuffix) {
        // Registered on the app-wide context from Core, so it is not tied to any screen.
        Context context = Core.getInstance();
        // Built the same way as createActionIntent's action, so sender and receiver must use the
        // same suffix.
        IntentFilter filter = new IntentFilter(context.getPackageName() + actionSuffix);
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps' broadcasts out; older
        // versions only have the plain overload.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    // ------------------------------------------------------------------ network

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Both connected and Wi-Fi are required, so a Wi-Fi network that is still connecting gives
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The current connection for messages, for example " [WIFI CONNECTED]", or " [no network]".
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            return " [no network]";
        }
        // Type name and state as the platform reports them, for example " [MOBILE DISCONNECTED]".
        return " [" + info.getTypeName() + " " + info.getState() + "]";
    }

    /**
     * Uploads a recorded voice file and then registers it with its length. The listener is told
     * about both requests: first the upload's {@link UploadFileBean}, then the registration's
     * reply.
     */
    public static void uploadAudio(XNetTag uploadTag, XNetTag addTag, XNetListener listener, String path,
            int seconds) throws FileNotFoundException {
        // The chain wraps the caller's listener: the upload reports through it, and it starts the
        // registration.
        ObnotixApi.uploadVoiceFile(uploadTag, new VoiceUploadChain(addTag, listener, seconds), path);
    }

    /**
     * Passes the upload's callbacks on and, once the file is uploaded, registers the voice.
     */
    private static final class VoiceUploadChain implements XNetListener {
        /**
         * Tag of the registration request, not of the upload.
         */
        private final XNetTag addTag;
        private final XNetListener listener;
        /**
         * Recording length in seconds, handed to addVoice.
         */
        private final int seconds;

        VoiceUploadChain(XNetTag addTag, XNetListener listener, int seconds) {
            this.addTag = addTag;
            this.listener = listener;
            this.seconds = seconds;
        }

        @Override
        public void onRequest(XNetTag tag, HttpUriRequest request) {
            listener.onRequest(tag, request);
        }

        @Override
        public void onStart(XNetTag tag) {
            listener.onStart(tag);
        }

        @Override
        public void onSuccess(XNetTag tag, String text, NetResponse response) {
            // The caller's listener hears of the upload first; the registration starts after.
            listener.onSuccess(tag, text, response);
            // Only an UploadFileBean reply carries the uploaded file's address; any other reply
            // starts nothing.
            if (response instanceof UploadFileBean) {
                // addVoice reports to the outer listener, not to this chain, so its reply never
                // starts another registration.
                ObnotixApi.addVoice(addTag, listener, ((UploadFileBean) response).value.fileUrl, seconds);
            }
        }

        @Override
        public void onFailure(XNetTag tag, Throwable throwable) {
            listener.onFailure(tag, throwable);
        }

        @Override
        public void onFinish(XNetTag tag) {
            listener.onFinish(tag);
        }
    }

    // ------------------------------------------------------------------ files and caches

    /**
     * The app's download cache: downloaded files under their own names, and images under the hash
     * of their address.
     */
    public static File getCacheDirectory(Context context) {
        // Created on first use; later calls find it already there.
        File dir = new File(context.getCacheDir(), "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A directory in the shared storage, for example "DCIM/Camera", created when missing.
     */
    public static File getStorageDir(Context context, String path) {
        // Relative to the external storage root; for example, "DCIM/Camera" is created under it.
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The app's cache directory, on the external storage when asked for and mounted.
     */
    public static File getStorageDir(Context context, boolean external) {
        File dir = null;
        // getExternalCacheDir can still return null; then, as when storage is not mounted or
        // external was not asked for, the internal cache is used.
        if (external && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * Whether the file at this address was downloaded into the download cache.
     */
    public static boolean isCached(String url) {
        // The name is the address from its last '/', slash included, appended to the directory
        // path, so ".../x/a.mp3" is looked up as download/a.mp3. The address must contain a '/',
        // otherwise substring throws. An empty file counts as not cached.
        File file = new File(getCacheDirectory(Core.getInstance()).getAbsolutePath() + url.substring(url.lastIndexOf('/')));
        return file.exists() && file.length() > 0;
    }

    /**
     * Puts a just uploaded local audio file into the download cache under its new address, so
     * it is not downloaded again.
     */
    public static void cacheAudioFile(String url, File localFile) {
        // Named the same way as in isCached, so the copied file is what isCached finds for this
        // address later.
        File target = new File(getCacheDirectory(Core.getInstance()).getAbsolutePath() + url.substring(url.lastIndexOf('/')));
        // copyFile takes the target first and the source second.
        copyFile(target.getAbsolutePath(), localFile.getAbsolutePath());
    }

    /**
     * Puts a bitmap into the image loader's disk cache under an address or key, so showing that
     * address uses the bitmap instead of downloading it.
     */
    public static void cacheImage(Bitmap bitmap, String url) {
        // A null bitmap or an empty address stores nothing.
        if (bitmap == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // The disk cache recycles the bitmap it saves; the caller keeps showing its own.
            ImageLoader.getInstance().getDiskCache().save(url, bitmap.copy(bitmap.getConfig(), false));
        } catch (IOException e) {
            ExceptionReporter.report(e, "cacheImage " + url);
        }
    }

    /**
     * Copies the file at source to target.
     */
    public static void copyFile(String target, String source) {
        InputStream in = null;
        OutputStream out = null;
        // Both streams start as null so the finally block can close whichever was opened; when the
        // source cannot be opened, the target is never created.
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            // Copies in 8 KiB chunks; read returns -1 only at end of file, and each pass writes
            // just the count bytes read.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } catch (IOException e) {
            // Reported, not thrown: the method returns normally either way.
            ExceptionReporter.report(e, "copyFile " + source);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static InputStream openInputStream(String path) throws FileNotFoundException {
        return new FileInputStream(path);
    }

    /**
     * Writes a bitmap as JPEG.
     *
     * @return whether the file was written
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // compress returns false when it cannot encode, and that value is the result.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // Flushed before returning; the stream itself is closed in finally.
            out.flush();
            return written;
        } catch (IOException e) {
            ExceptionReporter.report(e, "saveBitmap " + path);
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Decodes a picture file scaled down by a power of two until its longer side is at most
     * maxSize; null when the file cannot be decoded.
     */
    public static Bitmap decodeBitmap(String path, int maxSize) {
        return decodeBitmap(path, maxSize, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap decodeBitmap(String path, int maxSize, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        int longer = Math.max(options.outWidth, options.outHeight);
        // For example, 4000x3000 with maxSize 1000: 4000 > 1000 gives 2, 2000 > 1000 gives 4, and
        // 1000 is not above 1000, so sample size 4 yields 1000x750. A file that cannot be decoded
        // reports size -1, the loop does not run, and the second decode returns null.
        while (longer / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // Only powers of two are produced, which is how the decoder applies inSampleSize.
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = config;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * A picture file name for a path or address: the MD5 of it.
     */
    public static String toFileName(String path) {
        return md5(path);
    }

    public static Intent getInstallIntent(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Whether a downloaded update package matches the digest its version announced.
     */
    public static boolean verifyMd5(String path) {
        String expected = UpdatePrefs.getMd5();
        // Without an announced digest the file cannot be checked, so it counts as not matching.
        if (TextUtils.isEmpty(expected)) {
            return false;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int count;
            // The file is hashed in 8 KiB chunks and never loaded whole.
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
            // equalsIgnoreCase lets an upper-case announced digest match toHex's lower-case
            // output.
            return expected.equalsIgnoreCase(toHex(digest.digest()));
        } catch (IOException e) {
            ExceptionReporter.report(e, "verifyMd5 " + path);
            return false;
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this is not expected to happen.
            throw new IllegalStateException(e);
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        // Null is skipped because the stream may never have been opened; a failing close is only
        // logged.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.w(TAG, "close failed", e);
            }
        }
    }

    // ------------------------------------------------------------------ pictures

    /**
     * Shows a blurred copy of the bitmap as the view's background.
     */
    public static void applyBlur(Bitmap bitmap, View view, Context context) {
        // Each side is cut to one sixteenth, at least 1 pixel; for example, 800x600 becomes 50x37
        // and is then stretched back with filtering, which smears the detail.
        int width = Math.max(1, bitmap.getWidth() / 16);
        int height = Math.max(1, bitmap.getHeight() / 16);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), blurred));
    }

    /**
     * Gives a chat message of the user the right-hand bubble of the chosen bubble style.
     */
    public static void applyMyBubble(Context context, View view, int bubbleId) {
        applyBubble(context, view, LocalImageHelper.rightBubbleBitmap(bubbleId), LocalImageHelper.rightBubbleUrl(bubbleId));
    }

    /**
     * Gives a chat message of another user the left-hand bubble of the chosen bubble style.
     */
    public static void applyOtherBubble(Context context, View view, int bubbleId) {
        applyBubble(context, view, LocalImageHelper.leftBubbleBitmap(bubbleId), LocalImageHelper.leftBubbleUrl(bubbleId));
    }

    /**
     * Uses the bubble picture shipped with the app, or downloads it when there is none.
     */
    private static void applyBubble(final Context context, final View view, Bitmap local, String url) {
        // A bubble found locally is used at once, with no download.
        if (local != null) {
            view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), local));
            return;
        }
        ImageLoader.getInstance().loadImage(url, new BlurBitmapTask() {
            @Override
            public void onLoadingComplete(Bitmap loadedImage) {
                // A failed load leaves the view's background unchanged.
                if (loadedImage != null) {
                    view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), loadedImage));
                }
            }
        });
    }

    /**
     * A bitmap holding a line across its middle, thickness pixels wide and length pixels long;
     * callers turn it a quarter to lay it horizontally.
     */
    public static Bitmap createLineBitmap(int length, int thickness, int lineWidth, Paint paint) {
        // Width is thickness and height is length, each at least 1 pixel; ARGB_4444 keeps
        // transparency at half the memory of ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, thickness), Math.max(1, length), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // Centres the line: thickness 10 with lineWidth 2 gives left 4, so the rectangle spans x 4
        // to 6 over the full length.
        float left = (thickness - lineWidth) / 2f;
        canvas.drawRect(left, 0, left + lineWidth, length, paint);
        return bitmap;
    }

    /**
     * Picks the size of the pictures asked from the server by the width of the screen: 1 up to
     * 480 pixels, 2 up to 1080 pixels, 3 above.
     */
    public static void initImageDownload() {
        DisplayMetrics metrics = Core.getInstance().getResources().getDisplayMetrics();
        // The shorter side is used, so both orientations give the same mode; for example, 720x1280
        // gives 720 and mode 2.
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (width <= 480) {
            ImageDisplayer.defaultMode = 1;
        } else if (width <= 1080) {
            ImageDisplayer.defaultMode = 2;
        } else {
            ImageDisplayer.defaultMode = 3;
        }
    }

    /**
     * Limits drag handling to one step per frame: true while the previous accepted drag is less
     * than a frame ago.
     */
    public static boolean isBusy() {
        long now = System.currentTimeMillis();
        // For example, after a drag accepted at 1000 ms, a call at 1010 is busy, and one at 1016
        // is accepted and becomes the new reference.
        if (now - lastDragTime < DRAG_INTERVAL) {
            return true;
        }
        // Only accepted calls move the reference, so a run of busy calls never pushes it later.
        lastDragTime = now;
        return false;
    }

    public static int dpToPx(float dp) {
        // Takes the density from the app-wide context in Core.
        return dpToPx(dp, Core.getInstance());
    }

    public static int dpToPx(float dp, Context context) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel; for example, 1.5
        // dp at density 3 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ------------------------------------------------------------------ list and item views

    /**
     * Shows the search hit's grade, subject, text, picture and choices.
     */
    public static void bindSearchResult(Context context, SearchResultViewHolder holder, SearchResult result) {
        // Null texts show as empty rather than as "null".
        holder.gradeView.setText(nullToEmpty(result.gradeName));
        holder.questionTypeView.setText(nullToEmpty(result.courseName));
        holder.formulaView.setFormula(nullToEmpty(result.content));
        // The picture frame is hidden when the hit has no picture address.
        if (TextUtils.isEmpty(result.qImg)) {
            holder.contentFrame.setVisibility(View.GONE);
        } else {
            holder.contentFrame.setVisibility(View.VISIBLE);
            ImageDisplayer.displayImageSimple(result.qImg, holder.imageView);
        }
        // The old choices are cleared first, so a reused holder does not add to another result's.
        holder.optionsLayout.removeAllViews();
        List<String> options = result.options;
        if (options == null || options.isEmpty()) {
            holder.optionsLayout.setVisibility(View.GONE);
        } else {
            holder.optionsLayout.setVisibility(View.VISIBLE);
            for (String option : options) {
                TextView optionView = new TextView(context);
                optionView.setText(option);
                // One full-width text row per choice, in list order.
                holder.optionsLayout.addView(optionView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Shows the users a question asks for help, as "@a @b", or hides the view when there are
     * none.
     *
     * @param users the users' names, separated by commas
     */
    public static void showAtUsers(Context context, String users, TextView view) {
        if (TextUtils.isEmpty(users)) {
            view.setVisibility(View.GONE);
            return;
        }
        StringBuilder text = new StringBuilder();
        // For example, "ann, ,bo" gives "@ann @bo": parts are trimmed, blank ones are skipped, and
        // a space goes only between names.
        for (String user : users.split(",")) {
            if (user.trim().length() > 0) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append('@').append(user.trim());
            }
        }
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the list's "more" footer: a page shorter than pageSize was the last one.
     */
    public static void updateFooter(DSRefreshListView listView, int count, int pageSize) {
        // With pageSize 20, a page of 20 keeps the footer and a page of 13 removes it; a full last
        // page keeps it until the next, empty page arrives.
        listView.setHasMore(count >= pageSize);
    }

    /**
     * Text of the bubble shown while a question has no answers, with its reward.
     */
    public static CharSequence buildBubbleText(Context context, Question question) {
        // A null question shows a reward of 0.
        return context.getString(R.string.text_answer_bubble_reward, question == null ? 0 : question.adwardWendou);
    }

    /**
     * "Expires on" text of an item.
     *
     * @param expiredTime the expiry time in milliseconds
     */
    public static String formatExpireTime(Context context, long expiredTime) {
        // Only the date, in the yyyy-MM-dd pattern with the default locale.
        return context.getString(R.string.text_item_expire_time, formatDate(new Date(expiredTime), "yyyy-MM-dd"));
    }

    /**
     * Whether a bought real item is goods sent by post; phone and QQ charge cards (types 11 and
     * 12) are not.
     */
    public static boolean isPhysicalGoods(RealItem item) {
        // Every other type, including unknown ones, counts as posted goods.
        return item.itemTypeId != 11 && item.itemTypeId != 12;
    }

    // ------------------------------------------------------------------ user

    /**
     * Whether the user has a new talent level not yet looked at.
     */
    public static boolean hasLevelUpRemind() {
        return UserManager.getInstance().getUser().lvlupRemind > 0;
    }

    /**
     * The tip about a new talent level, or "" when there is none.
     *
     * @param consume whether the level-up is then counted as seen
     */
    public static String getTalentTip(boolean consume) {
        User user = UserManager.getInstance().getUser();
        if (user.lvlupRemind <= 0) {
            return "";
        }
        if (consume) {
            // Resets the count on the user object held by UserManager, so hasLevelUpRemind returns
            // false afterwards.
            user.lvlupRemind = 0;
        }
        return Core.getInstance().getString(R.string.text_talent_level_up_tip);
    }

    /**
     * Talented users (with a star) may ask without the daily free-question limit.
     */
    public static boolean isUnlimitedUser() {
        return UserManager.getInstance().getUser().starType > 0;
    }

    /**
     * Counts a question asked today.
     */
    public static void recordQuestionTime() {
        PreferenceStore preferences = PreferenceStore.getInstance();
        // The stored count belongs to the stored date. It is read before the date is overwritten
        // below, since afterwards isLastQuestionToday would always be true. For example, 3 asked
        // yesterday gives 1 today, and 3 asked today gives 4.
        int count = isLastQuestionToday() ? preferences.getInt(KEY_QUESTION_NUM_TODAY, 0) : 0;
        preferences.putInt(KEY_QUESTION_NUM_TODAY, count + 1);
        preferences.putString(KEY_LAST_QUESTION_DATE, CommonUtils.getToday());
    }

    public static boolean isLastQuestionToday() {
        return CommonUtils.getToday().equals(PreferenceStore.getInstance().getString(KEY_LAST_QUESTION_DATE, ""));
    }

    public static boolean isFlagSet(String key) {
        // A flag that was never set reads as false; removeFlag writes false rather than deleting
        // the key.
        return PreferenceStore.getInstance().getBoolean(key, false);
    }

    public static void removeFlag(String key) {
        PreferenceStore.getInstance().putBoolean(key, false);
    }

    public static ShopScrollMsgConfig getShopScrollConfig() {
        return ConfigManager.getInstance().getConfig().shopScrollMsg;
    }

    /**
     * Whether today's shop messages were fetched already.
     */
    public static boolean isShopScrollMsgReady() {
        // A missing key reads as "", which never equals today.
        return CommonUtils.getToday().equals(PreferenceStore.getInstance().getString("KEY_SHOP_SCROLL_MSG_DATE", ""));
    }

    // ------------------------------------------------------------------ drafts and history

    /**
     * Keeps the unsent input of a question's answer.
     */
    public static void saveDraft(String questionId, String content, String cameraPath, String audioPath) {
        // One draft per question id; saving again replaces the earlier draft.
        drafts.put(questionId, new InputDraft(content, cameraPath, audioPath));
    }

    /**
     * The unsent input kept for a question; an empty draft when there is none.
     */
    public static InputDraft getInputDraft(String questionId) {
        InputDraft draft = drafts.get(questionId);
        // A fresh empty draft is returned but not stored, so only saveDraft adds to the map.
        return draft != null ? draft : new InputDraft(null, null, null);
    }

    public static void saveSearchHistory(SearchHistory history) {
        ContentValues values = new ContentValues();
        values.put("Content", history.content);
        values.put("SearchDate", history.searchDate);
        // Only content and date are written; these column names must match the ones
        // readSearchHistory reads.
        LocalCacheManager2.getInstance().getDatabase().insert("E_Search_History", null, values);
    }

    public static void readSearchHistory(SearchHistory history, Cursor cursor) {
        // The cursor must be on a row that holds all three columns; getColumnIndex gives -1 for a
        // missing one, and the getters then fail.
        history.setId(cursor.getInt(cursor.getColumnIndex("SearchId")));
        history.setContent(cursor.getString(cursor.getColumnIndex("Content")));
        history.setSearchDate(cursor.getString(cursor.getColumnIndex("SearchDate")));
    }

    // ------------------------------------------------------------------ sharing

    /**
     * What is shared about a bought real item: its name and picture.
     */
    public static ShareDataMap buildShareData(RealItem item) {
        ShareData data = new ShareData();
        data.setTitle(Core.getInstance().getString(R.string.store_share_title));
        data.setContent(item.name);
        data.setImageUrl(item.getSmallImage());
        ShareDataMap map = new ShareDataMap();
        map.updateAll(data);
        return map;
    }

    /**
     * Adds where the share came from, the target app, the share type and key to a shared link.
     */
    public static String buildShareLink(String link, int from, int targetType, int shareType, String key) {
        String separator = link.contains("?") ? "&" : "?";
        return link + separator + "from=" + from + "&target=" + targetType + "&type=" + shareType
                + "&key=" + urlEncode(nullToEmpty(key));
    }

    /**
     * Records a share in the usage statistics.
     */
    public static void recordShareEvent(Context context, int from, int targetType, int shareType, String key) {
        // The share id joins the three codes with '_'; for example, 1, 2, 0 give "1_2_0".
        Analytics.logShareEvent(context, from + "_" + targetType + "_" + shareType, key);
    }

    /**
     * Notes that today's rewarded daily share was made.
     */
    public static void recordDailyShare() {
        CommonUtils.saveDate(KEY_DAILY_SHARE_DATE);
    }

    /**
     * Whether today's daily share was rewarded already, so another share is not reported.
     */
    public static boolean isSharePending() {
        return CommonUtils.isShownToday(KEY_DAILY_SHARE_DATE);
    }

    /**
     * Opens the share screen for a circle topic.
     *
     * @param hasImage whether the shares carry the topic's picture
     */
    public static void showShareDialog(Context context, ShareDataMap shareData, CircleTopic topic, boolean hasImage) {
        Intent intent = new Intent(context, ShareViaAppActivity.class);
        // Circle topics always use source 3 and share type 0; the topic id is the key only when a
        // topic is given.
        intent.putExtra("SHARE_FROM", 3);
        intent.putExtra("SHARE_TYPE", 0);
        if (topic != null) {
            intent.putExtra("SHARE_KEY", String.valueOf(topic.id));
        }
        if (hasImage) {
            intent.putExtra("IMAGE_TO_SHARE", 1);
        }
        intent.putExtra("KEY_SHARE_DATA_CONTAINER", shareData);
        startActivity(context, intent);
    }

    /**
     * Collects or uncollects a question; a user not logged in logs in first, and the question is
     * collected once the login is done.
     */
    public static void collectQuestion(Activity activity, Question question, AnswerLauncher launcher) {
        if (!UserManager.getInstance().isLoggedIn()) {
            // Registered before the login screen opens; the observer receives the screen, the
            // question and the launcher to act on later.
            Notifier.addObserver(new AnswerRouteObserver(activity, question, launcher));
            startLogin(-1, activity);
            return;
        }
        // A logged-in user goes straight to QuestionLauncher with the same arguments.
        QuestionLauncher.launch(activity, question, launcher);
    }

    // ------------------------------------------------------------------ web plug-ins

    public static void logAction(CordovaPlugin plugin, String action, CordovaArgs args) {
        // Logs the plug-in's simple class name, a dot, the action, then the arguments.
        LogDispatcher.log(plugin.getClass().getSimpleName() + "." + action + " " + args);
    }

    public static void logAction(CordovaPlugin plugin, String action, JSONArray args) {
        LogDispatcher.log(plugin.getClass().getSimpleName() + "." + action + " " + args);
    }

    // ------------------------------------------------------------------ input checks

    /**
     * A password has 6 to 16 characters and equals its repetition; otherwise a toast says why.
     */
    public static boolean checkPassword(Context context, String password, String repeat) {
        // Length is checked first, so a short password that also differs from its repeat shows
        // only the length message; null counts as too short.
        if (password == null || password.length() < 6 || password.length() > 16) {
            Toast.makeText(context, R.string.text_warning_password_length, Toast.LENGTH_SHORT).show();
            return false;
        }
        // equals is called on the password, so a null repeat is simply unequal.
        if (!password.equals(repeat)) {
            Toast.makeText(context, R.string.text_warning_password_not_same, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * A nickname has 1 to 12 characters after trimming; otherwise a toast says so.
     */
    public static boolean checkNickName(Context context, String nickName) {
        // Trimmed with trimText, so leading or trailing full-width spaces do not count toward the
        // 1 to 12.
        String name = trimText(nickName);
        if (name.length() < 1 || name.length() > 12) {
            Toast.makeText(context, R.string.text_warning_nickname_length, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * A phone number has 11 digits and starts with 1; otherwise a toast says so.
     */
    public static boolean checkPhoneNumber(Context context, String phone) {
        // matches needs the whole string to fit: "12345678901" passes, while a 12-digit or
        // space-padded number does not.
        if (phone == null || !phone.matches("1\\d{10}")) {
            Toast.makeText(context, R.string.text_warning_phone_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * A user name has 4 to 16 letters, digits or underscores; otherwise a toast says so.
     */
    public static boolean checkUsername(Context context, String username) {
        // By default \w covers only ASCII letters, digits and underscore, so non-Latin letters
        // fail.
        if (username == null || !username.matches("\\w{4,16}")) {
            Toast.makeText(context, R.string.text_warning_username_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------ text

    /**
     * The text without leading and trailing blanks, including full-width spaces; "" for null.
     */
    public static String trimText(String text) {
        if (text == null) {
            return "";
        }
        // \s does not include the ideographic space U+3000, so it is added here. Only leading and
        // trailing runs are removed, and blanks inside the text stay.
        return text.replaceAll("^[\\s\\u3000]+|[\\s\\u3000]+$", "");
    }

    /**
     * The text without markup tags; "" for null.
     */
    public static String stripTags(String text) {
        if (text == null) {
            return "";
        }
        // Removes each '<' together with everything up to the next '>'; for example, "<b>x</b>"
        // gives "x", while a '<' with no '>' after it stays.
        return text.replaceAll("<[^>]*>", "");
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Null and "" both take the default.
     */
    public static String orDefault(String text, String defaultText) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    public static String optString(JSONObject json, String key) {
        // Missing keys give "" here and 0 in optLong, instead of throwing.
        return json.optString(key, "");
    }

    public static long optLong(JSONObject json, String key) {
        return json.optLong(key, 0L);
    }

    /**
     * The words of a speech recognition result, joined: the result is JSON with the candidates
     * of each word under "ws", and the first candidate of each is taken.
     */
    public static String formatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            // For example, {"ws":[{"cw":[{"w":"a"}]},{"cw":[{"w":"b"}]}]} gives "ab".
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                // A word with no candidates adds nothing.
                if (candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (JSONException e) {
            // Bad or incomplete JSON stops the loop; the words read up to that point are still
            // returned.
            Log.w(TAG, "bad recognition result " + json, e);
        }
        return text.toString();
    }

    /**
     * Lower-case hexadecimal MD5 of the text's UTF-8 bytes; "" for null.
     */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        // toHex gives two lower-case digits per byte, 32 characters in all.
        return toHex(md5Bytes(text));
    }

    /**
     * A fixed name made from a key, used to name preference files.
     */
    public static String encodeKey(String key) {
        // Gives the same value as md5(key), so a name stays the same across runs.
        return md5(key);
    }

    /**
     * The digest a receiving app uses to check a message's content and sender package.
     */
    public static byte[] getChecksum(String content, String packageName) {
        // Content and package are joined before hashing, with null taken as "".
        return md5Bytes(nullToEmpty(content) + nullToEmpty(packageName));
    }

    private static byte[] md5Bytes(String text) {
        try {
            // UTF-8 bytes keep the digest independent of the device's default charset.
            return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The high nibble is masked after the shift to drop sign extension: byte 0xAF (-81)
            // gives (-81 >> 4) & 0xF = 10 and -81 & 0xF = 15, which is "af".
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    private static String urlEncode(String text) {
        try {
            // Form encoding: a space becomes '+', and other reserved characters become %XX.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ dates

    public static String formatDate(Date date, String pattern) {
        // A new formatter is made on each call, since a SimpleDateFormat holds state and must not
        // be shared across threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * @return the date, or null when the text does not match the pattern
     */
    public static Date parseDate(String text, String pattern) {
        try {
            // The formatter is lenient and parses from the start without needing the whole text,
            // so extra characters after a date are ignored and out-of-range fields roll over
            // instead of failing.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        } catch (NullPointerException e) {
            // A null text or pattern also gives null instead of throwing.
            return null;
        }
    }

    /**
     * Date and time in full, for example "2020-01-31 08:05:09".
     */
    public static String formatTime(long time) {
        return formatDate(new Date(time), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * A time for lists: only the time of day when it is today, month and day this year, else
     * the whole date.
     */
    public static String formatTime(Context context, long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // The year is compared first, so the same day of the year in another year still shows the
        // full date; same year but another day shows month and day together with hour and minute.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return formatDate(then.getTime(), "yyyy-MM-dd");
        }
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return formatDate(then.getTime(), "MM-dd HH:mm");
        }
        return formatDate(then.getTime(), "HH:mm");
    }

    /**
     * Calendar days from the second date to the first in local time, for example 1 from
     * yesterday evening to this morning, and 0 for two times of the same day.
     */
    public static long daysBetween(Date first, Date second) {
        // Both dates are moved to local noon before subtracting, and the rounding absorbs 23- or
        // 25-hour days at clock changes. For example, yesterday 21:00 to today 08:00 is 24 hours,
        // so the result is 1. It is negative when first is earlier.
        return Math.round((double) (startOfDay(first) - startOfDay(second)) / DAY_MILLIS);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Noon keeps each date well inside its own day, even where a clock change skips or repeats
        // an hour.
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
