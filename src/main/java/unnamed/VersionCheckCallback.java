/*
 * Success callback for a version check: after base handling it calls handleVersionResponse with
 * showResult true, opening the update screen or showing an up-to-date toast.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * 版本检查回调
 */
final class VersionCheckCallback extends XNetCallback {

    private VersionChecker checker;

    VersionCheckCallback(VersionChecker checker) {
        super();
        this.checker = checker;
    }

    @Override
    public final void onSuccess(final XNetTag xNetTag, final String tipToShow, final NetResponse netResponse) {
        super.onSuccess(xNetTag, tipToShow, netResponse);
        VersionChecker.handleVersionResponse(this.checker, netResponse, true);
    }
}
