/*
 * Keeps the cached list of photo-search messages and merges fresh server lists into it. During a
 * merge it notifies the listener at most once, for the first new record that is not muted. It then
 * adds new records, sorts by submit time with the newest first, and stores the result under
 * KEY_OCR_MSGS_CACHE. The listener provides the mute check, the notification and removal from the
 * search-record queue.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.PhotographMsg;
import com.jalsania.obnotix.network.entity.PhotographMsgsBean;

import java.util.Collections;
import java.util.List;

/** 扫描搜索消息缓存管理 */
public final class OcrMsgCache
{
    private OcrRefreshListener listener;
    /**
     * Stays null until loadCache finds a stored bean; mergeCache and getRecordIds both read it.
     */
    PhotographMsgsBean cache = null;

    public OcrMsgCache(OcrRefreshListener l)
    {
        listener = l;

        // 加载拍照搜索缓存
        loadCache();
    }

    public final PhotographMsgsBean loadCache()
    {
        // Replaces the in-memory copy with the stored one, so unsaved changes are lost.
        cache = CacheUtil.getObject("KEY_OCR_MSGS_CACHE", PhotographMsgsBean.class);
        return cache;
    }

    public final void mergeCache(PhotographMsgsBean bean)
    {
        // 遍历更新搜索结果
        boolean update = false;
        // Notification is only tried for a logged-in user; the cache merge below runs either way.
        if (UserManager.getInstance().isLoggedIn())
        {
            List<PhotographMsg> oldMsgs = null;
            if (cache != null && cache.value != null)
            {
                oldMsgs = cache.value.photographMsgs;
            }

            // 答案更新
            List<PhotographMsg> newMsgs = bean.value.photographMsgs;
            for (int i = 0; i < newMsgs.size(); i++)
            {
                // 原缓存为空，新消息需提醒
                if (oldMsgs == null || oldMsgs.size() == 0)
                {
                    if (listener != null && !listener.containsNoNotifyId(
                            newMsgs.get(i).recordId))
                    {
                        listener.
                                showAnswerNotification(true, newMsgs.get(i).rcmmSuccess,
                                        newMsgs.get(i).recordId,
                                        newMsgs.get(i).imgUrl);
                        update = true;
                        break;
                    }
                }
                // 遍历比对原缓存元素，发现新消息则提醒
                if (listener == null || !listener.containsNoNotifyId(
                        newMsgs.get(i).recordId))
                {
                    int j = 0;
                    for (; j < oldMsgs.size(); j++)
                    {
                        // 查找到原缓存中的相同元素，无提醒，继续
                        if (newMsgs.get(i).recordId.
                                equals(oldMsgs.get(j).
                                        recordId))
                        {
                            break;
                        }
                        // 元素类型之前没有，查询到数组最后一个也没有，提醒
                        else if (j == oldMsgs.size() - 1)
                        {
                            if (listener != null)
                            {
                                listener.
                                        showAnswerNotification(true,
                                                newMsgs.get(i).rcmmSuccess,
                                                newMsgs.get(i).recordId,
                                                newMsgs.get(i).imgUrl);
                            }
                            update = true;
                            break;
                        }
                    }

                    // 已提醒，退出
                    if (update)
                    {
                        break;
                    }
                }
            }
        }

        // 缓存更新
        if (cache != null && cache.value.photographMsgs.size() != 0)
        {
            // 遍历新消息，对比并添加新结果
            for (PhotographMsg newMsg : bean.value.photographMsgs)
            {
                // 遍历现有消息队列
                for (int i = 0; i < cache.value.photographMsgs.size(); i++)
                {
                    PhotographMsg oldMsg = cache.value.photographMsgs.get(i);
                    if (newMsg.recordId.equals(oldMsg.recordId))
                    {
                        break;
                    }
                    else if (listener != null && listener.containsNoNotifyId(newMsg.recordId))
                    {
                        break;
                    }
                    // 将新增消息条目加到缓存顶端
                    else if (i == cache.value.photographMsgs.size() - 1)
                    {
                        cache.value.photographMsgs.add(0, newMsg);
                        break;
                    }
                }

                // 从搜索消息队列中移除相同recordId的消息
                if (listener != null)
                {
                    listener.removeSearchId(newMsg.recordId);
                }
            }
        }
        else
        {
            cache = bean;
        }

        // 缓存排序
        if (cache != null && cache.value.photographMsgs != null && cache.value.photographMsgs.size()
                >= 2)
        {
            // Newest first by submitTime; Collections.sort is stable, so records with equal times
            // keep their order.
            Collections.sort(cache.value.photographMsgs, new SubmitTimeComparator(this));
        }

        // 缓存写入
        CacheUtil.putObject("KEY_OCR_MSGS_CACHE", cache);
    }

    public final String[] getRecordIds()
    {
        // Ids come back in cache order; an empty array is returned when nothing is cached.
        String[] result = null;
        if (cache != null)
        {
            result = new String[cache.value.photographMsgs.size()];
            for (int i = 0; i < cache.value.photographMsgs.size(); i++)
            {
                result[i] = cache.value.photographMsgs.get(i).recordId;
            }
        }
        else
        {
            result = new String[0];
        }

        return result;
    }

    public static void sendPreAdmit(String recordId)
    {
        // Sends the preadmsg request for one record and hands the response to a plain
        // XNetCallback.
        ObnotixApi.getPreAdMsg(new XNetTag("preadmsg"),
                recordId, new XNetCallback());
    }
}
