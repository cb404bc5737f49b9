/*
 * Success is handled as in OcrRefreshCallback: after base processing, a PhotographMsgsBean
 * response goes to the OCR message manager and other types are ignored. Failures pass straight to
 * the base class with nothing added.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.PhotographMsgsBean;
import com.jalsania.obnotix.service.OCRRefreshService;

/**
 * 刷新图片回调，失败时交由父类处理
 */
public final class OcrRefreshErrorCallback extends XNetCallback {

    /**
     * The service argument is accepted but never stored.
     */
    public OcrRefreshErrorCallback(final OCRRefreshService service) {
        super();
    }

    @Override
    public final void onSuccess(final XNetTag xNetTag, final String tipToShow, final NetResponse netResponse) {
        super.onSuccess(xNetTag, tipToShow, netResponse);
        if (netResponse instanceof PhotographMsgsBean) {
            OcrMsgManager.getInstance().updateOcrMsgs((PhotographMsgsBean)netResponse);
        }
    }

    @Override
    public final void onFailure(final XNetTag xNetTag, final Throwable throwable) {
        super.onFailure(xNetTag, throwable);
    }

}
