/*
 * Holds one contact row's check container, check mark, name and phone views; InviteToggleListener
 * updates checkView through it.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ContactItemHolder
{
	public FrameLayout checkContainer;
	public ImageView checkView;
	public TextView nameView;
	public TextView phoneView;

	public ContactItemHolder(ContractAdapter adapter) {}
}
