package com.jalsania.obnotix.user.messagebox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.network.entity.PhotographMsg;
import com.jalsania.obnotix.network.entity.PhotographMsgsBean;
import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadMoreScrollListener;
import unnamed.OcrDetailsEmptyCallback;
import unnamed.OcrMessageAdapter;
import unnamed.OcrMsgManager;
import unnamed.OcrRefreshListener2;

/**
 * Lists OCR photo messages from the local OCR cache, reloading from it each time the screen
 * resumes.
 */
public class OCRMessageDetailsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView titleView;
    private Button backButton;
    public DSRefreshListViewWithRandom listView;
    private List<PhotographMsg> photographMsgs = new ArrayList<>();
    private OcrMessageAdapter adapter;

    public TextView emptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OCRMessageDetailsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        titleView = (TextView) findViewById(R.id.textView_message_detail_title);
        backButton = (Button) findViewById(R.id.button_message_detail_back);
        listView = (DSRefreshListViewWithRandom) findViewById(R.id.listView_message_detail);
        findViewById(R.id.relativeLayout_message_detail);
        emptyView = (TextView) findViewById(R.id.textView_no_message);
        backButton.setOnClickListener(this);
        listView.setDsReFreshStatusChangerListener(new OcrDetailsEmptyCallback(this));

        int titleIndex = 0;
        // Index 0 of the title array is the OCR entry, matching MessageBoxView's table order.
        titleView.setText(getResources().getStringArray(R.array.message_box_types)[titleIndex]);
        backButton.setText(R.string.text_message);
        listView.hideFooter();
        // Replaces the list made at field initialisation; the adapter must be built after this so
        // both share the same list.
        photographMsgs = new ArrayList<>();
        adapter = new OcrMessageAdapter(photographMsgs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setRefreshListener(new OcrRefreshListener2(this));
        listView.setOnScrollListener(new LoadMoreScrollListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so entries removed after opening a result are gone when the
        // user returns.
        loadMessages();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_message_detail_back:
                finish();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        int index = position - this.listView.getHeaderViewsCount();
        if (index >= 0 && index < photographMsgs.size()) {
            PhotographMsg photographMsg = photographMsgs.get(index);
            OcrResultFromMyQuestionActivity.start(this, photographMsg.recordId, photographMsg.imgUrl);

            // Entries whose recommendation failed are removed from the OCR store once opened;
            // successful ones stay.
            if(!photographMsg.rcmmSuccess){
                OcrMsgManager.getInstance().removeOcrMsg(photographMsg.recordId);
            }
        }
    }

    public static void reloadFromHost(OCRMessageDetailsActivity activity) {
        activity.loadMessages();
    }

    private void loadMessages() {
        PhotographMsgsBean photographMsgsBean = OcrMsgManager.getInstance().ocrCache.loadCache();
        photographMsgs.clear();
        if(photographMsgsBean != null){
            // Calls loadCache() a second time instead of reusing the bean checked just above.
            photographMsgs.addAll(OcrMsgManager.getInstance().ocrCache.loadCache().value.photographMsgs);
        }
        adapter.notifyDataSetChanged();
        // Ends any refresh animation even though this load is purely local.
        listView.runDefaultRefresh();
        if(photographMsgs.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }
}
