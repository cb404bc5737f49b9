/*
 * Toggles a contact's invite check on row click, using adapter.mode as the running count of
 * checked contacts: unchecking lowers it, checking raises it unless it would exceed 20, which
 * shows a yellow toast and changes nothing.
 */
package unnamed;

import android.view.View;

import com.ccxz.dadsa.R;

final class InviteToggleListener implements View.OnClickListener
{
	private final ContactItemHolder holder;
	private final Contact contact;
	private ContractAdapter adapter;

	InviteToggleListener(ContractAdapter adapter, Contact contact, ContactItemHolder holder)
	{
		this.adapter = adapter;
		this.contact = contact;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v)
	{
		// switch item's state. and check state.
		if (contact.isChecked())
		{
			contact.setChecked(!contact.isChecked());
			holder.checkView.setSelected(contact.isChecked());
			if (adapter.callback != null) adapter.callback.run();
			// Lowered after the callback runs, so the callback still sees the old count.
			adapter.mode = adapter.mode -1;
		}
		else { // enable
			int newMode = adapter.mode + 1;
            // With 20 checked, newMode is 21 and the click is refused; with 19 it becomes 20 and
            // is allowed.
            if (newMode > 20) {
                CommonUtils.showYellowToastRes(adapter.activity, R.string.text_reach_max_invite);
            } else {
                adapter.mode = adapter.mode + 1;
                contact.setChecked(!contact.isChecked());
                holder.checkView.setSelected(contact.isChecked());
                if (adapter.callback != null) adapter.callback.run();
            }
		}
	}
}
