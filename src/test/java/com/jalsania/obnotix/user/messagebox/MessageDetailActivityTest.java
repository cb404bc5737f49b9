/*
 * Exercises one message module's list: its title, filling it from cache or from load callbacks,
 * paging, the empty state, and where a tapped row leads. Each test starts signed in, and open
 * builds the activity with the module extras and settles it. Load results are fed directly by
 * constructing MessageDetailCallback (first load or reload) or RefreshCallback (next page) on the
 * activity. rows counts adapter items minus header and footer views, and tap lays out the list and
 * clicks a row. The last two tests go through the server end to end, render the rows and collect
 * their visible text with shown.
 */
package com.jalsania.obnotix.user.messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.cordova.CommonCordovaActivity;
import com.jalsania.obnotix.network.entity.BTBean;
import com.jalsania.obnotix.network.entity.Message;
import com.jalsania.obnotix.network.entity.MessageBoxBean;
import com.jalsania.obnotix.network.entity.MessageMap;
import com.jalsania.obnotix.network.entity.SendTopicBean;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.question.Asking;
import com.jalsania.obnotix.user.UserSession;
import com.jalsania.obnotix.user.friend.FriendActivity;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CacheUtil;
import unnamed.MessageDetailCallback;
import unnamed.ObnotixApi;
import unnamed.RefreshCallback;
import unnamed.UserManager;

