/*
 * Receives callbacks from the JPush SDK and writes each one to the error log with a Chinese label:
 * alias operation results, command results, connection state and the registration id. When the
 * connection comes up it asks JPush for the current alias, and the answer comes back through
 * onAliasOperatorResult. Every override calls the superclass version first, so the base receiver's
 * handling runs before the logging.
 */
package com.eldabex.kachebaoboos.receiver

import android.content.Context
import android.util.Log

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.UserUtil

class PushMessageReceiver : JPushMessageReceiver() {
    //别名操作结果
    override fun onAliasOperatorResult(context: Context?, message: JPushMessage?) {
        super.onAliasOperatorResult(context, message)
        Log.e("PushMessageReceiver", "别名设置=" + message)
        Prefrence.phone.equals(message?.alias)
        val set = HashSet<Int>()
        set.add(0)
        set.add(1)
        set.add(2)
        set.add(3)
        set.add(4)
        set.add(5)
        set.add(6)
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        super.onCommandResult(context, cmdMessage)
        Log.e("PushMessageReceiver", "连接返回=" + cmdMessage)
    }

    //连接状态
    override fun onConnected(context: Context?, isConnected: Boolean) {
        super.onConnected(context, isConnected)
        Log.e("PushMessageReceiver", "连接状态=" + isConnected)
        // Nothing is requested on disconnect. The 0 passed to getAlias is the sequence number that
        // JPush carries back in the alias result message.
        if (isConnected) {
            // 连接成功后获取一次别名
            JPushInterface.getAlias(context, 0)
        }
    }

    //注册
    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
        Log.e("PushMessageReceiver", "PUSHID=" + registrationId)
        if (UserUtil.user !=null){
            if (!(Prefrence.usrId.isNullOrBlank())){
                if (!(Prefrence.utoken.isNullOrBlank())){
                    if (!(Prefrence.usrState.isNullOrBlank())) {
                        if (Prefrence.usrState == 0.toString()) {

                        }
                    }
                }
            }
        }
    }

}
