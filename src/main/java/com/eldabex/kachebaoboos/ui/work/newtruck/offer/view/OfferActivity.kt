/*
 * Drives a quotation-editing screen. It is a RecyclerView whose header holds the vehicle and
 * payment checkboxes and whose footer shows an order-creation step. Rows are OfferInfo items: type
 * 1 rows carry vehicle quotation entries, and type 2 rows are built from payment entries or
 * templates, with isAdd placeholders filling gaps. New quotes filter the four template rows from
 * initData. In edit mode, getOffer loads an OfferData, and the rows are rebuilt from it whenever a
 * payment box or the model's vehicleCategory changes. isSave and bean block the purchase and
 * payment screens until saveOffer persists the choice and reloads.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.ActivityTaskManager
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.databinding.ActivityOfferBinding
import com.eldabex.kachebaoboos.databinding.HeaderOfferBinding
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter.OfferAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferData
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferInfo
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.model.OfferModel
import com.eldabex.kachebaoboos.util.ClickUtil.throttleClick
import com.eldabex.kachebaoboos.util.LogUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.PlanView

import kotlin.properties.Delegates

/**
 * 报价
 */
class OfferActivity : BaseActivity() {
    private lateinit var bind: ActivityOfferBinding
    /**
     * Bound to a header view inflated with no parent. The model, every checkbox handler and the
     * helper predicates read its checkboxes, so it is set before the model and adapter receive the
     * header.
     */
    private lateinit var headerBind: HeaderOfferBinding
    /**
     * One lazily built Gson instance serves both parsing the quotation response and logging it
     * back as JSON in getOffer.
     */
    private val gson by lazy {
        Gson()
    }
    /**
     * Taken once from the "id" extra, defaulting to 0. onCreate only calls getOffer when it is
     * positive; reloads from onActivityResult or saveOffer use other ids instead of this value.
     */
    val quotationId by lazy {
        intent.getIntExtra("id", 0)
    }
    /**
     * Empty when the extra is missing. A non-empty value switches getOffer and saveOffer to the
     * customer endpoints and is passed on to the detail and order screens.
     */
    internal val customerId by lazy {
        intent.getStringExtra("customerId") ?: ""
    }
    /**
     * A custom getter, so this runs on every access. ViewModelProvider keeps the OfferModel in
     * this activity's ViewModelStore, so the factory runs only on first access and every later
     * read returns the same instance and its LiveData.
     */
    private val model: OfferModel
        get() = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return OfferModel() as T
            }
        })[OfferModel::class.java]
    /**
     * Delegates.notNull throws IllegalStateException if read before assignment. onCreate sets it
     * from the intent before any handler can run, and onActivityResult switches it to true.
     */
    var isEdit by Delegates.notNull<Boolean>()
    /**
     * Holds the current vehicle choice as a digit string. start and startToPay compare it with
     * bean's saved category to decide whether the choice is saved, and the order click turns it
     * into orderType with toInt.
     */
    var vehicleCategory = "1"//1主车 2拖车 3主拖车
    /**
     * Written by the payment checkbox handlers and by getOffer. Each handler compares it with
     * bean's saved method to decide whether the footer and Save button show an unsaved change.
     */
    var paymentMethod = "3"// 1拆分交付 2合并交付 3未选择
    private val adapter by lazy {
        OfferAdapter()
    }
    /**
     * Working row list, filled with four templates by initData. In new-quote mode the handlers
     * show filtered lists holding these same objects, so setting payType on a filtered row also
     * changes the row here. Edit-mode branches clear and refill it.
     */
    private val data by lazy {
        arrayListOf<OfferInfo>()
    }
    /**
     * Null until getOffer parses a response. While null, every bean?. comparison fails and ids
     * fall back to 0.
     */
    var bean: OfferData? = null
    /**
     * Assigned in onCreate. createOrder looks up its child views, so createOrder must not run
     * before the footer is inflated.
     */
    private lateinit var footer: View
    /**
     * Used only by the payment checkbox handlers in edit mode. Each click clears it before
     * rebuilding, and the adapter receives this list itself, so it is displayed until the next
     * setNewData.
     */
    private val payList by lazy {
        arrayListOf<OfferInfo>()
    }
    /**
     * Cleared by any handler that moves the selection away from the saved quotation. It is set
     * again when the selection matches or saveOffer succeeds. In edit mode, start and startToPay
     * refuse to navigate while it is false.
     */
    var isSave = true//当前选择是否已保存
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = DataBindingUtil.setContentView(this, R.layout.activity_offer)
        bind.lifecycleOwner = this
        // Header and footer are inflated detached and only attached through the adapter. The
        // header binding reaches the model before the header is added, and the adapter is set on
        // the RecyclerView only after both views are added.
        val header = View.inflate(this, R.layout.header_offer, null)
        footer = View.inflate(this, R.layout.footer_offer, null)
        headerBind = HeaderOfferBinding.bind(header)
        model.setMainCar(headerBind)
        model.setTrailer(headerBind)
        adapter.addHeaderView(header)
        adapter.addFooterView(footer)
        // Read before initData and before any listener is attached, because the handlers and the
        // LiveData observer branch on it as soon as they run.
        isEdit = intent.getBooleanExtra("isEdit", false)
        initData()
        bind.rcvOffer.adapter = adapter
        // Forwards the row's category and save state to startToPay, which applies the edit-mode
        // saved check before opening the payment plan.
        adapter.clickPay { id, vehicleCategory, saveState ->
            startToPay(vehicleCategory, saveState)
        }
        // Forwards the row type, index and save state to start, which applies the same saved check
        // before opening the purchase plan screen.
        adapter.clickShop { type, _, i, saveState ->
            start(type, i, saveState)
        }
        //拆分交付
        headerBind.cbSeparatePay.throttleClick(1L) {
            // Each payment handler checks its own box and unchecks the other, so the two boxes act
            // as one choice. paymentMethod follows with "1".
            headerBind.cbSeparatePay.isChecked = true
            headerBind.cbMergePay.isChecked = false
            paymentMethod = "1"
            // In edit mode the new method is compared with the saved one. A match hides Save,
            // marks the state saved and enables the order step; a difference does the opposite.
            // The branches below call createOrder again, and the last call decides how the footer
            // looks and whether its click acts.
            if (isEdit) {
                if (bean?.paymentMethod == paymentMethod) {
                    bind.tvSave.visibility = View.GONE
                    createOrder(true)
                    isSave = true
                } else {
                    bind.tvSave.visibility = View.VISIBLE
                    createOrder(false)
                    isSave = false
                }
            }
            // Cleared on every click so rows from the previous rebuild do not remain.
            payList.clear()
            //添加
            if (!isEdit) {
                // New quote: the main and trailer template rows, a quotation row and a payment row
                // for each vehicle, all given payType 1.
                val list =
                    data.filter { it.vehicleCategory == "1" || it.vehicleCategory == "2" }
                list.forEach {
                    it.payType = 1
                }
                adapter.setState(carType = 3)
                adapter.setNewData(list)
            } else {
                // Edit mode rebuilds rows from the saved quotation, keyed by the category it was
                // saved with rather than the current checkboxes.
                when (bean?.vehicleCategory) {
                    "1" -> {
                        bean?.let {
                            // Saved as main car only. Its category-1 rows are kept and set to
                            // payType 1, and blank trailer rows are inserted to complete a
                            // four-row layout.
                            it.quotationVehicleInformations?.filter { it2 -> it2.vehicleCategory == "1" }
                                ?.forEach { it3 ->
                                    it3.payType = 1
                                    payList.add(it3)
                                }
                        }
                        // With saved rows [mainQ, mainPay], inserting at 1 gives [mainQ, trailerQ,
                        // mainPay], and the insert at 3 appends trailerPay. The sort below yields
                        // [mainQ, mainPay, trailerQ, trailerPay]. The index inserts need at least
                        // two saved rows, or add throws IndexOutOfBoundsException.
                        payList.add(
                            1, OfferInfo(
                                vehicleCategory = "2",
                                type = 1,
                                isAdd = true
                            )
                        )
                        payList.add(
                            3, OfferInfo(
                                vehicleCategory = "2",
                                saveState = "",
                                type = 2,
                                isAdd = true
                            )
                        )
                        // Fixed values go in the slots that getOffer fills with quotationState and
                        // paymentSchemeState.
                        adapter.setState("2", "2", 3)
                        payList.sortWith(compareBy<OfferInfo>({ it.vehicleCategory }, { it.type }))
                        adapter.setNewData(payList)
                        createOrder(false)

                    }
                    "2" -> {
                        // Saved as trailer only. The trailer rows are kept with their payType as
                        // loaded, and blank main-car rows go in front.
                        bean?.let {
                            it.quotationVehicleInformations?.filter { it2 -> it2.vehicleCategory == "2" }
                                ?.forEach { it3 ->
                                    payList.add(it3)
                                }
                        }
                        // From [trailerQ, trailerPay], inserting at 0 gives [mainQ, trailerQ,
                        // trailerPay]. Inserting at 2 then gives [mainQ, trailerQ, mainPay,
                        // trailerPay], and the sort moves mainPay ahead of trailerQ.
                        payList.add(
                            0, OfferInfo(
                                vehicleCategory = "1",
                                type = 1,
                                isAdd = true
                            )
                        )
                        payList.add(
                            2, OfferInfo(
                                vehicleCategory = "1",
                                saveState = "",
                                type = 2,
                                isAdd = true
                            )
                        )
                        adapter.setState("2", "2", 3)
                        payList.sortWith(compareBy<OfferInfo>({ it.vehicleCategory }, { it.type }))
                        adapter.setNewData(payList)
                        createOrder(false)
                    }
                    "3" -> {
                        // Saved with both vehicles and split payment. The saved rows are shown
                        // unchanged, and the order step is enabled only when both states are "3",
                        // the same test as isAllVer.
                        if (bean?.paymentMethod == "1") {
                            adapter.setState(
                                bean?.quotationState ?: "3",
                                bean?.paymentSchemeState ?: "3",
                                3
                            )
                            adapter.setNewData(bean?.quotationVehicleInformations)
                            createOrder(bean?.paymentSchemeState == "3" && bean?.quotationState == "3")
                        } else if (bean?.paymentMethod == "2") {
                            // Saved as merged, now switched to split. Only type 1 rows are kept,
                            // the merged payment row is dropped, and a blank payment row is added
                            // for each vehicle. Sorting gives [mainQ, mainPay, trailerQ,
                            // trailerPay].
                            bean?.let {
                                it.quotationVehicleInformations?.filter { it2 -> it2.type == 1 }
                                    ?.forEach { it3 ->
                                        payList.add(it3)
                                    }
                            }
                            payList.add(
                                OfferInfo(
                                    vehicleCategory = "1",
                                    saveState = "",
                                    type = 2,
                                    isAdd = true
                                )
                            )
                            payList.add(
                                OfferInfo(
                                    vehicleCategory = "2",
                                    saveState = "",
                                    type = 2,
                                    isAdd = true
                                )
                            )
                            // The second state is "2" when the quotation state is "3" and "1"
                            // otherwise; the merge handler uses the same rule.
                            adapter.setState(
                                bean?.quotationState ?: "3",
                                if (bean?.quotationState == "3") "2" else "1",
                                3
                            )
                            payList.sortWith(compareBy<OfferInfo>({ it.vehicleCategory }, { it.type }))
                            adapter.setNewData(payList)
                            createOrder(false)
                        }
                    }
                }
            }
        }
        //合并交付
        headerBind.cbMergePay.throttleClick(1L) {
            // Merged payment: the same structure as the split handler, with paymentMethod "2".
            headerBind.cbSeparatePay.isChecked = false
            headerBind.cbMergePay.isChecked = true
            paymentMethod = "2"
            if (isEdit) {
                if (bean?.paymentMethod == paymentMethod) {
                    bind.tvSave.visibility = View.GONE
                    createOrder(true)
                    isSave = true
                } else {
                    bind.tvSave.visibility = View.VISIBLE
                    createOrder(false)
                    isSave = false
                }
            }
            payList.clear()
            if (!isEdit) {
                // New quote: both quotation rows plus only the main-car payment row, set to
                // payType 2. The trailer template payment row is left out, so templates [mainQ,
                // trailerQ, mainPay, trailerPay] give [mainQ, trailerQ, mainPay].
                val list = data.filter { it.type == 1 }.filter {
                    it.vehicleCategory == "1" || it.vehicleCategory == "2"
                }.toMutableList()

                val trailerList = data.filter { it.type == 2 && it.vehicleCategory == "1" }
                trailerList.forEach {
                    it.payType = 2
                }
                list.addAll(trailerList)
                adapter.setState(carType = 3)
                adapter.setNewData(list)
            } else {
                when (bean?.vehicleCategory) {
                    "1" -> {
                        // Saved as main only. Its type 1 rows are kept, and a blank trailer
                        // quotation row plus one blank payment row under category 1 with payType 2
                        // are added. The sorted result is [mainQ, mainPay, trailerQ].
                        bean?.let {
                            it.quotationVehicleInformations?.filter { it2 -> it2.type == 1 }
                                ?.forEach { it3 ->
                                    payList.add(it3)
                                }
                        }
                        payList.add(
                            OfferInfo(
                                vehicleCategory = "2",
                                type = 1,
                                isAdd = true
                            )
                        )
                        payList.add(
                            OfferInfo(
                                vehicleCategory = "1",
                                saveState = "",
                                type = 2,
                                payType = 2,
                                isAdd = true
                            )
                        )
                        adapter.setState("2", "1", 3)
                        payList.sortWith(compareBy<OfferInfo>({ it.vehicleCategory }, { it.type }))
                        adapter.setNewData(payList)
                        createOrder(false)
                    }
                    "2" -> {
                        // Saved as trailer only. The trailer quotation rows are kept, and a blank
                        // main quotation row plus a blank payment row under category 1 are added.
                        // Sorting puts the main rows first: [mainQ, mainPay, trailerQ].
                        bean?.let {
                            it.quotationVehicleInformations?.filter { it2 -> it2.type == 1 }
                                ?.forEach { it3 ->
                                    payList.add(it3)
                                }
                        }
                        payList.add(
                            OfferInfo(
                                vehicleCategory = "1",
                                type = 1,
                                isAdd = true
                            )
                        )
                        payList.add(
                            OfferInfo(
                                vehicleCategory = "1",
                                saveState = "",
                                type = 2,
                                payType = 2,
                                isAdd = true
                            )
                        )
                        adapter.setState("2", "1", 3)
                        payList.sortWith(compareBy<OfferInfo>({ it.vehicleCategory }, { it.type }))
                        adapter.setNewData(payList)
                        createOrder(false)
                    }
                    "3" -> {
                        // Saved with both vehicles as split, now merged. The type 1 rows stay, and
                        // the saved payment rows are replaced by one blank payment row under
                        // category 1 with payType 2.
                        if (bean?.paymentMethod == "1") {
                            bean?.let {
                                it.quotationVehicleInformations?.filter { it2 -> it2.type == 1 }
                                    ?.forEach { it3 ->
                                        payList.add(it3)
                                    }
                            }
                            payList.add(
                                OfferInfo(
                                    vehicleCategory = "1",
                                    saveState = "",
                                    type = 2,
                                    payType = 2,
                                    isAdd = true
                                )
                            )
                            adapter.setState(
                                bean?.quotationState ?: "3",
                                if (bean?.quotationState == "3") "2" else "1",
                                3
                            )
                            payList.sortWith(compareBy<OfferInfo>({ it.vehicleCategory }, { it.type }))
                            adapter.setNewData(payList)
                            createOrder(false)
                        } else if (bean?.paymentMethod == "2") {
                            // Saved as merged and still merged. The saved rows are shown as they
                            // are, all set to payType 2, and the order step depends on both states
                            // being "3".
                            adapter.setState(bean?.quotationState ?: "3", bean?.paymentSchemeState ?: "3", 3)
                            bean?.quotationVehicleInformations?.forEach {
                                it.payType = 2
                            }
                            adapter.setNewData(bean?.quotationVehicleInformations)
                            createOrder((bean?.paymentSchemeState == "3" && bean?.quotationState == "3"))
                        }
                    }
                }
            }
        }
        //种类选择
        model.vehicleCategory?.observe(this) {
            val s = it
            // An empty choice disables the order step and hides the detail link. A choice equal to
            // the saved category counts as saved and enables both; anything else shows Save. The
            // branches below may call createOrder again and override this footer state.
            if (isEdit) {
                if (s.isEmpty()) {
                    bind.tvSave.visibility = View.GONE
                    createOrder(false)
                    bind.llLookDetail.visibility = View.GONE
                } else if (bean?.vehicleCategory == s) {
                    bind.tvSave.visibility = View.GONE
                    createOrder(true)
                    bind.llLookDetail.visibility = View.VISIBLE
                    isSave = true
                } else {
                    bind.tvSave.visibility = View.VISIBLE
                    createOrder(false)
                    bind.llLookDetail.visibility = View.GONE
                    isSave = false
                }
            }
            // Stored before branching so start, startToPay and the order click see the new choice.
            vehicleCategory = s
            when (s) {
                "1" -> {
                    // New quote, main car only: the two main template rows, both set to payType 1.
                    if (!isEdit) {
                        val list =
                            data.filter { it2 -> it2.vehicleCategory == "1" }
                        list.forEach {
                            it.payType = 1
                        }
                        adapter.setState(carType = s.toInt())
                        adapter.setNewData(list)
                        return@observe
                    } else {
                        // Edit mode: the rows depend on how the saved quotation's category
                        // compares with the new choice.
                        when (bean?.vehicleCategory) {
                            "2" -> {
                                // Saved as trailer, but main is now chosen. data is replaced by
                                // two blank main-car rows, a quotation row and a payment row, and
                                // ordering stays disabled.
                                val info = OfferInfo(
                                    quotationState = "3",
                                    vehicleCategory = "1",
                                    type = 1,
                                    isAdd = true
                                )
                                val info2 = OfferInfo(
                                    vehicleCategory = "1",
                                    saveState = "3",
                                    type = 2,
                                    isAdd = true
                                )
                                data.clear()
                                data.add(info)
                                data.add(info2)
                                adapter.setState(carType = 1)
                                adapter.setNewData(data)
                                createOrder(false)
                                return@observe
                            }
                            "1" -> {
                                // Back to the saved main-only quotation. Its rows are shown with
                                // their saved states and payType 1.
                                adapter.setState(
                                    bean?.quotationState ?: "3",
                                    bean?.paymentSchemeState ?: "3",
                                    s.toInt()
                                )
                                bean?.quotationVehicleInformations?.forEach {
                                    it.payType = 1
                                }
                                adapter.setNewData(bean?.quotationVehicleInformations)
                                createOrder((bean?.paymentSchemeState == "3" && bean?.quotationState == "3"))
                                return@observe

                            }
                            "3" -> {

                                // Saved with both vehicles, but only main is chosen now, so data
                                // keeps just the saved category-1 rows.
                                data.clear()
                                bean?.quotationVehicleInformations?.filter { it2 -> it2.vehicleCategory == "1" }
                                    ?.let { list -> data.addAll(list) }
                                // When only a quotation row survived, a blank payment row is
                                // appended: saved [mainQ] becomes [mainQ, blank mainPay] with
                                // second state "2". With two rows, the second state is "3" when
                                // that payment row's saveState is "2". The data[1] reads here and
                                // below rely on data holding at least two rows.
                                if (data.size == 1) {
                                    data.add(
                                        OfferInfo(
                                            vehicleCategory = "1",
                                            saveState = "3",
                                            type = 2,
                                            payType = 1,
                                            isAdd = true
                                        )
                                    )
                                    adapter.setState(bean?.quotationState ?: "3", "2", 1)
                                } else {
                                    adapter.setState(
                                        bean?.quotationState ?: "3",
                                        if (data[1].saveState == "2") "3" else
                                            (bean?.paymentSchemeState ?: "3"), 1
                                    )
                                }
                                adapter.setNewData(data)
                                // The order step is enabled here only when the first row's
                                // quotationState and the second row's saveState are both "2".
                                if (data[0].quotationState == "2" && data[1].saveState == "2") {
                                    createOrder(true)
                                } else {
                                    createOrder(false)
                                }
                                return@observe
                            }
                        }
                    }
                    return@observe
                }
                "2" -> {
                    // New quote, trailer only. The trailer template rows are shown without
                    // resetting payType, so they keep whatever an earlier handler assigned.
                    if (!isEdit) {
                        val list =
                            data.filter { it.vehicleCategory == "2" }
                        adapter.setState(carType = s.toInt())
                        adapter.setNewData(list)
                        return@observe
                    } else {
                        when (bean?.vehicleCategory) {
                            "1" -> {
                                // Same as the main-car branches above with the categories swapped.
                                // A main-only saved quotation gets blank trailer rows, a matching
                                // one shows its saved rows, and one that held both is trimmed to
                                // trailer rows with a payment row filled in.
                                val info = OfferInfo(
                                    quotationState = "3",
                                    vehicleCategory = "2",
                                    type = 1,
                                    isAdd = true
                                )
                                val info2 = OfferInfo(
                                    vehicleCategory = "2",
                                    saveState = "3",
                                    type = 2,
                                    isAdd = true
                                )
                                data.clear()
                                data.add(info)
                                data.add(info2)
                                adapter.setState(carType = 2)
                                adapter.setNewData(data)
                                createOrder(false)
                                return@observe
                            }
                            "2" -> {
                                adapter.setState(
                                    bean?.quotationState ?: "3",
                                    bean?.paymentSchemeState ?: "3",
                                    s.toInt()
                                )
                                bean?.quotationVehicleInformations?.forEach {
                                    it.payType = 1
                                }
                                adapter.setNewData(bean?.quotationVehicleInformations)
                                createOrder((bean?.paymentSchemeState == "3" && bean?.quotationState == "3"))
                                return@observe
                            }
                            "3" -> {
                                data.clear()
                                bean?.quotationVehicleInformations?.filter { it2 -> it2.vehicleCategory == "2" }
                                    ?.let { list -> data.addAll(list) }
                                if (data.size == 1) {
                                    data.add(
                                        OfferInfo(
                                            vehicleCategory = "2",
                                            saveState = "3",
                                            type = 2,
                                            payType = 1,
                                            isAdd = true
                                        )
                                    )
                                    adapter.setState(bean?.quotationState ?: "3", "2", 1)
                                } else {
                                    adapter.setState(
                                        bean?.quotationState ?: "3",
                                        if (data[1].saveState == "2") "3" else
                                            (bean?.paymentSchemeState ?: "3"), 1
                                    )
                                }
                                adapter.setNewData(data)
                                if (data[0].quotationState == "2" && data[1].saveState == "2") {
                                    createOrder(true)
                                } else {
                                    createOrder(false)
                                }
                                return@observe

                            }
                        }
                    }
                    return@observe

                }
                "3" -> {
                    // New quote, both vehicles. Split shows all four template rows with payType 1.
                    // Otherwise take(3) keeps the first three in initData order, [mainQ, trailerQ,
                    // mainPay], all with payType 2, dropping the trailer payment row.
                    if (!isEdit) {
                        val list = data.filter {
                            it.vehicleCategory == "1" || it.vehicleCategory == "2"
                        }
                        adapter.setState(carType = 3)
                        if (headerBind.cbSeparatePay.isChecked) {
                            list.forEach {
                                it.payType = 1
                            }
                            adapter.setNewData(list)
                        } else {
                            val newList = list.take(3)
                            newList.forEach {
                                it.payType = 2
                            }
                            adapter.setNewData(newList)
                        }

                        return@observe
                    } else {
                        when (bean?.vehicleCategory) {
                            "1" -> {
                                // Saved as main only, now both chosen. isSeparate and isMergePay
                                // are true only when both vehicle boxes are checked. If neither
                                // returns true, data stays empty and an empty list is shown.
                                data.clear()
                                if (isSeparate()) {
                                    bean?.let {
                                        val list =
                                            it.quotationVehicleInformations?.filter { it2 -> it2.vehicleCategory == "1" }
                                        if (list != null) data.addAll(list)
                                    }
                                    val info = OfferInfo(
                                        quotationState = "3",
                                        vehicleCategory = "2",
                                        type = 1,
                                        isAdd = true
                                    )
                                    val info2 = OfferInfo(
                                        vehicleCategory = "2",
                                        saveState = "3",
                                        type = 2,
                                        isAdd = true
                                    )
                                    // With saved [mainQ, mainPay], inserting at 1 gives [mainQ,
                                    // trailerQ, mainPay], and inserting at 3 appends trailerPay.
                                    // The sort then groups rows by category. These inserts need at
                                    // least two saved rows.
                                    data.add(1, info)
                                    data.add(3, info2)
                                    adapter.setState("2", "2", 3)
                                } else if (isMergePay()) {
                                    // Merged: the saved main rows get payType 2, and only a blank
                                    // trailer quotation row is added, so the single payment row
                                    // stays under category 1.
                                    bean?.let {
                                        val list =
                                            it.quotationVehicleInformations?.filter { it2 -> it2.vehicleCategory == "1" }
                                        if (list != null) data.addAll(list)
                                    }
                                    data.forEach {
                                        it.payType = 2
                                    }
                                    val info = OfferInfo(
                                        quotationState = "3",
                                        vehicleCategory = "2",
                                        type = 1,
                                        isAdd = true
                                    )
                                    data.add(1, info)
                                    adapter.setState("2", "2", 3)
                                }
                                data.sortWith(compareBy<OfferInfo>({ it.vehicleCategory }, { it.type }))
                                adapter.setNewData(data)
                                createOrder(false)
                                return@observe
                            }
                            "2" -> {
                                // Same as the branch above for a quotation saved as trailer only,
                                // filling in blank main-car rows instead.
                                data.clear()
                                if (isSeparate()) {
                                    bean?.let {
                                        val list =
                                            it.quotationVehicleInformations?.filter { it2 -> it2.vehicleCategory == "2" }
                                        if (list != null) data.addAll(list)
                                    }
                                    val info = OfferInfo(
                                        quotationState = "3",
                                        vehicleCategory = "1",
                                        type = 1,
                                        isAdd = true
                                    )
                                    val info2 = OfferInfo(
                                        vehicleCategory = "1",
                                        saveState = "3",
                                        type = 2,
                                        isAdd = true
                                    )
                                    data.add(1, info)
                                    data.add(3, info2)
                                    adapter.setState("2", "2", 3)
                                } else if (isMergePay()) {
                                    bean?.let {
                                        val list =
                                            it.quotationVehicleInformations?.filter { it2 -> it2.vehicleCategory == "2" }
                                        if (list != null) data.addAll(list)
                                    }
                                    data.forEach {
                                        it.payType = 2
                                    }
                                    val info = OfferInfo(
                                        quotationState = "3",
                                        vehicleCategory = "1",
                                        type = 1,
                                        isAdd = true
                                    )
                                    data.add(1, info)
                                    adapter.setState("2", "2", 3)
                                }
                                data.sortWith(compareBy<OfferInfo>({ it.vehicleCategory }, { it.type }))
                                adapter.setNewData(data)
                                createOrder(false)
                                return@observe
                            }
                            "3" -> {
                                // Saved with both vehicles. Keeping the saved payment method shows
                                // the saved rows; switching to the other method rebuilds the rows
                                // with blank payment rows.
                                if (bean?.paymentMethod == "2") {
                                    if (isMergePay()) {
                                        adapter.setState(bean?.quotationState ?: "3",
                                            bean?.paymentSchemeState ?: "3", 3)
                                        bean?.quotationVehicleInformations?.forEach {
                                            it.payType = 2
                                        }
                                        adapter.setNewData(bean?.quotationVehicleInformations)
                                        createOrder(bean?.paymentSchemeState == "3" && bean?.quotationState == "3")
                                    } else if (isSeparate()) {
                                        // Switching a merged quotation to split. Every saved row
                                        // gets payType 1, only type 1 rows are kept, and blank
                                        // payment rows for both vehicles are added. Sorting yields
                                        // [mainQ, mainPay, trailerQ, trailerPay].
                                        data.clear()
                                        bean?.quotationVehicleInformations?.forEach {
                                            it.payType = 1
                                        }
                                        bean?.let {
                                            it.quotationVehicleInformations?.filter { it2 -> it2.type == 1 }
                                                ?.forEach { it3 ->
                                                    data.add(it3)
                                                }
                                        }
                                        data.add(
                                            OfferInfo(
                                                vehicleCategory = "1",
                                                saveState = "3",
                                                type = 2,
                                                isAdd = true
                                            )
                                        )
                                        data.add(
                                            OfferInfo(
                                                vehicleCategory = "2",
                                                saveState = "3",
                                                type = 2,
                                                isAdd = true
                                            )
                                        )
                                        adapter.setState(bean?.quotationState ?: "3", "1", 3)
                                        data.sortWith(compareBy<OfferInfo>({ it.vehicleCategory }, { it.type }))
                                        adapter.setNewData(data)
                                        createOrder(false)
                                    }

                                } else {
                                    // Saved as split and still split. The saved rows are shown
                                    // with payType 1, and the order step needs both states to be
                                    // "3".
                                    if (isSeparate()) {
                                        adapter.setState(bean?.quotationState ?: "3",
                                            bean?.paymentSchemeState ?: "3", 3)
                                        bean?.quotationVehicleInformations?.forEach {
                                            it.payType = 1
                                        }
                                        adapter.setNewData(bean?.quotationVehicleInformations)
                                        createOrder(bean?.paymentSchemeState == "3" && bean?.quotationState == "3")

                                    } else if (isMergePay()) {
                                        // Switching a split quotation to merged. Saved rows are
                                        // first set to payType 1 and only type 1 rows are kept.
                                        // Then one blank payment row under category 1 with payType
                                        // 2 is added.
                                        data.clear()
                                        bean?.quotationVehicleInformations?.forEach {
                                            it.payType = 1
                                        }
                                        bean?.let {
                                            it.quotationVehicleInformations?.filter { it2 -> it2.type == 1 }
                                                ?.forEach { it3 ->
                                                    data.add(it3)
                                                }
                                        }
                                        data.add(
                                            OfferInfo(
                                                vehicleCategory = "1",
                                                saveState = "3",
                                                type = 2,
                                                payType = 2,
                                                isAdd = true
                                            )
                                        )
                                        adapter.setState(bean?.quotationState ?: "3", "1", 3)
                                        data.sortWith(compareBy<OfferInfo>({ it.vehicleCategory }, { it.type }))
                                        adapter.setNewData(data)
                                        createOrder(false)
                                    }
                                }
                                return@observe
                            }
                        }
                    }
                    return@observe

                }
            }
            // Reached only for values other than "1", "2" and "3", such as an empty choice. A new
            // quote redisplays the adapter's current rows with its current carType. Edit mode
            // falls back to two blank main-car rows.
            if (!isEdit) {
                adapter.setState(carType = adapter.carType)
                adapter.setNewData(adapter.data)
            } else {
                val info = OfferInfo(
                    quotationState = "3",
                    vehicleCategory = "1",
                    type = 1,
                    isAdd = true
                )
                val info2 = OfferInfo(
                    vehicleCategory = "1",
                    saveState = "3",
                    type = 2,
                    isAdd = true
                )
                data.clear()
                data.add(info)
                data.add(info2)
                adapter.setState(carType = 1)
                adapter.setNewData(data)
            }
        }
        // Save is only made visible by handlers when the selection differs from the saved
        // quotation.
        bind.tvSave.throttleClick {
            saveOffer()
        }
        bind.llLookDetail.throttleClick {
            // Asks ActivityTaskManager to remove an OfferDetailActivity by canonical name (an
            // empty name when that is null). A fresh detail screen then opens for the loaded
            // quotation, and this screen finishes.
            ActivityTaskManager.removeActivity(OfferDetailActivity::class.java.canonicalName?:"")
            OfferDetailActivity.start(this, bean?.id ?: 0, customerId.isNotEmpty())
            finish()
        }
        // An existing quotation is loaded from the server. Otherwise only the main-car template
        // rows are shown with the adapter's default state, matching the default vehicleCategory
        // "1".
        if (quotationId > 0) {
            getOffer(quotationId)
        } else {
            val list = data.filter { it.vehicleCategory == "1" }
            adapter.setState()
            adapter.setNewData(list)
        }

    }


    /**
     * 是否全部验收
     */
    fun isAllVer(bean: OfferData?): Boolean {
        // Once bean?.quotationState equals "3", bean is known to be non-null, so
        // paymentSchemeState is read without a safe call. A null bean gives false.
        return bean?.quotationState == "3" && bean.paymentSchemeState == "3"
    }

    /**
     * 生成订单提交操作
     */
    private fun createOrder(ver: Boolean) {
        // Restyles the footer's progress line, step badge, title and PlanView: active colours when
        // ver is true, grey ones otherwise. Callers pass state checks or fixed values, and the
        // call made last decides the look.
        val order = footer.findViewById<View>(R.id.line)
        order.setBackgroundColor(ContextCompat.getColor(this,
            if (ver) R.color.green else R.color.color_eeeeee))
        val order3 = footer.findViewById<TextView>(R.id.tvThree)
        order3.setBackgroundResource(
            if (ver) R.drawable.shape_2dc888_radius_10 else
                R.drawable.shape_eeeeee_radius_10)
        val order2 = footer.findViewById<TextView>(R.id.tvOrderTitle)
        order2.setTextColor(ContextCompat.getColor(this,
            if (ver) R.color.textColorLight else R.color.textGrayNomarl))
        val view = footer.findViewById<PlanView>(R.id.pvCreateOrder)
        view.setLeftContent(if (ver) R.color.textColorLight else R.color.textGrayNomarl,
            "报价信息填写完成")
        view.setState(if (ver) R.color.blue else R.color.color_662185F5,
            "生成订单")
        view.setRightIcon(if (ver) R.color.blue else R.color.color_662185F5)

        order3.setTextColor(ContextCompat.getColor(this,
            if (ver) R.color.green else R.color.black9))
        view.setRightIcon(if (ver) R.drawable.icon_offer_create_order1 else R.drawable.icon_offer_create_order)
        // A new click handler is registered on every call and captures this call's ver; when ver
        // is false the click does nothing.
        footer.findViewById<PlanView>(R.id.pvCreateOrder)
            .throttleClick {
                if (!ver) return@throttleClick
                // Type comes from the current choice. "1" gives 1 when both vehicle boxes are
                // checked, else 4; "2" always gives 4; any other value gives 2 or 5 by the same
                // test. For example, "3" with both boxes checked gives 2. orderType uses toInt, so
                // a non-numeric vehicleCategory throws NumberFormatException here.
                CreateOrderActivity.startResult(this,
                    type = false,
                    id = bean?.id ?: 0,
                    quotationId = bean?.id ?: 0,
                    orderType = vehicleCategory.toInt(),
                    Type = when (vehicleCategory) {
                        "1" -> {
                            if (isCheckAll()) 1 else 4
                        }
                        "2" -> 4
                        else -> {
                            if (isCheckAll()) 2 else 5
                        }
                    },
                    deliveryMethod = if (headerBind.cbMergePay.isChecked) 2 else 1,
                    VIN = "",
                    engineNumber = "",
                    vehicleModel = "",
                    invtPrice = 0,
                    orderState = 1,
                    modelStrtype = "",
                    power = "",
                    externalModel = "",
                    externalType = "", customerId = customerId)

            }

    }

    private fun getOffer(id: Int) {
        progressDialog.show()
        // The bracket syntax calls HttpHelper's get operator with the endpoint, an id parameter
        // and the callback. The customer endpoint is chosen when customerId is non-empty.
        HttpClient.getInstance()[if (customerId.isNotEmpty()) "https://backend.example/api/customer/getQuotation" else
            "https://backend.example/api/vehicleQuotation/getQuotation",
            mapOf<String, Any>("id" to id),
            object : HttpCallBack() {
                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    bind.llLookDetail.visibility = View.VISIBLE
                    // Gson returns null for a null body, which leaves bean null and skips every
                    // following bean?. step.
                    bean = gson.fromJson(result, OfferData::class.java)
                    // toString on a null property yields the text "null", which matches none of
                    // the when branches. startToBuy then falls back to adapter.carType, because
                    // "null".toIntOrNull() is null.
                    paymentMethod = bean?.paymentMethod.toString()
                    vehicleCategory = bean?.vehicleCategory.toString()
                    // Only edit mode syncs the header. The model's checkbox LiveData and the
                    // checkboxes are set to the saved category. For a single-vehicle quotation,
                    // every vehicle and payment row is stamped with that category.
                    if (isEdit) {
                        when (vehicleCategory) {
                            "1" -> {
                                model.cbMain?.value = true
                                model.cbTrailer?.value = false
                                headerBind.cbMain.isChecked = true
                                headerBind.cbTrailer.isChecked = false
                                bean?.quotationVehicleInformations?.forEach {
                                    it.vehicleCategory = "1"
                                }
                                bean?.quotationPayInformations?.forEach {
                                    it.vehicleCategory = "1"
                                }
                            }
                            "2" -> {
                                model.cbMain?.value = false
                                model.cbTrailer?.value = true
                                headerBind.cbTrailer.isChecked = true
                                headerBind.cbMain.isChecked = false
                                bean?.quotationVehicleInformations?.forEach {
                                    it.vehicleCategory = "2"
                                }
                                bean?.quotationPayInformations?.forEach {
                                    it.vehicleCategory = "2"
                                }
                            }
                            "3" -> {
                                model.cbMain?.value = true
                                model.cbTrailer?.value = true
                                headerBind.cbTrailer.isChecked = true
                                headerBind.cbMain.isChecked = true

                            }
                        }
                        // The payment group is shown for split or merged quotations and hidden for
                        // any other method.
                        when (paymentMethod) {
                            "1" -> {
                                headerBind.cbSeparatePay.isChecked = true
                                headerBind.cbMergePay.isChecked = false
                                headerBind.group.visibility = View.VISIBLE
                            }
                            "2" -> {
                                headerBind.group.visibility = View.VISIBLE
                                headerBind.cbSeparatePay.isChecked = false
                                headerBind.cbMergePay.isChecked = true
                            }
                            else -> {
                                headerBind.group.visibility = View.GONE
                            }
                        }
                    }
                    // Vehicle rows are sorted by category, main before trailer, so the payment
                    // rows appended next come after them.
                    bean?.quotationVehicleInformations?.sortBy {
                        it.vehicleCategory
                    }
                    bean?.quotationPayInformations?.sortBy {
                        it.vehicleCategory
                    }
                    // Each payment entry becomes a type 2 row appended to the vehicle rows, with
                    // payType 2 for a merged quotation and 1 otherwise. Vehicles [main, trailer]
                    // and payments [main, trailer] give [mainQ, trailerQ, mainPay, trailerPay],
                    // the same order initData uses.
                    bean?.quotationPayInformations?.forEach {
                        bean?.quotationVehicleInformations?.add(OfferInfo(
                            vehicleCategory = it.vehicleCategory,
                            saveState = it.saveState,
                            type = 2,
                            payType = if (bean?.paymentMethod == "2") 2 else 1
                        ))
                    }
                    // Logs the quotation after the payment rows have been merged into its vehicle
                    // list.
                    LogUtil.d("offer--->", gson.toJson(bean))
                    //主拖交付
                    if (bean?.vehicleCategory == "3") {
                        // For a both-vehicle quotation, data is refilled with new OfferInfo copies
                        // of the loaded rows, so later edits to data do not touch bean's rows.
                        // payType is not copied. The adapter below still receives bean's own list.
                        data.clear()
                        bean?.quotationVehicleInformations?.forEach {
                            data.add(OfferInfo(
                                budgetPriceTotal = it.budgetPriceTotal,
                                depositPriceTotal = it.depositPriceTotal,
                                id = it.id,
                                name = it.name,
                                quotationState = it.quotationState,
                                vehicleCategory = it.vehicleCategory,
                                saveState = it.saveState,
                                type = it.type,
                                isAdd = it.isAdd,
                                isUnChoose = it.isUnChoose
                            ))

                        }
                    }
                    // Missing states default to "1" and "2", and a missing category to 1.
                    adapter.setState(bean?.quotationState ?: "1",
                        bean?.paymentSchemeState ?: "2",
                        bean?.vehicleCategory?.toInt() ?: 1)
                    adapter.setNewData(bean?.quotationVehicleInformations)
                    // The order step becomes active only when both states are "3".
                    createOrder(isAllVer(bean))
                }

                // On failure only the progress dialog is closed; bean and the rows keep their
                // previous values.
                override fun onErr() {
                    progressDialog.dismiss()
                }

            }]
    }

    private fun initData() {
        // Four template rows in a fixed order: main quotation, trailer quotation, main payment,
        // trailer payment. Several handlers rely on this order, for example take(3) in the
        // observer.
        data.clear()
        data.add(
            OfferInfo(isAdd = true,
                vehicleCategory = "1",
                quotationState = "3", type = 1)
        )
        data.add(
            OfferInfo(isAdd = true,
                vehicleCategory = "2",
                quotationState = "3", type = 1)
        )
        data.add(
            OfferInfo(vehicleCategory = "1",
                isAdd = true,
                saveState = "3",
                type = 2)
        )
        data.add(
            OfferInfo(vehicleCategory = "2",
                isAdd = true,
                saveState = "3",
                type = 2)
        )
    }

    /**
     * 是否选中主车 拖车
     */
    private fun isCheckAll(): Boolean {
        // True only when both the main-car and trailer boxes are checked.
        return headerBind.cbMain.isChecked &&
                headerBind.cbTrailer.isChecked

    }

    /**
     * 是否是合并交付
     */
    private fun isMergePay(): Boolean {
        // Both payment predicates return false unless both vehicles are checked, so with a single
        // vehicle the edit branches that use them leave data empty.
        return if (isCheckAll()) {
            headerBind.cbMergePay.isChecked
        } else {
            false
        }
    }

    /**
     * 是否是拆分交付
     */
    private fun isSeparate(): Boolean {
        return if (isCheckAll()) {
            headerBind.cbSeparatePay.isChecked
        } else {
            false
        }
    }

    private fun saveOffer() {
        progressDialog.show()
        // The paymentMethod sent is "3" when the payment radio group is hidden, otherwise "2" for
        // merged and "1" for split. id is null when nothing was loaded.
        val map = mapOf<String, Any?>("id" to bean?.id,
            "vehicleCategory" to vehicleCategory,
            "paymentMethod" to if (headerBind.rg.visibility == View.GONE) "3" else if (headerBind.cbMergePay.isChecked) "2" else "1")
        HttpClient.getInstance().post(if (customerId.isNotEmpty()) "https://backend.example/api/customer/updateQuotation" else
            "https://backend.example/api/vehicleQuotation/updateQuotation",
            map,
            object : HttpCallBack() {
                // Marks the choice saved, hides Save and reloads the quotation. The reload
                // refreshes bean so the saved-category checks in start and startToPay pass.
                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    isSave = true
                    bind.tvSave.visibility = View.GONE
                    getOffer(bean?.id ?: 0)
                }

                // On failure isSave and the Save button stay as they were, so navigation stays
                // blocked in edit mode.
                override fun onErr() {
                    progressDialog.dismiss()
                }

            })

    }

    /**
     * 跳转购买方案页面
     */
    private fun startToBuy(type: Int = 1, i: Int = 0, s: String = "") {
        // The first vehicleCategory argument depends on type and is 1 or 2 only when both vehicles
        // are checked, otherwise 4. payType is 3 when the payment radio group is hidden, 1 for
        // split and 2 for merged. For example, type 1 with both boxes checked and split selected
        // sends 1 and payType 1.
        CarOfferPlanActivity.startResult(this,
            vehicleCategory =
            when (type) {
                1 -> if (isCheckAll()) 1 else 4
                else -> if (isCheckAll()) 2 else 4
            },
            vehicleCategory1 = vehicleCategory.toIntOrNull() ?: adapter.carType, type
        == 1, quotationId = bean?.id ?: 0, payType =
        if (headerBind.rg.visibility == View.GONE) 3 else if (headerBind.cbSeparatePay.isChecked) 1 else 2, i,
            s)
    }

    private fun startToPay(type: Int, s: String = "") {
        if (isEdit) {
            // In edit mode the payment plan opens only if the saved category equals the current
            // one and isSave is true. Otherwise a toast asks the user to save the payment method
            // first. New quotes open it without the save-state argument.
            if (bean?.vehicleCategory.toString() == vehicleCategory && isSave) {
                PayPlanActivity.start(this, bean?.id ?: 0, type, s)
            } else {
                ToastUtil.show("请先保存支付方式")
            }
        } else {
            PayPlanActivity.start(this, bean?.id ?: 0, type)
        }
    }

    /**
     * 编辑时需先保存购买方式才能跳转
     */

    private fun start(type: Int, i: Int, s: String) {
        // Same check as startToPay, applied to the purchase screen. New quotes call startToBuy
        // without the save state, so s defaults to empty.
        if (!isEdit) {
            startToBuy(type, i)
        } else {
            if (bean?.vehicleCategory.toString() == vehicleCategory && isSave) {
                startToBuy(type, i, s)
            } else {
                ToastUtil.show("请先保存购买方式")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for request code 100 switches to edit mode and loads the quotation
        // whose id came back in the result; a missing extra gives id 0.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            isEdit = true
            getOffer(data?.getIntExtra("id", 0) ?: 0)
        }
    }

    override fun onBackPressed() {
        // When this screen was opened from the detail screen, the detail screen is opened again
        // for the current quotation before this one closes.
        if (intent.getBooleanExtra("isDetailJump", false)) {
            OfferDetailActivity.start(this, bean?.id ?: 0, customerId.isNotEmpty())
        }
        super.onBackPressed()
    }

    companion object {
        fun start(context: Context, id: Int = 0, isEdit: Boolean = false, isDetailJump: Boolean =
            false, customerId:
        String = "") {
            // The extras use the same keys that the lazy fields and onCreate read back.
            val intent = Intent(context, OfferActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("isEdit", isEdit)
            intent.putExtra("isDetailJump", isDetailJump)
            intent.putExtra("customerId", customerId)
            context.startActivity(intent)
        }
    }

}
