/*
 * Adapts the activity's answer list into rows of two view types. Type 0 binds one Answer into a
 * recycled item_user_my_answer row, and type 1 shows a DSNothingView message. Each bind gives the
 * row a PositionItemAction, so a tap on the row layout reaches moreListener.onMoreClick with that
 * row's index. Row images load through ImageLoadListener2 and open in a preview when tapped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.jalsania.obnotix.util.widget.DSNothingView;
import com.ccxz.dadsa.R;

import java.util.List;

public final class MyAnswerAdapter extends BaseAdapter {
	private Context context;
	MoreMenuListener moreListener;
	private List<Answer> answers;
	private boolean showEmpty = false;

	public MyAnswerAdapter(Context context, List<Answer> answers, MoreMenuListener moreListener) {
		this.context = context;
		this.moreListener = moreListener;
		this.answers = answers;
	}

	/**
	 * Sets showEmpty, so an empty list still yields one row, which getItemViewType marks as the
	 * empty type.
	 */
	public final void enableEmptyState(boolean enabled) {
		this.showEmpty = true;
	}

	@Override
	public final int getCount() {
		// Example: with showEmpty set, 0 answers give 1 row and 5 answers give 5; without it, 0
		// answers give no rows.
		return this.showEmpty ? (this.answers.size() == 0 ? 1 : this.answers.size()) : this.answers.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		// The type depends only on whether the list is empty, so rows are type 1 exactly when
		// answers is empty, and getCount then reports at most one row.
		return this.answers.size() == 0 ? 1 : 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater.from(this.context);
		switch(this.getItemViewType(position)) {
		case 0:
			Answer answer = this.answers.get(position);
			Context itemContext = this.context;
			PositionItemAction action = new PositionItemAction(this, position);
			AnswerViewHolder holder;
			// A fresh row inflates the layout, looks up its views once and keeps the holder as the
			// view's tag for reuse.
			if(convertView == null) {
				convertView = LayoutInflater.from(itemContext).inflate(R.layout.item_user_my_answer, null);
				holder = new AnswerViewHolder();
				holder.callback = action;
				holder.imageContainer = (FrameLayout)convertView.findViewById(R.id.frameLayout_user_content);
				holder.image = (ImageView)convertView.findViewById(R.id.imageView_user_content);
				holder.answerContent = (FormulaView)convertView.findViewById(R.id.formulaView_user_answer_content);
				holder.questionContent = (FormulaView)convertView.findViewById(R.id.formulaView_user_question_content);
				holder.imageQuestionHint = (TextView)convertView.findViewById(R.id.textView_user_image_question);
				holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar_user_image);
				holder.answerDate = (TextView)convertView.findViewById(R.id.textView_user_answer_date);
				holder.adoptedIcon = (ImageView)convertView.findViewById(R.id.imageView_user_adopt_answer);
				convertView.findViewById(R.id.layout_user_question);
				holder.answerTitle = (TextView)convertView.findViewById(R.id.textView_user_answer_title);
				holder.itemLayout = convertView.findViewById(R.id.relativeLayout_item_answer);
				convertView.setTag(holder);
			} else {
				holder = (AnswerViewHolder)convertView.getTag();
			}

			// Set again here because a recycled row still holds the action for the position it
			// showed before.
			holder.callback = action;
			// The image-question hint shows only when the question has an image URL.
			if(!TextUtils.isEmpty(answer.qImgUrl)) {
				holder.imageQuestionHint.setVisibility(View.VISIBLE);
			} else {
				holder.imageQuestionHint.setVisibility(View.GONE);
			}
			
			// Answers with a voice attachment have the voice_msg string appended to their text.
			if (answer.voice == null) {
				holder.answerContent.setFormula(answer.content);
			}else {
				holder.answerContent.setFormula(answer.content + Core.getInstance().getString(R.string.voice_msg));
			}

			holder.questionContent.setFormula(answer.qContent);
			holder.answerDate.setText(answer.submitTimeString);
			holder.adoptedIcon.setVisibility(answer.isAdopted ? View.VISIBLE : View.GONE);
			// Hidden first, so a recycled row does not keep an old spinner; ImageLoadListener2
			// shows it again when a load starts.
			holder.progressBar.setVisibility(View.GONE);
			// The title placeholder gets 我 when isMyAnswer holds and TA otherwise.
			String title = String.format(Core.getInstance().getString(R.string.text_my_answer), new Object[]{answer.isMyAnswer() ? "我" : "TA"});
			holder.answerTitle.setText(title);
			// Rows without an image URL hide the whole image frame; otherwise the image loads and
			// tapping it previews that URL.
			if(TextUtils.isEmpty(answer.imgUrl)) {
				holder.imageContainer.setVisibility(View.GONE);
			} else {
				holder.imageContainer.setVisibility(View.VISIBLE);
				ImageDisplayer.loadResolvedLv(answer.imgUrl, holder.image, 1, new ImageLoadListener2(holder));
				String imgUrl = answer.imgUrl;
				holder.image.setOnClickListener(new ImagePreviewClickListener(holder, imgUrl));
			}

			holder.itemLayout.setOnClickListener(new ItemClickListener(holder));
			break;
		case 1:
			// An existing convertView is reused unchanged, because recycling only hands back views
			// of the same type.
			if(convertView == null) {
				DSNothingView nothingView = new DSNothingView(this.context);
				convertView = nothingView;
                nothingView.setText("你还没有回答过问题，快去试试回答问题吧~");
			}
		}

		return convertView;
	}
}
