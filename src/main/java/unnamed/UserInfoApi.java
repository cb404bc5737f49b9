/*
 * Requests the simple user info endpoint with a GET using the base parameters, passing the result
 * through a UserInfoCallback2 that wraps the caller's listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class UserInfoApi extends BaseApi
{

    public UserInfoApi(Context context, SdkParams sdkParams)
    {
        super(context, sdkParams);
    }

    public final void getUserInfo(ApiCallback listener)
    {
        Bundle bundle = createParams();
        String request = "user/get_simple_userinfo";
        UserInfoCallback2 cb = new UserInfoCallback2(this, listener);
        SdkHttp.requestAsync(context, sdkParams, request, bundle, "GET", cb);
    }
}
