/*
 * Binds each AddressBookBean to an item_contact row. GlideHelper loads the portrait into the image
 * view, and the name and role name are set as text.
 */
package com.eldabex.kachebaoboos.ui.contact

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddressBookBean
import com.eldabex.kachebaoboos.util.GlideHelper

class AddressBookAdapter : BaseQuickAdapter<AddressBookBean,BaseViewHolder>(R.layout.item_contact)
{

    override fun convert(helper: BaseViewHolder?, item: AddressBookBean?) {
        // A null holder or item leaves the row unbound.
        if(helper==null || item==null)return
        var portrait = item.portrait
        GlideHelper.loadPhoto(mContext,portrait,helper.getView<ImageView>(com.xiaoka.app.R.id.image))
        helper.setText(R.id.contact_name,item.userName)
            .setText(com.xiaoka.app.R.id.roleNameTv,item.roleName)
    }

}
