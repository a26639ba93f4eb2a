/*
 * Shows one driver's full profile for the current truck. On every onStart it posts the driver id
 * and StaticUtil.TRUCK_ID, parses the reply into DriverAllInfoBean, fills the header (name, ID
 * number, phone, gender icon, label chips and grade badge) and sets up a two-tab pager of base and
 * detail fragments. The fragment list is filled only on the first successful reply, and the detail
 * fragment is then told whether the reply carried detail data. onCreate reads the driver id from
 * the intent and builds a bubble menu on the title bar's more button, whose entries open the
 * editors for base info, details and labels.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.driverdetail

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
import com.luck.picture.lib.tools.ScreenUtils
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AssociatesAllInfoBean
import com.eldabex.kachebaoboos.bean.DriverAllInfoBean
import com.eldabex.kachebaoboos.bean.TabPagerAdapter
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add.AddDriverBaseInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.adddriver.AddDriverDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.adddriver.AddDriverLabelActiivty
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import kotlinx.android.synthetic.main.activity_driver_allinfo.*

class DriverAllInfoActivity : BaseActivity() {
    var currentPosition = 0
    private var codDialog: BubbleDialog? = null
    private lateinit var mBubbleLayout: BubbleLayout
    // Tab titles follow the order of fragments: index 0 is the base fragment and index 1 is the
    // detail fragment.
    private var titles = arrayListOf<String>("基本信息", "详细信息")
    private var fragments = arrayListOf<Fragment>()
    private var driverId: Int = 0
    private var iconArray = ArrayList<Int>()
    // onClick compares the passed text against these same strings, so renaming an entry here
    // changes both its shown label and the branch it selects.
    private var strArray = arrayListOf<String>("编辑基本信息", "编辑详细信息", "编辑车主标签")
    private var bean = AssociatesAllInfoBean()
    // Runs each time the screen returns to the foreground, not only after onCreate, so changes
    // saved in the editor screens appear when the user comes back.
    override fun onStart() {
        super.onStart()
        net()

    }

    private fun net() {
        // The dialog is dismissed on both the error path and the success path.
        progressDialog.show()
        val map = HashMap<String, Any>()
        map["driverId"] = driverId
        // The truck id comes from shared static state, not from this activity's intent.
        map["truckId"] = StaticUtil.TRUCK_ID
        HttpManager.getInstance().post(
            "https://app.example/api/truckDriver/getDriver",
            map, object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    // This local bean shadows the field of the same name, and only this parsed
                    // value is used to fill the screen.
                    val bean = Gson().fromJson(result, DriverAllInfoBean::class.java)
                    upDateUI(bean)
                    // Must come after upDateUI, because fragments stays empty until upDateUI fills
                    // it. Index 1 is always the DriverDetailFragment added there.
                    if (bean.driverDetailBase == null) {
                        (fragments[1] as DriverDetailFragment).setData(false)
                    } else {
                        (fragments[1] as DriverDetailFragment).setData(true)
                    }


                }
            })


    }

    private fun upDateUI(bean: DriverAllInfoBean) {

        // Keeps the same two fragment instances across reloads. After an error, nothing is added
        // and the pager is left without an adapter.
        if (fragments.isEmpty()) {
            fragments.add(DriverBaseFragment.get(driverId))
            fragments.add(DriverDetailFragment.get(driverId))

        }

        // A new adapter is attached on every reload, built from the same fragments and titles.
        viewpager.adapter = TabPagerAdapter(
            supportFragmentManager,
            fragments, titles
        )
        tabLayout.setupWithViewPager(viewpager)



        driverNameIv.visibility = View.VISIBLE
        // A tap dials through PhoneUtil only when the number is non-null and non-empty.
        ClickUtil.clickNoRecursion(driverPhoneNumberTv) {
            if (!bean.driverPhoneNumber.isNullOrEmpty()) {
                PhoneUtil.dial(this@DriverAllInfoActivity, bean.driverPhoneNumber)
            }
        }
        newTv.visibility = View.GONE
        driverNameTv.text = bean.driverName
        driverIdcredTv.text = "身份证" + bean.driverIdcred
        driverPhoneNumberTv.text = bean.driverPhoneNumber
        // A value of 0 picks the man icon, and any other value picks the other icon.
        driverSexIv.setImageResource(if (bean.driverSex == 0) R.drawable.ic_gender_icon_man else R.drawable.ic_gender_icon_girl)

        if (bean.label.isNullOrEmpty()) {
            labelContainer.visibility = View.GONE
        } else {
            labelContainer.visibility = View.VISIBLE
            // Removes the chips from the previous load so that a reload does not add the labels
            // twice.
            if (labelContainer.childCount != 0) {
                labelContainer.removeAllViews()
            }
            // 4dp converted to pixels, used as padding on all four sides of each chip.
            val px = ScreenUtils.dip2px(this, 4f)
            bean.label?.forEach {
                val tv = TextView(this)
                tv.text = it
                tv.setLines(1)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                tv.setPadding(px, px, px, px)
                tv.setBackgroundColor(Color.parseColor("#EBF4FF"))
                tv.setTextColor(Color.parseColor("#ff2185f5"))
                labelContainer.addView(tv)

                // layoutParams is only set once the view is added, so the margin is applied after
                // addView. The cast relies on labelContainer being a LinearLayout. The 16 right
                // margin is in raw pixels, not dp.
                val layoutParams = tv.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(0, 0, 16, 0)
            }
        }

        // Grades "1".."5" map to a rating text and colour; anything else hides the grade
        if (bean.grade.isNullOrBlank()) {
            gradeTv.visibility = View.GONE
        } else {
            // Made visible first, so that the else branch can hide the badge again for an
            // unmatched value such as "0" or "6".
            gradeTv.visibility = View.VISIBLE
            when (bean.grade) {
                "1" -> {
                    gradeTv.text = "极差"
                    gradeTv.setTextColor(Color.parseColor("#F73D3D"))
                    gradeTv.setBackgroundResource(
                        R.drawable.shape_stroke_red_radius
                    )
                }
                "2" -> {
                    // Grades 2 and 3 share a colour and background and differ only in text, as do
                    // grades 4 and 5.
                    gradeTv.text = "差"
                    gradeTv.setTextColor(Color.parseColor("#FF8022"))
                    gradeTv.setBackgroundResource(
                        R.drawable.shape_stroke_ff8022_radius
                    )
                }
                "3" -> {
                    gradeTv.text = "一般"
                    gradeTv.setTextColor(Color.parseColor("#FF8022"))
                    gradeTv.setBackgroundResource(
                        R.drawable.shape_stroke_ff8022_radius
                    )
                }
                "4" -> {
                    gradeTv.text = "良好"
                    gradeTv.setTextColor(Color.parseColor("#FF2DC888"))
                    gradeTv.setBackgroundResource(
                        R.drawable.shape_stroke_green_radius
                    )
                }
                "5" -> {
                    gradeTv.text = "优秀"
                    gradeTv.setTextColor(Color.parseColor("#FF2DC888"))
                    gradeTv.setBackgroundResource(
                        R.drawable.shape_stroke_green_radius
                    )
                }
                else -> {
                    gradeTv.visibility = View.GONE
                }
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_allinfo)
        // If the extra is missing, driverId stays 0 and 0 is what gets posted.
        driverId = intent.getIntExtra(CUSTOMER_ID, 0)

        // Three identical icons, one for each of the three strArray entries, in the same order.
        iconArray.add(R.drawable.ic_edit_blue)
        iconArray.add(R.drawable.ic_edit_blue)
        iconArray.add(R.drawable.ic_edit_blue)

        // Inflated without a parent and handed to the dialog as its bubble layout.
        mBubbleLayout = LayoutInflater.from(this)
            .inflate(R.layout.bubblelayout, null) as BubbleLayout


        // The bubble is anchored to the title bar's moreTv and opens below it.
        codDialog = CustomBubbleDialog(this, strArray, iconArray)
            .setPosition(BubbleDialog.Position.BOTTOM)
            .setBubbleLayout(mBubbleLayout)
            .setClickedView(titleBar.findViewById<TextView>(R.id.moreTv))

        (codDialog as CustomBubbleDialog).setClickListener(object :
            CustomBubbleDialog.OnClickCustomButtonListener {
            override fun onClick(str: String) {
                when (str) {
                    strArray[0] -> {
                        AddDriverBaseInfoActivity.start(this@DriverAllInfoActivity, driverId)
                    }
                    strArray[1] -> {
                        AddDriverDetailActivity.start(
                            this@DriverAllInfoActivity,
                            driverId, StaticUtil.TRUCK_ID
                        )
                    }
                    strArray[2] -> {
                        AddDriverLabelActiivty.start(this@DriverAllInfoActivity, driverId)

                    }
                }
                // The menu closes after any click, including text that matches none of the
                // entries.
                codDialog!!.dismiss()
            }
        })
        titleBar.moreClick {
            // codDialog is assigned earlier in onCreate, before this listener can fire, so the !!
            // cannot fail here.
            codDialog!!.show()
        }


    }


    override fun isWhiteStateView(): Boolean {
        return true
    }

    companion object {
        private const val CUSTOMER_ID = "driverId"
        /**
         * Stores the id under the same key that onCreate reads back.
         */
        fun start(context: Context, driverId: Int) {
            val intent = Intent(context, DriverAllInfoActivity::class.java)
            intent.putExtra(CUSTOMER_ID, driverId)
            context.startActivity(intent)
        }

        fun start(context: Context, driverId: Int, isClear: Boolean) {
            val intent = Intent(context, DriverAllInfoActivity::class.java)
            intent.putExtra(CUSTOMER_ID, driverId)
            // With CLEAR_TOP, if this activity already exists in the task, the activities above it
            // are closed and that instance is brought back.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }


}
