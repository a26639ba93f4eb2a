/*
 * Shows one customer's details under two tabs, follow-up records and related quotes, with a bubble
 * menu for editing or deleting the customer. onCreate reads the customer id from the intent and
 * builds both tab fragments and the menu. onStart then calls net(), which loads the customer,
 * fills the header views and, only when StaticUtil.USER_ID is 0, makes the "new" button and the
 * intention checkbox usable. The tab listener keeps currentPosition up to date, and that value
 * decides which screen the "new" button opens. The delete menu item asks for confirmation and then
 * calls deleteCustome, which closes the activity on success.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.ClientBean
import com.eldabex.kachebaoboos.bean.TabPagerAdapter
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.add.AddCustomActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord.EditRecordActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.view.OfferActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.view.OfferFragment
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout

import kotlinx.android.synthetic.main.activity_customer_quote.*

/**
 * 客户详情
 */
class CustomerDetailActivity : BaseActivity() {
    // Last customer parsed by net(), null until the first response arrives; toggling the intention
    // checkbox changes this object and posts it whole as the update body.
    var clientBean: ClientBean? = null
    // Index of the selected tab; 1 means the quote tab and any other value the record tab.
    var currentPosition: Int = 0
    private var customerId: Int = 0
    private val titles = arrayListOf("跟进记录", "相关报价")
    private val fragments = ArrayList<Fragment>()
    private var codDialog: BubbleDialog? = null
    private var mBubbleLayout: BubbleLayout? = null
    private val iconArray = ArrayList<Int>()
    // onClick matches the clicked label against these entries, so iconArray must keep the same
    // order.
    private var strArray = arrayListOf("编辑", "删除")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_quote)
        // Falls back to 0 when the extra is absent.
        customerId = intent.getIntExtra(CUSTOMER_ID, 0)
        iconArray.add(R.drawable.ic_edit_blue)
        iconArray.add(R.drawable.ic_delet_blue)
        // Fragments must follow the order of titles, because the adapter pairs them by index and
        // index 1 is treated as the quote tab elsewhere.
        fragments.add(FollowUpRecordFragment.get(customerId))
        fragments.add(OfferFragment.instance(3, customerId))
        viewpager.adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        tabLayout.setupWithViewPager(viewpager)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                currentPosition = p0!!.position
                // The button label follows the tab: a new-quote label on tab 1, a new-record label
                // otherwise.
                newTv!!.text = if (currentPosition == 1) "新建报价 + " else "新建记录 + "
            }

        })
        mBubbleLayout = LayoutInflater.from(this).inflate(R.layout.bubblelayout, null) as BubbleLayout
        // The bubble opens below the moreTv view inside titleBar, which is the view the menu
        // anchors to.
        codDialog = CustomBubbleDialog(this, strArray, iconArray).setPosition(BubbleDialog.Position.BOTTOM).setBubbleLayout(mBubbleLayout).setClickedView(titleBar.findViewById<TextView>(R.id.moreTv))
         (codDialog as CustomBubbleDialog).setClickListener(object : CustomBubbleDialog.OnClickCustomButtonListener {

            override fun onClick(str: String) {
                if (str == strArray[0]) {
                    AddCustomActivity.start(this@CustomerDetailActivity, customerId, true)
                } else if (str == strArray[1]) {
                    // Deletion runs only if the dialog reports a confirmation.
                    ListDialogUtil.show(this@CustomerDetailActivity, "是否删除？", "", "删除", "取消") { confirmed ->
                        if (confirmed)
                            deleteCustome(customerId)
                    }
                }

                // The menu is dismissed after every click, whichever item was chosen.
                codDialog!!.dismiss()
            }
        })
        titleBar.moreClick {
            codDialog!!.show()
        }


    }

    // Because net() runs in onStart, the data is fetched again each time the activity becomes
    // visible, including on return from the edit, record or quote screens.
    override fun onStart() {
        super.onStart()
        net()
    }

    override fun isWhiteStateView(): Boolean {
        return false
    }

    // Posts the id to the delete endpoint; a successful BaseBean shows a toast and finishes the
    // activity, a failed one only shows a toast, and onErr does nothing.
    public fun deleteCustome(id: Int) {
        var map = HashMap<String, Any>()
        map["id"] = id
        HttpManager.getInstance().post("https://app.truckservice.example/api/customer/deleteCustomer",
                map, object : HttpCallBack() {
            override fun onErr() {

            }

            override fun onNext(result: String?) {
                var bean: BaseBean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess) {
                    ToastUtil.show("删除成功")
                    finish()
                } else {
                    ToastUtil.show("删除失败")

                }
            }


        })
    }

    // Fetches the customer by customerId while the progress dialog is shown; the dialog is
    // dismissed on both the success and the error path.
    private fun net() {
        progressDialog.show()
        var map = HashMap<String, Any>()
        map["id"] = customerId
        HttpManager.getInstance().get("https://app.truckservice.example/api/customer/byIdCustomer",
                map, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                clientBean = Gson().fromJson(result, ClientBean::class.java)
                // The id is stored as text in Prefrence.
                Prefrence.setCustomerId(clientBean?.id.toString())
                nameTv.text = clientBean?.name
                phoneTv.text = clientBean?.phone
                createTimeTv.text = "创建时间: ${clientBean?.createTime}"
                ClickUtil.click(phoneTv) { PhoneUtil.dial(activity, clientBean?.phone) }
                // The box is checked only when intentionState is exactly "1".
                intentionIcb.isChecked = clientBean?.intentionState == "1"
                // Callers with any other USER_ID get a read-only view: the new button is hidden
                // and the checkbox is not clickable.
                if (StaticUtil.USER_ID == 0) {
                    ClickUtil.click(newTv) {
                        if (currentPosition == 1) {
                            // On the quote tab, OfferActivity gets the customer id as a string.
                            OfferActivity.start(this@CustomerDetailActivity, 0, customerId = clientBean?.id.toString())
                        } else {
                            EditRecordActivity.start(activity, clientBean!!.id, 0, "zhang 三")
                        }
                    }
                    // Each toggle writes "1" or "0" into clientBean and posts the entire bean to
                    // the update endpoint.
                    intentionIcb.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked)
                            clientBean?.intentionState = "1"
                        else
                            clientBean?.intentionState = "0"
                        HttpManager.getInstance().post("https://app.truckservice.example/api/customer/updateCustomer",
                                clientBean, object : HttpCallBack() {
                            override fun onNext(result: String?) {

                                var bean: ClientBean = Gson().fromJson(result, ClientBean::class.java)
                            }

                            override fun onErr() {
                                progressDialog.dismiss()

                            }
                        })
                    }
                } else {
                    newTv.visibility = View.GONE
                    intentionIcb.isClickable = false
                }

            }


        })
    }

    companion object {
        private const val CUSTOMER_ID = "id"
        /**
         * Passes the id under CUSTOMER_ID. NEW_TASK lets a non-activity context start the screen,
         * and CLEAR_TOP removes activities above an existing instance in the task.
         */
        fun start(context: Context, id: Int) {
            val intent = Intent(context, CustomerDetailActivity::class.java)
            intent.putExtra(CUSTOMER_ID, id)
            // The assignment replaces any flags set earlier, and addFlags then adds NEW_TASK on
            // top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
