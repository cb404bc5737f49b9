/*
 * Shows a short toast with the download-error text from the manager's context;
 * UpdateDownloadCallback posts it to the manager's handler when a download fails.
 */
package unnamed;

import android.widget.Toast;

import com.ccxz.dadsa.R;

/**
 * 下载错误弹窗
 */
final class DownloadErrorToast implements Runnable {

    private UpdateDownloadCallback callback;

    DownloadErrorToast(UpdateDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Toast.makeText(this.callback.manager.context, this.callback.manager.context.getResources().getString(R.string.text_download_error), Toast.LENGTH_SHORT).show();
    }
}
