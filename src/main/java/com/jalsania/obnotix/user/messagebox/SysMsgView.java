/*
 * Renders a system message item. onFinishInflate caches the child views and builds a
 * rounded-corner background for the type label. setMessage fills content, date, image, type label,
 * title and tips from the message, then makes the whole item clickable only when its content holds
 * a link. The label's text and color come from two parallel arrays, indexed by a type code worked
 * out from msgTypeId and mapMsg.sort.
 */
package com.jalsania.obnotix.user.messagebox;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.Message;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppUtils;
import unnamed.ImageDisplayer;
import unnamed.SysImageClickListener;
import unnamed.UrlClickListener;

public class SysMsgView extends MsgView {
	/**
	 * Indexed together with TYPE_NAMES, so both arrays must keep the same five entries in the same
	 * order; the computed index is always 0 to 4.
	 */
	private static int[] TYPE_COLORS = { 0xffcbcbcb, 0xfff2603e, 0xfffbbf1c,
			0xff3ea8e2, 0xff50ccb6 };
	private static String TYPE_NAMES[] = {
		"通知",
		"审核",
		"活动",
		"任务",
		"达人"
	};
	private TextView typeView;// 消息类型
	private TextView titleView;// 消息标题
	private FormulaView contentView;// 消息内容（通知，活动，任务等）

	private ImageView imageView;// 图像
	private TextView dateView;// 时间
	private TextView tipsView;// 消息后缀（审核时显示温馨提示）
	private ShapeDrawable typeBackground;

	public SysMsgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SysMsgView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SysMsgView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		this.typeView = (TextView) findViewById(R.id.textView_item_sys_msg_type);
		this.titleView = (TextView) findViewById(R.id.textView_item_sys_msg_title);
		this.contentView = (FormulaView) findViewById(R.id.formulaView_item_sys_msg_content);

		this.imageView = (ImageView) findViewById(R.id.imageView_item_sys_msg_content);
		this.dateView = (TextView) findViewById(R.id.textView_item_sys_msg_date);
		this.tipsView = (TextView) findViewById(R.id.textView_item_sys_msg_tips);

		// Eight radii, an x and y pair for each of the four corners, all 3dp, give evenly rounded
		// corners; the fill color set here is replaced in every setMessage call.
		float p = AppUtils.dpToPx(3);
		final RoundRectShape roundRect = new RoundRectShape(new float[] { p, p,
				p, p, p, p, p, p }, null, null);
		this.typeBackground = new ShapeDrawable(roundRect);
		typeBackground.getPaint().setColor(0xFFFF0000);
		typeBackground.getPaint().setStyle(Paint.Style.FILL);
		this.typeView.setBackgroundDrawable(this.typeBackground);

		super.onFinishInflate();
	}

	@Override
	public void setMessage(Message message) {
		// Everything below reads the inherited this.message field rather than the parameter.
		super.setMessage(message);

		if (TextUtils.isEmpty(message.mapMsg.voiceUrl)) {
			this.contentView.setFormula(message.mapMsg.content);
		} else {
			// When a voice URL is present, the voice_msg string is appended to the displayed
			// content.
			this.contentView.setFormula(message.mapMsg.content
					+ getContext().getString(R.string.voice_msg));
		}
		this.dateView.setText(message.msgSendTimeString);

		final String imgUrl = message.mapMsg.imgUrl;
		ImageView imageView = this.imageView;
		if (TextUtils.isEmpty(imgUrl)) {
			imageView.setVisibility(View.GONE);
			// Resetting to the default picture keeps no image from an earlier message on the
			// hidden view.
			imageView.setImageResource(R.drawable.image_picture_default);
		} else {
			imageView.setVisibility(View.VISIBLE);
			SysImageClickListener listener = new SysImageClickListener(this,
					imgUrl);
			imageView.setOnClickListener(listener);

			if (this.message.msgTypeId == 2) {// 活动消息按容器宽度显示图片
				ImageView v = imageView;
				final ViewGroup root = (ViewGroup) imageView.getParent();
				final float measuredWidth = root.getWidth();
				LinearLayout.LayoutParams oldLP = (LinearLayout.LayoutParams) imageView
						.getLayoutParams();

				// getWidth is 0 until the parent has been laid out; with a parent 720px wide and
				// 16px margins on each side, 688px is passed as the display width.
				float width = measuredWidth - oldLP.rightMargin
						- oldLP.leftMargin;
				ImageDisplayer.displayScaled(imgUrl, 0, v, width);
			} else {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView
						.getLayoutParams();
				lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				imageView.setLayoutParams(lp);
				imageView.setImageResource(R.drawable.image_picture_default);
			}
		}

		int type = 0;
		switch (this.message.msgTypeId) {
		case 1:
			// Example: msgTypeId 1 with sort 8, or a title containing the talent word, gives 4;
			// sort 0 or 12 gives 0; any other sort, say 5, gives 1. msgTypeId 2 gives 2, 10 gives
			// 3, and any other id keeps 0.
			if (this.message.mapMsg.sort == 8
					|| this.message.msgTitle.contains("达人")) {// 达人
				type = 4;
			} else if (this.message.mapMsg.sort == 0) {// 通知
				type = 0;
			} else if (this.message.mapMsg.sort == 12) {
				type = 0;
			} else {// 审核
				type = 1;
			}
			break;
		case 2:// 活动
			type = 2;
			break;
		case 10:// 任务
			type = 3;
			break;
		}
		this.typeBackground.getPaint().setColor(TYPE_COLORS[type]);
		this.typeView.setText(TYPE_NAMES[type]);
		
		// Only msgTypeId 1 with sort 1, 2 or 3 replaces the title with a fixed rejection text and
		// shows the tips line; every other case shows msgTitle and hides tips.
		if (this.message.msgTypeId == 1) {
			switch (this.message.mapMsg.sort) {
			case 1:
			case 2:
			case 3:
				this.titleView.setText("你提交的内容审核不通过");
				this.tipsView.setVisibility(View.VISIBLE);
				break;
			default:
				this.titleView.setText(this.message.msgTitle);
				this.tipsView.setVisibility(View.GONE);
				break;
			}
		} else {
			this.titleView.setText(this.message.msgTitle);
			this.tipsView.setVisibility(View.GONE);
		}

		// The first run of non-space text starting with "http" makes the whole item clickable.
		// With empty content or no link the item is not clickable.
		if (!TextUtils.isEmpty(message.mapMsg.content)) {
			Pattern pattern = Pattern.compile("http\\S*");
			Matcher matcher = pattern.matcher(message.mapMsg.content);
			if (matcher.find()) {
				UrlClickListener listener = new UrlClickListener(this, matcher);
				this.setOnClickListener(listener);
			} else {
				this.setOnClickListener(null);
				this.setClickable(false);
			}
		} else {
			this.setOnClickListener(null);
			this.setClickable(false);
		}
	}
}
