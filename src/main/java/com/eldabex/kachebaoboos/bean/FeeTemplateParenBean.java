package com.eldabex.kachebaoboos.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Base of the fee template entries (company fee, insurance, car loan) shown in one list; each
 * entry gives its view type and the value it sorts by.
 */
public abstract class FeeTemplateParenBean implements MultiItemEntity {

    abstract String sortBy();
}
