/*
 * Wraps the mainInfo property of the OfferDetailActivity given at construction as a mutable
 * property reference, so callers can read or replace it through get and set.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class OnNext4MainInfoReference(receiver: OfferDetailActivity) : MutablePropertyReference0(receiver) {
    override val name: String
        get() = "mainInfo"

    override fun getOwner(): KDeclarationContainer {
        return OfferDetailActivity::class
    }

    /**
     * The getter name and JVM descriptor; the return type must stay OfferInfoView so it matches
     * the property that set writes.
     */
    override fun getSignature(): String {
        return "getMainInfo()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferInfoView;"
    }

    /**
     * Null passes the cast; a value of any other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as OfferDetailActivity).mainInfo = value as OfferInfoView?
    }

    override fun get(): Any? {
        return (receiver as OfferDetailActivity).mainInfo
    }

}
