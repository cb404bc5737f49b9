/*
 * Holds the record ids that must not trigger answer notifications. They are read from a
 * comma-joined string in CacheUtil at construction and written back by saveIds.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class NoNotifyIdCache
{
    List<String> noNotifyIds;

    public NoNotifyIdCache()
    {
        noNotifyIds = new ArrayList<String>();
        loadIds();
    }

    private void loadIds()
    {
        String idsString = CacheUtil.getString("KEY_PSEARCH_NO_NOTIFY_RECORD_IDS");
        if (!TextUtils.isEmpty(idsString))
        {
            // An id containing a comma would come back as two entries after a reload.
            String[] ids = idsString.split(",");
            for (int i = 0; i < ids.length; i++)
            {
                noNotifyIds.add(ids[i]);
            }
        }
    }

    void saveIds()
    {
        // An empty list is stored as an empty string, which loadIds then skips.
        String idsString = "";
        for (int i = 0; i < noNotifyIds.size(); i++)
        {
            idsString += noNotifyIds.get(i);

            if (i != noNotifyIds.size() - 1)
            {
                idsString += ",";
            }
        }

        CacheUtil.putString("KEY_PSEARCH_NO_NOTIFY_RECORD_IDS", idsString);
    }
}
