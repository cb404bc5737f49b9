/*
 * Single shared holder for broadcast messages, kept as read, unread and all sets and persisted as
 * Gson JSON strings in PreferenceStore. The private constructor is reached only through
 * getInstance, and it loads each set from its own preference key. save writes all three sets back,
 * so a caller must call save after changing a set for the change to persist.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.jalsania.obnotix.network.entity.BroadcastMsg;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

/**
 * 存储群发消息. <br>
 * 存储一些持久化的数据.
 */
public final class BroadcastMsgStore
{
	public Set<BroadcastMsg> readMsgs = new HashSet<BroadcastMsg>();
	public Set<BroadcastMsg> unreadMsgs = new HashSet<BroadcastMsg>();
	public Set<BroadcastMsg> allMsgs = new HashSet<BroadcastMsg>();
	
	public int getUnreadCount()
	{
		int count = 0;
		
		// The unread size is returned only when no user is logged in; while logged in, the result
		// stays 0.
		if (!UserManager.getInstance().isLoggedIn())
		{
			Log.i("Qunfa", "getUnReadBroadcastMsgs().size():" + this.unreadMsgs.size());
			count = this.unreadMsgs.size();
		}
		
		return count;
	}

	private static BroadcastMsgStore instance;
	
	public static BroadcastMsgStore getInstance()
	{
		if (instance == null)
		{
			instance = new BroadcastMsgStore();
		}

		return instance;
	}

	private BroadcastMsgStore()
	{
		readMsgs = loadSet("key_save_read_broadcast_msgs", readMsgs);
		allMsgs = loadSet("key_save_all_broadcast_msgs", allMsgs);
		unreadMsgs = loadSet("key_save_unread_broadcast_msgs", unreadMsgs);
	}

	public void save()
	{
		PreferenceStore.getInstance().putString("key_save_read_broadcast_msgs",
				new Gson().toJson(readMsgs));
		PreferenceStore.getInstance().putString("key_save_unread_broadcast_msgs",
				new Gson().toJson(unreadMsgs));
		PreferenceStore.getInstance().putString("key_save_all_broadcast_msgs",
				new Gson().toJson(allMsgs));
	}

	/**
	 * Reads from preferences only when the given set is null or empty. The constructor passes the
	 * freshly initialised empty fields, so each key is read on first creation. A missing or empty
	 * preference yields a new empty HashSet.
	 */
	private Set loadSet(String prefKey, Set set)
	{
		boolean check = set == null || set.size() == 0;
		
		if (check)
		{
			String json = PreferenceStore.getInstance().getString(prefKey, "");
			
			if (!TextUtils.isEmpty(json))
			{
				Gson gson = new Gson();
				
				set = gson.fromJson(json, new BroadcastMsgSetToken(this).getType());
			}
			else
			{
				set = new HashSet();
			}
		}

		return set;
	}
}
