/*
 * Requests an upload token, using request code 1000, and sends image or document files, optionally
 * compressing them first through LubanHelper. If compression fails, the original path is uploaded
 * instead. uploadFiles goes through postFile. uploadDocFiles adds owner, creator, ownership and
 * folder fields from the locally stored user, then posts directly with HttpManager in xPostFile.
 * Posting errors reach the same listener with the caller's what.
 */
package com.bravedex.management.shop.mvp.model

import android.os.Environment
import android.util.Base64

import com.bravedex.management.common.http.HttpError
import com.bravedex.management.common.mvp.BaseModel
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.app.App
import com.bravedex.management.shop.helper.luban.LubanHelper
import com.solsaza.baselib.network.HttpCallBack
import com.solsaza.baselib.network.HttpManager
import com.norbemex.baselibrary.constants.Constants
import com.norbemex.baselibrary.utils.Preferences

import java.io.File

class FileUploadModel : BaseModel() {
    /**
     * 资源上传密钥
     */
    fun getToken(listener: HttpCallBack) {
        postBaseParameter("UploadToken", 1000, listener)
    }

    /**
     * 图片文件上传
     * @param    isCompress 是否压缩
     */
    fun uploadFiles(token: String, filePath: String, type: Int, target: String?, isCompress: Boolean,what:Int, listener: HttpCallBack) {
        if (isCompress) {
            println("压缩前：文件${File(filePath).length()}路径：${File(filePath).path}")
            println("${App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.absolutePath}")

            LubanHelper.getInstance().compressImage(filePath, object : LubanHelper.CompressCall {
                override fun onSuccess(file: File) {
                    postFile(token, file.path, type, target,what, listener)
                    println("压缩后：文件${file.length()}路径：${file.path}")
                }

                override fun onError(e: Throwable) {
                    // On compression failure the original, uncompressed filePath is uploaded, so
                    // the upload still goes ahead.
                    postFile(token, filePath, type, target,what, listener)
                }

            })
        } else {
            postFile(token, filePath, type, target,what, listener)
        }
    }

    /**
     * 文档文件上传
     */
    fun uploadDocFiles(token: String, filePath: String, ownership: Int, folder: Int, isCompress: Boolean, what: Int, listener: HttpCallBack) {
        val params = HashMap<String, Any>()
        val userInfo = UserUtils.getInstance().userInfoFromLocal
        // With no locally stored user, nothing is compressed or posted and the listener is never
        // called.
        if (userInfo != null) {
            params["token"] = token
            params["x:owner"] = userInfo.owner
            params["x:creator"] = userInfo.id
            params["x:ownership"] = ownership
            params["x:folder"] = folder

            if (isCompress) {
                LubanHelper.getInstance().compressImage(filePath, object : LubanHelper.CompressCall {
                    override fun onSuccess(file: File) {
                        xPostFile(file.path, what, listener, params)
                        println("压缩后：文件${file.length()}路径：${file.path}")
                    }

                    override fun onError(e: Throwable?) {
                        xPostFile(filePath, what, listener, params)
                    }

                })
            } else {
                xPostFile(filePath, what, listener, params)
            }
        }
    }

    private fun xPostFile(filePath: String, what: Int, listener: HttpCallBack, params: HashMap<String, Any>) {
        val file = File(filePath)
        try {
            // The encoded file name becomes resource_key; params is the same map built in
            // uploadDocFiles, so resource_key and file are added to it here.
            params["resource_key"] = encodeBase64(file.name) ?: ""
            params["file"] = File(filePath)
            // The upload address is read from Preferences under UPLOAD_SERVER, with a fixed
            // default when none is stored.
            HttpManager.postFile(Preferences.getInstance().getString(Constants.UPLOAD_SERVER, "https://up.QINIUP.com"), params, what, listener)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while preparing or posting is reported through onError with the
            // caller's what, so the exception does not propagate to the caller.
            listener.onError(what, -1199913, HttpError.getErrorMsg(-1199913))
        }
    }

    /**
     * 文件名base64编码
     */
    private fun encodeBase64(str: String): String? {
        // Kotlin's toByteArray uses UTF-8, and Base64.DEFAULT wraps long output and ends it with a
        // newline, which stays in the returned text.
        return Base64.encodeToString(str.toByteArray(), Base64.DEFAULT)
    }
}
