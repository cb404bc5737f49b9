/*
 * Binds a list of Chat entries to rows of one layout that holds both an other-user side and an own
 * side, chosen per row by comparing the chat's user id with the logged-in user. The constructor
 * registers three observers (FileCache send state, FileCache answer adoption, Notifier events)
 * that change entries in chats and call notifyDataSetChanged; unregisterListeners removes the same
 * three and must be called when the list goes away. setQuestion and setAnswer decide which copy,
 * report, adopted-badge and audio-playback features a row offers. The package-private chats,
 * answer and context fields are read directly by the listener classes created here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.Chat;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.recorder.AudioPlayView;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * 回复帖详情List相关<br>
 * 
 */
public final class ChatListAdapter2 extends BaseAdapter {
	/**
	 * Kept as fields so unregisterListeners can pass back the same instances the constructor
	 * registered.
	 */
	private AnswerActionListener sendStateObserver;
	private AnswerCallback answerAdoptObserver;
	private Observer shenYouObserver;
	/**
	 * Supplies the play manager handed to each AudioPlayView, looked up by the chat's audio URL.
	 */
	private AudioPlayerCache playManager;

	/**
	 * Package-private so the observer and listener classes can read and update rows directly;
	 * getCount and getView need it non-null.
	 */
	List<Chat> chats;
	/**
	 * Set by setAnswer without a redraw; while it is null, rows get no long-click report action
	 * and no audio playback.
	 */
	Answer answer;
	private Question question;
	/**
	 * Must be an Activity, because bindAnswerContent casts it to one.
	 */
	Context context = null;

	public ChatListAdapter2(Context context, List<Chat> chats) {
		this.context = context;
		this.chats = chats;
		this.playManager = new AudioPlayerCache();
		this.sendStateObserver = new ChatSendStateObserver(this);
		FileCache.addDataListener(sendStateObserver);
		this.answerAdoptObserver = new ChatAnswerObserver(this);
		FileCache.addAnswerListener(answerAdoptObserver);
		this.shenYouObserver = new ChatShenYouObserver(this);
		// getInstance is called only for its side effect and its result is discarded; the observer
		// is then added through the static method, and unregisterListeners repeats the same pair.
		Notifier.getInstance();
		Notifier.addObserver(shenYouObserver);
	}

	/**
	 * Redraws at once because the question decides the copy long-click, the adopted badge and the
	 * audio playback shown in every row.
	 */
	public final void setQuestion(Question question2) {
		this.question = question2;
		notifyDataSetChanged();
	}

	/**
	 * Unlike setQuestion this does not redraw; the next notifyDataSetChanged picks the new answer
	 * up.
	 */
	public final void setAnswer(Answer answer) {
		this.answer = answer;
	}

