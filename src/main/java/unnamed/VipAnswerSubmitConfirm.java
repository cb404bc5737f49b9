/*
 * Once the record panel is confirmed, clears the activity's skip-next-pause flag and opens an
 * EvaluateTeacherDialog for the chat's question and the answer's id, passing on the auto-submit
 * flag. The activity must already hold both the chat bean and the answer.
 */
package unnamed;

import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;

final class VipAnswerSubmitConfirm implements ConfirmListener {
	private VipAnswerSubmitClickListener owner;
	private final boolean autoSubmit;
	
	/**
	 * 
	 * 创建一个{@link VipAnswerSubmitConfirm}对象
	 * 
	 * @param autoSubmit 是否自动提交
	 * @param owner      创建此{@link VipAnswerSubmitConfirm}对象的点击事件监听器
	 */
	VipAnswerSubmitConfirm(VipAnswerSubmitClickListener owner, boolean autoSubmit) {
		this.owner      = owner;
		this.autoSubmit = autoSubmit;
	}
	
	@Override
	public final void onConfirm() {
		
		VIPAnswerActivity.setSkipNextPause(owner.activity, false);
		EvaluateTeacherDialog dialog = new EvaluateTeacherDialog(owner.activity,
				VIPAnswerActivity.getChatBean(owner.activity).getQuestion(), 
				VIPAnswerActivity.getAnswer(owner.activity).aId, autoSubmit);
		dialog.show();
	}
}
