/*
 * Runs the workbench tab: a grid of menu shortcuts with per-item to-do badges, a banner carousel
 * as the grid's header, and a company bar with unread and to-do counters. Each start or reveal
 * fetches the company list; with companies it fetches to-do counts and rebuilds the grid from
 * UserUtil's menus, and with none it shows the join prompt and QR scan entry. Counters live in
 * fields filled by count requests and a MessageManager listener, and getMenus copies them onto
 * menu items, so it must run after they are set. A company switch posts
 * UpdateCompanySelectedEvent, which this fragment handles by refetching counts.
 */
package com.eldabex.kachebaoboos.ui.work

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.example.library.banner.BannerLayout
import com.google.gson.Gson
import com.google.zxing.activity.CaptureActivity
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.adapter.WorkbenchAdapter
import com.eldabex.kachebaoboos.base.BaseFragment
import com.eldabex.kachebaoboos.bean.AdBean
import com.eldabex.kachebaoboos.bean.AdParentBean
import com.eldabex.kachebaoboos.bean.CompanyBean
import com.eldabex.kachebaoboos.bean.CompanyParentBean
import com.eldabex.kachebaoboos.bean.JoinRecordBean
import com.eldabex.kachebaoboos.bean.QrCodeBean
import com.eldabex.kachebaoboos.bean.UpcomingCountBean
import com.eldabex.kachebaoboos.bean.UserBean
import com.eldabex.kachebaoboos.bean.WorkbenchBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.event.UpdateCompanySelectedEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.home.companychange.ArCodeResultActivity
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.ui.mine.join.JoinRecordActivity
import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.SystemUtils
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.util.message.CompanyMessageListener
import com.eldabex.kachebaoboos.util.message.MessageHelper
import com.eldabex.kachebaoboos.util.message.MessageManager
import com.eldabex.kachebaoboos.util.work.WorkNavigationHelper
import com.eldabex.kachebaoboos.view.NoPaddingTextView
import com.eldabex.kachebaoboos.view.RectangleView

import cn.jpush.android.api.JPushInterface

import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Views, the adapter and the bus subscription are set up once in onViewCreated, while the company
 * and count requests are fired again on every onStart and onHiddenChanged; the company-list,
 * join-state and count callbacks return early when the view is gone.
 */
class WorkbenchFragment : BaseFragment() {

    var TAG = "WorkbenchFragment"

    /**
     * Grid adapter; lateinit, so initView must assign it before anything reads it, including
     * getMenus from the count callbacks.
     */
    lateinit var adapter: WorkbenchAdapter
    private var noDataView: View? = null
    /**
     * Banner header handed to WorkbenchAdapter; netBanner shows it and fills its BannerLayout once
     * banners arrive.
     */
    lateinit var headView: View
    /**
     * Column count of the grid. The span lookup's full-row size of 3 and the padding in getMenus
     * both assume three columns, so changing this alone would misalign rows.
     */
    var spanCount = 3
    /**
     * Companies from the last company-list response. The count callbacks may reorder it to the
     * server's order and attach per-company to-do totals, MessageHelper then replaces it, and
     * changeCompany hands it to the switcher.
     */
    var companyArr = ArrayList<CompanyBean>()
    /**
     * Set by a tap on the switch button so that the next getMessageCount result opens the switcher
     * instead of only rebuilding the grid; onStart and onHiddenChanged clear it.
     */
    private var changeClick = false
    /**
     * Last total pushed by the MessageManager listener; showTodoCount reads it to pick the banner
     * background.
     */
    private var unreadCount: Int = 0//未读消息
    private var messageTotal = 0
    /**
     * To-do count for the current company, put on the menu child named 待办 by getMenus.
     */
    private var currentMessageTotal = 0
    private var currentUpcomingTotal = 0//实时的待办（审批）消息总数
    private var currentTransactionTotal = 0//实时的待办（事务）消息总数
    private var currentFeeTotal = 0//实时的待办（收费）消息总数
    private var currentPayTotal = 0//实时的待办（付费）消息总数
    var mTvVip: TextView? = null

