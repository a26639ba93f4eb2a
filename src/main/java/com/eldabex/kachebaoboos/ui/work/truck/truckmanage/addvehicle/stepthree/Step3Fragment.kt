/*
 * Third step of the vehicle-adding flow. It offers next and last buttons that pass control back to
 * the host activity. It also has a result hook for images picked through PictureSelector. The
 * fields index and main hold per-fragment state, and main starts as true.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.addvehicle.stepthree

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseFragment
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.addvehicle.AddVehicleActivity
import com.eldabex.kachebaoboos.util.ClickUtil.throttleClick
import kotlinx.android.synthetic.main.fragment_step_3.*
import com.luck.picture.lib.config.PictureConfig

class Step3Fragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_step_3
    }

    var index = 0

    /**
     * 主车
     */
    var main = true

    /**
     * Only a RESULT_OK result for PictureConfig.CHOOSE_REQUEST is handled. The selection list is
     * read from the returned intent, and the first entry's compressPath is checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                if (selectList[0].compressPath == null) {
                    selectList[0].path
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons act only when mContext is an AddVehicleActivity. nextTv calls next and
        // lastTv calls last, so moving between steps is left to the activity.
        nextTv.throttleClick {
            with(mContext) {
                when (this) {
                    is AddVehicleActivity -> {
                        this.next()
                    }
                }
            }
        }
        lastTv.throttleClick {
            with(mContext) {
                when (this) {
                    is AddVehicleActivity -> {
                        this.last()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
