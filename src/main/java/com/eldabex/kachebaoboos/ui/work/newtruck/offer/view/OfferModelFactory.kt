/*
 * ViewModel factory that ignores modelClass and builds a new OfferModel on every create call, then
 * casts it unchecked to the requested type T.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.eldabex.kachebaoboos.ui.work.newtruck.offer.model.OfferModel

/**
 *@ClassName OfferModelFactory
 */
class OfferModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return OfferModel() as T
    }

}
