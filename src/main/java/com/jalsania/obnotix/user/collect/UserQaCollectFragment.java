/*
 * Shows the current user's collected user questions in a pull-to-refresh list and lets the user
 * open them or cancel the collection. refresh asks for the first page and loadMore asks for the
 * next one from itemCount. handleResult merges each reply into questionList, which is the list
 * MyCollectEmptyAdapter renders. Helper objects built with this fragment reach its state through
 * the public fields and static methods. Removal goes through setSelectedQuestion, then onCollect,
 * then removeById or removeQuestion.
 */
package com.jalsania.obnotix.user.collect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.OnesQuestionsBean;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.util.widget.DSRefreshListViewWithRandom;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import unnamed.AppUtils;
import unnamed.CancelCollectPopup;
import unnamed.CollectListener;
import unnamed.LoadMoreScrollListener;
import unnamed.MessageTask;
import unnamed.MyCollectEmptyAdapter;
import unnamed.Notifier;
import unnamed.RefreshListener4;
import unnamed.RequestTagBuilder;
import unnamed.TipsXNetTag;
import unnamed.UserManager;
import unnamed.UserQaActionListener;
import unnamed.UserQaCancelCollectCallback;
import unnamed.UserQaCollectObserver;
import unnamed.UserQaItemClickListener;
import unnamed.UserQaLoadCallback;
import unnamed.UserQaRefreshCallback;
import unnamed.UserQaRefreshListener;
import unnamed.ObnotixApi;

/**
 * 用户问答的收藏列表
 * 
 */
public class UserQaCollectFragment extends BaseFragment implements CollectListener {
	/**
	 * Public flag checked only in onResume, where true restarts the refreshing state; it is never
	 * reset in this class.
	 */
	public boolean needRefresh = false;

	public DSRefreshListViewWithRandom listView;
	private MyCollectEmptyAdapter adapter;

	public List<Question> questionList;

	private RequestTagBuilder request;
	private Observer observer;

	private RefreshListener4 refreshListener = new UserQaRefreshListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new UserQaItemClickListener(this);
	/**
	 * Offset passed by loadMore. It equals questionList.size() after each result and goes down by
	 * one per removed row.
	 */
	private int itemCount;
	private CancelCollectPopup loader;
	private Question selectedQuestion;

	public static CancelCollectPopup getLoader(UserQaCollectFragment fragment) {
		return fragment.loader;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_collect, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		listView = (DSRefreshListViewWithRandom)getView().findViewById(R.id.listView);
		RequestTagBuilder builder = new RequestTagBuilder();
		builder.context = Core.getInstance();
		builder.cacheEnabled = false;
		request = builder;
		// Must exist before the adapter, which receives this exact list and redraws it on
		// notifyDataSetChanged.
		questionList = new ArrayList<Question>();
		adapter = new MyCollectEmptyAdapter(getActivity(), questionList, new UserQaActionListener(this));
		listView.setAdapter(adapter);
		listView.setHasMore(false);
		listView.setRefreshListener(refreshListener);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnScrollListener(new LoadMoreScrollListener());

		loader = new CancelCollectPopup(getActivity(), this);
		listView.showRefreshing();
		
		observer = new UserQaCollectObserver(this);
		Notifier.getInstance();
		// Adds the observer on each onActivityCreated. onDestroyView removes it again.
		Notifier.addObserver(observer);
	}

	@Override
	public void onDestroyView() {
		Notifier.removeObserver(observer);
		super.onDestroyView();
	}

    @Override
    public void onResume() {
        if (needRefresh) {
            listView.showRefreshing();
        }
        super.onResume();
    }
    
	public final void refresh() {
		RequestTagBuilder builder = request;
		// Uncached tag made of the fixed prefix, the user's uId and the suffix refresh, so uId 7
		// yields myMarkWenTi7refresh.
		builder.url = "myMarkWenTi" + UserManager.getInstance().getUser().uId + "refresh";
		int from = 0;
		int to = 31;
		ObnotixApi.getMyMarkQuestions(builder.buildTag(), from, to, new UserQaLoadCallback(this));
	}

	public static void loadMore(UserQaCollectFragment fragment) {
		TipsXNetTag tag = new TipsXNetTag("myMarkWenTi", fragment.getActivity());
		// Starts at the number of rows already shown; for example, 30 rows loaded means the next
		// page begins at 30.
		int from = fragment.itemCount;
		int to = 31;
		ObnotixApi.getMyMarkQuestions(tag, from, to, new UserQaRefreshCallback(fragment));
	}

	public static void openDetail(UserQaCollectFragment fragment, Question question) {
		// Unlike the system list, the detail screen here is chosen by AppUtils.openQuestion rather
		// than by a type check.
		AppUtils.openQuestion(fragment.getActivity(), question);
		AppUtils.applyOpenTransition(fragment.getActivity());
	}
	
	public final void handleResult(OnesQuestionsBean result, boolean isClearOld) {
		// A true isClearOld empties the list and zeroes the offset first; false keeps the existing
		// rows and appends.
		if (isClearOld) {
			questionList.clear();
			itemCount = 0;
		}
		if (result.value.wenTis != null) {
			int loadSize = result.value.wenTis.size();

			// Up to 30 items means this is the last page. When 31 arrive, hasMore turns on and the
			// 31st, which only marks that more exist, is removed before the 30 are added.
			if (loadSize <= 30) {
				listView.setHasMore(false);
			} else {
				listView.setHasMore(true);
				result.value.wenTis.remove(loadSize-1);
			}
			questionList.addAll(result.value.wenTis);
			itemCount = questionList.size();
			adapter.enableEmptyPlaceholder(true);
			adapter.notifyDataSetChanged();
		}
	}
	
	public static void removeById(UserQaCollectFragment fragment, String qid) {
		if (qid == null || TextUtils.isEmpty(qid)) {
			return;
		}
		// Stops at the first question whose id matches, returning right after removeItem so the
		// loop never continues over the changed list.
		for (Question question : fragment.questionList) {
			if (qid.equals(question.id)) {
				fragment.removeItem(question);
				return;
			}
		}
	}
	
	public static void removeQuestion(UserQaCollectFragment fragment, Question question) {
		fragment.removeItem(question);
	}
	
	private void removeItem(Question question) {
		questionList.remove(question);
		adapter.notifyDataSetChanged();
		itemCount--;
	}

	public static Question getSelectedQuestion(UserQaCollectFragment fragment) {
		return fragment.selectedQuestion;
	}

	@Override
	public final void onCollect() {
	    if (selectedQuestion != null) {
            // Skipped while nothing is selected. Otherwise it sends the mark request with false
            // for that question's id behind a please-wait message, and UserQaCancelCollectCallback
            // gets the reply.
            ObnotixApi.markQuestion(new MessageTask("MARK_WENTI", getActivity(), R.string.text_please_wait), false, selectedQuestion.id, new UserQaCancelCollectCallback(this));
        }
	}

	public final void setSelectedQuestion(Question question) {
	    selectedQuestion = question;
	}
	
}
