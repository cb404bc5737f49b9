/*
 * A waiting screen shown after asking a teacher: it inflates a layout with a state image, header
 * and description texts and four progress images, then builds a tracker that drives a controller
 * holding this view. start hides the view and hands the request data to the tracker, and stop ends
 * tracking on that same tracker. The static getters expose the inflated children and the success
 * callback to code outside the class.
 */
package com.jalsania.obnotix.answer.teacher.state;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.VipAnswerStateController;
import unnamed.VipAnswerStateTracker;

/**
 * 向老师提问时的等待页面
 */
public class VipAnswerStateView extends FrameLayout {
	private VipAnswerStateTracker tracker;
	private ImageView stateImage;
	private TextView headerText;
	private TextView describeText;
	/**
	 * Holds progress1 to progress4 in that order, so index 0 is the first indicator.
	 */
	private List<ImageView> progressViews;
	private ImageView progress1;
	private ImageView progress2;
	private ImageView progress3;
	private ImageView progress4;
	private LinearLayout progressLayout;
	/**
	 * Stays null until setOnStateSuccessCallback is called, and is read only through
	 * getSuccessCallback.
	 */
	private Runnable successCallback;

	public static ImageView getStateImage(VipAnswerStateView view) {
		return view.stateImage;
	}

	public static TextView getHeaderText(VipAnswerStateView view) {
		return view.headerText;
	}

	public static TextView getDescribeText(VipAnswerStateView view) {
		return view.describeText;
	}

	public static List getProgressViews(VipAnswerStateView view) {
		return view.progressViews;
	}

	public static LinearLayout getProgressLayout(VipAnswerStateView view) {
		return view.progressLayout;
	}

	public static Runnable getSuccessCallback(VipAnswerStateView view) {
		return view.successCallback;
	}

	public VipAnswerStateView(Context context) {
		this(context, null);
	}

	public VipAnswerStateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VipAnswerStateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Inflating with attachToRoot true must come first, because the findViewById lookups below
		// only find children once they are attached to this view.
		LayoutInflater.from(getContext()).inflate(R.layout.view_vip_state, this, true);
		stateImage = (ImageView) this.findViewById(R.id.imageView_state);
		headerText = (TextView) this.findViewById(R.id.textView_vip_answer_state_header_text);
		describeText = (TextView) this.findViewById(R.id.textView_vip_answer_state_describe_text);
		progress1 = (ImageView) this.findViewById(R.id.imageView_vip_answer_state_progress1);
		progress2 = (ImageView) this.findViewById(R.id.imageView_vip_answer_state_progress2);
		progress3 = (ImageView) this.findViewById(R.id.imageView_vip_answer_state_progress3);
		progress4 = (ImageView) this.findViewById(R.id.imageView_vip_answer_state_progress4);
		progressLayout = (LinearLayout) this.findViewById(R.id.linearLayout_vip_answer_state_progress);
		progressViews = new ArrayList<>();
		progressViews.add(progress1);
		progressViews.add(progress2);
		progressViews.add(progress3);
		progressViews.add(progress4);
		// Built last, after every child field is assigned, so the controller is given a fully
		// populated view.
		tracker = new VipAnswerStateTracker(getContext(), new VipAnswerStateController(VipAnswerStateView.this));
	}

	public final void start(long timeToCountDown, String id, int type, long timeExpired) {
		// The view is hidden on each start call, and nothing in this class makes it visible again.
		this.setVisibility(View.GONE);
		VipAnswerStateTracker tracker = this.tracker;
		getContext();
		// The tracker takes the id before the countdown time, the reverse of this method's
		// parameter order.
		tracker.start2(id, timeToCountDown, type, timeExpired);
	}

	public final void stop() {
		VipAnswerStateTracker tracker = this.tracker;
		tracker.stop();
	}

	public void setOnStateSuccessCallback(Runnable r) {
		this.successCallback = r;
	}
}
