/*
 * Handles the camera config response: after the base class has processed it, it passes the config
 * list to the owning manager, but only when the response is a CameraConfigBean.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.CameraConfigBean;

/**
 * 相机配置接口响应回调
 */
final class CameraConfigCallback extends XNetCallback
{
    /**
     * This is the manager that created the callback; it is passed back with the list so the static
     * handler knows which instance the data belongs to.
     */
    private CameraConfigManager owner;

    CameraConfigCallback(CameraConfigManager manager)
    {
        owner = manager;
    }

    @Override
    public final void onSuccess(XNetTag tag, String message, NetResponse response)
    {
        // The base handling runs first, whatever the response type is.
        super.onSuccess(tag, message, response);

        // A response of any other type is dropped without reaching the manager.
        if(response instanceof CameraConfigBean) {
            CameraConfigManager.onCameraConfigLoaded(owner, ((CameraConfigBean)response).value.cameraConfig);
        }
    }
}
