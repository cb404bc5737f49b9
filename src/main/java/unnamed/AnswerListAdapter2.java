/*
 * Backs the answer list of one question: each Answer is wrapped in an AnswerItem, and row views
 * are built and recycled in getView. Small listener objects hold this adapter and read or change
 * its package-private items, context2, question and flags directly. Send-status and adopt notices
 * arrive through two callbacks registered with FileCache in the constructor; they edit items and
 * call notifyDataSetChanged, which recomputes canAdopt, informs the AnswerViewUpdater and then
 * redraws. setQuestion must be called before any row is drawn, because getView reads question.uId.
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
import java.util.Iterator;
import java.util.List;

public final class AnswerListAdapter2 extends AnswerListAdapter
{
    /**
     * Rows in display order; listener classes change this list directly and then call
     * notifyDataSetChanged.
     */
    List<AnswerItem> items;
    /**
     * Receives the rows taken out by saveAndClearItems; it is created once and cleared on each
     * later call.
     */
    private List<AnswerItem> savedItems;
    Context context2;
    /**
     * Read by getView for the audio rule and by the adopt listener, which increments its adoptNum.
     */
    Question question;
    /**
     * True when the viewer asked the question: rows then hide the support button, and this is the
     * only case in which canAdopt can become true.
     */
    boolean isMyQuestion = false;
    /**
     * Top answer added by setAnswers; appendAnswers skips any answer that isSameAnswer to it, so
     * it does not show twice.
     */
    private Answer pinnedAnswer = null;
    private boolean hasMore;
    /**
     * Recomputed on every refresh: true only for the viewer's own question while no row is adopted
     * yet.
     */
    boolean canAdopt;
    /**
     * Handed to the delete menu by own-answer long clicks, so delete events come back to this
     * adapter.
     */
    AnswerActionListener2 actionCallback;
    /**
     * Both callbacks are kept so that unregisterListeners removes the same instances the
     * constructor registered.
     */
    private AnswerCallback adoptCallback;
    private AnswerActionListener statusCallback;
    private AnswerViewUpdater listener;
    /**
     * getView requests an audio player from this cache for each row, keyed by the audio source
     * string.
     */
    private AudioPlayerCache audioPlayManager;


    /**
     * A null answer list gives an empty adapter. The adopt and status callbacks are registered
     * with FileCache here and removed in unregisterListeners.
     */
    private AnswerListAdapter2(Context context, List<Answer> answers)
    {
        this.items = new ArrayList<>();
        if (answers != null)
        {
            for (Answer eachAnswer : answers)
            {
                this.items.add(new AnswerItem(eachAnswer));
            }
        }
        this.context2 = context;
        this.audioPlayManager = new AudioPlayerCache();
        // isMyQuestion is still false at this point, so canAdopt always starts false.
        this.updateAdoptFlag();
        this.adoptCallback = new AnswerAdoptListener2(this);
        FileCache.addAnswerListener(this.adoptCallback);
        this.statusCallback = new AnswerStatusListener(this);
        FileCache.addDataListener(this.statusCallback);
        this.actionCallback = new AnswerActionCallback(this);
    }

    public AnswerListAdapter2(Context context)
    {
        this(context, new ArrayList<Answer>());
    }


    @Override
    public final void setListener(AnswerViewUpdater updater)
    {
        this.listener = updater;
    }

    @Override
    public final boolean isHasMore()
    {
        return this.hasMore;
    }

    @Override
    public final void setHasMore(boolean flag)
    {
        this.hasMore = flag;
    }

    @Override
    public final void setQuestion(Question question)
    {
        this.question = question;
    }

    /**
     * Sets shenYouState to 1 on every row written by the current user and leaves other rows as
     * they are, then redraws.
     */
    @Override
    public final void refreshSupportState()
    {
        for (AnswerItem item : items)
        {
            if (UserManager.getInstance().getUser().uId.equals(item.answer.uId))
            {
                item.answer.shenYouState = 1;
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return this.getAnswer(i);
    }

    @Override
    public final Answer getAnswer(int i)
    {
        return items.get(i).answer;
    }

    /**
     * The position is the id, so ids shift when insertAnswer puts a row at the top.
     */
    @Override
    public final long getItemId(int i)
    {
        return i;
    }

    /**
     * New views are inflated and their children stored in a holder kept in the view's tag;
     * recycled views reuse that holder. Every branch below sets visibility, text and listeners
     * again, so state from the row a view showed before is overwritten.
     */
    @Override
    public final View getView(final int position, View convertView, ViewGroup viewGroup)
    {
        AnswerViewHolder2 answerViewHolder2;
        if (convertView == null)
        {
            convertView = ((LayoutInflater) context2.getSystemService("layout_inflater")).inflate(R.layout.item_answer, null);
            answerViewHolder2 = new AnswerViewHolder2(this);
            answerViewHolder2.avatar = ((ImageView) convertView.findViewById(R.id.imageView_item_answer_user_avatar));
            answerViewHolder2.userName = ((TextView) convertView.findViewById(R.id.textView_item_answer_user_name));
            answerViewHolder2.content = ((FormulaView) convertView.findViewById(R.id.textView_item_answer_content));
            answerViewHolder2.contentContainer = ((LinearLayout) convertView.findViewById(R.id.linearlayout_item_answer_content_container));
            answerViewHolder2.contentImage = ((ImageView) convertView.findViewById(R.id.imageView_item_answer_content));
            answerViewHolder2.commentCount = ((TextView) convertView.findViewById(R.id.textView_item_answer_comment));
            answerViewHolder2.userType = ((TextView) convertView.findViewById(R.id.textView_item_answer_user_type));
            answerViewHolder2.timeText = ((TextView) convertView.findViewById(R.id.textview_item_answer_time));
            answerViewHolder2.adoptLayout = ((RelativeLayout) convertView.findViewById(R.id.relativeLayout_item_answer_adopt));
            answerViewHolder2.commentLayout = ((RelativeLayout) convertView.findViewById(R.id.relativeLayout_item_answer_comment));
            answerViewHolder2.supportCount = ((TextView) convertView.findViewById(R.id.textview_item_answer_support));
            answerViewHolder2.supportLayout = ((RelativeLayout) convertView.findViewById(R.id.relativeLayout_item_answer_support));
            answerViewHolder2.errorLayout = ((LinearLayout) convertView.findViewById(R.id.linearLayout_item_answer_error));
            answerViewHolder2.goodAndAdoptLayout = ((FrameLayout) convertView.findViewById(R.id.frameLayout_item_answer_good_and_adopt));
            answerViewHolder2.goodAndAdoptText = ((TextView) convertView.findViewById(R.id.textView_item_answer_good_and_adopt));
            answerViewHolder2.audioPlay = ((AudioPlayView) convertView.findViewById(R.id.audioPlayView_item_answer));
            answerViewHolder2.noPlayHint = (TextView) convertView.findViewById(R.id.textView_item_no_play_hint);
            // Done only once per inflated view, not on each rebind.
            answerViewHolder2.audioPlay.resetBackground();
            answerViewHolder2.bottomLayout = ((LinearLayout) convertView.findViewById(R.id.layout_user_answer_bottom));
            convertView.setTag(answerViewHolder2);
        }
        else
        {
            answerViewHolder2 = (AnswerViewHolder2) convertView.getTag();
        }
        final AnswerItem answerItem = items.get(position);
        final Answer answer = answerItem.answer;

        // Support button: hidden on the viewer's own question; otherwise its selected state is
        // false for the viewer's own answer or when isSupported is set, and true in the other
        // case.
        if (isMyQuestion)
        {
            answerViewHolder2.supportLayout.setVisibility(View.GONE);
        }
        else
        {
            answerViewHolder2.supportLayout.setVisibility(View.VISIBLE);
            if (answer.uId.equals(UserManager.getInstance().getUser().uId))
            {
                answerViewHolder2.supportLayout.setSelected(false);
            }
            else if (answer.isSupported)
            {
                answerViewHolder2.supportLayout.setSelected(false);//可点击
            }
            else
            {
                answerViewHolder2.supportLayout.setSelected(true);//不可点击
            }
            // A count of zero shows the text_support label instead of "0"; comment counts below
            // follow the same rule with text_discuss.
            if (answer.supportNum > 0)
            {
                answerViewHolder2.supportCount.setText(String.valueOf(answer.supportNum));
            }
            else
            {
                answerViewHolder2.supportCount.setText(context2.getResources().getString(R.string.text_support));
            }
            answerViewHolder2.supportLayout.setOnClickListener(new AnswerSupportClickListener2(this, answer, answerViewHolder2));
        }

        if (answer.totalZwNum > 0)
        {
            answerViewHolder2.commentCount.setText(String.valueOf(answer.totalZwNum));
        }
        else
        {
            answerViewHolder2.commentCount.setText(context2.getResources().getString(R.string.text_discuss));
        }
        // uType 1 gets the teacher label in a fixed green; any other type hides the label.
        if (answerItem.answer.uType == 1)
        {
            answerViewHolder2.userType.setVisibility(View.VISIBLE);
            answerViewHolder2.userType.setText(context2.getResources().getString(R.string.text_answer_usertype_teacher));
            answerViewHolder2.userType.setTextColor(Color.rgb(89, 198, 151));
        }
        else
        {
            answerViewHolder2.userType.setVisibility(View.GONE);
        }
        // The viewer's own rows show "我" in blue and other rows the author's name in gray, with
        // the medal drawable tinted to match.
        if (UserManager.getInstance().getUser().uId.equals(answer.uId))
        {
            answerViewHolder2.userName.setText("我");
            answerViewHolder2.userName.setTextColor(context2.getResources().getColor(R.color.blue));
            TalentMedals.applyDrawableAndColor(answerViewHolder2.userName, answer.starType, context2.getResources().getColor(R.color.blue));
        }
        else
        {
            answerViewHolder2.userName.setText(answer.uName + "");
            answerViewHolder2.userName.setTextColor(context2.getResources().getColor(R.color.gray_user_name));
            TalentMedals.applyDrawableAndColor(answerViewHolder2.userName, answer.starType, context2.getResources().getColor(R.color.gray_user_name));
        }
        // The viewer's own rows take the avatar from the logged-in user's profile rather than from
        // the answer.
        if (answer.uId.equals(UserManager.getInstance().getUser().uId))
        {
            ImageDisplayer.displayImage(UserManager.getInstance().getUser().upicUrl, answerViewHolder2.avatar, ImageLoaderConfig.getAvatarOptions());
        }
        else
        {
            ImageDisplayer.displayImage(answer.upicUrl, answerViewHolder2.avatar, ImageLoaderConfig.getAvatarOptions());
        }
        answerViewHolder2.avatar.setVisibility(View.VISIBLE);
        // The cast requires context2 to be an Activity; any other Context throws
        // ClassCastException here.
        AppUtils.bindUserClick(answer.uId, answer.uType, (Activity) context2, answerViewHolder2.avatar);
        Answer answer3 = answerItem.answer;
        // Only an exactly empty string hides the text block; any other value, null included, goes
        // to setFormula.
        if ("".equals(answer3.content))
        {
            answerViewHolder2.contentContainer.setVisibility(View.GONE);
        }
        else
        {
            answerViewHolder2.contentContainer.setVisibility(View.VISIBLE);
            answerViewHolder2.content.setFormula(answer3.content);
        }

        // Target width is the screen width minus padding_medium on both sides; for example a 1080
        // px screen with 16 px padding gives 1048 px.
        float screenWidth;
        // A local bitmap takes priority over imgUrl; with neither the image view is hidden.
        if (answer3.localBitmap != null)
        {
            answerViewHolder2.contentImage.setVisibility(View.VISIBLE);
            screenWidth = BaseActivity.screenWidth
                    - 2 * this.context2.getResources().getDimension(R.dimen.padding_medium);
            ImageDisplayer.fitBitmapToView(answerViewHolder2.contentImage, answer3.localBitmap, screenWidth);
        }
        else if (TextUtils.isEmpty(answer3.imgUrl))
        {
            answerViewHolder2.contentImage.setVisibility(View.GONE);
        }
        else
        {
            // small top margin above the content image
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) answerViewHolder2.contentImage.getLayoutParams();
            lp.setMargins(0, AppUtils.dpToPx(1), 0, 0);
            answerViewHolder2.contentImage.setLayoutParams(lp);

            answerViewHolder2.contentImage.setVisibility(View.VISIBLE);
            screenWidth = BaseActivity.screenWidth
                    - 2 * this.context2.getResources().getDimension(R.dimen.padding_medium);
            ImageDisplayer.displayScaled(answer3.imgUrl, ImageDisplayer.defaultMode, answerViewHolder2.contentImage, screenWidth);
        }

        // The image opens on tap only when imgUrl is set, so a row with just a local bitmap gets
        // no image click.
        if (!TextUtils.isEmpty(answer3.imgUrl))
        {
            answerViewHolder2.contentImage.setOnClickListener(new OpenImageOnClick(this, answer3.imgUrl));
        }
        else
        {
            answerViewHolder2.contentImage.setOnClickListener(null);
            answerViewHolder2.contentImage.setClickable(false);
        }
        answerViewHolder2.contentContainer.setOnLongClickListener(new AnswerLongClickListener5(this, answer3));
        AnswerItem answerItem2 = answerItem;
        // Row type sets the footer: 0 shows the sending text with no listeners, 1 shows the submit
        // time and opens listeners, 2 shows the error layout with retry on tap, 3 shows the
        // failure message with remove on tap.
        switch (answerItem2.type)
        {
            case 0:
                answerViewHolder2.errorLayout.setVisibility(View.GONE);
                String local_answer = context2.getString(R.string.text_answer_answer);
                // text_notification_sending is filled with the localized word for an answer.
                String s = context2.getString(R.string.text_notification_sending, local_answer);
                answerViewHolder2.timeText.setText(s);
                answerViewHolder2.timeText.setVisibility(View.VISIBLE);
                answerViewHolder2.commentLayout.setOnClickListener(null);
                convertView.setOnClickListener(null);
                break;
            case 1:
                answerViewHolder2.errorLayout.setVisibility(View.GONE);
                answerViewHolder2.timeText.setText(answerItem.answer.submitTimeString);
                answerViewHolder2.timeText.setVisibility(View.VISIBLE);
                // Row and comment click listeners are set for type 1 and cleared for type 0; types 2
                // and 3 leave the comment listener, so a recycled row can keep that one.
                answerViewHolder2.commentLayout.setOnClickListener(new UpvoteClickListener(this, answerItem, position));
                convertView.setOnClickListener(new DownvoteClickListener(this, answerItem, position));
                break;
            case 2:
                // AnswerRetryClickListener2 puts the row back to type 0 and resends.
                answerViewHolder2.timeText.setVisibility(View.GONE);
                answerViewHolder2.errorLayout.setVisibility(View.VISIBLE);
                convertView.setOnClickListener(new AnswerRetryClickListener2(this, answerItem));
                break;
            case 3:
                convertView.setOnClickListener(new AnswerDeleteClickListener3(this, answerItem));
                // tag holds the message built by AnswerStatusListener.onFail.
                answerViewHolder2.timeText.setText(answerItem.tag);
                answerViewHolder2.timeText.setVisibility(View.VISIBLE);
                answerViewHolder2.errorLayout.setVisibility(View.GONE);
                break;
        }
        // The adopted badge shows only on adopted rows; its text is HTML from text_answer_adopted.
        final boolean hasAdpot = answerItem.answer.hasAdpot();
        answerViewHolder2.goodAndAdoptLayout.setVisibility(View.VISIBLE);
        if (hasAdpot)
        {
            answerViewHolder2.goodAndAdoptLayout.setBackgroundDrawable(context2.getResources().getDrawable(R.drawable.image_answer_adopt));
            answerViewHolder2.goodAndAdoptText.setText(Html.fromHtml(context2.getString(R.string.text_answer_adopted)));
        }
        else
        {
            answerViewHolder2.goodAndAdoptLayout.setVisibility(View.GONE);
        }
        Answer answer4 = answerItem.answer;
        // Because canAdopt turns false once any row is adopted, the adopt button disappears from
        // every row after one adoption.
        if (!canAdopt)
        {
            answerViewHolder2.adoptLayout.setVisibility(View.GONE);
        }
        else
        {
            answerViewHolder2.adoptLayout.setVisibility(View.VISIBLE);
            AdoptAnswerCallback adoptAnswerCallback = new AdoptAnswerCallback(this, answer4);
            FileCache.bindAuthorClick(answerViewHolder2.adoptLayout, answer4, adoptAnswerCallback);
        }
        Answer answer5 = answerItem.answer;
        // Long press on another user's answer opens the report dialog; on the viewer's own answer
        // it opens the delete menu.
        if (!answer5.isMyAnswer())
        {
            convertView.setOnLongClickListener(new AnswerLongClickListener4(this, answer5, convertView));
        }
        else
        {
            convertView.setOnLongClickListener(new OwnAnswerLongClickListener2(this, answer5, convertView));
        }
        Answer answer6 = answerItem.answer;
        boolean isShowAnswerAudio;
        // Audio is shown only to the answer's author or to the question's asker; this reads
        // question.uId, so question must not be null.
        if (UserManager.getInstance().getUser().uId.equals(answer6.uId)
                || UserManager.getInstance().getUser().uId.equals(this.question.uId))
        {
            isShowAnswerAudio = true;
        }
        else
        {
            isShowAnswerAudio = false;
        }

        if (isShowAnswerAudio)
        {
            answerViewHolder2.noPlayHint.setVisibility(View.GONE);
            // A server voice URL wins over the local recording; for a local recording the length
            // is set only when voice metadata exists.
            if (answer6.voice != null && answer6.voice.voiceUrl != null)
            {
                answerViewHolder2.audioPlay.setVisibility(View.VISIBLE);
                answerViewHolder2.audioPlay.setPlaySource(answer6.voice.voiceUrl);
                answerViewHolder2.audioPlay.setPlayLength(answer6.voice.voiceSeconds);
                answerViewHolder2.audioPlay.setPlayManager(audioPlayManager.getOrCreatePlayer(answer6.voice.voiceUrl));
            }
            else if (answer6.localAudioUrl != null)
            {
                answerViewHolder2.audioPlay.setVisibility(View.VISIBLE);
                answerViewHolder2.audioPlay.setPlaySource(answer6.localAudioUrl);
                if (answer6.voice != null)
                {
                    answerViewHolder2.audioPlay.setPlayLength(answer6.voice.voiceSeconds);
                }
                answerViewHolder2.audioPlay.setPlayManager(audioPlayManager.getOrCreatePlayer(answer6.localAudioUrl));
            }
            else
            {
                answerViewHolder2.audioPlay.setVisibility(View.GONE);
            }
        }
        else
        {
            answerViewHolder2.audioPlay.setVisibility(View.GONE);
        }
        // The support background depends on whether the adopt button is visible, so this must
        // follow the adopt visibility step: left-bottom shape when adopt is hidden, middle-bottom
        // otherwise.
        if (answerViewHolder2.adoptLayout.getVisibility() == View.GONE)
        {
            answerViewHolder2.supportLayout.setBackgroundDrawable(context2.getResources().getDrawable(R.drawable.selector_item_answer_left_bottom_background));
        }
        else
        {
            answerViewHolder2.supportLayout.setBackgroundDrawable(context2.getResources().getDrawable(R.drawable.selector_item_answer_middle_bottom_background));
        }
        answerViewHolder2.bottomLayout.setVisibility(View.GONE);
        convertView.setEnabled(false);
        convertView.setClickable(false);
        return convertView;
    }

    /**
     * Redrawing also recomputes canAdopt for the new ownership.
     */
    @Override
    public final void markAsMyQuestion(boolean isMine)
    {
        this.isMyQuestion = isMine;
        this.notifyDataSetChanged();
    }

    /**
     * The new row goes to the top in type 0, the sending state; later status notices find it by
     * its content text.
     */
    @Override
    public final void insertAnswer(Answer answer, int index)
    {
        if (items == null)
        {
            items = new ArrayList<>();
        }
        AnswerItem item = new AnswerItem(answer);
        item.type = 0;
        items.add(0, item);
        notifyDataSetChanged();
    }

    /**
     * Without network only a toast is shown. Otherwise an analytics event is logged and
     * CommentChatActivity starts with the ownership, adopt flag, ids, back-button text and row
     * position.
     */
    final void openCommentChat(Answer answer, boolean flag, int position)
    {
        if (!ObnotixApi.isNetworkAvailable())
        {
            Toast.makeText(context2, context2.getResources().getString(R.string.text_network_error), Toast.LENGTH_SHORT).show();
        }
        else
        {
            Analytics.onEvent(context2, "1307", "");
            Intent intent = new Intent(context2, CommentChatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_IS_MY_QUESTION", isMyQuestion);
            bundle.putBoolean("CAN_ADOPT", canAdopt);
            bundle.putInt("KEY_ANSWER_ID", answer.aId);
            bundle.putString("KEY_QUESTION_ID", answer.qId);
            if (isMyQuestion)
            {
                bundle.putString("KEY_TITLE_BUTTON_BACK_TEXT", context2.getString(R.string.text_answer_title_self));
            }
            else
            {
                bundle.putString("KEY_TITLE_BUTTON_BACK_TEXT", context2.getString(R.string.text_answer_title_back));
            }
            bundle.putInt("answer_position", position);
            bundle.putBoolean("KEY_FORM_ANSWER_ACTIVITY", true);
            intent.putExtras(bundle);
            // NEW_TASK lets a non-Activity context start the screen; the open transition is
            // applied only when context2 is an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context2.startActivity(intent);
            if (context2 instanceof Activity)
            {
                AppUtils.applyOpenTransition((Activity) context2);
            }
        }
    }

    /**
     * Adds at most the first five answers and skips the pinned one; for example eight answers with
     * the pinned answer among the first five give four new rows. A null list adds nothing and does
     * not redraw.
     */
    @Override
    public final void appendAnswers(List<Answer> answerList)
    {
        if (answerList != null)
        {
            int visibleCount = answerList.size() > 5 ? 5 : answerList.size();
            for (int i = 0; i < visibleCount; ++i)
            {
                if (pinnedAnswer == null || !answerList.get(i).isSameAnswer(pinnedAnswer))
                {
                    items.add(new AnswerItem(answerList.get(i)));
                }
            }
            this.notifyDataSetChanged();
        }
        else
        {
            return;
        }
    }

    /**
     * The pinned answer is added ahead of the others unless isRemove is set; with isRemove,
     * pinnedAnswer keeps its previous value for the skip check.
     */
    @Override
    public final void setAnswers(List<Answer> topAnswers, List<Answer> answers, boolean isRemove)
    {
        boolean hasTop = topAnswers != null && topAnswers.size() > 0;
        if (!isRemove && topAnswers != null && hasTop)
        {
            this.pinnedAnswer = topAnswers.get(0);
            items.add(new AnswerItem(pinnedAnswer));
        }
        // hasMore matches the five-row cap in appendAnswers: six answers give hasMore true and
        // five rows shown.
        if (answers != null && answers.size() > 5)
        {
            this.hasMore = true;
        }
        else
        {
            this.hasMore = false;
        }
        appendAnswers(answers);
    }

    /**
     * Copies row references into savedItems and empties items without redrawing, so the list view
     * keeps the old rows until the next refresh.
     */
    @Override
    public final void saveAndClearItems(boolean isForFold)
    {
        if (savedItems == null)
        {
            savedItems = new ArrayList<>();
        }
        else
        {
            savedItems.clear();
        }
        for (AnswerItem eachItem : items)
        {
            savedItems.add(eachItem);
        }
        items.clear();
    }

    @Override
    public final void unregisterListeners()
    {
        FileCache.removeAnswerListener(adoptCallback);
        FileCache.removeDataListener(statusCallback);
        Notifier.getInstance();
        Notifier.removeObserver(null);
    }

    /**
     * canAdopt is recomputed before the redraw so getView sees the current value, and the updater
     * hears of the rows before the views rebuild.
     */
    @Override
    public final void notifyDataSetChanged()
    {
        this.updateAdoptFlag();
        if (this.listener != null)
        {
            this.listener.onAnswersChanged(items);
        }
        super.notifyDataSetChanged();
    }

    /**
     * Returns at the first adopted row; with none found canAdopt stays true for the viewer's own
     * question.
     */
    private void updateAdoptFlag()
    {
        if (isMyQuestion)
        {
            this.canAdopt = true;
            Iterator<AnswerItem> iterator = this.items.iterator();
            while (true)
            {
                if (!iterator.hasNext()) return;

                AnswerItem answerItem = iterator.next();
                if (answerItem.answer.hasAdpot())
                {
                    canAdopt = false;
                    return;
                }
            }
        }
        else
        {
            this.canAdopt = false;
        }
    }

    @Override
    public final void resetDisplay()
    {
        // Dispatches the same tick value that AnswerActionCallback sends before a delete.
        ListenerRegistry.dispatchTick(0);
    }
}
