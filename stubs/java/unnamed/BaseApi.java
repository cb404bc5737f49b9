/*
 * Stand-in for the base of the server call classes of the third-party social sign-in and share
 * SDK, which cannot be had here. Written from the app's callers only.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Holds the context and the token, and builds the parameters every server call sends.
 */
public class BaseApi {
    protected final Context context;
    protected final SdkParams sdkParams;

    public BaseApi(Context context, SdkParams sdkParams) {
        this.context = context;
        this.sdkParams = sdkParams;
    }

    /**
     * @return the reply format and the token's app id, user id and access token (those set)
     */
    protected Bundle createParams() {
        Bundle bundle = new Bundle();
        bundle.putString("format", "json");
        if (sdkParams != null) {
            if (sdkParams.appId != null) {
                bundle.putString("oauth_consumer_key", sdkParams.appId);
            }
            if (sdkParams.openId != null) {
                bundle.putString("openid", sdkParams.openId);
            }
            if (sdkParams.accessToken != null) {
                bundle.putString("access_token", sdkParams.accessToken);
            }
        }
        return bundle;
    }

    /**
     * @return the parameters of a POST, the same ones a GET sends
     */
    protected Bundle createPostParams() {
        return createParams();
    }
}
