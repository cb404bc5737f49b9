/*
 * One banner page: it loads the config's image through ImageDisplayer with a listener and handles
 * taps. A tap on the image opens the shop page for destination 0 or a web page for destination 1,
 * then logs an analytics event. A tap on close stores the server time under a key built from the
 * banner id and asks the controller to close. setData must run before any click, since onClick
 * reads config.
 */
package com.jalsania.obnotix.banner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jalsania.obnotix.network.entity.CircleBannerConfig;
import com.jalsania.obnotix.webview.CordovaWebViewActivity;
import com.jalsania.obnotix.webview.ShopCordovaWebViewActivty;
import com.ccxz.dadsa.R;

import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.ApplicationStatusManager;
import unnamed.BannerController;
import unnamed.BannerImageLoadListener;
import unnamed.ImageDisplayer;
import unnamed.PreferenceStore;

import unnamed.AppInfoUtil;
public class BannerView extends FrameLayout implements View.OnClickListener {
	private Context context;
	private ImageButton closeButton;
	private BannerController controller;
	private CircleBannerConfig config;
	private ImageView imageView;

	public BannerView(Context context) {
		this(context, null);
	}

	public BannerView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public BannerView(Context context, AttributeSet attributeSet, int defaultStyle) {
		super(context, attributeSet, defaultStyle);
		this.closeButton = null;
		this.config = null;

		this.controller = null;

		{
			this.context = context;
			LayoutInflater.from(this.context).inflate(R.layout.circle_banner, this, true);
			this.closeButton = (ImageButton) this.findViewById(R.id.banner_close);
			this.imageView = (ImageView) this.findViewById(R.id.banner_image);
		}
	}

	public static CircleBannerConfig getConfig(BannerView view) {
		return view.config;
	}

	public static ImageView getImageView(BannerView view) {
		return view.imageView;
	}

	public static BannerController getController(BannerView view) {
		return view.controller;
	}

	public static ViewGroup.LayoutParams getContainerParams(BannerView view) {
		return view.getLayoutParams();
	}

	/**
	 * Reloads the image and reattaches the click handlers with the same config, which must not be
	 * null.
	 */
	public final void refresh() {
		this.setData(config);
	}

	public void setData(CircleBannerConfig config) {
		this.config = config;
		ImageDisplayer.loadResolvedCallback(this.config.imgUrl, 0, new BannerImageLoadListener(this));

		// The close button gets a click handler only when the banner is closable.
		if (!config.closable) {
			this.closeButton.setVisibility(View.GONE);

		} else {
			this.closeButton.setOnClickListener(this);
		}

		this.imageView.setOnClickListener(this);
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.banner_image:
				// Any other destination opens nothing but still logs the event.
				switch (config.destination) {
					case 0:
						// The cast requires the view to have been built with an Activity context.
						ShopCordovaWebViewActivty.startShopPage(0, (Activity) context);
						PreferenceStore.getInstance().putInt("VERSION_CODE_WHEN_ENTER_STORE", AppInfoUtil.getVersionCode(context));
						break;

					case 1:
						CordovaWebViewActivity.start(context, config.url, config.title);
						break;
				}

				// The event id is blockId plus 4500 as text: blockId 3 gives "4503".
				Analytics.onEvent(getContext(), new StringBuilder().append(config.blockId + 4500).toString(), (String) null);
				break;


			case R.id.banner_close:
				// With id 12 the key is banner_cancel_timemillis_with_id12.
				PreferenceStore.getInstance().putLong(new StringBuilder("banner_cancel_timemillis_with_id").append(config.id).toString(), ApplicationStatusManager.getInstance().getServerTime());

				// The controller is optional and is set through setListener.
				if (controller != null) {
					controller.close();
				}

				break;

			default:
				break;
		}
	}

	public void setListener(BannerController controller) {
		this.controller = controller;
	}
}
