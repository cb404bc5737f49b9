/*
 * Reacts to EventMessage broadcasts for the system-question collection: code 25 sets the
 * fragment's needRefresh flag, which SysQaRefreshListener clears when it refreshes, and code 26
 * calls removeById with the message object's string form. Other codes and null data are ignored.
 */
package unnamed;

import com.jalsania.obnotix.user.collect.SysQaCollectFragment;

import java.util.Observable;
import java.util.Observer;

/**
 * 系统题目观察者
 */
public final class SysQaCollectObserver implements Observer {

    private SysQaCollectFragment fragment;
    
    public SysQaCollectObserver(SysQaCollectFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void update(Observable observable, Object data) {
        if (data  != null) {
            final EventMessage msg = (EventMessage) data;
            switch (msg.what) {
                case 25:
                    fragment.needRefresh = true;
                    break;
                case 26:
                    if (msg.obj != null) {
                        SysQaCollectFragment.removeById(fragment, msg.obj.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
