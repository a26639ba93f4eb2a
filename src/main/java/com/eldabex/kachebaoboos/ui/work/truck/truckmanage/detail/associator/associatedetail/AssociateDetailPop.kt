/*
 * Popup shown for one associated person, offering three navigation actions and a cancel button.
 * getPopupView inflates the layout into popupView, which initView then reads with !!, so
 * getPopupView must have run before the init block or those reads throw. Each action button starts
 * a different activity with ids from the constructor and then dismisses the popup.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.associatedetail

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.add.AddAssociatesBaseActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.add.AddAssociatesDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.add.AddPersonLabelActivity
import com.eldabex.kachebaoboos.util.ClickUtil.clickWithDelay
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow

class AssociateDetailPop(
    context: Activity,
    private val driverId: Int,
    private val contactsId: Int,
    private val labelId: Int
) :
    BasePopupWindow(context),
    View.OnClickListener {
    private var popupView: View? = null
    private var context:Activity?=null

    private var copyQuotationBtn: Button? = null
    private var editQuotationBtn: Button? = null
    private var copyQuotationNoCustomerBtn: Button? = null
    private var cancelBtn: Button? = null

    /**
     * initView runs before context is stored, but the property is read only inside click lambdas,
     * which fire after construction has finished.
     */
    init {
        initView()
        this.context = context
    }

    private fun initView() {

        copyQuotationBtn = popupView!!.findViewById(R.id.copyQuotationBtn)
        editQuotationBtn = popupView!!.findViewById(R.id.editQuotationBtn)
        cancelBtn = popupView!!.findViewById(R.id.cancelBtn)
        copyQuotationNoCustomerBtn = popupView!!.findViewById(R.id.copyQuotationNoCustomerBtn)
        copyQuotationBtn!!.setOnClickListener(this)
        editQuotationBtn!!.setOnClickListener(this)
        cancelBtn!!.setOnClickListener(this)


        (copyQuotationBtn as View).clickWithDelay {
            // Passes labelId, driverId, contactsId and true, in that order.
            AddAssociatesDetailActivity.start(
                context as Activity,
                labelId, driverId, contactsId,true
            )
            dismiss()

        }
        /*编辑*/
        (editQuotationBtn as View).clickWithDelay {
            // The edit action passes only contactsId and driverId, in that order.
            AddAssociatesBaseActivity.start(
                context as Activity,

                contactsId, driverId
            )
            dismiss()

        }
        (copyQuotationNoCustomerBtn as View).clickWithDelay {
            // The argument order here, contactsId, driverId, labelId, differs from the detail call
            // above, so it must be kept in step with the target's start signature.
            AddPersonLabelActivity.start(
                context as Activity,

                contactsId, driverId,labelId
            )
            dismiss()

        }

        /*关闭*/
        (cancelBtn as View).clickWithDelay {
            dismiss()
        }
    }

    override fun getAnimaView(): View {
        return popupView!!.findViewById(R.id.popup_anima)
    }


    override fun getClickToDismissView(): View {
        return popupView!!.findViewById(R.id.click_to_dismiss)
    }

    override fun getPopupView(): View {
        // Stores the inflated view in popupView, which initView and the animation and dismiss
        // getters all read.
        popupView = LayoutInflater.from(mContext).inflate(
            R.layout.pop_driver_detail,

            null
        )
        return popupView!!
    }

    override fun onClick(v: View?) {

    }

    /**
     * Returning null means this popup supplies no show animation of its own.
     */
    override fun getShowAnimation(): Animation? {
        return null

    }

}
