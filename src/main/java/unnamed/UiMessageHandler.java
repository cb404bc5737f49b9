/*
 * Delivers messages to the owner's listener: what 0 carries a JSON response that succeeds only
 * when its ret field is 0, and every other what becomes an ApiError.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("HandlerLeak")
final class UiMessageHandler extends Handler
{

    private OpenUi owner;

    UiMessageHandler(OpenUi owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message)
    {
        int ret;
        SdkLog.log("openSDK_LOG", "OpenUi, handleMessage msg.what = " + message.what);

        switch (message.what)
        {
        case 0:
            JSONObject response = (JSONObject) message.obj;
            try
            {
                // getString also returns numeric JSON values as text, so ret may be stored as
                // either a number or a string.
                ret = Integer.parseInt(response.getString("ret"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                owner.handleFailedResponse();
                // Stop after the failure handler so onComplete does not also run for this response.
                break;
            }
            // 判断ret返回值，0代表成功，其它代表失败
            if (ret == 0)
            {
                owner.listener.onComplete((JSONObject) message.obj);
            }
            else
            {
                owner.handleFailedResponse();
            }
            break;
        default:
            // The what value becomes the error code, and obj must be a String or null or the cast
            // throws.
            owner.listener.onError(new ApiError(message.what, (String) message.obj, null));
            break;
        }
    }
}
