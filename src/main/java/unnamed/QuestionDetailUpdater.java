/*
 * Wraps a SysQuestionDetailView so that an event-driven refresh can mark its answer as shown.
 */
package unnamed;

import com.jalsania.obnotix.util.widget.SysQuestionDetailView;

/**
 * SysQuestionDetailView更新类
 *
 */
public class QuestionDetailUpdater {

	final SysQuestionDetailView view;

	public QuestionDetailUpdater(SysQuestionDetailView view) {
		this.view = view;
	}

	public void refresh() {
		
		SysQuestionDetailView.setAnswerShown(view, true);
	}
}
