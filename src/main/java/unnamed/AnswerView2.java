/*
 * Contract a screen implements for AnswerPresenter and its callbacks. It covers showing the
 * question and its OCR answers, switching between loading, error and content states, and closing
 * the page.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.network.entity.OcrSysQa;
import com.jalsania.obnotix.network.entity.QuestionEos;

import java.util.List;

public interface AnswerView2 {

    public void showQuestion(QuestionEos.WenTi question);

    public void showAnswers(List<OcrSysQa> ocrQuestions);

    public Context getContext();

    public void showLoading();

    public void finishPage();

    public void hideLoading();

    public void showError();

    public void showContent();

}