/** The list of one message module, opened from the message tab. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {

    /**
     * Replaced by tests that sign in as a new user. Its uId builds the cache key and the expected
     * KEY_USER_ID extra.
     */
    private User user;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void signedIn() {
        user = UserSession.signIn();
    }

    /** As MessageBoxView opens a module's row. */
    private static MessageDetailActivity open(int module, boolean unread) {
        Intent intent = new Intent(Core.getInstance(), MessageDetailActivity.class);
        // The extra is put only in the false case. With unread true the activity is left to its
        // own default, which the tests treat as an opening that loads.
        if (!unread) {
            intent.putExtra("KEY_WILL_REFRESH", false);
        }
        intent.putExtra("KEY_MSG_MODULE", module);
        MessageDetailActivity activity = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    private static Message message(int id, int module, int type, int unread) {
        Message message = new Message();
        message.msgId = id;
        message.msgModuleId = module;
        message.msgTypeId = type;
        message.unReadedNum = unread;
        // Every field carries the id, so a tapped row's extras identify it: message 4 has qId "q4"
        // and sender "sender4". The send time ends with the id's last digit, so id 21 gives
        // "10:01".
        message.msgSendTimeString = "10:0" + (id % 10);
        message.mapMsg = new MessageMap();
        message.mapMsg.qId = "q" + id;
        message.mapMsg.senderName = "sender" + id;
        message.mapMsg.content = "content " + id;
        message.mapMsg.aContent = "answer " + id;
        return message;
    }

    private static MessageBoxBean page(Message... messages) {
        MessageBoxBean bean = new MessageBoxBean();
        // Value is an inner class, so it has to be created through the bean instance.
        bean.value = bean.new Value();
        bean.value.msgMms = new ArrayList<Message>(java.util.Arrays.asList(messages));
        return bean;
    }

    private static MessageBoxBean range(int module, int from, int count) {
        Message[] messages = new Message[count];
        for (int i = 0; i < count; i++) {
            // The messages get consecutive ids from from to from+count-1, all of type 9 and with
            // no unread. For example, range(7, 20, 5) yields ids 20 through 24.
            messages[i] = message(from + i, module, 9, 0);
        }
        return page(messages);
    }

    private static ListView list(MessageDetailActivity activity) {
        return (ListView) activity.findViewById(R.id.listView_message_detail);
    }

    private static int rows(MessageDetailActivity activity) {
        // Header and footer views are subtracted so that only message rows are counted, whatever
        // the refresh list adds around them.
        return list(activity).getAdapter().getCount() - list(activity).getHeaderViewsCount()
                - list(activity).getFooterViewsCount();
    }

    /** Taps the row of the message at the index, as the list does; returns the screen it starts. */
    private static Intent tap(MessageDetailActivity activity, int index) {
        ListView list = list(activity);
        int position = index + list.getHeaderViewsCount();
        // Laying the list out 4000 px tall creates child views for every row these tests use. The
        // child index is the adapter position minus the first visible position.
        list.layout(0, 0, 320, 4000);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aNewStudentsSystemMessagesShowTheWelcome() {
        user = UserSession.signInNew();
        // A new student opening module 3 with unread is expected to see exactly one row containing
        // the welcome text, with the title taken from index 5 of message_box_types.
        MessageDetailActivity activity = open(3, true);

        assertEquals(activity.getResources().getStringArray(R.array.message_box_types)[5],
                ((TextView) activity.findViewById(R.id.textView_message_detail_title)).getText().toString());
        assertEquals(1, rows(activity));
        assertTrue(AppTestSupport.texts(list(activity)).toString(),
                AppTestSupport.texts(list(activity)).contains("欢迎加入"));
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void aModuleWithoutUnreadShowsItsCachedMessagesWithoutLoading() {
        // The cache key is "msgBox_" + uId + "_" + module. The activity, opened without refresh,
        // is expected to show these two cached messages.
        CacheUtil.putObject("msgBox_" + user.uId + "_7", page(message(1, 7, 9, 2), message(2, 7, 9, 0)));
        MessageDetailActivity activity = open(7, false);

        assertEquals(activity.getResources().getStringArray(R.array.message_box_types)[2],
                ((TextView) activity.findViewById(R.id.textView_message_detail_title)).getText().toString());
        assertEquals(2, rows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.textView_no_message).getVisibility());
        DSRefreshListView listView = (DSRefreshListView) list(activity);
        // The refresh list staying in its normal state shows that the open never started a load.
        assertTrue("no load was started", listView.isInNormalState());
    }

    @Test
    public void aFullPageShowsTwentyAndTheNextPageDropsRepeats() {
        MessageDetailActivity activity = open(7, true);
        // Twenty-one messages arrive but only 20 rows are expected, so the first page keeps
        // twenty.
        new MessageDetailCallback(activity).onSuccess(new XNetTag("msgBox"), null, range(7, 1, 21));
        assertEquals(20, rows(activity));

        // the next page overlaps the first by one message
        new RefreshCallback(activity).onSuccess(new XNetTag("msgBox"), null, range(7, 20, 5));
        // Ids 20 to 24 overlap the id 20 already shown, so only 4 rows are added: 20 + 4 = 24.
        assertEquals(24, rows(activity));

        // A MessageDetailCallback result replaces the list instead of appending to it, so three
        // rows remain.
        new MessageDetailCallback(activity).onSuccess(new XNetTag("msgBox"), null, range(7, 100, 3));
        assertEquals("a reload replaces the list", 3, rows(activity));
    }

    @Test
    public void anEmptyModuleSaysSoAndAFailedLoadDoesNot() {
        MessageDetailActivity activity = open(7, true);
        new MessageDetailCallback(activity).onSuccess(new XNetTag("msgBox"), null, page());
        // A successful empty page shows emptyView. A failure leaves emptyView hidden and the list
        // empty, so an error is not mistaken for having no messages.
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        MessageDetailActivity failed = open(7, true);
        new MessageDetailCallback(failed).onFailure(new XNetTag("msgBox"), new RuntimeException("offline"));
        assertEquals(View.GONE, failed.emptyView.getVisibility());
        assertEquals(0, rows(failed));
    }

    @Test
    public void tappingAMessageOpensWhatItIsAbout() {
        MessageDetailActivity answers = open(1, true);
        // Type 11 leads to the VIP answer screen, and type 3 to the plain answer screen with the
        // signed-in user's id. The forced message is also type 3, so its forceVisitUrl alone must
        // be what sends it to the web page screen with that URL.
        Message vip = message(1, 1, 11, 1);
        Message plain = message(2, 1, 3, 1);
        Message forced = message(3, 1, 3, 1);
        forced.forceVisitUrl = "http://127.0.0.1/page.html";
        new MessageDetailCallback(answers).onSuccess(new XNetTag("msgBox"), null, page(vip, plain, forced));

        Intent intent = tap(answers, 0);
        assertEquals(VIPAnswerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("q1", intent.getStringExtra("KEY_QUESTION_ID"));
        intent = tap(answers, 1);
        assertEquals(AnswerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("q2", intent.getStringExtra("KEY_QUESTION_ID"));
        assertEquals(user.uId, intent.getStringExtra("KEY_USER_ID"));
        intent = tap(answers, 2);
        assertEquals(CommonCordovaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(forced.forceVisitUrl, intent.getStringExtra("KEY_EXTRA_URL"));

        MessageDetailActivity adopted = open(7, true);
        // In module 7, a type 9 row opens the answer screen and passes the sender's name. In
        // module 3, a type 14 row opens the friend screen at index 1.
        new MessageDetailCallback(adopted).onSuccess(new XNetTag("msgBox"), null, page(message(4, 7, 9, 1)));
        intent = tap(adopted, 0);
        assertEquals(AnswerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("sender4", intent.getStringExtra("KEY_QUESTION_USERNAME"));

        MessageDetailActivity system = open(3, true);
        new MessageDetailCallback(system).onSuccess(new XNetTag("msgBox"), null, page(message(5, 3, 14, 1)));
        intent = tap(system, 0);
        assertEquals(FriendActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("the followers tab", 1, intent.getIntExtra("KEY_INDEX", 0));
    }

    /** What the rows show: names, dates and contents, in order. */
    private static List<String> shown(View view, List<String> shown) {
        // Hidden views are skipped together with their children. FormulaView is checked first so
        // that its trimmed plain text is collected instead of taking another branch.
        if (view.getVisibility() != View.VISIBLE) {
            return shown;
        }
        if (view instanceof FormulaView) {
            shown.add(((FormulaView) view).getPlainText().trim());
        } else if (view instanceof TextView) {
            shown.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), shown);
            }
        }
        return shown;
    }

    private static List<String> rowsOf(int module, String screen) throws Exception {
        MessageDetailActivity activity = open(module, true);
        // The list is laid out tall before the screenshot, so every row is measured and the avatar
        // height below is real.
        list(activity).layout(0, list(activity).getTop(), 320, 4000);
        AppTestSupport.show(screen, activity);
        // Module 8 rows use a different avatar id. A list without that avatar passes; otherwise
        // the height must be 40 dp in pixels, for example 80 px at density 2.
        View avatar = list(activity).findViewById(module == 8 ? R.id.imageView_item_msg_avatar : R.id.imageView_item_question_avatar);
        assertTrue("a fixed-size avatar", avatar == null || avatar.getHeight() == (int) (40 * activity.getResources().getDisplayMetrics().density));
        return shown(list(activity), new ArrayList<String>());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void answersToMyQuestionAndMyAdoptedAnswerShowWhoAndWhat() throws Exception {
        // The asker signs in as a new user and asks. A teacher account answers, then the default
        // user answers, keeping that answer's id, and the session returns to the asker, whose
        // module 1 rows should show both answers with their authors.
        String asker = UserSession.signInNew().duoduoId;
        String qid = Asking.ask("三角形的内角和是多少度？");
        Asking.signIn(Asking.TEACHER);
        Asking.answer(qid, "一百八十度。");
        UserSession.signIn();
        int aid = Asking.answer(qid, "180度，把三个角撕下来能拼成平角。");
        UserSession.signIn(asker);

        List<String> answers = rowsOf(1, "messages-answers");
        assertTrue(answers.toString(), answers.containsAll(Arrays.asList("王老师", "一百八十度。", "小明",
                "180度，把三个角撕下来能拼成平角。")));

        // The question is adopted with the default user's answer, passing the trailing 3 as given.
        // Signing in as that default user should then show the answer under module 7.
        UserSession.<BTBean>call(l -> ObnotixApi.adoptBestAnswer(new XNetTag("adopt"), l, qid, aid, 3));
        UserSession.signIn();
        List<String> adopted = rowsOf(7, "messages-adopted");
        assertTrue(adopted.toString(), adopted.contains("180度，把三个角撕下来能拼成平角。"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void commentsOnMyTopicShowTheCommentAndMyTopic() throws Exception {
        UserSession.signInNew();
        // A new user posts a topic, the default user comments on it, and the session returns to
        // the poster. The poster's module 8 rows should show the comment, the quoted topic and the
        // commenter.
        SendTopicBean topic = UserSession.call(l -> ObnotixApi.sendTopic(new XNetTag("topic"), 3, 0, null,
                "今天的晚霞真好看", null, l));
        // The poster's id is read before switching users, because signIn changes the user
        // UserManager returns.
        String me = UserManager.getInstance().getUser().duoduoId;
        UserSession.signIn();
        UserSession.<BTBean>call(l -> ObnotixApi.sendCircleComment(new XNetTag("cmm"), l, topic.value, "拍得真好", null, -1));
        UserSession.signIn(me);

        List<String> comments = rowsOf(8, "messages-circle");
        assertTrue(comments.toString(), comments.containsAll(Arrays.asList("拍得真好", "回复我的帖子: 今天的晚霞真好看", "小明")));
    }
}
