// A small stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written for this project,
// covering only what the app calls: a row whose sub-rows BaseQuickAdapter.expand/collapse show and hide.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
