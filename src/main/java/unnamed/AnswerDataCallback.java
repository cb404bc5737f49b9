/*
 * Reacts to a question or answer being attached to or detached from the answer screen. Attaching
 * hands the object to the matching upload helper on AnswerActivity. Detaching puts the object's
 * text and any local bitmap back into the input view so it can be edited again. Objects of any
 * other type are ignored in both paths.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.answer.AnswerActivity;
import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.QuestionEx;

public final class AnswerDataCallback implements AnswerListener {
    
    private AnswerActivity activity;
    
    public AnswerDataCallback(AnswerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onAttach(Object questionObject) {
        // Answer is tested before QuestionEx, and both upload calls get the same trailing true
        // argument.
        if (questionObject instanceof Answer) {
            AnswerActivity.uploadAnswer(activity, (Answer) questionObject, true);
        } else if (questionObject instanceof QuestionEx) {
            AnswerActivity.uploadQuestionEx(activity, (QuestionEx) questionObject, true);
        }
    }
    
    @Override
    public final void onDetach(Object questionObject) {
        // The input view is made visible for every detached object, even one of neither type,
        // before any content is restored.
        AnswerActivity.getInputView(activity).setVisibility(View.VISIBLE);
        if (questionObject instanceof QuestionEx) {
            QuestionEx questionEx = (QuestionEx) questionObject;
            // Clearing first keeps earlier text from mixing with the restored content. The camera
            // image is restored only when a local bitmap exists; otherwise the activity's camera
            // state stays as it was.
            AnswerActivity.getInputView(activity).clearContent();
            AnswerActivity.getInputView(activity).setContent(questionEx.content);
            if (questionEx.localBitmap != null) {
                AnswerActivity.setHasCameraImage(activity, true);
                AnswerActivity.setCameraImage(activity, questionEx.localBitmap);
                AnswerActivity.getInputView(activity).setCameraBitmap(AnswerActivity.getCameraBitmap(activity));
            }
        } else if (questionObject instanceof Answer) {
            Answer answer = (Answer) questionObject;
            AnswerActivity.getInputView(activity).clearContent();
            AnswerActivity.getInputView(activity).setContent(answer.getContent());
            if (answer.localBitmap != null) {
                AnswerActivity.setHasCameraImage(activity, true);
                AnswerActivity.setCameraImage(activity, answer.localBitmap);
                AnswerActivity.getInputView(activity).setCameraBitmap(AnswerActivity.getCameraBitmap(activity));
            }
        }
    }
}
