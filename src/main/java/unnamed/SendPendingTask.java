/*
 * Sends the data stored on disk. It reads the profile, event, exception, sc, share, data and uid
 * files, sends them together as one data packet, and deletes all seven files only when the send
 * succeeds. On failure the files stay in place, so the append tasks keep adding to them and the
 * next run sends everything again.
 */
package unnamed;

import android.content.Context;

public final class SendPendingTask implements Runnable {

    private Context context = null;

    public SendPendingTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (context != null) {
            // 读本地数据
            String json = FileStore
                    .readAppFile(context, FileStore.profileFile);
            // readAppFile creates any missing file empty, so on a first run each part is built
            // from an empty string.
            ProfileData profile = new ProfileData(context, json);
            json = FileStore
                    .readAppFile(context, FileStore.eventFile);
            EventList events = new EventList(json);
            json = FileStore.readAppFile(context,
                    FileStore.exceptionFile);
            ExceptionList exceptions = new ExceptionList(json);
            json = FileStore.readAppFile(context,
                    FileStore.scFile);
            KeywordList scItems = new KeywordList(json);
            json = FileStore.readAppFile(context,
                    FileStore.shareFile);
            ShareList shares = new ShareList(json);
            json = FileStore.readAppFile(context,
                    FileStore.dataFile);
            ItemList dataItems = new ItemList(json);
            json = FileStore
                    .readAppFile(context, FileStore.uidFile);
            // The uid file holds the raw text written by WriteUidTask, not JSON.
            String uid = json;
            PayloadBuilder builder = new DataPayload(context, profile,
                    events, exceptions, scItems, shares, dataItems, uid);
            DebugLog.log("---------- DcThreadSend Start ----------");
            DebugLog.log(builder.build());
            FlagHolder holder = PayloadSender.send(context, builder);
            if (holder.enabled) {
                DebugLog.log("DcThreadSend Success -> Delete Files...");
                // 删除标准数据文件
                FileStore.deleteAppFile(context,
                        FileStore.profileFile);
                FileStore.deleteAppFile(context, FileStore.eventFile);
                FileStore.deleteAppFile(context,
                        FileStore.exceptionFile);
                FileStore.deleteAppFile(context, FileStore.scFile);
                FileStore.deleteAppFile(context, FileStore.shareFile);
                // The uid file is deleted along with the data files. Until WriteUidTask writes it
                // again, the next pending send reads an empty uid.
                FileStore.deleteAppFile(context, FileStore.uidFile);
                FileStore
                        .deleteAppFile(context, FileStore.dataFile);
                DebugLog.log("DcThreadSend Success -> Delete Files Completed");
            }
            DebugLog.log("---------- DcThreadSend Finish ----------\n");
        }
    }

}
