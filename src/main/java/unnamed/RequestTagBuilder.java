/*
 * Builds a TipsXNetTag from the public url, context and cacheEnabled fields, which must be set
 * first; cacheEnabled becomes the flag that lets AppNetParser.onRequest answer from cache.
 */
package unnamed;

import android.content.Context;

public final class RequestTagBuilder {

    private boolean cancelled = false;
    private long cacheTime = 0;
    private int retryCount = 0;

    public boolean cacheEnabled = false;

    public String url = "";

    public Context context = null;

    public final TipsXNetTag buildTag() {
        TipsXNetTag tag = new TipsXNetTag(0, url, context);
        tag.setFlag(cacheEnabled);
        tag.setTimeout(0L);
        tag.setCancelable(false);
        return tag;
    }

}
