/*
 * Forwards a click on the footer image to the holder's action, passing the holder's position as
 * the status code; a holder without an action ignores the click.
 */
package unnamed;

import android.view.View;

/* default */final class AdoptFooterClickListener implements View.OnClickListener {
	private AdoptFooterHolder holder;

	AdoptFooterClickListener(AdoptFooterHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		if (holder.footerAction != null) {
			holder.footerAction.handleAction(holder.position);
		}
	}
}
