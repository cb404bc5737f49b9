/*
 * Base activity that every screen extends. Its onResume forwards to the ActivityTracker created
 * for this instance, and it answers clicks with an empty handler that subclasses can override.
 * onCreate also derives a snake-case name from the class's simple name.
 */
package com.pellevel;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityTracker;
import unnamed.ResourceUtils;
import unnamed.Trackable;

/**
 * Activity基类.
 *
 */
public class BaseActivity extends ActivityGroup implements Trackable, View.OnClickListener{
    
    /**
     * Created from this instance when the field is initialized, so every subclass gets its own
     * tracker before onCreate runs.
     */
    private ActivityTracker tracker = ActivityTracker.create(this);

    public static void reset() {
    }

    public static void release() {

    }

    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.getDefaultSharedPreferences(this);
        
        String className = getClass().getSimpleName();
    	if (className.contains("Activity"))
    	{
    		// Only the text before the first "Activity" is kept, e.g. "LoginActivityNew" becomes
    		// "Login".
    		className = className.substring(0, className.indexOf("Activity"));
    	}
        className = ResourceUtils.convertName(className);
        
        // Replace each upper case letter with "_" and its lower case form
        Pattern p = Pattern.compile("\\p{Upper}");       
        Matcher m = p.matcher(className);
        while (m.find()) 
        {
            String temp = m.group();
            // The matcher scans the string as it was before the loop, and replace rewrites every
            // copy of that letter, so a letter that repeats is handled on its first match, e.g.
            // "UserList" becomes "_user_list".
            className = className.replace(temp, "_" + temp.toLowerCase());
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Called after super.onResume so the tracker sees the activity already resumed.
        tracker.onResume(this);
    }

    @Override
    public void onClick(View v) {
        
    }
}
