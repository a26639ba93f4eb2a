/*
 * Hosts the collection screen: a two-tab pager whose first tab holds the CollectionFragment, plus
 * a row of filter, sort, search and send controls that all feed into that fragment. Each control
 * writes its choice into a field or map on collectionFragment and then calls onRefresh, but only
 * while that fragment is visible. The search screen sends its criteria back through
 * onActivityResult. The date/fee popup sends its criteria when it is dismissed. A bubble menu
 * under the title bar's more button opens the charge record screen.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.TabPagerAdapter
import com.eldabex.kachebaoboos.ui.work.finance.collection.history.ChargeRecordingActivity
import com.eldabex.kachebaoboos.ui.work.finance.collection.history.ChargeSearchActivity
import com.eldabex.kachebaoboos.ui.work.finance.collection.sendmessage.CollectionMeassageActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import kotlinx.android.synthetic.main.activity_finance_collection.*

class CollectionActivity : BaseActivity() {

    companion object {
        fun start(context: Activity) {
            context.startActivity(Intent(context, CollectionActivity::class.java).apply {
                // With CLEAR_TOP, an instance already in the task is brought forward and the
                // activities above it are closed, so no second copy is stacked.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
    }

    // Set once goneBottom has hidden the buttons, so a return to tab 0 leaves them hidden.
    private var bottomGone = false

    // Public so other code can hide the bottom buttons for good; the tab listener reads bottomGone
    // before it shows them again.
    fun goneBottom(){
        bottomGone = true
        buttonContainer.visibility = View.GONE
    }


    var adapter: TabPagerAdapter? = null
    private var codDialog: BubbleDialog? = null
    var dateFeePop: CollectionDateFeePop? = null

    private var mBubbleLayout: BubbleLayout? = null

    // Index into sortType. It is sent to the fragment as index+1, so the first entry is sent as
    // "1".
    var sortChoose = 0
    val feeType = arrayOf("全部费用", "已出账待收", "逾期")
    // Index into feeType, starting at 1 so the second entry is preselected. It is sent to the
    // fragment as the raw index string.
    var feeChoose = 1
    val sortType = arrayOf("待收金额降序", "待收金额升序", "逾期金额降序", "逾期金额升序", "逾期天数降序", "逾期天数升序")

    // Request code 1000 comes from searchAndChooseView. On RESULT_OK, the five search fields are
    // copied into the fragment's dateHash, and any missing extra (or null data) is stored as "".
    // Other result codes leave the old criteria untouched.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        collectionFragment.dateHash.put("driverName", data?.getStringExtra("driverName") ?: "")
                        collectionFragment.dateHash.put("driverPhoneNumber", data?.getStringExtra("driverPhoneNumber") ?: "")
                        collectionFragment.dateHash.put("plateNumber", data?.getStringExtra("plateNumber") ?: "")
                        collectionFragment.dateHash.put("frameNumber", data?.getStringExtra("frameNumber") ?: "")
                        collectionFragment.dateHash.put("truckNumber", data?.getStringExtra("truckNumber") ?: "")
                        if (collectionFragment.isVisible)
                            collectionFragment.onRefresh()
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finance_collection)

        // Order matters: position 0 must be collectionFragment, because the tab listener and
        // titles[0] assume it. The single icon pairs with strArray's single entry for the bubble
        // menu.
        fragments.add(collectionFragment)
        fragments.add(hasCollectionFragment)
        iconArray.add(R.drawable.ic_filenum)

        adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        viewpager.adapter = adapter
        tabLayout.setupWithViewPager(viewpager)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.position == 0) {
                    // Returning to tab 0 shows the container again, unless goneBottom hid it. Every
                    // other tab hides it.
                    if (!bottomGone) {
                        buttonContainer.visibility = View.VISIBLE
                    }
                } else {
                    buttonContainer.visibility = View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })


        dateFeePop = CollectionDateFeePop(this)

        //bubble
        mBubbleLayout = LayoutInflater.from(this).inflate(R.layout.bubblelayout, null) as BubbleLayout
        // The bubble menu opens below the title bar's moreTv view and takes its labels and icons
        // from strArray and iconArray.
        codDialog = CustomBubbleDialog(this, strArray, iconArray)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setBubbleLayout(mBubbleLayout)
                .setClickedView(titleBar.findViewById<TextView>(R.id.moreTv))
        (codDialog as CustomBubbleDialog).setClickListener(object : CustomBubbleDialog.OnClickCustomButtonListener {
            override fun onClick(str: String) {
                // Only the first menu entry opens a screen. Every click dismisses the dialog.
                if (str == strArray[0]) {
                    ChargeRecordingActivity.start(this@CollectionActivity)
                }
                codDialog!!.dismiss()
            }
        })

        titleBar.moreClick {
            codDialog!!.show()
        }

        collectionFragment.setChooseChangeListener {
            // Builds the "chosen/total" label, adding an extra suffix only when totalNum is
            // exactly 30. For example, 5 chosen of 12 gives "已选5/12".
            if (collectionFragment.totalNum == 30) {
                lastStep.text = "已选$it/${collectionFragment.totalNum}(至多选30条)"
            } else {
                lastStep.text = "已选$it/${collectionFragment.totalNum}"
            }
            // nextStep is checked and clickable only while at least one item is chosen; a count of
            // 0 disables it.
            nextStep.isChecked = it != 0
            nextStep.isClickable = it != 0
        }

        nextStep.click {
            CollectionMeassageActivity.start(this, collectionFragment.chooseCollection)
        }


        searchAndChooseView.click {
            startActivityForResult(Intent(this, ChargeSearchActivity::class.java), 1000)
        }

        feeTypeChoose.click {
            // Shows feeType anchored to the button with feeChoose preselected. The callback stores
            // the picked index, updates the label and passes the index string to the fragment.
            ListDialogUtil.show(this@CollectionActivity, feeType, feeTypeChoose, feeChoose) {
                feeChoose = it
                feeTypeChoose.text = feeType[it]
                collectionFragment.feeTypeChoose = it.toString()
                if (collectionFragment.isVisible)
                    collectionFragment.onRefresh()
            }
        }

        timeChooseView.click {
            ListDialogUtil.show(this@CollectionActivity, sortType, timeChooseView, sortChoose) {
                sortChoose = it
                timeChooseView.text = sortType[it]
                // The +1 shift means sort index 2 reaches the fragment as "3".
                collectionFragment.sortTypeChoose = (it + 1).toString()
                if (collectionFragment.isVisible)
                    collectionFragment.onRefresh()
            }
        }

        timeFeeChoose.click {
            // The popup spans the full width and appears below timeFeeChoose. maskView is shown
            // now and hidden again in the dismiss listener.
            dateFeePop?.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            dateFeePop?.showPopupWindow(timeFeeChoose,
                    Gravity.BOTTOM)
            maskView.visibility = View.VISIBLE
        }
        //设置外部可触摸
        dateFeePop?.setPopOutsideTouchable(true)
        //打开窗口，键盘上移
        dateFeePop?.setAdjustInputMethod(true)

        dateFeePop!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener {
            override fun onDismiss() {
                // Runs on each dismissal the popup reports, so the fragment takes the popup's
                // searchHash and refreshes even when nothing was changed.
                collectionFragment.searchHash = dateFeePop!!.searchHash
                if (collectionFragment.isVisible)
                    collectionFragment.onRefresh()
                maskView.visibility = View.GONE
            }
        })


    }

    // Tab labels, in the same order as fragments.
    var titles: ArrayList<String> = arrayListOf("未催收", "今日已催收")

    private val fragments = ArrayList<Fragment>()

    val TAG: String = "CollectionActivity"

    // Both fragments are created when the activity object is constructed, before onCreate adds
    // them to the pager.
    val collectionFragment = CollectionFragment.get(0)
    val hasCollectionFragment = HasCollectionFragment.get(0)
    private var iconArray = ArrayList<Int>()
    private var strArray = arrayListOf("催费记录")
}
