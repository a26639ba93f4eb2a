/*
 * Keeps the user's company choice and menus in a disk cache under three keys, and drives company
 * switching. change() shows the given companies in a drop-down popup. Picking one posts a change
 * request, and a successful reply stores the new checked company, menus, token and user before
 * calling the listener. Reads of the checked company try the disk cache first and fall back to
 * Prefrence, which saveCheckedCompany also writes.
 */
package com.eldabex.kachebaoboos.ui.home.companychange

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.cache.DiskCache as ACache
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.lib.kong.eldabex_android_common.utils.PopupHelper
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CompanyBean
import com.eldabex.kachebaoboos.bean.UserBean
import com.eldabex.kachebaoboos.bean.WorkbenchBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.RxSchedulers
import com.eldabex.kachebaoboos.util.UserUtil

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

object CompanyUtil {

    /**
     * The !! throws when the object is first used if ACache.get returns null.
     */
    private val aCache = ACache.get(GlobalUtil.context)!!

    private const val menusKey = "menusKey"
    private const val companyListKey = "companyListKey"
    private const val checkedKey = "checkedKey"



    /**
     *  更换公司
     */
    fun change(
        companyArra: ArrayList<CompanyBean>, changeCompanyTv: CheckedTextView,
        targetView: View, context: Context, listener: (CompanyBean) -> Unit
    ) {
        // The list is emitted once through RxSchedulers.ioMain(), and the popup is built in the
        // subscriber.
        Observable.create<ArrayList<CompanyBean>> {it.onNext(companyArra) }
            .compose(RxSchedulers.ioMain())
            .subscribe { list ->
                changeCompanyTv.isChecked = true
                val jsPopupWindow = PopupHelper.Builder()
                    .setContext(context)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setLayoutId(R.layout.pop_company)
                    .setOutsideTouchable(true)
                    .build()

                val recyclerView = jsPopupWindow.findViewById(com.xiaoka.app.R.id.recycler) as RecyclerView
                recyclerView.layoutManager = LinearLayoutManager(context)
                val companyAdapter = CompanyAdapter()
                recyclerView.adapter = companyAdapter
                companyAdapter.setNewData(list)

                jsPopupWindow.showAsDropDown(targetView, Gravity.TOP, 0, 0)

                // Tapping the bg view closes the popup, which also runs the dismiss listener.
                jsPopupWindow.findViewById(R.id.bg).setOnClickListener { jsPopupWindow.dismiss() }

                jsPopupWindow.setOnDismissListener { changeCompanyTv.isChecked = false }

                // position indexes the same list passed to setNewData, so list[position] is the
                // tapped company.
                companyAdapter.setOnItemClickListener { adapter, view, position ->

                    val params = HashMap<String, Any>()
                    // The key is sent spelled "compnayId".
                    params["compnayId"] = list[position].companyId
                    HttpClient.getInstance()
                        .post("https://app.backend.example/api/login/changeCompany", params, object : HttpCallBack() {
                            // On a request error the popup closes and nothing is stored.
                            override fun onErr() {
                                jsPopupWindow.dismiss()
                            }

                            override fun onNext(result: String?) {

                                val checked = list[position]

                                val user = Gson().fromJson(result, UserBean::class.java)
                                // Only a successful reply changes state. It saves the checked
                                // company, removes the cached menus and rewrites them from
                                // user.menus, stores utoken and sets the user. The listener runs
                                // last, so its handler sees the updated state.
                                if (user.isSuccess) {
                                    CompanyUtil.saveCheckedCompany(checked)
                                    clearMenus()
                                    val menus = user.menus
                                    CompanyUtil.saveAppMenus(menus)
                                    val utoken = user.utoken
                                    Prefrence.saveUtoken(utoken)
                                    UserUtil.setUser(user)
                                    listener(checked)
                                }

                                // The popup closes whether or not the switch succeeded.
                                jsPopupWindow.dismiss()
                            }
                        })
                }
            }

    }


    /**
     *  清理公司信息
     */
    fun clearCompanys() {
        // The copy kept by Prefrence is not removed here, so getCheckedCompany can still return it
        // afterwards.
        aCache.remove(menusKey)
        aCache.remove(companyListKey)
        aCache.remove(checkedKey)
    }

    /**
     * 清理菜单信息
     */
    fun clearMenus() {
        aCache.remove(menusKey)
    }


    /**
     * 获取菜单
     */
    fun getAppMenus(): ArrayList<*>? {

        // Returns null when nothing is cached under menusKey. Otherwise the value must be an
        // ArrayList, as saveAppMenus writes, or the cast throws.
        val menusObj = aCache.getAsObject(menusKey) ?: return null

        return menusObj as ArrayList<*>
    }


    /**
     * 获取当前的公司
     */
    fun getCheckedCompany(): CompanyBean? {

        var result = aCache.getAsObject(checkedKey)

        // A cached value that is not a CompanyBean, including null, falls back to Prefrence. The
        // result is null only when both stores are empty.
        result = if (result is CompanyBean) result else (Prefrence.getCheckedCompany() ?: return null)

        return result
    }

    /** getCheckedCompany() for the callers that use property syntax. */
    val checkedCompany: CompanyBean?
        @JvmName("checkedCompany") get() = getCheckedCompany()


    /**
     * 保存菜单
     */
    fun saveAppMenus(workBench: ArrayList<WorkbenchBean>) {

        aCache.put(menusKey, workBench)
    }

    /**
     * 保存当前的公司
     */
    fun saveCheckedCompany(company: CompanyBean) {
        // Writing both stores keeps the disk cache and the Prefrence fallback in agreement.
        aCache.put(checkedKey, company)

        Prefrence.setCheckedCompany(company)
    }

}
