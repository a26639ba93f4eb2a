/*
 * Shows a home screen with a banner carousel, a paged news list with pull-to-refresh and
 * load-more, and a QR-code scan entry. After the view is created it wires the views and asks the
 * presenter for the first news page and the banners, and the HomeView methods below take in that
 * data or its failure. The page counter is shared by refresh, load-more and loadNewsData, which
 * advances it after each non-null response. Scanning checks camera and then storage permission,
 * opens the capture screen for a result, and posts the code to the server to pick the next screen.
 * Status bar text color follows whether the banner is scrolled out of view.
 */
package com.eldabex.kachebaoboos.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.zxing.activity.CaptureActivity
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.NewsAdapter
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.base.BaseMvpFragment
import com.eldabex.kachebaoboos.bean.AdBean
import com.eldabex.kachebaoboos.bean.AdParentBean
import com.eldabex.kachebaoboos.bean.NewsBean
import com.eldabex.kachebaoboos.bean.NewsParentBean
import com.eldabex.kachebaoboos.bean.QrCodeBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.home.companychange.ArCodeResultActivity
import com.eldabex.kachebaoboos.ui.home.homenew.HomePresenter
import com.eldabex.kachebaoboos.ui.mine.RequestAccountActivity
import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.SystemUtils
import com.eldabex.kachebaoboos.util.ToastUtil

import kotlinx.android.synthetic.main.fragment_home_two.*

