/*
 * Lazily created singleton that shares state between AnswerPresenter, the network callbacks and
 * the submit helpers. It holds the loaded question, its OCR items, the evaluated flag and the
 * current listener.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.OcrSysQa;
import com.jalsania.obnotix.network.entity.QuestionEos;

import java.util.List;

public final class QuestionHolder {

	private static QuestionHolder instance;

	QuestionEos.WenTi question;
	List<OcrSysQa> ocrQuestions;
	QuestionListener2 listener;

	Boolean isEvaluated;

	public static QuestionHolder getInstance() {
		if (instance == null) {
			instance = new QuestionHolder();
		}
		return instance;
	}

	private QuestionHolder() {
	}

}
