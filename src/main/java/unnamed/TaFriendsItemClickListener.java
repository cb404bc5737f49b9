/*
 * Opens another user's page when a row in a friends list is tapped. The tap position is shifted
 * past header views and checked against the fragment's relations list, taps on the logged-in
 * user's own row are ignored, and the chosen userId goes to OtherUserActivity as the
 * KEY_OTHER_USER_ID extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.user.other.page.OtherUserActivity;
import com.jalsania.obnotix.user.other.page.friends.OtherUserTaFriendsFragment;

public final class TaFriendsItemClickListener implements AdapterView.OnItemClickListener {

    private OtherUserTaFriendsFragment fragment;

    public TaFriendsItemClickListener(OtherUserTaFriendsFragment fragment) {
        this.fragment = fragment;
    }

    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with one header, position 1 maps to relation index 0.
        int pPosition = position - OtherUserTaFriendsFragment.getListView(fragment).getHeaderViewsCount();
        if (pPosition < OtherUserTaFriendsFragment.getRelations(fragment).size() && pPosition >= 0){
        	// 点击自己时不跳转
            // When the logged-in user has an id, tapping one's own entry does nothing.
            if(Core.getLoginManager().getUser().uId != null) {
                if (Core.getLoginManager().getUser().uId.equals(OtherUserTaFriendsFragment.getRelations(fragment).get(pPosition).userId)) {
                    return;
                }
            }
            Intent intent = new Intent(fragment.getActivity().getApplicationContext(), OtherUserActivity.class);
            intent.putExtra("KEY_OTHER_USER_ID", OtherUserTaFriendsFragment.getRelations(fragment).get(pPosition).userId);
            // Required because the activity is started from the application context rather than an
            // Activity, which Android rejects without a new task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.getActivity().getApplicationContext().startActivity(intent);
        }
    }
}
