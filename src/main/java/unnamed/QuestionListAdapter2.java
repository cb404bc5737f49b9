/*
 * Pages through a user's questions. Items are parsed from OnesQuestionsBean, a tap opens the
 * screen that matches the question type, and each row shows the answer count, grade and course,
 * formula content, date, a status badge and an optional picture.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.obnotix.answer.AnswerActivityForOtherUser;
import com.jalsania.obnotix.answer.teacher.VIPAnswerActivity;
import com.jalsania.obnotix.network.entity.OnesQuestionsBean;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import java.util.List;

public final class QuestionListAdapter2 extends PagedBaseAdapter<Question>
{
	public QuestionListAdapter2(Context context, List<Question> datas, int firstPage, boolean isLast)
	{
		super(context, datas, firstPage, isLast);
	}

	@Override
	protected String getStatCode()
	{
		// Fixed code handed to PagedBaseAdapter.
		return "3801";
	}

	@Override
	protected List<Question> parseItems(NetResponse response)
	{
		// Casts the response to OnesQuestionsBean, so any other response type throws
		// ClassCastException; the list is value.wenTis.
		return ((OnesQuestionsBean) response).value.wenTis;
	}

	@Override
	public void openItem(int position)
	{
		Question question = getItem(position);
		Context context = this.context;
		// Type 3 opens the OCR result, type 2 opens the VIP answer screen, and every other type
		// opens the regular answer screen with extra details.
		switch (question.type)
		{
			case 3:
				// With no photograph record id, a tap on a type-3 question does nothing.
				if (!TextUtils.isEmpty(question.photographRecordId))
				{
					OcrResultFromMyQuestionActivity.startFromMyQuestion(context, question.photographRecordId, question.imgUrl);
				}
				break;

			case 2:
				Intent intent = new Intent(context, VIPAnswerActivity.class);
				// Only the question id is passed for type 2.
				intent.putExtra("KEY_QUESTION_ID", question.id);
				context.startActivity(intent);
				break;
				
			default:
				// Reuses the intent variable declared in case 2; switch cases share one scope, so
				// here it is assigned, not declared again.
				intent = new Intent(context, AnswerActivityForOtherUser.class);
				// 参数：问题id
				intent.putExtra("KEY_QUESTION_ID", question.id);
				// 当前用户名
				intent.putExtra("KEY_QUESTION_USERNAME", UserManager.getInstance().getUser().uName);
				// 问题作者id
				intent.putExtra("KEY_USER_ID", question.wenTiUserId);
				// 问题答案数量
				intent.putExtra("KEY_ANSWER_NUM", question.answerNum);
				// 传递返回按钮文字
				intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", context.getString(R.string.text_back));
				context.startActivity(intent);
				break;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Recycles convertView. A new row is inflated and its views, strings and colours are
		// cached in an ItemViewHolder kept as the view tag, while a recycled row reuses that
		// holder, so every shown field must be set again for each position.
		View view = convertView;
		Question question = getItem(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		ItemViewHolder holder;
		if (view == null)
		{
			// Inflated with a null parent, so layout params from the XML root are not applied.
			view = inflater.inflate(R.layout.item_user_other_question, null);
			holder = new ItemViewHolder();
			holder.container = (LinearLayout) view.findViewById(R.id.linearLayout_item_user_question_picture);
			holder.imageView = (ImageView) view.findViewById(R.id.imageView_user_content);
			holder.formulaView = (FormulaView) view.findViewById(R.id.textView_user_content);
			holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar_user_image);
			// The holder fields are used by what they show, not by their names: authorView gets
			// the submit time, titleView the grade and course, dateView the answer count, and
			// countView is the textView_user_vip_question view.
			holder.authorView = (TextView) view.findViewById(R.id.textView_user_question_date);
			holder.titleView = (TextView) view.findViewById(R.id.textView_user_question_subjectGrade);
			holder.dateView = (TextView) view.findViewById(R.id.textView_user_question_answer_num);
			holder.countView = (TextView) view.findViewById(R.id.textView_user_vip_question);
			holder.statusFrame = (FrameLayout) view.findViewById(R.id.frameLayout_user_question_status_background);
			holder.statusText = (TextView) view.findViewById(R.id.textView_item_user_question_status);
			// The status labels (text_has_solved, text_waiting_for_adopt, text_have_appraised) and
			// the two colours are resolved once per inflated row and then reused by setStatus.
			holder.title = view.getResources().getString(R.string.text_has_solved);
			holder.content = view.getResources().getString(R.string.text_waiting_for_adopt);
			holder.time = view.getResources().getString(R.string.text_have_appraised);
			holder.teacherStatus = view.getResources().getColor(R.color.green_teacher_icon);
			holder.redStatus = view.getResources().getColor(R.color.red_race_icon);
			view.setTag(holder);
		}
		else
		{
			holder = (ItemViewHolder) view.getTag();
		}
		holder.dateView.setText(String.valueOf(question.answerNum));
		holder.titleView.setText(GradeManager.getInstance().getGradeCourseName(question.grade, question.course));
		holder.formulaView.setFormula(question.content);
		holder.authorView.setText(question.submitTimeString);
		holder.progressBar.setVisibility(View.GONE);

		// The countView marker is shown only for type 2 questions.
		holder.countView.setVisibility(question.type == 2 ? View.VISIBLE : View.GONE);
		holder.statusFrame.setVisibility(View.VISIBLE);
		// Rows with no answers keep the badge's space but hide it (INVISIBLE, not GONE).
		if (question.answerNum != 0)
		{
			// For type 1, an adopted question gets the green solved label and any other the red
			// waiting label.
			if (question.type == 1)
			{
				if (question.isAdopted())
					holder.setStatus(holder.teacherStatus, holder.title);
				else
					holder.setStatus(holder.redStatus, holder.content);
			}
			else if (question.type == 2)
			{
				// For type 2, appraise 0 gives the red waiting label, 1 the green solved label and
				// 2 the green appraised label; any other value calls no setStatus.
				switch (question.appraise)
				{
					case 0:
						holder.setStatus(holder.redStatus, holder.content);
						break;
					case 1:
						holder.setStatus(holder.teacherStatus, holder.title);
						break;
					case 2:
						holder.setStatus(holder.teacherStatus, holder.time);
						break;
				}
			}
		}
		else
		{
			holder.statusFrame.setVisibility(View.INVISIBLE);
		}

		if (TextUtils.isEmpty(question.imgUrl))
		{
			// Without an image URL the whole picture container collapses with GONE.
			holder.container.setVisibility(View.GONE);
		}
		else
		{
			holder.container.setVisibility(View.VISIBLE);
			// Loads the picture through ImageDisplayer, passing a listener bound to this row's
			// holder.
			ImageDisplayer.loadResolvedLv(question.imgUrl, holder.imageView, 1, new ItemImageLoadListener(holder));
			String imageUrl = question.imgUrl;
			// A new click listener is set on every bind, so the preview uses this row's URL and
			// not one left from the row's earlier position.
			holder.imageView.setOnClickListener(new PreviewClickListener(holder, imageUrl));
		}
		return view;
	}
}
