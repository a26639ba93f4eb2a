/*
 * A no-argument Unit callback whose invoke does no work.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

internal object ClearTextContentAction : Function0<Unit> {
    override fun invoke() {
    }
}
