/*
 * Shows a like notification. onFinishInflate caches the formula, image, date and count children,
 * and setMessage fills them. The image is hidden when the message has no image URL, and the count
 * view shows either an unread "+N" badge or the total like count.
 */
package com.jalsania.obnotix.user.messagebox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.Message;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import unnamed.SupportImageClickListener;

/**
 * 用来展示点赞的消息。
 */
public class SupportMsgView extends MsgView {
	private FormulaView formulaView;// 公式排版
	private ImageView imageView;// 图像
	private TextView dateView;// 时间
	private TextView numView;// 点赞数量

	public SupportMsgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SupportMsgView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SupportMsgView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		this.formulaView = (FormulaView) findViewById(R.id.formulaView_item_answer_support_content);
		this.imageView = (ImageView) findViewById(R.id.imageView_item_answer_support_content);
		this.dateView = (TextView) findViewById(R.id.textview_item_answer_support_date);
		this.numView = (TextView) findViewById(R.id.textView_item_answer_support_num);
		super.onFinishInflate();
	}

	@Override
	public void setMessage(Message message) {
		this.formulaView.setFormula(message.mapMsg.content);

		final String imgUrl = message.mapMsg.imgUrl;
		// An empty or null URL hides the image; a non-empty one shows it and attaches a click
		// listener for that URL.
		if (TextUtils.isEmpty(imgUrl)) {
			this.imageView.setVisibility(View.GONE);
		} else {
			this.imageView.setVisibility(View.VISIBLE);
			this.imageView.setOnClickListener(new SupportImageClickListener(
					this, imgUrl));
		}

		this.dateView.setText(message.msgSendTimeString);
		// With unReadedNum 3 the badge reads "+3" on the new-like background; with 0 or less it
		// shows the total instead, e.g. zanNums 12 gives "12" on the plain background.
		if (message.unReadedNum > 0) {// 有+N要显示+N
			numView.setBackgroundResource(R.drawable.background_new_support_num);
			numView.setText("+" + message.unReadedNum);
		} else {
			numView.setBackgroundResource(R.drawable.background_support_num);
			numView.setText(String.valueOf(message.mapMsg.zanNums));
		}

		super.setMessage(message);
	}
}
