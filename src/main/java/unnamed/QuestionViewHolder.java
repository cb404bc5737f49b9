/*
 * Holder for one question row's views and values, plus the ItemAction that ExpandClickListener
 * runs on click. It shares ItemViewHolder's status styling and adds a display type that is fixed
 * at construction and read only through isTeacher.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;

public final class QuestionViewHolder {
	public ItemAction listener;
	/**
	 * Only 1 counts as the teacher layout; the one-argument constructor passes 0.
	 */
	private int type = 0; // 0->标准显示 ,1->老师版显示
	public ProgressBar progressBar; // 图片加载进度
	public FormulaView formulaView; // 公式文本控件
	public String title;// 标题
	public String content; // 内容
	public String time; // 时间
	public TextView titleView; // 标题控件
	public TextView countView; // 回答数量
	public TextView dateView; // 问题最后回答时间控件
	public TextView statusText;
	public FrameLayout statusFrame;

	public LinearLayout container; // 容器控件
	public View view;
	public ImageView imageView; // 图片控件
	/**
	 * Like redStatus, this is both the value setStatus matches against and the text color it
	 * applies.
	 */
	public int teacherStatus;
	public int redStatus;
	public TextView authorView;

	public QuestionViewHolder(ItemAction listener) {
		this(0, listener);
	}

	public QuestionViewHolder(int type, ItemAction listener) {
		super();
		this.type = type;
		this.listener = listener;
	}

	public final void setStatus(int status, String string) {
		// A status equal to neither field keeps the frame and color from the row's last styling
		// and replaces only the text. If both fields are equal, the teacher branch wins.
		if (status == teacherStatus) {
			statusFrame.setBackgroundResource(com.ccxz.dadsa.R.drawable.shape_background_item_question_teacther);
			statusText.setTextColor(teacherStatus);
		} else if (status == redStatus) {
			statusFrame.setBackgroundResource(com.ccxz.dadsa.R.drawable.shape_background_item_question_red);
			statusText.setTextColor(redStatus);
		}
		statusText.setText(string);
	}

	/**
	 * True only for type 1: new QuestionViewHolder(1, a) gives true, while new
	 * QuestionViewHolder(a) gives false.
	 */
	public boolean isTeacher() {
		return type == 1;
	}
}
