/*
 * A FrameLayout that inflates a searching layout, shows progress as a percentage on a text view
 * whose background is a frame animation, and picks one of three hint messages at random when it is
 * built. A running flag lets pause and resume stop and restart that animation without losing
 * whether it was started.
 */
package com.jalsania.obnotix.ocr;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.text.NumberFormat;
import java.util.Random;

import unnamed.ProgressView;

/**
 * The custom view provided while searching
 */
public class XiaoWenSearchingView extends FrameLayout implements ProgressView
{
	/**
	 * Animation of drawable while searching
	 */
	private AnimationDrawable animation;

	/**
	 * Text Progress count
	 */
	private TextView mTextViewXiaoWenSearching;

	/**
	 * Text view hint search
	 */
	private TextView mTextViewXiaoWenText;

	/**
	 * Denominator for setProgress; defaults to 100 until setMax is called.
	 */
	private int maxProgress = 100;

	/**
	 * Set only by start and stop, so resumeAnimation restarts the animation only after
	 * startAnimation and not after stopAnimation.
	 */
	private boolean running = false;

	/**
	 * String hint message
	 */
	private final String[] mHintMessage = {"\u5c0f\u95ee\u52aa\u529b\u641c\u9898\u4e2d\u2026\u2026",
	                                 "\u7b49\u6211\u4e00\u4e0b\u4e0b\uff0c\u9a6c\u4e0a\u7ed9\u4f60\u638f\u51fa\u7b54\u6848\u2026\u2026",
	                                 "\u5c0f\u95ee\u767e\u79d1\u4ec0\u4e48\u90fd\u6709\uff0c\u7b49\u6211\u627e\u627e\u2026\u2026"};

	public XiaoWenSearchingView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	public XiaoWenSearchingView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	public XiaoWenSearchingView(Context context)
	{
		super(context);
		initView();
	}

	private void initView()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.view_xiaowen_searching, this, true);
		mTextViewXiaoWenSearching = (TextView) findViewById(R.id.textView_xiaowen_searching);
		mTextViewXiaoWenText = (TextView) findViewById(R.id.textView_xiaowen_text);
		// The cast needs the layout to give this text view an AnimationDrawable background.
		animation = (AnimationDrawable) mTextViewXiaoWenSearching.getBackground();
		Random random = new Random(System.nanoTime());
		// nextInt(3) yields 0 to 2, one index for each of the three hints.
		mTextViewXiaoWenText.setText(mHintMessage[random.nextInt(3)]);
	}

	public final void startAnimation()
	{
		running = true;
		animation.start();
	}

	public final void stopAnimation()
	{
		running = false;
		animation.stop();
	}

	/**
	 * Stops the frames but leaves running set, so resumeAnimation can restart them.
	 */
	public final void pauseAnimation()
	{
		animation.stop();
	}

	public final void resumeAnimation()
	{
		if (running)
		{
			animation.start();
		}
	}

	@Override
	public void setMax(int count)
	{
		maxProgress = count;
	}

	@Override
	public void setProgress(int progress)
	{
		// Progress 45 with max 100 gives 0.45, formatted for the default locale, such as "45%".
		// With max 0 the double division gives infinity, or NaN when progress is also 0, and that
		// value is formatted instead.
		double ratio = (double) progress / maxProgress;
		mTextViewXiaoWenSearching.setText(NumberFormat.getPercentInstance().format(ratio));
	}

	@Override
	public final int getProgress()
	{
		return maxProgress;
	}
}
