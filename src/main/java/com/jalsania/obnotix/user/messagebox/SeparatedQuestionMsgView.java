/*
 * Binds a question message to a list-item view. onFinishInflate looks up the avatar, name, content
 * and date children once. Each setMessage call then fills them from the message's mapped fields
 * and passes the message on to the parent class.
 */
package com.jalsania.obnotix.user.messagebox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.Message;
import com.jalsania.obnotix.util.content.widget.ItemContentView;
import com.ccxz.dadsa.R;

import unnamed.ImageDisplayer;

public class SeparatedQuestionMsgView extends MsgView {
	private ImageView avatarView;// 头像
	private TextView nameView;// 昵称
	private ItemContentView contentView;// 内容
	private TextView dateView;// 时间

	public SeparatedQuestionMsgView(Context context) {
		super(context);
	}

	public SeparatedQuestionMsgView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		// These lookups need the inflated children, so a setMessage call before onFinishInflate
		// would find these fields null.
		this.avatarView = (ImageView) findViewById(R.id.imageView_item_question_avatar);
		this.nameView = (TextView) findViewById(R.id.textView_item_question_name);
		this.contentView = (ItemContentView) findViewById(R.id.itemContentView_item_question_content);
		this.dateView = (TextView) findViewById(R.id.textView_item_question_date);
		super.onFinishInflate();
	}

	@Override
	public void setMessage(Message message) {
		ImageDisplayer.displayImageSimple(message.mapMsg.aUserPicUrl,
				this.avatarView);
		this.nameView.setText(message.mapMsg.aUserName);
		this.dateView.setText(message.msgSendTimeString);
		// Text, image and voice are all set before bindContent, which is called once to apply them
		// together.
		this.contentView.setContent(message.mapMsg.aContent);
		this.contentView.setImageUrl(message.mapMsg.aImgUrl);
		this.contentView.setVoiceUrl(message.mapMsg.aVoiceUrl);
		this.contentView.bindContent();
		super.setMessage(message);
	}

	@Override
	public final void updateBackground() {
		findViewById(R.id.background_layout).setBackgroundResource(
				R.drawable.selector_item_background);
	}
}
