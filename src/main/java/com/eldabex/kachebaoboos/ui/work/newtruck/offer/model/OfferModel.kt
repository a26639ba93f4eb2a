/*
 * Tracks the main-truck and trailer checkbox states as LiveData and derives a vehicle category
 * code from them. setMainCar and setTrailer must each be called with the header binding to wire
 * the click listeners. Each click stores the checked state, then calls update, which shows or
 * hides the header group and posts the category.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.model

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eldabex.kachebaoboos.databinding.HeaderOfferBinding

class OfferModel: ViewModel() {

    val cbMain = MutableLiveData(true)
    val cbTrailer = MutableLiveData(false)
    /**
     * Created lazily and holds no value until update first posts a code.
     */
    val vehicleCategory: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    fun setMainCar(bind: HeaderOfferBinding) {
        bind.cbMain.setOnClickListener {
            // Store the state first, because update reads cbMain and cbTrailer, not the view.
            cbMain.value = bind.cbMain.isChecked

            update(bind)
        }
    }

    fun setTrailer(bind: HeaderOfferBinding) {
        bind.cbTrailer.setOnClickListener {
            cbTrailer.value = bind.cbTrailer.isChecked

            update(bind)
        }
    }

    // Category: "3" main truck with trailer, "1" main truck only, "2" trailer only, "" none
    fun update(bind: HeaderOfferBinding) {
        if (cbMain.value == true && cbTrailer.value == true) {
            bind.group.visibility = View.VISIBLE
            // postValue delivers later, so visibility changes at once but observers get the code
            // afterwards.
            vehicleCategory.postValue("3")
        } else if (cbMain.value == true && cbTrailer.value == false) {
            bind.group.visibility = View.GONE
            vehicleCategory.postValue("1")
        } else if (cbMain.value == false && cbTrailer.value == true) {
            bind.group.visibility = View.GONE
            vehicleCategory.postValue("2")
        } else {
            bind.group.visibility = View.GONE
            vehicleCategory.postValue("")
        }
    }

    /**
     * Uses the same test as update's first branch, so with the defaults (main true, trailer false)
     * it returns false.
     */
    fun visible(): Boolean {
        return cbMain.value == true && cbTrailer.value == true
    }
}
