/*
 * Click handler that closes the answer screen by finishing the AnswerActivity it was built with.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalsania.obnotix.eos.answer.AnswerActivity;

/**
 * 关闭按钮的单击事件监听<br/>
 * 本类用于实现关闭按钮的单击事件
 */
public final class AnswerCloseClickListener implements OnClickListener {
	private AnswerActivity activity;

	public AnswerCloseClickListener(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
