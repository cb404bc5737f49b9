/*
 * Builds a panel of preset reason buttons. At construction it inflates its layout, finds the
 * buttons by resource name, gives them all one shared GuideItemClickListener, and labels them from
 * a string array. Static helpers expose the click callback and the map from view id to position,
 * look up a reason text by position, and log an analytics event for a clicked button id. Calling
 * setCommentArrayId later swaps the array and relabels every button.
 */
package com.jalsania.obnotix.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.GuideItemClickListener;
import unnamed.TextSubmitCallback;

/**
 * Panel of preset reason buttons. A button's position in the id sequence indexes commentArrayId to
 * find its text, which the button shows.
 */
public class EvaluateGuideView extends FrameLayout {
    /**
     * Buttons in discovery order: position i holds button_comment_xueba followed by i.
     */
    private List<Button> buttons;
    private TextView titleView;
    /**
     * Maps each button's view id to its position, so a view id can be turned into the index that
     * getReasonText expects.
     */
    private SparseIntArray buttonIndexes;
    private int commentArrayId;
    private TextSubmitCallback itemClickListener;

    public static TextSubmitCallback getOnCommentItemClickListener(EvaluateGuideView evaluateGuideView) {
        return evaluateGuideView.itemClickListener;
    }

    public static SparseIntArray getButtonIndexes(EvaluateGuideView evaluateGuideView) {
        return evaluateGuideView.buttonIndexes;
    }

    public EvaluateGuideView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Buttons must be collected before setCommentArrayId runs, because it labels only what
        // initButtons found.
        LayoutInflater.from(getContext()).inflate(R.layout.view_evaluate_guide, this, true);
        initButtons();
        bindClickListeners();
        setCommentArrayId(R.array.array_comment_xueba_detail_reasons);
    }

    public EvaluateGuideView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public EvaluateGuideView(Context context) {
        this(context, null, 0);
    }

    /** The buttons read the reasons they send. */
    public void setCommentArrayId(int resId) {
        commentArrayId = resId;
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setText(getReasonText(this, i));
        }
    }

    public void setTitleText(String str) {
        titleView.setText(str);
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    private void initButtons() {
        buttons = new ArrayList<>();
        buttonIndexes = new SparseIntArray();
        Context context = getContext();
        int i = 0;
        // Collect button_comment_xueba0, 1, ... until an id is missing
        while (true) {
            // getIdentifier returns 0 when no such id exists. For example, with xueba0 to xueba3
            // defined, i reaches 4, gets 0, and the loop stops with four buttons. A gap in the
            // numbering ends discovery at the gap.
            int id = context.getResources().getIdentifier("button_comment_xueba" + i, "id", context.getPackageName());
            if (id != 0) {
                buttons.add((Button) findViewById(id));
                buttonIndexes.put(id, i);
            }
            i++;
            if (id == 0) {
                break;
            }
        }
        titleView = (TextView) findViewById(R.id.textView_evaluate_title);
    }

    private void bindClickListeners() {
        GuideItemClickListener guideItemClickListener = new GuideItemClickListener(this);
        for (Button button : buttons) {
            button.setOnClickListener(guideItemClickListener);
        }
    }

    public static String getReasonText(EvaluateGuideView evaluateGuideView, int i) {
        String[] stringArray = evaluateGuideView.getResources().getStringArray(evaluateGuideView.commentArrayId);
        // Positions outside the array give an empty string, so an array shorter than the button
        // list leaves the extra buttons blank.
        return i <= stringArray.length - 1 && i >= 0 ? stringArray[i] : "";
    }

    public static void trackReasonClick(EvaluateGuideView evaluateGuideView, int i) {
        // Only the ids xueba0 to xueba3 log an event, each with its own code. Any other id is
        // ignored.
        switch (i) {
            case R.id.button_comment_xueba0:
                Analytics.onEvent(evaluateGuideView.getContext(), "1322", "");
                return;
            case R.id.button_comment_xueba1:
                Analytics.onEvent(evaluateGuideView.getContext(), "1323", "");
                return;
            case R.id.button_comment_xueba2:
                Analytics.onEvent(evaluateGuideView.getContext(), "1324", "");
                return;
            case R.id.button_comment_xueba3:
                Analytics.onEvent(evaluateGuideView.getContext(), "1325", "");
                return;
            default:
                return;
        }
    }

    public void setOnCommentItemClickListener(TextSubmitCallback listener) {
        itemClickListener = listener;
    }
}
