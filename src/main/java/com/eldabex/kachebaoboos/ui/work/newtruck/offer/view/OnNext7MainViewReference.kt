/*
 * Gives get and set access to mainView of the one bound OfferDetailActivity through a property
 * reference named "mainView".
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class OnNext7MainViewReference(receiver: OfferDetailActivity) : MutablePropertyReference0(receiver) {
    override val name: String
        get() = "mainView"

    override fun getOwner(): KDeclarationContainer {
        return OfferDetailActivity::class
    }

    override fun getSignature(): String {
        return "getMainView()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferPayInfoView;"
    }

    /**
     * Only an OfferPayInfoView or null passes this cast.
     */
    override fun set(value: Any?) {
        (receiver as OfferDetailActivity).mainView = value as OfferPayInfoView?
    }

    override fun get(): Any? {
        return (receiver as OfferDetailActivity).mainView
    }

}
