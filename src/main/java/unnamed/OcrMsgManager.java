/*
 * A singleton, created on first use, that owns the search-record queue, the photo-search message
 * cache and the muted-id list. It also acts as OcrMsgCache's listener. Message edits are posted to
 * OcrMsgHandler on the main looper, so they run in order on one thread. The handler then calls
 * refreshNotify, which posts event 2 through Notifier and resets the dirty and refreshing flags.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.PhotographMsgsBean;
import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;
import com.ccxz.dadsa.R;

/**
 * 拍照搜索消息管理者
 * @see OcrRequestCallback 拍照搜索网络请求回调
 */
public final class OcrMsgManager implements OcrRefreshListener
{
    private static OcrMsgManager instance;
    public SearchRecordCache searchCache;
    public OcrMsgCache ocrCache;
    private NoNotifyIdCache noNotifyCache;
    public Handler handler = null;

    /**
     * refreshNotify clears dirty and refreshing together at its end.
     */
    boolean dirty = false; // 消息被移除或清空后需要刷新提醒
    private boolean hasAnswer = false; // 标记找到答案
    private boolean refreshing = false; // 标记已显示过更新提醒
    private OcrMsgManager()
    {
        // Bound to the main looper, so queued edits run on the UI thread no matter which thread
        // posts them.
        handler = new OcrMsgHandler(this, Looper.getMainLooper());
        ocrCache = new OcrMsgCache(this);
        searchCache = new SearchRecordCache();
        noNotifyCache = new NoNotifyIdCache();
    }

    public static OcrMsgManager getInstance()
    {
        if (instance == null)
        {
            instance = new OcrMsgManager();
        }

        return instance;
    }

    /**
     * 获取拍照搜索消息数量
     * @return 数量
     */
    public final int getOcrMsgCount()
    {
        OcrMsgCache msgCache = ocrCache;
        // Reads storage only when nothing is cached yet; returns 0 if storage is empty as well.
        if (msgCache.cache == null)
        {
            msgCache.cache = msgCache.loadCache();
        }

        return msgCache.cache != null && msgCache.cache.value != null && msgCache.cache.value.photographMsgs != null
                ? msgCache.cache.value.photographMsgs.size() : 0;
    }

    /**
     * 根据recordId删除拍照搜索消息
     * @param recordId 搜索recordId
     */
    public final void removeOcrMsg(String recordId)
    {
        // Queued as code 2 and applied later by the handler, so the count does not change until
        // then.
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = recordId;
        handler.sendMessage(msg);
    }

    /**
     * 将recordId以逗号连接为字符串
     * @param array recordId数组
     * @return 字符串
     */
    public static String joinIds(String[] array)
    {
        // Example: {"a","b"} gives "a,b"; a null or empty array gives "".
        String result = "";
        if (array != null)
        {
            for (int i = 0; i < array.length; i++)
            {
                result += array[i];

                if (i != array.length - 1)
                {
                    result += ",";
                }
            }
        }

        return result;
    }

    /**
     * 拍照搜索消息缓存更新
     * @param newBean 更新后消息缓存
     */
    public final void updateOcrMsgs(PhotographMsgsBean newBean)
    {
        // Queued as code 4; the handler merges this bean object as passed.
        Message msg = this.handler.obtainMessage();
        msg.what = 4;
        msg.obj = newBean;
        this.handler.sendMessage(msg);
    }

    void refreshNotify()
    {
        // A logged-out user always gets the event. A logged-in user gets it only after a removal
        // or clear (dirty) or a notification attempt (refreshing).
        if (!UserManager.getInstance().isLoggedIn())
        {
            EventMessage event = new EventMessage(2);
            Notifier.getInstance().postEvent(event);
        }
        else
        {
            if (dirty || refreshing)
            {
                EventMessage event = new EventMessage(2);
                Notifier.getInstance().postEvent(event);
            }
        }

        // Reset after every call, so each change yields one event.
        refreshing = false;
        dirty = false;
    }

