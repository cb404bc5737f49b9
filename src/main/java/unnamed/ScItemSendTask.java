/*
 * Sends one keyword-position record at once as a data packet that also carries one event. If the
 * send fails, the record is saved to file through ErrorReporter. The packet's other lists are
 * created empty, the profile is made fresh from the context, and the uid comes from UidProvider.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ScItemSendTask implements Runnable {

    private Context context;
    private String name;
    private int code;
    private String extra;
    private List<Integer> codes;

    public ScItemSendTask(Context context, String name, int code, String extra) {
        this.context = context;
        this.name = name;
        this.code = code;
        this.extra = extra;
        // codes holds just the single code, because KeywordPositions is given a list.
        codes = new ArrayList<Integer>();
        codes.add(code);
    }

    @Override
    public final void run() {
        // 准备数据
        ProfileData profile = new ProfileData(context, "");
        ExceptionList exceptions = new ExceptionList("");
        ShareList shares = new ShareList("");
        ItemList dataItems = new ItemList("");
        String uid = UidProvider.getInstance(context).getUid();
        // 统计记录
        EventList events = new EventList("");
        {
            EventItem evnet = new EventItem(extra, "", 1L,
                    System.currentTimeMillis());
            events.add(evnet);
        }
        KeywordList scItems = new KeywordList("");
        {
            KeywordPositions sc = new KeywordPositions(name, codes);
            scItems.add(sc);
        }
        PayloadBuilder builder = new DataPayload(context, profile, events,
                exceptions, scItems, shares, dataItems, uid);
        DebugLog.log("---------- DcThreadScItemSend Start ----------");
        // build runs here only for the log; the same builder is then handed to PayloadSender.send.
        DebugLog.log(builder.build());
        FlagHolder holder = PayloadSender.send(context, builder);
        // On failure only the sc record is saved; the accompanying event built above is not
        // written to any file.
        if (holder.enabled) {
            DebugLog.log("DcThreadScItemSend Success -> Delete Files Completed");
        } else {
            DebugLog.log("DcThreadScItemSend Fail -> Write to Files");
            // 保存本次数据到文件
            ErrorReporter.saveKeywordItem(context, name, code);
        }
        DebugLog.log("---------- DcThreadScItemSend Finish ----------\n");
    }

}
