/*
 * Activity form of the paged list base, whose setup runs inside setContentView rather than in a
 * lifecycle callback. After the layout is set it calls initView, then looks up swipeLayout and
 * recycler, inflates noDataView, wires load-more if an adapter exists, resets page and num, and
 * sends the first requestData. Pull-to-refresh can be switched off through isRefresh(Boolean), and
 * then the gesture only stops its own spinner. Each result comes back through setData or
 * loadFailed, which use page and the result size to replace rows, append them or stop paging.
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

public abstract class NoFreshListActivity<T> extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    public SwipeRefreshLayout swipeLayout;

    private RecyclerView recycler;

    protected RecyclerAdapter<T> adapter;
    protected int page = 1;
    protected int num = 8;
    public  View noDataView;
    public TextView mTvVip;
    public int errorCode = 0;

    public abstract void initView();

    public abstract void requestData();

    protected boolean loadMoreEnable() {
        return true;
    }

    /**
     * Gates onRefresh; true by default and changed only through isRefresh(Boolean).
     */
    private Boolean isRefresh = true;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Turning refresh off also stops a spinner that is already showing.
     */
    public void isRefresh(Boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (!isRefresh && swipeLayout != null)
            swipeLayout.setRefreshing(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.v("onStart", "又开始了");
    }

    public void scrollToTop() {
        recycler.smoothScrollToPosition(0);
    }

    @Override
    public void onRefresh() {
        Log.v("onRefresh", "刷新");
        page = 1;
        if (isRefresh) {
            requestData();
            adapter.removeAllFooterView();
        } else {
            // The gesture started the spinner and no request will end it, so it is stopped here.
            if (swipeLayout != null)
                swipeLayout.setRefreshing(false);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        Log.v("onLoadMoreRequested", "请求更多");
        page++;
        requestData();
    }

    /**
     * Both views are null-checked, so this can run on a layout without swipeLayout or before an
     * adapter exists.
     */
    public void displayNoDataPage(View view) {
        if (adapter != null)
            adapter.setEmptyView(view);
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
    }

    public void displayNoNetPage(View view) {
        if (adapter != null)
            adapter.setEmptyView(view);
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // initView runs before swipeLayout and recycler are looked up, so those fields are not yet
        // bound inside it; the adapter it sets decides below whether load-more is wired and
        // whether the first request is sent.
        initView();
        Log.e("ListBaseA", "lllllllllllllll");
        swipeLayout = findViewById(R.id.swipeLayout);
        recycler = findViewById(R.id.recycler);
        // A layout without swipeLayout still loads data; it just has no pull-to-refresh.
        if (swipeLayout != null)
            swipeLayout.setOnRefreshListener(this);
        //展示空白界面
        noDataView = LayoutInflater.from(this).
                inflate(com.eldabex.kachebaoboos.R.layout.view_no_data, null);

        if (adapter != null && loadMoreEnable()) {
            adapter.setOnLoadMoreListener(NoFreshListActivity.this, recycler);
            Log.e("ListBaseA", "2222222222222");
        }
        // These resets come after initView, so a num set there is replaced by 8.
        page = 1;
        num = 8;
        if (adapter != null) {
            requestData();
        }
    }

    /**
     * On page 1 the list is replaced, and a result shorter than num, for example 5 of 8, turns
     * load-more off; on later pages items are appended, and a short or empty result ends paging.
     */
    public void setData(ArrayList<T> data) {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
        //展示数据
        if (adapter != null) {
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
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreComplete();
                    adapter.addData(data);
                }
            }
        }

    }

    /**
     * Rolls page back, for example from 4 to 3, so the next load-more repeats the failed page; it
     * then marks load-more failed and shows noDataView.
     */
    public void loadFailed() {
        // Step back to the failed page so a retry asks for it again.
        if (page > 1)
            page--;
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
        if (adapter != null) {
            adapter.loadMoreFail();
            displayNoDataPage(noDataView);
        }
    }

}
