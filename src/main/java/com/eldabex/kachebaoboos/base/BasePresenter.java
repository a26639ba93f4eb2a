package com.eldabex.kachebaoboos.base;

/**
 * Holds the view between attach and dettach; view is null outside that span.
 */
public class BasePresenter<V> {
    protected V view;

    public void attach(V view) {
        this.view = view;
    }

    public void dettach() {
        view = null;
    }
}
