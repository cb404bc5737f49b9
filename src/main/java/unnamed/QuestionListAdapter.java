/*
 * Renders a list of questions as rows. Each row shows a title, an answer count, the submit time,
 * the content as a formula, an optional picture and a coloured status badge. When the placeholder
 * is enabled and the list is empty, getCount reports 1, and getView builds a placeholder view
 * because getItemViewType returns 1 whenever the list is empty. Row views are recycled through a
 * view holder kept as the view's tag. Each bind wires an AdapterItemCallback that carries the row
 * position back to the more-menu listener. Subclasses can supply a holder offset through
 * getPositionOffset and adjust the placeholder in onNothingViewCreated.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.jalsania.obnotix.util.widget.DSNothingView;

import java.util.List;

public class QuestionListAdapter extends BaseAdapter
{
  protected Context context;
  /**
   * Package-visible so AdapterItemCallback can call onMoreClick on it directly.
   */
  MoreMenuListener listener;
  /**
   * Stored as passed in, so later changes to the caller's list show up on the next getCount or
   * getView.
   */
  private List<Question> questions;

  public QuestionListAdapter(Context context, List<Question> questions, MoreMenuListener listener)
  {
    this.context = context;
    this.listener = listener;
    this.questions = questions;
  }

  @Override
  public int getCount()
  {
    // Example: with the placeholder enabled, 0 questions give a count of 1, which is the single
    // placeholder row, and 5 questions give 5.
    if (this.emptyPlaceholder)
    {
        int count = this.questions.size();
      if (count == 0)
        count = 1;
      return count;
    }
      // Without the placeholder, an empty list yields no rows at all.
      return this.questions.size();
  }

  /**
   * Passed to each new QuestionViewHolder; a value of -1 selects the holder constructor that takes
   * no offset.
   */
  protected int getPositionOffset()
  {
    return 0;
  }

    /**
     * Read by getCount to decide whether an empty list still produces one placeholder row.
     */
    private boolean emptyPlaceholder = false;

  public final void enableEmptyPlaceholder(boolean b){
  this.emptyPlaceholder = true;
  }

  @Override
  public Object getItem(int position)
  {
    // getView reads rows straight from questions instead of going through getItem or getItemId.
    return null;
  }

  @Override
  public long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public int getViewTypeCount()
  {
    // With two types, ListView recycles placeholder views and question rows separately, so a
    // placeholder is never handed back as convertView for a question row.
    return 2;
  }

  // 1 shows the empty placeholder, 0 a question row
  @Override
  public int getItemViewType(int position)
  {
    // The type depends only on whether the list is empty, not on position, so at any moment every
    // row has the same type.
    return this.questions.size() == 0 ? 1 : 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
      switch (getItemViewType(position)) {
         case 0:
         {
          // position indexes questions directly; this branch runs only when the list is non-empty,
          // because an empty list maps to type 1.
          Question question = this.questions.get(position);
          Context context = this.context;
          int offset = getPositionOffset();
          // A new callback is made on every bind, so the position it carries is the one being
          // shown now.
          AdapterItemCallback listener = new AdapterItemCallback(this, position);
          LayoutInflater inflater = LayoutInflater.from(context);
          QuestionViewHolder questionViewHolder;
          // For a new row, inflate the layout once, look up every child view, cache the status
          // strings and colours, then store the holder as the tag so later binds skip
          // findViewById.
          if (convertView == null)
          {
              convertView = inflater.inflate(com.ccxz.dadsa.R.layout.item_user_my_question, null);
              if (offset == -1)
                  questionViewHolder = new QuestionViewHolder(listener);
              else
                  questionViewHolder = new QuestionViewHolder(offset, listener);
              questionViewHolder.view = convertView;
              questionViewHolder.container = ((LinearLayout)convertView.findViewById(com.ccxz.dadsa.R.id.linearLayout_item_user_question_picture));
              questionViewHolder.imageView = ((ImageView)convertView.findViewById(com.ccxz.dadsa.R.id.imageView_user_content));
              questionViewHolder.formulaView  = ((FormulaView)convertView.findViewById(com.ccxz.dadsa.R.id.textView_user_content));
              questionViewHolder.progressBar = ((ProgressBar)convertView.findViewById(com.ccxz.dadsa.R.id.progressBar_user_image));
              questionViewHolder.authorView = ((TextView)convertView.findViewById(com.ccxz.dadsa.R.id.textView_user_question_date));
              questionViewHolder.titleView = ((TextView)convertView.findViewById(com.ccxz.dadsa.R.id.textView_user_question_subjectGrade));
              questionViewHolder.dateView = ((TextView)convertView.findViewById(com.ccxz.dadsa.R.id.textView_user_question_answer_num));
              questionViewHolder.countView = ((TextView)convertView.findViewById(com.ccxz.dadsa.R.id.textView_user_vip_question));
              questionViewHolder.statusFrame  = ((FrameLayout)convertView.findViewById(com.ccxz.dadsa.R.id.frameLayout_user_question_status_background));
              questionViewHolder.statusText  = ((TextView)convertView.findViewById(com.ccxz.dadsa.R.id.textView_item_user_question_status));
              // The three status labels and two colours are read once per inflated row; setStatus
              // later takes one colour and one label from these.
              questionViewHolder.title = convertView.getResources().getString(com.ccxz.dadsa.R.string.text_has_solved);
              questionViewHolder.content = convertView.getResources().getString(com.ccxz.dadsa.R.string.text_waiting_for_adopt);
              questionViewHolder.time = convertView.getResources().getString(com.ccxz.dadsa.R.string.text_have_appraised);
              questionViewHolder.teacherStatus = convertView.getResources().getColor(com.ccxz.dadsa.R.color.green_teacher_icon);
              questionViewHolder.redStatus = convertView.getResources().getColor(com.ccxz.dadsa.R.color.red_race_icon);
              // Attached only once, when the row is first created, and given the holder rather
              // than a position.
              questionViewHolder.view.findViewById(com.ccxz.dadsa.R.id.layout_user_question).setOnClickListener(new ExpandClickListener(questionViewHolder));
              convertView.setTag(questionViewHolder);
          }
          else
          {
              questionViewHolder = (QuestionViewHolder)convertView.getTag();
          }
          // Must be reassigned on every bind, because a recycled holder still has the callback,
          // and so the position, of the row it last showed.
          questionViewHolder.listener = listener;
          // Example: answerNum 4 shows "4"; for type 3 this view is hidden right below.
          questionViewHolder.dateView.setText(String.valueOf(question.answerNum));
          // Type 3 rows get a fixed title and a fixed formula text and hide the answer count;
          // other types show the grade-course name and the question's content.
          if (question.type == 3)
          {
              questionViewHolder.titleView.setText("拍照搜题");
              questionViewHolder.dateView.setVisibility(View.GONE);
              questionViewHolder.formulaView.setFormula("小问成功帮你找到了这道题目的答案！");
          }
          else
          {
              questionViewHolder.titleView.setText(GradeManager.getInstance().getGradeCourseName(question.grade, question.course));
              questionViewHolder.dateView.setVisibility(View.VISIBLE);
              questionViewHolder.formulaView.setFormula(question.content);
          }
          questionViewHolder.authorView.setText(question.submitTimeString);
          // The count view is visible only for type 2.
          questionViewHolder.progressBar.setVisibility(View.GONE);
          questionViewHolder.countView.setVisibility(question.type == 2 ? View.VISIBLE : View.GONE);
          // Reset to visible before the branches below, since a recycled view may have been left
          // invisible by an earlier row.
          questionViewHolder.statusFrame.setVisibility(View.VISIBLE);
          // With no answers or a teacher viewer the badge is made invisible, except for a
          // non-teacher's type 3 question, which gets teacherStatus with title. Example: type 1
          // with 2 answers, not adopted and a non-teacher viewer falls through to redStatus with
          // content.
          if ((question.answerNum == 0) || (questionViewHolder.isTeacher()))
          {
              if ((!questionViewHolder.isTeacher()) && (question.type == 3))
              {
                  questionViewHolder.setStatus(questionViewHolder.teacherStatus, questionViewHolder.title);
              }
              else
              {
                  questionViewHolder.statusFrame.setVisibility(View.INVISIBLE);
              }
          }
          else if (question.type == 1)
          {
              if (question.isAdopted())
              {
                  questionViewHolder.setStatus(questionViewHolder.teacherStatus, questionViewHolder.title);
              }
              else
              {
                  questionViewHolder.setStatus(questionViewHolder.redStatus, questionViewHolder.content);
              }
          }
          else if (question.type == 2)
          {
              // appraise 0 gives redStatus with content, 1 gives teacherStatus with title, and 2
              // gives teacherStatus with time; other values call no setStatus, so the badge keeps
              // its earlier colour and text.
              switch (question.appraise)
              {
              case 0:
                  questionViewHolder.setStatus(questionViewHolder.redStatus, questionViewHolder.content);
                  break;
              case 1:
                  questionViewHolder.setStatus(questionViewHolder.teacherStatus, questionViewHolder.title);
                  break;
              case 2:
                  questionViewHolder.setStatus(questionViewHolder.teacherStatus, questionViewHolder.time);
              }
          } else if (question.type == 3) {
              // Reached only for a type 3 question that has answers and a non-teacher viewer.
              questionViewHolder.setStatus(questionViewHolder.teacherStatus, questionViewHolder.title);
          }
          // Rows with no image URL hide the picture container. Otherwise the image loads through
          // ImageDisplayer with a listener holding the holder, and taps on it go to
          // ImageClickListener with the URL and question.
          if (TextUtils.isEmpty(question.imgUrl))
          {
              questionViewHolder.container.setVisibility(View.GONE);
          }
          else
          {
              questionViewHolder.container.setVisibility(View.VISIBLE);
              String imgUrl = question.imgUrl;
              ImageDisplayer.loadResolvedLv(imgUrl, questionViewHolder.imageView, 1, new ImageLoadListener(questionViewHolder));
              String icon = question.imgUrl;
              questionViewHolder.imageView.setOnClickListener(new ImageClickListener(questionViewHolder, icon, question));
          }
          break;
         }
          case 1:
              // The placeholder is built once and then comes back as convertView, so its text is
              // set and onNothingViewCreated runs only on creation.
              if (convertView == null)
              {
                  DSNothingView nothingView = new DSNothingView(this.context);
                  convertView = nothingView;
                  nothingView.setText("你还没有提问过，快去问一个问题试试看吧~");
                  onNothingViewCreated(convertView);
              }
              break;
          default:
              convertView = new TextView(this.context);
              break;
      }
      return convertView;
  }

  /**
   * Hook for subclasses, called once when the placeholder view is first built; it does nothing
   * here.
   */
  public void onNothingViewCreated(View view)
  {
  }
}
