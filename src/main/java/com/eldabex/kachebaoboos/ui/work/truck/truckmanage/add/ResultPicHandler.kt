/*
 * Upload callback that builds a PicBean from the returned path and the source file's name, posts
 * it on the bus under the event name subscribers match, then hides the progress bar.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

import com.eightbitlab.rxbus.Bus
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.util.FileUtilUtil
import com.eldabex.kachebaoboos.util.HorizontalProgress

class ResultPicHandler(private val filePathByUri: Any?, private val progress: HorizontalProgress) : (String) -> Unit { override fun invoke(path: String) {
                    //上传成功后通知保险文件更新
                    val picBean = PicBean()
                    picBean.pic = path
                    // filePathByUri must be a String or null; any other type fails the cast.
                    picBean.desc = FileUtilUtil.getFileName(filePathByUri as String?)
                    Bus.send(BusEvent("保险文件更新",picBean))
                    progress.hideDialog()
                } }
