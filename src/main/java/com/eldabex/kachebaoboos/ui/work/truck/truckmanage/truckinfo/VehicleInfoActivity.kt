/*
 * Shows a vehicle menu screen that is opened with an integer id and links to related screens. The
 * id arrives as an intent extra, is read in onCreate and kept in a field, and each menu view gets
 * a click handler through ClickUtil. Some handlers open a screen by class alone, while others pass
 * the stored id on.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.truckinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.ui.work.other.agencybusiness.AgencyBusinessActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.insurance.TruckInsuranceActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.TruckLoanActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.risk.RiskActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.truckinfo.flow.FlowActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import kotlinx.android.synthetic.main.activity_vehicle_info.*

class VehicleInfoActivity : BaseActivity() {
    // Set from the launch intent in onCreate, and 0 when the extra is missing.
    var id=0
    companion object {
        private const val ID = "id"


        /**
         * Writes the id under the same ID key that onCreate reads, so launching through here keeps
         * the two in step.
         */
        fun start(context: Context, id: Int){
            val intent = Intent(context, VehicleInfoActivity::class.java).apply {

                putExtra(ID,id)
            }
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_info)
        // Must run after setContentView and before the handlers below, because the flow and agency
        // handlers read this field when clicked.
        id=intent.getIntExtra(ID,0)
        ClickUtil.click(renyuanView) {

        }
        ClickUtil.click(carLoanView) {
            // The loan, insurance and risk screens are opened with only their class through the
            // inherited start, so no id goes with them.
            start(TruckLoanActivity::class.java)
        }
        ClickUtil.click(carInsuranceView) {
            start(TruckInsuranceActivity::class.java)
        }
        ClickUtil.click(credentialsView) {

        }
        ClickUtil.click(riskView) {
            start(RiskActivity::class.java)
        }
        ClickUtil.click(runningWaterView) {
            // Passes the id read in onCreate, which is 0 if the launching intent had none.
            FlowActivity.start(activity,id)
        }
        ClickUtil.click(feeTemplateView) {

        }
        ClickUtil.click(daibanView) {
            AgencyBusinessActivity.start(activity,id)
        }
    }
}
