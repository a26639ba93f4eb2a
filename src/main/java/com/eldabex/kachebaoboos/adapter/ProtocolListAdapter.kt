/*
 * Binds protocol entries that are either files (type "1") or folders, each with a name, a time, a
 * visibility label and a more-actions popup. A file row opens its detail page, and a folder row
 * shows its file count and opens a nested list scoped by businessId. Rows whose add flag is false
 * get an upload button. postFile uploads the local file, posts its metadata, and on success
 * notifies itemChangeListener and marks the local record as read. Changes made from the popup go
 * to the same listener, so the owner can reload the list.
 */
package com.eldabex.kachebaoboos.adapter

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.sdk.android.oss.common.utils.BinaryUtil
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.ProtocolListBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.db.operate.DaoProtocol
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.ProtocolListActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.ProtocolListPop
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.detail.ProtocolDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.HorizontalProgress
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.UpLoadPdfUtil

class ProtocolListAdapter(val businessId: String) :
    RecyclerAdapter<ProtocolListBean.DetailBean>(R.layout.item_truck_protocol) {

    private var itemChangeListener: (() -> Unit)? = null

    /**
     * Holds a single listener, so a later call replaces the earlier one; it fires after a
     * successful upload or a change made in the popup.
     */
    fun handleItemChangeListener(listener: () -> Unit) {
        itemChangeListener = listener
    }

    override fun convert(holder: BaseViewHolder?, item: ProtocolListBean.DetailBean?) {
        // 未设置可见类型时默认为跟随目录可见
        if ((item?.showType == null || item.showType == "") && item != null) {
            item.showType = "0"
        }
        // Asserting both values once lets the rest of the method use them as non-null.
        holder!!
        item!!
        holder.setText(R.id.fileNameTv, item.name)
            .setText(com.xiaoka.app.R.id.timeTv, item.createTime)
        Log.e("文件名", item.url);
        // An add flag of false marks an item that has not been uploaded yet, so its upload button
        // is shown and wired to postFile.
        if (!item.add) {
            holder.setVisible(R.id.postFileTv, true)
            val postFileTv = holder.getView<TextView>(R.id.postFileTv)
            ClickUtil.setOnClick(postFileTv) {
                postFile(item, postFileTv)
            }
        }
        val imageView = holder.getView<ImageView>(com.xiaoka.app.R.id.image)
        // Ties the visibility of moreTv to whether the item is a file (type "1").
        holder.setGone(com.xiaoka.app.R.id.moreTv, item.type == "1")
        if (item.type == "1") {
            imageView.setImageDrawable(GlobalUtil.getDrawable(R.drawable.ic_icon_xy_wj))
            ClickUtil.setOnClick(holder.itemView) {
                ProtocolDetailActivity.start(
                    mContext,
                    item.url,
                    item.parentId,
                    item.name,
                    item.fileHash
                )
            }
            holder.setVisible(R.id.countFileNumberTv, false)
        } else {
            imageView.setImageDrawable(GlobalUtil.getDrawable(R.drawable.ic_icon_xy_wjj))
            // A count of 3, for example, shows as "(3份)".
            holder.setText(R.id.countFileNumberTv, "(" + item.count + "份)")
            ClickUtil.setOnClick(holder.itemView) {
                // The truck, trailer and driver ids come from StaticUtil, not from the item;
                // item.id becomes the folder to list.
                ProtocolListActivity.start(
                    mContext,
                    StaticUtil.TRUCK_ID,
                    StaticUtil.TRAILER_ID,
                    StaticUtil.DRIVER_ID,
                    item.id,
                    item.name,
                    businessId
                )
            }
        }
        // Maps showType "0" to "3" to its label: follow the directory, visible to the owner,
        // hidden from the owner, or visible for fully paid trucks. Any other value hides the
        // label.
        if (item.showType == "0") {
            holder.setText(R.id.showTypeTv, "跟随目录可见")
        } else if (item.showType == "1") {
            holder.setText(R.id.showTypeTv, "车主可见")
        } else if (item.showType == "2") {
            holder.setText(R.id.showTypeTv, "车主不可见")
        } else if (item.showType == "3") {
            holder.setText(R.id.showTypeTv, "全款车可见")
        } else {
            holder.setVisible(R.id.showTypeTv, false)
        }
        // A new popup is built on every bind with this item's ids, add flag, url and showType, and
        // mContext must be an Activity for the cast to succeed.
        val listPop = ProtocolListPop(
            mContext as Activity,
            item.id,
            item.addId,
            item.add,
            item.url,
            item.showType
        )
        val moreTv = holder.getView<View>(com.xiaoka.app.R.id.moreTv)
        ClickUtil.setOnClick(moreTv) {
            listPop.showPopupWindow()
        }
        listPop.handleChangeListener {
            itemChangeListener?.invoke()
        }
        // Stops this holder from being reused for another position, so the listeners and the popup
        // bound above stay with this item.
        holder.setIsRecyclable(false);
    }


    private fun postFile(item: ProtocolListBean.DetailBean, postTv: TextView) {
        val map: HashMap<String, Any> = HashMap()
        map["parentId"] = item.parentId
        map["businessId"] = businessId
        map["name"] = item.name
        map["type"] = 1
        // fileHash is the Base64 form of the MD5 that BinaryUtil computes from item.url.
        map["fileHash"] = BinaryUtil.toBase64String(BinaryUtil.calculateMd5(item.url))
        val progress = HorizontalProgress(mContext)
        progress.showDialog()
        // The metadata post runs only inside the upload callback, once the uploaded url is known.
        // The progress dialog shown above is hidden in onErr and in both branches of onNext.
        UpLoadPdfUtil.upLoadSingle(item.url, progress) {
            map["url"] = it
            Log.e("TAG", "pdfUrl" + it)
            HttpManager.getInstance().post(
                "https://app.truckfleet.example/api/file/add",
                map,
                object : HttpCallBack() {
                    override fun onErr() {
                        progress.hideDialog()
                    }

                    // The read flag is set only on success; a body with isSuccess false hides
                    // the dialog and shows a failure message.
                    override fun onNext(result: String?) {
                        val baseBean =
                            Gson().fromJson(result, BaseBean::class.java)
                        if (baseBean.isSuccess) {
                            ToastUtil.show("上传成功")
                            itemChangeListener?.invoke()
                            progress.hideDialog()
                            // Marks the local record keyed by addId as read, after the list change
                            // has been signalled.
                            DaoProtocol.getInstance()
                                .updateMessageIsRead(item.addId, true)
                        } else {
                            progress.hideDialog()
                            ToastUtil.show("上传失败")
                        }
                    }
                })


        }
    }
}
