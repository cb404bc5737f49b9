/*
 * Sends one named event at once as a data packet that holds only that event, a fresh profile and
 * the current uid, with every other list empty. If PayloadSender reports failure,
 * ErrorReporter.saveEvent stores the name and value instead.
 */
package unnamed;

import android.content.Context;

public final class SendScThread implements Runnable {

    private Context context;
    private String name;
    private String value;

    public SendScThread(Context context, String name, String value) {
        this.context = context;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void run() {
        // 准备数据
        ProfileData profile = new ProfileData(context, "");
        // These lists are empty but not null, so DataPayload still writes their keys into the
        // packet.
        ExceptionList exceptions = new ExceptionList("");
        KeywordList scItems = new KeywordList("");
        ShareList shares = new ShareList("");
        ItemList dataItems = new ItemList("");
        String uid = UidProvider.getInstance(context).getUid();
        EventList events = new EventList("");
        {
            EventItem evnet = new EventItem(name, value, 1L,
                    System.currentTimeMillis());
            events.add(evnet);
        }
        PayloadBuilder builder = new DataPayload(context, profile, events,
                exceptions, scItems, shares, dataItems, uid);
        DebugLog.log("---------- DcThreadScSend Start ----------");
        DebugLog.log(builder.build());
        FlagHolder holder = PayloadSender.send(context, builder);
        if (holder.enabled) {
            DebugLog.log("DcThreadSend Success -> Delete Files Completed");
        } else {
            DebugLog.log("DcThreadSend Fail -> Write to Files");
            // 保存本次数据到文件
            ErrorReporter.saveEvent(context, name, value);
        }
        DebugLog.log("---------- DcThreadSend Finish ----------\n");
    }

}
