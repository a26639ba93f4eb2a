/*
 * Binds OfferDetailActivity.mainView to the given activity. get returns the field's live value,
 * and set writes a new OfferPayInfoView into it.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnCreate8ClickMainViewRef(activity: OfferDetailActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as OfferDetailActivity).mainView
    }

    /**
     * set throws instead of assigning when the value is null or is not an OfferPayInfoView.
     */
    override fun set(value: Any?) {
        (receiver as OfferDetailActivity).mainView = value as OfferPayInfoView
    }

    override val name: String get() {
        return "mainView"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OfferDetailActivity::class.java)
    }

    /**
     * The descriptor names a getter with no parameters whose return type is OfferPayInfoView.
     */
    override fun getSignature(): String {
        return "getMainView()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferPayInfoView;"
    }
}
