/*
 * Presents a grid of share destinations for content passed in through intent extras. The adapter,
 * item-click listener and share targets fetch title, text, link, image and bookkeeping through the
 * static methods that take the activity as a parameter. onCreate registers five targets in a
 * SparseArray keyed by int, reads the share mode, callback flag, source and optional title, and
 * falls back to an empty ShareDataMap when none is passed. Weibo results arrive on a recreated
 * activity or through onNewIntent, go to the Weibo target's API with this activity as the handler,
 * and end in onResponse, which reports success or failure to ShareManager.
 */
package com.jalsania.obnotix.setting.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.GridView;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import unnamed.AppShareItemClickListener;
import unnamed.AppUtils;
import unnamed.CommonUtils;
import unnamed.ConfigManager;
import unnamed.ImageDisplayer;
import unnamed.ShareAppAdapter;
import unnamed.ShareCallback;
import unnamed.ShareData;
import unnamed.ShareDataMap;
import unnamed.ShareDelegate;
import unnamed.ShareDelegateAlt;
import unnamed.ShareManager;
import unnamed.ShareResultCallback;
import unnamed.ShareTarget;
import unnamed.TransitionDirection;
import unnamed.UserManager;
import unnamed.WeiboShareTarget;
import unnamed.WechatShareTarget;
import unnamed.WechatTimelineTarget;

public class ShareViaAppActivity extends BaseActivity implements IWeiboHandler.Response{
    private ShareAppAdapter shareAdapter;
    private GridView shareGrid;
    /**
     * 1 when the intent has an IMAGE_TO_SHARE extra other than -1, otherwise 0; buildShareData
     * copies it into every ShareData.
     */
    private int shareImageMode;
    private boolean noShareCallback; // disable share result callback
    private ShareDataMap shareData;
    private ShareCallback shareHandler;
    /**
     * Keys are int codes; dispatchWeiboIntent finds the Weibo entry by its type, not by its key.
     */
    private SparseArray<ShareTarget> shareTargets;
    private TextView titleView;
    private int shareFrom;

    public static ShareAppAdapter getAdapter(ShareViaAppActivity instance) {
        return instance.shareAdapter;
    }

    public static boolean isNoShareCallback(ShareViaAppActivity instance) {
        return instance.noShareCallback;
    }

    public static int getShareFrom(ShareViaAppActivity instance) {
        return instance.shareFrom;
    }

    public static ShareCallback getShareHandler(ShareViaAppActivity instance) {
        return instance.shareHandler;
    }

    public static SparseArray getShareTargets(ShareViaAppActivity instance) {
        return instance.shareTargets;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        enterDirection = TransitionDirection.NONE;
        exitDirection = TransitionDirection.NONE;

        overridePendingTransition(R.anim.menu_show, R.anim.menu_dismiss);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_share_via_app);
        
