/*
 * Hosts the two tabs of the collection screen on top of SwipeTabActivity. Tab 0 shows collected
 * user questions through UserQaCollectFragment, and tab 1 shows collected system questions through
 * SysQaCollectFragment, each with its own title string. The base class asks for the title view,
 * the tab count, and the title and fragment for each index.
 */
package com.jalsania.obnotix.user.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.swipetab.SwipeTabActivity;
import com.ccxz.dadsa.R;

import unnamed.CloseClickListener;
import android.support.v4.app.Fragment;

/**
 * 我的收藏
 */
public class CollectActivity extends SwipeTabActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.button_back).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected final View createTitleView() {
        // Inflated with no parent, so the returned view carries no layout params from a container.
        return LayoutInflater.from(this).inflate(R.layout.title_my_collect, null);
    }

    @Override
    protected final String getTabTitle(int tabIndex) {
        // An index outside 0 and 1 falls to default and returns null, and getTabCount keeps the
        // range at two.
        String tabTitle = null;
        switch (tabIndex) {
            case 0:
                tabTitle = getString(R.string.text_user_qa_collect);
                break;
            case 1:
                tabTitle = getString(R.string.text_sys_qa_collect);
                break;
		default:
			break;
        }
        return tabTitle;
    }

    @Override
    protected final Fragment createFragment(int index) {
        BaseFragment fragment = null;
        switch (index) {
            case 0:
                fragment = new UserQaCollectFragment();
                break;
            case 1:
                fragment = new SysQaCollectFragment();
                break;
		default:
			break;
        }
        return fragment;
    }
   
    @Override
    protected final int getTabCount() {
        return 2;
    }

}
