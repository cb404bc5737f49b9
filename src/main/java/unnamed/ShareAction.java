/*
 * Builds share content for the current circle topic for several groups of targets, then opens the
 * share dialog. It logs an analytics event chosen by circle type and builds a link from the
 * topic's share URL. It then fills one ShareData object three times, storing it in ShareDataMap
 * under different index sets. With an image URL, the image is loaded and the map and topic go to
 * CircleTopicImageLoadListener with a loading dialog; otherwise AppUtils.showShareDialog runs at
 * once. A null topic gives empty text, URL and image.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.network.entity.CircleTopic;
import com.ccxz.dadsa.R;

public final class ShareAction
    implements ActionItem
{
    private CircleDetailActivity activity;

    public ShareAction(CircleDetailActivity paramCircleDetailActivity)
    {
        this.activity = paramCircleDetailActivity;
    }

    @Override
    public final String getText()
    {
        return this.activity.getString(R.string.share_circle);
    }

    @Override
    public final void onClick(View paramView)
    {
        Context localContext = this.activity;
        CircleTopic localCircleTopic1 = CircleDetailActivity.getTopic(this.activity);
        int i = CircleDetailActivity.getCircleType(this.activity);
        // Types 0 to 4 each pick their own event code. Any other type keeps the default, which
        // equals type 1's code.
        String str1 = "3603";
        switch (i)
        {
        case 0:
            str1 = "3605";
            break;
        case 1:
            str1 = "3603";
            break;
        case 2:
            str1 = "3606";
            break;
        case 3:
            str1 = "3604";
            break;
        case 4:
            str1 = "3607";
            break;
        default:
            break;
        }
        // Type -1 logs no event.
        if (i != -1)
            Analytics.onEvent(localContext.getApplicationContext(), str1, "");
        String str2;
        if (localCircleTopic1 == null)
            str2 = "";
        else
            str2 = localCircleTopic1.content;
        // The excerpt for the first index set is capped at 50 chars; an 80-char topic keeps chars
        // 0 to 49.
        if (str2.length() > 50)
            str2 = str2.substring(0, 50);
        String str3 = localCircleTopic1 == null ? "" : localCircleTopic1.shareUrl;
        String str4;
        if (localCircleTopic1 == null)
            str4 = "";
        else
            str4 = localCircleTopic1.imgUrl;
        // The link is the share URL, then "?", then a fixed parameter string; a null topic gives
        // just "?" plus the parameters.
        String str5 = str3 + "?";
        String str6 = str5 + localContext.getString(R.string.text_share_dc_params_starts_with_number);
        ShareDataMap localShareDataMap = new ShareDataMap();
        String str7;
        // An empty excerpt picks the template without text, which receives only the link.
        if (TextUtils.isEmpty(str2))
            str7 = localContext.getString(R.string.text_circle_weibo_share_empty_text, new Object[] { str6 });
        else
            str7 = localContext.getString(R.string.text_circle_weibo_share_text, new Object[] { str2, str6 });
        ShareData localShareData = new ShareData();
        localShareData.setContent(str7);
        localShareData.setImageUrl(str4);
        // The later index sets are filled by changing this same object, not by creating new ones.
        localShareDataMap.updateSelected(new int[] { 1 }, localShareData);
        String str8 = localContext.getString(R.string.text_circle_qq_share_text);
        // The link is set only from here on, and it stays set for the last index set.
        localShareData.setLink(str6);
        localShareData.setContent(str8);
        localShareDataMap.updateSelected(new int[] { 3, 6 }, localShareData);
        String str9;
        if (localCircleTopic1 == null)
            str9 = "";
        else
            str9 = localCircleTopic1.content;
        String str10;
        if (TextUtils.isEmpty(str9))
            str10 = localContext.getString(R.string.text_wechat_qq_share_text_no_content);
        else
            str10 = localContext.getString(R.string.text_wechat_qq_share_text, new Object[] { str9 });
        // This text is formatted from the full topic content, not the excerpt, and the result is
        // then cut to 50 chars.
        localShareData.setContent(str10.length() > 50 ? str10.substring(0, 50) : str10);
        localShareDataMap.updateSelected(new int[] { 0, 4 }, localShareData);
        if (!TextUtils.isEmpty(str4))
        {
            LoadingDialog2 localLoadingDialog = new LoadingDialog2(localContext);
            ImageDisplayer.loadResolvedCallback(str4, ImageDisplayer.defaultMode, new CircleTopicImageLoadListener(localLoadingDialog, localContext, localShareDataMap, localCircleTopic1));
        }
        else
        {
            AppUtils.showShareDialog(localContext, localShareDataMap, localCircleTopic1, false);
        }
        // The more menu closes right after sharing starts, even if the image is still loading.
        CircleDetailActivity.getMoreMenu(this.activity).dismiss();
    }
}
