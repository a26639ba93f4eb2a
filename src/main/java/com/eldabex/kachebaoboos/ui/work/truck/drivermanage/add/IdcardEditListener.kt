package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import com.linsh.utilseverywhere.HandlerUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.FormView

/**
 * Runs on each ID number edit and defers the check until typing pauses.
 */
internal class IdcardEditListener(private val activity: AddDriverBaseInfoActivity) : Function1<String?, Unit> {
    override fun invoke(content: String?) {
        // Cancel any pending check and validate the ID number again after a pause in typing
        HandlerUtils.removeMessages(10111)
        // After two seconds, check the field length: lengths 1 to 14 and 16 to 17 show an error
        // toast.
        HandlerUtils.sendMessage(10111, Runnable {
            if (activity.findViewById<FormView>(R.id.identityNumberView).getRightText().length <= 0 || activity.findViewById<FormView>(R.id.identityNumberView).getRightText().length >= 15) {
                val length: Int = activity.findViewById<FormView>(R.id.identityNumberView).getRightText().length
                if (length in 16..17) {
                    ToastUtil.show("请输入正确的身份证号")
                    return@Runnable
                }
                // Only 15- or 18-character numbers go on to lookup; other lengths stop here
                // silently.
                if (content == null || (content.length != 18 && content!!.length != 15)) {
                    return@Runnable
                }
                // A number not among the known driver ID numbers is looked up and parsed for sex
                // and birth date.
                if (activity.driverIdcreds == null || activity.driverIdcreds!!.length == 0 || !activity.driverIdcreds!!.contains(
                        content
                    )
                ) {
                    activity.searchIDCard(content)
                    activity.parseDataGetSexBirthDate(content)
                } else if (!activity.findViewById<FormView>(R.id.identityNumberView).isTip()) {
                    ToastUtil.show("身份证重复")
                    activity.findViewById<FormView>(R.id.identityNumberView).setTip(true)
                }
            } else {
                ToastUtil.show("请输入正确的身份证号")
            }
        }, 2000)
        // The confirm button state is refreshed right away, before the deferred check runs.
        activity.setConfirmStatus()
    }
}
