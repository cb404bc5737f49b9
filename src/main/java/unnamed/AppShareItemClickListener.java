/*
 * Handles a tap in the share-app list: it finds the tapped item, looks up its share target by
 * appId, and either warns that the app is not ready or shares through it. Content, link text,
 * title and bitmap are read from the activity for that target and bundled into share data, and the
 * share is then recorded and logged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.setting.detail.ShareViaAppActivity;
import com.ccxz.dadsa.R;

public final class AppShareItemClickListener implements AdapterView
        .OnItemClickListener {
    private ShareViaAppActivity activity;

    public AppShareItemClickListener(ShareViaAppActivity shareViaAppActivity) {
        this.activity = shareViaAppActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        // Position indexes the adapter's list; the target lookup below uses item.appId instead,
        // which differs from the position.
        ShareAppItem item = (ShareAppItem) ShareViaAppActivity.getAdapter(this
                .activity).getItem(position);
        ShareTarget target = (ShareTarget) ShareViaAppActivity.getShareTargets(this
                .activity).get(item.appId);
        // A target that is not ready stops here with a toast naming the app, so nothing is shared,
        // recorded or logged.
        if (!target.isReady()) {
            CommonUtils.showYellowToastFormat(this.activity, R.string
                    .text_app_no_installed, item.label);
            return;
        }

        String content = ShareViaAppActivity.getShareContent(this
                .activity, target);
        String linkText = ShareViaAppActivity.getShareLinkText(this
                .activity, target);
        String title = ShareViaAppActivity.getShareTitle(this
                .activity, target);
        Bitmap bitmap = ShareViaAppActivity.getShareBitmap(this
                .activity, target);
        // The handler is registered before target.share, so a result reported during sharing
        // already has somewhere to go.
        if (!ShareViaAppActivity.isNoShareCallback(this
                .activity)) {
            ShareManager.setShareCallback(ShareViaAppActivity.getShareHandler(this
                    .activity));
        }

        target.share(ShareViaAppActivity.buildShareData(this
                .activity, item.appId, content, linkText, title, bitmap));
        ShareViaAppActivity.recordShare(this.activity, target);
        Analytics.onEvent(this.activity, "1510", item.label);
    }
}
