/*
 * Base fragment for a paged list shown in a RecyclerView inside a SwipeRefreshLayout.
 * onViewCreated binds both views, inflates the empty-list view, lets the subclass build its
 * adapter in initView, then wires load-more and calls initData. The fields page and num are shared
 * with the subclass: onStart and onRefresh reset page to 1, onLoadMoreRequested raises it, and
 * each of these paths calls requestData. The subclass answers each request with setData or
 * loadFailed, which use page and the result size to decide whether to replace rows, append them or
 * stop paging.
 */
package com.eldabex.kachebaoboos.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiaoka.app.R;
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter;

import java.util.ArrayList;

public abstract class ListBaseFragment<T> extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout swipeLayout;
    public RecyclerView recycler;
    /**
     * Must be assigned inside initView, because onViewCreated checks it right after that call to
     * attach load-more, and setData does nothing while it is null.
     */
    protected RecyclerAdapter<T> adapter;
    /**
     * One-based page of the current request; setData treats page 1 as a fresh list and any higher
     * page as an append.
     */
    protected int page = 1;
    /**
     * Page size used to spot the last page: with 8, a result of 5 items ends paging, while a
     * result of 8 keeps it open.
     */
    protected int num = 8;
    public TextView mTvVip;
    String TAG = "ListBaseFragment";
    public View noDataView;

    /**
     * While true, every onStart clears the shown rows and reloads page 1.
     */
    public Boolean isFresh = true;

    public abstract void initView();

    public abstract void requestData();

    public void initData() {

    }

    protected boolean loadMoreEnable() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        page = 1;
        if (isFresh) {
            if (adapter != null && !adapter.getData().isEmpty()) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            requestData();
        }
    }

    public void scrollToTop() {
        recycler.smoothScrollToPosition(0);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData();
        adapter.removeAllFooterView();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before the request, for example from 2 to 3; loadFailed steps it
        // back if that request fails.
        page++;
        requestData();
    }

    public void displayNoDataPage(View view) {
        adapter.setEmptyView(view);
        swipeLayout.setRefreshing(false);
    }

    public void displayNoNetPage(View view) {
        adapter.setEmptyView(view);
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeLayout = view.findViewById(R.id.swipeLayout);
        recycler = view.findViewById(R.id.recycler);
        swipeLayout.setOnRefreshListener(this);
        //展示空白界面
        noDataView = LayoutInflater.from(getContext()).
                inflate(com.eldabex.kachebaoboos.R.layout.view_no_data, null);

        initView();
        // Load-more is attached only when initView set an adapter and loadMoreEnable has not been
        // overridden to return false.
        if (adapter != null && loadMoreEnable()) {
            adapter.setOnLoadMoreListener(this, recycler);
        }
        initData();
    }

    public void setData(ArrayList<T> data) {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);

        //展示数据
        if (adapter != null) {

            // Page 1 replaces the list: null or empty shows noDataView, and fewer than num items
            // turns load-more off. Later pages append: null ends load-more and an empty result
            // turns it off.
            if (page == 1) {
                //下拉刷新
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                if (data == null) {
                    displayNoDataPage(noDataView);
                    adapter.setNewData(null);
                    adapter.notifyDataSetChanged();
                    adapter.setEnableLoadMore(false);
                } else if (data.size() == 0) {
                    displayNoDataPage(noDataView);
                    adapter.notifyDataSetChanged();
                } else if (data.size() < num) {
                    //不够一页
                    adapter.setNewData(data);
                    adapter.setEnableLoadMore(false);
                } else {
                    //超过一页
                    adapter.setNewData(data);
                }
            } else {
                //上拉加载
                if (data == null) {
                    //加载出错
                    adapter.loadMoreEnd(true);
                } else if (data.size() == 0) {
                    //没有更多数据
                    adapter.setEnableLoadMore(false);
                } else if (data.size() < num) {
                    //正常数据
                    adapter.addData(data);
                    // A short page, for example 3 items when num is 8, is appended and then paging
                    // ends.
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreComplete();
                    adapter.addData(data);
                }
            }
        }

    }

    /**
     * If page 3 fails, page drops to 2 so the next load-more asks for 3 again; the spinner stops,
     * load-more is marked failed and noDataView becomes the empty view.
     */
    public void loadFailed() {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
        // Step back to the page that failed, so a retry asks for it again.
        if (page > 1)
            page--;
        if (adapter != null) {
            adapter.loadMoreFail();
            if (noDataView != null)
                displayNoDataPage(noDataView);
        }
    }
}
