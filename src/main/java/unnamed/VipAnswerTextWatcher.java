/*
 * Collapses the answer screen's guide whenever a text change leaves the field non-empty. Emptying
 * the field does not expand the guide again, and the before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;

public final class VipAnswerTextWatcher implements TextWatcher {
		
		private VIPAnswerActivity activity;
		
		public VipAnswerTextWatcher(VIPAnswerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (!TextUtils.isEmpty(s)) {
				VIPAnswerActivity.collapseGuide(activity);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {}
	}
