/*
 * Holder for one list item's views and text values, filled in by the code that builds the row.
 * setStatus styles the status label using teacherStatus and redStatus as both match keys and text
 * colors.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;

public final class ItemViewHolder {
	public ProgressBar progressBar; // 图片加载进度
	public FormulaView formulaView; // 内容View，可以渲染公式
	public String title;// 标题
	public String content; // 内容
	public String time; // 时间
	public TextView titleView; // 标题
	public TextView countView; // 回答数量
	public TextView dateView; // 问题最后回答时间控件
	public TextView statusText;
	public FrameLayout statusFrame;

	public LinearLayout container;

	public ImageView imageView; // 图片
	//老师 帖子的颜色
	public int teacherStatus;
	//普通 帖子的颜色
	public int redStatus;
	public TextView authorView;

	/**
	 * 根据状态设置状态标签的背景和文字颜色
	 */
	public final void setStatus(int status, String string) {
		// For example, with teacherStatus set to a color value C, setStatus(C, s) gives the
		// teacher background and text color C. A status equal to neither field keeps the last
		// background and color and changes only the text. If both fields are equal, the teacher
		// branch wins.
		if (status == teacherStatus) {
			statusFrame.setBackgroundResource(com.ccxz.dadsa.R.drawable.shape_background_item_question_teacther);
			statusText.setTextColor(teacherStatus);
		} else if (status == redStatus) {
			statusFrame.setBackgroundResource(com.ccxz.dadsa.R.drawable.shape_background_item_question_red);
			statusText.setTextColor(redStatus);
		}
		statusText.setText(string);
	}
}
