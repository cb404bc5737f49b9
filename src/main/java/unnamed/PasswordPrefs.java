/*
 * Keeps two password flags, kfl and kisp, in the private preference file flp. Changing either flag
 * commits at once, posts event 15 through Notifier, and updates a mirror store or removes cache
 * entries.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsania.obnotix.core.Core;

public final class PasswordPrefs {
	/**
	 * Opened when the class loads, so Core.getInstance must be ready before any method here is
	 * first called.
	 */
	private static SharedPreferences prefs = Core.getInstance().getSharedPreferences("flp", Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor;
    
    public static boolean isFlagEnabled(){
    	return prefs.getBoolean("kfl", false);
    }
    
    public static boolean isPasswordRequired(){
    	// Truth table: when kfl is false the result is true; when kfl is true the result is the
    	// value of kisp.
    	if(isFlagEnabled()){
    		//是否设置了密码
    		if(prefs.getBoolean("kisp", false)){
    			return true;
    		}else {
    			return false;
    		}
    	}else {
    		return true;
    	}
    }
    //设置密码标志
    public static boolean isPasswordSet(){
    	return prefs.getBoolean("kisp", false);
    }
    public static void setPasswordSet(boolean isSet){
    	editor = prefs.edit();
        editor.putBoolean("kisp", isSet);
        // commit writes synchronously, so the value is stored before listeners receive event 15.
        editor.commit();
        Notifier.getInstance().postEvent(new EventMessage(15));
        PreferenceStore.getInstance().putBoolean("KEY_IS_HAS_SET_PASSWORD", isSet);
    }
    public static void clearFlag(){
    	editor = prefs.edit();
        editor.putBoolean("kfl", false);
        editor.commit();
        Notifier.getInstance().postEvent(new EventMessage(15));
        CacheUtil.remove("f_cache_n");
		CacheUtil.remove("f_cache_m");
    }
}
