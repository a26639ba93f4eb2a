/*
 * Shows one contact's details and offers buttons to dial the contact's phone and to open another
 * app. The contact arrives through the static workbenchBean field set by start(), not through the
 * intent. onSaveInstanceState stores it in the bundle so onCreate can restore it, and onDestroy
 * clears the static field.
 */
package com.eldabex.kachebaoboos.ui.contact

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddressBookBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.NoPaddingTextView

class UserDetailActivity : BaseActivity()  {
    companion object{
        private const val WORKBENCHBEAN = "workbenchBean"
        /**
         * Shared by every instance. start() overwrites it, so the screen shows whichever contact
         * was passed in last.
         */
        var workbenchBean: AddressBookBean?  = null
        /**
         * Use this instead of a plain startActivity, because onCreate reads the contact only from
         * this field or from saved state.
         */
        fun start(context: Context, workbenchBean:AddressBookBean){
            UserDetailActivity.workbenchBean = workbenchBean
            context.startActivity(Intent(context,UserDetailActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_detail)
        Log.e("UserDetail","onCreate")
        // A saved bundle takes precedence over the static field, which may have been cleared or
        // lost when the activity was recreated.
        if (savedInstanceState != null){
            if (savedInstanceState.get(WORKBENCHBEAN) != null){
                workbenchBean = savedInstanceState.get(WORKBENCHBEAN) as AddressBookBean
            }
        }
        // Does nothing when no contact is available, leaving the layout's default contents.
        workbenchBean?.apply {
            GlideHelper.loadPhoto(this@UserDetailActivity,portrait,findViewById<ImageView>(R.id.image))
            findViewById<CheckedTextView>(R.id.nameTv).text = userName
            findViewById<NoPaddingTextView>(R.id.companyNameTv).text = departmentName
            findViewById<TextView>(R.id.officeTv).text = roleName
            findViewById<TextView>(R.id.phoneTv).text = phone
            findViewById<TextView>(R.id.mergeContactManTv).text = emergencyContact
            findViewById<TextView>(R.id.mergeContactPhoneTv).text = emergencyContactPhone
            // The checked state of the name view marks sex == 1. Any other value leaves it
            // unchecked.
            findViewById<CheckedTextView>(R.id.nameTv).isChecked = sex==1
        }
        ClickUtil.throttleClick(findViewById<TextView>(R.id.dialPhoneTv)){
            // A null or blank phone shows a toast instead of dialing.
            if (workbenchBean!!.phone.isNullOrBlank()){
                ToastUtil.show("\u5f53\u524d\u8054\u7cfb\u4eba\u672a\u5f55\u5165\u624b\u673a\u53f7\u7801")
                return@throttleClick
            }
            PhoneUtil.dial(this,workbenchBean!!.phone)
        }
        ClickUtil.throttleClick(findViewById<TextView>(R.id.weiChatTv)){
            // Launches a fixed component of another app by explicit name. If that app is not
            // installed, startActivity throws ActivityNotFoundException, which is caught below to
            // show a toast.
            try {
                val intent = Intent(Intent.ACTION_MAIN)
                val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.component = cmp
                startActivity(intent)
            }catch (e :ActivityNotFoundException){
                e.printStackTrace()
                ToastUtil.show("\u68c0\u67e5\u5230\u60a8\u624b\u673a\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5b89\u88c5\u540e\u4f7f\u7528\u8be5\u529f\u80fd")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared contact so it is not kept after the screen is gone. A later start()
        // sets it again.
        workbenchBean=null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key matches the one read back in onCreate, where the value is cast back to
        // AddressBookBean.
        outState.putSerializable(WORKBENCHBEAN, workbenchBean)
        Log.e("UserDetail","onSaveInstanceState")
    }
}
