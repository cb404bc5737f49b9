/*
 * Keeps the view and the id of the current question, and starts the OCR question request. Its
 * results flow through QuestionHolder to a QuestionListener2 bound to this presenter.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

public final class AnswerPresenter {

	String questionId;
	AnswerView2 view;

	public AnswerPresenter(AnswerView2 view) {
		this.view = view;
	}

	/**
	 * 加载题目
	 */
	public final void loadQuestion(String q) {
		questionId = q;
		QuestionHolder holder = QuestionHolder.getInstance();
		String id = questionId;
		// The shared holder's listener is replaced on each load, so the callbacks reach the
		// presenter that loaded last.
		holder.listener = new QuestionListener2(this);
		if (holder.listener == null) {
			throw new RuntimeException("questionLisenter is  null");
		}
		ObnotixApi.getOcrQuestion(new XNetTag("getOcrWenti"), id, new OcrQuestionCallback(holder));
	}
}
