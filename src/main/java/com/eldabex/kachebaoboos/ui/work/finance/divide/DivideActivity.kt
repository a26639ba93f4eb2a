/*
 * Shows a paged list of bills that can be filtered by fee state, owner balance and sort order,
 * plus search fields returned from another screen. The three radio buttons open list dialogs whose
 * chosen index is stored and sent as a request parameter. Each change then triggers a refresh that
 * re-runs requestData. A bubble menu on the title bar opens one of two web pages with the stored
 * user id and token. Search results arriving in onActivityResult overwrite all five text filters
 * before reloading.
 */
package com.eldabex.kachebaoboos.ui.work.finance.divide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ReduceListAdapter
import com.eldabex.kachebaoboos.base.NoFreshListActivity
import com.eldabex.kachebaoboos.bean.ReduceListChildBean
import com.eldabex.kachebaoboos.bean.ReduceListParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.ui.work.finance.reduce.ReduceSearchActivity
import com.eldabex.kachebaoboos.util.ClickUtil.clickWithTrigger
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomOperateDialog
import com.eldabex.kachebaoboos.view.divider.DividerItemDecoration
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import kotlinx.android.synthetic.main.activity_divide_list.*

class DivideActivity : NoFreshListActivity<ReduceListChildBean>(), RadioGroup.OnCheckedChangeListener {
    // Inflated once in initView and handed to the bubble dialog as its layout.
    private var mBubbleLayout: BubbleLayout? = null
    private var codDialog: BubbleDialog? = null

    private val TAG = "ReduceListActivity"
    // Each of these holds the position picked in the matching array, starting at 0 for the first
    // option, and goes to the server unchanged.
    private var costChooseNum = 0
    private var driverChooseNum = 0
    private var sortChooseNum = 0
    // Text filters filled only by onActivityResult; while empty they are left out of the request.
    private var truckId =""
    private var truckNumber =""
    private var truckFrame =""
    private var driverName =""
    private var driverPhone =""
    // Array order sets the number sent, e.g. the third entry is sent as feeState 2.
    val costTypes = arrayOf("全部费用","待收费用","逾期费用")

    val sortTypes = arrayOf("默认排序","待收升序","待收降序",  "逾期升序","逾期降序")

    val driverTypes = arrayOf("全部车主","有余额车主")

    // Read once when the activity is built and then put into both web page queries.
    val utoken =Prefrence.utoken

    val userId =Prefrence.usrId







    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, DivideActivity::class.java))
        }
    }


    // Called from onCreate after setContentView, so the synthetic view references already resolve.
    override fun initView() {
        adapter = ReduceListAdapter()

        recycler.adapter = adapter
        recycler.addItemDecoration(DividerItemDecoration(0, 16,
                ContextCompat.getColor(this, R.color.choose_solid)))
        // Lets the adapter ask for the next page when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recycler)

        mBubbleLayout = LayoutInflater.from(this).inflate(R.layout.bubblelayout, null) as BubbleLayout
        // The two listeners back the dialog's two actions; each opens a web page with the user id
        // and token, then dismisses the dialog.
        codDialog = CustomOperateDialog(this, View.OnClickListener {
            WebActivity.start(this,"","https://app.example/page/entry/entry_record.html?userId="+ userId +"&uToken="+ utoken)
            codDialog?.dismiss()

        }, View.OnClickListener {
            WebActivity.start(this,"","https://app.example/page/payment/payment_record.html?userId="+ userId +"&uToken="+ utoken)
            codDialog?.dismiss()
        }).setPosition(BubbleDialog.Position.BOTTOM) //位置
                .setBubbleLayout(mBubbleLayout)
                .setClickedView(titleBar.findViewById<TextView>(R.id.moreTv))


        titleBar.moreClick {
            codDialog?.show()
        }

        chooseView.setOnCheckedChangeListener(this)
        psdEdit.clickWithTrigger {

            ReduceSearchActivity.start(this)

        }


    }



    // Branches on the group's checked button rather than checkedId; each dialog opens preselected
    // at the current index.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        when (group?.checkedRadioButtonId) {
            com.xiaoka.app.R.id.costTv ->//选一选
                ListDialogUtil.show(this, costTypes, costTv, costChooseNum) {
                    costChooseNum = it
                    costTv.text = costTypes[it]
                    // Shows the pull-to-refresh spinner before reloading, so the list visibly
                    // reloads with the new filter.
                    swipeLayout.isRefreshing = true
                    onRefresh()
                }.setOnDismissListener {


                }
            com.xiaoka.app.R.id.driverTv ->//选一选

                ListDialogUtil.show(this, driverTypes, driverTv, driverChooseNum) {
                    driverChooseNum = it
                    driverTv.text = driverTypes[it]
                    swipeLayout.isRefreshing = true
                    onRefresh()
                }.setOnDismissListener {


                }
            com.xiaoka.app.R.id.sortTv ->//选一选
                ListDialogUtil.show(this, sortTypes, sortTv, sortChooseNum) {
                    sortChooseNum = it
                    sortTv.text = sortTypes[it]
                    swipeLayout.isRefreshing = true
                    onRefresh()
                }.setOnDismissListener {


                }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_divide_list)
        initView()



    }


    // The page number and page size come from the base list class; the search fields are added
    // only when set.
    override fun requestData() {

        val map = hashMapOf<String, Any>().apply {
            put("pageNum", page)
            put("pageSize", num)
            if (driverPhone.isNotEmpty()) {
                put("driverPhoneNumber", driverPhone)
            }
            if (driverName.isNotEmpty()) {
                put("driverName", driverName)
            }

            if (truckNumber.isNotEmpty()) {
                put("plateNumber", truckNumber)

            }
            if (truckFrame.isNotEmpty()) {
                put("frameNumber", truckFrame)
            }
            if (truckId.isNotEmpty()) {
                // truckId goes out under the key truckNumber, while truckNumber goes out under
                // plateNumber.
                put("truckNumber", truckId)
            }

            // For example, cost index 1, owner index 0 and sort index 4 send feeState 1,
            // moneyState 0 and orderByType 4.
            put("feeState", costChooseNum)

            put("moneyState", driverChooseNum)

            put("orderByType", sortChooseNum)



        }



        HttpClient.getInstance().post("https://app.example/api/bill/getBillPage", map, object : HttpCallBack() {
            override fun onErr() {
                // A network error hands control to the base class's failure handling instead of
                // setting data.
                loadFailed()
            }

            override fun onNext(response: String?) {

                val bean = Gson().fromJson<ReduceListParentBean>(response, ReduceListParentBean::class.java)
                // Only this list inside the parsed response reaches setData.
                val processPageBases = bean.processPageBases

                setData(processPageBases)

            }

        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)



        // Only result code 324 with a non-null intent changes the filters; any other result is
        // ignored.
        if (resultCode == 324) {
            if (null != data) {
                // All five fields are replaced together, so a search clears earlier values that
                // the new result leaves out.
                truckId = data.getStringExtra("truckId")
                truckFrame = data.getStringExtra("truckFrame")
                truckNumber = data.getStringExtra("truckNum")
                driverName = data.getStringExtra("driverName")
                Log.e(TAG,"车主名字"+driverName)
                driverPhone = data.getStringExtra("driverPhone")

                // Reloads with the new filters together with the three dialog indices kept from
                // before.
                onRefresh()
            }



        }

    }



}
