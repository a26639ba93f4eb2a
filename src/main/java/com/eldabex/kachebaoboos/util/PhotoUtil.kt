/*
 * Opens the PictureSelector image gallery, returning the picks to the activity's onActivityResult.
 * The gallery uses a WeChat-style theme and offers a camera entry, preview, compression and
 * optional cropping. Both overloads build the identical chain and differ only in the request code
 * passed to forResult. The crop flag drives every crop-related switch together, so cropping,
 * free-style crop, crop frame, crop grid and frame dragging are all on or all off.
 */
package com.eldabex.kachebaoboos.util

import android.app.Activity

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.eldabex.kachebaoboos.R
import com.luck.picture.lib.config.PictureConfig

object PhotoUtil {

    /**
     * The selection is returned with request code 188. The value passed to selectionMode is 2 when more than
     * one image is allowed, otherwise 1.
     */
    fun openPhoto(activity: Activity, maxSize: Int,crop: Boolean = false) {
        // Example: maxSize 9 allows one to nine images in selection mode 2, while maxSize 1 or
        // less switches to mode 1.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_default_style)
            .isWeChatStyle(true)
            .maxSelectNum(maxSize)
            .minSelectNum(1)
            .imageSpanCount(4)
            .isReturnEmpty(false)
            .isAutoRotating(true)
            .setRequestedOrientation(1)
            .selectionMode(if (maxSize > 1) 2 else 1)
            .isSingleDirectReturn(true)
            .isPreviewImage(true)
            .isCamera(true)
            .isZoomAnim(true)
            .isEnableCrop(crop)
            .isCompress(true)
            .compressQuality(100)
            .synOrAsy(true)
            .freeStyleCropEnabled(crop)
            .showCropFrame(crop)
            .showCropGrid(crop)
            .isDragFrame(crop)
            .cutOutQuality(100)
            .minimumCompressSize(500)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * crop has a default but comes before requestCode, so skipping crop means naming requestCode,
     * as in openPhoto(activity, 3, requestCode = 5). The result then arrives with that code
     * instead of CHOOSE_REQUEST.
     */
    fun openPhoto(activity: Activity, maxSize: Int,crop: Boolean = false,requestCode:Int) {
        // A change to this chain must be repeated in the other overload, since the two are kept
        // identical apart from forResult.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_default_style)
            .isWeChatStyle(true)
            .maxSelectNum(maxSize)
            .minSelectNum(1)
            .imageSpanCount(4)
            .isReturnEmpty(false)
            .isAutoRotating(true)
            .setRequestedOrientation(1)
            .selectionMode(if (maxSize > 1) 2 else 1)
            .isSingleDirectReturn(true)
            .isPreviewImage(true)
            .isCamera(true)
            .isZoomAnim(true)
            .isEnableCrop(crop)
            .isCompress(true)
            .compressQuality(100)
            .synOrAsy(true)
            .freeStyleCropEnabled(crop)
            .showCropFrame(crop)
            .showCropGrid(crop)
            .isDragFrame(crop)
            .cutOutQuality(100)
            .minimumCompressSize(500)
            .forResult(requestCode)
    }
}
