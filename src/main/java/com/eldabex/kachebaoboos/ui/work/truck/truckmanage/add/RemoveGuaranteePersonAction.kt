/*
 * Removes one item view's person from the truck's guarantee list.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

private class RemoveGuaranteePersonAction(
    private val itemView: ItemAddPersonView,
    private val activity: AddTruckActivity
) : () -> Unit {

    override fun invoke() {
        // The list must be non-null or !! throws; remove() drops only the first equal entry.
        activity.postAddTruck.guaranteeAddDtoList!!.remove(itemView.personBean)
    }
}
