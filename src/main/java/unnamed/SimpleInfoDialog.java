/*
 * One-message dialog built on BaseDialog, which supplies the content view from createContentView
 * and hands it to bindViews; its confirm button is the only way shown here to close it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ccxz.dadsa.R;

/**
 * 简单提示对话框<br>
 * 仅含一段提示文本，提供确认按钮
 */
public final class SimpleInfoDialog extends BaseDialog implements View.OnClickListener
{
  private TextView contentView2;
  private Button confirmButton;

  /**
   * 构造方法
   *
   * @param context 上下文
   */
  public SimpleInfoDialog(Context context)
  {
    super(context);
    // confirmButton is assigned only in bindViews, so the base constructor must inflate and bind
    // the views before this line runs.
    this.confirmButton.setOnClickListener(this);
  }

  @Override
  protected final View createContentView(LayoutInflater inflater)
  {
    return inflater.inflate(R.layout.dialog_simple_info_with_xiaowen, null);
  }

  @Override
  protected final void bindViews(View dialogContentWrapper)
  {
    this.contentView2 = ((TextView) dialogContentWrapper.findViewById(R.id.textView_content));
    this.confirmButton = ((Button) dialogContentWrapper.findViewById(R.id.button_confirm));
  }

  /**
   * 设置内容文本
   *
   * @param content 内容文本
   */
  public final void setContent(String content)
  {
    this.contentView2.setText(content);
  }

  @Override
  public final void onClick(View target)
  {
    // Clicks on any other view this listener is attached to are ignored.
    switch (target.getId())
    {
      case R.id.button_confirm:
        dismiss();
        break;
      default:
        break;
    }
  }
}
