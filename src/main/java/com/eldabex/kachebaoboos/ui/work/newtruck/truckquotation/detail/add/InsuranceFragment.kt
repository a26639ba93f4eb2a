/*
 * Shows one category of quotation line items as a vertical list of ItemAddInsuranceView rows:
 * main-vehicle insurance (type 1), trailer insurance (2), service fees (3), loans (4) or deposits
 * (5). Template items arrive through setFeeTemplateData into data, and items from a saved
 * quotation arrive through setCheckedData or setCostEditData into checkedData. loadData then
 * merges the two, with saved items replacing template items of the same name, and rebuilds the
 * rows. Each row's choice, deductible and select-all events are forwarded to callbacks registered
 * by the host. The host reads sums and category-specific bean lists from data through the getters.
 * Every loader branches on type, which onViewCreated takes from the arguments given to get.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.add

import android.os.Bundle
import android.util.Log
import android.view.View
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseFragment
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.QuotationDetailBean
import com.eldabex.kachebaoboos.bean.QuotationFeeTemplateBean
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.view.CarOfferPlanActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemAddInsuranceView
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.edit.EditCostActivity
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.StringJudge
import kotlinx.android.synthetic.main.fragment_insurance.*

class InsuranceFragment : BaseFragment() {
    // Category selector for every loader and for the header in onViewCreated. It starts at 1, but
    // onViewCreated replaces it with the argument, or with 0 when there are no arguments.
    private var type = 1
    private val TAG = "InsuranceFragment"
    // Live list behind the rows; every getter, sum and flag check iterates it.
    private val data = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
    // Items taken from a saved quotation. When this list is non-empty, loadData puts its items at
    // the front of data in place of same-named template items.
    private val checkedData = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
    // Template items that the last loadData removed because a checked item had the same name. It
    // is emptied at the start of each loadData.
    private val deleteData = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
    private var moneyChangeCallback: (() -> Unit)? = null
    private var deductible: ((check: Boolean) -> Unit)? = null
    private var selectAll: ((check: Boolean) -> Unit)? = null
    // Last deductible sum as a string. Both getTotalMont and getDeductibleMoney reset it to "0.00"
    // before they work.
    private var hasDeductible = "0.0"
    private var isDeductibles = false
    private var isFiexPrice = false//是否一口价
    override fun getLayoutId() = R.layout.fragment_insurance

    // Property forms of the getters below, as the quotation screens read them.
    val totalMont: String @JvmName("totalMont") get() = getTotalMont()
    // Each read recomputes the value, so reading deductibleMoney also overwrites hasDeductible,
    // and reading insuranceData zeroes fields on the chosen items.
    val deductibleMoney: String @JvmName("deductibleMoney") get() = getDeductibleMoney()
    val insuranceData @JvmName("insuranceData") get() = getInsuranceData()
    val serviceData @JvmName("serviceData") get() = getServiceData()
    val loanData @JvmName("loanData") get() = getLoanData()
    val depositData @JvmName("depositData") get() = getDepositData()
    val costData @JvmName("costData") get() = getCostData()

    //选择
    fun moneyChangeListener(moneyChangeCallback: () -> Unit) {
        this.moneyChangeCallback = moneyChangeCallback
    }

    //是否计免
    fun deductibleChangeListener(deductible: (check: Boolean) -> Unit) {
        this.deductible = deductible
    }


    //加载数据
    private fun loadData() {
        // Emptied first so that getDeleteData reports only the removals of this call.
        if (deleteData.isNotEmpty()) {
            deleteData.clear()
        }
        // In the cost-edit screen the rows show exactly checkedData. Template items are discarded,
        // and data is refilled only after the rows are built, so data mirrors checkedData.
        if (mContext is EditCostActivity) {
            data.clear()
            if (insuranceContainer.childCount != 0) {
                insuranceContainer.removeAllViews()
            }
            checkedData.forEach {
                val item = ItemAddInsuranceView(mContext)
                item.setData(it)
                item.chooseChangeListener {
                    moneyChangeCallback?.invoke()
                }
                item.deductibleChangeListener {
                    deductible?.invoke(it)
                }
                item.selectAllChangeListener {
                    // With no saved items, select-all is judged over data; otherwise over
                    // checkedData. It reports true only when every item in that list has checked
                    // == "0". Three items with two marked "0" gives false.
                    if (getCheckedData().size <= 0) {
                        val checkedCount =
                            data.count { insuranceDetailsBean -> insuranceDetailsBean.checked == "0" }
                        selectAll?.invoke(checkedCount == data.size)
                    } else {
                        val checkedCount =
                            getCheckedData().count { insuranceDetailsBean -> insuranceDetailsBean.checked == "0" }
                        selectAll?.invoke(checkedCount == getCheckedData().size)
                    }
                }
                insuranceContainer.addView(item)
            }
            data.addAll(checkedData)
        } else {
            // A merge happens only when both lists have items; otherwise data and the rows are
            // left unchanged. Example: data [A, B, C] and checkedData [B2, D], where B2 has the
            // name B, puts B into deleteData and makes data [B2, D, A, C].
            if (data.isNotEmpty() && checkedData.isNotEmpty()) {
                data.forEach { report ->
                    checkedData.forEach { check ->
                        if (report.name == check.name) {
                            deleteData.add(report)
                        }
                    }
                }
                data.removeAll(deleteData)
                data.addAll(0, checkedData)
                // Before the view exists the container is null, so the merged data is kept and the
                // rows are built later.
                if (insuranceContainer == null) {
                    return
                }
                insuranceContainer.removeAllViews()
                data.forEach {
                    val item = ItemAddInsuranceView(mContext)
                    item.setData(it)
                    item.chooseChangeListener {
                        moneyChangeCallback?.invoke()
                    }
                    item.deductibleChangeListener {
                        deductible?.invoke(it)
                    }
                    item.selectAllChangeListener {
                        if (getCheckedData().size <= 0) {
                            val checkedCount =
                                data.count { insuranceDetailsBean -> insuranceDetailsBean.checked == "0" }
                            selectAll?.invoke(checkedCount == data.size)
                        } else {
                            val checkedCount =
                                getCheckedData().count { insuranceDetailsBean -> insuranceDetailsBean.checked == "0" }
                            selectAll?.invoke(checkedCount == getCheckedData().size)
                        }
                    }
                    insuranceContainer.addView(item)
                }
            }
        }

    }

    fun setDeductibles(isDeductibles: Boolean) {
        this.isDeductibles = isDeductibles
    }

    //全选
    fun selectAllChangeListener(selectAll: (check: Boolean) -> Unit) {
        this.selectAll = selectAll
    }

    // Returns the chosen items from data, not copies. insuredAmount is set to "0" when isAmount is
    // 0, and number is set to "0" when isNumber is 0, so these changes stay on the items in data.
    fun getInsuranceData(): ArrayList<AddQuotationBean.InsuranceDetailsBean> {
        val insuranceData = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
        data.forEach {
            if (it.choose) {
                if (it.isAmount == 0) {
                    it.insuredAmount = "0"
                }
                if (it.isNumber == 0) {
                    it.number = "0"
                }
                insuranceData.add(it)
            }
        }
        return insuranceData
    }

    //    保证金
    fun getDepositData(): ArrayList<AddQuotationBean.DepositInformationsBean> {
        // Copies name, amount and isUpdateAmount of each chosen item into a deposit bean. Like the
        // loan and service getters, it does not look at type, so it maps whatever category data
        // holds.
        val depositData = ArrayList<AddQuotationBean.DepositInformationsBean>()
        data.forEach {
            if (it.choose) {
                val bean = AddQuotationBean.DepositInformationsBean()
                bean.depositName = it.name
                bean.depositPrice = it.amount
                bean.isUpdateAmount = it.isUpdateAmount
                depositData.add(bean)
            }
        }
        return depositData
    }

    //带赋值得保金方案
    fun getCostData(): ArrayList<AddQuotationBean.InsuranceDetailsBean> {
        // Hands out the fragment's own list, so any change the caller makes also changes what
        // every other getter sees.
        return data
    }

    // Fills checkedData only for type 1, from the last insurance group whose type is "1". Each
    // item is marked chosen when its checked field is "0". For other types checkedData stays
    // empty, and loadData still rebuilds the rows. When data is null, checkedData is cleared but
    // no reload happens.
    fun setCostEditData(data: QuotationDetailBean?) {
        if (checkedData.isNotEmpty()) {
            checkedData.clear()
        }
        if (data != null) {
            var insuranceArrayMain: List<AddQuotationBean.InsuranceDetailsBean>? =
                null
            data.insuranceInformations?.forEach {
                if (it.type == "1") {
                    insuranceArrayMain = it.insuranceDetails
                }
            }
            when (type) {
                1 -> {
                    insuranceArrayMain?.forEach {
                        it.choose = it.checked == "0"
                        it.typeView = 1
                        checkedData.add(it)
                    }
                }
            }
            loadData()
        }
    }

    //获取选择的保险方案
    fun getCheckedData(): ArrayList<AddQuotationBean.InsuranceDetailsBean> {
        return checkedData
    }

    //设置保险方案
    fun setCheckedData(data: QuotationDetailBean?) {
        if (checkedData.isNotEmpty()) {
            checkedData.clear()
        }
        // The group with type "1" feeds main-vehicle insurance, and any other group feeds trailer
        // insurance; if several groups match, the last one wins. Every saved item is marked chosen
        // and is changed in place on the bean passed in.
        if (data != null) {
            var insuranceArrayMain: List<AddQuotationBean.InsuranceDetailsBean>? =
                null
            var insuranceArrayAssist: List<AddQuotationBean.InsuranceDetailsBean>? =
                null
            data.insuranceInformations?.forEach {
                if (it.type == "1") {
                    insuranceArrayMain = it.insuranceDetails
                } else {
                    insuranceArrayAssist = it.insuranceDetails
                }
            }
            when (type) {
                1 -> {
                    insuranceArrayMain?.forEach {
                        it.choose = true
                        it.typeView = 1
                        checkedData.add(it)
                    }
                }
                2 -> {
                    insuranceArrayAssist?.forEach {
                        it.choose = true
                        it.typeView = 2
                        checkedData.add(it)
                    }
                }
                // Service, loan and deposit entries are turned into InsuranceDetailsBean with
                // name, price, true, isUpdateAmount and the category number, so that the rows and
                // getters can treat them like insurance items.
                3 -> {
                    data.serviceInformations?.forEach {
                        checkedData.add(
                            AddQuotationBean.InsuranceDetailsBean(
                                it.serviceName,
                                it.servicePrice,
                                true,
                                it.isUpdateAmount, 3
                            )
                        )
                    }
                }
                4 -> {
                    data.loanInformations?.forEach {
                        checkedData.add(
                            AddQuotationBean.InsuranceDetailsBean(
                                it.loanName,
                                it.loanPrice,
                                true,
                                it.isUpdateAmount, 4
                            )
                        )
                    }
                }
                5 -> {
                    data.depositInformations?.forEach {
                        checkedData.add(
                            AddQuotationBean.InsuranceDetailsBean(
                                it.depositName,
                                it.depositPrice,
                                true,
                                it.isUpdateAmount, 5
                            )
                        )
                    }
                }
            }
            // Because loadData merges only when data is non-empty, calling this before
            // setFeeTemplateData just stores the items. The later template load then takes the
            // loadData path and merges them.
            loadData()
        }

    }

    fun setFeeTemplateData(data: QuotationFeeTemplateBean) {
        // Replaces the template items every time; checkedData is kept for the merge at the end.
        this.data.clear()
// 设置类型
        if (context is CarOfferPlanActivity) {
            // In the offer-plan screen, items are picked from one list by parentType. Types 1 and
            // 2 both take parentType 1 and differ only in the typeView they set.
            when (type) {
                1 -> {
                    data.list.filter {
                        it.parentType == 1
                    }.forEach {
                        it.typeView = 1
                        this.data.add(it)
                    }
                }
                2 -> {
                    data.list.filter {
                        it.parentType == 1
                    }.forEach {
                        it.typeView = 2
                        this.data.add(it)
                    }
                }
                3 -> {
                    data.list.filter {
                        it.parentType == 3
                    }.forEach {
                        it.typeView = 3
                        this.data.add(it)
                    }
                }
                4 -> {
                    data.list.filter {
                        it.parentType == 4
                    }.forEach {
                        it.typeView = 4
                        this.data.add(it)
                    }
                }
                5 -> {
                    data.list.filter {
                        it.parentType == 5
                    }.forEach {
                        it.typeView = 5
                        this.data.add(it)
                    }
                }
            }
        } else {
            // In other screens each category has its own list, and a null list adds nothing. Types
            // 3 to 5 keep the typeView the template already had.
            when (type) {
                1 -> {
                    data.insuranceZhuNames?.forEach {
                        it.typeView = 1
                        this.data.add(it)
                    }
                }
                2 -> {
                    data.insuranceGuaNames?.forEach {
                        it.typeView = 2
                        this.data.add(it)
                    }
                }
                3 ->                     //设置数据
                {
                    data.serviceNames?.forEach {
                        this.data.add(it)
                    }
                }
                4 ->                     //设置数据
                {
                    data.loanNames?.forEach {
                        this.data.add(it)
                    }
                }
                5 ->                     //设置数据
                {
                    data.depositNames?.forEach {
                        this.data.add(it)
                    }
                }
            }
        }


        // With no saved items the rows show the template as it is; otherwise loadData merges the
        // saved items in first. Only this path binds rows with the context as a second argument.
        if (checkedData.isEmpty()) {
            // Before the view exists there is nothing to draw into, but data has already been
            // refilled for the getters.
            if (insuranceContainer == null) {
                return
            }
            if (insuranceContainer?.childCount != 0) {
                insuranceContainer.removeAllViews()
            }
            this.data.forEach {
                val item = ItemAddInsuranceView(mContext)
                item.setData(it, mContext)
                item.chooseChangeListener {
                    moneyChangeCallback?.invoke()
                }
                item.deductibleChangeListener {
                    deductible?.invoke(it)
                }
                item.selectAllChangeListener {
                    if (getCheckedData().size <= 0) {
                        val checkedCount =
                            this.data.count { insuranceDetailsBean -> insuranceDetailsBean.checked == "0" }
                        selectAll?.invoke(checkedCount == this.data.size)
                    } else {
                        val checkedCount =
                            getCheckedData().count { insuranceDetailsBean -> insuranceDetailsBean.checked == "0" }
                        selectAll?.invoke(checkedCount == getCheckedData().size)
                    }
                }
                insuranceContainer.addView(item)
            }
        } else {
            loadData()
        }


    }

    //获取保险费用
    fun getTotalMont(): String {
        // Sums the amounts of chosen items with ArithUtil.add, skipping amounts that
        // StringJudge.isNullEmptyZero flags. For three chosen items with amounts "100", "" and
        // "250.5", only 100 and 250.5 are added. It also resets hasDeductible, so getHasDeductible
        // returns "0.00" until getDeductibleMoney runs again.
        var total = "0.00"
        hasDeductible = "0.00"
        data.forEach {
            if (it.choose && !StringJudge.isNullEmptyZero(it.amount)) {
                total = ArithUtil.add(it.amount, total)
            }
        }
        return total
    }

    //选择的保险有不计免赔费用
    fun getDeductibleMoney(): String {
        // Only chosen items with an amount and deductibles == "0" count. For each,
        // ArithUtil.div100 of ArithUtil.mul(amount, isPremiumProportion) is added to the running
        // string, which is stored and returned.
        hasDeductible = "0.00"
        data.forEach {
            if (it.choose) {
                if (!it.amount.isNullOrEmpty()) {
                    if (it.deductibles == "0") {
                        Log.e(TAG, "datum.amount!" + it.amount)
                        hasDeductible = ArithUtil.add(
                            hasDeductible,
                            ArithUtil.div100(ArithUtil.mul(it.amount, it.isPremiumProportion))
                                .toString()
                        )
                        Log.e(TAG, "1111111111不计免费金额${hasDeductible}")
                    }
                }
            }
        }
        return hasDeductible
    }

    // Same mapping as getDepositData, but into loan beans.
    fun getLoanData(): ArrayList<AddQuotationBean.LoanInformationsBean> {
        val loanData = ArrayList<AddQuotationBean.LoanInformationsBean>()
        data.forEach {
            if (it.choose) {
                val loanInformationsBean = AddQuotationBean.LoanInformationsBean()
                loanInformationsBean.loanName = it.name
                loanInformationsBean.loanPrice = it.amount
                loanInformationsBean.isUpdateAmount = it.isUpdateAmount
                loanData.add(loanInformationsBean)
            }
        }
        return loanData
    }

    // Same mapping as getDepositData, but into service beans.
    fun getServiceData(): ArrayList<AddQuotationBean.ServiceInformationsBean> {
        val serviceData = ArrayList<AddQuotationBean.ServiceInformationsBean>()
        data.forEach {
            if (it.choose) {
                val serviceInformationsBean = AddQuotationBean.ServiceInformationsBean()
                serviceInformationsBean.serviceName = it.name
                serviceInformationsBean.servicePrice = it.amount
                serviceInformationsBean.isUpdateAmount = it.isUpdateAmount
                serviceData.add(serviceInformationsBean)
            }
        }
        return serviceData
    }

    //是否有不计免赔
    fun isNoDeductible(): Boolean {
        // Looks at every item in data, chosen or not. It is true only when none of them has
        // deductibles == "0", and it is also true for an empty list.
        return !data.any { it.deductibles == "0" }
    }

    //不计免赔金额
    fun getHasDeductible(): String {
        // Returns the stored value without recomputing it, so the result depends on which of
        // getTotalMont, getDeductibleMoney or setHasDeductible ran last.
        return hasDeductible
    }

    //不计免赔金额
    fun setHasDeductible(hasDeductible: String) {
        this.hasDeductible = hasDeductible
    }

    fun isDeductibles(): Boolean {
        return isDeductibles
    }

    // Holds the template items that the last loadData removed in favour of saved items of the same
    // name.
    fun getDeleteData(): ArrayList<AddQuotationBean.InsuranceDetailsBean> {
        return deleteData
    }

    fun getTAG(): String {
        return TAG
    }

    //选择的保险中是否有不计免赔险种
    fun hasDedutible(): Boolean {
        // Unlike isNoDeductible, this counts only chosen items, and it is false for an empty list.
        return data.count { check -> check.choose && check.deductibles == "0" } != 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getType(): Int {
        return type
    }

    fun setType(type: Int) {
        this.type = type
    }

    //是否是一口价
    fun isFiexPrice(): Boolean {
        return this.isFiexPrice
    }

    //设置一口价
    fun setFiexPrice(isFiexPrice: Boolean) {
        this.isFiexPrice = isFiexPrice
    }

    // Rows are rebuilt from data after the flag is set; when fixed price is turned on, each
    // amount is reset to "0.00" before its row is bound.
    fun fixedPriceUIUpdate(isFiexPrice: Boolean) {
        // Every item carries the flag, so rows bound later also see the fixed-price state. Amounts
        // zeroed here are overwritten in data, and turning the flag off later does not bring them
        // back. Rows built here register the choice and deductible listeners only.
        this.isFiexPrice = isFiexPrice
        data.forEach {
            it.fixedPrice = isFiexPrice
        }
        insuranceContainer.removeAllViews()
        data.forEach {
            val item = ItemAddInsuranceView(mContext)
            if (isFiexPrice) {
                it.amount = "0.00"
            }
            item.setData(it)
            item.chooseChangeListener {
                moneyChangeCallback?.invoke()
            }
            item.deductibleChangeListener {
                deductible?.invoke(it)
            }
            insuranceContainer.addView(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument given to get decides type here, replacing any value set earlier through
        // setType.
        type = arguments?.getInt(TYPE) ?: 0
        // In the offer-plan screen, type 2 has no branch, so the header keeps its layout defaults.
        // Types 4 and 5 hide the header in both branches.
        if (context is CarOfferPlanActivity) {
            when (type) {
                1 -> {
                    insuranceView.text = "保险费"
                }
                3 -> {
                    insuranceView.text = "服务费"
                    divider.visibility = View.VISIBLE
                }
                4 -> {
                    insuranceView.visibility = View.GONE
                }
                5 -> {
                    insuranceView.visibility = View.GONE
                }
            }
        } else {
            when (type) {
                1 -> {
                    // The main-vehicle header is shown only inside AddQuotationActivity; in every
                    // other screen type 1 hides it.
                    if (mContext is AddQuotationActivity) {
                        insuranceView.text = "主车保险费"
                        val corners = GlobalUtil.getDrawable(R.drawable.shape_main_radius)
                        insuranceView.background = corners
                    } else {
                        insuranceView.visibility = View.GONE
                    }
                }
                2 -> {
                    val corners = GlobalUtil.getDrawable(R.drawable.shape_orange_radius)
                    insuranceView.text = "挂车保险费"
                    insuranceView.background = corners

                    divider.visibility = View.VISIBLE
                    insuranceView.background = corners
                }
                3 -> {
                    insuranceView.text = "服务费"
                    divider.visibility = View.VISIBLE
                    val corners = GlobalUtil.getDrawable(R.drawable.shape_green_radius)
                    insuranceView.background = corners
                }
                4 -> {
                    insuranceView.visibility = View.GONE
                }
                5 -> {
                    insuranceView.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        private const val TYPE = "type"
        /**
         * Stores the category under the same key that onViewCreated reads, so fragments must be
         * made through this call for type to be set.
         */
        fun get(int: Int): InsuranceFragment {
            val bundle = Bundle()
            bundle.putInt(TYPE, int)
            return InsuranceFragment().apply {
                arguments = bundle
            }
        }
    }
}
