/*
 * Keeps the signed-in user in memory, backed by a disk cache entry under KEY and by Prefrence, and
 * wipes all of it on sign-out. getUser loads lazily from those stores, setUser writes to all
 * three, and clear also zeroes message counts and company data.
 */
package com.eldabex.kachebaoboos.util

import com.lib.kong.eldabex_android_common.cache.DiskCache
import com.eldabex.kachebaoboos.bean.UserBean
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.util.message.MessageManager
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

object UserUtil {

    private var userBean: UserBean?=null
    private const val KEY = "user"

    fun clear(){
        userBean = null
        Prefrence.clearUtoken()
        Prefrence.clearUsrInfo()
        Prefrence.clearCheckedCompany()
        // Each total listener is told the count is now 0 before this object unregisters itself.
        MessageManager.total.forEach {
            it.value.callBack(0)
        }
        MessageManager.removeTotalListener(this)
        DiskCache.get(GlobalUtil.context).remove(KEY)
        CompanyUtil.clearCompanys()
    }

    fun getUser(): UserBean? {
        if (userBean == null) {
            val repository = DiskCache.get(GlobalUtil.context).getAsObject(KEY)
            // The disk cache is tried first. When it holds no UserBean and no user id is stored,
            // the preference copy is used, and a null return leaves userBean unset so the next
            // call looks again.
            userBean = if (repository is UserBean) {
                repository
            } else {
                if (Prefrence.getUsrId().isEmpty()) {
                    Prefrence.getUserInfo() ?: return null
                } else {
                    repository as UserBean?
                }
            }
        }
        return userBean
    }

    /** getUser() for the callers that use property syntax. */
    val user: UserBean?
        @JvmName("user") get() = getUser()

    fun setUser(userBean: UserBean) {
        // Memory is set first, so getUser returns the new user at once while the disk write runs
        // inside the Observable.
        UserUtil.userBean = userBean
        Observable.create(ObservableOnSubscribe<UserBean> {
            DiskCache.get(GlobalUtil.context).put(KEY, userBean)
        }).compose(RxSchedulers.ioMain()).subscribe()

        Prefrence.setUserInfo(userBean)
    }
}
