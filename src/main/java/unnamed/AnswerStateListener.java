/*
 * Tracks upload progress for questions in the header's list. Each callback ignores objects that
 * are not QuestionEx, then scans the list from the end and matches entries by content text. This
 * means the last entry with equal content is the one examined first. Start copies the image URL.
 * Finish, cancel and fail set states 2, 1 and 3 on the first match not already in that state, then
 * redraw the list.
 */
package unnamed;

import com.jalsania.obnotix.answer.AnswerHeaderView;
import com.jalsania.obnotix.network.entity.QuestionEx;
import com.ccxz.dadsa.R;

public final class AnswerStateListener implements AnswerActionListener {
    
    private AnswerHeaderView headerView;
    
    public AnswerStateListener(AnswerHeaderView headerView) {
        this.headerView = headerView;
    }
    
    @Override
    public final void onStart(Object questionObject) {
        if (questionObject instanceof QuestionEx) {
            QuestionEx question = (QuestionEx) questionObject;
            // Start neither checks state nor redraws, so the new image URL shows only at the next
            // refresh.
            for (int i = AnswerHeaderView.getQuestionExs(headerView).size() - 1; i >= 0; i--) {
                if (AnswerHeaderView.getQuestionExs(headerView).get(i).content.equals(question.content)) {
                    AnswerHeaderView.getQuestionExs(headerView).get(i).imgUrl = question.imgUrl;
                    break;
                }
            }
        }
    }

    @Override
    public final void onFinish(Object questionObject) {
        if (questionObject instanceof QuestionEx) {
            QuestionEx question = (QuestionEx) questionObject;
            // The state check lets entries with the same content be marked one at a time. With two
            // equal entries in state 0, the first finish marks the later one 2; a second finish
            // skips it and marks the earlier one.
            for (int i = AnswerHeaderView.getQuestionExs(headerView).size() - 1; i >= 0; i--) {
                if (AnswerHeaderView.getQuestionExs(headerView).get(i).content.equals(question.content) 
                        && AnswerHeaderView.getQuestionExs(headerView).get(i).state
                                != 2) {
                    AnswerHeaderView.getQuestionExs(headerView).get(i).state
                            = 2;
                    break;
                }
            }
            // The list is redrawn even when no entry matched.
            headerView.refreshQuestionExs();
        }
    }

    @Override
    public final void onCancel(Object questionObject) {
        if (questionObject instanceof QuestionEx) {
            QuestionEx question = (QuestionEx) questionObject;
            for (int i = AnswerHeaderView.getQuestionExs(headerView).size() - 1; i >= 0; i--) {
                if (AnswerHeaderView.getQuestionExs(headerView).get(i).content.equals(question.content) 
                        && AnswerHeaderView.getQuestionExs(headerView).get(i).state 
                                != 1) {
                    AnswerHeaderView.getQuestionExs(headerView).get(i).state 
                            = 1;
                    break;
                }
            }
            headerView.refreshQuestionExs();
        }
    }

    @Override
    public final void onFail(Object questionObject, String errorMsg) {
        if (questionObject instanceof QuestionEx) {
            QuestionEx question = (QuestionEx) questionObject;
            for (int i = AnswerHeaderView.getQuestionExs(headerView).size() - 1; i >= 0; i--) {
                if (AnswerHeaderView.getQuestionExs(headerView).get(i).content.equals(question.content) 
                        && AnswerHeaderView.getQuestionExs(headerView).get(i).state
                                != 3) {
                    AnswerHeaderView.getQuestionExs(headerView).get(i).state
                            = 3;
                    // With state 3, the fail path also stores, on that entry alone, a message
                    // built from the hint string and the error text.
                    AnswerHeaderView.getQuestionExs(headerView).get(i).noneNetworkErrorMsg 
                            = headerView.getContext().getString(R.string.text_click_ro_edit_hint, errorMsg);
                    break;
                }
            }
            headerView.refreshQuestionExs();
        }
    } 
}
