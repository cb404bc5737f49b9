/*
 * Screen that applies the base transition, sets its exit direction to LEFT and shows
 * NewUserGuideView for the Class passed in the "ccclllsss" extra; without that extra no guide is
 * shown.
 */
package com.jalsania.obnotix.newuserguide;

import android.os.Bundle;

import com.jalsania.obnotix.BaseActivity;

import unnamed.NewUserGuideView;
import unnamed.TransitionDirection;

public class NewUserActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTransition(false);
        exitDirection = TransitionDirection.LEFT;
        NewUserGuideView newUserGuideView = new NewUserGuideView(this);
        Class intentClass = (Class) getIntent().getSerializableExtra(
                "ccclllsss");
        if (intentClass != null) {
            newUserGuideView.showGuide(this, intentClass);
        }
    }
}
