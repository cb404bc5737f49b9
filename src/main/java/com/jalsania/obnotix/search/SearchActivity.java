/*
 * Runs a search screen where the user types or dictates a keyword, picks a search type ("0" for
 * everything, "1" for compositions, offered only when the config allows it), and opens a result
 * page. onCreate wires the views and takes the starting text and type from the Intent. onResume
 * rebuilds the history list from the local database and restores text and type from
 * PreferenceStore, and onPause writes them back. updateSearchType repaints the two type tabs and
 * also rebuilds the history list each time it runs. The public static accessors at the end let
 * code holding the activity, such as the listeners and watcher built here with this, read and set
 * its private fields.
 */
package com.jalsania.obnotix.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.network.entity.WebLocalCacheControllerBean;
import com.jalsania.obnotix.network.entity.SubWebPage;
import com.ccxz.dadsa.R;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.CacheFiles;
import unnamed.ClearHistoryClickListener;
import unnamed.ConfigManager;
import unnamed.EditTextFocusRunnable;
import unnamed.LengthFilter;
import unnamed.LocalCacheManager2;
import unnamed.PreferenceStore;
import unnamed.SearchBarClickListener;
import unnamed.SearchHistory;
import unnamed.SearchInputController;
import unnamed.SearchNotificationCreator;
import unnamed.SearchResultReceiver;
import unnamed.SearchSuggestionClickListener;
import unnamed.SearchTextWatcher;
import unnamed.UserManager;
import unnamed.VoiceTransformPopup;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 搜索按钮
     */
    private Button searchButton = null;

    /**
     * 取消按钮
     */
    private Button cancelButton = null;

    /**
     * 输入面板
     */
    private EditText searchEditText = null;

    /**
     * 搜全部
     */
    private TextView typeAllTextView = null;

    /**
     * 搜题目
     */
    private TextView typeCompositionTextView = null;

    /**
     * 填写搜索关键词
     */
    private View titleWithoutCompositionView = null;

    /**
     * 选择搜索内容
     */
    private View titleWithCompositionView = null;

    /**
     * 语音布局
     */
    private LinearLayout voiceLayout = null;

    /**
     * 清空布局
     */
    private LinearLayout clearLayout = null;

    /**
     * 语音输入助手
     */
    private VoiceTransformPopup voiceHelper = null;

    /**
     * 搜索历史记录
     */
    private List<SearchHistory> historyList = null;

    /**
     * 是否有题目搜索
     */
    private boolean hasSearchComposition = false;

    // 缓存结构
    private SubWebPage searchPage = null;

    // 搜索类型："0" 搜全部，"1" 搜题目
    private String searchType = "0";

    /**
     * Text stored under "key_search_content" in onPause; it is set from outside through
     * setSearchContent and reset to "" after a search, so the next visit starts with an empty
     * field.
     */
    private String searchContent = "";

    /**
     * Cursor position kept across the voice popup: read before the popup opens and restored after;
     * set to the text length in onResume and to 0 when the field is cleared.
     */
    private int selectionIndex = 0;

    /**
     * Built at field initialisation with this activity and attached to the edit text in onCreate.
     */
    private TextWatcher textWatcher = new SearchTextWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar is collapsed before any layout work; onNewIntent does the same when the
        // running activity is reopened.
        SearchNotificationCreator.collapseStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        this.cancelButton = (Button)this.findViewById(R.id.mButtonCancel);
        this.searchButton = (Button)this.findViewById(R.id.mButtonSearch);
        this.searchEditText = (EditText)this.findViewById(R.id.mEditTextContent);
        this.typeAllTextView = (TextView)this.findViewById(R.id.mTextViewSearchTypeAll);
        this.typeCompositionTextView = (TextView)this.findViewById(R.id.mTextViewSearchTypeComposition);

        this.cancelButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        this.typeAllTextView.setOnClickListener(this);
        this.typeCompositionTextView.setOnClickListener(this);
        // Input is capped at 300 characters.
        this.searchEditText.setFilters(new InputFilter[]{new LengthFilter(300)});
        this.searchEditText.addTextChangedListener(this.textWatcher);
        this.findViewById(R.id.mViewGroupHistory).setOnClickListener(this);
        this.findViewById(R.id.linearLayout_voice_input).setOnClickListener(this);
        this.clearLayout = (LinearLayout)this.findViewById(R.id.mLinearLayoutClear);
        this.clearLayout.setOnClickListener(this);
        this.voiceLayout = (LinearLayout)this.findViewById(R.id.mLinearLayoutVoice);
        this.voiceLayout.setOnClickListener(this);
        // 获取配置信息
        this.hasSearchComposition = ConfigManager.getInstance().getConfig().hasSearchComposition;
        this.titleWithCompositionView = this.findViewById(R.id.mViewTitleWithComposition);
        this.titleWithoutCompositionView = this.findViewById(R.id.mViewTitleWithoutComposition);
        // 如果允许搜索题目
        if (this.hasSearchComposition) {
            this.titleWithCompositionView.setVisibility(View.VISIBLE);
            this.titleWithoutCompositionView.setVisibility(View.INVISIBLE);
            this.searchEditText.setHint(R.string.text_search_composition_hint);
        } else {
            this.titleWithCompositionView.setVisibility(View.INVISIBLE);
            this.titleWithoutCompositionView.setVisibility(View.VISIBLE);
            this.searchEditText.setHint(R.string.text_search_hint);
        }
        Intent intent = getIntent();
        if(intent != null){
            // Only an extra value of 1 reports the event; a missing extra reads as 0 and reports
            // nothing.
            if (getIntent().getIntExtra("EXTRA_KEY_RROM", 0) == 1) {
                Analytics.onEvent(this, "9604", null);
            }
            /* 获取搜索内容 */
            String cotent = intent.getStringExtra("key_search_content");
            // 获取搜索类型
            this.searchType = intent.getStringExtra("key_search_type");
            // updateSearchType treats null like "0", because only "1" selects the composition tab;
            // the null check below keeps the field itself from staying null when
            // onSaveInstanceState and onPause store it.
            updateSearchType(searchType);
            if(this.searchType == null){
                this.searchType = "0";
            }
            updateSearchType(searchType);
            /* 设置搜索内容 */
            if(cotent != null && cotent.length() != 0){
                this.searchEditText.setText(cotent);
                Editable editable = this.searchEditText.getText();
                if (editable instanceof Spannable) {
                    Spannable span = (Spannable) editable;
                    Selection.setSelection(span, span.length());
                }
            }
        }
        // 聚焦点位于输入框
        this.searchEditText.setFocusable(true);
        // 自动弹起键盘
        this.postShowInput(this.searchEditText, 200);
        // 判断是否是桌面跳转
        int from = getIntent().getIntExtra("form_widget", -1);
        if (from == 2) {
            Analytics.onEvent(this, "9603", "");
        }
        // 点击空白处，隐藏键盘
        View viewContent = findViewById(R.id.mViewRoot);
        viewContent.setOnClickListener(new SearchBarClickListener(this));
        // 获取题目搜索页缓存控制信息
        String webPageString = PreferenceStore.getInstance().getString("WEB_LOCAL_CACHE_CONTROLLER_BEAN", "");
        Gson gson = new Gson();
        WebLocalCacheControllerBean webPageBean = gson.fromJson(webPageString, WebLocalCacheControllerBean.class);
        if (webPageBean != null) {
            this.searchPage = webPageBean.getSubWebPage("SEARCH");
        }
        // 没有缓存配置时使用默认配置
        if (this.searchPage == null) {
            // The default keeps searchPage non-null, so onClick can read url and useWebLocalCache
            // without checks.
            this.searchPage = new SubWebPage();
            this.searchPage.key = "SEARCH";
            this.searchPage.useWebLocalCache = true;
            this.searchPage.url = "www.search-app.example/mbweb/res/www/page/sys/list_android.htm";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 加载搜索历史
        loadSearchHistory();
        Log.i("SearchActivity", "onResume");
        // Unless compositions are already selected, the type saved on the last pause replaces the
        // current one while composition search is enabled, e.g. type "0" from the Intent and a
        // saved "1" switch the tab to compositions.
        if (!"1".equals(this.searchType) && ConfigManager.getInstance().getConfig().hasSearchComposition) {
            this.searchType = PreferenceStore.getInstance().getString("key_search_compositon_status", "0");
            updateSearchType(this.searchType);
        }
        /* 如果当前内容为空 */
        if (this.searchEditText.length() <= 0) {
            String content = PreferenceStore.getInstance().getString("key_search_content", "");
            this.searchEditText.setText(content);
            /* 设置光标 */
            this.selectionIndex = this.searchEditText.length();
            this.searchEditText.setSelection(this.selectionIndex);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key_search_type", this.searchType);
    }

    /**
     * 获取历史记录
     */
    @SuppressLint("ResourceAsColor")
    private void loadSearchHistory() {
        // The container is emptied and refilled on every call, so repeated calls from onResume and
        // updateSearchType never duplicate rows.
        LinearLayout firstGroup = (LinearLayout) findViewById(R.id.mViewGroupHistory);
        firstGroup.removeAllViews();
        firstGroup.setVisibility(View.VISIBLE);
        List<SearchHistory> historyList = new ArrayList<SearchHistory>();
        // Rows come back newest first, ordered by SearchId descending.
        Cursor historyCursor = LocalCacheManager2.getInstance().getDatabase().query("E_Search_History", null, null, null, null, null, "SearchId DESC");
        // The count check guarantees moveToFirst lands on a row before the do-while reads it; an
        // empty cursor is closed at once.
        if (historyCursor.getCount() == 0) {
            historyCursor.close();
        } else {
            historyCursor.moveToFirst();
            do {
                SearchHistory historyBean = new SearchHistory();
                AppUtils.readSearchHistory(historyBean, historyCursor);
                historyList.add(historyBean);
            } while (historyCursor.moveToNext());
            historyCursor.close();
        }
        this.historyList = historyList;
        // With no history, nothing is added, including the clear-history row.
        if (this.historyList == null || this.historyList.size() == 0) {
            return;
        }
        for (int i = 0; i < this.historyList.size(); i++) {
            View view = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.view_history_item, null);
            // The first item hides its divider so the list does not start with a line.
            if(i == 0){
                view.findViewById(R.id.mViewDivider).setVisibility(View.INVISIBLE);
            }
            TextView historyContent = (TextView) view.findViewById(R.id.mTextViewHistoryItem);
            historyContent.setText(this.historyList.get(i).content);
            // The tag holds the list index, by which the click listener can look the entry up
            // through getHistoryList.
            historyContent.setTag(i);
            historyContent.setOnClickListener(new SearchSuggestionClickListener(this));
            firstGroup.addView(view);
        }
        // 清空记录
        View view = LayoutInflater.from(this).inflate(R.layout.view_listview_history_delete, null);
        TextView clearHistory = (TextView) view.findViewById(R.id.mTextViewHistoryDelete);
        // The clear-history row is added last and receives the container so its listener can act
        // on the list.
        clearHistory.setOnClickListener(new ClearHistoryClickListener(this, firstGroup));
        firstGroup.addView(view);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        SearchNotificationCreator.collapseStatusBar(this);
        super.onNewIntent(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 取消
            case R.id.mButtonCancel:
                this.finish();
                break;
            // 搜索类型：搜全部
            case R.id.mTextViewSearchTypeAll:
                // 更新类型
                this.searchType = "0";
                // 同步搜索类型
                updateSearchType(this.searchType);
                break;
            // 搜索类型：搜题目
            case R.id.mTextViewSearchTypeComposition:
                // 更新类型
                this.searchType = "1";
                // 同步搜索类型
                updateSearchType(this.searchType);
                break;
            // 搜索
            case R.id.mButtonSearch:
                // 获取搜索内容
                String content = this.searchEditText.getText().toString();
                // getText().toString() yields a string, so only empty input reaches the toast
                // branch.
                if (content != null && content.length() > 0) {
                    String searchUrl = "";
                    if (searchPage.useWebLocalCache) {
                        CacheFiles file = new CacheFiles();
                        searchUrl = file.getFileUrl(searchPage.url) + "?kw=" + URLEncoder.encode(content) + "&type=" + this.searchType;
                    } else {
                        searchUrl = "http://" + searchPage.url + "?kw=" + URLEncoder.encode(content) + "&type=" + this.searchType;
                    }
                    Log.i("SearchActivity", "searchUrl = " + searchUrl);
                    // 上报搜索行为
                    if("1".equals(this.searchType)){
                        Analytics.onEvent(this, "1414", "");
                    }else{
                        Analytics.onEvent(this, "1403", "");
                    }
                    // 未登录时上报
                    if (!UserManager.getInstance().isLoggedIn()) {
                        Analytics.onEvent(this, "4901", "");
                    }
                    // 保存历史
                    SearchHistory searchHistory = new SearchHistory();
                    searchHistory.content = content;
                    Date date = new Date();
                    searchHistory.searchDate = AppUtils.formatDate(date, "yyyy-MM-dd HH:mm");
                    AppUtils.saveSearchHistory(searchHistory);
                    // 清空搜索记录
                    this.searchContent = "";
                    // 打开搜索结果页
                    SearchResultCordovaActivity.startSearchResult(this, content, this.searchType);
                    // 关闭页面
                    this.finish();
                } else {
                    Toast.makeText(this, R.string.warning_content_required, Toast.LENGTH_SHORT).show();
                }
                break;
            // 语音搜索
            case R.id.mLinearLayoutVoice:
                // The field is made unfocusable while the voice popup is in use; onPause restores
                // the focus flags.
                this.searchEditText.setFocusable(false);
                // 获取当前位置
                this.selectionIndex = this.searchEditText.getSelectionStart();
                // The popup is created on first use and reused afterwards.
                if (this.voiceHelper == null) {
                    this.voiceHelper = new VoiceTransformPopup(this, new SearchInputController(this));
                }
                // 调回当前位置
                this.searchEditText.setSelection(this.selectionIndex);
                InputMethodManager imm = (InputMethodManager) this.searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // hideSoftInputFromWindow returns false when it hid nothing; only then, and only
                // if the popup is not already showing, is the popup opened here, otherwise the
                // SearchResultReceiver built with this activity gets the hide result.
                boolean flag = imm.hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0, new SearchResultReceiver(this, new Handler()));
                if (!flag && !this.voiceHelper.isShowing()) {
                    this.voiceHelper.show(this.findViewById(android.R.id.content));
                }
                Analytics.onEvent(this, "4201", null);
                break;
            // 删除所有内容
            case R.id.mLinearLayoutClear:
                this.searchEditText.setText("");
                // Reset with the text so a later restore does not point past the end of the empty
                // field.
                this.selectionIndex = 0;
                break;
            // Taps on these areas only hide the keyboard.
            case R.id.linearLayout_voice_input:
            case R.id.mViewGroupHistory:
                // 取消输入焦点
                AppUtils.setSoftInputVisible(this.searchEditText, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The popup is dismissed on pause, and the field gets back the focusability it lost when
        // the popup opened.
        if (this.voiceHelper != null) {
            this.voiceHelper.dismiss();
            this.searchEditText.setFocusable(true);
            this.searchEditText.setFocusableInTouchMode(true);
            this.searchEditText.setClickable(true);
        }
        Log.i("SearchActivity", "onPause");
        // Text and type are persisted so onResume can restore them on the next visit.
        PreferenceStore.getInstance().putString("key_search_content", this.searchContent);
        PreferenceStore.getInstance().putString("key_search_compositon_status", this.searchType);
    }

    /**
     * 更新搜索类型
     *
     * @param type
     */
    private void updateSearchType(String type) {
        // 不可用情况
        int unActivedTextColor = this.getResources().getColor(R.color.search_default_tab_color);
        // 只搜题目情况
        if ("1".equals(type)) {
            // Only "1" selects the composition tab; any other value, null included, selects the
            // everything tab. The selected tab is drawn white, the other in the default tab color.
            this.typeAllTextView.setTextColor(unActivedTextColor);
            this.typeCompositionTextView.setTextColor(Color.WHITE);
            this.typeCompositionTextView.setSelected(true);
            this.typeAllTextView.setSelected(false);
        } else {
            this.typeAllTextView.setTextColor(Color.WHITE);
            this.typeCompositionTextView.setTextColor(unActivedTextColor);
            this.typeAllTextView.setSelected(true);
            this.typeCompositionTextView.setSelected(false);
        }
        // Every type change also rebuilds the history list.
        this.loadSearchHistory();
    }

    /**
     * 弹起键盘／或者语音框
     */
    public static void showInputDelayed(SearchActivity context, EditText editText, long time) {
        // Posts the focus runnable with no delay through postShowInput.
        context.postShowInput(editText, 0);
    }

    private void postShowInput(EditText editText, long time) {
        // The Handler is bound to the calling thread's looper; the runnable receives this activity
        // and the target field.
        new Handler().postDelayed(new EditTextFocusRunnable(this, editText), time);
    }

    /**
     * Sets the text that onPause persists.
     */
    public static void setSearchContent(SearchActivity context, String searchContent) {
        context.searchContent = searchContent;
    }

    /**
     * Returns the list from the latest loadSearchHistory; it stays null until that first runs.
     */
    public static List getHistoryList(SearchActivity context) {
        return context.historyList;
    }

    /**
     * Null until the voice layout is first tapped.
     */
    public static VoiceTransformPopup getVoiceHelper(SearchActivity context) {
        return context.voiceHelper;
    }

    public static EditText getSearchEditText(SearchActivity context) {
        return context.searchEditText;
    }

    public static Button getSearchButton(SearchActivity context) {
        return context.searchButton;
    }

    public static int getSelectionIndex(SearchActivity context) {
        return context.selectionIndex;
    }

    public static void setSelectionIndex(SearchActivity context, int index) {
        context.selectionIndex = index;
    }
}
