/*
 * Backs an answer list in which each Answer is wrapped in an AnswerItem whose type picks how its
 * row shows: sending, sent, failed with retry, or a hint that deletes the row on tap. The Context
 * constructor registers an AnswerAdoptListener and an AnswerStateListener2 with FileCache, and
 * unregisterListeners removes them again. Those listeners and the per-row click listeners edit the
 * package-private items, question and canAdopt, then call notifyDataSetChanged. That call
 * recomputes canAdopt and informs the AnswerViewUpdater before the list view redraws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.comment.CommentChatActivity;
import com.jalsania.obnotix.network.entity.Answer;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.recorder.AudioPlayView;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 回答列表适配器
 */
public class AnswerListAdapter extends BaseAdapter {
    /**
     * Rows in display order. The listener classes in this package read and change this list
     * directly, so each change is followed by notifyDataSetChanged.
     */
    List<AnswerItem> items;
	/**
	 * getView casts this to Activity for the avatar click binding, so the adapter needs an
	 * Activity context.
	 */
	Context context;
    /**
     * getView asks this pool for a player by the clip's URL or local path.
     */
    private AudioPlayerCache playManagerPool;
    
    /** 是否可以采纳回答 **/
    boolean canAdopt;
    /** 采纳回答的监听 */
    private AnswerCallback adoptListener;
    
    /**
     * Kept as a field so unregisterListeners removes the same instance that the constructor added
     * to FileCache.
     */
    private AnswerActionListener stateListener;
    
    /**
     * Given to the delete menu of the user's own answers; its onAnswerDeleted removes the matching
     * row.
     */
    AnswerActionListener2 actionCallback;
    
    // 回答列表更新监听接口
    private AnswerViewUpdater listener;
    
	/**
	 * Set through markAsMyQuestion. When true, the support buttons are hidden, and it is the
	 * precondition for canAdopt being true.
	 */
	boolean isMyQuestion = false;

    // 是否还有更多回答
    private boolean hasMore;
	/**
	 * The first best answer taken by setAnswers. appendAnswers skips any answer equal to it so it
	 * is not listed twice.
	 */
	private Answer topAnswer = null;
	/**
	 * Set by setQuestion. The adopt handling raises its adoptNum, and getView compares its asker
	 * id to the signed-in user to decide whether audio can be played.
	 */
	Question question;

    /**
     * Leaves items, context and the FileCache listeners unset; only the Context constructor wires
     * them.
     */
    public AnswerListAdapter() {

    }
	
	public void setListener(AnswerViewUpdater listener) {
		this.listener = listener;
	}

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    /**
     * Receives the rows moved out by saveAndClearItems; the same list is cleared and refilled on
     * later calls.
     */
    private List<AnswerItem> snapshotItems;

    /**
     * A null answer list gives an empty adapter. updateAdoptFlag runs while isMyQuestion is still
     * false, so canAdopt starts false.
     */
    private AnswerListAdapter(Context context, List<Answer> answers) {
        items = new ArrayList<AnswerItem>();

		if (answers != null) {
			for (Answer answer : answers) {
				items.add(new AnswerItem(answer));
			}
		}

        this.context = context;
        playManagerPool = new AudioPlayerCache();

        updateAdoptFlag();

        // Both FileCache listeners stay registered until unregisterListeners is called.
        adoptListener = new AnswerAdoptListener(this);
        FileCache.addAnswerListener(adoptListener);
        
        stateListener = new AnswerStateListener2(this);
        FileCache.addDataListener(stateListener);
        
        actionCallback = new AnswerActionHandler(this);

    }

    /**
     * Starts empty; rows then come from setAnswers, appendAnswers or insertAnswer.
     */
    public AnswerListAdapter(Context context) {
        this(context, new ArrayList<Answer>());
    }
    
    /**
     * Sets shenYouState to 1 on every answer written by the signed-in user, then redraws.
     */
    public void refreshSupportState() {
		for (AnswerItem item : items) {
			// 判断是否是自己的回答
			if (UserManager.getInstance().getUser().uId.equals(item.answer.uId)) {
				item.answer.shenYouState = 1;
			}
		}
		this.notifyDataSetChanged();
	}

