/*
 * A SizeListener whose onSize does nothing with any result.
 */
package unnamed;

/**
 * 空实现的监听器.
 */
public final class NoopSizeListener implements SizeListener {

    @Override
    public void onSize(int blurSize, int status) {
    }

}
