/*
 * Applies network results to an AutoSearchActivity for two request tags: paged auto-search results
 * and question commits. Search pages are appended to the activity's result list, and the hasMore
 * flag and the pageSize counter are updated from each page's length. A commit either opens the
 * answer screen at once or first shows a one-button notice. onFinish refreshes the list, dismisses
 * any waiting dialog and hands the current hasMore to the activity.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.QBean;
import com.jalsania.obnotix.network.entity.SearchResultBean;
import com.jalsania.obnotix.question.autosearch.AutoSearchActivity;
import com.ccxz.dadsa.R;

public final class AutoSearchNetListener extends XNetCallback {
    final AutoSearchActivity activity;

    public AutoSearchNetListener(AutoSearchActivity autoSearchActivity) {
        this.activity = autoSearchActivity;
    }

    @Override
    public final void onFinish(XNetTag xNetTag) {
        this.activity.searchListView.runDefaultRefresh();
        if (this.activity.waitingDialog != null) {
            this.activity.waitingDialog.dismiss();
        }
        AutoSearchActivity.setHasMore(this.activity, this.activity.hasMore);
    }

    @Override
    public final void onFailure(XNetTag xNetTag, Throwable th) {
        super.onFailure(xNetTag, th);
        // Only commit failures close the waiting dialog here, but hasMore is cleared for a failure
        // under any tag, so loading more stops after an error.
        if ("net_tag_commit_question".equals(xNetTag.getName()) && this.activity.waitingDialog != null) {
            this.activity.waitingDialog.dismiss();
        }
        this.activity.hasMore = false;
    }

    @Override
    public final void onSuccess(XNetTag xNetTag, String str, NetResponse netResponse) {
        super.onSuccess(xNetTag, str, netResponse);
        if ("net_tag_auto_search".equals(xNetTag.getName())) {
            // A response of another type is ignored and leaves hasMore and pageSize unchanged.
            if (!(netResponse instanceof SearchResultBean)) {
                return;
            }
            // A missing or empty page ends paging without notifying the adapter or advancing
            // pageSize.
            if (((SearchResultBean) netResponse).value.searchRes == null || ((SearchResultBean) netResponse).value.searchRes.size() <= 0) {
                this.activity.hasMore = false;
                return;
            }
            this.activity.searchResults.addAll(((SearchResultBean) netResponse).value.searchRes);
            this.activity.searchAdapter.notifyDataSetChanged();
            // Pages are requested 10 at a time, so a short page is the last one. A page of 7 rows
            // sets hasMore false, while exactly 10 sets it true. pageSize then grows by 10, for
            // example from 20 to 30, for the next request.
            if (((SearchResultBean) netResponse).value.searchRes.size() < 10) {
                this.activity.hasMore = false;
            } else {
                this.activity.hasMore = true;
            }
            AutoSearchActivity autoSearchActivity = this.activity;
            autoSearchActivity.pageSize += 10;
        } else if ("net_tag_commit_question".equals(xNetTag.getName()) && (netResponse instanceof QBean)) {
            QBean qBean = (QBean) netResponse;
            // For code 1 the text in resultCode.detail is shown first, and
            // AutoSearchCommitListener opens the answer once the only button is pressed.
            if (((QBean) netResponse).resultCode.code == 1) {
                DialogButtonListener autoSearchCommitListener = new AutoSearchCommitListener(this, qBean);
                ConfirmDialog confirmDialog = new ConfirmDialog(this.activity, autoSearchCommitListener, ((QBean) netResponse).resultCode.detail);
                confirmDialog.setConfirmTextRes(R.string.i_know);
                confirmDialog.hideCancelButton();
                confirmDialog.show();
                return;
            }
            AutoSearchActivity.openAnswer(this.activity, qBean);
        }
    }
}
