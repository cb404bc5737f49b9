/*
 * Click listener for guide reason buttons. It maps the clicked view id to an index, submits that
 * reason's text to the guide's comment listener and records the click. With no listener set it
 * does nothing.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.comment.EvaluateGuideView;

public final class GuideItemClickListener implements View.OnClickListener {
    private EvaluateGuideView guideView;

    public GuideItemClickListener(EvaluateGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public final void onClick(View v) {
        if (EvaluateGuideView.getOnCommentItemClickListener(this.guideView) != null) {
            String content = EvaluateGuideView.getReasonText(this.guideView, EvaluateGuideView.getButtonIndexes(this.guideView).get(v.getId()));
            EvaluateGuideView.getOnCommentItemClickListener(this.guideView).onTextSubmitted(content);
            EvaluateGuideView.trackReasonClick(this.guideView, v.getId());
        }
    }
}
