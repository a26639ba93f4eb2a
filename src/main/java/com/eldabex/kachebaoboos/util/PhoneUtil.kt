/*
 * Hands a phone number to the system dialer, or copies a string to the clipboard.
 */
package com.eldabex.kachebaoboos.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

object PhoneUtil {

    fun dial(context: Context, phone:String?){
        val intent = Intent()
        // ACTION_DIAL only opens the dialer with the number filled in, so placing the call is left
        // to the user and no call permission is needed.
        intent.action = Intent.ACTION_DIAL
        intent.data = Uri.parse("tel:$phone")
        context.startActivity(intent)
    }

    fun copy(context: Context, target:String?){

        // If the service is not a ClipboardManager, the as? cast yields null and nothing is
        // copied.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        // The copied text doubles as the clip's label.
        val clip = ClipData.newPlainText(target,target)

        clipboard?.setPrimaryClip(clip)
    }
}