    /**
     * Returns the Answer itself, not its AnswerItem wrapper.
     */
    @Override
	public Object getItem(int position) {
		return getAnswer(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

    public Answer getAnswer(int position) {
        return items.get(position).answer;
    }

	/**
	 * Ids are positions, so they shift whenever a row is inserted at the top or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Recycled rows keep every view state from the answer they showed last. For that reason each
	 * branch below sets visibility and listeners for both outcomes.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AnswerViewHolder2 holder;

		// The views are looked up once per inflated row and kept in the holder stored as the row's
		// tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_answer, null);

			holder = new AnswerViewHolder2(this);
			holder.avatar = (ImageView) convertView.findViewById(R.id.imageView_item_answer_user_avatar);
			holder.userName = (TextView) convertView.findViewById(R.id.textView_item_answer_user_name);
			holder.content = (FormulaView) convertView.findViewById(R.id.textView_item_answer_content);
			holder.contentContainer = (LinearLayout) convertView
					.findViewById(R.id.linearlayout_item_answer_content_container);
			holder.contentImage = (ImageView) convertView.findViewById(R.id.imageView_item_answer_content);
			holder.commentCount = (TextView) convertView.findViewById(R.id.textView_item_answer_comment);
			holder.userType = (TextView) convertView.findViewById(R.id.textView_item_answer_user_type);
			holder.timeText = (TextView) convertView.findViewById(R.id.textview_item_answer_time);
			holder.adoptLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_item_answer_adopt);
			holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_item_answer_comment);
			holder.supportCount = (TextView) convertView.findViewById(R.id.textview_item_answer_support);
			holder.supportLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_item_answer_support);
			holder.errorLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout_item_answer_error);
			holder.goodAndAdoptLayout = (FrameLayout) convertView
					.findViewById(R.id.frameLayout_item_answer_good_and_adopt);
			holder.goodAndAdoptText = (TextView) convertView.findViewById(R.id.textView_item_answer_good_and_adopt);
			holder.audioPlay = (AudioPlayView) convertView.findViewById(R.id.audioPlayView_item_answer);
			holder.noPlayHint = (TextView) convertView.findViewById(R.id.textView_item_no_play_hint);
			// Runs only when the row is inflated, not when it is reused.
			holder.audioPlay.resetBackground();
			holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.layout_user_answer_bottom);

			convertView.setTag(holder);
		} else {
			holder = (AnswerViewHolder2) convertView.getTag();
		}
		
		final AnswerItem item = items.get(position);
        final Answer answer = item.answer;

        // On the asker's own question the support button is hidden. Otherwise, the selected state
        // is true only when the answer is someone else's and isSupported is false (supported).
        if (isMyQuestion) {
            holder.supportLayout.setVisibility(View.GONE);
        }else{
        	holder.supportLayout.setVisibility(View.VISIBLE);
            if (answer.uId.equals(UserManager.getInstance().getUser().uId)) {
    			holder.supportLayout.setSelected(false);
    		} else if (answer.isSupported) {
    			holder.supportLayout.setSelected(false);
    		} else {
    			holder.supportLayout.setSelected(true);
    		}
            
            // With zero supports, the label text shows instead of a count.
            if (answer.supportNum > 0) {
    			holder.supportCount.setText(answer.supportNum + "");
    		} else {
    			holder.supportCount.setText(context.getResources().getString(R.string.text_support));
    		}
            
            // A fresh listener is built on each bind, so it captures this row's answer and holder.
            holder.supportLayout.setOnClickListener(new AnswerSupportClickListener(this, answer, holder));
        }

		// With zero discussions, the label text shows instead of a count.
		if (item.answer.totalZwNum > 0) {
			holder.commentCount.setText(item.answer.totalZwNum + "");
		} else {
			holder.commentCount.setText(context.getResources().getString(R.string.text_discuss));
		}

		// 回答者是老师的显示
		if (item.answer.uType == 1) {
			holder.userType.setVisibility(View.VISIBLE);
			holder.userType.setText(context.getResources().getString(R.string.text_answer_usertype_teacher));
			holder.userType.setTextColor(Color.rgb(89, 198, 151));
		} else {
			holder.userType.setVisibility(View.GONE);
		}

		// 名字
		final Answer answer2 = item.answer;
		// The signed-in user's own answers are labelled 我 in blue. Others show their name in gray,
		// and TalentMedals decorates either one by starType.
		if (UserManager.getInstance().getUser().uId.equals(answer2.uId)) {
			holder.userName.setText("我");
			holder.userName.setTextColor(context.getResources().getColor(R.color.blue));
			TalentMedals.applyDrawableAndColor(holder.userName, answer2.starType,
					context.getResources().getColor(R.color.blue));
		} else {
			holder.userName.setText(answer2.uName + "");
			holder.userName.setTextColor(context.getResources().getColor(R.color.gray_user_name));
			TalentMedals.applyDrawableAndColor(holder.userName, answer2.starType,
					context.getResources().getColor(R.color.gray_user_name));
		}

		final Answer answer3 = item.answer;
		// Own answers show the current profile picture from UserManager rather than the one stored
		// on the answer.
		if (answer3.uId.equals(UserManager.getInstance().getUser().uId)) {
			ImageDisplayer.displayImage(UserManager.getInstance().getUser().upicUrl, holder.avatar,
					ImageLoaderConfig.getAvatarOptions());
		} else {
			ImageDisplayer.displayImage(answer3.upicUrl, holder.avatar, ImageLoaderConfig.getAvatarOptions());
		}
		holder.avatar.setVisibility(View.VISIBLE);

		AppUtils.bindUserClick(answer3.uId, answer3.uType, (Activity) context, holder.avatar);

		final Answer answer4 = item.answer;
		// Only content equal to the empty string hides the text block.
		if ("".equals(answer4.content)) {
			holder.contentContainer.setVisibility(View.GONE);
		} else {
			holder.contentContainer.setVisibility(View.VISIBLE);
			holder.content.setFormula(answer4.content);
		}

		// Support answer with images.
		if (answer4.localBitmap != null) {
			// A local bitmap takes precedence over imgUrl; with neither, the image view is hidden.
			holder.contentImage.setVisibility(View.VISIBLE);

			// The image width is the screen width minus a medium padding on each side. For
			// example, 1080 px with 32 px padding gives 1016 px.
			float width = BaseActivity.screenWidth - context.getResources().getDimension(R.dimen.padding_medium) * 2;
			ImageDisplayer.fitBitmapToView(holder.contentImage, answer4.localBitmap, width);
		} else if (TextUtils.isEmpty(answer4.imgUrl)) {
			holder.contentImage.setVisibility(View.GONE);
		}else{
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentImage.getLayoutParams();
			
			// Adds a 1dp top margin above images loaded from a URL.
			params.setMargins(0,AppUtils.dpToPx(1), 0, 0);
			holder.contentImage.setLayoutParams(params);
			
			holder.contentImage.setVisibility(View.VISIBLE);
			float width = BaseActivity.screenWidth - context.getResources().getDimension(R.dimen.padding_medium) * 2;
			ImageDisplayer.displayScaled(answer4.imgUrl, ImageDisplayer.defaultMode, holder.contentImage, width);
		}
		// Tapping to view the image depends on imgUrl alone, so a row showing only a local bitmap
		// is not clickable.
		if (!TextUtils.isEmpty(answer4.imgUrl)) {
			final String imgURLs = answer4.imgUrl;
			holder.contentImage.setOnClickListener(new ImagePathClickListener2(this, imgURLs));
		} else {
			holder.contentImage.setOnClickListener(null);
			holder.contentImage.setClickable(false);
		}

		holder.contentContainer.setOnLongClickListener(new AnswerLongClickListener3(this, answer4));

		// AnswerStateListener2, insertAnswer and AnswerRetryClickListener move rows between these
		// types. Type 0 is sending, 1 is sent, 2 has failed and retries on tap, and 3 shows a hint
		// and is removed on tap.
		switch (item.type) {
		case 2:
			holder.timeText.setVisibility(View.GONE);
			holder.errorLayout.setVisibility(View.VISIBLE);
			// Case 0 clears both click listeners; cases 2 and 3 leave the comment listener, so a
			// recycled view can keep that one from its previous type.
			convertView.setOnClickListener(new AnswerRetryClickListener(this, item));
			break;
		case 0:
			holder.errorLayout.setVisibility(View.GONE);
			String hint = context.getString(R.string.text_answer_answer);
			// Shows the sending message filled in with the answer label.
			holder.timeText.setText(context.getString(R.string.text_notification_sending, hint));
			holder.timeText.setVisibility(View.VISIBLE);
			// A row that is still sending takes no taps on the row or on its comment button.
			holder.commentLayout.setOnClickListener(null);
			convertView.setOnClickListener(null);
			break;
		case 1:
			holder.errorLayout.setVisibility(View.GONE);
			holder.timeText.setText(item.answer.submitTimeString);
			holder.timeText.setVisibility(View.VISIBLE);
			// Only sent rows open the comment screen, passing this row's position.
			holder.commentLayout.setOnClickListener(new AnswerVoteClickListener(this, item, position));
			convertView.setOnClickListener(new ToggleClickListener(this, item, position));
			break;
		case 3:
			convertView.setOnClickListener(new AnswerDeleteClickListener(this, item));
			holder.timeText.setText(item.tag);
			holder.timeText.setVisibility(View.VISIBLE);
			holder.errorLayout.setVisibility(View.GONE);
			break;
		}

		// 已采纳的回答显示采纳标识
		boolean hasAdopt = item.answer.hasAdpot();

		// The badge shows only for an adopted answer. Otherwise it is hidden, so a recycled row
		// loses a badge it showed before.
		holder.goodAndAdoptLayout.setVisibility(View.VISIBLE);
		if (hasAdopt) {
			holder.goodAndAdoptLayout.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.image_answer_adopt));
			holder.goodAndAdoptText.setText(Html.fromHtml(context.getString(R.string.text_answer_adopted)));
		} else {
			holder.goodAndAdoptLayout.setVisibility(View.GONE);
		}

		final Answer answer5 = item.answer;

		// canAdopt is refreshed on every notifyDataSetChanged, so once any answer is adopted the
		// adopt button leaves all rows.
		if (canAdopt) {
			holder.adoptLayout.setVisibility(View.VISIBLE);
			FileCache.bindAuthorClick(holder.adoptLayout, answer5, new AnswerAdoptCallback(this, answer5));
		} else {
			holder.adoptLayout.setVisibility(View.GONE);
		}

		final Answer answer6 = item.answer;
		// Others' answers get a report menu on long press; own answers get a delete menu.
		if (!answer6.isMyAnswer()) {
			convertView.setOnLongClickListener(new AnswerLongClickListener2(this, answer6, convertView));
		} else {
			convertView.setOnLongClickListener(new OwnAnswerLongClickListener(this, answer6, convertView));
		}

		// 其他人答案且问题不是自己提问，则不显示播放器
		final Answer answer7 = item.answer;
		boolean playAudioFlag = false;
		// Audio is playable only for the answer's author or the question's asker. Anyone else sees
		// a hint when the answer has audio.
		if (UserManager.getInstance().getUser().uId.equals(answer7.uId)
				|| UserManager.getInstance().getUser().uId.equals(question.uId)) {
			playAudioFlag = true;
		}
		if (playAudioFlag) {
			holder.noPlayHint.setVisibility(View.GONE);
			// The uploaded voice URL is preferred over a local recording, and the player pool is
			// keyed by whichever path is used.
			if (answer7.voice != null && answer7.voice.voiceUrl != null) {
				holder.audioPlay.setVisibility(View.VISIBLE);
				holder.audioPlay.setPlaySource(answer7.voice.voiceUrl);
				holder.audioPlay.setPlayLength(answer7.voice.voiceSeconds);
				holder.audioPlay.setPlayManager(playManagerPool.getOrCreatePlayer(answer7.voice.voiceUrl));
			} else if (answer7.localAudioUrl != null) {
				holder.audioPlay.setVisibility(View.VISIBLE);
				holder.audioPlay.setPlaySource(answer7.localAudioUrl);
				holder.audioPlay.setPlayLength(answer7.voice.voiceSeconds);
				holder.audioPlay.setPlayManager(playManagerPool.getOrCreatePlayer(answer7.localAudioUrl));
			} else {
				holder.audioPlay.setVisibility(View.GONE);
			}
		} else {
			// 不显示播放器，如果有语音则显示不能播放的提示，否则什么都不显示
			holder.audioPlay.setVisibility(View.GONE);
			if (answer7.voice != null && answer7.voice.voiceUrl != null || answer7.localAudioUrl != null) {
				holder.noPlayHint.setVisibility(View.VISIBLE);
			} else {
				holder.noPlayHint.setVisibility(View.GONE);
			}
		}

		// This must run after adoptLayout's visibility is set above. The support button's
		// background is chosen by whether the adopt button is shown beside it.
		if (holder.adoptLayout.getVisibility() == View.GONE) {
			holder.supportLayout.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.selector_item_answer_left_bottom_background));
		} else {
			holder.supportLayout.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.selector_item_answer_middle_bottom_background));
		}
		return convertView;
	}
	
	/**
	 * Redraws at once, and the redraw recomputes canAdopt for the new value.
	 */
	public void markAsMyQuestion(boolean isMyQuestion) {
		this.isMyQuestion = isMyQuestion;
		notifyDataSetChanged();
	}

    /**
     * 添加一个新的回答到列表头部
     */
    public void insertAnswer(Answer answer, int aid) {
        // Creates the list when the no-argument constructor left it unset.
        if (items == null) {
            items = new ArrayList<AnswerItem>();
        }

        AnswerItem item = new AnswerItem(answer);
        // New answers enter at the top as type 0 (sending) until AnswerStateListener2 changes
        // them.
        item.type = 0;

        items.add(0, item);
        notifyDataSetChanged();
    }

    /** 打开回答的评论页 */
    void openCommentChat(Answer answer, boolean focusInput, int position) {
        // Without a network connection, only a toast is shown and nothing opens.
        if (!ObnotixApi.isNetworkAvailable()) {
            Toast.makeText(context, context.getResources().getString(R.string.text_network_error), Toast.LENGTH_SHORT).show();
        } else {
            Analytics.onEvent(context, "1307", "");
            Intent intent = new Intent(context, CommentChatActivity.class);
            Bundle bundle = new Bundle();
            // The comment screen receives the asker flag, the adopt permission, the answer and
            // question ids, a back-button label and the row position.
            bundle.putBoolean("KEY_IS_MY_QUESTION", isMyQuestion);
            bundle.putBoolean("CAN_ADOPT", canAdopt);
            bundle.putInt("KEY_ANSWER_ID", answer.aId);
            bundle.putString("KEY_QUESTION_ID", answer.qId);
            if (isMyQuestion) {
                bundle.putString("KEY_TITLE_BUTTON_BACK_TEXT", context.getString(R.string.text_answer_title_self));
            } else {
                bundle.putString("KEY_TITLE_BUTTON_BACK_TEXT", context.getString(R.string.text_answer_title_back));
            }
            bundle.putInt("answer_position", position);
            bundle.putBoolean("KEY_FORM_ANSWER_ACTIVITY", true);
            intent.putExtras(bundle);
            // NEW_TASK lets startActivity work when context is not an Activity; the transition is
            // applied only when it is one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (context instanceof Activity) {
                AppUtils.applyOpenTransition((Activity) context);
            }
        }
    }

	public void appendAnswers(List<Answer> answers) {
		if (answers != null) {
			// Adds at most the first five answers and skips any equal to topAnswer. For example, 8
			// answers with the best one at index 2 add indices 0, 1, 3 and 4. A null list changes
			// nothing and does not redraw.
			int num = answers.size() > 5 ? 5 : answers.size();

			for (int i = 0; i < num; i++) {
				// 检查是否与最佳回答重复
				if (topAnswer != null && answers.get(i).isSameAnswer(topAnswer)) {
					continue;
				}
				items.add(new AnswerItem(answers.get(i)));
			}
			notifyDataSetChanged();
		}
	}

    /**
     * 
     * 描述 设置回答列表
     * 
     * @param best
     *            最佳回答
     * @param answers
     *            普通回答
     * @param hasBest
     *            为true时不添加最佳回答
     */
    public void setAnswers(List<Answer> best, List<Answer> answers, boolean hasBest) {
		boolean haveTopAnswer = best != null && best.size() > 0;

		// 存在最佳回答
		if (!hasBest && best != null && haveTopAnswer) {
			// Only the first best answer is used. It is placed before the ordinary answers and
			// added only when hasBest is false.
			topAnswer = best.get(0);
			items.add(new AnswerItem(topAnswer));
		}

        // More than five answers means more exist beyond those shown. For example, 6 answers set
        // hasMore and append five.
        if (answers != null && answers.size() > 5) {
            setHasMore(true);
        } else {
            setHasMore(false);
        }

        appendAnswers(answers);
    }

    /**
     * Moves the current rows into snapshotItems and empties items without redrawing. The caller
     * must call notifyDataSetChanged to show the empty list.
     */
    public void saveAndClearItems(boolean clearLocal) {
        if (snapshotItems == null) {
            snapshotItems = new ArrayList<AnswerItem>();
        } else {
            snapshotItems.clear();
        }

		for (AnswerItem item : items) {
			snapshotItems.add(item);
		}

        items.clear();
    }

    /**
     * Removes the two FileCache listeners that the constructor registered.
     */
    public void unregisterListeners() {
        FileCache.removeAnswerListener(adoptListener);
        FileCache.removeDataListener(stateListener);
        Notifier.getInstance().removeObserver(null);
    }

	/**
	 * Every refresh goes through here, so canAdopt and the AnswerViewUpdater are brought in line
	 * with items before the view redraws.
	 */
	@Override
	public void notifyDataSetChanged() {
		updateAdoptFlag();
		if (listener != null) {
			listener.onAnswersChanged(items);
		}

		super.notifyDataSetChanged();
	}

	/**
	 * canAdopt is true only for the asker's own question with no adopted row. The loop stops at
	 * the first adopted answer.
	 */
	private void updateAdoptFlag() {
		if (!isMyQuestion) {
			canAdopt = false;
			return;
		}
		canAdopt = true;
		for (AnswerItem item : items) {
			if (item.answer.hasAdpot()) {
				canAdopt = false;
				return;
			}
		}
	}

    public void resetDisplay() {
        ListenerRegistry.dispatchTick(0);        
    }
}
