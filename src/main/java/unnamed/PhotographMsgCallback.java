/*
 * Network success callback that lets the base class process the response first, then forwards it
 * to the OCR message manager only when it is a PhotographMsgsBean.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.PhotographMsgsBean;

/**
 * 更新图片回调
 */
public final class PhotographMsgCallback extends XNetCallback {

    public PhotographMsgCallback() {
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
