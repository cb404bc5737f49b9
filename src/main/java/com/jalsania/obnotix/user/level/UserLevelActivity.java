/*
 * Shows the user's level and experience from the launching intent, with a progress bar measured
 * against a per-level threshold read from the level_exps array resource. onCreate binds the views,
 * registers the activity as click and touch listener, and passes touches on the root layout to a
 * SwipeDetector that reports back through onSwipe. The back button and a right swipe both close
 * the screen.
 */
package com.jalsania.obnotix.user.level;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import unnamed.SwipeDetector;
import unnamed.SwipeDirection;
import unnamed.SwipeListener;

public class UserLevelActivity extends BaseActivity
		implements SwipeListener, View.OnClickListener,
		View.OnTouchListener{
	
	private TextView expTextView;
	private TextView currentLevelTextView;
	private ProgressBar levelProgressBar;
	private Button backHomeButton;
	private RelativeLayout rootLayout;
	private SwipeDetector gestureDetector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_level);
		
		expTextView = (TextView) findViewById(R.id.textView_user_level_exp);
		currentLevelTextView = (TextView) findViewById(R.id.textView_user_current_level);
		backHomeButton = (Button) findViewById(R.id.button_user_level_back_home);
		levelProgressBar = (ProgressBar) findViewById(R.id.progressBar_user_level);
		rootLayout = (RelativeLayout) findViewById(R.id.relativeLayout_user_level);
		
		backHomeButton.setOnClickListener(this);
		gestureDetector = new SwipeDetector(this, this);
		rootLayout.setOnTouchListener(this);
		
		// The intent must carry extras, and Bundle.getInt gives 0 for a missing key.
		int sufferLevel = getIntent().getExtras().getInt("KEY_LEVEL");
		int exp = getIntent().getExtras().getInt("KEY_EXP");
		currentLevelTextView.setText(String.format(getString(R.string.text_user_level_your_current_level), sufferLevel));
		
		int[] levelExps = getResources().getIntArray(R.array.level_exps);
		
		// Levels past the end of the threshold array reuse the last entry, so with five
		// thresholds, level 7 reads index 4.
		int userLevel = sufferLevel >= levelExps.length ? levelExps.length - 1 : sufferLevel;
		
		levelProgressBar.setMax(levelExps[userLevel]);
		// ProgressBar clamps progress to its max, so excess experience shows a full bar.
		levelProgressBar.setProgress(exp);
		// The shown experience is capped the same way: exp 150 against a threshold of 100 shows
		// 100 of 100.
		expTextView.setText(String.format(getString(R.string.text_format_exp), exp > levelExps[userLevel] ? levelExps[userLevel] : exp, levelExps[userLevel]));
		
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.button_user_level_back_home:
				finish();
				break;
			default:
				break;
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		gestureDetector.onTouch(event);
		// Returning true consumes the down event, so the view keeps delivering the rest of the
		// gesture to the detector.
		return true;
	}

	@Override
	public final void onSwipe(SwipeDirection swipeDirection)
	{
		switch (swipeDirection)
		{
			case SWIPE_RIGHT:
				finish();
				break;
			default:
				break;
		}
	}
}
