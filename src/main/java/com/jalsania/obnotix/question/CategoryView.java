/*
 * A header bar that shows the chosen grade, or grade and course, and opens a drop-down to change
 * it. The view owns a CategoryPopupHolder anchored on the grade button and pushes its settings
 * into it: the last position, the name list and the grade-only flag. showGradePopup fills the
 * holder's popup with either a plain grade list or a CoursePopup. Helper classes use the static
 * accessors to set grade and course, refresh the label and reach the arrow and listener, and
 * updateGradeText turns the stored indices into the visible label.
 */
package com.jalsania.obnotix.question;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import unnamed.CategoryDismissListener;
import unnamed.CategoryDismissRunnable;
import unnamed.CategoryItemClickListener2;
import unnamed.CategoryListener;
import unnamed.CategoryPopupHolder;
import unnamed.CategoryViewController2;
import unnamed.CoursePopup;
import unnamed.GradeManager;
import unnamed.NoOpCategoryListener;

/**
 * 课目标签选择（题目引导栏）
 */
public class CategoryView extends RelativeLayout implements View.OnClickListener
{
    /**
     * This is a zero-based grade index, or -1 when no grade is chosen. Together with course it
     * decides which label updateGradeText shows.
     */
    private int grade;
    private int course;
    private Button gradeButton;
    private Context context;
    private ImageView arrowsImage;
    private TextView gradeText;
    private TextView gradeDescribeText;

    /**
     * It starts as a NoOpCategoryListener so that showGradePopup, which calls it without a null
     * check, also works before setCategoryViewListener is called.
     */
    private CategoryListener listener;
    private CategoryViewController2 stateListener;
    private CategoryPopupHolder popupController;
    private String[] gradeNames;
    private boolean gradeOnly;

    public static Context getViewContext(CategoryView categoryView)
    {
        return categoryView.context;
    }

    public static ImageView getArrowsImage(CategoryView categoryView)
    {
        return categoryView.arrowsImage;
    }

    public static void setGrade(CategoryView categoryView, int grade)
    {
        categoryView.grade = grade;
    }

    public static void setCourse(CategoryView categoryView, int course)
    {
        categoryView.course = course;
    }

    public static CategoryListener getListener(CategoryView categoryView)
    {
        return categoryView.listener;
    }

    public CategoryView(Context context)
    {
        super(context);
        initView(context);
    }

