/*
 * Marks the shared VersionChecker's check as done under its lock on success and on failure; on
 * success it also stores the response via handleVersionResponse without showing anything.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * 在锁内记录版本检查已完成
 */
public final class VersionLockCallback extends XNetCallback {

    private VersionChecker checker;

    public VersionLockCallback(VersionChecker checker) {
        super();
        this.checker = checker;
    }

    @Override
    public final void onSuccess(final XNetTag xNetTag, final String tipToShow, final NetResponse netResponse) {
        super.onSuccess(xNetTag, tipToShow, netResponse);
        // Holding the lock across the handling means a thread that locks and sees checkDone true
        // also sees the stored version.
        this.checker.lock.lock();
        this.checker.checkDone = true;
        VersionChecker.handleVersionResponse(this.checker, netResponse, false);
        this.checker.lock.unlock();
    }

    @Override
    public final void onFailure(final XNetTag xNetTag, final Throwable throwable) {
        this.checker.lock.lock();
        this.checker.checkDone = true;
        this.checker.lock.unlock();
    }

}
