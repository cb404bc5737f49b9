/*
 * Applies queued edits to the search-record queue and the photo-search message cache on the looper
 * it is given. The message code selects the edit: 1 adds a search id, 2 removes one record from
 * both stores, 4 merges a server list, and 3 clears everything. Codes 2, 3 and 4 end with the
 * owner's refreshNotify.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalsania.obnotix.network.entity.PSearchMsgRecordID;
import com.jalsania.obnotix.network.entity.PhotographMsg;
import com.jalsania.obnotix.network.entity.PhotographMsgsBean;

import java.util.List;

final class OcrMsgHandler extends Handler
{
    private OcrMsgManager owner;

    OcrMsgHandler(OcrMsgManager manager, Looper looper)
    {
        super(looper);

        owner = manager;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        Object object = msg.obj;
        switch (msg.what)
        {
            // 搜索消息队列添加
            case 1:
                // A message whose obj has the wrong type is dropped without any change.
                if(object instanceof String)
                {
                    SearchRecordCache searchCache = owner.searchCache;
                    PSearchMsgRecordID.PSearchRecordID searchRecordID = new PSearchMsgRecordID.PSearchRecordID();
                    searchRecordID.id = (String) object;
                    // Stamped with the time it is queued here; the whole list is saved at once.
                    searchRecordID.time = System.currentTimeMillis();
                    searchCache.recordIds.recordIDList.add(searchRecordID);
                    searchCache.saveCache();
                }
                break;

            // 拍照搜索消息移除
            case 2:
                if(object instanceof String)
                {
                    String recordId = (String) object;
                    // 同时从搜索消息队列移除
                    owner.searchCache.removeRecordId(recordId);
                    // 拍照搜索消息移除
                    OcrMsgCache ocrCache = owner.ocrCache;
                    // Reloads from storage, so the removal works on the stored list, not the
                    // in-memory copy.
                    PhotographMsgsBean bean = ocrCache.loadCache();
                    if (bean != null && bean.value != null && bean.value.photographMsgs != null &&
                            bean.value.photographMsgs.size() > 0)
                    {
                        List<PhotographMsg> oldList = bean.value.photographMsgs;
                        for (int i = 0; i < oldList.size(); i++)
                        {
                            if (recordId.equals(oldList.get(i).recordId))
                            {
                                // The preadmsg request is sent only if the id is found, and only
                                // the first match is removed.
                                OcrMsgCache.sendPreAdmit(recordId);
                                oldList.remove(i);
                                break;
                            }
                        }

                        // 缓存更新
                        ocrCache.mergeCache(bean);
                    }

                    // Set first so refreshNotify posts the change event even when no notification
                    // was shown.
                    owner.dirty = true;
                    owner.refreshNotify();
                }
                break;

            // 拍照搜索结果更新
            case 4:
                if(object instanceof PhotographMsgsBean)
                {
                    // 合并结果到新答案
                    owner.ocrCache.mergeCache((PhotographMsgsBean) object);
                    owner.refreshNotify();
                }
                break;

            // 消息全部清除
            case 3:
            {
                // 清除搜索recordId及拍照搜索消息缓存
                OcrMsgManager.clearSearchRecordIds(owner);
                OcrMsgCache ocrCache = owner.ocrCache;
                // Storage and the in-memory list are both cleared; otherwise a later merge would
                // use the old list and write it back.
                CacheUtil.remove("KEY_OCR_MSGS_CACHE");

                if (ocrCache.cache != null && ocrCache.cache.value != null
                        && ocrCache.cache.value.photographMsgs != null)
                {
                    ocrCache.cache.value.photographMsgs.clear();
                }

                owner.dirty = true;
                owner.refreshNotify();
                break;
            }
            default:
                break;
        }
    }
}
