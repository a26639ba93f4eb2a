/*
 * Base fragment that inflates the layout named by getLayoutId once and returns the same root view
 * on later onCreateView calls. ImmersionBar styling is applied only when a subclass overrides
 * hasStateBar to return true; otherwise immersionBar stays null and the refresh and teardown steps
 * skip it. A progress dialog that outside taps cannot dismiss is built once the host activity
 * exists, and mContext is set on attach for start.
 */
package com.eldabex.kachebaoboos.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.xiaoka.app.R;
import com.eldabex.kachebaoboos.EEApplication;
import com.eldabex.kachebaoboos.view.ProgressDialog;

/**
 * Fragment基础类
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;

    private View rootView;
    /**
     * titleBar 这个view需要延长到状态栏
     */
    private View titleBar;
    /**
     * ImmersionBar
     */
    public ImmersionBar immersionBar;

    /**
     * 加载loading布局
     */
    protected ProgressDialog progressDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set from the Activity overload of onAttach and null until the fragment is attached.
        mContext = activity;
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because of this cache, the title bar lookup and status bar setup also run only on the
        // first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            titleBar = rootView.findViewById(R.id.titleBar);
            if (hasStateBar()) {
                //初始化加载状态栏
                initStateBar(isWhiteStateView());
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(progressDialog==null){
            progressDialog = new ProgressDialog.Builder(requireContext()).create();
            progressDialog.setCanceledOnTouchOutside(false);
        }

    }
    /**
     * 获取状态栏颜色是否是白色
     * 状态栏字体颜色有浅色和深色两种 true则为默认为黑色不反转
     * @return boolean
     */
    public boolean isWhiteStateView() {
        return true;
    }

    /**
     *
     * @return boolean 是否开启状态栏
     */
    public boolean hasStateBar() {
        // Defaults to false, so status bar handling is opt-in per fragment.
        return false;
    }

    /**
     * 初始化加载状态栏默认颜色
     */
    private void initStateBar(boolean isWhiteStateView) {
        immersionBar = ImmersionBar.with(this).fitsSystemWindows(false).navigationBarEnable(false).transparentStatusBar().keyboardEnable(false,35);
        if (isWhiteStateView) {
            immersionBar.statusBarDarkFont(true, 0.2f);
        }
        if (titleBar != null) {
            immersionBar.titleBar(titleBar);
        }
        immersionBar.init();
    }

    /**
     * 初始化加载状态栏默认颜色
     */
    public void initStateView() {
        // Reapplies the bar configured in initStateBar; does nothing if hasStateBar was false at
        // view creation.
        if (immersionBar != null) {
            immersionBar.init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released only when a bar was set up.
        if (immersionBar != null) {
            ImmersionBar.destroy(this);
        }
        if(EEApplication.isDebug)
        {
            EEApplication.getRefWatcher(mContext);//得到RefWatcher
        }
    }

    /**
     * Uses mContext from onAttach, so this only works while the fragment is attached.
     */
    public void start(Class<?> activity){
        startActivity(new Intent(mContext,activity));
    }
    @LayoutRes
    public abstract int getLayoutId();
}
