/*
 * Keeps a call counter in private shared preferences and uses it to decide on which calls to show
 * a prompt. A second key holds a flag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsania.obnotix.core.Core;

public final class AdoptPromptCounter {
    private static SharedPreferences.Editor editor;
    private static final Context context = Core.getInstance();
    private static SharedPreferences prefs = context.getSharedPreferences("cainafenxiang", Context.MODE_PRIVATE);

    private static int getAdoptCount() {
        // -1 marks a missing key. The first read stores 0 but reports 1.
        int adoptCount = prefs.getInt("adt", -1);
        if (adoptCount == -1) {
            adoptCount = 1;
            editor = prefs.edit();
            editor.putInt("adt", 0);
            editor.commit();
        }
        return adoptCount;
    }

    public static boolean shouldShowPrompt() {
        int count = getAdoptCount();
        editor = prefs.edit();
        editor.putInt("adt", count + 1);
        editor.commit();
        // Trace: the first call stores 2 and reads back 2, so no prompt. The seventh call stores
        // and reads 8, and 8 % 7 == 1 shows the prompt, as do calls 14, 21 and so on.
        if (getAdoptCount() % 7 == 1) return true;
        return false;
    }

    public static void markHintShown(boolean shown) {
        editor = prefs.edit();
        editor.putBoolean("hss", true);
        editor.commit();
    }
}
