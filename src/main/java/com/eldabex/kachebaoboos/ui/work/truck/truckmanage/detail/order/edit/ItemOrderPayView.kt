/*
 * A row for one installment (期) of a payment plan. It shows its period number and keeps a
 * PayDetailBean in step with the money and date fields. Money edits go straight into
 * payBean.money. The date field opens a date popup; a choice writes "year-month-day" into the date
 * view and payBean.time, then calls the date listener. Delete is refused while the parent holds
 * only one child; otherwise the callback set through deleteListener runs.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.edit

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.EQuotationDetailBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.popup.PopDatePick

class ItemOrderPayView @JvmOverloads constructor(
    index: Int,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Copied from the constructor, shown as "<index> 期" and stored in payBean.number as text, so 3
     * becomes "3".
     */
    var index :Int = 0

    /**
     * Replaced on each popup choice and joined with dashes: 2019, 5 and 22 give "2019-5-22".
     */
    private var year : String  = "2019"
    private var month : String  = "5"
    private var day : String = "22"
    /**
     * Runs only after payBean.time is updated, so the listener already sees the new date.
     */
    private var dateL : (() -> Unit)? = null
    private var deleteCallback : (() -> Unit)? = null



    private var popDate: PopDatePick? = null

    /**
     * Assigning pushes money and time into the views before storing the bean. A new bean keeps its
     * own number, not the one init wrote into the first bean.
     */
    var payBean = EQuotationDetailBean.PayDetailBean()
    set(value) {
        findViewById<CostView>(R.id.moneyView).setValue(value.money)
        findViewById<CostView>(R.id.dateView).setValue(value.time)
        field = value

    }



    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_order_edit_pay, this, true)
        this.index = index
        findViewById<TextView>(R.id.periodsTv).text="$index 期"
        payBean.number=index.toString()
        ClickUtil.throttleClick(
            findViewById<TextView>(R.id.deleteTv)) {

                // Counts the sibling rows in the container, so this view must be attached to a
                // ViewGroup when delete is clicked.
                val viewsum = parent as ViewGroup
                val count = viewsum.childCount
                // The last remaining row cannot be removed, so only a toast is shown.
                if (count <= 1){
                    ToastUtil.show("至少需要一个方案")
                }else{
                    deleteCallback!!.invoke()
                }

            }
        popDate = PopDatePick(context as Activity?, false)

        PopDatePick(context as Activity?, false, false)
        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            override fun onDateItemSelected(ss: Array<String?>) {
                year  = ss[0]!!
                month = ss[1]!!
                day = ss[2]!!
                findViewById<CostView>(R.id.dateView).setValue("$year-$month-$day")

                payBean.time = "$year-$month-$day"

                dateL?.invoke()

            }
        })



        findViewById<CostView>(R.id.dateView).setRightClickListener{
            popDate?.showPopupWindow()
        }

        // Stored trimmed; a null text leaves money null.
        findViewById<CostView>(R.id.moneyView).setEditChangeListener { s->
           payBean.money = s?.trim()
        }
    }

    fun dateListener(l : ()->Unit){
        dateL = l
    }
    fun deleteListener(l: ()->Unit){
        deleteCallback = l
    }

    fun initPayView(){


    }





}
