/*
 * First confirmation step for deleting the question at a list position. On confirm it logs an
 * analytics event and opens a second ConfirmDialog. That dialog's DeleteDialogListener carries the
 * same position on to MyQuestionActivity.deleteQuestion.
 */
package unnamed;

import com.jalsania.obnotix.user.MyQuestionActivity;

final class DeleteConfirmCallback implements ConfirmListener {
	private final int position;
	/**
	 * Package-visible so that DeleteDialogListener can reach the activity through parent.owner.
	 */
	final QuestionDeleteListener owner;

	DeleteConfirmCallback(QuestionDeleteListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onConfirm() {
		// 事件统计事件 - 点击删帖
		Analytics.onEvent(this.owner.activity, "3403", "");
		// 调接口前再次确定用户是要删除帖子
		MyQuestionActivity mContext = this.owner.activity;
		new ConfirmDialog(mContext, new DeleteDialogListener(this, position), "你确定删除该提问吗？")
				.setCancelTextRes(com.ccxz.dadsa.R.string.text_cancel).show();
	}
}
