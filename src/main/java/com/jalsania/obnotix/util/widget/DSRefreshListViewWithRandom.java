/*
 * Each time the list returns to the normal state, the refresh header gets one of three background
 * drawables and a random greeting from a string array, both picked at random.
 */
package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.Random;

//随机背景的有刷新的ListView
public class DSRefreshListViewWithRandom extends DSRefreshListView {

    private Random random;
    private String[] greetings;
    private int[] backgroundIds;
    private TextView greetingText;

    @Override
    final void initViews() {
        super.initViews();
        greetingText = (TextView)headerView.findViewById(R.id.textView_refresh_list_greeting);
        greetingText.setVisibility(View.VISIBLE);

        //随机数和随机背景都在这初始化
        random = new Random();
        Resources res = getContext().getResources();
        greetings = res.getStringArray(R.array.xiaowen_greetings);
        backgroundIds = new int[] {
                R.drawable.image_pull_background_0,
                R.drawable.image_pull_background_1,
                R.drawable.image_pull_background_2
        };
    }

    public DSRefreshListViewWithRandom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DSRefreshListViewWithRandom(Context context)
    {
        super(context, null);
    }

    //回到正常状态时随机更换顶部背景和问候语
    @Override
    protected final void enterNormalState() {
        // Math.abs of the remainder keeps the index in range; for example, nextInt -7 with three
        // backgrounds gives -1 and then 1. An empty greetings array makes the remainder throw
        // ArithmeticException.
        super.enterNormalState();

        int backgroundIndex = Math.abs(random.nextInt() % backgroundIds.length);
        setHeaderBackground(backgroundIds[backgroundIndex]);

        int greetingIndex = Math.abs(random.nextInt() % greetings.length);
        greetingText.setText(greetings[greetingIndex]);
    }
}
