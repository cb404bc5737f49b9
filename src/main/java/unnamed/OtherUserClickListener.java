/*
 * A click listener that records an analytics event and opens OtherUserActivity with the given user
 * id and followable flag, unless the id is the logged-in user's.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.user.other.page.OtherUserActivity;

public final class OtherUserClickListener implements View.OnClickListener {
    private final Context context;
    private final String userId;
    private final boolean followable;

    public OtherUserClickListener(Context context, String userId, boolean followable) {
        this.context = context;
        this.userId = userId;
        this.followable = followable;
    }

    @Override
    public final void onClick(View v) {
        // The event is recorded before the self check, so clicks on one's own entry are counted
        // too.
        Analytics.onEvent(context, "1206", "");

        // A null current uid skips the check and the page opens; a null userId never matches.
        if (Core.getInstance().getLoginManager().getUser().uId != null
                && Core.getInstance().getLoginManager().getUser().uId.equals(userId)) return;

        Intent intent = new Intent(context, OtherUserActivity.class);
        intent.putExtra("KEY_OTHER_USER_ID", userId);
        intent.putExtra("KEY_OTHER_USER_FOLLOWABLE", followable);
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
