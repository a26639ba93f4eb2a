package com.eldabex.kachebaoboos.ui.mine

import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.api.JPushInterface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.CompanyBean
import com.eldabex.kachebaoboos.bean.CompanyParentBean
import com.eldabex.kachebaoboos.bean.UpcomingCountBean
import com.eldabex.kachebaoboos.bean.UserBean
import com.eldabex.kachebaoboos.event.UpdateCompanySelectedEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyAdapter
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.RxSchedulers
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.util.message.MessageHelper
import io.reactivex.Observable

/**
 * Lists the user's companies with unread counts. Tapping one switches the session to that company,
 * stores its menus and token, broadcasts the change and closes.
 */
class ChangeCompanyActivity : BaseActivity() {
    val adapter = CompanyAdapter()
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_company)
        // The list is fetched first. getMessageCount then merges the counts into it, and only that
        // merge calls loadData.
        quaryCompanyInfo()
    }

    private fun getMessageCount() {
        val params: MutableMap<String, Any> = HashMap()
        HttpClient.getInstance().get("https://service.example/api/upcoming/countAll", params, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean: UpcomingCountBean = Gson().fromJson(result, UpcomingCountBean::class.java)
                if (bean.isSuccess) {
                    if (companyArr != null) {
                        val list: List<UpcomingCountBean.UpcomingCountCompanys>? = bean.upcomingCountCompanys
                        if (list != null && !list.isEmpty()) {
                            /**1.拿到本次的最新消息
                             * 2.先从上次缓存中取出消息
                             * 3.再将新值取出*/
                            val arr: ArrayList<CompanyBean> = companyArr

                            // Rebuilds arr in the order of the count response. Companies missing
                            // from that response are dropped. A companyId not in the old list
                            // makes the !! throw.
                            if (!arr.isEmpty()) {
                                val bosMap: MutableMap<Any, CompanyBean> = HashMap()
                                /**遍历旧值存储起来*/
                                for (bean in arr) {
                                    // With duplicate companyIds, the later entry wins.
                                    bosMap[bean.companyId] = bean
                                }
                                /**清空数据*/
                                arr.clear()
                                for (companys in bean.upcomingCountCompanys ?: emptyList()) {
                                    val companyBean: CompanyBean = bosMap[companys.companyId]!!
                                    companyBean.countTotal = companys.countTotal
                                    arr.add(companyBean)
                                }
                                companyArr = arr
                                loadData()
                            }
                        }
                    }
                }
                /**不管网络获取是否正确都需要从缓存更新数据*/
                companyArr = MessageHelper.updateCompanyMessageUnread(companyArr)!!
            }

            override fun onErr() {}
        })
    }

    var companyArr: ArrayList<CompanyBean> = ArrayList()
    private fun loadData() {
        // Emits the current companyArr once and never completes. ioMain delivers it on the main
        // thread so the RecyclerView can be touched. Each call re-binds the adapter and listener.
        Observable.create<ArrayList<CompanyBean>> { emitter ->
            emitter.onNext(companyArr)
        }.compose<ArrayList<CompanyBean>>(RxSchedulers.ioMain<ArrayList<CompanyBean>>())
            .subscribe { list ->
                val rv: RecyclerView = findViewById(R.id.recycler)
                rv.setAdapter(adapter)
                adapter.setNewData(list)
                adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    val params: MutableMap<String, Any> =
                        HashMap()
                    // Indexes the emitted list, which is the same list the adapter shows.
                    val bean = list[position]
                    params["compnayId"] = bean.companyId
                    HttpClient.getInstance().post("https://service.example/api/login/changeCompany", params, object :
                        HttpCallBack() {
                        override fun onNext(result: String?) {
                            /**设置公司*/
                            CompanyUtil.saveCheckedCompany(list[position])
                            /**这里先处理一下登录成功后的流程*/
                            val bean: UserBean =
                                Gson().fromJson(result, UserBean::class.java)
                            if (bean.isSuccess) {
                                /**清空了以前的菜单*/
                                CompanyUtil.clearMenus()
                                CompanyUtil.saveAppMenus(bean.menus)
                                /**平台的，token*/
                                Prefrence.saveUtoken(bean.utoken)
                                /**流程走完直接保存*/
                                Prefrence.setUsrId(bean.userId.toString())
                                UserUtil.setUser(bean)
                            }
                            // Sent and finished whether or not the switch succeeded.
                            Bus.send(UpdateCompanySelectedEvent())
                            finish()
                        }

                        override fun onErr() {}
                    })
                })
            }
    }

    private fun quaryCompanyInfo() {
        val params: MutableMap<String, Any> = HashMap()
        HttpClient.getInstance().post("https://service.example/api/user/companyList", params, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean: CompanyParentBean =
                    Gson().fromJson(result, CompanyParentBean::class.java)
                // An empty or null list keeps the previous companyArr, which starts empty.
                if (bean.companys != null && !bean.companys.isEmpty()) {
                    companyArr = bean.companys
                }
                getMessageCount()
                val set = HashSet<String>()
                for (companyBean in bean.companys) {
                    // Id 0 is never registered as a push tag.
                    if (companyBean.companyId != 0) {
                        set.add(companyBean.companyId.toString())
                        Log.e("MainActivity", "公司idd" + companyBean.companyId)
                    }
                }
                // setTags replaces this device's push tags with the current company ids, using
                // sequence 0.
                JPushInterface.setTags(activity, 0, set)
            }

            override fun onErr() {}
        })
    }
}
