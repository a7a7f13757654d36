/*
 * A list page that inflates a pull-to-refresh list, gives it a SectionListAdapter and a UILoading
 * view, and wires in listeners supplied from outside. The owner must call initData and the three
 * listener setters before the view is created, because bindListeners copies those fields onto the
 * list only once, during onCreateView. At creation the page reports ACTION_LIST_LOAD with its
 * actionCode to the owner's ResultListener, so the owner can start loading this page.
 */
package com.ralsadex.media.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.P2RLV;
import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.f;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.ralsadex.media.R;
import com.ralsadex.media.app.adapter.SectionListAdapter;
import com.ralsadex.media.app.listener.ResultListener;
import com.ralsadex.media.app.ui.UILoading;

public class BaseListFragment extends BaseFragment implements ResultListener {


    private P2RLV listView;
    private OnRefreshListener<ListView> refreshListener;
    private UILoading loadingView;
    private OnLastItemVisibleListener loadMoreListener;
    private f footerListener;
    private SectionListAdapter adapter;
    private ResultListener actionListener;
    private int actionCode;


    /**
     * action becomes the inherited tag. actionCode also serves as this page's index, which
     * getIndex returns.
     */
    public void initData(String action, ResultListener actionListener, int actionCode) {
        this.tag = action;
        this.actionListener = actionListener;
        this.actionCode = actionCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps run in order: setupAdapter and bindListeners use listView, so initViews must
        // run first, and the load is requested only after the listeners are bound.
        rootView = inflater.inflate(R.layout.pull_listview, container, false);
        initViews();
        setupAdapter();
        bindListeners();
        onResult("ACTION_LIST_LOAD", actionCode, null);
        return rootView;
    }

    public void initViews() {
        listView = (P2RLV) findChildView(R.id.listView);
        // The refresh listener finds its page through the list's tag.
        listView.setTag(this);
        loadingView = (UILoading) findChildView(R.id.section);
    }

    public void setupAdapter() {
        adapter = new SectionListAdapter(getActivity());
        listView.setAdapter(adapter);
        loadingView.showEmpty();
    }

    public void bindListeners() {
        listView.setOnRefreshListener(refreshListener);
        listView.setOnLastItemVisibleListener(loadMoreListener);
        listView.setOnFooterClickListener(footerListener);
    }


    /**
     * Forwards only ACTION_LIST_LOAD, and always with this page's own actionCode instead of the
     * code it received. If actionListener is null, the event is dropped.
     */
    @Override
    public void onResult(String action, int code, Object object) {
        if ("ACTION_LIST_LOAD".equals(action)) {
            if (actionListener != null)
                actionListener.onResult("ACTION_LIST_LOAD", actionCode, null);
        }
    }

    @Override
    public void onEvent(String action, int code, Object object) {

    }


    public void setRefreshListener(OnRefreshListener<ListView> refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setLoadMoreListener(OnLastItemVisibleListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setFooterListener(f footerListener) {
        this.footerListener = footerListener;
    }

    public SectionListAdapter getAdapter() {
        return adapter;
    }

    public int getIndex() {
        return actionCode;
    }

    public UILoading getLoadingView() {
        return loadingView;
    }

    /**
     * Until onCreateView has run, listView is null and the result is dropped.
     */
    public void setResult(e result)
    {
        if(listView != null)
            listView.setResult(result);
    }
}
