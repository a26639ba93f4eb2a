// A small stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written for this project,
// covering only what the app calls: a row that tells BaseMultiItemQuickAdapter which layout it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
