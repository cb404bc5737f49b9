/*
 * Handles taps in the invite-code share grid. It looks up the tapped app's share target and stops
 * with a not-installed toast if that target is not ready. Otherwise it builds a link, content text
 * and title for that target, puts them in a Bundle wrapped in ShareData, and shares it. The
 * content and title vary with the target's class. After the share, the event is recorded with the
 * target's share type.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.invite.wtcode.ShareInviteCodeFragment;
import com.ccxz.dadsa.R;

public final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    private ShareInviteCodeFragment fragment;

    public ShareItemClickListener(ShareInviteCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShareAppItem appItem = (ShareAppItem) ShareInviteCodeFragment.getShareAppAdapter(this.fragment).getItem(position);
        // The handler map is keyed by the item's appId, and the cast expects each entry to be a
        // ShareTarget.
        ShareTarget shareTarget = (ShareTarget) ShareInviteCodeFragment.getShareHandlers(this.fragment).get(appItem.appId);
        if (!shareTarget.isReady()) {
            CommonUtils.showYellowToastFormat(this.fragment.getActivity(), R.string.text_app_no_installed, appItem.label);
            return;
        }
        // The fragment's share callback is installed on ShareManager before the share starts.
        ShareManager.setShareCallback(ShareInviteCodeFragment.getShareCallback(this.fragment));
        ShareHelper2 shareHelper = ShareInviteCodeFragment.getShareHelper(this.fragment);
        // The link comes from the configured share data for this target. An empty configured link
        // becomes an empty string.
        String link = ShareHelper2.buildShareText(shareTarget, shareHelper.config.getShare(shareTarget).getLink());
        String shareAppLink = shareHelper.activity.getString(R.string.text_share_app_link);
        String content;
        // Weibo and ShareDelegateAlt targets fill their own templates with the user's duoduoId and
        // the app link. The Wechat timeline template takes only the id and skips buildShareText.
        // All other targets use the generic template.
        if (shareTarget instanceof WeiboShareTarget) {
            content = String.format(shareHelper.activity.getString(R.string.text_share_invite_code_content_with_title), UserManager.getInstance().getUser().duoduoId, shareAppLink);
            content = ShareHelper2.buildShareText(shareTarget, content);
        } else if (shareTarget instanceof ShareDelegateAlt) {
            content = String.format(shareHelper.activity.getString(R.string.text_share_invite_code_qzone_content), UserManager.getInstance().getUser().duoduoId, shareAppLink);
            content = ShareHelper2.buildShareText(shareTarget, content);
        } else if (shareTarget instanceof WechatTimelineTarget) {
            content = String.format(shareHelper.activity.getString(R.string.text_share_invite_code_wechat_timeline), UserManager.getInstance().getUser().duoduoId);
        } else {
            content = shareHelper.activity.getString(R.string.text_share_invite_code_content, shareAppLink);
            String defLink = Core.getInstance().getString(R.string.text_share_app_link);
            String weixinLink = Core.getInstance().getString(R.string.text_share_app_link_weixin);
            // For WechatShareTarget, the generic app link inside the text is replaced with the
            // Wechat link before buildShareText runs. Text without that link is left as it is.
            if (shareTarget instanceof WechatShareTarget && content.contains(defLink)) {
                content = content.replace(defLink, weixinLink);
            }
            content = ShareHelper2.buildShareText(shareTarget, content);
        }
        String title;
        // Only ShareDelegateAlt uses a fixed title; every other target formats the title with the
        // user's duoduoId.
        if (shareTarget instanceof ShareDelegateAlt) {
            title = shareHelper.activity.getString(R.string.text_share_invite_code_qzone_title);
        } else {
            title = String.format(shareHelper.activity.getString(R.string.text_share_invite_code_title), UserManager.getInstance().getUser().duoduoId);
        }
        // The logo is loaded on every tap but attached only to Weibo shares, which use share type
        // 1. All other targets use type 0 and get no image.
        Bitmap logo = ((BitmapDrawable) shareHelper.activity.getResources().getDrawable(R.drawable.logo_share_with_white_bg)).getBitmap();
        Bundle payload = new Bundle();
        payload.putString("KEY_LINK", link);
        payload.putString("KEY_CONTENT", content);
        payload.putString("KEY_TITLE", title);
        ShareData shareData = new ShareData(payload);
        if (shareTarget instanceof WeiboShareTarget) {
            shareData.setShareType(1);
            shareData.setBitmap(logo);
        } else {
            shareData.setShareType(0);
        }
        shareTarget.share(shareData);
        shareHelper = ShareInviteCodeFragment.getShareHelper(this.fragment);
        int shareType = shareTarget.getShareType();
        // The share is recorded with the same 5 and 0 arguments that buildShareText passes to
        // buildShareLink.
        AppUtils.recordShareEvent(shareHelper.activity, 5, shareType, 0, (String) null);
    }
}
