/*
 * Adapter for a pinned-section contact list that mixes row kinds chosen by each item's viewType.
 * Type 0 is an ObnotixContact with follow and unfollow buttons, 1 a checkable Contact, 3 an HTML
 * tip, and any other type a section row showing ContactItem.index. Rows of types 0 and 1 keep
 * their views in a holder stored as the view's tag. Click listeners built on each bind receive
 * this adapter, so they can reach its activity, mode and callback fields. Only type 2 is reported
 * as pinned.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.List;

public final class ContractAdapter extends BaseAdapter implements
		PinnedSectionAdapter {
	private List<ContractListItem> items;
	int mode;
	Runnable callback;
	Activity activity;

	public ContractAdapter(final List<ContractListItem> items,
			final Activity activity) {
		this.items = items;
		this.activity = activity;
		mode = 0;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}
	
	@Override
    public final int getViewTypeCount() {
        // Each item's viewType must lie between 0 and 3, since the framework requires view types
        // below this count.
        return 4;
    }

    @Override
    public final int getItemViewType(final int position) {
        return items.get(position).viewType;
    }
	
    @Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
    	// The list recycles views per view type, so a non-null convertView's tag holds the holder
    	// type that matches the case.
    	int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0: {
                ObnotixContact item = (ObnotixContact) items
                        .get(position);
                InviteViewHolder holder;
                View convertView2 = convertView;
                if (convertView2 == null) {
                    holder = new InviteViewHolder(this);
                    convertView2 = LayoutInflater.from(activity).inflate(
                            R.layout.item_contract_in_obnotix, null);
                    holder.inviteButton = (Button) convertView2
                            .findViewById(R.id.button_item_contract_follow);
                    holder.cancelButton = (Button) convertView2
                            .findViewById(R.id.button_item_contract_un_follow);
                    holder.avatarView = (ImageView) convertView2
                            .findViewById(R.id.imageView_item_contract_avatar);
                    holder.statusView = (TextView) convertView2
                            .findViewById(R.id.textView_item_contract_name_in_obnotix);
                    holder.nameView = (TextView) convertView2
                            .findViewById(R.id.textView_item_contract_name);
                    holder.subtitleView = (TextView) convertView2
                            .findViewById(R.id.textView_item_contract_num);
                    convertView2.setTag(holder);
                } else {
                    holder = (InviteViewHolder) convertView2
                            .getTag();
                }
                // Only one of the two buttons is shown, and the hidden one is also made
                // non-clickable. The visible one gets a new listener bound to this item and
                // holder, because the row view may be reused for another item; setOnClickListener
                // also makes it clickable again.
                if (item.isFollowed) {
                    holder.inviteButton.setVisibility(View.GONE);
                    holder.inviteButton.setClickable(false);
                    holder.cancelButton.setVisibility(View.VISIBLE);
                    holder.cancelButton
                            .setOnClickListener(new UnfollowClickListener2(
                                    this, item, holder));
                } else {
                    holder.cancelButton.setVisibility(View.GONE);
                    holder.cancelButton.setClickable(false);
                    holder.inviteButton.setVisibility(View.VISIBLE);
                    holder.inviteButton
                            .setOnClickListener(new InviteClickListener(this,
                                    item, holder));
                }

                AppUtils.bindUserClick(item.userId,
                        activity, holder.avatarView, true);
                holder.statusView.setText(item.obnotixName);
                holder.nameView.setText(item.name);
                holder.subtitleView
                        .setText(item.number);

                ImageDisplayer.displayImageSimple(item.avatarUrl,
                        holder.avatarView);
                return convertView2;
            }

            case 1: {
                Contact item2 = (Contact) items.get(position);
                ContactItemHolder holder2;
                View convertView3 = convertView;
                if (convertView3 == null) {
                    convertView3 = LayoutInflater.from(activity).inflate(
                            R.layout.item_contract_not_in_obnotix, null);
                    holder2 = new ContactItemHolder(this);
                    holder2.nameView = (TextView) convertView3
                            .findViewById(R.id.textView_item_contract_name);
                    holder2.phoneView = (TextView) convertView3
                            .findViewById(R.id.textView_item_contract_num);
                    holder2.checkView = (ImageView) convertView3
                            .findViewById(R.id.imageView_item_contract_check);
                    holder2.checkContainer = (FrameLayout) convertView3
                            .findViewById(R.id.frameLayout_item_contract_check);
                    convertView3.setTag(holder2);
                } else {
                    holder2 = (ContactItemHolder) convertView3
                            .getTag();
                }
                holder2.nameView.setText(item2.getName());
                holder2.phoneView.setText(item2.getNumber());
                // The check view's selected state mirrors the item's checked flag, so a recycled
                // row shows the right state.
                holder2.checkView.setSelected(item2.isChecked());
                // One listener serves both the check area and the whole row, so a tap anywhere
                // toggles the same item.
                InviteToggleListener toggleListener = new InviteToggleListener(
                        this, item2, holder2);

                holder2.checkContainer.setOnClickListener(toggleListener);
                convertView3.setOnClickListener(toggleListener);

                return convertView3;
            }

            // The default branch handles type 2 and any type not listed, showing the ContactItem's
            // index as the section title. Case order in a switch does not matter, so type 3 still
            // reaches the case below.
            default: {
                View convertView4 = convertView;
                ContactItem tip = (ContactItem) items.get(position);
                if (convertView4 == null) {
                    convertView4 = LayoutInflater.from(activity).inflate(
                            R.layout.view_invite_type, null);
                }
                TextView title = (TextView) convertView4
                        .findViewById(R.id.textView_contract_type);
                title.setText(tip.index);
                return convertView4;
            }

            // Tip text comes from the item's string resource id and is rendered as HTML.
            case 3: {
                InviteTipItem tip2 = (InviteTipItem) items.get(position);
                View convertView5 = convertView;
                if (convertView5 == null) {
                    convertView5 = LayoutInflater.from(activity).inflate(
                            R.layout.item_invite_tip, null);
                }
                TextView tipView = (TextView) convertView5
                        .findViewById(R.id.textView_invite_item_tip);
                tipView.setText(Html.fromHtml(activity
                        .getString(tip2.tipResId)));
                return convertView5;
            }
        }
	}

	public final void setCallback(final Runnable callback) {
		this.callback = callback;
	}

	/**
	 * Only view type 2, the section rows, is reported as pinned.
	 */
	@Override
	public final boolean isItemViewTypePinned(final int viewType) {
		return viewType == 2;
	}
}
