/*
 * Builds a filter screen over a list of ReliefBean rows, using a bubble dialog anchored to the
 * title bar's right text, a radio group of filter tabs and a date-range popup. initView creates
 * the bubble dialog and the CollectDatePick popup, and only then registers this activity as the
 * radio group's listener. onCheckedChanged routes each tab: the time tab opens or closes the
 * popup, the other tabs close it, and the account tab also starts QrCodeActivity. When the popup
 * closes, its chosen range is copied into startTime and endTime.
 */
package com.eldabex.kachebaoboos.ui.work.finance.reduce.record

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
import com.eldabex.kachebaoboos.ui.work.finance.collectaccount.CollectDatePick
import com.eldabex.kachebaoboos.ui.work.finance.collectaccount.QrCodeActivity
import com.eldabex.kachebaoboos.util.functionmanager.FunctionConstant
import com.eldabex.kachebaoboos.util.functionmanager.FunctionManager
import com.eldabex.kachebaoboos.view.CustomOperateDialog
import com.eldabex.kachebaoboos.view.DrawableCenterRadioButton
import com.eldabex.kachebaoboos.view.TitleBar
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout

class ReduceRecordActivity : ListBaseActivity<ReliefBean>() , RadioGroup.OnCheckedChangeListener{
    override fun requestData() {
    }

    val TAG: String = "CollectAccountActivity"
    private var mBubbleLayout: BubbleLayout? = null
    private var codDialog: BubbleDialog? = null
    /**
     * Must be assigned before any tab change arrives, because onCheckedChanged dereferences it
     * with !!.
     */
    private var datePick: CollectDatePick? = null
    /**
     * Empty until the date popup is first dismissed; after that it holds the picker's last start
     * time.
     */
    private var startTime: String? = ""
    private var endTime: String? = ""

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Branches on the group's current checked button rather than the checkedId argument. Every
        // non-time branch closes an open date popup, so it never stays up behind another tab.
        when (group!!.getCheckedRadioButtonId()) {
            R.id.agentChooseTv -> {
                if (datePick!!.isShowing()) {
                    datePick!!.dismiss()
                }

            }
            R.id.stateChooseTv -> {
                if (datePick!!.isShowing()) {
                    datePick!!.dismiss()
                }
            }
            R.id.accountChooseTv -> {
                start(QrCodeActivity::class.java)
                if (datePick!!.isShowing()) {
                    datePick!!.dismiss()
                }

            }
            // While the time tab is checked, the popup is shown full width with wrapped height,
            // directly below that tab; otherwise it is dismissed.
            R.id.timeChooseTv -> {
                var timeTv : DrawableCenterRadioButton = findViewById(R.id.timeChooseTv)
                if(timeTv.isChecked){
                    datePick?.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    datePick?.showPopupWindow(findViewById<DrawableCenterRadioButton>(R.id.timeChooseTv),Gravity.BOTTOM)
                }else{
                    datePick?.dismiss()
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before initView, which looks up titleBar, rightTv and
        // chooseView by id.
        setContentView(R.layout.activity_collect_account)
        initView()
    }

    override fun initView() {

        /**
         * 右侧筛选按钮
         */
        mBubbleLayout = (LayoutInflater.from(this@ReduceRecordActivity).inflate(R.layout.bubblelayout,null)) as BubbleLayout
        // Both button listeners only close the dialog. setClickedView anchors it to the title
        // bar's right text and returns the dialog kept in codDialog.
        val customView =  CustomOperateDialog(this@ReduceRecordActivity,View.OnClickListener {
            codDialog?.dismiss()
        } ,View.OnClickListener {

            codDialog?.dismiss()
        } ) .setPosition(BubbleDialog.Position.BOTTOM)
            .setBubbleLayout(mBubbleLayout);
        codDialog = customView.setClickedView(findViewById<TitleBar>(R.id.titleBar).findViewById<TextView>(R.id.rightTv))

        /**
         * 交易时间
         */
        datePick = CollectDatePick(this@ReduceRecordActivity)



        findViewById<TitleBar>(R.id.titleBar).rightClick {
            codDialog?.show()
        }
        // This is registered after datePick is assigned, so the !! calls in onCheckedChanged find
        // a popup.
        findViewById<RadioGroup>(R.id.chooseView).setOnCheckedChangeListener(this);
        // This only logs whether the time-choose function id is among FunctionManager's ids;
        // nothing else depends on the check.
        if(FunctionManager.getFunIdArray().contains(FunctionConstant.collectTimeChooseID)){
            Log.e(TAG,"我拥有该功能")
        }else{
            Log.e(TAG,"我mei有该功能")
        }

        // The picker's range is read on each dismissal, whether a tab change closed the popup or
        // something else did.
        datePick?.setOnDismissListener(BasePopupWindow.OnDismissListener {
            startTime = datePick?.startTime
            endTime = datePick?.endTime
            Log.e(TAG,"startTime" + startTime)
            Log.e(TAG,"endTime" + endTime)

        })
    }
}
