/*
 * Polls for push messages every twenty minutes and raises a notification for two message types.
 * scheduleCheck arms the repeating alarm, onReceive requests the messages with a callback that
 * holds this receiver, and handlePushMsg handles one message at a time. Each handled type stores
 * in PreferenceStore the send time of the last message it showed, and a message is shown only when
 * its send time is strictly newer. Repeated polls that return the same message therefore notify
 * once. Types other than -6 and -5 are ignored.
 */
package com.jalsania.obnotix.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.daily.DailyActivity;
import com.jalsania.obnotix.network.entity.PushMsgBean$CirclePushMsg;
import com.jalsania.obnotix.network.entity.PushMsgBean$DailyPushMsg;
import com.jalsania.obnotix.network.entity.PushMsgBean$PushMsg;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;
import unnamed.CommonUtils;
import unnamed.PreferenceStore;
import unnamed.PushReceiveCallback;
import unnamed.ObnotixApi;

/**
 * 消息推送定时广播接收器
 */
public class PushBroadcastReceiver extends BroadcastReceiver
{

    /**
     * 定时接收广播
     */
    public static void scheduleCheck(Context context)
    {
        Intent intent = AppUtils.createActionIntent(".checkPush");
        // FLAG_CANCEL_CURRENT cancels the earlier pending intent for this action, so scheduling
        // again replaces the running alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        // 1000 * 60 * 20 is 1,200,000 milliseconds.
        long intervalMillis = 1000 * 60 * 20; // 20分钟
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, and the first poll fires immediately.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), intervalMillis, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        ObnotixApi.getPushMsgs(new XNetTag("queryPushMsgs"), new PushReceiveCallback(this));
    }

    /**
     * 消息推送处理
     */
    public final void handlePushMsg(PushMsgBean$PushMsg pushMsg)
    {
        switch (pushMsg.type)
        {
            case -6:
            {
                // The cast relies on type -6 always arriving as the circle subclass.
                PushMsgBean$CirclePushMsg circlePushMsg = (PushMsgBean$CirclePushMsg) pushMsg;
                // The stored time defaults to 0, so the first titled message is always shown. With
                // 1000 stored, a message sent at 1000 is skipped and one sent at 1001 is shown.
                if (circlePushMsg.title != null
                        && circlePushMsg.msgSendTime > PreferenceStore.getInstance().getLong("key_last_notif_circle_push_time", 0L))
                {

                    // The send time is saved before the notification is built, so the same message
                    // is not raised again on the next poll.
                    PreferenceStore.getInstance().putLong("key_last_notif_circle_push_time", circlePushMsg.msgSendTime);
                    Context context = Core.getInstance();
                    Notification notification = AppUtils.createNotificationBuilder(context).build();
                    notification.tickerText = circlePushMsg.title;
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notification.when = System.currentTimeMillis();

                    Intent circleIntent = new Intent(context, CircleDetailActivity.class);
                    circleIntent.putExtra("key_circle_id", circlePushMsg.topicId);

                    // With request code 0 and FLAG_CANCEL_CURRENT, each new circle notification
                    // replaces the earlier pending intent, so the topic id is always the latest
                    // one.
                    PendingIntent circleDetailPendingIntent = PendingIntent.getActivity(context, 0, circleIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    notification.setLatestEventInfo(context, context.getString(R.string.text_circle_msg_push_title), circlePushMsg.title, circleDetailPendingIntent);
                    // Circle messages and daily messages use different notification ids, so both
                    // can show at once. A newer message of the same kind replaces the older one.
                    AppUtils.showNotification(context, 1000008, notification);
                }
                else
                {
                    Log.i(PushBroadcastReceiver.class.getSimpleName(), "没有显示下课聊， reason = " + circlePushMsg.msgSendTime);
                }
                break;
            }
            case -5:
            {
                PushMsgBean$DailyPushMsg textPushMsg = (PushMsgBean$DailyPushMsg) pushMsg;

                Context context = Core.getInstance();
                // The daily switch counts as on when it was never set. When it is off, return
                // leaves handlePushMsg at once without checking the message.
                boolean dailyNotifyPush = PreferenceStore.getInstance().getBoolean("daily_notif_push", true);
                if (!dailyNotifyPush)
                {
                    Log.i(PushBroadcastReceiver.class.getSimpleName(), "日报的开关被关闭了，不需要提醒");
                    return;
                }

                // All four conditions must hold: a title, a link, a send time newer than the
                // stored one, and isShownToday returning false for the date key.
                if (textPushMsg.title != null && textPushMsg.linkUrl != null
                        && textPushMsg.msgSendTime > PreferenceStore.getInstance().getLong("key_last_notif_daily_push_time", 0L)
                        && !CommonUtils.isShownToday("key_last_daily_date"))
                {
                    // Only the send time is written here. The date key checked above is not
                    // updated in this method.
                    PreferenceStore.getInstance().putLong("key_last_notif_daily_push_time", textPushMsg.msgSendTime);
                    String title = textPushMsg.title;
                    Notification notification = AppUtils.createNotificationBuilder(context).build();
                    notification.tickerText = textPushMsg.title;
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notification.when = System.currentTimeMillis();
                    Intent intentRequestLogin = new Intent(context, DailyActivity.class);
                    // DailyActivity gets the daily id, title and link, plus a flag that marks the
                    // launch as coming from a notification.
                    intentRequestLogin.putExtra("key_is_from_notification", true);
                    intentRequestLogin.putExtra("key_daily_id", textPushMsg.id);
                    intentRequestLogin.putExtra("key_daily_title", textPushMsg.title);
                    intentRequestLogin.putExtra("key_web_url", textPushMsg.linkUrl);
                    PendingIntent loginPendingIntent = PendingIntent.getActivity(context, 0, intentRequestLogin, PendingIntent.FLAG_CANCEL_CURRENT);
                    notification.setLatestEventInfo(context, context.getString(R.string.day_pager), title, loginPendingIntent);
                    AppUtils.showNotification(context, 1000002, notification);
                }
                else
                {

                    Log.i(PushBroadcastReceiver.class.getSimpleName(), "没有显示日报， reason = " + textPushMsg.msgSendTime);
                }
                break;
            }
            default:
                break;
        }
    }
}
