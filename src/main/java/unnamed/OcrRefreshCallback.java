/*
 * Network callback that lets the base class handle a success first, then hands a
 * PhotographMsgsBean response to the shared OCR message manager; other response types are ignored
 * and the service argument is not kept.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.PhotographMsgsBean;
import com.jalsania.obnotix.service.OCRRefreshService;

/**
 * 刷新图片回调
 */
public final class OcrRefreshCallback extends XNetCallback {

    public OcrRefreshCallback(final OCRRefreshService service) {
        super();
    }

    @Override
    public final void onSuccess(final XNetTag xNetTag, final String tipToShow, final NetResponse netResponse) {
        super.onSuccess(xNetTag, tipToShow, netResponse);
        if (netResponse instanceof PhotographMsgsBean) {
            OcrMsgManager.getInstance().updateOcrMsgs((PhotographMsgsBean)netResponse);
        }
    }

}
