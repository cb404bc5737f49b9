/*
 * A category picker: a button opens a CategoryPopup dropdown of first-level labels, with optional
 * second-level lists, and a text view shows the current choice. The setters push labels, sub-lists
 * and a default index into the popup, and setCategoryViewListener installs a new
 * CategoryViewController as the popup's listener. showPopup rotates the arrow, notifies the
 * listener, builds the popup window on first use, shows it, and opens a pending default sub-list
 * once. updateText turns firstIndex and secondIndex into the shown text, and the static helpers
 * let other classes change the indices, reopen the popup and refresh the text.
 */
package com.jalsania.obnotix.category;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

import java.util.List;

import unnamed.CategoryClickListener;
import unnamed.CategoryPopup;
import unnamed.CategoryPopupListener;
import unnamed.CategoryViewController;
import unnamed.PopupDismissListener;
import unnamed.PopupItemClickListener;

public class CategoryView extends RelativeLayout {
    private TextView describeText;
    private ImageView arrowsView;
    private Button gradeButton;
    private CategoryPopup popup;
    private CategoryViewController controller;
    private CategoryPopupListener listener;
    private Context context;

    /**
     * -1 means nothing is chosen, so updateText shows description instead.
     */
    private int firstIndex = -1;
    private int secondIndex = -1;
    private int defaultFirstId = -1;
    private String[] firstStrings;
    private List<String>[] secondStringLists;
    private String description;

    public static Context getViewContext(CategoryView view) {
        return view.context;
    }

    public static ImageView getArrowsView(CategoryView view) {
        return view.arrowsView;
    }

