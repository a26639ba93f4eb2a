/*
 * A shared click listener whose onClick ignores every click, including a null view.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) { /* no-op */
    }
}
