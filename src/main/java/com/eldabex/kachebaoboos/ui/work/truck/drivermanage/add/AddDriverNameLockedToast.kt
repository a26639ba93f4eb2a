/*
 * A lambda shaped like a click listener that ignores its View and shows one fixed toast saying the
 * name cannot be edited.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.view.View

import com.eldabex.kachebaoboos.util.ToastUtil

val AddDriverNameLockedToast: (View) -> Unit = {
    ToastUtil.show("该车主已绑定C端，姓名暂时不能进行编辑")
}
