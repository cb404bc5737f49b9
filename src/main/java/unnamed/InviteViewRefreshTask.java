/*
 * Runnable that refreshes the InviteView's any-selected state, then updates its invite button.
 */
package unnamed;

import com.jalsania.obnotix.invite.contact.InviteView;

public final class InviteViewRefreshTask implements Runnable
{
	private InviteView view;

	public InviteViewRefreshTask(InviteView view)
	{
		this.view = view;
	}

	@Override
	public final void run()
	{
		InviteView.refreshAnySelected(view);
		InviteView.updateInviteButton(view);
	}
}
