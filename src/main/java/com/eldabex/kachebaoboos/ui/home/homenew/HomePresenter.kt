/*
 * Sends two POST requests and passes each outcome to the attached HomeView. Banner results go to
 * loadAdData or loadAdFail, and news results go to loadNewsData or loadNewsFail. The view is read
 * with ?., so a response that arrives after the view is detached is dropped with no error. Each
 * response string is parsed with a new Gson into its parent bean.
 */
package com.eldabex.kachebaoboos.ui.home.homenew

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper
import com.eldabex.kachebaoboos.base.BasePresenter
import com.eldabex.kachebaoboos.bean.AdParentBean
import com.eldabex.kachebaoboos.bean.NewsParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.home.HomeView

/**
 * Loads the Home tab's banners and news pages and hands them, or the failure, to HomeFragment.
 */
class HomePresenter : BasePresenter<HomeView>() {

    /**
     * Sends no parameters; the response body is parsed as an AdParentBean.
     */
    fun quaryBannerInfo() {
        HttpHelper.getInstance().post("https://app.fleetapp.example/api/banner/getHome", object : HttpCallBack() {
            override fun onNext(result: String?) {
                // The result is nullable, and parsing happens on the callback's thread before the
                // view sees it.
                view?.loadAdData(Gson().fromJson(result, AdParentBean::class.java))
            }

            override fun onErr() {
                view?.loadAdFail()
            }
        })
    }

    fun quaryNewsInfo(page: Int, limit: Int) {
        // The page number and page size go under the keys pageNum and pageSize. For example,
        // quaryNewsInfo(2, 10) asks for the second page of ten items.
        val params = HashMap<String, Any>()
        params["pageNum"] = page
        params["pageSize"] = limit
        HttpHelper.getInstance().post("https://app.fleetapp.example/api/news/pageList", params, object : HttpCallBack() {
            override fun onNext(result: String?) {
                view?.loadNewsData(Gson().fromJson(result, NewsParentBean::class.java))
            }

            override fun onErr() {
                view?.loadNewsFail()
            }
        })
    }
}
