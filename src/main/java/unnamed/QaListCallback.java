/*
 * Handles the question-list search reply. An EosResultBean is stored as the manager's qaResult,
 * each type-0 item gets its options appended to the question text and its answers joined, and then
 * the caller receives the bean. A failed request reports onFailure.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.EosResultBean;

final class QaListCallback extends XNetCallback {
	private final Callback callback;
	private OcrManager manager;

	QaListCallback(OcrManager manager, Callback qaListHolder) {
		super();
		this.manager = manager;
		this.callback = qaListHolder;
	}

	@Override
	public final void onSuccess(XNetTag tag, String url,
			NetResponse response) {
		super.onSuccess(tag, url, response);
		if (response instanceof EosResultBean) {
			// 获取到OCR的QA列表
			manager.qaResult = (EosResultBean) response;
			// A null list skips the rewriting, but the bean is still delivered.
			if (manager.qaResult.value.getSysQas() != null) {
				for (EosResultBean.OcrResult item : manager.qaResult.value.getSysQas()) {
					if (item.getType() == 0) {
						String str = item.getData().getQuestion();
						if (item.getData().getOptions() != null) {
							int index = 0;
							for (String str2 : item.getData().getOptions()) {
								str += "<br/>";
								// Letters start at 65, which is 'A': options x and y turn question
								// Q into Q<br/>A  x<br/>B  y.
								str += (char) (65 + index) + "  ";
								str += str2;
								index++;
							}
						}
						item.getData().setQuestion(str);
						// 拼接答案
						OcrManager.joinAnswers(item);
					}
				}
			}
			callback.onSuccess(manager.qaResult);
		}
	}

	@Override
	public final void onFailure(XNetTag tag, Throwable t) {
		super.onFailure(tag, t);
		callback.onFailure();
	}
}
