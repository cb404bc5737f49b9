/*
 * Fragment that hosts the message box view, registers an observer with Notifier while its view
 * exists, and asks the view to apply pending work on each resume.
 */
package com.jalsania.obnotix.user.messagebox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.obnotix.BaseFragment;
import com.ccxz.dadsa.R;

import java.util.Observer;

import unnamed.MessageBoxObserver;
import unnamed.Notifier;

public class MessageBoxFragment extends BaseFragment
{
	private MessageBoxView messageBoxView;

	private Observer observer = new MessageBoxObserver(this);
	
	/**
	 * Static accessor that lets code holding the fragment reach its view, which is null before
	 * onCreateView.
	 */
	public static MessageBoxView getMessageBoxView(MessageBoxFragment messageBoxFragment)
	{
		return messageBoxFragment.messageBoxView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so layout_ attributes on the layout's root are ignored.
		View view = inflater.inflate(R.layout.activity_message,null);
		messageBoxView = (MessageBoxView) view.findViewById(R.id.view_message_box);
		Notifier.getInstance();
		// Paired with the removal in onDestroyView, so the observer stays registered only while
		// the view exists.
		Notifier.addObserver(observer);
		return view;
	}

	@Override
	public void onDestroyView() {
		Notifier.getInstance();
		Notifier.removeObserver(observer);

		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, after the base class has resumed.
		messageBoxView.applyPendingModule();
	}
}
