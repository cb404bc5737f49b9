/*
 * Connects the activity's refresh list to searching. Pull-to-refresh runs the list's default
 * refresh, and load-more requests further matches for the activity's question content, course and
 * grade.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.question.autosearch.AutoSearchActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListView;

public final class AutoSearchRefreshListener implements RefreshListener4 {
    private AutoSearchActivity activity;

    public AutoSearchRefreshListener(AutoSearchActivity autoSearchActivity) {
        this.activity = autoSearchActivity;
    }

    @Override
    public final void onRefresh(DSRefreshListView dSRefreshListView) {
        this.activity.searchListView.runDefaultRefresh();
    }

    @Override
    public final void onLoadMore(DSRefreshListView dSRefreshListView) {
        // The tag name is the one AutoSearchNetListener checks for search pages. The activity's
        // current pageSize and 10 are passed, and the reply goes to the activity's commitCallback.
        ObnotixApi.searchQuestions(new XNetTag("net_tag_auto_search"), this.activity.questionContent, this.activity.questionCourse, this.activity.questionGrade, this.activity.pageSize, 10, this.activity.commitCallback);
    }
}
