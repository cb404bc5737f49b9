package com.jalsania.obnotix.animation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import unnamed.DropHideListener;
import unnamed.DropShowListener;
import unnamed.AnimationStarter;
import unnamed.ViewAlphaHelper;

/**
 * 问豆下落动画view
 * 
 */

public class WendouDropAnimationView extends FrameLayout {


	private ImageView dropImage;

	private ImageView blingImage;

	private TextView wendouText;

	/** 当前问豆 */
	private int wendouNum = 0;

	public WendouDropAnimationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(getContext()).inflate(R.layout.view_wendou_drop, this, true);
		dropImage = (ImageView) findViewById(R.id.imageView_wendou_drop);
		blingImage = (ImageView) findViewById(R.id.imageView_wendou_drop_bling);
		wendouText = (TextView) findViewById(R.id.textView_drop_wendou);

		// The tip text starts fully transparent and only appears through the fade-in in
		// showDropAnimation.
		ViewAlphaHelper.setViewAlpha(wendouText, 0);

	}

	public WendouDropAnimationView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public WendouDropAnimationView(Context context) {
		this(context, null);
	}

	/** 设置当前问豆值 */
	public void setWendouNum(int wendouNum) {
		this.wendouNum = wendouNum;
	}

	/** 显示下落动画 */
	@SuppressWarnings("deprecation")
	public final void showDropAnimation() {
		this.setVisibility(View.VISIBLE);
		ViewAlphaHelper.setViewAlpha(this, 1);
		// Alpha is reset on every call, so a repeated drop starts with the text hidden even if an
		// earlier run left it visible.
		ViewAlphaHelper.setViewAlpha(wendouText, 0);
		// A fresh drawable is fetched for each run and set as the background, so the frames begin
		// again from the first one.
		AnimationDrawable dropAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.animation_list_wendou_drop);
		dropImage.setBackgroundDrawable(dropAnimation);
		AnimationDrawable blingDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.animation_list_wendou_drop_bling);
		blingImage.setBackgroundDrawable(blingDrawable);
		// Both animations are one-shot, so each stops on its last frame instead of looping.
		dropAnimation.setOneShot(true);
		blingDrawable.setOneShot(true);
		dropAnimation.start();

		// The bling animation starts 1000 ms after the drop animation begins.
		new Handler().postDelayed(new AnimationStarter(this, blingDrawable), 1000);

		String showText = getResources().getString(R.string.give_you_some_wendou, wendouNum);
		wendouText.setText(showText);
		// 显示提示
		ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(wendouText, "alpha", new float[] { 0, 1.0f });
		alphaAnimation.setDuration(1000);
		alphaAnimation.addListener(new DropShowListener(this));
		// The text fades in from 1500 ms to 2500 ms after the start, after the bling has begun;
		// DropShowListener gets the animation's events.
		alphaAnimation.setStartDelay(1500);
		alphaAnimation.start();
	}

	/**
	 * This fades the whole view from 1 to 0 over 200 ms; DropHideListener gets the animation's
	 * events.
	 */
	public static void fadeOutView(WendouDropAnimationView dropAnimationView) {
		ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(dropAnimationView, "alpha", new float[] { 1.0f, 0 });
		alphaAnimation.setDuration(200);
		alphaAnimation.addListener(new DropHideListener(dropAnimationView));
		alphaAnimation.start();
	}


}
