/*
 * Builds and shows the new-user guide. The constructor collects drawables named feature_guide_0,
 * feature_guide_1 and onward. showGuide turns each one into a ViewPager page, adds one dot per
 * page and sets the layout as the activity's content. Only the last page leaves the guide, and
 * IndicatorClickListener and GuidePageChangeListener keep dots and pager in step through the
 * shared indicators array and viewPager field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导视图
 * 
 */
public final class NewUserGuideView {
	private List<Integer> featureImageIds = new ArrayList<Integer>();

	// 引导页面、ViewPager及指示器
	private ArrayList<View> pages;
	/**
	 * Package-visible so that IndicatorClickListener can move the pager.
	 */
	ViewPager viewPager;
	private ImageView[] indicators;
	// 上下文对象，用作资源获取
	private Context context;
	// 引导根布局
	private ViewGroup guideView;
	// 指示器根布局
	private ViewGroup indicatorGroup;
	/**
	 * 为true时不记录引导已显示<br>
	 * 默认为false，即引导只会显示一次。
	 */
	static boolean skipGuide = false;

	public NewUserGuideView(Context context) {
		this.context = context;
		// feature_guide_i
		String guideImageName = "feature_guide_";
		int index = 0;
		// 获取引导图id并放入list中
		while (true) {
			int id = context.getResources().getIdentifier(
					guideImageName + index, "drawable", context.getPackageName());
			if (id != 0) {
				featureImageIds.add(id);
			}
			index++;
			if (id == 0) {
				break;
			}
		}
	}

	/**
	 * 显示引导页
	 *
	 */
	public final void showGuide(Activity activity,Class<? extends Activity> nextActivity) {

		// 存放用户引导功能介绍图的数组
		LayoutInflater inflater = LayoutInflater.from(context);
		pages = new ArrayList<View>();
		// With no images found, pages stays empty and no page gets the listener that leaves the
		// guide.
		for (int i = 0; i < featureImageIds.size(); i++) {
			View itemView = inflater.inflate(R.layout.item_welcome, null);
			ImageView imageView = (ImageView) itemView
					.findViewById(R.id.imageView_welcome_feature_guide);
			imageView.setImageResource(featureImageIds.get(i));
			if (i == (featureImageIds.size() - 1)) {
				// 进入应用图片监听事件
				imageView.setOnClickListener(new GuideFinishClickListener(
						this, activity, nextActivity));
			}
			pages.add(itemView);
		}
		// Sized from pages so that each page gets exactly one dot.
		indicators = new ImageView[pages.size()];
		// 用户引导界面及指示器根布局
		guideView = (ViewGroup) inflater.inflate(
				R.layout.view_newuse_guide, null);
		// 用户引导界面
		viewPager = (ViewPager) guideView
				.findViewById(R.id.viewpager_newuse_guide);
		// 指示器布局
		indicatorGroup = (ViewGroup) guideView
				.findViewById(R.id.viewgroup_newuse_guide_indicator);
		// 初始化指示器
		initIndicators();
		// 设置viewpager的适配器
		viewPager.setAdapter(new GuidePagerAdapter(this, pages));
		// 设置页面监听事件
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this,indicators, context));

		// 将引导的view版面设置成activity的产品界面
		activity.setContentView(guideView);
		// 将指示器置于最前
		indicatorGroup.bringToFront();
		// 静默升级检测
		VersionChecker.getInstance(activity).checkVersionSilently();
	}

	/**
	 * 初始化指示器
	 */
	private void initIndicators() {
		// Must run after indicatorGroup is looked up; dot 0 starts focused to match the pager's
		// first page.
		for (int i = 0; i < indicators.length; i++) {
			ImageView imageView = new ImageView(context);
			// 设置第一张图片高亮显示
			if (i == 0) {
				imageView.setImageDrawable(context.getResources().getDrawable(
						R.drawable.image_page_indicator_dot_focused));
			} else {
				imageView.setImageDrawable(context.getResources().getDrawable(
						R.drawable.image_page_indicator_dot));
			}
			imageView.setOnClickListener(new IndicatorClickListener(this, i));
			LinearLayout.LayoutParams layoutPrams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// 5 dp on each side leaves 10 dp between neighbouring dots.
			layoutPrams.leftMargin = AppUtils.dpToPx(5);
			layoutPrams.rightMargin = AppUtils.dpToPx(5);
			indicators[i] = imageView;
			indicatorGroup.addView(indicators[i], layoutPrams);
		}
		// The dot row is hidden once it is built, but the page listener still updates its
		// drawables.
		indicatorGroup.setVisibility(View.GONE);
	}

}
