/*
 * Carries search filters in one of two shapes: a cost name, cost type and order state, or a truck
 * search map. Fields the chosen constructor does not set stay null, or 0 for the order state.
 */
package com.eldabex.kachebaoboos.event

class SearchEvent {
    var searchCostName: String? = null
    var searchCostType: String? = null
    var orderState:Int = 0                          //订单状态
    var searchTruckMap: HashMap<String,Any>? = null

    constructor(searchCostName: String, searchCostType: String,orderState:Int) {
        this.searchCostName = searchCostName
        this.searchCostType = searchCostType
        this.orderState = orderState
    }

    constructor(searchTruckMap: HashMap<String, Any>) {
        this.searchTruckMap = searchTruckMap
    }
}
