package com.eldabex.kachebaoboos.view.indexbar.IndexBar.bean;

import com.eldabex.kachebaoboos.view.indexbar.suspension.ISuspensionInterface;

/**
 * An item filed under an index letter (its tag), which is also its section title.
 */
public abstract class BaseIndexBean implements ISuspensionInterface {

    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
