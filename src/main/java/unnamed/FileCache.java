/*
 * Mixes several roles on one class. Instances wrap a backing CacheStore of bitmaps, evicting any
 * key the comparator deems equal before storing, and time work with a one-shot start/finish pair
 * that releases a latch. They also act as an ApiCallback that reports outcomes to StatReporter.
 * Static members hold a reusable toast, lazily created listener registries for answer, data and
 * page events, and a download path that fetches a resource, checks its MD5 and writes it into a
 * cache file.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.LocalCacheVersionBean;
import com.jalsania.obnotix.network.entity.UserExInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FileCache implements CacheStore, ApiCallback
{
    /**
     * Counted down once by finish(), so any thread awaiting it stays blocked until the timed work
     * has ended.
     */
    public final CountDownLatch readyLatch;
    public CacheStore cache;
    /**
     * Decides key equality in put: an existing key comparing 0 with the new key is evicted before
     * the new bitmap is stored.
     */
    public Comparator<String> keyComparator;
    /**
     * Both start at -1, and that sentinel doubles as an "already called" flag, so start and finish
     * each succeed at most once.
     */
    public long startNanos = -1;
    public long endNanos = -1;

    public void start()
    {
        // A second call throws IllegalStateException, because startNanos is no longer -1.
        if (startNanos != -1L)
        {
            throw new IllegalStateException();
        }
        startNanos = System.nanoTime();
    }

    public void finish()
    {
        // Requires start() to have run and finish() not to have run yet; otherwise it throws
        // IllegalStateException.
        if ((endNanos != -1) || (startNanos == -1))
        {
            throw new IllegalStateException();
        }
        endNanos = System.nanoTime();
        // Drops the one-count latch to zero and releases every waiter.
        readyLatch.countDown();
    }

    @Override
    public void removeEntry(Object paramObject)
    {
        // Casts the key to String before delegating, so a non-String key throws
        // ClassCastException.
        remove((String) paramObject);
    }

    public void remove(String paramString)
    {
        cache.removeEntry(paramString);
    }

    @Override
    public Collection<String> keys()
    {
        return cache.keys();
    }

    @Override
    public Object getEntry(Object paramObject)
    {
        // Delegates through getBitmap, so the stored entry must be a Bitmap and the key a String,
        // or a ClassCastException follows.
        return getBitmap((String) paramObject);
    }

    public Bitmap getBitmap(String string)
    {
        return (Bitmap) cache.getEntry(string);
    }

    @Override
    public boolean put(String string, Bitmap bitmap)
    {
        synchronized (cache)
        {
            // Scans the backing keys under the cache's monitor for the first key the comparator
            // deems equal to the new one; the do-while leaves str null when the iterator runs out,
            // so only a real match is removed.
            Iterator<String> localIterator = cache.keys().iterator();
            String str;
            do
            {
                if (!localIterator.hasNext())
                {
                    str = null;
                    break;
                }
                str = localIterator.next();
            }
            while (keyComparator.compare(string, str) != 0);
            if (str != null)
            {
                // Only the first matching key is removed; if the comparator matches several keys,
                // the others stay.
                cache.removeEntry(str);
            }
        }
        return cache.put(string, bitmap);
    }

    public void reset()
    {

    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onError(ApiError rf)
    {
        // Reports a failed API call to StatReporter with the error code and the message, stamped
        // with elapsedRealtime; the context comes from appContext through a WeakReference and is
        // null while appContext is unset.
        WeakReference<Context> contextRef = new WeakReference<Context>(appContext);
        String tag = null;
        // The message stays null when the error carries none.
        String message = rf.message != null ? rf.message + tag : null;
        StatReporter.getInstance().report(contextRef.get(), tag + "_H5", SystemClock.elapsedRealtime(), 0L, 0L,
                rf.code, null, message, "1000067");
    }

    @Override
    public void onComplete(Object paramT)
    {
        // Expects a JSONObject result; any other type throws ClassCastException.
        JSONObject json = (JSONObject) paramT;
        WeakReference<Context> contextRef = new WeakReference<Context>(appContext);
        String tag = null;
        // Reports the response's ret field, falling back to -6 when ret is absent or not numeric.
        StatReporter.getInstance().report(contextRef.get(), tag + "_H5", SystemClock.elapsedRealtime(), 0L, 0L,
                json.optInt("ret", -6), null, null, "1000067");
    }

    public void onElapsed(long paramLong)
    {
    }

    /**
     * Creates the one-count latch that finish() releases.
     */
    FileCache()
    {
        readyLatch = new CountDownLatch(1);
    }

    public static UserExInfo currentUser;
    public static UserExInfo cachedUser;
    public ScanResultList loader;
    public String cacheKey;
    public Fragment observer;
    public Bundle arguments;
    /**
     * Shared context for stat reports and getContext(); it is never assigned in this class.
     */
    public static Context appContext;
    public static boolean isInitialized;
    /**
     * A single toast is reused so that repeated messages replace each other instead of queueing.
     */
    public static Toast toast;
    public static List<AnswerListener> pageListeners;
    public static List<AnswerActionListener> dataListeners;
    /**
     * Answer listeners sit in a LinkedList and, unlike the page and data lists, accept the same
     * listener more than once.
     */
    public static List<AnswerCallback> answerListeners;
    public Class<?> targetClass;

    public static void showToast(Context context, CharSequence text, int duration)
    {
        // The first call creates the toast with the given context. Later calls keep that toast and
        // its original context and change only its text and duration before showing it.
        if (toast == null)
        {
            toast = Toast.makeText(context, text, duration);
        } else
        {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static Context getContext()
    {
        return appContext == null ? null : appContext;
    }

    public static void addAnswerListener(AnswerCallback y)
    {
        if (answerListeners == null)
        {
            // Created lazily on the first registration, so the notify and remove methods must
            // tolerate a null list.
            answerListeners = new LinkedList();
        }
        answerListeners.add(y);
    }

    public static void removeAnswerListener(AnswerCallback y)
    {
        if (answerListeners != null)
        {
            answerListeners.remove(y);
        }
    }

    public static void notifyAnswer(Answer answer)
    {
        if (answerListeners != null)
        {
            // Calls the listeners in registration order. A listener must not add or remove answer
            // listeners inside onAnswer, or the iteration throws ConcurrentModificationException.
            for (AnswerCallback y : answerListeners)
            {
                y.onAnswer(answer);
            }
        }
    }

    public static void bindAuthorClick(View paramView, Answer answer, XNetListener listener)
    {
        // Attaches the adopt click handler only when the answer has an author id that differs from
        // the current user's id; for the user's own answer, any existing click listener is left as
        // it was.
        if (answer.uId != null && !answer.uId.equals(UserManager.getInstance().getUser().uId))
        {
            paramView.setOnClickListener(new AnswerAdoptClickListener(answer, listener));
        }
    }

    public static void showAnswer(Context context, Answer answer, XNetListener listener)
    {
        // Opens an AdoptDialog whose action wraps the answer and listener.
        new AdoptDialog(context, new AdoptAction(context, answer, listener)).show();
    }


    public static void addDataListener(AnswerActionListener h)
    {
        if (dataListeners == null)
        {
            dataListeners = new ArrayList();
        }
        // Registration ignores a listener that is already present, so each data listener is
        // notified once per event.
        if (!dataListeners.contains(h))
        {
            dataListeners.add(h);
        }
    }

    public static void removeDataListener(AnswerActionListener h)
    {
        if (dataListeners != null)
        {
            dataListeners.remove(h);
        }
    }

    public static void notifyDataAdded(Object answer)
    {
        if (dataListeners == null)
        {
            return;
        }
        // Each data notifier maps to one listener callback: notifyDataAdded calls onCancel,
        // notifyDataRemoved calls onFinish, and notifyDataEvent calls onFail with the extra
        // string.
        for (AnswerActionListener h : dataListeners)
        {
            h.onCancel(answer);
        }
    }

    public static void notifyDataRemoved(Object answer)
    {
        if (dataListeners == null)
        {
            return;
        }
        for (AnswerActionListener h : dataListeners)
        {
            h.onFinish(answer);
        }
    }

    public static void notifyDataEvent(Object answer, String str)
    {
        if (dataListeners == null)
        {
            return;
        }
        for (AnswerActionListener h : dataListeners)
        {
            h.onFail(answer, str);
        }
    }

    public static void addPageListener(AnswerListener g)
    {
        if (pageListeners == null)
        {
            pageListeners = new ArrayList();
        }
        if (!pageListeners.contains(g))
        {
            pageListeners.add(g);
        }
    }

    public static void removePageListener(AnswerListener g)
    {
        if (pageListeners != null)
        {
            pageListeners.remove(g);
        }
    }

    public static void notifyPageAdded(Object answer)
    {
        // Unlike the data notifiers, this loops over pageListeners without a null check, so
        // addPageListener must have been called at least once first.
        for (AnswerListener g : pageListeners)
        {
            g.onAttach(answer);
        }
    }

    public static void notifyPageRemoved(Object answer)
    {
        for (AnswerListener g : pageListeners)
        {
            g.onDetach(answer);
        }
    }

    public static void showToast(CharSequence text, int duration)
    {
        // Ignores the duration argument and always shows Toast.LENGTH_SHORT, using the context
        // from AppContext.
        showToast(AppContext.getContext(), text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId, int duration)
    {
        showToast(AppContext.getContext(), resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId, int duration)
    {
        // Resolves the string resource through the given context, then reuses the CharSequence
        // overload.
        showToast(context, context.getResources().getString(resId), duration);
    }

    public static boolean verifyMd5(byte[] data, String md5)
    {
        // Returns true only when data is non-null and its lowercase hex MD5 equals md5 exactly; an
        // empty md5 is logged but still compared, so it never matches.
        boolean flag = false;
        if (data != null)
        {
            if (TextUtils.isEmpty(md5))
            {
                Log.i("FileDownloader", "md5为空,后端没给接口，不能block");
                LogDispatcher.log("md5为空,后端没给接口，不能block");
            }
            if (DigestUtils.md5Hex(data).equals(md5))
            {
                Log.i("FileDownloader", "md5一致");
                LogDispatcher.log("md5一致");
                flag = true;
            } else
            {
                Log.i("FileDownloader", "md5不一致");
                LogDispatcher.log("md5不一致");
            }
        }
        return flag;
    }


    public static boolean downloadAndVerify(final String url, final String s, final String s2, final String md5)
            throws ClientProtocolException, IOException
    {
        // Appends the version as a ?v= query value, so a new version string requests a new URL.
        final HttpResponse httpResponse = HttpRequester.executeGet(url + "?v=" + s2);
        final int statusCode = httpResponse.getStatusLine().getStatusCode();
        // Any status other than 200 aborts with a RuntimeException before anything is written.
        if (200 != statusCode)
        {
            throw new RuntimeException("url: +" + url + " 网络异常：status：" + statusCode + AppUtils.getNetworkState(Core.getInstance()));
        }
        boolean b;
        // Binary URLs keep the raw bytes, while other URLs are decoded as UTF-8 text and hashed
        // through String.getBytes().
        if (CommonUtils.isBinaryUrl(url))
        {
            final byte[] byteArray = EntityUtils.toByteArray(httpResponse.getEntity());
            b = verifyMd5(byteArray, md5);
            // Writes the cache file named by s when the MD5 matches or when no md5 was given. The
            // returned flag is still the MD5 result, so an empty md5 returns false even though the
            // file was written.
            if (b || TextUtils.isEmpty(md5))
            {
                final File cacheFile = new CacheFiles().getCacheFile(s);
                FileOutputStream fileOutputStream = null;
                try
                {
                    fileOutputStream = new FileOutputStream(cacheFile);
                    fileOutputStream.write(byteArray, 0, byteArray.length);
                    fileOutputStream.flush();
                } finally
                {
                    if (fileOutputStream != null)
                    {
                        fileOutputStream.close();
                    }
                }
            }
        } else
        {
            final String string = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
            if (!TextUtils.isEmpty(string))
            {
                b = verifyMd5(string.getBytes(), md5);
            } else
            {
                // An empty body counts as a mismatch.
                b = false;
            }
            // A mismatch against a given md5 leaves the existing cache file untouched.
            if (b || TextUtils.isEmpty(md5))
            {
                final File cacheFile2 = new CacheFiles().getCacheFile(s);
                PrintWriter printWriter = null;
                try
                {
                    // Opening a PrintWriter on a File truncates its old content before writing.
                    printWriter = new PrintWriter(cacheFile2, "UTF-8");
                    printWriter.print(string);
                    printWriter.flush();
                } finally
                {
                    if (printWriter != null)
                    {
                        printWriter.close();
                    }
                }
            }
        }
        return b;
    }

    public static boolean downloadVersion(LocalCacheVersionBean.SubUrlVersion suv)
            throws ClientProtocolException, IOException
    {
        final CacheFiles cacheFiles = new CacheFiles();
        String v;
        // The version string comes from suv.v, and the fallback branch uses the current time in
        // milliseconds; the URL, local name and md5 are all taken from suv.
        if (suv != null)
        {
            v = suv.v;
        } else
        {
            v = "" + System.currentTimeMillis();
        }
        boolean downloadAndVerify = downloadAndVerify(cacheFiles.getUrl(suv), cacheFiles.getLocalName(suv), v, suv.md5);
        return downloadAndVerify;
    }
}
