/*
 * Opens an attachment either as an image through the /App/BigPicture route or, for other
 * extensions, in a download dialog over the top activity; the postfix alone decides which.
 */
package com.bravedex.management.shop.utils

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.shop.entity.FileEntity
import com.bravedex.management.shop.view.dialog.DialogDownloadMessage

object ViewFileHelper {

    fun openFile(file: FileEntity) {
        // A null postfix, or one not listed in isImage, falls through to the download dialog.
        if (file.postfix != null && isImage(file.postfix!!)) {
            openImage(file)
        } else {
            downloadViewFile(file)
        }
    }

    private fun openImage(file: FileEntity) {
        try {
            val postcard = ARouter.getInstance().build("/App/BigPicture").withString("name", "查看文件")
            postcard.withString("imgurl", file.fileUrl as String).navigation()
        } catch (e: Exception) {
            // Any routing failure, including a fileUrl that is not a String, ends in this toast
            // instead of a crash.
            ToastUtils.showShort("未知错误，无法查看")
            e.printStackTrace()
        }
    }

    private fun downloadViewFile(file: FileEntity) {
        val topActivity = ActivityUtils.getTopActivity()
        // Without a String URL and a FragmentActivity on top, nothing is shown.
        if (file.fileUrl is String && topActivity != null && topActivity is FragmentActivity) {
            DialogDownloadMessage
                    .newInstance(file.fileUrl as String, file.name)
                    .show(topActivity.supportFragmentManager, "DialogDownloadMessage")
        }
    }

    /**
     * The match is exact and case-sensitive, so "JPG" counts as a non-image.
     */
    private fun isImage(postfix: String) =
            postfix == "jpg" ||
                    postfix == "png" ||
                    postfix == "jpeg" ||
                    postfix == "gif"

}
