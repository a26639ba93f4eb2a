/*
 * Shows a full-width popup of vehicle filters in three RecyclerViews plus an "all" option, and
 * keeps one selection across all of them. setData fills the three lists from a TruckCountBean and
 * resets the selection to "all". addItemClickListener stores the callbacks that taps report to.
 * Tapping a list item goes through changeState, which clears the other two lists and the "all"
 * marker before checking that item, and then passes the tapped position to that list's callback.
 * Tapping "all" clears every list and reports 0, and tapping the view with id view reports cancel.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TruckCountBean
import com.eldabex.kachebaoboos.util.ClickUtil.click

class CarTypePop(context: Context) : PopupWindow(context) {
    private var view: View = View.inflate(context, R.layout.pop_car_type, null)
    /**
     * There is one adapter per RecyclerView: adapter feeds rcvType, adapter1 feeds rcvState and
     * adapter2 feeds rcvArchive. The click handlers pass them to changeState in rotating order.
     */
    private val adapter: CarTypeAdapter by lazy { CarTypeAdapter() }
    private val adapter1: CarTypeAdapter by lazy { CarTypeAdapter() }
    private val adapter2: CarTypeAdapter by lazy { CarTypeAdapter() }
    /**
     * These callbacks stay null until addItemClickListener runs. Each item-tap callback receives
     * the zero-based row index within its own list.
     */
    private var type:((Int) -> Unit)? = null
    private var state:((Int) -> Unit)? = null
    private var archive:((Int) -> Unit)? = null
    private var all:((Int) -> Unit)? = null
    private var cancel:(() -> Unit)? = null

    /**
     * Each setData call clears and refills these backing lists rather than creating new ones.
     */
    private val typeList: ArrayList<CarTypeBean> by lazy { ArrayList() }
    private val stateList: ArrayList<CarTypeBean> by lazy { ArrayList() }
    private val archiveList: ArrayList<CarTypeBean> by lazy { ArrayList() }
    /**
     * view is assigned in its declaration above, so it already exists when setPop and initView use
     * it.
     */
    init {
        setPop()
        initView()
    }
    // Marks only the item at position in the first adapter, clearing the other two lists and the "all" option
    private fun changeState(position: Int,adapter: CarTypeAdapter
                            , adapter11: CarTypeAdapter
                            , adapter12: CarTypeAdapter) {
        view.findViewById<CheckedTextView>(R.id.tvAll).isChecked = false
        view.findViewById<View>(R.id.line).visibility = View.GONE
        adapter11.data.forEachIndexed { _position, carTypeBean ->
            carTypeBean.click = false
        }
        adapter11.notifyDataSetChanged()
        adapter12.data.forEachIndexed { _position, carTypeBean ->
            carTypeBean.click = false
        }
        adapter12.notifyDataSetChanged()
        adapter.data.forEachIndexed { _position, carTypeBean ->
            carTypeBean.click = _position == position
        }
        adapter.notifyDataSetChanged()
    }
    private fun initView() {
        view.findViewById<RecyclerView>(R.id.rcvType).adapter = adapter
        view.findViewById<RecyclerView>(R.id.rcvState).adapter = adapter1
        view.findViewById<RecyclerView>(R.id.rcvArchive).adapter = adapter2

        adapter.setOnItemClickListener { baseAdapter, _view, position ->
            changeState(position,adapter,adapter1,adapter2)
            // The selection is updated before the callback runs, so the callback sees the new
            // checked state.
            type?.invoke(position)
        }

        adapter1.setOnItemClickListener { baseAdapter, _view, position ->
            changeState(position,adapter1,adapter,adapter2)
            state?.invoke(position)
        }

        adapter2.setOnItemClickListener { baseAdapter, _view, position ->
            changeState(position,adapter2,adapter,adapter1)
            archive?.invoke(position)
        }

        // This handler only runs cancel and does not dismiss the popup.
        view.findViewById<View>(R.id.view).click {
            cancel?.invoke()
        }
        view.findViewById<CheckedTextView>(R.id.tvAll).click {
            // Until addItemClickListener has run, tapping "all" changes nothing.
            if (all!=null){
                view.findViewById<CheckedTextView>(R.id.tvAll).isChecked = true
                view.findViewById<View>(R.id.line).visibility = View.VISIBLE
                adapter.data.forEachIndexed { _position, carTypeBean ->
                    carTypeBean.click = false
                }
                adapter1.data.forEachIndexed { _position, carTypeBean ->
                    carTypeBean.click = false
                }
                adapter2.data.forEachIndexed { _position, carTypeBean ->
                    carTypeBean.click = false
                }
                adapter.notifyDataSetChanged()
                adapter1.notifyDataSetChanged()
                adapter2.notifyDataSetChanged()
                // The all callback always receives 0.
                all?.invoke(0)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setPop() {
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        // Returning false leaves every touch to the popup's normal handling.
        setTouchInterceptor { _, _ ->
            false
        }
        // The color has alpha 0, so the background is fully transparent.
        setBackgroundDrawable(ColorDrawable(0x0000))
    }

    fun addItemClickListener(all: (Int) -> Unit,type: (Int) -> Unit,state: (Int) -> Unit,archive: (Int) -> Unit,cancel: () -> Unit){
        this.type = type
        this.all = all
        this.state = state
        this.archive = archive
        this.type = type
        this.cancel = cancel
    }

    fun setData(data: TruckCountBean){
        typeList.clear()
        stateList.clear()
        archiveList.clear()
        view.findViewById<TextView>(R.id.tvAllCar).text=data.truckSum.toString()
        // The selection resets to "all": every new bean starts unchecked, and the all callback is
        // not invoked.
        view.findViewById<CheckedTextView>(R.id.tvAll).isChecked = true
        view.findViewById<View>(R.id.line).visibility = View.VISIBLE
        typeList.add(CarTypeBean("公路运输车",data.typeSum1,false))
        typeList.add(CarTypeBean("工程自卸车",data.typeSum2,false))
        typeList.add(CarTypeBean("牵引车",data.typeSum3,false))
        typeList.add(CarTypeBean("挂车",data.typeSum4,false))
        typeList.add(CarTypeBean("特种车",data.typeSum5,false))
        adapter.setNewData(typeList)

        // The normal count is the total minus the problem trucks, e.g. truckSum 10 and
        // problemTruckSum 3 give 7.
        stateList.add(CarTypeBean("正常状态",data.truckSum-data.problemTruckSum,false))
        stateList.add(CarTypeBean("异常状态",data.problemTruckSum,false))
        // Leading spaces indent these three labels within the state list.
        stateList.add(CarTypeBean("        脱审",data.travelTruckSum,false))
        stateList.add(CarTypeBean("        脱保",data.insuranceTruckSum,false))
        stateList.add(CarTypeBean("        逾期",data.overdueTruckSum,false))
        adapter1.setNewData(stateList)

        // The filed count is the total minus the unfiled trucks, e.g. truckSum 10 and
        // unfiledTruckSum 4 give 6.
        archiveList.add(CarTypeBean("已归档",data.truckSum-data.unfiledTruckSum,false))
        archiveList.add(CarTypeBean("未归档",data.unfiledTruckSum,false))

        adapter2.setNewData(archiveList)
    }
}
