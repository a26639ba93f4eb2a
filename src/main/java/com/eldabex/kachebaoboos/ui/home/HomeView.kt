/*
 * Callbacks through which the home screen gets banner and news results, or is told their loading
 * failed.
 */
package com.eldabex.kachebaoboos.ui.home

import com.eldabex.kachebaoboos.base.BaseView
import com.eldabex.kachebaoboos.bean.AdParentBean
import com.eldabex.kachebaoboos.bean.NewsParentBean

interface HomeView : BaseView {
    fun loadAdData(bean: AdParentBean)
    fun loadAdFail()
    fun loadNewsData(bean: NewsParentBean)
    fun loadNewsFail()
}
