/*
 * Static store of per-key grade and subject numbers in the private "gradeRcd" shared preferences,
 * opened once from the Core context when the class loads. Keys get the prefix "grade" or
 * "subject", so key "7" is stored as "grade7". A missing entry reads as -1, and each write commits
 * synchronously before the setter returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsania.obnotix.core.Core;

public final class GradeSubjectCache {
    private static SharedPreferences.Editor editor;
    private static final Context context = Core.getInstance();
    private static SharedPreferences preferences = context.getSharedPreferences("gradeRcd", 0);

    public static int getGrade(String key) {
        return preferences.getInt("grade" + key, -1);
    }

    public static int getSubject(String key) {
        return preferences.getInt("subject" + key, -1);
    }

    public static void setGrade(String key, int value) {
        editor = preferences.edit();
        editor.putInt("grade" + key, value);
        editor.commit();
    }

    public static void setSubject(String key, int value) {
        editor = preferences.edit();
        editor.putInt("subject" + key, value);
        editor.commit();
    }
}
