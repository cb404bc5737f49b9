/*
 * Caps the daily comment input at 140 characters: after any edit that leaves more, it shows a
 * toast, keeps only the first 140 characters and puts the cursor back.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.jalsania.obnotix.daily.comment.DailyCommentActivity;
import com.ccxz.dadsa.R;

public final class CommentTextLimitWatcher implements TextWatcher {
	private DailyCommentActivity activity;

	public CommentTextLimitWatcher(DailyCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if (editable.length() > 140) {
			Toast.makeText(this.activity, this.activity.getResources().getString(R.string.text_daily_comment_too_long, 140),
					Toast.LENGTH_LONG).show();

			int lastSelectPos = this.activity.commentInput.getSelectionEnd();
			CharSequence newContent = editable.toString().subSequence(0, 140);
			// setText runs this watcher again, but the text is now exactly 140 long, so the check
			// fails and no loop follows.
			this.activity.commentInput.setText(newContent);

			// A cursor at 145 after typing moves to the new end, 140; a paste that leaves the
			// cursor at 50 keeps it at 50.
			if (lastSelectPos > 140) {
				this.activity.commentInput.setSelection(this.activity.commentInput.length());
			} else {
				this.activity.commentInput.setSelection(lastSelectPos);
			}
		}
	}
}
