/*
 * Base for paged list screens built on BaseQuickAdapter and an optional SwipeRefreshLayout. A
 * subclass creates adapter inside initView, which setContentView calls before wiring
 * pull-to-refresh and load-more, and implements requestData, which onRefresh, onLoadMoreRequested
 * and onStart call after setting page; results come back through setData or loadFailed.
 * Pull-to-refresh and onStart reset to page 1, load-more advances one page, and a page shorter
 * than num marks the end of the list.
 */
package com.eldabex.kachebaoboos.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiaoka.app.R;
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter;

import java.util.ArrayList;

/**
 * 列表页面Activity
 */

public abstract class ListBaseActivity<T> extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public View noDataView = null; //没有数据时的view
    public SwipeRefreshLayout swipeLayout;
    /**
     * adapter
     */
    protected RecyclerAdapter<T> adapter;

    /**
     * 1-based page for the next requestData call; num is the page size used to spot the last page.
     */
    protected int page = 1;
    protected int num = 8;

    /**
     * 列表
     */
    private RecyclerView recycler;

    public TextView mTvVip;
    public int errorCode = 0;// 错误码
    private Boolean isRefresh = true;
    /**
     * 是否可以刷新, 避免嵌套其他View的冲突
     * true可以刷新, false不可以
     */
    public void isRefresh(Boolean refresh) {
        this.isRefresh = refresh;
        // Turning refresh off also stops a spinner that is already showing.
        if (!this.isRefresh && swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    public void displayNoDataPage(View view) {
        if (adapter != null) {
            adapter.setEmptyView(view);
        }
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
    }

    public void displayNoNetPage(View view) {
        if (adapter != null) {
            adapter.setEmptyView(view);
        }
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
    }

    public abstract void initView();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Runs first so the subclass can build adapter; load-more is wired below only if adapter
        // is set by then and loadMoreEnable is true.
        initView();
        Log.e("ListBaseA","lllllllllllllll");
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        if (swipeLayout != null) {
            swipeLayout.setOnRefreshListener(this);
        }
        noDataView = LayoutInflater.from(this).inflate(com.eldabex.kachebaoboos.R.layout.view_no_data, null);

        if (adapter != null) {
            if (loadMoreEnable()) {
                adapter.setOnLoadMoreListener(this, recycler);
                Log.e("ListBaseA","2222222222222");
            }
        }

    }
    protected boolean loadMoreEnable(){
        return true;
    }

    /**
     * 数据加载完毕
     */
    public void setData(ArrayList<T> data)
    {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
        if (adapter != null) {
            // On page 1 the data replaces the list: null shows the no-data view and turns
            // load-more off, empty clears the list and shows that view, fewer than num (say 5 of
            // 8) shows them with load-more off, and a full page leaves load-more on.
            if (page == 1) {// 第一页，如果不够一页,就不显示没有更多数据布局
                if (data == null) {
                    displayNoDataPage(noDataView);
                    adapter.setNewData(null);
                    adapter.setEnableLoadMore(false);
                } else
                {
                    if (data.size() == 0) {
                        adapter.getData().clear();
                        displayNoDataPage(noDataView);
                        adapter.notifyDataSetChanged();
                    } else if (data.size() < num) {
                        adapter.setNewData(data);
                        adapter.setEnableLoadMore(false);
                    } else {
                        adapter.setNewData(data);
                    }
                }
            } else {// 不是第一页
                // Later pages append: null ends load-more with its footer hidden, empty turns
                // load-more off, a short page is appended then ended, and a full page completes
                // the load and stays open for the next.
                if (data == null) {
                    adapter.loadMoreEnd(true);
                } else {
                    if (data.size() == 0) {
                        adapter.setEnableLoadMore(false);
                    } else if (data.size() < num) {
                        adapter.addData(data);
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(data);
                    }
                }
            }
        }
    }

    public void loadFailed() {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
        if (adapter != null) {
            adapter.loadMoreFail();
            // Steps back so the next load-more retries the failed page: failing on page 3 leaves
            // 2, and onLoadMoreRequested moves it to 3 again.
            if (page > 1)
                page--;
            displayNoDataPage(noDataView);
        }
    }


    /**
     * 请求数据
     */
    public abstract void requestData();

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        Log.v("onLoadMoreRequested", "请求更多");
        // Incremented before requestData, which reads page.
        page++;
        requestData();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        Log.v("onRefresh", "刷新");
        // Reset even when refreshing is disabled, in which case only the spinner is stopped.
        page = 1;
        if (isRefresh) {
            requestData();
            adapter.removeAllFooterView();
        } else {
            if (swipeLayout != null)
                swipeLayout.setRefreshing(false);
        }
    }

    /**
     * 点击置顶
     */

    public void scrollToTop() {
        recycler.smoothScrollToPosition(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start, including a return from another screen, clears the list, shows the spinner
        // and reloads page 1.
        if(adapter!=null)
        {
            if(!adapter.getData().isEmpty()){
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
        if(swipeLayout!=null)
        {
            if(!swipeLayout.isRefreshing()){
                swipeLayout.setRefreshing(true);
            }
        }
        page = 1;
        // num is reset to 8 here, so a different page size set earlier is overwritten before each
        // reload.
        num = 8;
        if(adapter != null)
            requestData();
        Log.v("onStart", "又开始了");
    }
}
