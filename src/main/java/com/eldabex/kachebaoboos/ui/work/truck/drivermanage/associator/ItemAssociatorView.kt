/*
 * A list row view that inflates item_associator_view into itself. Assigning a bean fills the name,
 * ID card and phone text. Tapping the row opens DriveAssociatorDetailActivity for that row's id,
 * with clicks throttled by ClickUtil.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.associator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.DriveAssociatorBean
import com.eldabex.kachebaoboos.util.ClickUtil

class ItemAssociatorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Copied in the bean setter so that the click handler, registered once in init, reads the id
     * of the currently bound row. The default bean does not pass through the setter, so this stays
     * 0 until a bean is assigned.
     */
    var associatorId = 0

    var bean: DriveAssociatorBean.AssociatorBean = DriveAssociatorBean.AssociatorBean()
        set(value) {
            findViewById<TextView>(R.id.nameTv).text = value.driverName
            findViewById<TextView>(R.id.idCardTv).text = value.driverIdcred
            findViewById<TextView>(R.id.driverPhoneNumberTv).text = value.driverPhoneNumber
            associatorId = value.id
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_associator_view, this)
        val layout = findViewById<RelativeLayout>(R.id.clickView)
        ClickUtil.throttleClick(layout) {
            DriveAssociatorDetailActivity.start(context, associatorId)
        }
    }
}
