/*
 * Renders the question header above an answer list. The question comes from the shared
 * QuestionDataManager singleton: author name and avatar, reward badge, formula content, grade and
 * course label, and an optional picture. Up to four follow-up entries (QuestionEx) are drawn below
 * it, each with a status depending on its state. The constructor inflates the layout, fills an
 * AnswerItemHolder with the views, and registers a listener with FileCache, which stays registered
 * until unregisterListener is called. The add button and its divider are shown only when the data
 * manager reports the viewer as owner. bindQuestion must run after the data manager holds a
 * question, or it draws nothing.
 */
package com.jalsania.obnotix.answer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.input.InputView;
import com.jalsania.obnotix.network.entity.Config;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.network.entity.QuestionEx;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerActionListener;
import unnamed.AnswerDeleteListener;
import unnamed.AnswerFormulaHolder;
import unnamed.AnswerHeaderImageClickListener;
import unnamed.AnswerHeaderRetryListener;
import unnamed.AnswerImageClickListener;
import unnamed.AnswerImageLoadListener;
import unnamed.AnswerItemHolder;
import unnamed.AnswerLongClickListener;
import unnamed.AnswerResendListener;
import unnamed.AnswerStateListener;
import unnamed.AnswerSubmitListener;
import unnamed.AppUtils;
import unnamed.ConfigManager;
import unnamed.DrawableCallback;
import unnamed.FileCache;
import unnamed.GradeManager;
import unnamed.HeaderImageLoadListener;
import unnamed.ImageDisplayer;
import unnamed.ImageLoader;
import unnamed.ImageLoaderConfig;
import unnamed.QuestionDataManager;
import unnamed.QuestionLongClickListener;
import unnamed.UserManager;

public class AnswerHeaderView extends FrameLayout {
    /**
     * Registered with FileCache in the constructor; unregisterListener removes it again.
     */
    private AnswerActionListener listener;
    /**
     * Set only by the constructor that takes a DrawableCallback; the other constructors leave it
     * null.
     */
    private DrawableCallback callback;
    private TextView addButton;
    private ImageView lineView;
    private TextView answerNumView;
    private boolean hasAddPermission;

    private InputView inputView;

    public final InputView getInputView() {
        return inputView;
    }

    public void setInputView(InputView inputView) {
        this.inputView = inputView;
    }

    /**
     * A local copy of the follow-up entries. setQuestionExs replaces its contents, and
     * addQuestionEx appends entries not already present.
     */
    private List<QuestionEx> questionExs;
    private AnswerItemHolder holder;

    public static AnswerItemHolder getHolder(AnswerHeaderView view) {
        return view.holder;
    }

    public static List<QuestionEx> getQuestionExs(AnswerHeaderView view) {
        return view.questionExs;
    }

    public static DrawableCallback getCallback(AnswerHeaderView view) {
        return view.callback;
    }

    public AnswerHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerHeaderView(Context context) {
        this(context, null, 0);
    }

    /**
     * The callback is assigned after the delegated constructor finishes, so it is still null while
     * that constructor runs.
     */
    public AnswerHeaderView(Context context, DrawableCallback callback) {
        this(context, null, 0);
        this.callback = callback;
    }

