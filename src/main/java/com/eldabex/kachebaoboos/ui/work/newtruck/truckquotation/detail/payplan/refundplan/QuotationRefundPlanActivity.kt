/*
 * Shows a loan repayment plan editor that switches between an automatic and a manual instalment
 * fragment. Callers open it through start, which first resizes the plan list to the loan period
 * and then launches the screen for a result with REQUEST_CODE. onCreate reads the two bean extras,
 * builds one fragment for each and picks the starting fragment from stagingMethod. After that the
 * radio group drives showFragment, which removes the other fragment before showing the chosen one.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.refundplan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotedPriceBaseActivity

class QuotationRefundPlanActivity : QuotedPriceBaseActivity() {
    private var index = 0
    private var loanPeriod = 0
    private var totalLoan = 0.0
    //分期方式支付 1-自动 2 手动
    private var stagingMethod = ""
    /**
     * Both default to an empty bean, which stays in use when the matching extra is missing.
     */
    private var autoLoanData = LoanRepaymentPlanDetailsBean()
    private var manualLoanData = LoanRepaymentPlanDetailsBean()


    /**
     * Removes the other instalment fragment if it is attached. It then shows the requested one if
     * it is already added, or adds it into fragmentContainer. The other fragment is removed rather
     * than hidden, so switching back re-adds the same instance kept in its lateinit field. Both
     * fields must be assigned before the first call, and onCreate does that.
     */
    private fun showFragment(fragment: Fragment) {

        if (fragment is ManualInstalmentFragment && autoInstalment.isAdded) supportFragmentManager.beginTransaction().remove(autoInstalment).commit() else
            if (fragment is AutoInstalment && manualInstalmentFragment.isAdded) supportFragmentManager.beginTransaction().remove(manualInstalmentFragment).commit()

        if (fragment!!.isAdded) supportFragmentManager.beginTransaction().show(fragment!!).commit() else supportFragmentManager.beginTransaction().add(
            R.id.fragmentContainer,
            fragment!!
        ).commit()
    }

    private lateinit var manualInstalmentFragment: ManualInstalmentFragment
    private lateinit var autoInstalment: AutoInstalment

    companion object {
        private const val AUTO_LOAN_DATA = "autoLoanData"
        private const val MANUAL_LOAN_DATA = "manualLoanData"
        const val LOAN_PERIOD = "loanPeriod"
        const val STAGING_METHOD = "stagingMethod"
        const val TOTALLOAN = "totalLoan"
        const val INDEX = "index"
        const val REQUEST_CODE = 111
        const val RESULT_CODE = 222

        fun start(
            activity: Activity, data: LoanRepaymentPlanDetailsBean
        ) {
            val intent = Intent(activity, QuotationRefundPlanActivity::class.java)
            if (!data.loanRepaymentPlans.isNullOrEmpty()){

                // loanPeriod is the number of instalments entered; the !! and toInt throw if it is
                // null or not a whole number.
                val inputNum = data.loanPeriod!!.toInt()
                val realNum = data.loanRepaymentPlans!!.size
                Log.e("QuotationRefundPla", "realNum" +realNum )
                Log.e("QuotationRefundPla", "inputNum" +inputNum )
                // Pads the list with empty plans numbered after the existing ones. With loanPeriod
                // 12 and 10 plans, the loop runs for index 1 and 2 and appends plans "11" and
                // "12".
                if(inputNum>realNum){
                    for (index in 1 until (inputNum-realNum+1) ){
                        data.loanRepaymentPlans!!.add(LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean("${realNum+index}"))
                    }

                }
                // A period shorter than the list drops every existing plan instead of trimming it;
                // equal sizes leave the list untouched.
                if (inputNum<realNum){
                    data.loanRepaymentPlans!!.clear()
                }
            }

            // The same bean goes under both keys, so the auto and manual fragments start from
            // identical data.
            intent.putExtra(
                MANUAL_LOAN_DATA, data
            )

            intent.putExtra(
                AUTO_LOAN_DATA, data
            )

            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_quotation_refundplan)

        if (intent.getSerializableExtra(AUTO_LOAN_DATA)!=null){
            autoLoanData = intent.getSerializableExtra(AUTO_LOAN_DATA) as LoanRepaymentPlanDetailsBean

        }
        if (intent.getSerializableExtra(MANUAL_LOAN_DATA)!=null){
            manualLoanData = intent.getSerializableExtra(MANUAL_LOAN_DATA) as LoanRepaymentPlanDetailsBean

        }

        autoInstalment = AutoInstalment.get(autoLoanData)
        manualInstalmentFragment = ManualInstalmentFragment.get(manualLoanData)

        // Only stagingMethod "2" opens the manual fragment; any other value, including empty,
        // falls back to automatic. The manual radio button is checked before the listener below is
        // attached, so that check does not cause a second showFragment call.
        if (manualLoanData.stagingMethod.equals("2")) {
            showFragment(manualInstalmentFragment)
            ((findViewById(R.id.manualInstalmentView)) as RadioButton).isChecked = true

        } else {
            showFragment(autoInstalment)
        }

        (findViewById(R.id.radioGroup)as RadioGroup).setOnCheckedChangeListener(
            RadioGroup.OnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.autoInstalmentView -> {
                        showFragment(autoInstalment)
                    }
                    R.id.manualInstalmentView-> {
                        showFragment(manualInstalmentFragment)
                    }
                }
            })
    }

}
