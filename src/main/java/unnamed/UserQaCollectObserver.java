/*
 * Reacts to EventMessage broadcasts for the user-question collection: code 25 sets needRefresh,
 * which UserQaRefreshListener clears on refresh, and code 26 calls removeById with the message
 * object's string form. Null data and other codes are ignored.
 */
package unnamed;

import com.jalsania.obnotix.user.collect.UserQaCollectFragment;

import java.util.Observable;
import java.util.Observer;

/**
 * 用户题目收藏观察者
 */
public final class UserQaCollectObserver implements Observer {

    private UserQaCollectFragment fragment;

    public UserQaCollectObserver(UserQaCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void update(Observable observable, Object data) {
        if (data != null) {
            final EventMessage msg = (EventMessage) data;
            switch (msg.what) {
                case 25:
                    fragment.needRefresh = true;
                    break;
                case 26:
                    if (msg.obj != null) {
                        UserQaCollectFragment.removeById(fragment, msg.obj.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
