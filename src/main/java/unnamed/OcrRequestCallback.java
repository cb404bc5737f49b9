/*
 * Network callback for photo-search requests. On success it clears the owner's search-record queue
 * and saves the empty list; on failure it only runs the base handling.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/** 扫描搜索网络请求回调 */
public final class OcrRequestCallback extends XNetCallback
{
    private OcrMsgManager owner;

    public OcrRequestCallback(OcrMsgManager manager)
    {
        super();

        owner = manager;
    }

    // 请求成功
    @Override
    public final void onSuccess(XNetTag xNetTag, String url, NetResponse response)
    {
        super.onSuccess(xNetTag, url, response);
        // Clears every queued id, including any added after the request was sent.
        OcrMsgManager.clearSearchRecordIds(owner);
    }

    // 请求失败
    @Override
    public final void onFailure(XNetTag xNetTag, Throwable error)
    {
        super.onFailure(xNetTag, error);
    }
}
