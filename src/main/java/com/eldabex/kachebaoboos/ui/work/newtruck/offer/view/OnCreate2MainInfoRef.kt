/*
 * Gives read and write access to OfferDetailActivity.mainInfo through the bound activity receiver.
 * It also describes that property by name, owning class and getter descriptor.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnCreate2MainInfoRef(activity: OfferDetailActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as OfferDetailActivity).mainInfo
    }

    /**
     * set accepts only an OfferInfoView. Null or a wrong type fails the cast and throws before the
     * assignment runs.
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
     * The getter takes no arguments and returns OfferInfoView, which matches the type that set
     * expects.
     */
    override fun getSignature(): String {
        return "getMainInfo()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferInfoView;"
    }
}
