/*
 * Tracks one flag per day per user in the "userredrcd" preferences: a first-seen epoch day is
 * stored once under "fsd", and each flag's key joins the day count since then with the current
 * user's uId.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsania.obnotix.core.Core;

/**
 * 用户重定向记录（按天）
 */
public final class UserRedirectRecord {

    private static SharedPreferences prefs = Core.getInstance().getSharedPreferences("userredrcd", Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor;

    static {
        // Runs once per class load and stores today's epoch day only when none is saved yet.
        final int goBackDay = prefs.getInt("fsd", -1);
        if ( goBackDay == -1) {
            editor = prefs.edit();
            final int day = (int) (System.currentTimeMillis() / (1000 * 60 * 60 * 24));
            editor.putInt("fsd", day);
            editor.commit();
        }
    }

    /**
     * 当前是否已经记录
     * 
     * @return 返回 当前是否已经记录
     */
    public static boolean isRecorded() {
        return prefs.getBoolean(buildKey(), false);
    }

    /**
     * 标记为已经记录
     */
    public static void markRecorded() {
        editor = prefs.edit();
        editor.putBoolean(buildKey(), true);
        editor.commit();
    }

    private static String buildKey() {
        int goBackDay = prefs.getInt("fsd", -1);
        if (goBackDay == -1) {
            editor = prefs.edit();
            goBackDay = (int) (System.currentTimeMillis() / (1000 * 60 * 60 * 24));
            editor.putInt("fsd", goBackDay);
            editor.commit();
        }

        final int today = (int) (System.currentTimeMillis() / (1000 * 60 * 60 * 24));
        // Counting is 1-based: on the base day the result is 1 and the next day 2, so each day
        // yields a new key and isRecorded starts false again.
        String diffDays = String.valueOf(String.valueOf(today - goBackDay + 1));

        return new StringBuilder(diffDays).append("td").append(UserManager.getInstance().getUser().uId).toString();
    }

}
