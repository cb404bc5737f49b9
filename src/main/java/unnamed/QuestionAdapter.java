/*
 * List adapter that shows questions as rows, reusing an inflated row and its
 * QuestionItemViewHolder where possible. getView fills in the author, text, image, subject, answer
 * count and @-users, then picks a status label. VIP questions show the teacher tag and hide the
 * answer prompt, adopted questions show the adopted tag, and the rest may show a reward amount
 * with an icon chosen from config thresholds. Tapping the content image opens an image viewer,
 * tapping the answer prompt goes to the navigator, and tapping the race label opens an explanatory
 * dialog handled in onClick.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Config;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import java.util.List;

public final class QuestionAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Shared fallback bitmap, decoded once when the class loads. It is shown in place of a content
     * image that is not to be downloaded now.
     */
    private static Bitmap defaultBitmap = BitmapFactory.decodeResource(Core.getInstance().getResources(),
            R.drawable.image_item_question_default);
    private LayoutInflater inflater = null;
    Context context;
    /**
     * Placeholder shown in the content image while the real image loads.
     */
    private Drawable defaultDrawable;
    /**
     * Receives navigation requests from LetMeAnswerClickListener.
     */
    QuestionNavigator listener;
    /**
     * The list is stored as given, so whoever changes it must then call notifyDataSetChanged.
     */
    private List<Question> questions;

    @Override
    public final Object getItem(int index) {
        return this.questions.get(index);
    }

    public QuestionAdapter(Context context, List<Question> questions, QuestionNavigator listener) {
        this.context = context;
        this.questions = questions;
        this.inflater = LayoutInflater.from(context);
        this.defaultDrawable = context.getResources().getDrawable(R.drawable.image_item_question_default);
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        return this.questions.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list changes.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        QuestionItemViewHolder holder;
        // A recycled view without a tag has no holder, so it is treated like a missing view and a
        // new row is inflated.
        if (convertView == null || convertView.getTag() == null) {
            v = this.inflater.inflate(R.layout.item_question, null);
            holder = new QuestionItemViewHolder();
            holder.userFrame = (FrameLayout) v.findViewById(R.id.frameLayout_item_question_user);
            holder.userLayout = (RelativeLayout) v.findViewById(R.id.relativeLayout_item_question_user);
            holder.avatar = (ImageView) v.findViewById(R.id.imageView_item_question_user_avatar);
            holder.userName = (TextView) v.findViewById(R.id.textView_item_question_user_name);
            holder.content = (FormulaView) v.findViewById(R.id.textView_item_question_content);
            holder.contentImage = (ImageView) v.findViewById(R.id.imageView_item_question_content);
            holder.publishDate = (TextView) v.findViewById(R.id.textView_item_question_publish_date);
            holder.subject = (TextView) v.findViewById(R.id.textView_item_question_subject);
            holder.answerNum = (TextView) v.findViewById(R.id.textView_item_question_answer_num);
            holder.contentFrame = (FrameLayout) v.findViewById(R.id.frameLayout_item_question_content);
            holder.wendouNum = (TextView) v.findViewById(R.id.textView_item_question_wendou_num);
            holder.raceAnswer = (TextView) v.findViewById(R.id.textView_item_question_race_answer);
            holder.atList = (TextView) v.findViewById(R.id.textView_at_list);
            holder.adoptedAnswer = (TextView) v.findViewById(R.id.textView_item_question_adopted_answer);
            holder.teacher = (TextView) v.findViewById(R.id.textView_item_question_teacher);
            holder.letMeAnswer = (TextView) v.findViewById(R.id.mLetMeAnswerTextView);
            holder.letMeAnswerLine = (TextView) v.findViewById(R.id.mLetMeAnswerLine);
            v.setTag(holder);
        } else {
            holder = (QuestionItemViewHolder) convertView.getTag();
            v = convertView;
        }
        Question question = this.questions.get(position);
        holder.userName.setText(question.getUName());
        TalentMedals.applyDrawableAndColor(holder.userName, question.starType, this.context.getResources()
                .getColor(R.color.gray_user_name));
        holder.publishDate.setText(question.submitTimeString);
        holder.subject.setText(GradeManager.getInstance().getGradeCourseName(question.grade, question.course));
        // The author block appears only when photos may be loaded. For the current user's own
        // questions, the avatar URL comes from the local user profile instead of the question.
        if (ApplicationStatusManager.getInstance().shouldLoadPhotos()) {
            holder.userFrame.setVisibility(View.VISIBLE);
            if (question.uId.equals(UserManager.getInstance().getUser().uId)) {
                ImageDisplayer.displayImage(UserManager.getInstance().getUser().upicUrl, holder.avatar, ImageLoaderConfig.getAvatarOptions());
            } else {
                ImageDisplayer.displayImage(question.getUpicUrl(), holder.avatar, ImageLoaderConfig.getAvatarOptions());
            }
            // This cast means the adapter must be built with an Activity context.
            AppUtils.bindUserClick(question.uId, (Activity) this.context, holder.userLayout, true);
        } else {
            holder.userFrame.setVisibility(View.GONE);
        }
        // Null or empty text hides the formula view entirely.
        if (question.content == null || "".equals(question.content)) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setFormula(question.content);
        }
        if (TextUtils.isEmpty(question.imgUrl)) {
            holder.contentFrame.setVisibility(View.GONE);
        } else {
            holder.contentFrame.setVisibility(View.VISIBLE);
            // The placeholder is set first so a recycled row does not keep showing the previous
            // question's image.
            holder.contentImage.setImageDrawable(this.defaultDrawable);
            ImageView imageView = holder.contentImage;
            String path = question.imgUrl;
            // The image loads if photos are allowed or the file is already cached. Otherwise any
            // pending load on this recycled ImageView is cancelled, so a late result cannot
            // replace the default bitmap.
            if (ApplicationStatusManager.getInstance().shouldLoadPhotos() || ImageDisplayer.isFileCached(path)) {
                ImageDisplayer.loadResolvedView(path, imageView, 1);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(imageView);
                imageView.setImageBitmap(defaultBitmap);
            }
            holder.contentImage.setOnClickListener(new QuestionImageClickListener3(this, question.imgUrl));
        }
        // With answerNum 3, the text becomes "3回答".
        holder.answerNum.setText(new StringBuilder(String.valueOf(String.valueOf(question.answerNum))).append("回答").toString());
        AppUtils.showAtUsers(this.context, question.atUser, holder.atList);
        // Every status view is reset before the branches below, because a recycled row may still
        // show a previous question's state.
        holder.wendouNum.setVisibility(View.GONE);
        holder.adoptedAnswer.setVisibility(View.GONE);
        holder.raceAnswer.setVisibility(View.GONE);
        holder.teacher.setVisibility(View.GONE);
        holder.letMeAnswer.setVisibility(View.VISIBLE);
        holder.letMeAnswerLine.setVisibility(View.VISIBLE);
        // The branches are exclusive: VIP takes priority over adopted, and only questions that are
        // neither can show a reward.
        if (question.isVipQuestion()) {
            holder.teacher.setVisibility(View.VISIBLE);
            holder.letMeAnswer.setVisibility(View.GONE);
            holder.letMeAnswerLine.setVisibility(View.GONE);
        } else if (question.isAdopted()) {
            holder.adoptedAnswer.setVisibility(View.VISIBLE);
        } else {
            question.isRace();
            int wendouNum = question.getShownWendouNum();
            // A reward of zero or less shows nothing.
            if (wendouNum > 0) {
                holder.wendouNum.setVisibility(View.VISIBLE);
                Config config = ConfigManager.getInstance().getConfig();
                holder.wendouNum.setText(new StringBuilder(String.valueOf(wendouNum)).toString());
                // With first = firstLevelMaxRewardNums and second = secondLevelMaxRewardNums,
                // rewards up to first use small_wendou, rewards above second use yi_dai_wendou,
                // and rewards in between use many_wendou. For first 10 and second 50, a reward of
                // 30 gets many_wendou and 60 gets yi_dai_wendou.
                if (wendouNum <= config.rewardWendousStyle.firstLevelMaxRewardNums) {
                    holder.wendouNum.setCompoundDrawablesWithIntrinsicBounds(null, null, this.context.getResources()
                            .getDrawable(R.drawable.small_wendou), null);
                } else if (wendouNum <= config.rewardWendousStyle.firstLevelMaxRewardNums || wendouNum > config.rewardWendousStyle.secondLevelMaxRewardNums) {
                    holder.wendouNum.setCompoundDrawablesWithIntrinsicBounds(null, null, this.context
                            .getResources().getDrawable(R.drawable.yi_dai_wendou), null);
                } else {
                    holder.wendouNum.setCompoundDrawablesWithIntrinsicBounds(null, null, this.context
                            .getResources().getDrawable(R.drawable.many_wendou), null);
                }
            }
        }
        // A new listener on each bind ties the tap to this row's current question rather than the
        // one it showed before recycling.
        holder.letMeAnswer.setOnClickListener(new LetMeAnswerClickListener(this, question));
        ((TextView) v.findViewById(R.id.textView_item_question_race_answer)).setOnClickListener(this);

        return v;
    }

    @Override
    public final  void onClick(View v) {
        // Only the race label is handled here. It logs an analytics event and shows a titled
        // dialog with the race explanation, with the title tinted in the highlight color.
        switch (v.getId()) {
            case R.id.textView_item_question_race_answer:
                Analytics.onEvent(this.context, "1219", "");
                String text20 = this.context.getResources().getString(R.string.qiangda_info);
                TitleConfirmDialog dialog = new TitleConfirmDialog(this.context, "抢答", text20, null, 20);
                dialog.titleView.setTextColor(this.context.getResources().getColor(R.color.textcolor_qiangda_youjie));
                dialog.dialog.show();
                break;

        }
    }
}
