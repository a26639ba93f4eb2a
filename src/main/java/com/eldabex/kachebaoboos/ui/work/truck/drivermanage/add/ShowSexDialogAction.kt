/*
 * Shows the supplied SexDialog when invoked.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import com.eldabex.kachebaoboos.view.SexDialog

internal class ShowSexDialogAction(private val sexDialog:SexDialog) : Function0<Unit> {
    override fun invoke() {
        sexDialog.show();
    }
}
