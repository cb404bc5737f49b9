/*
 * Shows a pinned-section list with a section of phone-book contacts to invite and, optionally, a
 * section of contacts who have already joined. setAdapter must be called first, because it creates
 * the item list that setContractFriends and appendJoinedFriends add to; notifyDataChanged then
 * redraws it. Selection is read from each Contact's checked flag. refreshAnySelected caches
 * whether any contact is checked, and updateInviteButton shows the invite button from that cache.
 * The two invite methods act on the checked contacts. Static accessors expose internals to helper
 * classes that take this view as an argument.
 */
package com.jalsania.obnotix.invite.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.util.widget.PinnedSectionListView;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Contact;
import unnamed.ContactItem;
import unnamed.ContractAdapter;
import unnamed.ContractListItem;
import unnamed.InviteTipItem;
import unnamed.InviteViewClickListener;
import unnamed.InviteViewRefreshTask;
import unnamed.InviteViewScrollListener;
import unnamed.ObnotixApi;
import unnamed.ObnotixContact;

/**
 * 通讯录邀请页面view
 */
public class InviteView extends FrameLayout {

    private PinnedSectionListView listView;
    private ContractAdapter adapter;
    private List<ContractListItem> items;
    private TextView bottomTipView;
    private TextView aboveTipView;
    private Button inviteButton;

    /**
     * Holds the same Contact objects that were added to items, so checks made on list rows are
     * seen when scanning this list.
     */
    private List<Contact> contracts;
    private boolean anySelected;
    // position of the contacts section header in items, -1 until it is added
    private int headerIndex = -1;

    public static PinnedSectionListView getListView(InviteView view) {
        return view.listView;
    }

    public static TextView getBottomTipView(InviteView view) {
        return view.bottomTipView;
    }

    public static TextView getAboveTipView(InviteView view) {
        return view.aboveTipView;
    }

    public static int getHeaderIndex(InviteView view) {
        return view.headerIndex;
    }

    public static boolean isAnySelected(InviteView view) {
        return view.anySelected;
    }

    public InviteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.view_contract, this, true);
        bottomTipView = (TextView) findViewById(R.id.textView_contract_type_bottom);
        aboveTipView = (TextView) findViewById(R.id.textView_contract_type_invite_above);
        inviteButton = (Button) findViewById(R.id.button_invite);
        listView = (PinnedSectionListView) findViewById(R.id.listView_invite);
        listView.setShadowVisible(false);
    }

    public InviteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteView(Context context) {
        this(context, null, 0);
    }

    public void setAdapter(Activity activity) {
        items = new ArrayList<ContractListItem>();
        adapter = new ContractAdapter(items, activity);
        listView.setAdapter(adapter);
        inviteButton.setOnClickListener(new InviteViewClickListener(this));
        adapter.setCallback(new InviteViewRefreshTask(this));
    }

    public void setScrollListener() {
        listView.setOnScrollListener(new InviteViewScrollListener(this));
    }

    public static void updateInviteButton(InviteView view) {
        if (view.anySelected) {
            view.inviteButton.setVisibility(View.VISIBLE);
        } else {
            view.inviteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the flag before scanning, so it ends false when no contacts are set or none is
     * checked. Call it before updateInviteButton, which only reads the cached flag.
     */
    public static void refreshAnySelected(InviteView view) {
        view.anySelected = false;
        if (view.contracts == null || view.contracts.size() == 0) {
            return;
        }
        for (Contact contact : view.contracts) {
            if (contact.isChecked()) {
                view.anySelected = true;
                break;
            }
        }
    }

    public final void appendJoinedFriends(List<ObnotixContact> joinedFriends) {
        if (joinedFriends == null || joinedFriends.size() <= 0) {
            return;
        }
        addSectionHeader(R.string.text_joined_obnotix, false);
        for (ObnotixContact friend : joinedFriends) {
            items.add(friend);
        }
    }

    /**
     * Only the header with a tip records its position. With setContractFriends called on a fresh
     * list, headerIndex becomes 0 and items reads header, tip, then each contact; the joined
     * header added later does not move it.
     */
    private void addSectionHeader(int titleRes, boolean hasTip) {
        if (hasTip) {
            headerIndex = items.size();
        }
        items.add(new ContactItem(titleRes));
    }

    /**
     * A null list adds nothing, not even the header or tip.
     */
    public final void setContractFriends(List<Contact> contacts) {
        if (contacts != null) {
            addSectionHeader(R.string.text_contract_friends, true);
            items.add(new InviteTipItem(R.string.text_invete_tip));
            this.contracts = contacts;
            for (Contact contact : contacts) {
                items.add(contact);
            }
        }
    }

    public final void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public static void sendSmsInvite(InviteView view) {
        // Each checked number is prefixed with a semicolon, so checked numbers A and B give the
        // URI sms:;A;B, and with none checked only sms: is opened. The message text travels in the
        // sms_body extra.
        StringBuilder builder = new StringBuilder();
        builder.append("sms:");
        for (Contact contact : view.contracts) {
            if (contact.isChecked()) {
                builder.append(";" + contact.getNumber());
            }
        }
        Uri uri = Uri.parse(builder.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("sms_body", view.getContext().getString(R.string.text_contract_invite));
        view.getContext().startActivity(intent);
    }

    public static void inviteSelectedContacts(InviteView view) {
        List<String> phoneNumbers = new ArrayList<String>();
        List<String> nickNames = new ArrayList<String>();
        // The two lists stay index-aligned, with each checked contact adding its number and name
        // at the same position. No listener is passed, so the request result is not handled here.
        for (Contact contact : view.contracts) {
            if (contact.isChecked()) {
                phoneNumbers.add(contact.getNumber());
                nickNames.add(contact.getName());
            }
        }
        ObnotixApi.inviteFriendsByPhone(new XNetTag(), null, phoneNumbers, nickNames);
    }
}
