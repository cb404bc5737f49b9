/*
 * Opens the following screen for a new student before and after it follows one user. With no one
 * followed, the list is hidden and the empty view shown. After ObnotixApi.followUser for seed user
 * 2, a fresh screen shows the list with exactly one row, whose item and visible text carry that
 * user's name.
 */
package com.jalsania.obnotix.user.following;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ccxz.dadsa.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.BTBean;
import com.jalsania.obnotix.network.entity.UserRelationShip;
import com.jalsania.obnotix.user.UserSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ObnotixApi;

/** The list of the users one follows, on a screen of its own. */
@RunWith(RobolectricTestRunner.class)
public class FollowingActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static FollowingActivity open() {
        FollowingActivity activity = Robolectric.buildActivity(FollowingActivity.class,
                new Intent(Core.getInstance(), FollowingActivity.class)).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    @Test
    public void listsWhomTheUserFollowsOrSaysThereIsNoOne() {
        // A new student, so no follows left by other tests can show up.
        UserSession.signInNew();
        FollowingActivity none = open();
        assertEquals(View.GONE, none.findViewById(R.id.listview_following).getVisibility());
        assertEquals(View.VISIBLE, none.findViewById(R.id.relativeLayout_following_no_following).getVisibility());

        UserSession.<BTBean>call(l -> ObnotixApi.followUser(new XNetTag("follow"), l, "2"));
        // Built anew, since the first screen loaded before the follow was made.
        FollowingActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.listview_following);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Headers plus one plus footers: the adapter holds exactly one user row.
        assertEquals(list.getHeaderViewsCount() + 1 + list.getFooterViewsCount(), list.getAdapter().getCount());
        assertEquals("李老师", ((UserRelationShip) list.getAdapter().getItem(list.getHeaderViewsCount())).getName());
        assertEquals(true, AppTestSupport.texts(list).contains("李老师"));
    }
}
