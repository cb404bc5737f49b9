/*
 * On click, runs the ItemAction the holder has at that moment, so a recycled row runs its latest
 * binding; a null callback does nothing.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
	private AnswerViewHolder holder;

	public ItemClickListener(AnswerViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		if(this.holder.callback != null) {
			this.holder.callback.perform();
		}

	}
}