    public CategoryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public CategoryView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context)
    {
        this.context = context;
        this.gradeNames = null;
        this.listener = null;
        this.gradeOnly = false;
        LayoutInflater.from(this.context).inflate(R.layout.view_category, this, true);
        gradeText = (TextView) findViewById(R.id.textView_category_grade);
        gradeDescribeText = (TextView) findViewById(R.id.textView_category_grade_describe);
        arrowsImage = (ImageView) findViewById(R.id.imageView_category_grade_arrows);
        gradeButton = (Button) findViewById(R.id.button_category_grade);
        gradeButton.setOnClickListener(this);

        listener = new NoOpCategoryListener(this);
        // The margin of 10 sets the popup width in showGradePopup and also the popup's horizontal
        // offset.
        popupController = new CategoryPopupHolder(this.context, gradeButton, 10);
        stateListener = new CategoryViewController2(this);
        // The holder reports popup events to this state listener, so the holder's reference must
        // always point at the current state listener.
        popupController.listener = stateListener;
    }

    /**
     * 课目标签事件监控
     */
    public void setCategoryViewListener(CategoryListener listener)
    {
        this.listener = listener;
        // stateListener is rebuilt here, replacing the one made in initView.
        stateListener = new CategoryViewController2(this);
        popupController.listener = stateListener;
    }

    /**
     * 获得之前选择位置
     */
    public void setLastPostion(int pos)
    {
        // This value is read only when the CoursePopup is first created in showGradePopup. A
        // position set after the first opening does not reach that popup.
        popupController.state = pos;
    }

    public void setGradeNames(String[] gradeNames)
    {
        this.gradeNames = gradeNames;
        popupController.names = this.gradeNames;
    }

    public void setIsGetGradeOnly(boolean gradeOnly)
    {
        this.gradeOnly = gradeOnly;
        // ready decides what the popup holds: true gives a plain list of grade names, and false
        // gives the combined grade and course popup.
        popupController.ready = Boolean.valueOf(this.gradeOnly);
    }

    public void setGradeButtonText(String gradeButtonText)
    {
        gradeDescribeText.setText(gradeButtonText);
    }

    /**
     * 展示年级选择框
     */
    public final void openGradePopup()
    {
        showGradePopup();
    }

    /**
     * 设置年级课目
     */
    public void setGradeCourseTip(int grade, int course)
    {
        this.grade = grade;
        this.course = course;
        updateGradeText();
    }

    public static void refreshGradeText(CategoryView categoryView)
    {
        categoryView.updateGradeText();
    }

    /**
     * 更新年级标签
     */
    private void updateGradeText()
    {
        // If either index is -1, the description text is shown in place of a name and the arrow
        // moves next to it.
        if (this.grade == -1 || this.course == -1)
        {
            gradeText.setVisibility(View.GONE);
            gradeDescribeText.setVisibility(View.VISIBLE);
            alignArrow(gradeDescribeText);
        }
        else
        {
            if (gradeOnly)
            {
                // In grade-only mode the grade indexes gradeNames directly, or GradeManager's names
                // when none were given.
                String[] names = gradeNames == null ? GradeManager.getInstance().getGradeNames() : gradeNames;
                // The grade is a direct index into the names, so grade 2 shows the third entry. It
                // must be below the array length.
                this.gradeText.setText(names[this.grade]);
            }
            else
            {
                // GradeManager takes one-based numbers here, so grade 0 with course 2 asks for
                // getGradeCourseName(1, 3).
                this.gradeText.setText(GradeManager.getInstance().getGradeCourseName(this.grade + 1, this.course + 1));
            }
            gradeText.setVisibility(View.VISIBLE);
            gradeDescribeText.setVisibility(View.GONE);
            alignArrow(gradeText);
        }
    }

    private void alignArrow(TextView textButton)
    {
        LayoutParams params = (LayoutParams) arrowsImage.getLayoutParams();
        // The rule is changed in place on the existing params. The visibility changes that come
        // before each call trigger the layout pass that applies it.
        params.addRule(RIGHT_OF, textButton.getId());
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.button_category_grade:
            {
                showGradePopup();
                break;
            }
        }
    }

    private void showGradePopup()
    {
        // The state listener is told the popup is opening, and the outside listener gets onHide,
        // before anything is built.
        stateListener.toggle(true);
        listener.onHide();
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.question_arrows_rotate_up);
        // fillAfter keeps the arrow in its rotated position after the animation ends.
        anim.setFillAfter(true);
        arrowsImage.startAnimation(anim);

        CategoryPopupHolder holder = popupController;
        // A new content view and PopupWindow are built on every opening and stored in the holder,
        // replacing the previous ones.
        holder.contentView = LayoutInflater.from(holder.context).inflate(R.layout.popup_window_category_grade, null);
        // The width leaves the margin on both sides of the anchor, so a 720 px button with margin
        // 10 gives a 700 px popup.
        holder.popupWindow = new PopupWindow(holder.contentView, holder.anchor.getWidth() - holder.margin * 2, LayoutParams.WRAP_CONTENT);
        holder.popupWindow.setOutsideTouchable(true);
        // A transparent background together with outside touch lets taps outside the popup close
        // it on older platform versions.
        holder.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        holder.popupWindow.setFocusable(true);
        holder.popupWindow.setAnimationStyle(R.style.popup_window_category_animation_down_up);
        holder.popupWindow.setOnDismissListener(new CategoryDismissListener(holder));
        String[] names = holder.names == null ? GradeManager.getInstance().getGradeNames() : holder.names;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(holder.contentView.getContext(), R.layout.item_pupup_window_category_grade,
                R.id.textView_item_pupup_window_category_grade, names);
        holder.listView = (ListView) holder.contentView.findViewById(R.id.linearLayout_pupup_window_category_grade);
        holder.listView.setDividerHeight(0);
        if (!holder.ready)
        {
            // Grade and course are chosen together in the course popup
            int lastPosition = holder.state;
            // The course popup is shown at the anchor, shifted by the margin. A runnable bound to
            // the holder is posted to run after the popup animation's duration.
            holder.suppressDismiss = true;
            if (holder.categoryPopup == null)
            {
                // The course popup is created once and then reused, so the lastPosition passed
                // here comes from the first opening only.
                holder.categoryPopup = new CoursePopup(holder.context, holder.listener, holder.anchor, holder.margin, lastPosition);
            }
            holder.categoryPopup.buildPopup().showAsDropDown(holder.anchor, holder.margin, 0);
            // The delay comes from a string resource parsed with Integer.valueOf, so that resource
            // must hold a plain integer or a NumberFormatException is thrown.
            new Handler().postDelayed(new CategoryDismissRunnable(holder),
                    Integer.valueOf(holder.context.getResources().getString(R.string.popup_window_category_anim_duration)).intValue());
        }
        else
        {
            // The list is filled only in grade-only mode. In the other mode the adapter is not
            // set, and this popup's list stays empty.
            holder.listView.setAdapter(adapter);
            holder.listView.setOnItemClickListener(new CategoryItemClickListener2(holder));
        }
        // This runs in both modes, so in course mode the course popup and this popup window are
        // both shown.
        holder.popupWindow.showAsDropDown(gradeButton, 10, 0);
    }

}