    /**
     * Builds the grid and registers listeners; it dereferences view!!, so it must run from
     * onViewCreated or later.
     */
    private fun initView() {
        noDataView = LayoutInflater.from(context).inflate(R.layout.view_no_data, null)
        headView = layoutInflater.inflate(R.layout.header_home_banner, null)
        adapter = WorkbenchAdapter(headView)
        // Stays hidden until netBanner receives at least one banner; a failed banner request hides
        // it again.
        headView.visibility = View.GONE
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        view!!.findViewById<RecyclerView>(R.id.recycler).layoutManager = gridLayoutManager
        view!!.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // Types 0 and 2 fill the whole row of three and type 1 takes one cell, so three type-1
        // items share a row; any other type or a missing item also gets the full row.
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = adapter.getItem(position)
                if (item?.itemType == 0) {
                    return 3
                } else if (item?.itemType == 1) {
                    return 1
                } else if (item?.itemType == 2) {
                    return 3
                }
                return 3
            }
        })

        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val item = this@WorkbenchFragment.adapter.getItem(position)
                // Only WorkbenchBean items with a non-zero parentId and a non-empty url navigate;
                // every other tap is ignored.
                if (item is WorkbenchBean) {
                    if (item.parentId != 0 && !TextUtils.isEmpty(item.url)) {
                        //跳转菜单对应页面
                        WorkNavigationHelper.navigation(context!!, item)
                    }
                }
            }
        }
        // Registered under the key WorkbenchFragment. Each push stores the unread total, picks the
        // banner layout against the last to-do total, and rewrites the unread label.
        MessageManager.addCompanyMessageListener("WorkbenchFragment", object : CompanyMessageListener {
            override fun callBack(msgTotal: Int) {
                unreadCount = msgTotal
                // The banner's background depends on both counters: unread plus to-do, unread
                // only, to-do only, or hidden when both are zero. showTodoCount applies the same
                // rules from the to-do side, so the two sets of rules must change together.
                if (msgTotal != 0 && messageTotal != 0) {
                    view!!.findViewById<TextView>(R.id.unreadTv).visibility = View.VISIBLE
                    view!!.findViewById<View>(R.id.divider).visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.companyll).visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.companyll).setBackgroundResource(R.drawable.ic_top_unread_todo)
                } else if (unreadCount == 0 && messageTotal == 0) {
                    view!!.findViewById<LinearLayout>(R.id.companyll).visibility = View.INVISIBLE
                } else if (msgTotal != 0 && messageTotal == 0) {
                    view!!.findViewById<TextView>(R.id.unreadTv).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.todoTv).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.companyll).visibility = View.VISIBLE
                    view!!.findViewById<View>(R.id.divider).visibility = View.INVISIBLE
                    view!!.findViewById<LinearLayout>(R.id.companyll).setBackgroundResource(R.drawable.ic_top_unread)
                } else if (msgTotal == 0 && messageTotal != 0) {
                    view!!.findViewById<TextView>(R.id.todoTv).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.unreadTv).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.companyll).visibility = View.VISIBLE
                    view!!.findViewById<View>(R.id.divider).visibility = View.INVISIBLE
                    view!!.findViewById<LinearLayout>(R.id.companyll).setBackgroundResource(R.drawable.ic_top_todo)
                }
                // Above 99 the label is capped, so 150 shows 未读消息99+ and 7 shows 未读消息7; at zero
                // the old text is left in place.
                if (msgTotal > 99) {
                    view!!.findViewById<TextView>(R.id.unreadTv).text = "未读消息" + "99+"
                } else if (msgTotal != 0) {
                    view!!.findViewById<TextView>(R.id.unreadTv).text = "未读消息" + "$msgTotal"
                }
            }
        })
        // Marks changeClick first. With no companies loaded it fetches the list, and if a company
        // is already stored as checked, the count request that follows opens the switcher because
        // changeClick is set; otherwise the switcher opens at once.
        ClickUtil.singleClick(view!!.findViewById<CheckedTextView>(R.id.changeCompanyTv), 2000) {
            changeClick = true
            if (companyArr.isEmpty()) {
                quaryCompanyInfo()
            } else {
                changeCompany()
            }
        }

    }

    /**
     * 切换公司
     */
    private fun changeCompany() {
        // Opens CompanyUtil's switcher over the title bar; when a company is picked the callback
        // repaints logo and name and posts UpdateCompanySelectedEvent, which the subscription from
        // onViewCreated turns into updateMessageCount and a grid rebuild.
        CompanyUtil.change(companyArr, view!!.findViewById<CheckedTextView>(R.id.changeCompanyTv), view!!.findViewById<FrameLayout>(R.id.titleBar), mContext) {
            refreshCompanyUi(it)
            Bus.send(UpdateCompanySelectedEvent())
        }
    }

    /**
     * Posts the given id as compnayId to the change-company endpoint and, on success, stores the
     * returned menus, token and user, then rebuilds the grid. quaryCompanyInfo calls it when no
     * usable company is stored as checked.
     */
    fun getCheckedCompany(companyId: Int) {
        val map = HashMap<String, Any?>()
        map["compnayId"] = companyId
        HttpManager.getInstance().post("https://app.company.example/api/login/changeCompany", map, object : HttpCallBack() {
            override fun onErr() {
            }

            override fun onNext(result: String?) {
                val b = Gson().fromJson(result, UserBean::class.java)
                if (b.isSuccess) {
                    CompanyUtil.saveAppMenus(b.menus)
                    Prefrence.saveUtoken(b.utoken)
                    UserUtil.setUser(b)
                    // The first entry of companyArr is the company whose id quaryCompanyInfo
                    // passed in, so the stored checked company matches the one just switched to.
                    if (companyArr.isNotEmpty()) {
                        //切换公司后，默认选中第一家
                        val firstCompany = companyArr[0]
                        CompanyUtil.saveCheckedCompany(firstCompany)
                        //刷新用户当前公司ui
                        refreshCompanyUi(firstCompany)
                    }
                    // No count request precedes this, so badges use whatever the count fields
                    // already hold, zero if no count has been fetched yet.
                    getMenus()
                }

            }

        })
    }

    //根据消息数设置菜单角标  刷新界面
    private fun getMenus() {
        // Rebuilds the grid from the stored user's menus: a leading header entry, then for each
        // top-level menu with children the menu itself followed by its children, padded with blank
        // cells to a multiple of three. A null or empty menu list clears the grid.
        if (UserUtil.getUser()?.menus == null) {
            adapter.setNewData(null)
        } else {
            val arr = UserUtil.getUser()?.menus as ArrayList<WorkbenchBean>
            //将头部的banner和待办公告作为一个item放入recyclerview中
            val dataArr = ArrayList<WorkbenchBean>()
            val headBanner = WorkbenchBean()
            headBanner.parentId = 2
            dataArr.add(headBanner)
            if (arr != null && arr.isNotEmpty()) {
                for (i in arr) {
                    // Top-level menus whose children are null are skipped entirely, heading
                    // included.
                    if (i.children != null) {
                        dataArr.add(i)
                        for (j in i.children) {
                            // The url checks run after the name check, so a child that matches
                            // both ends with the url-specific count.
                            if ("待办".equals(j.name)) {
                                j.setMessageCount(currentMessageTotal)
                            }
                            if ("/api/workExamine/pageList".equals(j.url)) {
                                j.setMessageCount(currentUpcomingTotal)
                            }
                            if ("/api/businessProcess/pageList".equals(j.url)) {
                                j.setMessageCount(currentTransactionTotal)
                            }
                            if ("/api/quickCollection/pageList".equals(j.url)) {
                                j.setMessageCount(currentPayTotal)
                            }
                            if ("/api/feeConfirm/pageList".equals(j.url)) {
                                j.setMessageCount(currentFeeTotal)
                            }
                            dataArr.add(j)
                        }
                        //当前目录下菜单数目不是3的倍数时，补齐
                        if (i.children.size % 3 != 0) {
                            val a = 3 - i.children.size % 3
                            for (t in 0 until a) {
                                val iconAdd = WorkbenchBean()
                                iconAdd.parentId = 1
                                dataArr.add(iconAdd)
                            }
                        }
                    }
                }
                // Replaces the adapter data wholesale, so any change to a badge needs another full
                // getMenus call.
                adapter.setNewData(dataArr as List<MultiItemEntity>)
            } else {
                adapter.setNewData(null)
            }
        }
    }

    /**
     * Loads workbench banners into the header carousel; each image opens its url in WebActivity
     * under the title 新闻. An empty list returns before the header is shown, leaving its visibility
     * as it was.
     */
    private fun netBanner() {
        HttpManager.getInstance().post("https://app.company.example/api/banner/getWorkbench", object : HttpCallBack() {
            override fun onErr() {
                headView.visibility = View.GONE
            }

            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, AdParentBean::class.java)
                val arr = bean.banners
                if (arr.isEmpty()) {
                    return
                }
                // Deferred with post so the header has a measured width by the time
                // SystemUtils.heightAndWidthRatio derives its height from it.
                headView.post {
                    SystemUtils.heightAndWidthRatio(headView, headView.measuredWidth, 72, 25)
                    Log.e("WorkFragment", "高" + headView.measuredHeight + "长度" + headView.measuredWidth)
                }
                headView.visibility = View.VISIBLE

                // Carousel adapter local to this callback; it shadows the grid's adapter field
                // inside this block.
                val adapter = object : RecyclerAdapter<AdBean>(R.layout.item_work_banner) {
                    override fun convert(helper: BaseViewHolder?, item: AdBean?) {
                        val img = helper!!.getView<ImageView>(com.xiaoka.app.R.id.image)
                        GlideHelper.loadBanner(this@WorkbenchFragment.context!!, item!!.picture, img)
                        ClickUtil.singleClick(img) {
                            WebActivity.start(mContext, "新闻", item.url)
                        }
                    }
                }
                adapter.setNewData(arr)
                headView.findViewById<BannerLayout>(com.xiaoka.app.R.id.banner).setAdapter(adapter)
            }
        })
    }

    /**
     * 获取公司列表
     */
    private fun quaryCompanyInfo() {
        // Fetches the user's companies on every start, every reveal and a switch tap with nothing
        // loaded. A non-empty list leads to getCheckedCompany or getMessageCount; an empty or
        // missing list resets company state and shows the join prompt.
        var map = HashMap<String, Any?>()
        HttpManager.getInstance().post("https://app.company.example/api/user/companyList", map, object : HttpCallBack() {
            override fun onErr() {

            }

            override fun onNext(result: String?) {
                if (view == null) return
                val b = Gson().fromJson(result, CompanyParentBean::class.java)

                if (b.companys?.isNotEmpty() == true) {
                    companyArr = b.companys
                    view!!.findViewById<LinearLayout>(R.id.companyLL).visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.emptyLL).visibility = View.GONE
                    // With no stored company, or one whose id is 0, the first listed company is
                    // switched to; otherwise counts are fetched for the stored one.
                    if (CompanyUtil.getCheckedCompany() == null || CompanyUtil.getCheckedCompany()?.companyId == 0) {
                        getCheckedCompany(b.companys[0].companyId)
                    } else {
                        getMessageCount()
                    }

                    //设置用户标签
                    val set = HashSet<String>()
                    // Each non-zero company id becomes a JPush tag string; the HashSet collapses
                    // duplicate ids, and sequence 0 is passed with the set.
                    for (i in b.companys) {
                        if (i.companyId != 0) {
                            set.add(i.companyId.toString())
                            Log.e("MainActivity", "公司idd" + i.companyId)
                        }
                    }
                    JPushInterface.setTags(activity, 0, set)

                } else {
                    //未加入公司
                    companyArr.clear()
                    // Replaces any previously stored checked company with a blank CompanyBean.
                    CompanyUtil.saveCheckedCompany(CompanyBean())
                    view!!.findViewById<LinearLayout>(R.id.companyLL).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(R.id.emptyLL).visibility = View.VISIBLE
                    Log.e("dddd", "走到这里哈")
                    quaryCompanyJoinState()
                    //跳转到扫码
                    ClickUtil.singleClick(view!!.findViewById<LinearLayout>(R.id.scanLL)) {
                        startQrCode()
                    }
                }
            }
        })
    }

    /**
     * 获取加入公司申请状态
     */
    fun quaryCompanyJoinState() {
        // Lists the user's join applications with status "0" and shows a link to
        // JoinRecordActivity when any are returned; with none the link is hidden.
        var map = HashMap<String, Any?>()
        map["status"] = "0"
        HttpManager.getInstance().post("https://app.company.example/api/application/list", map, object : HttpCallBack() {
            override fun onErr() {

            }

            override fun onNext(result: String?) {
                if (view == null) return
                val b = Gson().fromJson(result, JoinRecordBean::class.java)!!
                if (b.applicationUserRes != null && b.applicationUserRes.isNotEmpty()) {
                    view!!.findViewById<TextView>(R.id.companyStateTv).visibility = View.VISIBLE
                    ClickUtil.singleClick(view!!.findViewById<TextView>(R.id.companyStateTv)) {
                        start(JoinRecordActivity::class.java)
                    }

                    if (b.applicationUserRes.size == 1) {
                        // A single pending application names its company: a 20-character name
                        // shows its first 13 characters followed by ..., while names of 12
                        // characters or fewer appear whole.
                        if (b.applicationUserRes[0].companyName.length > 12) {
                            view!!.findViewById<TextView>(R.id.companyStateTv).text = "[" + b.applicationUserRes[0].companyName.substring(0, 13) + "...]的加入申请审核中 >"
                        } else {
                            view!!.findViewById<TextView>(R.id.companyStateTv).text = "[" + b.applicationUserRes[0].companyName + "]的加入申请审核中 >"
                        }
                    } else {
                        view!!.findViewById<TextView>(R.id.companyStateTv).text = "${b.applicationUserRes.size}家企业的加入申请审核中 >"
                    }
                } else {
                    view!!.findViewById<TextView>(R.id.companyStateTv).visibility = View.GONE
                }
            }
        })
    }

    /**
     * Opens the scanner only when camera and storage read permissions are both already granted.
     * Otherwise it requests the camera first, and storage only once the camera is granted, one
     * permission per call, with a toast when the system advises a rationale.
     */
    fun startQrCode() {
        if (ContextCompat.checkSelfPermission(mContext!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(mContext!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Request code 11002 is the one onActivityResult checks for a scanned code.
                startActivityForResult(Intent(mContext, CaptureActivity::class.java), 11002)
            } else {//申请文件读写权限
                // The rationale check looks at READ_EXTERNAL_STORAGE, the same permission that is
                // requested.
                if (ActivityCompat.shouldShowRequestPermissionRationale(mContext as Activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(mContext, "请至权限中心打开本应用的文件读写权限", Toast.LENGTH_SHORT).show();
                }
                ActivityCompat.requestPermissions(mContext as Activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 11004);
            }
        } else {//申请相机权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext as Activity, Manifest.permission.CAMERA)) {
                Toast.makeText(mContext, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(mContext as Activity, arrayOf(Manifest.permission.CAMERA), 11003);
        }
    }

    /**
     * Checks a scanned code with the server. Code "0" opens the join page in WebActivity, "29102"
     * shows any server message and opens ArCodeResultActivity with the code, and anything else
     * only shows the message.
     */
    private fun quaryScanResult(qrCode: String) {
        val map = HashMap<String, Any?>()
        map["qrCode"] = qrCode
        Log.e("Homefragment-qrcode", qrCode)
        HttpManager.getInstance().post("https://app.company.example/api/application/getQRcode", map, object : HttpCallBack() {
            override fun onErr() {
            }

            override fun onNext(result: String?) {
                val b = Gson().fromJson(result, QrCodeBean::class.java)
                if (b.code == "0") {
                    //扫码成功 跳转web页
                    val utoken: String = Prefrence.getUtoken()
                    // The token and the scanned code are URL-encoded as UTF-8 because both go into
                    // the query string; the user id is appended as is.
                    val url = "https://app.company.example/page/join/join.html?userId=" + Prefrence.getUsrId() + "&uToken=" + URLEncoder.encode(utoken, "UTF-8") + "&code=" + URLEncoder.encode(qrCode, "UTF-8")
                    WebActivity.start(mContext, "申请加入企业", url)

                } else if (b.code == "29102") {
                    if (b.message != null && b.message.isNotEmpty()) {
                        ToastUtil.show(b.message)
                    }
                    ArCodeResultActivity.start(mContext, qrCode)
                } else {
                    //扫码失败
                    if (b.message != null && b.message.isNotEmpty()) {
                        ToastUtil.show(b.message)
                    }
                }
            }
        })
    }

    /**
     * Repaints the company logo and name; a null company leaves both untouched.
     */
    private fun refreshCompanyUi(companyBean: CompanyBean?) {
        if (companyBean != null) {
            GlideHelper.loadLogo(requireContext(), companyBean.companyPortrait, view!!.findViewById<RectangleView>(R.id.companyPhotoIv))
            view!!.findViewById<NoPaddingTextView>(R.id.companyNameTv).text = companyBean.companyName
            Log.e(TAG, "RefreshUI")
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_work_bench
    }

    /**
     * Builds the grid and starts the banner request once; the bus subscription refetches counts
     * whenever a company is picked in the switcher and stays registered until onDestroy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        netBanner()
        Bus.bus.ofType(UpdateCompanySelectedEvent::class.java).subscribe {
            updateMessageCount()
        }.registerInBus(this)
    }

    /**
     * Fetches to-do counts after the company list has loaded. On success it stores the totals,
     * redraws the counter banner and reorders companyArr with per-company counts; then
     * MessageHelper updates unread counts before the switcher opens or the grid is rebuilt.
     */
    private fun getMessageCount() {
        val map = HashMap<String, Any?>()
        HttpManager.getInstance().get("https://app.company.example/api/upcoming/countAll", map, object : HttpCallBack() {
            // On failure the grid is still rebuilt, with the counts from the previous fetch.
            override fun onErr() {
                getMenus()
            }

            override fun onNext(result: String?) {
                if (view == null) return
                var homeMessageBean = Gson().fromJson(result, UpcomingCountBean::class.java)
                if (homeMessageBean.isSuccess) {
                    messageTotal = homeMessageBean.countTotal//总待办
                    currentMessageTotal = homeMessageBean.currentCountTotal//当前公司总待办
                    // showTodoCount runs before the four per-category totals below are updated; it
                    // reads only messageTotal and unreadCount, so that order does not affect it.
                    showTodoCount()
                    //为公司单独设置待办数
                    if (companyArr != null) {
                        val upcomingCountCompanys = homeMessageBean.upcomingCountCompanys
                        if (upcomingCountCompanys != null && upcomingCountCompanys.isNotEmpty()) {
                            // Per-company counts are applied only when the server returns as many
                            // entries as companyArr holds; companyArr is then rebuilt in the
                            // server's order, and every returned id must already be in it because
                            // the lookup uses !!.
                            if (homeMessageBean.upcomingCountCompanys.size == companyArr.size) {
                                if (companyArr != null && companyArr.isNotEmpty()) {
                                    // Keyed by id, so two companies sharing one id collapse into a
                                    // single bean.
                                    val tempMap = HashMap<Int, CompanyBean>()
                                    for (companyBean in companyArr) {
                                        tempMap[companyBean.companyId] = companyBean
                                    }
                                    companyArr.clear()
                                    for (upcomingCountCompanyBean in homeMessageBean.upcomingCountCompanys) {
                                        val companyBean = tempMap[upcomingCountCompanyBean.companyId]!!
                                        companyBean.countTotal = upcomingCountCompanyBean.countTotal
                                        companyArr.add(companyBean)
                                    }
                                }
                            }
                        }
                    }


                    currentUpcomingTotal = homeMessageBean.currentUpcomingTotal//实时的待办（审批）消息总数
                    currentTransactionTotal = homeMessageBean.currentTransactionTotal//实时的待办（事务）消息总数
                    currentFeeTotal = homeMessageBean.currentFeeTotal//实时的待办（收费）消息总数
                    currentPayTotal = homeMessageBean.currentPayTotal//实时的待办（付费）消息总数
                }
                // Runs even when the isSuccess check failed, and its result replaces companyArr.
                companyArr = MessageHelper.updateCompanyMessageUnread(companyArr)
                // A pending switch tap opens the switcher with the fresh counts instead of
                // rebuilding the grid; after a pick, the bus event leads to updateMessageCount,
                // which rebuilds it.
                if (changeClick) {
                    changeCompany()
                } else {
                    getMenus()
                }
            }
        })
    }

    /** The banner for the to-do count just fetched, beside the unread count. */
    private fun showTodoCount() {
        //是否有未读消息
        if (unreadCount != 0 && messageTotal == 0) {
            view!!.findViewById<TextView>(R.id.unreadTv).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.todoTv).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.companyll).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.divider).visibility = View.INVISIBLE
            view!!.findViewById<LinearLayout>(R.id.companyll).setBackgroundResource(R.drawable.ic_top_unread)
        } else if (unreadCount != 0 && messageTotal != 0) {
            view!!.findViewById<TextView>(R.id.todoTv).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.companyll).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.divider).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.companyll).setBackgroundResource(R.drawable.ic_top_unread_todo)
        } else if (unreadCount == 0 && messageTotal == 0) {
            view!!.findViewById<LinearLayout>(R.id.companyll).visibility = View.INVISIBLE
        } else if (messageTotal != 0 && unreadCount == 0) {
            view!!.findViewById<TextView>(R.id.todoTv).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.companyll).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.unreadTv).visibility = View.GONE
            view!!.findViewById<View>(R.id.divider).visibility = View.INVISIBLE
            view!!.findViewById<LinearLayout>(R.id.companyll).setBackgroundResource(R.drawable.ic_top_todo)
        }

        // Unlike the unread label, the to-do label is always rewritten: 0 gives 待办0, 120 gives
        // 待办99+.
        if (messageTotal > 99) {
            view!!.findViewById<TextView>(R.id.todoTv).text = "待办" + "99+"
        } else {
            view!!.findViewById<TextView>(R.id.todoTv).text = "待办" + messageTotal
        }
    }

    /**
     * Same request as getMessageCount, run after a company switch: it stores all counts before
     * redrawing the banner, skips server entries whose id is not in companyArr, and ends in
     * getMenus without reopening the switcher unless the view is gone.
     */
    private fun updateMessageCount() {
        val map = HashMap<String, Any?>()
        HttpManager.getInstance().get("https://app.company.example/api/upcoming/countAll", map, object : HttpCallBack() {
            override fun onErr() {
                getMenus()
            }

            override fun onNext(result: String?) {
                if (view == null) return
                var homeMessageBean = Gson().fromJson(result, UpcomingCountBean::class.java)
                if (homeMessageBean.isSuccess) {
                    messageTotal = homeMessageBean.countTotal//总待办
                    currentMessageTotal = homeMessageBean.currentCountTotal//当前公司总待办
                    currentUpcomingTotal = homeMessageBean.currentUpcomingTotal//实时的待办（审批）消息总数
                    currentTransactionTotal = homeMessageBean.currentTransactionTotal//实时的待办（事务）消息总数
                    currentFeeTotal = homeMessageBean.currentFeeTotal//实时的待办（收费）消息总数
                    currentPayTotal = homeMessageBean.currentPayTotal//实时的待办（付费）消息总数
                    showTodoCount()
                    //为公司单独设置待办数
                    if (companyArr != null) {
                        val upcomingCountCompanys = homeMessageBean.upcomingCountCompanys
                        if (upcomingCountCompanys != null && upcomingCountCompanys.isNotEmpty()) {
                            if (homeMessageBean.upcomingCountCompanys.size == companyArr.size) {
                                if (companyArr != null && companyArr.isNotEmpty()) {
                                    val tempMap = HashMap<Int, CompanyBean>()
                                    for (companyBean in companyArr) {
                                        tempMap[companyBean.companyId] = companyBean
                                    }
                                    companyArr.clear()
                                    for (upcomingCountCompanyBean in homeMessageBean.upcomingCountCompanys) {
                                        // A missing id is dropped rather than added, so companyArr
                                        // can come out shorter than before.
                                        val companyBean = tempMap[upcomingCountCompanyBean.companyId]
                                        companyBean?.countTotal = upcomingCountCompanyBean.countTotal
                                        if (companyBean != null) {
                                            companyArr.add(companyBean)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                companyArr = MessageHelper.updateCompanyMessageUnread(companyArr)
                getMenus()
            }
        })
    }


    /**
     * Accepts only request 11002 with RESULT_OK; missing extras or an empty code skip the server
     * check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11002 && resultCode == Activity.RESULT_OK) {
            var qrCode: String? = null
            val extras = data?.extras
            if (extras != null) {
                qrCode = extras.getString(StaticUtil.INTENT_EXTRA_KEY_QR_SCAN)
            }
            Log.e(TAG, qrCode)
            if (qrCode != null && qrCode.isNotEmpty()) {
                quaryScanResult(qrCode)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unregisters the bus subscription from onViewCreated and asks MessageManager to drop this
     * fragment's company listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
        MessageManager.removeCompanyNoticeListener(this)
    }

    /**
     * When the tab becomes visible again, any earlier switch tap is forgotten, the stored company
     * is redrawn at once, and the company list is fetched again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            changeClick = false
            refreshCompanyUi(CompanyUtil.getCheckedCompany())
            quaryCompanyInfo()
        }
    }

    /**
     * Clears any pending switch tap and refetches the company list on every start; meanwhile the
     * bar shows the stored company, or an empty logo and name when there is none or its id is 0.
     */
    override fun onStart() {
        super.onStart()
        changeClick = false
        quaryCompanyInfo()
        val company = CompanyUtil.getCheckedCompany()
        if (company == null || company.companyId == 0) {
            GlideHelper.loadLogo(requireContext(), "", view!!.findViewById<RectangleView>(R.id.companyPhotoIv))
            view!!.findViewById<NoPaddingTextView>(R.id.companyNameTv).text = ""
            Log.e(TAG, "RefreshUI")
        } else {
            refreshCompanyUi(company)
        }
        if (!isHidden) {
            initStateView()
        }
    }

}
