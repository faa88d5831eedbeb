/*
 * Wraps one shared OkHttpClient that sends form posts and multipart uploads and downloads files,
 * all enqueued asynchronously. Nothing is sent until init has built the client: before then
 * mOkHttpClient is null and every request call is skipped. Posts and uploads go through execute,
 * which reports onStart on the calling thread and then onComplete followed by onSuccess or onError
 * on the main thread. Downloads report straight from OkHttp's worker thread. Extra interceptors
 * are kept in a list, and the client is rebuilt each time one is added; request tags let cancel
 * pick out queued or running calls.
 */
package com.solsaza.baselib.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.readystatesoftware.chuck.ChuckInterceptor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Http 管理类
 * 提供 post postfile(上传文件) download(下载文件) 方法
 * 支持取消单个 或 取消所有请求
 * 支持增加拦截器
 */
object HttpManager {

    val FORM_CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8")

    /**
     * Read only in createHttpClient, so a change affects the client only when it is next rebuilt.
     */
    private var isOpenLog: Boolean =  true

    private var mOkHttpClient: OkHttpClient? = null
    /**
     * Interceptors are added in list order, ahead of the logging interceptor, so the logger sees
     * requests after all of these have run.
     */
    private val mInterceptors = ArrayList<Interceptor>()
    private var mCommonParams: Map<String, Any>? = null
    /**
     * Main-thread handler, created on first use, that execute posts its callbacks through.
     */
    val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Stays null until init, and while it is null no logging interceptor is added.
     */
    private var mContext: Context? = null


    private fun setLog(isOpen: Boolean) {
        isOpenLog = isOpen
    }

    /**
     * 初始化
     */
    fun init(context: Context) {
        // Must be set before the build because createHttpClient reads it when it decides whether
        // to log.
        mContext = context
        createHttpClient()
    }

    /**
     * 构建OkHttpClient，当增加拦截器时需要重新build。
     */
    private fun createHttpClient() {
        val builder = OkHttpClient().newBuilder()

        builder.connectTimeout(60, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(60, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(60, TimeUnit.SECONDS)//设置写入超时时间

        // add Interceptor
        for (interceptor in mInterceptors) {
            builder.addInterceptor(interceptor)
        }

        //Log拦截器
        val context = mContext
        if (context != null && isOpenLog) {
            builder.addInterceptor(ChuckInterceptor(context))
        }

        mOkHttpClient = builder.build()
    }

    /**
     * post 方法 String.
     *
     * @param url    链接
     * @param params body参数
     */
    fun post(url: String, params: Map<String, Any?>?, call: HttpCallBack) {
        // Every call through this overload uses the same empty-string tag, so one cancel with that
        // tag stops all of them.
        post(url, params, "", call)
    }

    /**
     * @param tag 用于对应request，response和callback， 用于取消请求使用。
     */
    fun post(url: String, params: Map<String, Any?>?, tag: Any, call: HttpCallBack) {
        // The old User-Agent is removed first so the header ends up with the single value Android;
        // the tag travels with the request so execute and cancel can read it back.
        val request = Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", "Android")
                .post(buildFormData(params))
                .tag(tag)
                .build()

        execute(request, call)
    }

    /**
     * 上传文件 ，表单格式
     */
    fun postFile(url: String, params: Map<String, Any?>?, tag: Any, call: HttpCallBack) {
        // The body comes from buildFileData, so an entry keyed file is read from disk and sent as
        // an upload part.
        val request = Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", "Android")
                .post(buildFileData(params))
                .tag(tag)
                .build()

        execute(request, call)
    }

    /**
     * 下载文件
     *
     * @param url      链接
     * @param listener 下载进度监听
     */
    fun download(url: String?, destFileDir: String?, destFileName: String?, listener: OnDownloadListener) {
        // Request.Builder.url throws if url is null, so nothing is enqueued in that case.
        val request = Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", "Android")
                .build()
        // These callbacks run on OkHttp's worker thread and are not posted to mHandler. The status
        // code is not checked, so the body of an error response is saved like any other.
        mOkHttpClient?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onDownloadFailed(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body()
                if (body == null) {
                    listener.onDownloadFailed(IOException("empty body"))
                    return
                }
                try {
                    // A null directory or file name becomes an empty path; if mkdirs fails,
                    // FileOutputStream throws and the catch below reports it.
                    val dir = File(destFileDir ?: "")
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    val file = File(dir, destFileName ?: "")
                    // contentLength is -1 when the length is unknown, and then the total > 0 check
                    // means no progress is reported.
                    val total = body.contentLength()
                    var sum = 0L
                    // use closes both streams, including the body stream, even when a read or
                    // write throws.
                    body.byteStream().use { input ->
                        FileOutputStream(file).use { output ->
                            val buf = ByteArray(2048)
                            var len = input.read(buf)
                            while (len != -1) {
                                output.write(buf, 0, len)
                                sum += len
                                // 下载进度 百分比
                                if (total > 0) {
                                    // Example: sum 3072 of total 10240 gives 307200 / 10240 = 30.
                                    // Multiplying first keeps integer division from rounding small
                                    // fractions down to 0.
                                    listener.onDownloading((sum * 100 / total).toInt())
                                }
                                len = input.read(buf)
                            }
                            output.flush()
                        }
                    }
                    // Called only after both streams are closed, so the file is complete when the
                    // listener sees it.
                    listener.onDownloadSuccess(file)
                } catch (e: Exception) {
                    // A partly written file stays on disk when this path runs.
                    listener.onDownloadFailed(e)
                }
            }
        })
    }

