/*
 * After a successful bubble request, requests loading of the left and right image for every bubble
 * returned. No listener is passed, so the results are not observed here. A response of any other
 * type gets only the base handling.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.BubbleBean;
import com.jalsania.obnotix.network.entity.BubbleBean$Bubble;

public final class BubbleCacheCallback extends XNetCallback {
    @Override
    public void onSuccess(XNetTag xNetTag, String s, NetResponse netResponse) {
        super.onSuccess(xNetTag, s, netResponse);
        if (netResponse instanceof BubbleBean) {
            for (BubbleBean$Bubble bubble : ((BubbleBean) netResponse).getBubbles()) {
                String leftUrl = LocalImageHelper.leftBubbleUrl(bubble.id);
                ImageLoader.getInstance().loadImage(leftUrl, (ImageLoadListener3) null);
                String rightUrl = LocalImageHelper.rightBubbleUrl(bubble.id);
                ImageLoader.getInstance().loadImage(rightUrl, (ImageLoadListener3) null);
            }
        }
    }
}
