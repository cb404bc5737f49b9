/*
 * Stores the queue of search record ids, each with the time it was queued, under
 * KEY_PSEARCH_MSG_RECORD_IDS. The queue is loaded in a field initializer, replaced by an empty
 * object when nothing is stored, and written back after each change.
 */
package unnamed;

import android.text.TextUtils;

import com.jalsania.obnotix.network.entity.PSearchMsgRecordID;

/** 搜索消息recordId管理 */
public final class SearchRecordCache
{
    /**
     * Runs before the constructor body, which only fills in an empty object.
     */
    PSearchMsgRecordID recordIds = CacheUtil.getObject("KEY_PSEARCH_MSG_RECORD_IDS", PSearchMsgRecordID.class);

    public SearchRecordCache()
    {
        if (recordIds == null)
        {
            recordIds = new PSearchMsgRecordID();
        }
    }

    /** 获取搜索消息recordId数组 */
    public final String[] getRecordIdArray()
    {
        // Joins the ids with commas and splits them again: ids x and y give "x,y", then {"x","y"}.
        // An empty list, or ids that join to an empty string, give an empty array.
        String recordIdGroup = null;
        if (recordIds != null && recordIds.recordIDList != null && recordIds.recordIDList.size() != 0)
        {
            recordIdGroup = "";
            for (int i = 0; i < recordIds.recordIDList.size(); i++)
            {
                recordIdGroup += recordIds.recordIDList.get(i).id;

                if (i != recordIds.recordIDList.size() - 1)
                {
                    recordIdGroup += ",";
                }
            }

            // 数据更新
            saveCache();
        }

        return !TextUtils.isEmpty(recordIdGroup) ? recordIdGroup.split(",") : new String[0];
    }

    /** 移除recordId */
    public final void removeRecordId(String recordId)
    {
        // The list is saved whenever it is non-empty, even if no id matched.
        if (recordIds != null && recordIds.recordIDList != null && recordIds.recordIDList.size()
                != 0)
        {
            for (PSearchMsgRecordID.PSearchRecordID record : recordIds.recordIDList)
            {
                // record.id must not be null. Only the first match is removed, and the loop stops
                // right after the removal.
                if (record.id.equals(recordId))
                {
                    recordIds.recordIDList.remove(record);
                    break;
                }
            }

            // 数据更新
            saveCache();
        }
    }

    void saveCache()
    {
        // Writes the whole object, replacing what was stored before.
        CacheUtil.putObject("KEY_PSEARCH_MSG_RECORD_IDS", recordIds);
    }
}
