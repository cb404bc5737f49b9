/*
 * Supplies a single list row showing a guide chosen by guideType: text with links to the tab
 * screen and the shop, a wendou guide row, a list of daily tasks, a layout-only guide or a blank
 * view. Each click path logs an analytics event before moving on, and task items also log a
 * per-task event through access$1600. A row view is built only when no recycled one is given, so a
 * guideType change relies on the view-type methods to get a fresh view.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.answer.AnswerDetailDailyTaskItemView;
import com.jalsania.obnotix.network.entity.DailyTaskList;
import com.jalsania.obnotix.network.entity.DailyTaskList$DailyTask;
import com.ccxz.dadsa.R;

public final class AnswerDetailGuideAdapter
        extends BaseAdapter {
  /**
   * Selects the layout in getView and doubles as the view type; expected range 0 to 4, matching
   * getViewTypeCount.
   */
  private int guideType;
  Context context;

  public AnswerDetailGuideAdapter(Context context) {
    this.context = context;
  }

  @Override
  public final int getCount() {
    // Always one row: the guide itself.
    return 1;
  }

  @Override
  public final Object getItem(int paramInt) {
    return null;
  }

  @Override
  public final long getItemId(int paramInt) {
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    // A recycled view is returned unchanged; getItemViewType makes the list pass here only views
    // of the current guideType.
    if (paramView == null) {
      switch (this.guideType) {
        case 0: {
          paramView = LayoutInflater.from(this.context).inflate(R.layout.view_answer_detail_shop_new_user_guide, null);
          TextView localTextView = (TextView)paramView.findViewById(R.id.mTextView);
          // Html.fromHtml strips the markup first, so the span offsets below count characters of
          // the shown text.
          SpannableString spannableString = new SpannableString(Html.fromHtml(this.context.getResources().getString(R.string.text_answer_no_user_answer_from_own_shop)));
          // Characters 2 to 5 link to the tab screen and 10 to 11 to the shop, end exclusive; flag
          // 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Changing the string resource means moving these
          // offsets.
          spannableString.setSpan(new TabLinkSpan(this), 2, 6, 33);
          spannableString.setSpan(new ShopLinkSpan(this), 10, 12, 33);
          localTextView.setText(spannableString);
          // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
          localTextView.setMovementMethod(LinkMovementMethod.getInstance());
          ((TextView)paramView.findViewById(R.id.textView_answer_listview_no_user_answer_bubble)).setText(AppUtils.buildBubbleText(this.context, QuestionDataManager.getInstance().question));
          break;
        }
        case 1: {
          paramView = LayoutInflater.from(this.context).inflate(R.layout.view_answer_detail_wendou_new_user_guide, null);
          ((TextView)paramView.findViewById(R.id.textView_answer_listview_no_user_answer_bubble)).setText(AppUtils.buildBubbleText(this.context, QuestionDataManager.getInstance().question));
          paramView.setOnClickListener(new ShopGuideClickListener(this));
          break;
        }
        case 2:
          paramView = createTaskGuideView();
          break;
        case 3: {
          paramView = LayoutInflater.from(this.context).inflate(R.layout.view_answer_detail_ocr_new_user_guide, null);
          break;
        }
        case 4: {
          // A blank view keeps the row present while showing nothing.
          paramView = new View(this.context);
          break;
        }
        default: {
          break;
        }
      }
    }
    return paramView;
  }

  /**
   * Fills the task layout with one item per daily task from DailyTaskManager, which must already
   * hold a loaded list. The fifth argument marks the item's place: 0 for the first, 1 for the
   * last, 2 for any other. With three tasks the codes are 0, 2, 1; with one task it is 0, since
   * the first check wins.
   */
  private View createTaskGuideView() {
    View view = LayoutInflater.from(this.context).inflate(R.layout.view_answer_detail_task_new_user_guide, null);
    TextView textView = (TextView) view.findViewById(R.id.textView_answer_listview_no_user_answer_bubble);
    textView.setText(AppUtils.buildBubbleText(this.context, QuestionDataManager.getInstance().question));
    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.task_list);
    DailyTaskList dailyTaskList = DailyTaskManager.getInstance().dailyTaskList;
    int i = 0;
    for (DailyTaskList$DailyTask dailyTask : dailyTaskList.value.dailyTask) {
      AnswerDetailDailyTaskItemView answerDetailDailyTaskItemView;
      if (i == 0) {
        answerDetailDailyTaskItemView = new AnswerDetailDailyTaskItemView(this.context, dailyTask.imgUrl, dailyTask.title, dailyTask.awardWendou, 0, dailyTask.currentNum, dailyTask.goalNum);
      } else if (i == dailyTaskList.value.dailyTask.size() - 1) {
        answerDetailDailyTaskItemView = new AnswerDetailDailyTaskItemView(this.context, dailyTask.imgUrl, dailyTask.title, dailyTask.awardWendou, 1, dailyTask.currentNum, dailyTask.goalNum);
      } else {
        answerDetailDailyTaskItemView = new AnswerDetailDailyTaskItemView(this.context, dailyTask.imgUrl, dailyTask.title, dailyTask.awardWendou, 2, dailyTask.currentNum, dailyTask.goalNum);
      }
      // Each item keeps its own task, so a tap logs and opens that task.
      answerDetailDailyTaskItemView.setOnClickListener(new DailyTaskClickListener(this, dailyTask));
      linearLayout.addView(answerDetailDailyTaskItemView);
      i++;
    }
    return view;
  }

  // Reports the click on a daily task, by task id.
  static void access$1600(AnswerDetailGuideAdapter adapter, int taskId) {
    // Ids outside 10 to 13 log nothing here.
    switch (taskId) {
      case 10:
        Analytics.onEvent(adapter.context, "4604", "");
        break;
      case 11:
        Analytics.onEvent(adapter.context, "4606", "");
        break;
      case 12:
        Analytics.onEvent(adapter.context, "4605", "");
        break;
      case 13:
        Analytics.onEvent(adapter.context, "4603", "");
        break;
      default:
        break;
    }
  }

  @Override
  public final int getItemViewType(int paramInt) {
    // The list keeps recycled views per type, so returning guideType stops a view built for one
    // guide being reused for another.
    return this.guideType;
  }

  @Override
  public final int getViewTypeCount() {
    return 5;
  }

  public final int getGuideType() {
    return this.guideType;
  }

  public final void setGuideType(int paramInt) {
    this.guideType = paramInt;
  }
}
