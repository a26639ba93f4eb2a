package com.eldabex.kachebaoboos.view.indexbar.IndexBar.bean;

/**
 * An item indexed by the pinyin of a text of its own (getTarget), e.g. a contact's name; the
 * IndexBar fills in the pinyin and the letter.
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** Whether the pinyin is to be worked out from getTarget. */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text the item is indexed by. */
    public abstract String getTarget();
}
