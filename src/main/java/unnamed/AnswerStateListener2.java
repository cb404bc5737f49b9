/*
 * Reacts to FileCache data events about answers by finding the first row whose answer text equals
 * the event's answer. onStart copies the image URL onto it, and onCancel marks it sent (type 1)
 * with the aId, starType and time from the event. onFinish marks it failed with retry (type 2),
 * and onFail marks it type 3 with an error hint. The adapter redraws whenever the event carries an
 * Answer, matched or not.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Answer;
import com.ccxz.dadsa.R;

 final class AnswerStateListener2 implements AnswerActionListener{
	private AnswerListAdapter adapter;

	AnswerStateListener2(AnswerListAdapter outer) {
		this.adapter = outer;
	}

	@Override
	public void onStart(Object what) {
		if (what instanceof Answer) {
			Answer answer2 = (Answer) what;
			for (int i = 0; i <= adapter.items.size() - 1; i++) {
				// Rows are matched by content text rather than id; onCancel then copies the
				// event's aId onto the row.
				boolean flag = adapter.items.get(i).answer.content.equals(answer2.content);
				if (flag) {
					AnswerItem answerItem = adapter.items.get(i);
					answerItem.answer.imgUrl = answer2.imgUrl;
					break;
				}
			}
			adapter.notifyDataSetChanged();
		}		
	}

	@Override
	public void onCancel(Object what) {
		if (what instanceof Answer) {
			Answer answer2 = (Answer) what;
			for (int i = 0; i <= adapter.items.size() - 1; i++) {
				boolean flag = adapter.items.get(i).answer.content.equals(answer2.content);
				if (flag) {
					// The type check stops a repeated event from overwriting an already sent row's
					// id, starType and time.
					if (adapter.items.get(i).type != 1) {
						AnswerItem answerItem = adapter.items.get(i);
						answerItem.type = 1;
						answerItem.answer.aId = answer2.aId;
						answerItem.answer.starType = answer2.starType;
						answerItem.answer.submitTimeString = answer2.submitTimeString;
					}
					break;
				}
			}
			adapter.notifyDataSetChanged();
		}		
	}

	@Override
	public void onFinish(Object what) {
		if (what instanceof Answer) {
			Answer answer2 = (Answer) what;
			for (int i = 0; i <= adapter.items.size() - 1; i++) {
				boolean flag = adapter.items.get(i).answer.content.equals(answer2.content);
				if (flag) {
					if (adapter.items.get(i).type != 2) {
						adapter.items.get(i).type = 2;
					}
					break;
				}
			}
			adapter.notifyDataSetChanged();
		}		
	}

	@Override
	public void onFail(Object what, String errMsg) {
		if (what instanceof Answer) {
			Answer answer2 = (Answer) what;
			for (int i = 0; i <= adapter.items.size() - 1; i++) {
				boolean flag = adapter.items.get(i).answer.content.equals(answer2.content);
				if (flag) {
					if (adapter.items.get(i).type != 3) {
						adapter.items.get(i).type = 3;
						// The error message goes into the hint shown in the row's time text;
						// tapping that row removes it through AnswerDeleteClickListener.
						adapter.items.get(i).tag = adapter.context.getString(R.string.text_click_ro_edit_hint, errMsg);
					}
					break;
				}
			}
			adapter.notifyDataSetChanged();
		}			
	}
}
