/*
 * A truck search filter screen that opens pre-filled from a map the caller passes in, lets the
 * user edit text fields, checkboxes and a start/end date, and sends the criteria back as a map.
 * start wraps the caller's map in a SerMap under SEARCH_HASHMAP, and initView reads it back into
 * the views when the screen is created. The date popup's callback uses chooseTime, set by
 * whichever date view was tapped, to decide which field gets the picked date. The confirm button
 * runs saveData into hashMapOf1, and the clear button empties it. Both return the map with
 * RESULT_CODE and finish.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.widget.RadioGroup
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.SerMap
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import kotlinx.android.synthetic.main.activity_search_truck.*

class TruckSearchActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {

    // These hold the last date parts picked in the popup. The callback overwrites all three before
    // reading them, so these starting values never reach the screen.
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    private var TAG = "CustomSearchPop"
    private var popDate: PopDatePick? = null
    // chooseTime is compared with these two markers: 0 routes a picked date to the start field and
    // 1 to the end field.
    private var CHOOSESTARTTIME: Int = 0
    private val CHOOSEENDTIME: Int = 1
    private var chooseTime: Int = 0

    // These mirror the date text shown in startTimeTv and endTimeTv. saveData reads the text
    // views, not these fields.
    var startTime: String? = ""
    var endTime: String? = ""

    // The map is wrapped in SerMap so it can travel in a Bundle as a Serializable. hashMapOf1 is
    // the one map that saveData fills and clear empties before it is sent back.
    val serMap = SerMap()
    val hashMapOf1: HashMap<String, Any> = hashMapOf<String, Any>()

    companion object {
        const val RESULT_CODE = 144
        const val SEARCH_HASHMAP = "searchTruckMap"
        // Wraps the caller's current filters so the form opens with them shown. The screen starts
        // with request code 132, and its answer arrives with result code 144 (RESULT_CODE).
        fun start(context: Activity, map: HashMap<String, Any>) {
            val intent = Intent(context, TruckSearchActivity::class.java)
            val bundle = Bundle()
            val serMap = SerMap()
            serMap.map = map
            bundle.putSerializable(SEARCH_HASHMAP, serMap)
            intent.putExtras(bundle)
            context.startActivityForResult(intent, 132)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_truck)
        initView()
        //时间选择器
        popDate = PopDatePick(this,false, false)
        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            // The popup passes the picked date as an array with at least three elements: year,
            // month and day. For "2019", "3", "7" the chosen field shows 2019-3-7, with no zero
            // padding added here.
            override fun onDateItemSelected(ss: Array<out String>) {
                year = ss[0]
                month = ss[1]
                day = ss[2]
                Log.e(TAG, "date:" + year + month + day)
                if (chooseTime == CHOOSESTARTTIME) {
                    startTimeTv?.setText(year + "-" + month + "-" + day)
                    startTime = year + "-" + month + "-" + day
                } else if (chooseTime == CHOOSEENDTIME) {
                    endTimeTv?.setText(year + "-" + month + "-" + day)
                    endTime = year + "-" + month + "-" + day
                }
            }
        })
        // chooseTime is set after the popup opens, but the date callback only runs once the user
        // picks a date, so it already sees the new value.
        ClickUtil.click(startTimeTv) {
            popDate?.showPopupWindow()
            chooseTime = CHOOSESTARTTIME
        }
        ClickUtil.click(endTimeTv) {
            popDate?.showPopupWindow()
            chooseTime = CHOOSEENDTIME
        }
        // saveData must run before the map is wrapped, because the wrapper holds hashMapOf1 itself
        // and sends whatever it contains at that moment.
        ClickUtil.click(makesureBtn) {
            saveData()
            serMap.map = hashMapOf1
            val bundle = Bundle()
            bundle.putSerializable(SEARCH_HASHMAP, serMap)
            val intent = Intent()
            intent.putExtras(bundle)
            setResult(RESULT_CODE, intent)
            finish()
        }
        // clear empties hashMapOf1 first, so the caller gets back an empty filter map under the
        // same key and result code as a normal confirm.
        ClickUtil.click(clearBtn) {
            clear()
            serMap.map = hashMapOf1
            val bundle = Bundle()
            bundle.putSerializable(SEARCH_HASHMAP, serMap)
            val intent = Intent()
            intent.putExtras(bundle)
            setResult(RESULT_CODE, intent)
            finish()
        }
    }

    // Resets the map, the two date strings, the text inputs and the checkboxes listed here, so the
    // form and the returned map both start from nothing.
    private fun clear() {
        hashMapOf1.clear()
        startTime = ""
        endTime = ""
        searchTruckNumber.setText("")
        searchFrameNum.setText("")
        searchDriverName.setText("")
        quotationState.isChecked=false
        driverCardLimit.isChecked = false
        businessCardLimit.isChecked = false
        businessInsuranceLimit.isChecked = false
        trafficeInsuranceLimit.isChecked = false
        makeOrderTime.isChecked = false
        chooseToReceive.isChecked=false
        chooseOverdue.isChecked=false
        noMoneyView.isChecked=false
        moneyView.isChecked=false
        noLoanView.isChecked=false
        loanTruckView.isChecked=false
        businessInsuranceView.isChecked=false
        trafficeView.isChecked=false
        truckCardView.isChecked=false
        businessCardView.isChecked=false
        logoutView.isChecked=false
        loginView.isChecked=false
        cbNewCarEntry.isChecked=false
        cbHistoryCarEntry.isChecked=false
        searchCostType.setText("")
        endTimeTv?.setText("")
        startTimeTv?.setText("")
    }

    // Fills the form from the passed map. A view changes only when its key is present, so views
    // with missing keys keep their layout defaults. Values are Any, and == compares them with
    // equals, so a flag checks its box only when it was stored as an Int. A String "1" would leave
    // the box unchecked.
    private fun initView() {
        val intent = getIntent()
        val bundle = intent.getExtras()
        if (bundle != null) {
            val serMapHasMap = bundle.get(SEARCH_HASHMAP)
            if (null != serMapHasMap) {
                val map = (serMapHasMap as SerMap).map
                if (null != map["driverName"]) {
                    searchDriverName.setText(SpannableStringBuilder("${map["driverName"]}"))
                }
                if (null != map["plateNumber"]) {
                    searchTruckNumber.setText(SpannableStringBuilder("${map["plateNumber"]}"))
                }
                if (null != map["frameNumber"]) {
                    searchFrameNum.setText(SpannableStringBuilder("${map["frameNumber"]}"))
                }
                if (null != map["travelDate"]) {
                    driverCardLimit.isChecked = map["travelDate"] == 1
                }
                if (null != map["operationDate"]) {
                    businessCardLimit.isChecked = map["operationDate"] == 1
                }
                if (null != map["busInsuranceDate"]) {
                    businessInsuranceLimit.isChecked = map["busInsuranceDate"] == 1
                }
                if (null != map["strongInsuranceDate"]) {
                    trafficeInsuranceLimit.isChecked = map["strongInsuranceDate"] == 1
                }
                if (null != map["signDate"]) {
                    makeOrderTime.isChecked = map["signDate"] == 1
                }
                if (null != map["beginDate"]) {
                    startTimeTv.setText("${map["beginDate"]}")
                }
                if (null != map["endDate"]) {
                    endTimeTv.setText("${map["endDate"]}")
                }
                if (null != map["feeType"]) {
                    searchCostType.setText(SpannableStringBuilder("${map["feeType"]}"))
                }
                // One feeState value drives two boxes: 1 checks chooseToReceive and 2 checks
                // chooseOverdue, so at most one of them ends up checked. moneyState, loanState and
                // vehicleState pair their boxes the same way.
                if (null != map["feeState"]) {
                    chooseToReceive.isChecked = map["feeState"] == 1
                }
                if (null != map["feeState"]) {
                    chooseOverdue.isChecked = map["feeState"] == 2
                }
                if (null != map["quotationState"]) {
                    quotationState.isChecked = map["quotationState"] == 1
                }
                if (null != map["moneyState"]) {
                    moneyView.isChecked = map["moneyState"] == 1
                }
                if (null != map["moneyState"]) {
                    noMoneyView.isChecked = map["moneyState"] == 0
                }
                if (null != map["loanState"]) {
                    noLoanView.isChecked = map["loanState"] == 0
                }
                if (null != map["loanState"]) {
                    loanTruckView.isChecked = map["loanState"] == 1
                }
                if (null != map["busInsuranceState"]) {
                    businessInsuranceView.isChecked = map["busInsuranceState"] == 1
                }
                if (null != map["strongInsuranceState"]) {
                    trafficeView.isChecked = map["strongInsuranceState"] == 1
                }
                if (null != map["busInsuranceIState"]) {
                    noBusinessInsuranceView.isChecked = map["busInsuranceIState"] == 1
                }
                if (null != map["strongInsuranceIState"]) {
                    noTrafficeView.isChecked = map["strongInsuranceIState"] == 1
                }
                if (null != map["travelState"]) {
                    truckCardView.isChecked = map["travelState"] == 1
                }
                if (null != map["operationState"]) {
                    businessCardView.isChecked = map["operationState"] == 1
                }
                if (null != map["travelIState"]) {
                    noTrafficCardView.isChecked = map["travelIState"] == 1
                }
                if (null != map["operationIState"]) {
                    nobusinessCardView.isChecked = map["operationIState"] == 1
                }
                if (null != map["vehicleState"]) {
                    logoutView.isChecked = map["vehicleState"] == 1
                }
                if (null != map["vehicleState"]) {
                    loginView.isChecked = map["vehicleState"] == 2
                }
                // type 2 checks the new-car box and 1 checks the history box. Any other value
                // leaves both boxes as they are.
                if (null != map["type"]) {
                    if (map["type"] == 2) {
                        cbNewCarEntry.isChecked = true
                    } else if (map["type"] == 1) {
                        cbHistoryCarEntry.isChecked = true
                    }
                }
            }

        }
    }

    // The three text fields, the five date-limit flags and both dates are always written, with ""
    // for an empty field and 0 for an unchecked box. The remaining keys are added only when a box
    // is checked. Because keys are never removed here, an entry that restores a key does not
    // delete it.
    private fun saveData() {

        hashMapOf1.put("driverName", "${searchDriverName.text}")
        hashMapOf1.put("plateNumber", "${searchTruckNumber.text}")
        hashMapOf1.put("frameNumber", "${searchFrameNum.text}")
        hashMapOf1.put("travelDate", if (driverCardLimit.isChecked) 1 else 0)
        hashMapOf1.put("operationDate", if (businessCardLimit.isChecked) 1 else 0)
        hashMapOf1.put("busInsuranceDate", if (businessInsuranceLimit.isChecked) 1 else 0)
        hashMapOf1.put("strongInsuranceDate", if (trafficeInsuranceLimit.isChecked) 1 else 0)
        hashMapOf1.put("signDate", if (makeOrderTime.isChecked) 1 else 0)
        // The dates come from the visible text. If no date was picked and none was passed in,
        // beginDate and endDate are sent as "".
        hashMapOf1.put("beginDate", startTimeTv.text.toString())
        hashMapOf1.put("endDate", endTimeTv.text.toString())
        // Unlike the other text fields, feeType is left out of the map when the field is empty.
        if (!searchCostType.text.isNullOrEmpty()) {
            hashMapOf1.put("feeType", "${searchCostType.text}")
        }
        // If both boxes are checked, the later put wins, so feeState is 2. In the same way,
        // loanState ends up 1, moneyState 0 and vehicleState 2.
        if (chooseToReceive.isChecked) {
            hashMapOf1.put("feeState", 1)
        }
        if (chooseOverdue.isChecked) {
            hashMapOf1.put("feeState", 2)
        }

        if (noLoanView.isChecked) {
            hashMapOf1.put("loanState", 0)
        }
        if (loanTruckView.isChecked) {
            hashMapOf1.put("loanState", 1)
        }
        if (moneyView.isChecked) {
            hashMapOf1.put("moneyState", 1)
        }
        if (noMoneyView.isChecked) {
            hashMapOf1.put("moneyState", 0)
        }
        if (quotationState.isChecked) {
            hashMapOf1.put("quotationState", 1)
        }

        if (businessInsuranceView.isChecked) {
            hashMapOf1.put("busInsuranceState", 1)
        }

        if (trafficeView.isChecked) {
            hashMapOf1.put("strongInsuranceState", 1)
        }
        if (noBusinessInsuranceView.isChecked) {
            hashMapOf1.put("busInsuranceIState", 1)
        }

        if (noTrafficeView.isChecked) {
            hashMapOf1.put("strongInsuranceIState", 1)
        }
        if (truckCardView.isChecked) {
            hashMapOf1.put("travelState", 1)
        }

        if (businessCardView.isChecked) {
            hashMapOf1.put("operationState", 1)
        }
        if (noTrafficCardView.isChecked) {
            hashMapOf1.put("travelIState", 1)
        }

        if (nobusinessCardView.isChecked) {
            hashMapOf1.put("operationIState", 1)
        }
        if (logoutView.isChecked) {
            hashMapOf1.put("vehicleState", 1)
        }

        if (loginView.isChecked) {
            hashMapOf1.put("vehicleState", 2)
        }

        // The else-if gives the new-car box priority, so type is 2 when both car-entry boxes are
        // checked.
        if (cbNewCarEntry.isChecked) {
            hashMapOf1.put("type", 2)
        } else if (cbHistoryCarEntry.isChecked) {
            hashMapOf1.put("type", 1)
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (group == orderDateGroup) {

        }
    }


}
