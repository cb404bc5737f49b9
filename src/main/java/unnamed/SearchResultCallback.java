/*
 * Handles the result of the request sent by cancelUpload. On success it may show a one-time help
 * dialog, counted per day through stored preferences. When no dialog is shown, it opens
 * QuestionActivity with the photo URL and record id and tells each listener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.jalsania.obnotix.question.QuestionActivity;

final class SearchResultCallback implements Callback {
    private PhotoSearchManager manager;

    SearchResultCallback(PhotoSearchManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(Object obj) {
        boolean showTipDialog = false;
        Context context = manager.context;
        // While the flag stays set, this whole block is skipped and navigation always happens.
        if (!PreferenceStore.getInstance().getBoolean("KEY_PICTURE_METHOD_HAD_SHOW", false)) {
            // Defaulting to today means a missing date never triggers the reset below.
            String date = PreferenceStore.getInstance().getString("KEY_PSEARCH_DIS_SATISFIED_DATE",
                    CommonUtils.getToday());
            if (!date.equals(CommonUtils.getToday())) {
                //日期不一致了，重置拒绝次数
                PreferenceStore.getInstance().putInt("KEY_PSEARCH_DIS_SATISFIED_ASK_COUNT", 0);
            }
            //判断拒绝过多少次了
            if (PreferenceStore.getInstance().getInt("KEY_PSEARCH_DIS_SATISFIED_ASK_COUNT", 0) == 2) {
                // Worked example: the first two successes raise the count from 0 to 1 and from 1
                // to 2; the third sees 2, sets the flag and shows the dialog instead of
                // navigating.
                PreferenceStore.getInstance().putBoolean("KEY_PICTURE_METHOD_HAD_SHOW", true);
                ConfirmDialog dialog = new ConfirmDialog(context, new WebHelpDialogListener(context), "小问没能解决一些问题，看看拍题攻略会有帮助哦~");
                dialog.setConfirmText("去看看");
                dialog.setCancelText("暂时不看");
                dialog.show();
                showTipDialog = true;
            } else {
                //没达到2次拒绝
                int askCount = PreferenceStore.getInstance().getInt("KEY_PSEARCH_DIS_SATISFIED_ASK_COUNT", 0);
                askCount++;
                PreferenceStore.getInstance().putInt("KEY_PSEARCH_DIS_SATISFIED_ASK_COUNT", askCount);
            }
        }
        if (!showTipDialog) {
            Intent intent = new Intent(manager.context, QuestionActivity.class);
            intent.putExtra("key_image_url", manager.photoUrl);
            intent.putExtra("KEY_PHOTOGRAPH_RECORD_ID", manager.photoRecordId);
            manager.context.startActivity(intent);

            for (SearchStateListener listener : manager.listeners) {
                listener.onNavigateToQuestion();
            }
        }
    }

    @Override
    public final void onFailure() {
    }

}
