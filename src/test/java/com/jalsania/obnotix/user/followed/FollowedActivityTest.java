/*
 * Opens the followers screen twice for one new student. The first time nobody follows it, so the
 * list is hidden and the empty view shown. Then a second new student follows the first, and one
 * row names that follower. The follow is made over ObnotixApi while the follower is signed in, and
 * signIn switches back to the first student before the screen is built again.
 */
package com.jalsania.obnotix.user.followed;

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
        // Copied out before the next sign-in, which refills the same User object.
        String myId = user.uId, myAccount = user.duoduoId;
        FollowedActivity none = open();
        assertEquals(View.GONE, none.findViewById(R.id.listview_followed).getVisibility());
        assertEquals(View.VISIBLE, none.findViewById(R.id.relativeLayout_followed_no_followed).getVisibility());

        String fanName = UserSession.signInNew().uName;
        UserSession.<BTBean>call(l -> ObnotixApi.followUser(new XNetTag("follow"), l, myId));
        UserSession.signIn(myAccount);
        FollowedActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.listview_followed);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The adapter count minus headers and footers is one: a single follower row.
        assertEquals(list.getHeaderViewsCount() + 1 + list.getFooterViewsCount(), list.getAdapter().getCount());
        // The user's item sits right after the headers.
        assertEquals(fanName, ((UserRelationShip) list.getAdapter().getItem(list.getHeaderViewsCount())).getName());
        assertEquals(true, AppTestSupport.texts(list).contains(fanName));
    }
}
