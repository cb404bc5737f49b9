/*
 * Tests FollowedActivity, which lists the signed-in user's followers or shows an empty layout. A
 * test signs in a new user, signs in a second new user who follows the first through
 * ObnotixApi.followUser, then signs back in as the first by account. This way each test builds its
 * own follower and does not depend on earlier tests. The second test then drops the session
 * cookies and drives a pull-to-refresh with raw touch events, checking that the failed refresh
 * leaves the rows shown.
 */
package com.jalsania.obnotix.user.followed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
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

/** The list of the users who follow one, on a screen of its own. */
@RunWith(RobolectricTestRunner.class)
public class FollowedActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static FollowedActivity open() {
        FollowedActivity activity = Robolectric.buildActivity(FollowedActivity.class,
                new Intent(Core.getInstance(), FollowedActivity.class)).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    @Test
    public void listsTheUsersFollowersOrSaysThereIsNoOne() {
        com.jalsania.obnotix.network.entity.User user = UserSession.signInNew();
        // The id is needed for the follow call, and the account to sign back in as this user.
        String myId = user.uId, myAccount = user.duoduoId;
        FollowedActivity none = open();
        // With no followers the list is hidden and the no-followed layout is shown.
        assertEquals(View.GONE, none.findViewById(R.id.listview_followed).getVisibility());
        assertEquals(View.VISIBLE, none.findViewById(R.id.relativeLayout_followed_no_followed).getVisibility());

        String fanName = UserSession.signInNew().uName;
        // Runs as the fan, who is the user signed in at this point, to follow myId.
        UserSession.<BTBean>call(l -> ObnotixApi.followUser(new XNetTag("follow"), l, myId));
        UserSession.signIn(myAccount);
        FollowedActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.listview_followed);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The adapter count includes header and footer views, so this checks exactly one follower
        // row.
        assertEquals(list.getHeaderViewsCount() + 1 + list.getFooterViewsCount(), list.getAdapter().getCount());
        // The first item after the headers is the fan, matched by name.
        assertEquals(fanName, ((UserRelationShip) list.getAdapter().getItem(list.getHeaderViewsCount())).getName());
        assertEquals(true, AppTestSupport.texts(list).contains(fanName));
    }

    @Test
    public void aFailedPullToRefreshKeepsTheRowsShown() {
        com.jalsania.obnotix.network.entity.User user = UserSession.signInNew();
        String myId = user.uId, myAccount = user.duoduoId;
        String fanName = UserSession.signInNew().uName;
        UserSession.<BTBean>call(l -> ObnotixApi.followUser(new XNetTag("follow"), l, myId));
        UserSession.signIn(myAccount);
        FollowedActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.listview_followed);
        assertEquals(true, AppTestSupport.texts(list).contains(fanName));

        // the session is gone, so the server refuses the refresh
        ObnotixApi.clearCookies2();
        // a finger pulls the list down from its top and lets go
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The touch starts half way across the list and 5 px below its top, so the drag begins at
        // the top of the list.
        float x = at[0] + list.getWidth() / 2f, y = at[1] + 5;
        View root = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Sixty moves, 10 ms and 10 px apart, drag the finger 600 px down over 600 ms. It is then
        // lifted at 610 ms, 600 px below the start.
        for (int i = 1; i <= 60; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + 10 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 610, MotionEvent.ACTION_UP, x, y + 600, 0));
        AppTestSupport.settle();
        AppTestSupport.settle();

        assertEquals(View.VISIBLE, list.getVisibility());
        // The rows loaded before the refront stay shown after the server refuses the refresh.
        assertEquals(true, AppTestSupport.texts(list).contains(fanName));
    }
}
