/*
 * A two-tab swipe screen for one user. Each tab is a list fragment whose type is the tab index and
 * which gets the user id from the launching intent's userIdString extra; the back button closes
 * the screen.
 */
package com.jalsania.obnotix.user.other.page.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.jalsania.obnotix.swipetab.SwipeTabActivity;
import com.ccxz.dadsa.R;

import android.support.v4.app.Fragment;

public class OtherUserTaFriendsActivity extends SwipeTabActivity implements View.OnClickListener {

    private String userId;
    private Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the id is already set for any fragment creation it
        // triggers.
        userId = getIntent().getStringExtra("userIdString");
        super.onCreate(savedInstanceState);
        backButton = (Button) findViewById(R.id.button_ta_friend_back);
        // Opens on the first tab.
        setCurrentTab(0);
        selectTab(0);
        backButton.setOnClickListener(this);
    }

    @Override
    protected final int getTabCount() {
        return 2;
    }

    @Override
    protected final View createTitleView() {
        return LayoutInflater.from(this).
                inflate(R.layout.title_other_user_ta_friends, null);
    }

    @Override
    protected final String getTabTitle(int index) {
        // Index 0 gets the first title; any other index gets the second.
        return (index == 0) ? getString(R.string.xueba_friend) : getString(R.string.ta_followed);
    }

    @Override
    protected final Fragment createFragment(int index) {
        return new OtherUserTaFriendsFragment(index, userId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_ta_friend_back:
                finish();
                break;
            default:
                break;
        }
    }
}
