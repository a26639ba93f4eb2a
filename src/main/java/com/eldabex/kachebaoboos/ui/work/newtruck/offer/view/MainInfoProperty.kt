/*
 * Exposes OfferDetailActivity.mainInfo as a bound, mutable Kotlin property reference. get and set
 * read and write the field on the activity passed in as receiver, and name, owner and getter
 * signature describe that same property for reflection callers.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class MainInfoProperty(activity: OfferDetailActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as OfferDetailActivity).mainInfo
    }

    override fun set(value: Any?) {
        (receiver as OfferDetailActivity).mainInfo = value as OfferInfoView?
    }

    override val name: String get() {
        return "mainInfo"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OfferDetailActivity::class.java)
    }

    override fun getSignature(): String {
        return "getMainInfo()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferInfoView;"
    }
}