	@Override
	public final int getCount() {
		return this.chats.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.chats.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final Chat chat = this.chats.get(position);
		// A row counts as mine when its author is the logged-in user; that decides which side of
		// the layout is filled and whether send state is shown.
		final boolean isMine = UserManager.getInstance().getUser().uId.equals(chat.getUserId());

		ChatViewHolder2 holder;
		// Views are looked up once per inflated row and cached in the holder, so recycled rows
		// skip findViewById.
		if (convertView == null) {
			// Inflated with a null parent, so the root's XML layout params are not resolved
			// against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_answer, null);

			holder = new ChatViewHolder2();
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_item_chat_answer_left);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.imageView_item_chat_avatar_left);
			holder.quoteLayout = (LinearLayout) convertView.findViewById(R.id.linearlayout_item_chat_answer_left_formula_container);
			holder.formulaView = (FormulaView) convertView.findViewById(R.id.textView_item_chat_answer_left);
			holder.thumbnailImage = (ImageView) convertView.findViewById(R.id.imageView_item_chat_answer_left);
			holder.timeText = (TextView) convertView.findViewById(R.id.textView_item_chat_time_left);
			holder.nameText = (TextView) convertView.findViewById(R.id.textView_item_chat_user_name);
			holder.floorText = (TextView) convertView.findViewById(R.id.textView_item_chat_answer_to_whom_left);
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_item_chat_answer_audio_left);
			holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout_item_chat_audio_content_left);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.imageView_item_chat_audio_avatar_left);
			holder.quoteText = (TextView) convertView.findViewById(R.id.textView_item_chat_audio_user_name);
			holder.replyText = (TextView) convertView.findViewById(R.id.textView_item_chat_audio_time_left);
			holder.audioPlayer = (AudioPlayView) convertView.findViewById(R.id.audioPlayView_item_chat_left);
			holder.statusText = (TextView) convertView.findViewById(R.id.textView_no_play_item_chat_left);

			holder.bubbleLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_item_chat_answer_right);
			holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.linearlayout_item_chat_answer_right_formula_container);
			holder.quoteFormula = (FormulaView) convertView.findViewById(R.id.textView_item_chat_answer_right);
			holder.audioLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout_item_chat_content_left);
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.imageView_item_chat_answer_right);
			holder.titleText = (TextView) convertView.findViewById(R.id.textView_item_chat_time_right);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.textView_item_chat_answer_to_whom_right);
			holder.appreciateIcon = (ImageView) convertView.findViewById(R.id.imageView_chat_item_error);
			holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout_item_chat_content_right);
			holder.leftGroup = (ViewGroup) convertView.findViewById(R.id.relativeLayout_item_chat_audio_content_right);
			holder.rightGroup = (ViewGroup) convertView.findViewById(R.id.linearLayout_item_chat_audio_content_right);
			holder.countText = (TextView) convertView.findViewById(R.id.textView_item_chat_audio_time_right);
			holder.quoteAudioPlayer = (AudioPlayView) convertView.findViewById(R.id.audioPlayView_item_chat_right);
			holder.quoteImage = (ImageView) convertView.findViewById(R.id.imageView_chat_item_audio_error);
			holder.quoteSubText = (TextView) convertView.findViewById(R.id.textView_no_play_item_chat_right);
			holder.quoteAvatar = (ImageView) convertView.findViewById(R.id.imageView_item_chat_good_adopt);

			convertView.setTag(holder);

			// The gray loading image is set once per inflated row, not on every bind.
			holder.audioPlayer.setLoadingImage(R.drawable.image_record_loaing_gray);
			holder.quoteAudioPlayer.setLoadingImage(R.drawable.image_record_loaing_gray);

			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder2) convertView.getTag();
		}

		// At most one text bubble shows: the own bubble for the user's chats, the other-user
		// bubble otherwise, and neither when the chat has no text and no image URL.
		if (isMine) {
			holder.rootLayout.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(chat.getContent()) || !TextUtils.isEmpty(chat.getImageUrl())) {
				holder.bubbleLayout.setVisibility(View.VISIBLE);

				// No avatar view is passed for own rows, so bindAnswerContent skips loading an
				// avatar there.
				bindAnswerContent(null, holder.quoteFormula, holder.stateIcon, holder.subtitleText, chat);
				bindBubble(holder.actionLayout, chat, isMine);
			} else {
				holder.bubbleLayout.setVisibility(View.GONE);
			}
		} else {
			holder.bubbleLayout.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(chat.getContent()) || !TextUtils.isEmpty(chat.getImageUrl())) {
				holder.rootLayout.setVisibility(View.VISIBLE);
				holder.nameText.setVisibility(View.VISIBLE);
				holder.nameText.setText(chat.getUserName());
				holder.timeText.setText(chat.getSubTimeString());

				bindAnswerContent(holder.avatarImage, holder.formulaView, holder.thumbnailImage, holder.floorText, chat);
				bindBubble(holder.audioLayout, chat, isMine);
			} else {
				holder.rootLayout.setVisibility(View.GONE);
			}
		}
		// Copy-on-long-click for the formula containers is offered only once a question is set,
		// and then for own rows or when the logged-in user asked the question.
		if (question != null &&
				(isMine || question.uId.equals(UserManager.getInstance().getUser().uId))) {
			holder.quoteLayout.setOnLongClickListener(new FormulaLeftLongClickListener(this));
			holder.footerLayout.setOnLongClickListener(new FormulaRightLongClickListener(this));
		}

		// The adopted badge shows only on answer chats, only when someone other than the asker is
		// viewing, and only when that answer is adopted.
		if (chat.isAnswer() && (question != null) && (!UserManager.getInstance().getUser().uId.equals(question.uId))) {
			holder.quoteAvatar.setVisibility(View.VISIBLE);
			if (chat.getAnswer().isAdopted) {
				holder.quoteAvatar.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.image_item_chat_adopted));
			}
			else {
				holder.quoteAvatar.setVisibility(View.GONE);
			}
		} else {
			holder.quoteAvatar.setVisibility(View.GONE);
		}
		//show image

		ImageView contentImage = isMine ? holder.stateIcon: holder.thumbnailImage;
		// For both sides this is the same view bindAnswerContent received as thumbnailView, so the
		// visibility and click listener set here replace what that method set.
		contentImage.setVisibility(View.VISIBLE);
		// Target width is the screen width minus padding_medium on each side; for example 1080 px
		// with a 16 px padding gives 1048 px.
		float imageWidth = BaseActivity.screenWidth - context.getResources().getDimension(R.dimen.padding_medium) * 2F;

		// A local bitmap wins over the image URL, and that path sets no new click listener.
		if (chat.getLocalBitmap() != null) {
			ImageDisplayer.fitBitmapToView(contentImage, chat.getLocalBitmap(), imageWidth);
		} else {
			if (!TextUtils.isEmpty(chat.getImageUrl())) {
				ImageDisplayer.displayScaled(chat.getImageUrl(), ImageDisplayer.defaultMode, contentImage, imageWidth);

				String imageUrl = chat.getImageUrl();
				contentImage.setOnClickListener(new ChatImageClickListener2(this, imageUrl));
			} else {
				contentImage.setVisibility(View.GONE);
			}
		}

		// Report actions need the answer ids, so without an answer the row is not long-clickable;
		// other users' plain chats open the target report dialog, and answer chats open the user
		// report dialog unless the logged-in user wrote the answer.
		if (answer != null) {
			if (chat.isPureChat() && !chat.getUserId().equals(UserManager.getInstance().getUser().uId)) {
				convertView.setOnLongClickListener(new PureChatLongClickListener(this, chat, convertView));
			} else if (chat.isAnswer() && !answer.uId.equals(UserManager.getInstance().getUser().uId)) {
				convertView.setOnLongClickListener(new AnswerLongClickListener6(this, convertView));
			} else {
				convertView.setLongClickable(false);
			}
		} else {
			convertView.setLongClickable(false);
		}

		//show audio
		if (TextUtils.isEmpty(chat.getAudioUrl()) && TextUtils.isEmpty(chat.getLocalAudioUrl())) {
			holder.contentLayout.setVisibility(View.GONE);
			holder.leftGroup.setVisibility(View.GONE);
		} else {
			if (isMine) {
				holder.contentLayout.setVisibility(View.GONE);
				holder.leftGroup.setVisibility(View.VISIBLE);

				// Playback is available only to the answer's author and the asker; everyone else
				// sees the status text instead of the player.
				if (isCurrentUserInvolved()) {
					holder.quoteSubText.setVisibility(View.GONE);
					holder.quoteAudioPlayer.setVisibility(View.VISIBLE);
					// The second argument is 1 in own rows and 0 in other-user rows.
					holder.quoteAudioPlayer.setStyle(PlayerMappingCache.getInstance().getPlayerId(chat.getBubbleId(), 1));
					holder.quoteAudioPlayer.setPlayLength(chat.getAudioLength());
					holder.quoteAudioPlayer.setPlaySource(chat.getAudioUrl());
					holder.quoteAudioPlayer.setPlayManager(playManager.getOrCreatePlayer(chat.getAudioUrl()));
				} else {
					holder.quoteSubText.setVisibility(View.VISIBLE);
					holder.quoteAudioPlayer.setVisibility(View.GONE);
				}
				holder.countText.setText(chat.getSubTimeString());

				AppUtils.applyMyBubble(context, holder.rightGroup, chat.getBubbleId());
			} else {
				holder.contentLayout.setVisibility(View.VISIBLE);
				holder.leftGroup.setVisibility(View.GONE);
				if (isCurrentUserInvolved()) {
					holder.statusText.setVisibility(View.GONE);
					holder.audioPlayer.setVisibility(View.VISIBLE);
					holder.audioPlayer.setStyle(PlayerMappingCache.getInstance().getPlayerId(chat.getBubbleId(), 0));
					holder.audioPlayer.setPlayLength(chat.getAudioLength());
					holder.audioPlayer.setPlaySource(chat.getAudioUrl());
					holder.audioPlayer.setPlayManager(playManager.getOrCreatePlayer(chat.getAudioUrl()));
				} else {
					holder.statusText.setVisibility(View.VISIBLE);
					holder.audioPlayer.setVisibility(View.GONE);
				}

				holder.replyText.setText(chat.getSubTimeString());
				holder.quoteText.setText(chat.getUserName());
				ImageDisplayer.displayImageSimple(chat.getAvataUrl(), holder.deleteButton);

				AppUtils.applyOtherBubble(context, holder.imageLayout, chat.getBubbleId());
			}
		}

		// Send state drives own rows only: 1 shows the time, 0 the sending text, 3 the stored
		// network error with ChatDeleteClickListener on the bubble, and 2 the error text with
		// ChatStateClickListener on both bubbles; any other value leaves these views as the
		// recycled row had them.
		if (isMine) {
			switch (chat.getState()) {
			case 1:
				holder.titleText.setText(chat.getSubTimeString());

				holder.appreciateIcon.setVisibility(View.GONE);
				holder.quoteImage.setVisibility(View.GONE);

				holder.bubbleLayout.setClickable(false);
				holder.leftGroup.setClickable(false);
				break;
			case 0:
				holder.titleText.setText(R.string.text_sending);

				holder.appreciateIcon.setVisibility(View.GONE);
				holder.quoteImage.setVisibility(View.GONE);

				holder.bubbleLayout.setClickable(false);
				holder.leftGroup.setClickable(false);
				break;
			case 3:
				ChatDeleteClickListener deleteListener = new ChatDeleteClickListener(this, chat);
				holder.bubbleLayout.setOnClickListener(deleteListener);
				holder.leftGroup.setClickable(false);

				holder.titleText.setText(chat.getNoneNetWorkErrorMsg());

				holder.appreciateIcon.setVisibility(View.VISIBLE);
				holder.quoteImage.setVisibility(View.VISIBLE);
				break;
			case 2:
				holder.titleText.setText(R.string.text_notification_error);
				holder.countText.setText(R.string.text_notification_error);
				ChatStateClickListener stateListener = new ChatStateClickListener(this, chat);
				holder.bubbleLayout.setOnClickListener(stateListener);
				holder.leftGroup.setOnClickListener(stateListener);

				holder.appreciateIcon.setVisibility(View.VISIBLE);
				holder.quoteImage.setVisibility(View.VISIBLE);
				break;
			}
		}
		return convertView;
	}

	/**
	 * Applies the own or other-user bubble background for the chat's bubble id.
	 */
	private void bindBubble(View v, Chat chat, boolean isMine) {
		if (isMine) {
			AppUtils.applyMyBubble(context, v, chat.getBubbleId());
		} else {
			AppUtils.applyOtherBubble(context, v, chat.getBubbleId());
		}
	}

	/**
	 * Fills a text bubble with formula content, optional avatar, content image and reply target;
	 * authorView may be null for own rows.
	 */
	private void bindAnswerContent(ImageView authorView, FormulaView contentView, ImageView thumbnailView, TextView floorView, Chat chat) {
		//bind content
		String noTag = AppUtils.stripTags(chat.getContent());
		if (TextUtils.isEmpty(noTag)) {
			contentView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			contentView.setFormula(chat.getContent());
		}

		//user head image
		if ((authorView != null) &&
				(!TextUtils.isEmpty(chat.getAvataUrl()))) {
			ImageDisplayer.displayImageSimple(chat.getAvataUrl(), authorView);
		}
		// The cast throws ClassCastException unless the adapter was built with an Activity
		// context.
		AppUtils.bindUserClick(chat.getUserId(), (Activity) context, authorView, true);

		//content image
		if (TextUtils.isEmpty(chat.getImageUrl())) {
			thumbnailView.setVisibility(View.GONE);
		} else {
			thumbnailView.setVisibility(View.VISIBLE);
			ImageDisplayer.displayImageDefault(chat.getImageUrl(), thumbnailView);

			String url = chat.getImageUrl();
			// When the chat has no local bitmap, getView replaces this listener with
			// ChatImageClickListener2 on the same view.
			thumbnailView.setOnClickListener(new ImageOpenClickListener(this, url));
		}

		//bind reply target
		if (!TextUtils.isEmpty(chat.getRecUserName())) {
			floorView.setText(context.getString(R.string.text_comment_to_sb, chat.getRecUserName()));
			floorView.setVisibility(View.VISIBLE);
		} else {
			floorView.setVisibility(View.GONE);
		}
	}

	/**
	 * Creates the list on first use so an adapter built with null chats can still take entries.
	 */
	public final void addChat(Chat chat) {
		if (this.chats == null) {
			this.chats = new ArrayList<Chat>();
		}
		if (!this.chats.add(chat))
			this.chats.add(chat);
		super.notifyDataSetChanged();
	}

	/**
	 * Skips a chat already in the list by equals; pos must lie between 0 and the current size or
	 * add throws IndexOutOfBoundsException.
	 */
	public final void insertChat(int pos, Chat chat) {
		if (this.chats == null) {
			this.chats = new ArrayList<Chat>();
		}
		if (this.chats.size() < 0)
			pos = this.chats.size();
		if (!this.chats.contains(chat))
			this.chats.add(pos, chat);
		super.notifyDataSetChanged();
	}

	/**
	 * Pairs with the constructor: it removes the same three observer instances from FileCache and
	 * Notifier.
	 */
	public final void unregisterListeners() {
		FileCache.removeDataListener(sendStateObserver);
		FileCache.removeAnswerListener(answerAdoptObserver);
		Notifier.getInstance();
		Notifier.removeObserver(shenYouObserver);
	}

	/**
	 * True only when both answer and question are set and the logged-in user wrote the answer or
	 * asked the question.
	 */
	private boolean isCurrentUserInvolved() {
		if ((this.answer == null) || (this.question == null)) {
			return false;
		}
		return (UserManager.getInstance().getUser().uId.equals(this.answer.uId)) ||
				(UserManager.getInstance().getUser().uId.equals(this.question.uId));
	}

}
