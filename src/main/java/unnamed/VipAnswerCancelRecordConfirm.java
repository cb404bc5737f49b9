package unnamed;

/**
 * 
 * 确认取消录音后关闭页面
 * 
 */
final class VipAnswerCancelRecordConfirm implements ConfirmListener {
	/**
	 * 拥有者，创建此{@link ConfirmListener}对象的{@link VipAnswerBackClickListener}
	 */
	private VipAnswerBackClickListener owner;
	
	/**
	 * 
	 * 创建一个{@link ConfirmListener}对象
	 * 
	 * @param owner 创建此{@link ConfirmListener}对象的类
	 */
	VipAnswerCancelRecordConfirm(VipAnswerBackClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onConfirm() {
		// Reached only after the cancel is confirmed.
		owner.activity.finish();
	}
}
