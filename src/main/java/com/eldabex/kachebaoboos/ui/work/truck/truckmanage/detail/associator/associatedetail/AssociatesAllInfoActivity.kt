/*
 * Shows one associate's record for a driver: it fetches the record by label id, fills a header
 * with name, ID number, phone, gender, labels and grade, and hosts two tab fragments for basic and
 * detailed info. The fetch runs in onStart, so it repeats whenever the screen returns from the
 * edit screens it launches, and each response replaces bean and redraws the page. A bubble menu
 * under the title bar's more button reads the current bean to open the edit screens or delete the
 * record. Unlinking reloads the page, while deleting closes it. The shared StaticUtil.LABLE_ID is
 * set from each response and reset to 0 when the activity is destroyed.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.associatedetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AssociatesAllInfoBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.TabPagerAdapter
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.add.AddAssociatesBaseActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.add.AddAssociatesDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.add.AddPersonLabelActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import kotlinx.android.synthetic.main.activity_driver_allinfo.*

/**
 * 关联人 详细信息页面
 */
class AssociatesAllInfoActivity : BaseActivity() {
    // Comes from the launching intent and is the id sent to both the fetch and the unlink request;
    // it is 0 if the extra is missing.
    private var labelId = 0
    private var driverId = 0
    // Created once in onCreate; the more button and every menu click use it with !!, so it must be
    // assigned before either can run.
    private var codDialog: BubbleDialog? = null
    private var mBubbleLayout: BubbleLayout? = null
    private val titles = arrayListOf("基本信息", "详细信息")
    private val fragments = ArrayList<Fragment>()
    // Filled in onCreate in the same order as strArray, three edit icons then the delete icon, so
    // each index pairs an icon with its menu text.
    private val iconArray: ArrayList<Int> = ArrayList()
    private var strArray = arrayListOf("编辑基本信息", "编辑详细信息", "编辑关联标签", "删除")
    // Starts as an empty default until the first response arrives, so menu actions taken before
    // then pass that default's ids.
    var bean = AssociatesAllInfoBean()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_allinfo)
        iconArray.add(R.drawable.ic_edit_blue)
        iconArray.add(R.drawable.ic_edit_blue)
        iconArray.add(R.drawable.ic_edit_blue)
        iconArray.add(R.drawable.ic_delet_blue)
        titleBar.setTitle("关联人详情")
        labelId = intent.getIntExtra(LABLE_ID, 0)
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        mBubbleLayout = LayoutInflater.from(this).inflate(R.layout.bubblelayout, null) as BubbleLayout
        val customBubbleDialog = CustomBubbleDialog(this, strArray, iconArray)
            .setPosition(BubbleDialog.Position.BOTTOM)
            .setBubbleLayout(mBubbleLayout)
            .setClickedView(titleBar.findViewById<TextView>(R.id.moreTv))
        // Menu clicks are matched by comparing the clicked text with the strArray entries, so
        // changing one of those strings changes both the label and the branch it selects.
        codDialog = customBubbleDialog
        //给item设置监听事件
        (customBubbleDialog as CustomBubbleDialog).setClickListener(object : CustomBubbleDialog.OnClickCustomButtonListener {
            override fun onClick(str: String) {
                if (str == strArray[0]) {
                    // A deleteFlag other than 0 blocks each of the three edit actions and shows a
                    // toast instead of opening the screen.
                    if (bean.deleteFlag == 0) {
                        AddAssociatesBaseActivity.start(this@AssociatesAllInfoActivity, bean.contactsId, bean.driverId)
                    } else {
                        ToastUtil.show("关联人已解除，不能编辑")
                    }
                } else if (str == strArray[1]) {
                    if (bean.deleteFlag == 0) {
                        AddAssociatesDetailActivity.start(
                            this@AssociatesAllInfoActivity,
                            bean.labelId,
                            bean.driverId,
                            bean.contactsId,
                            true
                        )
                    } else {
                        ToastUtil.show("关联人已解除，不能编辑")
                    }
                } else if (str == strArray[2]) {
                    if (bean.deleteFlag == 0) {
                        AddPersonLabelActivity.start(this@AssociatesAllInfoActivity, bean.contactsId, bean.driverId, bean.labelId)
                    } else {
                        ToastUtil.show("关联人已解除，不能编辑")
                    }
                } else if (str == strArray[3]) {
                    // Deletion only runs after the user confirms; the callback's argument is true
                    // for the confirm button.
                    ListDialogUtil.show(this@AssociatesAllInfoActivity, "确定删除此关联人？", "", "确定", "取消") {
                        if (it) {
                            deleteCustome(bean.labelId)
                        }
                    }
                }
                // The menu is dismissed after every click, including the delete branch, whose
                // confirm dialog then stays open on its own.
                codDialog!!.dismiss()
            }
        })
        titleBar.moreClick {
            codDialog!!.show()
        }
    }

    // Clears the global label id that upDateUI set, so no other screen keeps reading this record's
    // id after the page closes.
    override fun onDestroy() {
        super.onDestroy()
        StaticUtil.LABLE_ID = 0
    }


    // Reloading here instead of in onCreate makes changes saved on the edit screens appear when
    // the user comes back.
    override fun onStart() {
        super.onStart()
        net()
    }


    override fun isWhiteStateView(): Boolean {
        return true
    }


    // Posts the label id to the getGuarantee endpoint; the progress dialog is dismissed in both
    // callbacks, so it never stays open after a reply or an error.
    private fun net() {
        progressDialog.show()
        val map = HashMap<String, Any>()
        map["id"] = labelId
        HttpClient.getInstance().post(
            "https://app.example/api/truckDriver/getGuarantee", map, object : HttpCallBack() {

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    // Replaces the field, so the menu listener, which reads bean at click time,
                    // acts on the newest data.
                    bean = Gson().fromJson(result, AssociatesAllInfoBean::class.java)
                    upDateUI(bean)
                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun upDateUI(bean: AssociatesAllInfoBean) {
        // The two fragments are created only on the first response and reused on later refreshes,
        // so they keep the ids from that first bean, while the adapter is rebuilt each time.
        if (fragments.isEmpty()) {
            fragments.add(AssociatesBaseFragment.get(bean.contactsId))
            fragments.add(AssociatesDetailFragment.get(bean.labelId, driverId, bean.contactsId))
        }
        StaticUtil.LABLE_ID = bean.labelId
        viewpager.adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        tabLayout.setupWithViewPager(viewpager)
        // With deleteFlag 0 the unlink button is shown; any other value hides it and shows the
        // expiring label instead.
        if (bean.deleteFlag == 0) {
            newTv.visibility = View.VISIBLE
            ClickUtil.singleClick(newTv) {
                ListDialogUtil.show(this@AssociatesAllInfoActivity, "是否解除关联人？", "", "确定", "取消") {
                    if (it) {
                        deleteAssociator(labelId)
                    }
                }
            }
        } else {
            newTv.visibility = View.GONE
            expiringTv.visibility = View.VISIBLE
        }
        // Three cases reach the detail fragment: no detail data and deleteFlag 0 gives
        // setData(false, 0); no detail data and any other flag gives setData(false, 1); detail
        // data present gives setData(true, 0) whatever the flag.
        if (bean.contactsDetailBase == null) {
            if (bean.deleteFlag == 0) {
                (fragments[1] as AssociatesDetailFragment).setData(false, 0)
            } else {
                (fragments[1] as AssociatesDetailFragment).setData(false, 1)
            }
        } else {
            (fragments[1] as AssociatesDetailFragment).setData(true, 0)
        }
        // Registered again on each refresh and bound to this call's bean, so it dials the number
        // from the latest response and does nothing when that number is null or empty.
        ClickUtil.singleClick(driverPhoneNumberTv) {
            if (!bean.driverPhoneNumber.isNullOrEmpty()) {
                PhoneUtil.dial(this@AssociatesAllInfoActivity, bean.driverPhoneNumber)
            }
        }
        driverNameTv.text = bean.driverName
        driverIdcredTv.text = "身份证" + bean.driverIdcred
        driverPhoneNumberTv.text = bean.driverPhoneNumber
        // Only a driverSex of 0 picks the first icon; every other value, including unexpected
        // ones, picks the second.
        driverSexIv.setImageResource(if (bean.driverSex == 0) R.drawable.ic_gender_icon_man else R.drawable.ic_gender_icon_girl)
        //加标签
        if (bean.label.isNullOrEmpty()) {
            labelContainer.visibility = View.GONE
        } else {
            labelContainer.visibility = View.VISIBLE
            //清除原来的View
            if (labelContainer.childCount != 0) {
                // Without this, each refresh would add the labels again beside the old ones.
                labelContainer.removeAllViews()
            }
            //标签的上下左右内边距
            val spaceError = ScreenUtils.dip2px(this, 4f)
            // One single-line tag view per label string, padded by 4 dp converted to pixels.
            bean.label.forEach {
                val text = TextView(this)
                text.text = it
                text.setLines(1)
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                text.setPadding(spaceError, spaceError, spaceError, spaceError)
                text.setBackgroundColor(Color.parseColor("#EBF4FF"))
                text.setTextColor(Color.parseColor("#ff2185f5"))
                labelContainer.addView(text)
                // The layout params are read after addView because the LinearLayout gives the
                // child its params at that point; the 16 passed to setMargins is in raw pixels,
                // not dp.
                val params = text.layoutParams as LinearLayout.LayoutParams
                params.setMargins(0, 0, 16, 0)
            }
        }
        //等级：1极差，2差，3一般，4良好，5优秀
        if (bean.grade.isNullOrBlank()) {
            gradeTv.visibility = View.GONE
        } else {
            gradeTv.visibility = View.VISIBLE
            // Grade is matched as a string, for example "4" gives the green style and "2" or "3"
            // the orange one; any value outside "1" to "5" hides the view, the same as a blank
            // grade.
            when (bean.grade) {
                "1" -> {
                    gradeTv.text = "极差"
                    gradeTv.setTextColor(Color.parseColor("#F73D3D"))
                    gradeTv.setBackgroundResource(R.drawable.shape_stroke_red_radius)
                }
                "2" -> {
                    gradeTv.text = "差"
                    gradeTv.setTextColor(Color.parseColor("#FF8022"))
                    gradeTv.setBackgroundResource(R.drawable.shape_stroke_ff8022_radius)
                }
                "3" -> {
                    gradeTv.text = "一般"
                    gradeTv.setTextColor(Color.parseColor("#FF8022"))
                    gradeTv.setBackgroundResource(R.drawable.shape_stroke_ff8022_radius)
                }
                "4" -> {
                    gradeTv.text = "良好"
                    gradeTv.setTextColor(Color.parseColor("#FF2DC888"))
                    gradeTv.setBackgroundResource(R.drawable.shape_stroke_green_radius)
                }
                "5" -> {
                    gradeTv.text = "优秀"
                    gradeTv.setTextColor(Color.parseColor("#FF2DC888"))
                    gradeTv.setBackgroundResource(R.drawable.shape_stroke_green_radius)
                }
                else -> {
                    gradeTv.visibility = View.GONE
                }
            }
        }

    }


    /**
     * 解除关联人
     */
    fun deleteAssociator(labelId: Int) {
        // Sends the id under the key "id" to the deleteGuarantee endpoint, unlike deleteCustome,
        // which uses the key "labelId".
        val map = HashMap<String, Any>()
        map["id"] = labelId
        HttpClient.getInstance().post(
            "https://app.example/api/truckDriver/deleteGuarantee", map, object : HttpCallBack() {

                override fun onNext(result: String?) {
                    var bean = Gson().fromJson(result, BaseBean::class.java)
                    if (bean.isSuccess) {
                        ToastUtil.show("解除成功")
                        // After a successful unlink the record is fetched again, so the button and
                        // label visibility follow the new deleteFlag from the server.
                        net()
                    } else {
                        // The server's message is shown when present; otherwise a fixed failure
                        // text is shown.
                        if (bean.message.isNullOrBlank()) {
                            ToastUtil.show("解除失败")
                        } else {
                            ToastUtil.show(bean.message)
                        }
                    }
                }

                override fun onErr() {
                }
            }
        )
    }

    /**
     * 删除关联人
     */
    fun deleteCustome(id: Int) {
        val map = HashMap<String, Any>()
        map["labelId"] = id
        HttpClient.getInstance().post(
            "https://app.example/api/truckDriver/deletesGuarantee", map, object : HttpCallBack() {

                override fun onNext(result: String?) {
                    var bean = Gson().fromJson(result, BaseBean::class.java)
                    if (bean.isSuccess) {
                        ToastUtil.show("删除成功")
                        // A successful delete closes the page, which runs onDestroy and resets the
                        // global label id.
                        finish()
                    } else {
                        ToastUtil.show("删除失败")
                    }
                }

                override fun onErr() {}
            }
        )
    }

    companion object {
        private const val DRIVER_ID = "driverId"
        private const val LABLE_ID = "id"
        /**
         * Opens the page with the label id and driver id as extras; the label id goes under the
         * key "id", which net() sends as the record id.
         */
        fun start(context: Context, lableId: Int, driverId: Int) {
            val intent = Intent(context, AssociatesAllInfoActivity::class.java)
            intent.putExtra(LABLE_ID, lableId)
            intent.putExtra(DRIVER_ID, driverId)
            context.startActivity(intent)
        }
        /**
         * @param isClear 未使用，总是以 FLAG_ACTIVITY_CLEAR_TOP 启动
         */
        fun start(context: Context, lableId: Int, driverId: Int, isClear: Boolean) {
            val intent = Intent(context, AssociatesAllInfoActivity::class.java)
            intent.putExtra(LABLE_ID, lableId)
            intent.putExtra(DRIVER_ID, driverId)
            // With CLEAR_TOP, an instance already in the task is brought forward and every
            // activity above it is finished, instead of a new copy being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
