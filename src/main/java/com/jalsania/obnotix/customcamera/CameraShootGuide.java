/*
 * Shows a shooting-guide overlay. onActivityCreated finds the two guide layouts, makes the outer
 * one visible as the click target, and builds a CameraGuideManager whose completion goes to a
 * GuideFinishCallback bound to this fragment. Static getters expose the layouts, manager and
 * handler to those helper classes.
 */
package com.jalsania.obnotix.customcamera;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ccxz.dadsa.R;

import unnamed.CameraGuideManager;
import unnamed.GuideFinishCallback;
import unnamed.GuideVideoRunnable;
import android.support.v4.app.Fragment;

/**
 * A guide overlay fragment. Tapping anywhere on it runs GuideVideoRunnable on the UI thread.
 */
public class CameraShootGuide extends Fragment implements View.OnClickListener {
	private View rootView;
	private FrameLayout guideFrameLayout = null;
	private FrameLayout guideLayout;
	private CameraGuideManager guideController = null; // 引导页总控制器
	/**
	 * Null until setHandler is called; getHandler returns whatever was last set.
	 */
	private Handler handler;

	public static FrameLayout getGuideFrameLayout(
			CameraShootGuide guide) {
		return guide.guideFrameLayout;
	}

	public static FrameLayout getGuideLayout(
			CameraShootGuide guide) {
		return guide.guideLayout;
	}

	public static CameraGuideManager getGuideController(
			CameraShootGuide guide) {
		return guide.guideController;
	}

	public static Handler getHandler(
			CameraShootGuide guide) {
		return guide.handler;
	}

	public static CameraShootGuide newInstance() {
		return new CameraShootGuide();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_camera_shoot_guide, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		guideFrameLayout = (FrameLayout) rootView.findViewById(R.id.cameraShootGuideFrameLayout);
		guideLayout = (FrameLayout) rootView.findViewById(R.id.mFrameLayoutGuide);
		// Making the outer layout visible and clickable is what routes any tap on the overlay to
		// onClick.
		guideFrameLayout.setVisibility(View.VISIBLE);
		guideFrameLayout.setOnClickListener(this);
		guideController = new CameraGuideManager(new GuideFinishCallback(this));
	}

	@Override
	public void onClick(View view) {
		// getActivity returns null once the fragment is detached, so a click must arrive while it
		// is attached.
		getActivity().runOnUiThread(new GuideVideoRunnable(this));
	}

	public final void setHandler(Handler handler) {
		this.handler = handler;
	}
}
