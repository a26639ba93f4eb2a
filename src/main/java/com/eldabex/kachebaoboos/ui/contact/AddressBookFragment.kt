/*
 * Shows a contact list loaded by one POST request, with an alphabetical index bar, sticky section
 * headers and text search. net() parses the response and loads the same contactNames list into the
 * adapter, the IndexBar and the SuspensionDecoration, so all three stay in step. search() filters
 * that cached list and passes the result to the adapter and the decoration only. The search text
 * kept in searchName is applied again after every reload, and a bus event about a changed company
 * selection triggers a reload. Tapping a row opens UserDetailActivity for that contact.
 */
package com.eldabex.kachebaoboos.ui.contact

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseFragment
import com.eldabex.kachebaoboos.bean.AddressBookBean
import com.eldabex.kachebaoboos.bean.AddressBookParentBean
import com.eldabex.kachebaoboos.event.UpdateCompanySelectedEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.SwipeRefresh
import com.eldabex.kachebaoboos.view.indexbar.IndexBar.widget.IndexBar
import com.eldabex.kachebaoboos.view.indexbar.suspension.SuspensionDecoration
import java.util.concurrent.TimeUnit

class AddressBookFragment  : BaseFragment()  {
    /**
     * Full, unfiltered contact list. The decoration holds this same instance from onViewCreated
     * on, so it is cleared and refilled in place rather than replaced.
     */
    private lateinit var contactNames : ArrayList<AddressBookBean>
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var mDecoration: SuspensionDecoration
    private var adapter: AddressBookAdapter?=null
    /**
     * Last parsed list from the response. It stays empty until the first successful load, so
     * search() does nothing before then.
     */
    private var userRess : List<AddressBookBean> = listOf()
    /**
     * Raw text last typed in the search box. A non-empty value means a filter is active, which
     * changes what pull-to-refresh does.
     */
    private var searchName = ""
    private fun net(){
        val map = HashMap<String, Any>()
        HttpClient.getInstance().post(
            "https://app.example/api/address/list",
            map,
            object : HttpCallBack() {
                override fun onErr() {
                    // The response can arrive after the view is destroyed, and requireView() would
                    // then throw.
                    if (view == null) return
                    requireView().findViewById<SwipeRefresh>(R.id.swipeLayout).isRefreshing = false
                }

                override fun onNext(t: String?) {
                    if (view == null) return
                    requireView().findViewById<SwipeRefresh>(R.id.swipeLayout).isRefreshing = false
                    // Parses the whole body into AddressBookParentBean, but only its userRess list
                    // is used.
                    val addressBookParentBean = Gson().fromJson<AddressBookParentBean>(t, AddressBookParentBean::class.java)
                    userRess = addressBookParentBean.userRess
                    contactNames.clear()
                    contactNames.addAll(userRess)
                    adapter?.setNewData(contactNames)
                    requireView().findViewById<IndexBar>(R.id.indexBar)
                        .setmSourceDatas(contactNames)
                        .invalidate()
                    mDecoration.setmDatas(contactNames)
                    // Applies the active filter again so a reload does not replace the search
                    // results with the full list.
                    if (searchName.isNotEmpty()) {
                        search(searchName.toUpperCase())
                    }
                }
            }
        )
    }


    /**
     * Keeps each contact whose user name or index tag contains the key. Callers upper-case the key
     * first, so typing "li" searches for "LI". A blank key restores the full list.
     */
    private fun search(key: String) {
        if (userRess.isEmpty()){
            return
        }
        if (key.isBlank()){
            mDecoration.setmDatas(contactNames);
            adapter?.setNewData(contactNames)
            return
        }
        // Filter the full contact list, not the list currently shown
        val filterDataList: ArrayList<AddressBookBean>? = adapter?.let {
            ArrayList<AddressBookBean>().apply {
                contactNames.forEach {
                    val userRessBean = it
                    if(userRessBean.getUserName().contains(key) || userRessBean.getBaseIndexTag().contains(key)){
                        add(userRessBean)
                    }
                }
            }
        }
        mDecoration.setmDatas(filterDataList);
        adapter?.setNewData(filterDataList)
    }

    override fun getLayoutId()=R.layout.fragment_address_book

    /**
     * Applies the status bar style whenever the fragment becomes visible. This runs both when it
     * is shown after being hidden and when it starts while not hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden){
            initStateView()
        }
    }
    override fun onStart() {
        super.onStart()
        if (!isHidden){
            initStateView()
        }
    }
    override fun isWhiteStateView() = true
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        net()
        contactNames = ArrayList()
        layoutManager = LinearLayoutManager(mContext)
        adapter= AddressBookAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = this@AddressBookFragment.layoutManager
            adapter = this@AddressBookFragment.adapter
        }
        mDecoration = SuspensionDecoration(requireContext(), contactNames)
        mDecoration.setColorTitleBg(resources.getColor(R.color.divider))
        mDecoration.setColorTitleFont(resources.getColor(R.color.textColorGray))
        requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(mDecoration)
        // Connects the index bar to the hint text view and to the list's layout manager. Real
        // indexing is turned off.
        requireView().findViewById<IndexBar>(R.id.indexBar)
            .setmPressedShowTextView(requireView().findViewById<TextView>(R.id.tvSideBarHint))
            .setNeedRealIndex(false)
            .setmLayoutManager(layoutManager)
        adapter?.setOnItemClickListener{adapter,view,position->
            val userRessBean = adapter.getItem(position) as AddressBookBean
            // The contact is handed over through a static field on UserDetailActivity, not through
            // the intent.
            UserDetailActivity.Companion.start(mContext,userRessBean!!)
        }
        // skip(1, SECONDS) drops every change emitted in the first second after subscribing,
        // including the initial value that textChanges emits on subscribe. Later changes filter at
        // once, with no debounce.
        RxTextView.textChanges(requireView().findViewById<EditText>(R.id.psdEdit)).skip(1L, TimeUnit.SECONDS)
            .subscribe {
                if (it.toString().isNotEmpty()) {
                    requireView().findViewById<ImageView>(R.id.ivClear).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.ivClear).visibility = View.GONE
                }
                searchName = it.toString()
                search(it.toString().toUpperCase())
            }
        // Clearing the text emits a change, so the subscriber above hides this icon and restores
        // the full list.
        ClickUtil.throttleClick(requireView().findViewById<ImageView>(R.id.ivClear)){
            requireView().findViewById<EditText>(R.id.psdEdit).setText(SpannableStringBuilder(""))
        }
        requireView().findViewById<SwipeRefresh>(R.id.swipeLayout).setOnRefreshListener {
            // While a search is active, refresh only filters the cached list again and stops the
            // spinner itself, because no request is made that would stop it.
            if (searchName.isEmpty()){
                net()
            }else{
                search(searchName.toUpperCase())
                requireView().findViewById<SwipeRefresh>(R.id.swipeLayout).isRefreshing = false
            }
        }
        // The registration is keyed on this fragment and is removed in onDestroyView, so events stop
        // once the view is destroyed.
        Bus.observe<UpdateCompanySelectedEvent>().subscribe{
            net()
        }.registerInBus(this@AddressBookFragment)
    }
    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this@AddressBookFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Bus.unregister(this@AddressBookFragment)
    }
}
