/*
 * Hosts a two-tab screen holding a following view and a followed view under a tab indicator, plus
 * a back button. onCreate labels the tabs and hands index changes to a FriendTabListener built
 * with this activity. It then selects the tab given by the KEY_INDEX extra, which start writes
 * into the launch intent. The two views are exposed through static getters so helpers built with
 * this activity can reach them.
 */
package com.jalsania.obnotix.user.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.util.widget.Indicator;
import com.ccxz.dadsa.R;

import unnamed.FriendTabListener;
import unnamed.IndicatorConfig;

public class FriendActivity extends BaseActivity implements View.OnClickListener {

    private Indicator indicator;

    private FollowedView followedView;
    private FollowingView followingView;

    private Button backButton;

    public static FollowedView getFollowedView(FriendActivity activity) {
        return activity.followedView;
    }

    public static FollowingView getFollowingView(FriendActivity activity) {
        return activity.followingView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);

        indicator = (Indicator) findViewById(R.id.indicator_friend);
        followedView = (FollowedView) findViewById(R.id.view_followed);
        followingView = (FollowingView) findViewById(R.id.view_following);

        backButton = (Button) findViewById(R.id.button_friend_back);

        backButton.setOnClickListener(this);

        IndicatorConfig config = new IndicatorConfig();
        // The title order fixes the tab indices: 0 is following and 1 is followed, matching the
        // index that start passes.
        String[] texts = {getString(R.string.text_following),
                getString(R.string.text_followed)};
        indicator.setTitles(texts, config, 0);
        indicator.setOnIndexChangeListener(new FriendTabListener(this));
        // Falls back to tab 0 when the extra is absent, for example when the activity is launched
        // without start; a caller passing 1 opens the followed tab.
        indicator.select(getIntent().getIntExtra("KEY_INDEX", 0), true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_friend_back:
                finish();
                break;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity. The extra
     * written is the index passed.
     */
    public static void start(Context context, int index) {
        Intent i = new Intent(context, FriendActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("KEY_INDEX", index);
        context.startActivity(i);
    }
}
