/*
 * Lets the user open the phone book to find and invite contacts. On a first visit an access panel
 * is shown. Pressing its button stores a preference, so later visits skip the panel and read
 * contacts straight away. Numbers of the right length are sent to the server with a
 * ContactRequestCallback that holds this fragment and an empty joinedFriends list. The static
 * helpers take the fragment as an argument: they merge server matches into contacts, fill the
 * InviteView, and show one-time dialogs about binding a phone or inviting.
 */
package com.jalsania.obnotix.invite.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.account.BindPhoneActivity;
import com.jalsania.obnotix.network.entity.PhoneBookFriend;
import com.jalsania.obnotix.util.widget.TopTipView;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BindPhoneDialog;
import unnamed.Contact;
import unnamed.ContactRequestCallback;
import unnamed.InviteTipsDialog;
import unnamed.MessageTask;
import unnamed.ObnotixContact;
import unnamed.PhoneContactLoader;
import unnamed.PreferenceStore;
import unnamed.UserManager;
import unnamed.ObnotixApi;

/**
 * 通讯录邀请
 */
public class ContractFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private View accessContainer;
    private InviteView inviteView;
    private TopTipView topTipView;
    private Button accessButton;
    private TextView describeText;

    /**
     * Every contact read from the phone book. mergeFriends removes those already on the service,
     * and showContacts hands whatever remains to the InviteView as the invite list.
     */
    private List<Contact> contacts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_contact, null);
        inviteView = (InviteView) rootView.findViewById(R.id.inviteView);
        topTipView = (TopTipView) rootView.findViewById(R.id.topTipView_invite);
        accessContainer = rootView.findViewById(R.id.accessContactView);
        accessButton = (Button) accessContainer.findViewById(R.id.button_access_contracts);
        describeText = (TextView) accessContainer.findViewById(R.id.textView_access_describe);

        topTipView.setTipKey("key_invitre_bind_phone");
        topTipView.setOnClickListener(this);
        accessButton.setOnClickListener(this);
        String contractDescribe = getString(R.string.text_open_contracts_describe);
        describeText.setText(Html.fromHtml(contractDescribe));
        // The preference defaults to true, so on a first visit the panel is shown and nothing is
        // read until its button is pressed. Once onClick has stored false, contacts are uploaded
        // as soon as the view is created.
        if (PreferenceStore.getInstance().getBoolean("discover_invite_friend", true)) {
            accessContainer.setVisibility(View.VISIBLE);
        } else {
            accessContainer.setVisibility(View.GONE);
            uploadContacts();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        String phoneNumber = UserManager.getInstance().getUser().phoneNumber;
        // The tip appears only for a user with no phone number and only while the tip view reports
        // it as not stored. Nothing here hides it again if a number is bound later.
        if (TextUtils.isEmpty(phoneNumber) && !topTipView.isTipStored()) {
            topTipView.setText(R.string.text_invite_bing_phone_tips);
            topTipView.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topTipView_invite:
                Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.button_access_contracts:
                // Storing false first means later visits skip the panel and upload at once, as
                // onCreateView does.
                PreferenceStore.getInstance().putBoolean("discover_invite_friend", false);
                accessContainer.setVisibility(View.GONE);
                uploadContacts();
                break;
        }
    }

    private void uploadContacts() {
        List<String> phoneNumbers = new ArrayList<String>();
        contacts = new PhoneContactLoader().getContacts();
        for (Contact contact : contacts) {
            // Only numbers exactly 11 characters long are sent. For example, a number stored with
            // a prefix or spaces that is 13 characters long is skipped here, but it stays in
            // contacts and still shows in the invite list.
            if (contact.getNumber().length() == 11) {
                phoneNumbers.add(contact.getNumber());
            }
        }
        // With no qualifying number no request is made, so nothing in this method goes on to fill
        // the InviteView.
        if (phoneNumbers.size() > 0) {
            List<ObnotixContact> joinedFriends = new ArrayList<ObnotixContact>();
            MessageTask task = new MessageTask("GET_CONTRACT_IN_OBNOTIX", getActivity(), R.string.text_please_wait);
            ObnotixApi.getPhoneBookFriends(task, new ContactRequestCallback(this, joinedFriends), phoneNumbers);
        }
    }

    /**
     * Rebuilds the list from scratch. setAdapter makes a new item list and the phone-book section
     * goes in first. The joined section and the scroll listener are added only when there is at
     * least one joined friend.
     */
    public static void showContacts(ContractFragment fragment, List<ObnotixContact> joinedFriends) {
        fragment.inviteView.setAdapter(fragment.getActivity());
        fragment.inviteView.setContractFriends(fragment.contacts);
        if (joinedFriends != null && joinedFriends.size() > 0) {
            fragment.inviteView.appendJoinedFriends(joinedFriends);
            fragment.inviteView.setScrollListener();
        }
        fragment.inviteView.notifyDataChanged();
    }

    /**
     * Turns each server match into an ObnotixContact named from the phone-book entry with the same
     * number, or null when no entry has it. It then removes that entry from contacts so the person
     * is not also offered an invite, which means it should run before showContacts. When two
     * entries share a number, the later one overwrites the earlier in both tables, so only the
     * later one is removed.
     */
    public static void mergeFriends(ContractFragment fragment, List<ObnotixContact> joinedFriends,
            List<PhoneBookFriend> friends) {
        Map<String, String> nameTable = new HashMap<String, String>();
        Map<String, Contact> contactTable = new HashMap<String, Contact>();
        for (Contact contact : fragment.contacts) {
            nameTable.put(contact.getNumber(), contact.getName());
            contactTable.put(contact.getNumber(), contact);
        }
        for (PhoneBookFriend friend : friends) {
            ObnotixContact contactFriend = new ObnotixContact(nameTable.get(friend.phoneNumber),
                    friend.phoneNumber, friend.userName, friend.picUrl, friend.userId, friend.following);
            joinedFriends.add(contactFriend);

            if (contactTable.containsKey(friend.phoneNumber)) {
                fragment.contacts.remove(contactTable.get(friend.phoneNumber));
            }
        }
    }

    public static void showBindPhoneDialog(ContractFragment fragment) {
        String phoneNumber = UserManager.getInstance().getUser() == null ? ""
                : UserManager.getInstance().getUser().phoneNumber;
        // A missing user counts as having no phone number, so binding is offered to them too.
        if (TextUtils.isEmpty(phoneNumber)) {
            // The dialog is shown only when hasShownBindPhone returns false, and only while the
            // fragment is still attached, because this runs from an async callback.
            if (!BindPhoneDialog.hasShownBindPhone() && fragment.isAdded()) {
                BindPhoneDialog dialog = new BindPhoneDialog(fragment.getActivity());
                dialog.show();
            }
        }
    }

    public static void showInviteDialog(ContractFragment fragment) {
        String phoneNumber = UserManager.getInstance().getUser() == null ? ""
                : UserManager.getInstance().getUser().phoneNumber;
        // This is the reverse of showBindPhoneDialog: invite tips go only to a user who already
        // has a phone number.
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (!InviteTipsDialog.hasShownTips() && fragment.isAdded()) {
                InviteTipsDialog dialog = new InviteTipsDialog(fragment.getActivity());
                dialog.show();
            }
        }
    }
}
