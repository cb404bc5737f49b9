/*
 * Turns a blur-check result into a status for the manager's SizeListener and keeps a count of
 * consecutive failures in preferences. A null result reports 0 and 0, a disabled check reports
 * status 4, a size above the threshold reports 1 and stores the success time, and anything else
 * opens a dialog whose buttons report 2 or 3 through ResultAction.
 */
package unnamed;

import android.os.Build;

final class BlurResultCallback implements ResultCallback {

    final BlurManager manager;

    BlurResultCallback(BlurManager manager) {
        this.manager = manager;
    }

    /**
     * 结果回调.
     * 
     * @param result
     *            结果
     */
    @Override
    public void onResult(CutConfig result) {
        LogDispatcher.log("result=" + result);
        manager.processor.dismiss();
        if (result == null) {
            // Without a result the cut goes on as with the check switched off.
            manager.sizeListener.onSize(0, 0);
            return;
        }
        if (!manager.enabled) {
            LogDispatcher.log("超次数");
            // result can be null after a remote error; that case returns early above.
            manager.sizeListener.onSize(result.blurSize, 4);
        } else {
            // Stays zero on a pass, so a success resets the stored count; a failure stores the old
            // count plus one, e.g. 2 becomes 3.
            int failedTimes = 0;
            // Strictly greater, so a blurSize equal to the threshold counts as a failure.
            if (result.blurSize > manager.blurConfig.blurThreshold) {
                LogDispatcher.log("哈哈，及格啦~~");
                // 模糊通过
                manager.sizeListener.onSize(result.blurSize, 1);
                PreferenceStore.getInstance().putLong("key_blur_last_success_time", System.currentTimeMillis());
            } else {
                LogDispatcher.log("呜呜~~~~~~~~~~~不及格");
                failedTimes = PreferenceStore.getInstance().getInt("key_blur_failed_times", 0) + 1;
                BlurResultDialog dialog = new BlurResultDialog(manager.context,
                        new ResultAction(this, result));
                dialog.setBackKeyEnabled(false);
                dialog.setCancelOnTouchOutside(false);
    
                // View.setRotation exists only from API 11, so older devices show the dialog
                // unrotated.
                if (Build.VERSION.SDK_INT >= 11) {
                    dialog.rotate(manager.rotation);
                }
                dialog.show();
            }
    
            LogDispatcher.log("写入新的失败次数:" + failedTimes);
            PreferenceStore.getInstance().putInt("key_blur_failed_times", failedTimes);
        }
    }
     
}
