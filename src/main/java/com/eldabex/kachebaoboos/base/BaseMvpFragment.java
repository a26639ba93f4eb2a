/*
 * Ties a presenter to the fragment's view rather than its whole life: a new presenter is created
 * and attached in onViewCreated and detached in onDestroyView, so it is null before the first view
 * exists.
 */
package com.eldabex.kachebaoboos.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 基类Mvp fragment
 */
public abstract class BaseMvpFragment<V, T extends BasePresenter<V>> extends BaseFragment {
    public T presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 返回要实例化的presenter如：
     * return new HelpPresenter();
     * @return T
     */
    public abstract T initPresenter();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.dettach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = initPresenter();
        // Unchecked cast; the subclass must implement V.
        presenter.attach((V) this);
    }
}