    /**
     * Inflates into this frame (attachToRoot true), so findViewById on this view reaches the
     * inflated children.
     */
    public AnswerHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hasAddPermission = false;
        new Handler();
        LayoutInflater.from(getContext()).inflate(
                R.layout.item_question_with_ex, this, true);
        questionExs = new ArrayList<QuestionEx>();
        addButton = (TextView) findViewById(R.id.my_question_add_button);
        lineView = (ImageView) findViewById(R.id.my_question_line);
        answerNumView = (TextView) findViewById(R.id.textView_answer_answer_num);
        addButton.setOnClickListener(new AnswerSubmitListener(this));
        holder = new AnswerItemHolder();
        findViewById(R.id.textView_answer_type_alert);
        holder.titleView = (TextView) findViewById(R.id.textView_item_question_user_name);
        holder.nameView = (TextView) findViewById(R.id.textView_item_question_publish_date);
        holder.contentLayout = (LinearLayout) findViewById(R.id.linearlayout_formulaview_container);
        holder.contentFormula = (FormulaView) findViewById(R.id.textView_item_question_content);
        holder.avatarView = (ImageView) findViewById(R.id.imageView_item_question_user_avatar);
        holder.pictureView = (ImageView) findViewById(R.id.imageView_item_question_content);
        findViewById(R.id.frameLayout_item_answer_question_main);
        holder.pictureLayout = (LinearLayout) findViewById(R.id.linearLayout_item_questionadded);
        // The follow-up container starts hidden; refreshQuestionExs decides its visibility once
        // entries are known.
        holder.pictureLayout.setVisibility(View.GONE);
        holder.dateView = (TextView) findViewById(R.id.textView_item_question_subject);
        holder.countView = (TextView) findViewById(R.id.textView_at_list);
        holder.statusView = (TextView) findViewById(R.id.textView_item_question_wendou_num);
        holder.actionView = (TextView) findViewById(R.id.textView_item_question_race_answer);
        listener = new AnswerStateListener(this);
        FileCache.addDataListener(listener);
        updateAddButton();
    }

    private void updateAddButton() {
        // 追问
        if (QuestionDataManager.getInstance().isOwner()) {
            addButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        // Every call installs a new retry listener on the add button, replacing the submit
        // listener set in the constructor.
        addButton.setOnClickListener(new AnswerHeaderRetryListener(this));
    }

    public void setAnswerNum(String num) {
        answerNumView.setText(num);
    }

    /**
     * Copies element by element, so later changes to the caller's list do not change this one. The
     * entry objects themselves are shared, and a null source throws.
     */
    public void setQuestionExs(List<QuestionEx> source) {
        questionExs.clear();
        for (QuestionEx ex : source) {
            questionExs.add(ex);
        }
    }

    /**
     * The author avatar uses the logged-in user's picture URL when the question's uId matches that
     * user. For other authors it uses the question's own avatar URL.
     */
    public final void bindQuestion(boolean showImage) {
        Question in = QuestionDataManager.getInstance().question;
        if (in != null) {
            List<QuestionEx> source = QuestionDataManager.getInstance().getQuestionExs();
            if (in != null) {
                holder.titleView.setText(in.getUName());
                if (in.uId.equals(UserManager.getInstance().getUser().uId)) {
                    ImageDisplayer.displayImage(UserManager.getInstance().getUser().upicUrl, holder.avatarView,
                            ImageLoaderConfig.getAvatarOptions());
                } else {
                    ImageDisplayer.displayImage(in.getUpicUrl(),
                            holder.avatarView, ImageLoaderConfig.getAvatarOptions());
                }
                AppUtils.showAtUsers(getContext(), in.qiuZhuUserMms,
                        holder.countView);
                AppUtils.bindUserClick(in.uId, (Activity) getContext(),
                        holder.avatarView, true);
                // The badge icon is picked by comparing the reward with two configured limits. For
                // instance, with limits 10 and 50, a reward of 8 gets the small icon, 30 the many
                // icon, and 80 the third icon. A reward of 0 or less hides the badge.
                int wendou = in.getShownWendouNum();
                if (wendou > 0) {
                    holder.statusView.setVisibility(View.VISIBLE);
                    Config config = ConfigManager.getInstance().getConfig();
                    holder.statusView.setText(wendou + "");
                    if (wendou <= config.rewardWendousStyle.firstLevelMaxRewardNums) {
                        holder.statusView
                                .setCompoundDrawablesWithIntrinsicBounds(null,
                                        null, getContext().getResources()
                                                .getDrawable(R.drawable.small_wendou),
                                        null);
                    } else if (wendou > config.rewardWendousStyle.firstLevelMaxRewardNums && wendou <= config.rewardWendousStyle.secondLevelMaxRewardNums) {
                        holder.statusView
                                .setCompoundDrawablesWithIntrinsicBounds(null,
                                        null, getContext().getResources()
                                                .getDrawable(R.drawable.many_wendou),
                                        null);
                    } else {
                        holder.statusView
                                .setCompoundDrawablesWithIntrinsicBounds(null,
                                        null, getContext().getResources()
                                                .getDrawable(R.drawable.yi_dai_wendou),
                                        null);
                    }


                } else {
                    holder.statusView.setVisibility(View.GONE);
                }

                holder.actionView.setVisibility(View.GONE);
            }

            if (in != null) {
                String content = in.content;
                // Empty content hides the formula and adds no long-click listener to the content
                // area.
                if (TextUtils.isEmpty(content)) {
                    holder.contentFormula.setVisibility(View.GONE);
                } else {
                    holder.contentFormula.setVisibility(View.VISIBLE);
                    holder.contentFormula.setFormula(content);
                    holder.contentLayout
                            .setOnLongClickListener(new QuestionLongClickListener(
                                    this));
                }
                String timeString = in.submitTimeString;
                holder.nameView.setText(timeString);
                int grade = in.grade;
                int course = in.course;
                // The label is looked up from the numeric grade and course of the question.
                holder.dateView.setText(GradeManager.getInstance()
                        .getGradeCourseName(grade, course));
            }

            if (in != null) {
                String imgUrl = in.imgUrl;
                if (!TextUtils.isEmpty(imgUrl)) {
                    holder.pictureView.setVisibility(View.VISIBLE);
                    // The target width is the screen width minus the left/right padding twice; for
                    // example, 1080 px with 16 px padding gives 1048 px.
                    float width = BaseActivity.screenWidth - getResources().getDimension(R.dimen.padding_item_answer_question_leftright) * 2;
                    // showImage true requests mode 0; false requests ImageDisplayer.defaultMode.
                    if (showImage) {
                        loadImage(imgUrl, 0, holder.pictureView, width, showImage);
                    } else {
                        loadImage(imgUrl, ImageDisplayer.defaultMode, holder.pictureView, width, showImage);
                    }
                    holder.pictureView.setOnClickListener(new AnswerHeaderImageClickListener(this, imgUrl));
                } else {
                    holder.pictureView.setVisibility(View.GONE);
                }
            }

            // The follow-ups are copied before they are redrawn, because refreshQuestionExs reads
            // questionExs.
            setQuestionExs(source);
            refreshQuestionExs();
            updateAddButton();

        }

    }

    /**
     * With flag false, a default shape is shown first and the load listener also gets the flag and
     * the original URL. With flag true, the current image stays and the header load listener is
     * used. Both listeners receive the target view and width.
     */
    public final void loadImage(String url, int mode, ImageView imageView, float screenWidth, boolean flag) {
        if (!flag) {
            imageView.setImageResource(R.drawable.shape_image_default);
        }
        String requestUrl = ImageDisplayer.buildUrl(url, mode);
        if (flag) {
            ImageLoader.getInstance().loadImage(requestUrl, new HeaderImageLoadListener(this, imageView, screenWidth));
        } else {
            ImageLoader.getInstance().loadImage(requestUrl, new AnswerImageLoadListener(this, imageView, screenWidth, flag, url));
        }
    }


    public final void cancelImageLoad() {
        ImageLoader.getInstance().cancelDisplayTask(holder.pictureView);
    }

    /**
     * Counts every stored entry, which can be more than the four that refreshQuestionExs draws.
     */
    public final int getExCount() {
        return questionExs.size();
    }

    /**
     * The entry is added to the list only if an equal one is absent, but a new row is always
     * inflated and appended to the container.
     */
    public final void addQuestionEx(QuestionEx v) {
        holder.pictureLayout.setVisibility(View.VISIBLE);
        questionExs.size();
        if (!questionExs.contains(v)) {
            questionExs.add(v);
        }
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.item_answer_question_added, null);
        holder.pictureLayout.addView(view);
        AnswerFormulaHolder fHolder = new AnswerFormulaHolder();
        fHolder.root = (LinearLayout) view.findViewById(R.id.linearlayout_ex_formula_container);
        fHolder.formulaView = (FormulaView) view
                .findViewById(R.id.textView_item_answer_question_added);
        fHolder.imageView = (ImageView) view
                .findViewById(R.id.imageView_item_answer_question_added);
        fHolder.layout = (LinearLayout) view
                .findViewById(R.id.linearLayout_send_error);
        fHolder.textView = (TextView) view.findViewById(R.id.textView_sending);
        fHolder.formulaView.setFormula(v.content);
        // Empty content makes the formula INVISIBLE rather than GONE, so the row keeps its space.
        if (TextUtils.isEmpty(v.content)) {
            fHolder.formulaView.setVisibility(View.INVISIBLE);
        } else {
            fHolder.formulaView.setVisibility(View.VISIBLE);
            fHolder.root.setOnLongClickListener(new AnswerLongClickListener(this));
        }
        // A local bitmap takes precedence over the image URL. With neither, the image view is
        // removed from layout.
        if (v.localBitmap != null) {
            fHolder.imageView.setVisibility(View.VISIBLE);
            fHolder.imageView.setImageBitmap(v.localBitmap);
        } else if (!TextUtils.isEmpty(v.imgUrl)) {
            fHolder.imageView.setVisibility(View.VISIBLE);
            ImageDisplayer.displayImageDefault(v.imgUrl, fHolder.imageView);
        } else {
            fHolder.imageView.setVisibility(View.GONE);
        }

        // Without a URL, the click listener is cleared but the view stays clickable, so taps on it
        // still stop there.
        if (!TextUtils.isEmpty(v.imgUrl)) {
            final String url = v.imgUrl;
            fHolder.imageView.setOnClickListener(new AnswerImageClickListener(this, url));
        } else {
            fHolder.imageView.setOnClickListener(null);
            fHolder.imageView.setClickable(true);
        }

        // State 0 shows the sending text, and state 1 hides it; neither state makes the row
        // clickable. State 2 shows the error layout, and a tap triggers the resend listener. State
        // 3 shows the entry's network error message, and a tap triggers the delete listener. Any
        // other state changes none of these views.
        switch (v.state) {
            case 0:
                fHolder.textView.setText(R.string.text_sending);
                fHolder.textView.setVisibility(View.VISIBLE);
                fHolder.layout.setVisibility(View.GONE);
                view.setClickable(false);
                break;
            case 1:
                fHolder.textView.setText(R.string.text_sending);
                fHolder.textView.setVisibility(View.GONE);
                fHolder.layout.setVisibility(View.GONE);
                view.setClickable(false);
                break;
            case 2:
                view.setOnClickListener(new AnswerResendListener(this, v));
                fHolder.layout.setVisibility(View.VISIBLE);
                fHolder.textView.setVisibility(View.GONE);
                break;
            case 3:
                view.setOnClickListener(new AnswerDeleteListener(this, v));
                fHolder.textView.setText(v.noneNetworkErrorMsg);
                fHolder.textView.setVisibility(View.VISIBLE);
                fHolder.layout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Clears the container and redraws at most four entries; six stored entries draw the first
     * four. An empty list hides the container.
     */
    public final void refreshQuestionExs() {
        int size = Math.min(questionExs.size(), 4);
        holder.pictureLayout.setVisibility(View.VISIBLE);
        holder.pictureLayout.removeAllViews();
        if(size > 0) {
            for (int i = 0; i < size; i++) {
                addQuestionEx(questionExs.get(i));
            }
        } else {
            holder.pictureLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Must be called by the owner of this view to undo the FileCache registration made in the
     * constructor.
     */
    public final void unregisterListener() {
        FileCache.removeDataListener(listener);
    }

}
