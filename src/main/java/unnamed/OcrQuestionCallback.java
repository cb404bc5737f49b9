/*
 * Network callback for the OCR question request. It stores the reply in QuestionHolder and reports
 * progress to the holder's listener: showLoading on start, hideLoading on finish, showFailure on
 * failure, and showQuestions once the data is stored. The holder's listener must be set before the
 * request starts.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.OcrSysQa;
import com.jalsania.obnotix.network.entity.QuestionEos;

final class OcrQuestionCallback extends XNetCallback{
	private QuestionHolder holder;
	OcrQuestionCallback(QuestionHolder t) {
		holder = t;
	}
	@Override
	public final void onFailure(XNetTag arg0, Throwable arg1) {
		super.onFailure(arg0, arg1);
		holder.listener.showFailure();
	}

	@Override
	public final void onFinish(XNetTag arg0) {
		super.onFinish(arg0);
		holder.listener.hideLoading();
	}

	@Override
	public final void onStart(XNetTag arg0) {
		super.onStart(arg0);
		holder.listener.showLoading();
	}

	@Override
	public final void onSuccess(XNetTag arg0, String arg1, NetResponse arg2) {
		if (arg2 instanceof QuestionEos) {
			final QuestionEos question = (QuestionEos) arg2;
			QuestionEos.Value value = question.value;
			holder.question = value.getWenTi();
			holder.ocrQuestions = value.getOcrSysQa();
			holder.isEvaluated = value.getIsEvaluated();
			// Each OCR item's answers are joined with commas into the first slot, and the list
			// keeps its length. Example: answers [A, C] become ["A,C", C].
			for (OcrSysQa q: holder.ocrQuestions) {
				String ase = "";
				for (int i=0; i<q.getAnswers().size(); i++) {
					ase = ase + q.getAnswers().get(i) + ",";
				}
				if (ase.endsWith(",")) {
					ase = ase.substring(0, ase.length() - 1);
				}
				if (q.getAnswers().size() > 0) {
					q.getAnswers().set(0, ase);
				}
				buildQuestionText(q);
			}
			// super.onSuccess runs only after the holder is filled, and only for QuestionEos
			// replies; other reply types leave the listener uncalled.
			super.onSuccess(arg0, arg1, arg2);
			holder.listener.showQuestions();
		}
	}
	/**
	 * Appends each option on its own HTML line after a letter starting at A. Example: question Q
	 * with options x and y becomes "Q<br/>A  x<br/>B  y".
	 */
	private static void buildQuestionText(OcrSysQa q) {
		String text = q.getQuestion();
		int i = 0;
		if (q.getOptions() != null) {
			for (String option : q.getOptions()) {
				text += "<br/>";
				text += (char) ('A' + i);
				text += "  ";
				text += option;
				i++;
			}
		}
		q.setQuestion(text);
	}
}
