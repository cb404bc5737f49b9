/*
 * One-row adapter around a single placeholder layout inflated once, with setters for the bubble
 * text and image on that view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public final class NoUserAnswerAdapter extends BaseAdapter {
  private Context context;
  private View view;
  private ImageView bubbleImage;
  private TextView bubbleText;

  public NoUserAnswerAdapter(Context paramContext) {
    this.context = paramContext;
    this.view = LayoutInflater.from(this.context).inflate(R.layout.answer_listview_no_user_answer, null);
    this.view.findViewById(R.id.RelativeLayout_listview_no_user_answer_bubble);
    this.bubbleText = ((TextView)this.view.findViewById(R.id.textView_answer_listview_no_user_answer_bubble));
    this.bubbleImage = ((ImageView)this.view.findViewById(R.id.imageView_answer_listview_no_user_answer_bubble));
  }

  @Override
  public final int getCount() {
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
  public final int getItemViewType(int paramInt) {
    // BaseAdapter returns type 0 for every row, so only one of the three declared types is used.
    return super.getItemViewType(paramInt);
  }

  @Override
  public final int getViewTypeCount() {
    return 3;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    // The prebuilt view is returned every time, so one instance can back only one list at a time.
    return this.view;
  }

  public final void setOthersPrompt(int paramInt) {
    // Always shows the same prompt resource, whatever number is passed.
    this.bubbleText.setText(R.string.text_answer_no_user_answer_from_others);
  }

  public final void setNoAnswerImage(int paramInt) {
    // Always shows the same drawable, whatever number is passed.
    this.bubbleImage.setImageResource(R.drawable.image_no_user_answer_this_question);
  }
}
