/*
 * Forwards every click to submitAnswer on the listener that AnswerFragment.getListener returns for
 * the held fragment.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.eos.answer.AnswerFragment;

public final class AnswerFragmentClickListener implements
		View.OnClickListener {
	private AnswerFragment fragment;
	public AnswerFragmentClickListener(AnswerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		AnswerFragment.getListener(fragment)
				.submitAnswer();
	}
}
