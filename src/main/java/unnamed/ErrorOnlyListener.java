/*
 * Overrides only onFailure and defers straight to XNetCallback, so every callback keeps the base
 * behaviour.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * 只处理错误的监听器。
 */
public class ErrorOnlyListener extends XNetCallback {

    @Override
    public void onFailure(XNetTag tag, Throwable throwable) {
        super.onFailure(tag, throwable);
    }

}
