/*
 * Hosts a four-step vehicle-adding flow and shows one step fragment at a time in the container.
 * onCreate builds the list of steps in order. For each step it reuses the fragment the manager
 * already holds under that class-name tag, then shows step 0. Step fragments reach this activity
 * through their context to call next or last. The data bean is a public mutable field held by the
 * activity.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.addvehicle

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.VehicleAddBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.addvehicle.step4.Step4Fragment
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.addvehicle.stepone.Step1Fragment
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.addvehicle.stepthree.Step3Fragment
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.addvehicle.steptwo.Step2Fragment

class AddVehicleActivity : BaseActivity() {
    /**
     * List order is step order, from index 0 (Step1Fragment) to index 3 (Step4Fragment). Both hide
     * and select index into this list.
     */
    private val fragments = ArrayList<Fragment>()
    var data = VehicleAddBean()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_vehicle)
        // The lookup uses the class name because select tags each fragment with its class name
        // when adding it. After recreation, the restored fragment is reused instead of a second
        // copy being added.
        fragments.add(supportFragmentManager.findFragmentByTag(Step1Fragment::class.java.name) ?: Step1Fragment())
        fragments.add(supportFragmentManager.findFragmentByTag(Step2Fragment::class.java.name) ?: Step2Fragment())
        fragments.add(supportFragmentManager.findFragmentByTag(Step3Fragment::class.java.name) ?: Step3Fragment())
        fragments.add(supportFragmentManager.findFragmentByTag(Step4Fragment::class.java.name) ?: Step4Fragment())
        stepViewInit()
        select(0)
    }

    private fun stepViewInit() {

    }

    private fun hide(index: Int) {
        val fr = fragments[index]
        if (fr.isAdded && !fr.isHidden) {
            supportFragmentManager.beginTransaction().hide(fr).commit()
        }
    }

    private fun select(index: Int) {
        val fr = fragments[index]
        // A fragment that is already added is only shown again. Otherwise it is added under its
        // class-name tag, which is the tag that onCreate's lookup depends on.
        if (fr.isAdded) {
            supportFragmentManager.beginTransaction().show(fr).commit()
        } else {
            supportFragmentManager.beginTransaction().add(com.xiaoka.app.R.id.container, fr, fr.javaClass.name).commit()
        }
    }

    fun last() {
    }

    fun next() {
    }
}
