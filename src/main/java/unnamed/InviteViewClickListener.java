/*
 * Invite-button handler: logs analytics event 3302, then invites the selected contacts and sends
 * the SMS invite, in that order.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.invite.contact.InviteView;

public final class InviteViewClickListener implements View.OnClickListener
{
	private InviteView view;

	public InviteViewClickListener(InviteView view)
	{
		this.view = view;
	}

	@Override
	public final void onClick(View v)
	{
		Analytics.onEvent(view.getContext(), "3302", "");
		InviteView.inviteSelectedContacts(view);
		InviteView.sendSmsInvite(view);
	}
}
