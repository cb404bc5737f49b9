/*
 * Handles the phone-book friends request for ContractFragment: a PhoneBookFriendsBean reply with a
 * friend list is merged into the contacts, and on finish the list is shown and the bind-phone and
 * invite dialogs are requested.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.invite.contact.ContractFragment;
import com.jalsania.obnotix.network.entity.PhoneBookFriendsBean;

import java.util.List;

public final class ContactRequestCallback extends XNetCallback {
    private final List contacts;
    private ContractFragment fragment;

    public ContactRequestCallback(ContractFragment fragment, List contacts) {
        this.fragment = fragment;
        this.contacts = contacts;
    }

    @Override
    public final void onSuccess(XNetTag xNetTag, String requestUrl, NetResponse response) {
        if (response instanceof PhoneBookFriendsBean) {
            PhoneBookFriendsBean bean = (PhoneBookFriendsBean) response;
            if (bean.value != null && bean.value.phoneBookFriend != null) {
                ContractFragment.mergeFriends(fragment, contacts, bean.value.phoneBookFriend);
            }
        }
    }

    /**
     * Shows the contacts even when onSuccess skipped the merge, such as for a reply of another
     * type or one without a friend list.
     */
    @Override
    public final void onFinish(XNetTag xNetTag) {
        ContractFragment.showContacts(fragment, contacts);
        ContractFragment.showBindPhoneDialog(fragment);
        ContractFragment.showInviteDialog(fragment);
    }
}
