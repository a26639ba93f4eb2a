/*
 * A no-argument lambda that shows one fixed toast saying the ID card number cannot be edited.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import com.eldabex.kachebaoboos.util.ToastUtil

val AddDriverIdCardLockedToast: () -> Unit = {
    ToastUtil.show("该车主已绑定C端，身份证号暂时不能进行编辑")
}
