/*
 * Hosts FastLoginConflictFragment in the content view, passing the intent extras as its arguments.
 * The tag lookup reuses a fragment restored after recreation instead of adding a second one.
 */
package com.jalsania.obnotix.login;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jalsania.obnotix.BaseActivity;

public class FastLoginConflictActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FastLoginConflictFragment fragment = (FastLoginConflictFragment) fragmentManager.findFragmentByTag("TAG_FAST_LOGIN_CONFLICT");
        if (fragment == null) {
            fragment = new FastLoginConflictFragment();
            // Arguments are set before the transaction so the fragment has its accounts before
            // onCreateView runs.
            fragment.setArguments(getIntent().getExtras());
            FragmentTransaction queryBuilder = fragmentManager.beginTransaction();
            queryBuilder.add(android.R.id.content, fragment, "TAG_FAST_LOGIN_CONFLICT");
            queryBuilder.commit();
        }
    }
}
