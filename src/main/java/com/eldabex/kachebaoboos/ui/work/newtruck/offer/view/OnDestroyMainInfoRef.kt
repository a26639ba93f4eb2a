/*
 * Binds OfferDetailActivity.mainInfo to the given activity. get returns the field's present value,
 * and set stores a new OfferInfoView in it.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnDestroyMainInfoRef(activity: OfferDetailActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as OfferDetailActivity).mainInfo
    }

    /**
     * set cannot clear mainInfo: a null or mismatched value throws during the cast instead.
     */
    override fun set(value: Any?) {
        (receiver as OfferDetailActivity).mainInfo = value as OfferInfoView
    }

    override val name: String get() {
        return "mainInfo"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OfferDetailActivity::class.java)
    }

    /**
     * This is the descriptor of mainInfo's getter, which has no arguments and returns
     * OfferInfoView.
     */
    override fun getSignature(): String {
        return "getMainInfo()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferInfoView;"
    }
}
