/*
 * Adds a presenter to BaseActivity: it is created through initPresenter after the base setup in
 * onCreate has run, attached to this activity, and detached after the base onDestroy.
 */
package com.eldabex.kachebaoboos.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 基本mvp layout
 */
public abstract class BaseMvpActivity<V, T extends BasePresenter<V>> extends BaseActivity {
    public T presenter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        // Unchecked cast: the subclass must itself implement V.
        presenter.attach((V) this);
    }

    /**
     * 返回要实例化的presenter如：
     * return new HelpPresenter();
     * @return T
     */
    public abstract T initPresenter();

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dettach();
    }
}
