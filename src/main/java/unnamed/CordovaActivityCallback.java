/*
 * Holds an activity and calls the same static accessCheckAndLoad on it whether loading succeeded
 * or failed, so both outcomes continue the same way.
 */
package unnamed;

import com.jalsania.obnotix.cordova.AbstractCordovaActivity;

public class CordovaActivityCallback {
    public final AbstractCordovaActivity activity;


    public CordovaActivityCallback(AbstractCordovaActivity activity) {
        this.activity = activity;
    }

    public void onLoaded() {
        AbstractCordovaActivity.accessCheckAndLoad(this.activity);
    }

    public void onFailed() {
        AbstractCordovaActivity.accessCheckAndLoad(this.activity);
    }
}
