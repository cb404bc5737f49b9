/*
 * Base for list page loaders: subclasses implement refresh and post deferred loads on the Host's
 * handler, which the Host must set before any load is deferred.
 */
package unnamed;

import android.os.Handler;

/**
 * Loads the pages of a list for its host screen. refresh(tag, page, pageSize) requests one page;
 * page -1 with size 0 reloads the list from the start. A null tag ties no progress dialog or toast
 * to the request.
 */
abstract class RefreshController {

    /**
     * The screen the list belongs to; deferred loads run on its handler.
     */
    final Host host;

    RefreshController(Host host) {
        this.host = host;
    }

    abstract void refresh(String tag, int page, int pageSize);

    /**
     * A screen that owns the handler on which loads are posted.
     */
    static class Host {
        /**
         * Not set here; stays null until the host screen assigns it.
         */
        Handler handler;
    }
}
