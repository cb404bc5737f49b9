/*
 * Shows one expert level (0 to 3) as a swipe page: its background, a dark or light logo, its
 * title, and either its requirement rows or the other content view. initView must run first,
 * because it stores the context, the inflated root and the level. setArguments needs all three: it
 * looks up the level's StarConfig, decides whether the level is unlocked, and fills the views.
 * setLimitTime and getStarName then read the unlocked flag and the config that setArguments left
 * behind.
 */
package com.jalsania.obnotix.roadoftalent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.network.entity.StarConfig;
import com.jalsania.obnotix.network.entity.StarConfig$StarRequired;
import com.jalsania.obnotix.network.entity.StarInfoBean;
import com.jalsania.obnotix.network.entity.StarInfoBean$Star;
import com.ccxz.dadsa.R;

import java.util.List;

import unnamed.ApplicationStatusManager;
import unnamed.ConfigManager;

/**
 * 专家路Fragment，用来展示各级专家的信息
 */
public class ExpertFragment extends BaseFragment {

    private Context context = null;
    private StarConfig starConfig = null;
    private StarInfoBean starInfo = null;
    /**
     * Stays false until setArguments finds a config, so a page with no matching config shows the
     * limit text.
     */
    private boolean unlocked = false;
    private View rootView = null;
    private TextView limitTimeText = null;
    private int level = 0;
    /**
     * Indexed directly by level, so level must be in 0..3.
     */
    private int[] bgResIds = new int[]{
            R.drawable.image_expert_star_bg,
            R.drawable.image_expert_bronze_bg,
            R.drawable.image_expert_silver_bg,
            R.drawable.image_expert_golden_bg
    };
    // 每级两张图：暗（未达成）与亮（已达成）
    private int[] logoResIds = new int[]{
            R.drawable.image_expert_star_dark,
            R.drawable.image_expert_star_light,
            R.drawable.image_expert_bronze_logo_dark,
            R.drawable.image_expert_bronze_logo_light,
            R.drawable.image_expert_silver_logo_dark,
            R.drawable.image_expert_silver_logo_light,
            R.drawable.image_expert_golden_logo_dark,
            R.drawable.image_expert_golden_logo_light
    };

    public ExpertFragment() {
    }

    public final ExpertFragment initView(Context context, int level) {
        this.context = context;
        rootView =
                LayoutInflater.from(this.context).inflate(R.layout.fragment_road_of_expert, null);

        ImageView bg = (ImageView) rootView.findViewById(R.id.imageview_expert_frag_bg);
        ViewGroup.LayoutParams params = bg.getLayoutParams();
        // Keeps a 720:497 aspect ratio against the screen width. For example, a width of 1080
        // gives 1080 * 497 / 720 = 745.5, which is cut to 745.
        params.height = (int) (ApplicationStatusManager.getInstance().getScreenWidth() * 497.0 / 720.0);
        bg.setLayoutParams(params);
        bg.setImageResource(bgResIds[level]);

        limitTimeText = (TextView) rootView.findViewById(R.id.textview_expert_limit_time);

        this.level = level;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void setArguments(Bundle args) {
        // Builds the page straight from the bundle. This depends on rootView and level, which
        // initView has already set.
        starInfo = (StarInfoBean) args.getSerializable("starInfo");
        StarConfig config = null;
        List<StarConfig> starLevelConfigs = ConfigManager.getInstance().getConfig().starLevelConfigs;
        // The null check sits in the loop condition, so a missing list skips the loop. The first
        // config whose starType equals the level wins.
        for (int i = 0; starLevelConfigs != null && i < starLevelConfigs.size(); i++) {
            StarConfig starConfig = starLevelConfigs.get(i);
            if (starConfig.starType == level) {
                config = starConfig;
                break;
            }
        }
        // Falls back to the entry configs only when no level config matched.
        if (config == null) {
            List<StarConfig> enterConfigs = ConfigManager.getInstance().getConfig().starEnterConfigs;
            for (int i = 0; enterConfigs != null && i < enterConfigs.size(); i++) {
                StarConfig starConfig = enterConfigs.get(i);
                if (starConfig.starType == level) {
                    config = starConfig;
                    break;
                }
            }
        }
        this.starConfig = config;

        // With no config, the logo, title and content views keep their inflated state.
        if (starConfig == null) {
            return;
        }

        if (level == 0) {
            unlocked = starInfo.isStar();
        } else {
            // A next-week type unlocks that level and all lower ones. For example, type 2 unlocks
            // levels 1 and 2 but not 3.
            unlocked = starInfo.getNextWeekType() >= level;
        }

        ImageView logo = (ImageView) rootView.findViewById(R.id.imageview_road_of_expert_logo);
        if (unlocked) {
            // The light logo sits right after the dark one. For example, level 2 unlocked gives
            // index 5, and locked gives index 4.
            logo.setImageResource(logoResIds[level * 2 + 1]);
        } else {
            logo.setImageResource(logoResIds[level * 2]);
        }

        TextView title = (TextView) rootView.findViewById(R.id.textview_expert_title);
        title.setText(starConfig.starName);

        View unlockedView = rootView.findViewById(R.id.content_1);
        View lockedView = rootView.findViewById(R.id.content_2);
        if (!unlocked) {
            // 星友或第0级时从starInfo中读取各项要求的完成进度，否则视为未完成
            StarInfoBean info = starInfo;
            LinearLayout layoutRequireItems =
                    (LinearLayout) rootView.findViewById(R.id.mLayoutRequireItems);
            // Adds one row per requirement without clearing the layout first, so each call appends
            // another set of rows.
            for (int i = 0; i < starConfig.starRequireds.size(); i++) {
                StarConfig$StarRequired required = starConfig.starRequireds.get(i);
                TalentRequirementView requirementView = new TalentRequirementView(context);
                int id = required.id;
                int progress = 0;
                // Progress stays 0 unless the user is a star or this is level 0. Otherwise the
                // first star entry with the same id supplies its value.
                if (info.isStar() || level == 0) {
                    for (int j = 0; j < info.getStars().size(); j++) {
                        StarInfoBean$Star star = info.getStars().get(j);
                        if (star.id == id) {
                            progress = star.value;
                            break;
                        }
                    }
                }
                requirementView.setName(required.name);
                requirementView.setProgress(progress, required.value);
                layoutRequireItems.addView(requirementView);
            }
            unlockedView.setVisibility(View.VISIBLE);
            lockedView.setVisibility(View.INVISIBLE);
        } else {
            unlockedView.setVisibility(View.INVISIBLE);
            lockedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after initView, which sets limitTimeText. An unlocked page gets empty text instead
     * of str.
     */
    public final void setLimitTime(String str) {
        if (!unlocked) {
            limitTimeText.setText(str);
        } else {
            limitTimeText.setText("");
        }
    }

    /**
     * Returns an empty string while setArguments has not found a config. shareTalent uses this
     * name in the share text.
     */
    public final String getStarName() {
        if (starConfig != null) {
            return starConfig.starName;
        }

        return "";
    }
}
