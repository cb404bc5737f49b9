package com.jalsania.obnotix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.tab.TabActivity;
import com.ccxz.dadsa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The answer tab: the latest questions of other users, each opening its answers. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void listsTheLatestQuestionsAndOpensTheTappedOne() {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class,
                new Intent(Core.getInstance(), TabActivity.class).putExtra("WHERE", 0)).setup().get();
        AppTestSupport.settle();
        AppTestSupport.settle();
        MainFragment main = (MainFragment) tabs.getSupportFragmentManager().findFragmentByTag("m");
        ListView list = (ListView) main.getView().findViewById(R.id.list);
        int headers = list.getHeaderViewsCount();
        assertTrue("questions are listed", list.getAdapter().getCount() > headers);

        Question first = (Question) list.getAdapter().getItem(headers);
        list.performItemClick(list.getChildAt(headers), headers, list.getAdapter().getItemId(headers));
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals(first.id, open.getStringExtra("KEY_QUESTION_ID"));
    }
}
