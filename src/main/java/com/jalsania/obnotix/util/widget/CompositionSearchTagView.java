/*
 * A FrameLayout that inflates six tag TextViews under a title, hides the layout's bottom divider,
 * and routes taps on any tag to its own onClick. setdata writes a list of strings into the tags in
 * order. setOnclickTagListeners stores a listener, and onClick checks that listener before reading
 * the tapped tag's text.
 */
package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerListItem;

/**
 * 搜索作文Tag style view
 *
 */
public class CompositionSearchTagView extends FrameLayout implements View.OnClickListener {

    private TextView historyTitle;
    /**
     * Filled by setdata and null until then.
     */
    private List<String> tagData;
    /**
     * Holds the six tag views in id order from 0 to 5; setdata writes into them by position.
     */
    private List<TextView> tagViews;

    private AnswerListItem tagClickListener;

    public CompositionSearchTagView(Context context) {
        this(context, null);
    }

    public CompositionSearchTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompositionSearchTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Called from the three-argument constructor, which the other two chain to, so every instance
     * has its tags wired before use.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_composition_tags, this);

        findViewById(R.id.view_bottom_divider).setVisibility(GONE);

        tagViews = new ArrayList<TextView>();
        tagViews.add((TextView)findViewById(R.id.textView_search_composition_tag0));
        tagViews.add((TextView)findViewById(R.id.textView_search_composition_tag1));
        tagViews.add((TextView)findViewById(R.id.textView_search_composition_tag2));
        tagViews.add((TextView)findViewById(R.id.textView_search_composition_tag3));
        tagViews.add((TextView)findViewById(R.id.textView_search_composition_tag4));
        tagViews.add((TextView)findViewById(R.id.textView_search_composition_tag5));

        historyTitle = (TextView)findViewById(R.id.textView_search_history_title);


        int size = tagViews.size();

        for (int i = 0; i < size; i++) {
            tagViews.get(i).setOnClickListener(this);
        }
        // The title is set in code, which overrides any text the layout gives it.
        historyTitle.setText("热门搜索");
    }


    /**
     * Each call builds a new six-item list of identical fixed strings and writes item i into tag
     * view i. The list may not be longer than the six entries in tagViews, or get(i) throws
     * IndexOutOfBoundsException.
     */
    public void setdata(){
        tagData = new ArrayList<String>();
        tagData.add("等接口");
        tagData.add("等接口");
        tagData.add("等接口");
        tagData.add("等接口");
        tagData.add("等接口");
        tagData.add("等接口");
        int size = tagData.size();
        for (int i = 0; i < size; i++) {
            tagViews.get(i).setText(tagData.get(i));
        }

    }

    public void setOnclickTagListeners(AnswerListItem tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    @Override
    public void onClick(View view) {
        // Acts only when the clicked view is a TextView and a listener has been set.
        if (view instanceof TextView && tagClickListener != null) {
            ((TextView) view).getText().toString();
        }
    }
}
