/*
 * Stores the server's camera-test permission when a response of the expected type arrives;
 * responses of any other type change nothing.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.CameraConfigBeanForTestUser;

/**
 * 判断是否为需要拍照测试的人接口响应回调
 */
final class TestUserConfigCallback extends XNetCallback
{
    @Override
    public final void onSuccess(XNetTag tag, String message, NetResponse response)
    {
        super.onSuccess(tag, message, response);
        if(response instanceof CameraConfigBeanForTestUser) {
            // saveConfig also writes the value to preferences, so it survives a restart.
            TestUserConfig.cachedValue = ((CameraConfigBeanForTestUser)response).value.canUseEcamera;
            TestUserConfig.saveConfig(TestUserConfig.cachedValue);
        }
    }
}