    /** 清除搜索消息recordId记录 */
    static void clearSearchRecordIds(OcrMsgManager manager)
    {
        SearchRecordCache cache = manager.searchCache;
        // The cleared list is written back at once through saveCache.
        cache.recordIds.recordIDList.clear();
        cache.saveCache();
    }

    public static void cancelNotification()
    {
        // Uses the same id as showAnswerNotification, so this removes that notification.
        AppUtils.cancelNotification(Core.getInstance(), 101019);
    }

    public final void preAdmit(String recordId)
    {
        OcrMsgCache.sendPreAdmit(recordId);
    }

    /**
     * 不提醒更新队列添加更新id
     * @param id 搜索recordId
     */
    public final void addNoNotifyId(String id)
    {
        // Ignored when the id is empty or the user is logged out. A duplicate is appended again,
        // and the list is saved after each add.
        if (!TextUtils.isEmpty(id) && UserManager.getInstance().isLoggedIn())
        {
            noNotifyCache.noNotifyIds.add(id);
            noNotifyCache.saveIds();
        }
    }

    /**
     * 不提醒更新队列移除更新id
     * @param id 搜索recordId
     */
    public final void removeNoNotifyId(String id)
    {
        if (!TextUtils.isEmpty(id) && UserManager.getInstance().isLoggedIn())
        {
            // Removes only the first match and saves; nothing is saved when no entry matches.
            for (int i = 0; i < noNotifyCache.noNotifyIds.size(); i++)
            {
                if (noNotifyCache.noNotifyIds.get(i).equals(id))
                {
                    noNotifyCache.noNotifyIds.remove(i);
                    noNotifyCache.saveIds();
                    return;
                }
            }
        }
    }

    @Override
    public final void removeSearchId(String recordId)
    {
        searchCache.removeRecordId(recordId);
    }

    @Override
    public final boolean containsNoNotifyId(String recordId)
    {
        // Always false when logged out; recordId must not be null.
        if (UserManager.getInstance().isLoggedIn() && noNotifyCache.noNotifyIds != null
                && noNotifyCache.noNotifyIds.size() != 0)
        {
            for (String id : noNotifyCache.noNotifyIds)
            {
                if (recordId.equals(id))
                {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final void showAnswerNotification(boolean status1, boolean hasAnswer, String recordId, String imgUrl)
    {
        // Set before the login and preference checks, so refreshNotify still posts the event when
        // the notification is suppressed.
        this.refreshing = true;
        this.hasAnswer = hasAnswer;
        if (UserManager.getInstance().isLoggedIn())
        {
            // 是否提醒
            if(!PreferenceStore.getInstance().getBoolean("notif_push",
                    true))
            {
                return;
            }

            // The general push switch and this module switch both default to true; either one set
            // to false stops the notification.
            if(!PreferenceStore.getInstance().getBoolean(PushKeys.KEYS[9],
                    true))
            {
                return;
            }

            Context context = Core.getInstance();
            Notification notification = AppUtils.createNotificationBuilder(context.getApplicationContext()).build();
            notification.tickerText = context.getString(R.string.refresh_service_ticker);
            notification.when = System.currentTimeMillis();
            // Auto-cancel removes the notification once it is tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // 点击跳转拍照搜索结果页
            Intent intent = OcrResultFromMyQuestionActivity.createIntent(
                    Core.getInstance(), recordId, imgUrl);
            intent.putExtra("KEY_MSG_MODULE",
                    9);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            // The text depends on hasAnswer, which comes from the record's rcmmSuccess: an
            // answer-found text or a no-answer text.
            String name = this.hasAnswer ? context.getString(R.string.refresh_ocr_service_find_answer) :
                    context.getString(R.string.refresh_ocr_service_no_answer);
            notification.setLatestEventInfo(context, context.getString(R.string.refresh_service_content_title),
                    name, pendingIntent);
            // Uses fixed id 101019, so a newer notification replaces the earlier one instead of
            // adding another.
            AppUtils.showNotification(context, 101019, notification);
        }
    }
}
