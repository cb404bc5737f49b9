/*
 * Network callback for deleting the question at a fixed list position. On success it removes that
 * entry from activity.questions and redraws the adapter. A ResultException with code -5 shows its
 * message and removes the entry too. Any other failure leaves the list unchanged.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.user.MyQuestionActivity;

/**
 * 删帖的响应监听器
 */
public final class DeleteResponseCallback extends XNetCallback {
	private MyQuestionActivity activity;
	private final int position;

	public DeleteResponseCallback(MyQuestionActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onSuccess(XNetTag requestTag, String url, NetResponse response) {
		super.onSuccess(requestTag, url, response);
		// 从adapter中移除给定位置的问题
		this.activity.questions.remove(this.position);
		// 更新列表
		MyQuestionActivity.getAdapter(this.activity).notifyDataSetChanged();
	}

	@Override
	public final void onFailure(XNetTag requestTag, Throwable error) {
		super.onFailure(requestTag, error);
		// 错误码为 -5 时提示并从列表中移除该问题
		if (error instanceof ResultException) {
			ResultException exception = (ResultException) error;
			if (exception.getCode() == -5) {
				Toast.makeText(this.activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
				this.activity.questions.remove(this.position);
				MyQuestionActivity.getAdapter(this.activity).notifyDataSetChanged();
			}
		}
	}
}
