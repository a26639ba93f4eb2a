package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Multi-type list adapter that starts empty; subclasses register their types with addItemType.
 */
abstract class MultiItemQuickAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(ArrayList())