        // setFinishOnTouchOutside only exists from API 11 onward, hence the version check; on
        // those versions a touch outside the window closes the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setFinishOnTouchOutside(true);
		}

        // Initial capacity is 6; the five targets use keys 0, 1, 3, 4 and 6.
        shareTargets = new SparseArray<ShareTarget>(6);
        shareTargets.put(6, new ShareDelegateAlt(this));
        shareTargets.put(3, new ShareDelegate(this));
        shareTargets.put(1, new WeiboShareTarget(this));
        shareTargets.put(0, new WechatShareTarget(this));
        shareTargets.put(4, new WechatTimelineTarget(this));

        applyTransition(false);
        
        shareGrid = (GridView) findViewById(R.id.gridView_setting_share_via_app);
        titleView = (TextView) findViewById(R.id.textView_share_title);
        // The extra's value is not used, only whether it is present with a value other than -1.
        if (getIntent().getIntExtra("IMAGE_TO_SHARE", -1) != -1) {
            shareImageMode = 1;
        } else {
            shareImageMode = 0;
        }
        noShareCallback = getIntent().getBooleanExtra("NO_SHARE_CALLBACK", false);

        shareData = (ShareDataMap) getIntent().getParcelableExtra("KEY_SHARE_DATA_CONTAINER");
        String title = getIntent().getStringExtra("KEY_TITLE");
        if (title != null) {
            titleView.setText(title);
        }
        // An empty map keeps later getShare calls from running on a null container when the extra
        // is missing.
        if (shareData == null) {
            shareData = new ShareDataMap();
        }
        shareFrom = getIntent().getIntExtra("SHARE_FROM", 0);
        shareAdapter = new ShareAppAdapter(this);
        shareGrid.setAdapter(shareAdapter);
        shareGrid.setOnItemClickListener(new AppShareItemClickListener(this));


        // A non-null savedInstanceState means the activity was rebuilt; the current intent then
        // goes to the Weibo target before shareHandler is created.
        if (savedInstanceState != null) {
            dispatchWeiboIntent(getIntent());
        }
        shareHandler = new ShareResultCallback(this);

        // Close when started by the Weibo SDK request action
    	if (getIntent() != null && getIntent().getAction() != null 
				&& "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY".equals(getIntent().getAction().toString())) {
			// Setup, including the targets and adapter, has already run completely before this
			// early finish.
			finish();
		}
    }
    
    @Override
    protected void onNewIntent(Intent intent) 
    {
    	super.onNewIntent(intent);
    	// Every new intent is passed to the Weibo target, with this activity as the response
    	// handler.
    	dispatchWeiboIntent(intent);
    }

    private void dispatchWeiboIntent(Intent intent) {
        ShareTarget target = null;
        WeiboShareTarget weiboTarget = null;
        // Linear scan by type; the first WeiboShareTarget found is used, and if there is none,
        // nothing is dispatched.
        for (int i = 0; i < shareTargets.size(); i++) {
            target = shareTargets.valueAt(i);
            if (target instanceof WeiboShareTarget) {
                weiboTarget = (WeiboShareTarget) target;
                break;
            }
        }
        // This class always implements IWeiboHandler.Response, so the instanceof check always holds
        // when a Weibo target is found.
        if (weiboTarget != null && this instanceof IWeiboHandler.Response) {
        	IWeiboHandler.Response l = (IWeiboHandler.Response)this;
            weiboTarget.shareHelper.shareApi.handleWeiboResponse(intent, l);
        }

    }

    /**
     * Stores link, content and title under bundle keys and stamps the activity's share mode and
     * the bitmap on the result; null strings are stored as they are.
     */
    public static ShareData buildShareData(ShareViaAppActivity instance, int shareTarget, String shareLink, String shareContent, String shareTitle, Bitmap shareImage) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_LINK", shareLink);
        bundle.putString("KEY_CONTENT", shareContent);
        bundle.putString("KEY_TITLE", shareTitle);
        ShareData shareData = new ShareData(bundle);
        shareData.setShareType(instance.shareImageMode);
        shareData.setBitmap(shareImage);
        return shareData;
    }

    public static String getShareTitle(ShareViaAppActivity instance, ShareTarget target) {
        return instance.shareData.getShare(target).getTitle();
    }

    public static String getShareContent(ShareViaAppActivity instance, ShareTarget target) {
        // Returns the target's link after formatShareText, or an empty string when that link is
        // empty.
        return instance.formatShareText(target, instance.shareData.getShare(target).getLink());
    }

    public static String getShareLinkText(ShareViaAppActivity instance, ShareTarget target) {
        // Uses the entry's content, or, when that is empty, a resource string that embeds the app
        // link.
        String content = instance.shareData.getShare(target).getContent();
        if (TextUtils.isEmpty(content)) {
            content = instance.getString(R.string.text_setting_share_via_app_content,
                    instance.getString(R.string.text_share_app_link));
        }

        String base =Core.getInstance().getString(R.string.text_share_app_link);
        String wx  =Core.getInstance().getString(R.string.text_share_app_link_weixin);

        // For Wechat targets the standard app link inside the text is swapped for the
        // Wechat-specific link, and only when the text actually contains it.
        if (target instanceof WechatShareTarget && content.contains(base)) 
        {
        	content = content.replace(base, wx);
        }
        
        return instance.formatShareText(target, content);
    }

    /**
     * Adds share source, target type, share type and share key to the given text
     *
     * @param target    target share app
     * @param shareLink text to be shared
     * @return augmented form of input shareLink
     */
    private String formatShareText(ShareTarget target, String shareLink) {
        // Empty input returns early, so AppUtils.buildShareLink never receives an empty string.
        if (TextUtils.isEmpty(shareLink)) {
            // shareLink is empty, so return
            return "";
        }
        // With the extras absent, SHARE_FROM and SHARE_TYPE default to 0 and SHARE_KEY is null.
        return AppUtils.buildShareLink(shareLink, getIntent().getIntExtra("SHARE_FROM", 0), target.getShareType(),
                getIntent().getIntExtra("SHARE_TYPE", 0), getIntent().getStringExtra("SHARE_KEY"));
    }

    /**
     * Reads the same intent extras as formatShareText, so the recorded values match those built
     * into the link.
     */
    public static void recordShare(ShareViaAppActivity instance, ShareTarget target) {
    	AppUtils.recordShareEvent(instance, instance.getIntent().getIntExtra("SHARE_FROM", 0),
    			target.getShareType(), instance.getIntent().getIntExtra("SHARE_TYPE", 0),
    			instance.getIntent().getStringExtra("SHARE_KEY"));
    }

    /**
     *
     * @return Bitmap intended to be shared
     */
    public static Bitmap getShareBitmap(ShareViaAppActivity instance, ShareTarget target) {
        // Fallback order: launcher icon for the logo marker, then the cache in the default mode,
        // then the cache in mode 0, then Core's bitmap, then the bundled default image.
        String url = instance.shareData.getShare(target).getImageUrl();
        Bitmap theImage = null;
        // The constant is compared first, so a null url goes on to the cache lookups instead of
        // throwing here.
        if ("SHARE_IMAGE_USING_LOGO".equals(url)) {
            // Specially handle image presumed to be logo
            theImage = ((BitmapDrawable) (instance.getResources().getDrawable(R.drawable.ic_launcher))).getBitmap();
        } else {
            // Try to get cached image first
            theImage = ImageDisplayer.getCachedBitmap(url, ImageDisplayer.defaultMode);
            if (theImage == null) {
                theImage = ImageDisplayer.getCachedBitmap(url, 0);
                if (theImage == null) {
                    if (Core.getInstance().getBitmap() == null) {
                        theImage = ((BitmapDrawable) (instance.getResources().getDrawable(R.drawable.image_defalut_share))).getBitmap();
                    } else {
                        theImage = Core.getInstance().getBitmap();
                    }
                }
            }
        }
        return theImage;
    }

	/**
	 * 接收微博客户端请求的响应信息。
	 * 
	 * @param baseResp
	 *            微博请求的数据
	 */
	@Override
	public final void onResponse(BaseResponse baseResp) {
		// Codes 1 and 2 both count as failure, and any other code is ignored.
		switch (baseResp.errCode) {
		case 0:
			ShareManager.notifySuccess();
			break;
		case 1:
			ShareManager.notifyFailure();
			break;
		case 2:
			ShareManager.notifyFailure();
			break;
		}
	}
	
	/**每日分享处理
	 * @param instance
	 */
	public static void onShareSuccess(ShareViaAppActivity instance){
		//分享完成后记录成功
		AppUtils.recordDailyShare();	
		// Adds the configured everyDayShareGetWendouNum wendou and a fixed 10 exp to the cached
		// user; with a configured 5, the toast is formatted with 5 and 10.
		int wendouNum=ConfigManager.getInstance().getConfig().everyDayShareGetWendouNum;
		UserManager.getInstance().getUser().wendou=UserManager.getInstance().getUser().wendou+wendouNum;
		UserManager.getInstance().getUser().exp=UserManager.getInstance().getUser().exp+10;
		String text=String.format(instance.getString(R.string.text_share_everyday_share_success_tips),wendouNum,10);
		CommonUtils.showYellowToast(instance.getApplicationContext(), text);
	}
}
