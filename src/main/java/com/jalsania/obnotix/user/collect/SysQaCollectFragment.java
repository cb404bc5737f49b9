/*
 * Shows the current user's collected system questions in a pull-to-refresh list and lets the user
 * open them or cancel the collection. refresh asks for the first page and loadMore asks for the
 * next one from itemCount. handleResult fills sysQaList, which is the same list the adapter
 * renders. Helper listener, observer and callback objects are built with this fragment and reach
 * its state through the public fields and static methods. To remove a row, code calls
 * setSelectedBean and then onCollect, and the row is dropped through removeById or removeBean.
 */
package com.jalsania.obnotix.user.collect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.answer.SysQuestionDetailActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.SysQaBean;
import com.jalsania.obnotix.network.entity.SysQasBean;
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
import unnamed.Notifier;
import unnamed.RefreshListener4;
import unnamed.RequestTagBuilder;
import unnamed.SysQaActionListener;
import unnamed.SysQaCancelCollectCallback;
import unnamed.SysQaCollectAdapter;
import unnamed.SysQaCollectObserver;
import unnamed.SysQaItemClickListener;
import unnamed.SysQaLoadCallback;
import unnamed.SysQaRefreshCallback;
import unnamed.SysQaRefreshListener;
import unnamed.TipsXNetTag;
import unnamed.UserManager;
import unnamed.ObnotixApi;

/**
 * 系统问答的收藏列表
 * 
 */
public class SysQaCollectFragment extends BaseFragment implements CollectListener{
	/**
	 * This field is public and only read here: when it is true, onResume puts the list back into
	 * its refreshing state, and nothing here clears it.
	 */
	public boolean needRefresh = false;

	public DSRefreshListViewWithRandom listView;
	private SysQaCollectAdapter adapter;

	public List<SysQaBean> sysQaList;

	private RequestTagBuilder request;
	private Observer observer;

	private RefreshListener4 refreshListener = new SysQaRefreshListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new SysQaItemClickListener(this);
	/**
	 * Offset for loadMore. handleResult sets it to sysQaList.size(), and each removal lowers it by
	 * one.
	 */
	private int itemCount;
	private CancelCollectPopup loader;
	private SysQaBean selectedBean;

	public static CancelCollectPopup getLoader(SysQaCollectFragment fragment) {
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
		// Created before the adapter because the adapter is handed this same instance, so clear,
		// addAll and remove on sysQaList show up after notifyDataSetChanged.
		sysQaList = new ArrayList<SysQaBean>();
		adapter = new SysQaCollectAdapter(getActivity(), sysQaList, new SysQaActionListener(this));
		listView.setAdapter(adapter);
		listView.setHasMore(false);
		listView.setRefreshListener(refreshListener);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnScrollListener(new LoadMoreScrollListener());

		loader = new CancelCollectPopup(getActivity(), this);
        listView.showRefreshing();
        
        observer = new SysQaCollectObserver(this);
		Notifier.getInstance();
		// The observer is added on every onActivityCreated and removed again in onDestroyView.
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
		// The builder's cache is off. The tag text joins the fixed prefix, the user's uId and the
		// suffix, so user 42 gives myMarkWenTi42refresh.
		builder.url = "myMarkWenTi" + UserManager.getInstance().getUser().uId + "refresh";
		int from = 0;
		int to = 31;
		ObnotixApi.getBookMarks(builder.buildTag(), from, to, new SysQaLoadCallback(this));
	}

	public static void loadMore(SysQaCollectFragment fragment) {
		TipsXNetTag tag = new TipsXNetTag("myMarkWenTi", fragment.getActivity());
		// Continues where the shown rows end, so after one full page of 30 rows the next request
		// starts at 30.
		int from = fragment.itemCount;
		int to = 31;
		ObnotixApi.getBookMarks(tag, from, to, new SysQaRefreshCallback(fragment));
	}

    public static void openDetail(SysQaCollectFragment fragment, SysQaBean sysQa) {
    	// Type 4 items open with the composition details title and flag 1. Every other item opens
    	// with the system details title and flag 0.
    	if (null != sysQa && sysQa.type == 4) {
            SysQuestionDetailActivity.start(fragment.getActivity(), sysQa.id, fragment.getString(R.string.text_composition_details_title), 1);
		} else {
            SysQuestionDetailActivity.start(fragment.getActivity(), sysQa.id, fragment.getString(R.string.text_sys_details_title), 0);
		}
        AppUtils.applyOpenTransition(fragment.getActivity());
    }
        
	public final void handleResult(SysQasBean result, boolean isClearOld) {
		// When isClearOld is true, the old rows and the offset are reset before the new rows go
		// in; otherwise the new rows are appended.
		if (isClearOld) {
			sysQaList.clear();
			itemCount = 0;
		}
		if (result.value.sysQas != null) {
			int loadSize = result.value.sysQas.size();

			// A reply of more than 30 items means another page exists, and its extra last item is
			// removed. For example, 31 received gives 30 shown with hasMore true, while 12
			// received gives 12 shown with hasMore false.
			if (loadSize <= 30) {
				listView.setHasMore(false);
			} else {
				listView.setHasMore(true);
				result.value.sysQas.remove(loadSize-1);
			}
			sysQaList.addAll(result.value.sysQas);
			itemCount = sysQaList.size();
			adapter.enableEmptyHint(true);
			adapter.notifyDataSetChanged();
		}
	}
	
	public static void removeById(SysQaCollectFragment fragment, String qid) {
		if (qid == null || TextUtils.isEmpty(qid)) {
			return;
		}
		// Only the first row with a matching id is removed. The loop returns at once because
		// removeItem changes the list being iterated.
		for (SysQaBean bean : fragment.sysQaList) {
			if (qid.equals(bean.id)) {
				fragment.removeItem(bean);
				return;
			}
		}
	}
	
	public static void removeBean(SysQaCollectFragment fragment, SysQaBean bean) {
		fragment.removeItem(bean);
	}
	
	private void removeItem(SysQaBean bean) {
		sysQaList.remove(bean);
		adapter.notifyDataSetChanged();
		itemCount--;
	}

	public static SysQaBean getSelectedBean(SysQaCollectFragment fragment) {
		return fragment.selectedBean;
	}

    @Override
    public final void onCollect() {
        if (selectedBean != null) {
            // Sends nothing until an item is selected. It passes false with the item's id and
            // shows the please-wait message, and SysQaCancelCollectCallback gets the reply.
            ObnotixApi.markSysQa(new MessageTask("MARK_WENTI", getActivity(), R.string.text_please_wait), false, selectedBean.id, new SysQaCancelCollectCallback(this));
        }
    }

	public final void setSelectedBean(SysQaBean selectedQuestion) {
		selectedBean = selectedQuestion;
	}
}