    private fun execute(request: Request, backCall: HttpCallBack?) {
        // Runs on the caller's thread before enqueueing, and it is called even when there is no
        // client, in which case no further callback follows.
        backCall?.onStart(request.tag())
        mOkHttpClient?.newCall(request)?.enqueue(object: Callback{
            override fun onFailure(call: Call, e: IOException) {
                // onComplete always comes before onError or onSuccess; network failures and
                // cancelled calls both report the fixed code -777.
                mHandler.post {
                    backCall?.onComplete(request.tag())
                    backCall?.onError(request.tag(), -777, "网络请求失败")
                }

            }

            override fun onResponse(call: Call, response: Response) {

                // transform runs for every response on the worker thread, but its result reaches
                // the callback only for 2xx statuses.
                val commonResponse = CommonResponse.transform(response)
                mHandler.post {
                    backCall?.onComplete(request.tag())
                    if (response.isSuccessful) {
                        backCall?.onSuccess(request.tag(), commonResponse)
                    } else {
                        // Error statuses pass the HTTP code and reason phrase, for example 404 and
                        // Not Found.
                        backCall?.onError(request.tag(), response.code(), response.message())
                    }

                }

            }

            })


    }



    /**
     * A null map gives an empty form body.
     */
    private fun buildFormData(params: Map<String, Any?>?): RequestBody {
        val builder = FormBody.Builder()
        if (params != null) {
            for (key in params.keys) {
                // Every non-null value is sent as its toString() form.
                val value = params[key] ?: continue //等效于params.get(key)
                builder.add(key, value.toString())
            }
        }
        return builder.build()
    }


    /**
     * Treats the file entry's value as a path and attaches that file's contents under its name
     * with no media type. Other non-null values become text parts and empty keys are skipped; an
     * exception on one entry is printed and drops only that entry.
     */
    private fun buildFileData(params: Map<String, Any?>?): RequestBody {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        if (params != null) {
            for (entry in params.entries) {
                try {
                    if (!TextUtils.isEmpty(entry.key)) {
                        if (entry.key == "file") {
                            val file = File(entry.value.toString())
                            builder.addFormDataPart(entry.key, file.name, RequestBody.create(null, file))
                        } else if (entry.value != null) {
                            builder.addFormDataPart(entry.key, "" + entry.value)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        return builder.build()
    }

    /**
     * 增加拦截器， 重新生成OkHttpClient
     */
    fun addInterceptor(interceptor: Interceptor) {
        // Rebuilds the client so the new interceptor applies to later requests.
        mInterceptors.add(interceptor)
        createHttpClient()
    }

    /**
     * 取消请求 传入之前请求的时候设置的tag
     */
    fun cancel(tag: Any) {

        try {

            // Queued and running calls sit in separate dispatcher lists, so both are scanned. Tags
            // are compared with equals, so an equal but distinct object also matches, and with no
            // client the empty list makes both loops do nothing.
            for (call in mOkHttpClient?.dispatcher()?.queuedCalls() ?: ArrayList<Call>()) {
                if (call.request().tag() == tag) {
                    call.cancel()
                }
            }

            for (call in mOkHttpClient?.dispatcher()?.runningCalls() ?: ArrayList<Call>()) {
                if (call.request().tag() == tag) {
                    call.cancel()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * 取消所有请求
     */
    fun cancelAll() {
        // This also stops downloads, since they share the client; cancelled posts still get
        // onComplete and onError through execute.
        mOkHttpClient?.dispatcher()?.cancelAll()
    }

}
