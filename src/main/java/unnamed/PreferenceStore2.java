/*
 * Holds shared preferences, an editor and a list of QuestionDetailUpdater objects. Construction
 * registers a PreferenceStoreObserver with Notifier, so event code 0 refreshes every updater in
 * the list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public final class PreferenceStore2 {
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	public List<QuestionDetailUpdater> questionDetailViews;
	
	public boolean changed;
	public Context context;
	private Observer observer; 
	
	public PreferenceStore2(Context context) {

		this.context = context;
		
		questionDetailViews = new ArrayList<QuestionDetailUpdater>();

		observer = new PreferenceStoreObserver(this);
		
		//注册观察者
		Notifier.getInstance().addObserver(observer);
	}
	
	//获取存储个数
	public final int getStoredCount() {
		// prefs is not set by the constructor and must be assigned before this call. The method
		// reads the int stored under key kt and returns 0 when it is absent.
		return prefs.getInt("kt", 0);
	}
}
