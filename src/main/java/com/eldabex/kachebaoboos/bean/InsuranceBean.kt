/*
 * Insurance row with editable fields, whose equality and hash use only name.
 */
package com.eldabex.kachebaoboos.bean

class InsuranceBean(
    var name: String?,
    var insuredAmount: String? = "",
    var number: String? = "",
    var price: String? = "0",
    var state:String="0",
    var isShowState:Boolean=false,
    var typeView:Int=0,
    var isFixedPrice:Boolean=false,
    var nameType:String?=null,
    var isEdit:Boolean?=false

){
   /**
    * Beans with the same name are equal even when amounts or prices differ.
    */
   override fun equals(other: Any?): Boolean {
        //传入空的时候
        if (other == null) {
            return false
        }
        //是否是同一个类
        if (other is InsuranceBean) {
            return other.name == name
        }
        return false
    }

    override fun hashCode(): Int {
     // A null name hashes to 0, which matches equals treating two null names as equal.
     return name?.hashCode()?:0
    }

}
