/*
 * When invoked, removes the item view's personBean from the activity's guarantee list.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

class RemoveGuaranteeItem(private val itemView: ItemAddPersonView,private val activity: AddTruckActivity2) : () -> Unit {
    override fun invoke() {
        activity.postAddTruck.guaranteeAddDtoList!!.remove(itemView.personBean)
    }

}