class HomeFragment : BaseMvpFragment<HomeView, HomePresenter>(), HomeView,
    BaseQuickAdapter.RequestLoadMoreListener {

    var recyclerView: RecyclerView? = null
    private lateinit var adapter: NewsAdapter
    private var mTvVip: TextView? = null
    // True while the status bar is set to white text, so scrolling does not set it again on every
    // offset change and onHiddenChanged can restore it.
    private var whiteFont = false
    private val TAG = "HomeFragment"
    // Next news page to request: starts at 1, is set back to 1 on refresh, and is advanced in
    // loadNewsData.
    private var page = 1
    // Page size; a response with fewer items than this is treated as the last page.
    private var limit = 8
    private var noDataView: View? = null

    private fun initRecycleView() {
        recyclerView = layoutInflater.inflate(R.layout.recycler, null) as RecyclerView
        adapter = NewsAdapter()
        recycler.adapter = adapter
        swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Going back to page 1 makes loadNewsData replace the list instead of appending to
                // it.
                page = 1
                presenter.quaryNewsInfo(page,limit)
                presenter.quaryBannerInfo()
            }
        })
        // Reaching the list end calls onLoadMoreRequested, which fetches the current value of
        // page.
        adapter.setOnLoadMoreListener(this, recycler)
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
                val item = this.adapter.getItem(i) as NewsBean
                WebActivity.start(
                    mContext,
                    "新闻",
                    "https://app.fleetapp.example/page/news/news.html?id=${item.newsContent}"
                )
            }
        // Inflated once and reused as the empty view by every empty or failed load.
        noDataView = LayoutInflater.from(context).inflate(R.layout.view_no_data, null)
    }

    private fun initView() {
        initStateView()
        initRecycleView()
        ClickUtil.setOnClick(scanView) {
            startQrCode()
        }
        ClickUtil.setOnClick(joinView) {
            start(RequestAccountActivity::class.java)
        }

        appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
                // The offset is negative while the bar collapses, so with a 400px banner an offset
                // of -400 means the banner is fully hidden and dark text is used.
                if (-i == banner.measuredHeight) {
                    //向下滑动隐藏了banner,此时状态栏文字需要是黑色的
                    SystemUtils.setLightStatusBar(mContext as Activity, true)
                    whiteFont = false
                } else {
                    //当banner显示的时候,状态栏文字需要时白色
                    if (!whiteFont) {
                        SystemUtils.setLightStatusBar(mContext as Activity, false)
                    }
                    whiteFont = true
                }
                homeFragment.requestLayout()
            }
        })
        Log.e(TAG, "重新加载了")
    }

    private fun quaryScanResult(qrCode: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["qrCode"] = qrCode
        Log.e("Homefragment-qrcode", qrCode)
        HttpManager.getInstance()
            .post("https://app.fleetapp.example/api/application/getQRcode", params, object : HttpCallBack() {

                override fun onNext(result: String?) {
                    val bean = Gson().fromJson(result, QrCodeBean::class.java)
                    // Code "0" opens the join page with the user id, token and scanned code;
                    // "29102" shows any message and opens the code result screen; any other code
                    // only shows the message.
                    if (bean.code == "0") {
                        val uToken = Prefrence.getUtoken()
                        val url =
                            "https://app.fleetapp.example/page/join/join.html?userId=${Prefrence.getUsrId()}&uToken=$uToken&code=$qrCode"
                        WebActivity.start(mContext, "申请加入企业", url)
                    } else if (bean.code == "29102") {
                        if (!bean.message.isNullOrEmpty())
                            ToastUtil.show(bean.message)
                        ArCodeResultActivity.start(mContext, qrCode)
                    } else {
                        if (!bean.message.isNullOrEmpty())
                            ToastUtil.show(bean.message)
                    }
                }

                // Network failures show nothing.
                override fun onErr() {

                }
            })
    }

    /**
     * 开启扫码
     */
    private fun startQrCode() {

        // 申请相机权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {

            // The rationale toast appears only when the system says the user should see an
            // explanation; the request is made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext as Activity, Manifest.permission.CAMERA)) {
                Toast.makeText(mContext, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_SHORT).show()
            }
            ActivityCompat.requestPermissions(mContext as Activity, arrayOf(Manifest.permission.CAMERA),
                11003);
            // Scanning does not start in this call; the user taps scan again once permission is
            // granted.
            return
        }

        // 申请文件读写权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext as Activity, Manifest.permission
                    .READ_EXTERNAL_STORAGE)) {
                Toast.makeText(mContext,
                    "请至权限中心打开本应用的文件读写权限", Toast.LENGTH_SHORT).show()
            }
            ActivityCompat.requestPermissions(mContext as Activity, arrayOf(Manifest.permission
                .READ_EXTERNAL_STORAGE), 11004)
            return
        }
        // Request code 11002 is the one onActivityResult matches.
        startActivityForResult(Intent(mContext, CaptureActivity::class.java),
            11002)
    }

    override fun loadAdData(bean: AdParentBean) {
        val banners = bean.banners
        // A new banner adapter is built on each call and replaces the previous one.
        val adapter = @SuppressLint("ResourceType") object : RecyclerAdapter<AdBean>(R.layout.item_banner) {
            @SuppressLint("CheckResult")
            override fun convert(holder: BaseViewHolder?, bean: AdBean?) {
                val view = holder!!.getView<ImageView>(com.xiaoka.app.R.id.image)
                GlideHelper.loadBanner(context!!, bean!!.picture, view)
                ClickUtil.setOnClick(view) {
                    WebActivity.start(mContext, "新闻", bean.url)
                }
            }

        }
        adapter.setNewData(banners)
        banner.setAdapter(adapter)
    }

    override fun loadAdFail() {}

    override fun loadNewsData(bean: NewsParentBean) {
        val newsRess = bean.newsRess
        // The refresh spinner is stopped for every response, including the null case.
        swipeLayout.setRefreshing(false)
        // A null list clears the rows and shows the empty view without advancing page.
        if (newsRess == null) {
            adapter.setNewData(null)
            adapter.notifyDataSetChanged()
            adapter.setEmptyView(noDataView)
            return
        }
        adapter.loadMoreComplete()
        // First page replaces the data; with limit 8, a 5-item page is shown and load-more is
        // turned off.
        if (page == 1) {
            if (newsRess.size == 0) {
                adapter.setEmptyView(noDataView)
                adapter.data.clear()
                adapter.notifyDataSetChanged()
            } else {
                if (newsRess.size < limit) {
                    adapter.setNewData(newsRess as List<MultiItemEntity>)
                    adapter.setEnableLoadMore(false)
                } else {
                    adapter.setNewData(newsRess as List<MultiItemEntity>)
                }
            }
        } else {
            // Later pages are appended; an empty page turns load-more off, and a short page is
            // added and load-more is ended with its end footer hidden.
            if (newsRess.size == 0) {
                adapter.setEnableLoadMore(false)
            } else {
                if (newsRess.size < limit) {
                    adapter.addData(newsRess)
                    adapter.loadMoreEnd(true)
                } else {
                    adapter.loadMoreComplete()
                    adapter.addData(newsRess)
                }
            }
        }
        // Reached for every non-null response, including an empty one: after a full first page,
        // page becomes 2 and the next load-more asks for page 2.
        page++
    }

    // Any failure, including one on a later page, clears the whole list and shows the empty view;
    // page is unchanged, so the next request asks for the same page.
    override fun loadNewsFail() {
        adapter.loadMoreFail()
        swipeLayout.setRefreshing(false)
        adapter.setNewData(null)
        adapter.setEmptyView(noDataView)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_two
    }

    override fun isWhiteStateView(): Boolean {
        return false
    }

    override fun initPresenter(): HomePresenter {
        return HomePresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the capture screen started in startQrCode is handled.
        if (requestCode == 11002 && resultCode == Activity.RESULT_OK) {
            var qrCode = data?.extras?.getString(StaticUtil.INTENT_EXTRA_KEY_QR_SCAN)
            Log.e(TAG, qrCode.toString())
            // A missing or empty code is ignored.
            if (qrCode != null && qrCode.isNotEmpty()) {
                quaryScanResult(qrCode)
            }
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // The one-second delay gives the banner time to be measured before its width is read and
        // passed with 180 and 77 to the resize helper.
        appBar.postDelayed(object : Runnable {
            override fun run() {
                SystemUtils.heightAndWidthRatio(banner, banner.measuredWidth, 180, 77)
            }
        }, 1000)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The status bar is window-wide, so becoming visible reapplies the state view and the text
        // color stored in whiteFont.
        if (!isHidden) {
            initStateView()
            if (whiteFont) {
                SystemUtils.setLightStatusBar(mContext as Activity, false)
            } else
                SystemUtils.setLightStatusBar(mContext as Activity, true)
        }
    }

    @SuppressLint("CheckResult")
    override fun onLoadMoreRequested() {
        // Uses page as loadNewsData left it, one past the last page received.
        presenter.quaryNewsInfo(page,limit)
    }

    override fun onStart() {
        super.onStart()
        // The state view is set up only while this fragment is visible.
        if (!isHidden)
            initStateView()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the lateinit adapter must exist before the requests go out, since loadNewsData
        // and loadNewsFail use the adapter.
        initView()
        presenter.quaryNewsInfo(page,limit)
        presenter.quaryBannerInfo()
    }


}
