/*
 * A FrameLayout header that inflates a search-result layout, gathers its child views into a
 * TalentPlaceholder, and passes that holder with a SearchResult to AppUtils.bindSearchResult for
 * display. All three constructors run initViews first, so the holder exists before any setContent
 * call. The constructor that takes a SearchResult also binds it at once. setContent does nothing
 * when the result, the holder or the context is null.
 */
package com.jalsania.obnotix.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.SearchResult;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;
import unnamed.TalentPlaceholder;

public class AutoSearchRecommendView extends FrameLayout {

    /**
     * Used both for inflation and for the bind call, so each constructor sets it before calling
     * initViews.
     */
    private Context context;
    private TalentPlaceholder resultHolder;

    public AutoSearchRecommendView(Context context) {
        super(context, null);

        this.context = context;
        this.initViews();
    }

    public AutoSearchRecommendView(Context context, SearchResult bestSearchResult) {
        super(context, null);

        this.context = context;
        this.initViews();

        this.setContent(bestSearchResult);
    }

    public AutoSearchRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initViews();
    }

    /**
     * Inflating with this view as root adds the children here, so the findViewById lookups that
     * follow search the new children. The holder field is assigned only after all six view fields
     * are filled.
     */
    private void initViews(){
        inflate(context, R.layout.view_autosearch_result_header, this);

        resultHolder = new TalentPlaceholder();

        TalentPlaceholder viewHolder = new TalentPlaceholder();
        viewHolder.gradeView = (TextView) findViewById(R.id.textView_item_search_grade);
        viewHolder.questionTypeView = (TextView) findViewById(R.id.textView_item_search_question_type);
        viewHolder.formulaView = (FormulaView) findViewById(R.id.formulaView_item_search_content);
        viewHolder.contentFrame = (FrameLayout) findViewById(R.id.frameLayout_item_search_result_content);
        viewHolder.imageView = (ImageView) findViewById(R.id.imageView_item_search_content);
        viewHolder.optionsLayout = (LinearLayout) findViewById(R.id.linearLayout_item_search_question_options_content);

        findViewById(R.id.textView_autosearch_title);
        findViewById(R.id.textView_autosearch_xiaowen_recomment);
        findViewById(R.id.relativelayout_autosearch_header_recommend);
        findViewById(R.id.image_autosearch_header);

        resultHolder = viewHolder;
    }

    /**
     * Can be called again later to rebind the same holder with a different result.
     */
    public void setContent(SearchResult searchResult) {
        if (searchResult == null || resultHolder == null || context == null) {
            return;
        }
        AppUtils.bindSearchResult(context, this.resultHolder, searchResult);
    }
}
