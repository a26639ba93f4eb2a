package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

internal class CancelAction(
    private val owner: PostDriverInfoCallback
) : (Boolean) -> Unit {

    /**
     * isConfirm is ignored; the upload flag is cleared before the form text is wiped.
     */
    override fun invoke(isConfirm: Boolean) {
        owner.activity.isUploadWriteContent = false
        owner.activity.clearTextContent()
    }
}
