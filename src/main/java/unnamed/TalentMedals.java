/*
 * Applies talent medal levels to TextViews, where levels 1, 2 and 3 map to bronze, silver and gold
 * drawables and colors. The three drawables are loaded once, in a static initialiser, from the
 * Core instance's resources, and are shared by every caller.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

public final class TalentMedals {

    // region variables
    private static Drawable bronzeMedal;
    private static Drawable silverMedal;
    private static Drawable goldMedal;

    static {
        bronzeMedal = Core.getInstance().getResources().getDrawable(R.drawable.image_talent_bronze_medal_small);
        silverMedal = Core.getInstance().getResources().getDrawable(R.drawable.image_talent_sliver_medal_small);
        goldMedal = Core.getInstance().getResources().getDrawable(R.drawable.image_talent_gold_medal_small);
        // setCompoundDrawables uses each drawable's bounds as they are, so each one is sized here
        // to its minimum width and height.
        bronzeMedal.setBounds(0, 0, bronzeMedal.getMinimumWidth(), bronzeMedal.getMinimumHeight());
        silverMedal.setBounds(0, 0, silverMedal.getMinimumWidth(), silverMedal.getMinimumHeight());
        goldMedal.setBounds(0, 0, goldMedal.getMinimumWidth(), goldMedal.getMinimumHeight());
    }

    // endregion


    private static Drawable getMedal(int medal_level) {
        Drawable medal = null;
        // Any level other than 1 to 3 yields null, which clears the right-hand drawable.
        switch (medal_level) {
            case 1:
                medal = bronzeMedal;
                break;
            case 2:
                medal = silverMedal;
                break;
            case 3:
                medal = goldMedal;
                break;
        }
        return medal;
    }

    /**
     * Levels 1 to 3 get their medal color and level 0 gets defaultColor; any other level leaves
     * the text color unchanged.
     */
    public static void applyTextColor(final TextView text, final int medal_level, int defaultColor) {
        if (medal_level == 1) {
            text.setTextColor(Core.getInstance().getResources().getColor(R.color.bronze_road_of_talent));
        } else if (medal_level == 2) {
            text.setTextColor(Core.getInstance().getResources().getColor(R.color.sliver_road_of_talent));
        } else if (medal_level == 3) {
            text.setTextColor(Core.getInstance().getResources().getColor(R.color.gold_road_of_talent));
        }

        if (medal_level == 0) {
            text.setTextColor(defaultColor);
        }
    }

    /**
     * Sets the right-hand medal icon. Only gold (level 3) gets a special color, the gold star
     * color, and every other level uses defaultColor.
     */
    public static void applyDrawableAndColor(final TextView text, final int medal_level, int defaultColor) {
        text.setCompoundDrawables(null, null, getMedal(medal_level), null);
        if (medal_level == 3) {
            text.setTextColor(Core.getInstance().getResources().getColor(R.color.gold_star));
        } else {
            text.setTextColor(defaultColor);
        }
    }

    /**
     * Sets only the right-hand medal icon and leaves the text color alone.
     */
    public static void applyIcon(final TextView text, final int medal_level) {
        text.setCompoundDrawables(null, null, getMedal(medal_level), null);
    }
}
