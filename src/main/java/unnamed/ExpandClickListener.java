/*
 * Click listener that runs the holder's ItemAction. It reads holder.listener at click time, so a
 * later reassignment takes effect, and a null listener makes the click do nothing.
 */
package unnamed;

import android.view.View;

public final class ExpandClickListener implements View.OnClickListener {
	private QuestionViewHolder holder;

	public ExpandClickListener(QuestionViewHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		if (this.holder.listener != null) {
			this.holder.listener.perform();
		}
	}
}
