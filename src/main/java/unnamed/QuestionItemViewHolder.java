/*
 * Plain holder of one question row's child views, filled once when the row is inflated so that
 * rebinding a recycled row skips the view lookups. All fields are public and hold no logic; the
 * Chinese comments give each view's role, and content is a FormulaView so question text can hold
 * formulas.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;

/**
 * Row views of one item_question row, looked up once by QuestionAdapter and kept as the row's tag.
 */
public final class QuestionItemViewHolder {
	public FrameLayout userFrame; // 用户信息区域
	public RelativeLayout userLayout; // 点击进入用户主页
	public ImageView avatar; // 头像
	public TextView userName; // 用户名
	public FormulaView content; // 题目内容
	public ImageView contentImage; // 题目图片
	public FrameLayout contentFrame; // 题目图片区域
	public TextView publishDate; // 发布时间
	public TextView subject; // 年级学科
	public TextView answerNum; // 回答数量
	public TextView wendouNum; // 悬赏问豆
	public TextView raceAnswer; // 抢答
	public TextView atList; // @的用户
	public TextView adoptedAnswer; // 已采纳
	public TextView teacher; // 老师
	public TextView letMeAnswer; // 我来回答
	public TextView letMeAnswerLine;
}
