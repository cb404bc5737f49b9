/*
 * One-row adapter that shows a placeholder view built once in the constructor; setPrompt changes
 * its text in place.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public final class EmptyAnswerAdapter extends BaseAdapter {
  private Context context;
  private RelativeLayout emptyView;
  private TextView promptText;

  public EmptyAnswerAdapter(Context paramContext) {
    this.context = paramContext;
    this.emptyView = ((RelativeLayout)LayoutInflater.from(this.context).inflate(R.layout.answer_listview_empty, null));
    this.promptText = ((TextView)this.emptyView.findViewById(R.id.textview_answer_listview_empty_prompt));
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
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    // The same view is returned every time and convertView is ignored, so one adapter instance
    // must back only one list, since a view can have only one parent.
    return this.emptyView;
  }

  /**
   * Works before or after the adapter is attached, because the text view belongs to that single
   * view.
   */
  public final void setPrompt(String paramString) {
    this.promptText.setText(paramString);
  }
}
