/*
 * Merges one server list of broadcast messages into the shared BroadcastMsgStore singleton, then
 * saves it and tells the service. Messages not yet in allMsgs or unreadMsgs count as new and go
 * into unreadMsgs. Anything in readMsgs, allMsgs or unreadMsgs that the list no longer contains is
 * removed. The new-message count goes to BTRefreshService.notifyModule, and a refresh event is
 * posted after that.
 */
package unnamed;

import android.util.Log;

import com.jalsania.obnotix.network.entity.BroadcastMsg;
import com.jalsania.obnotix.network.entity.BroadcastMsgResult;
import com.jalsania.obnotix.service.BTRefreshService;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

final class BroadcastMessageSyncTask implements Runnable {
    private final BroadcastMsgResult result;
    private BroadcastMessageCallback owner;

    BroadcastMessageSyncTask(BroadcastMessageCallback callback, BroadcastMsgResult broadcastMsgResult) {
        this.owner = callback;
        this.result = broadcastMsgResult;
    }

    public final void run() {
        BroadcastMsgStore msgStore = BroadcastMsgStore.getInstance();

        // The response must carry a value with a list; a null at either step throws here.
        List<BroadcastMsg> localList1 = this.result.value.getBroadcastMsg();
        Log.i("Qunfa", "isNew");
        int newMsgCount = 0;

        for (BroadcastMsg broadcastMsg : localList1) {
            // Membership uses BroadcastMsg.equals. For example, a list of three where one is
            // already in allMsgs gives newMsgCount 2.
            if ((!msgStore.allMsgs.contains(broadcastMsg)) && (!msgStore.unreadMsgs.contains(broadcastMsg))) {
                newMsgCount++;
                msgStore.unreadMsgs.add(broadcastMsg);
            }

            // Added for every listed message, new or not, so allMsgs ends up covering the whole
            // list before pruning.
            msgStore.allMsgs.add(broadcastMsg);
        }

        // drop stored messages that the server no longer lists
        HashSet hashSet = new HashSet();
        Iterator localIterator2 = msgStore.readMsgs.iterator();

        while (localIterator2.hasNext()) {
            BroadcastMsg broadcastMsg = (BroadcastMsg) localIterator2.next();
            if (!localList1.contains(broadcastMsg)) {
                hashSet.add(broadcastMsg);
            }
        }

        msgStore.readMsgs.removeAll(hashSet);

        // Removals are collected in a separate set and applied with removeAll after each loop,
        // because removing from a collection while iterating it could throw
        // ConcurrentModificationException.
        HashSet localHashSet2 = new HashSet();
        Iterator localIterator3 = msgStore.allMsgs.iterator();
        while (localIterator3.hasNext()) {
            BroadcastMsg broadcastMsg = (BroadcastMsg) localIterator3.next();
            if (!localList1.contains(broadcastMsg)) {
                localHashSet2.add(broadcastMsg);
            }
        }

        HashSet hashSet2 = new HashSet();
        msgStore.allMsgs.removeAll(localHashSet2);
        Iterator<BroadcastMsg> unreadMsgIterator = msgStore.unreadMsgs.iterator();
        while (unreadMsgIterator.hasNext()) {
            BroadcastMsg msg = unreadMsgIterator.next();
            if ((!localList1.contains(msg))) {
                hashSet2.add(msg);
            }
        }

        msgStore.unreadMsgs.removeAll(hashSet2);

        // Saved only after all three collections are pruned, so the stored state matches the
        // server list.
        msgStore.save();
        Log.i("Qunfa", "newCount:" + newMsgCount);
        // Both calls run even when newMsgCount is 0.
        BTRefreshService.notifyModule(this.owner.service, newMsgCount);
        BTRefreshService.postRefreshEvent(this.owner.service);
    }
}
