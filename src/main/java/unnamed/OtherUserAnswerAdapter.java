/*
 * Shows another user's answers as paged rows, each with answer text, question text, a date, an
 * adopted mark and an optional image. Paging and click handling come from PagedBaseAdapter. This
 * class supplies the stat code, opens an answer when its row is clicked, and pulls the answer list
 * out of a response.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.OtherUserAnswerBean;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import java.util.List;

/**
 * Pages the other user's answers, starting from the list argument; further data comes from the
 * responses handled by parseItems.
 */
public final class OtherUserAnswerAdapter extends PagedBaseAdapter<Answer> {
	public OtherUserAnswerAdapter(Context context, List<Answer> list,
			int pageSize, boolean hasMore) {
		super(context, list, pageSize, hasMore);
	}

	@Override
	protected final String getStatCode() {
		// PagedBaseAdapter passes this code to Analytics.onEvent each time a row is clicked.
		return "3802";
	}

	@Override
	public final void openItem(int position) {
		Answer item = getItem(position);
		AppUtils.openAnswer(context, item);
	}

	@Override
	protected final List<Answer> parseItems(NetResponse data) {
		// The response must be an OtherUserAnswerBean whose value is not null, or this line
		// throws.
		return ((OtherUserAnswerBean) data).value.daAns;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		boolean hasVoice = true;
		Answer item = getItem(position);
		Context context = this.context;
		AnswerRowHolder holder;
		View v;
		if (convertView == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.item_user_other_answer, null);
			holder = new AnswerRowHolder();
			holder.imageContainer = (FrameLayout) v
					.findViewById(R.id.frameLayout_user_content);
			holder.image = (ImageView) v
					.findViewById(R.id.imageView_user_content);
			holder.answerContent = (FormulaView) v
					.findViewById(R.id.formulaView_user_answer_content);
			holder.questionContent = (FormulaView) v
					.findViewById(R.id.formulaView_user_question_content);
			holder.imageQuestionHint = (TextView) v
					.findViewById(R.id.textView_user_image_question);
			holder.progressBar = (ProgressBar) v
					.findViewById(R.id.progressBar_user_image);
			holder.answerDate = (TextView) v
					.findViewById(R.id.textView_user_answer_date);
			holder.adoptedIcon = (ImageView) v
					.findViewById(R.id.imageView_user_adopt_answer);
			v.findViewById(R.id.layout_user_question);
			holder.answerTitle = (TextView) v
					.findViewById(R.id.textView_user_answer_title);
			v.setTag(holder);
		} else {
			v = convertView;
			holder = (AnswerRowHolder) v.getTag();
		}
		// An answer with a voice attachment shows the voice label appended after its text.
		if (item.voice == null) {
			hasVoice = false;
		}
		if (hasVoice) {
			holder.answerContent.setFormula(item.content
					+ Core.getInstance().getString(R.string.voice_msg));
		} else {
			holder.answerContent.setFormula(item.content);
		}
		// Each branch sets visibility explicitly, so a recycled row never keeps the previous
		// answer's state. The image-question hint shows only when the question has an image URL.
		if (TextUtils.isEmpty(item.qImgUrl)) {
			holder.imageQuestionHint.setVisibility(View.GONE);
		} else {
			holder.imageQuestionHint.setVisibility(View.VISIBLE);
		}
		holder.questionContent.setFormula(item.qContent);
		holder.answerDate.setText(item.submitTimeString);
		// 0 and 8 are the values of View.VISIBLE and View.GONE, so the adopted icon shows only for
		// adopted answers.
		int i = item.isAdopted ? 0 : 8;
		holder.adoptedIcon.setVisibility(i);
		// The progress bar is hidden before any image load starts. The load listener receives the
		// holder, so it can act on these same views.
		holder.progressBar.setVisibility(View.GONE);
		String superLiteral = Core.getInstance().getString(R.string.text_my_answer);
		// The title format is filled with "我" (me) for the current user's own answer and with "TA"
		// for anyone else's.
		String userLiteral = item.isMyAnswer() ? "我" : "TA";
		String literal = String.format(superLiteral, new Object[] { userLiteral });
		holder.answerTitle.setText(literal);
		// With no answer image the image frame is hidden. Otherwise the image is loaded, and a
		// click on it opens a preview of the same URL.
		if (TextUtils.isEmpty(item.imgUrl)) {
			holder.imageContainer.setVisibility(View.GONE);
		} else {
			holder.imageContainer.setVisibility(View.VISIBLE);
			String url = item.imgUrl;
			ImageDisplayer.loadResolvedLv(
					url,
					holder.image,
					1,
					new RowImageLoadListener(
							holder));
			url = item.imgUrl;
			holder.image.setOnClickListener(new RowImagePreviewClickListener(
					holder, url));
		}
		return v;
	}
}