    public CategoryView(Context context) {
        super(context);
        // Placeholder labels until setFirstStrings is called.
        this.firstStrings = new String[]{"1", "2"};
        this.secondStringLists = null;
        this.description = "";
        init(context);
    }

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.firstStrings = new String[]{"1", "2"};
        this.secondStringLists = null;
        this.description = "";
        init(context);
    }

    public CategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.firstStrings = new String[]{"1", "2"};
        this.secondStringLists = null;
        this.description = "";
        init(context);
    }

    public static void setFirstIndex(CategoryView view, int firstIndex) {
        view.firstIndex = firstIndex;
    }

    public static void setSecondIndex(CategoryView view, int secondIndex) {
        view.secondIndex = secondIndex;
    }

    public static CategoryPopupListener getListener(CategoryView view) {
        return view.listener;
    }

    public void setFirstStrings(String[] firstStrings) {
        this.firstStrings = firstStrings;
        // The popup's adapter is built from labels on the first open only, so later calls do not
        // change a list that is already built.
        this.popup.labels = this.firstStrings;
    }

    public void setSecondStringLists(List<String>[] secondStringLists) {
        this.secondStringLists = secondStringLists;
        this.popup.subItems = secondStringLists;
    }

    public void setTextViewDescription(String description) {
        this.description = description;
        this.describeText.setText(this.description);
    }

    public void setDefaultFirstId(int defaultFirstId) {
        this.defaultFirstId = defaultFirstId;
        // Becomes the popup's pending sub-index, which is used on the next open with a valid
        // sub-list and then reset to -1.
        this.popup.subIndex = this.defaultFirstId;
    }

    public void setInitialCategory(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        updateText();
    }

    public void setCategoryViewListener(CategoryPopupListener listener) {
        this.listener = listener;
        // A new controller is made on each call and replaces the popup's previous listener.
        this.controller = new CategoryViewController(this);
        this.popup.listener = this.controller;
    }

    public final void open() {
        showPopup();
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_category, this, true);
        this.describeText = ((TextView) this.findViewById(R.id.textView_category_grade_describe));
        this.arrowsView = ((ImageView) findViewById(R.id.imageView_category_grade_arrows));
        this.gradeButton = ((Button) findViewById(R.id.button_category_grade));
        this.gradeButton.setOnClickListener(new CategoryClickListener(this));
        // Anchored to gradeButton with an offset of 10: a 300 px wide button gives a 280 px window
        // shifted 10 px right.
        this.popup = new CategoryPopup(this.context, this.gradeButton, 10);
    }

    public static void showPopup(CategoryView view) {
        view.showPopup();
    }

    private void showPopup() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.question_arrows_rotate_up);
        animation.setFillAfter(true);
        this.arrowsView.startAnimation(animation);

        if (listener != null) {
            // The listener's onDismiss is called when the popup opens.
            listener.onDismiss();
        }

        CategoryPopup popup = this.popup;

        // The loop body runs once; each break skips opening a sub-list.
        do {
            if (popup.contentView == null) {
                popup.contentView = LayoutInflater.from(popup.context).inflate(R.layout.popup_window_category_grade, null);
                // Height -2 is WRAP_CONTENT; the width is fixed from the anchor's width at the
                // first open.
                popup.popupWindow = new PopupWindow(popup.contentView, popup.anchor.getWidth() - popup.popupOffset * 2, -2);
                popup.popupWindow.setOutsideTouchable(true);
                // A transparent background together with outside touch lets taps outside the
                // window dismiss it.
                popup.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popup.popupWindow.setFocusable(true);
                popup.popupWindow.setAnimationStyle(R.style.popup_window_category_animation_down_up);
                popup.popupWindow.setOnDismissListener(new PopupDismissListener(popup));
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(popup.context, R.layout.item_pupup_window_category_grade, R.id.textView_item_pupup_window_category_grade, popup.labels);
                popup.listView = (ListView) popup.contentView.findViewById(R.id.linearLayout_pupup_window_category_grade);
                popup.listView.setDividerHeight(0);
                popup.listView.setAdapter(arrayAdapter);
                popup.listView.setOnItemClickListener(new PopupItemClickListener(popup));
            }

            popup.popupWindow.showAsDropDown(popup.anchor, popup.popupOffset, 0);

            // A sub-list opens only when sub-lists exist, subIndex lies in range and its entry is
            // not null.
            if (popup.subItems == null) {
                break;
            }

            if (popup.subIndex < 0) {
                break;
            }

            if (popup.subIndex >= popup.subItems.length) {
                break;
            }

            if (popup.subItems[popup.subIndex] == null) {
                break;
            }

            popup.selectedIndex = popup.subIndex;
            popup.show();
            // Reset so the sub-list opens by itself only on the first qualifying open.
            popup.subIndex = -1;
            break;

        } while (true);
    }

    public static void updateText(CategoryView view) {
        view.updateText();
    }

    private void updateText() {
        // First case: a valid first index whose entry has no sub-list, or no sub-lists at all,
        // shows only the first label.
        do {
            if (!this.isFirstIndexValid()) {
                break;
            }

            if (this.secondStringLists != null && this.secondStringLists[this.firstIndex] != null) {
                break;
            }

            this.describeText.setText(this.firstStrings[this.firstIndex]);
            return;

        } while (true);

        // Second case: both indices are in range; labels {"A"} with sub-list ["x", "y"] and
        // indices 0, 1 show "A y".
        do {
            if (!this.isFirstIndexValid()) {
                break;
            }

            if (!(this.secondStringLists != null && firstIndex < this.secondStringLists.length && firstIndex >= 0 && secondStringLists[firstIndex] != null && secondIndex < secondStringLists[firstIndex].size() && secondIndex >= 0)) {
                break;
            }

            this.describeText.setText(this.firstStrings[this.firstIndex] + " " + this.secondStringLists[this.firstIndex].get(this.secondIndex));
            return;

        } while (true);

        // Anything else, such as an invalid first index or a second index outside its sub-list,
        // falls back to description.
        this.describeText.setText(this.description);
    }

    /**
     * The valid range is 0 to firstStrings.length - 1.
     */
    private boolean isFirstIndexValid() {
        return firstIndex < firstStrings.length && firstIndex >= 0;
    }
}
