/*
 * Runs a finance collection list screen with a bubble dialog opened from the title bar, a
 * radio-group filter bar and a date-range popup (CollectDatePick). Checking the time tab shows the
 * popup under it. Checking any other tab closes the popup, and the account tab also opens
 * QrCodeActivity. When the popup is dismissed, its start and end strings are copied into this
 * activity's startTime and endTime. Those fields hold the range the user last chose.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collectaccount

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.ReliefBean
import com.eldabex.kachebaoboos.util.functionmanager.FunctionConstant
import com.eldabex.kachebaoboos.util.functionmanager.FunctionManager
import com.eldabex.kachebaoboos.view.CustomOperateDialog
import com.eldabex.kachebaoboos.view.TitleBar
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import kotlinx.android.synthetic.main.activity_collect_account.*

class CollectAccountActivity : ListBaseActivity<ReliefBean>(), RadioGroup.OnCheckedChangeListener {
    val TAG = "CollectAccountActivity"
    private var datePick: CollectDatePick? = null
    private var mBubbleLayout: BubbleLayout? = null
    private var codDialog: BubbleDialog? = null
    private var startTime: String? = ""
    private var endTime: String? = ""


    override fun initView() {
        // Inflated without a parent so it can be handed to the bubble dialog as its frame.
        mBubbleLayout = LayoutInflater.from(this).inflate(R.layout.bubblelayout, null) as BubbleLayout
        // Both listeners passed to the dialog simply close it. setClickedView anchors the bubble
        // to the title bar's right text view, and BOTTOM places it below that view.
        val bubbleDialog = CustomOperateDialog(this, View.OnClickListener { codDialog?.dismiss() }, View.OnClickListener { codDialog?.dismiss() })
                .setPosition(BubbleDialog.Position.BOTTOM).setBubbleLayout(mBubbleLayout)
        codDialog = bubbleDialog.setClickedView(titleBar.findViewById<TextView>(R.id.rightTv))
        // Created once and reused every time the time tab is checked, so values picked earlier
        // stay in it.
        datePick = CollectDatePick(this)
        titleBar.rightClick { codDialog?.show() }
        chooseView.setOnCheckedChangeListener(this)
        if (FunctionManager.getFunIdArray().contains(FunctionConstant.collectTimeChooseID)) {
            Log.e(TAG, "我拥有该功能")
        } else {
            Log.e(TAG, "我mei有该功能")
        }
        // The dismiss listener is the only route by which the chosen range reaches this activity.
        // If nothing was chosen, the copied values stay as empty strings.
        datePick?.setOnDismissListener {
            startTime = datePick?.startTime
            endTime = datePick?.endTime
            Log.e(TAG, "startTime" + startTime)
            Log.e(TAG, "endTime" + endTime)
        }
    }

    override fun requestData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before initView, because the synthetic accessors titleBar,
        // chooseView and timeChooseTv look their views up in this layout.
        setContentView(R.layout.activity_collect_account)
        initView()
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Switches on the group's current checked id rather than the checkedId argument. The group
        // is asserted non-null.
        when (group!!.checkedRadioButtonId) {

            R.id.agentChooseTv -> {
                // datePick!! assumes initView has already run; closing the popup here keeps it
                // from staying open over another tab.
                if (datePick!!.isShowing)
                    datePick?.dismiss()
            }

            R.id.accountChooseTv -> {
                // Opens the QR code screen and then closes the popup if it is showing.
                start(QrCodeActivity::class.java)
                if (datePick!!.isShowing)
                    datePick?.dismiss()
            }

            R.id.timeChooseTv -> {
                if (timeChooseTv.isChecked) {
                    // Stretches the popup to full width with content height before it is shown
                    // below the time tab.
                    datePick?.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    datePick?.showPopupWindow(timeChooseTv, Gravity.BOTTOM)
                } else {
                    datePick?.dismiss()
                }
            }

            R.id.stateChooseTv -> {
                if (datePick!!.isShowing)
                    datePick?.dismiss()
            }
        }
    }
}
