/*
 * Shows a list of accident levels and returns the first one the user checks. The checked button's
 * label text is sent on the RxBus as a ChooseAddTruckEvent, then the screen closes. No result
 * Intent is set, so the choice reaches only screens subscribed to that event.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.risk

import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup

import com.eightbitlab.rxbus.Bus
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.event.ChooseAddTruckEvent

class AccidentLevelActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accident_level)

        // The listener reacts to the first check, so one tap both selects and closes. Any id other
        // than the four levels, such as -1 when the group is cleared, falls through to the empty
        // branch.
        findViewById<RadioGroup>(R.id.radioGroup)
                .setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {

                        R.id.level1 -> {

                            // Sends the label shown in the layout, not the id, so subscribers
                            // match on that exact string.
                            Bus.send(ChooseAddTruckEvent(findViewById<RadioButton>(R.id.level1).text.toString()))
                            finish()

                        }

                        R.id.level2 -> {

                            Bus.send(ChooseAddTruckEvent(findViewById<RadioButton>(R.id.level2).text.toString()))
                            finish()

                        }

                        R.id.level3 -> {

                            Bus.send(ChooseAddTruckEvent(findViewById<RadioButton>(R.id.level3).text.toString()))
                            finish()

                        }

                        R.id.level4 -> {

                            Bus.send(ChooseAddTruckEvent(findViewById<RadioButton>(R.id.level4).text.toString()))
                            finish()

                        }

                        else -> {

                        }

                    }

                }

    }
}
