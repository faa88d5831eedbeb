/*
 * Rebuilds each form-encoded request body and re-sends it with the same method; other requests
 * pass through untouched. When a local user is stored, its id, session and owner go first,
 * followed by the original form fields. getServerUrl resolves a server base for an API name from
 * the stored user and a cached list of names. createRequestBody joins the collected map back into
 * a form body.
 */
package com.bravedex.management.common.http

import com.blankj.utilcode.util.SPUtils
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.utils.isEmpty
import com.solsaza.baselib.gson.GsonUtils

import java.io.IOException
import java.net.URLEncoder

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

class CommonParamsIntercepter : Interceptor {

    private val CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8")


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Insertion order decides the field order of the new body; a form field with the same name
        // as a user field overwrites its value but keeps the earlier position.
        val paramsMapCopy = LinkedHashMap<String,String>()
        if (request.body() is FormBody){
            val body = request.body() as FormBody?
            val urlStr = request.url().toString()
            val userInfo = UserUtils.getInstance().userInfoFromLocal
            userInfo?.let {
                paramsMapCopy["userId"] = it.id.toString()
                // Only the session is URL-encoded here; body values below are copied in their
                // already-encoded form, so they are not encoded twice.
                paramsMapCopy["session"] = URLEncoder.encode(it.session, "UTF-8")
                paramsMapCopy["owner"] = it.owner.toString()
                val apiName = urlStr.split("/")
                if (apiName.isNotEmpty()) {
                    getServerUrl(apiName[apiName.size - 1])
                }
            }
            body?.let {

                for (i in 0 until it.size()) {
                    paramsMapCopy[it.encodedName(i)] = it.encodedValue(i)
                }
            }?: throw  NullPointerException()
            val newRequest = request.newBuilder().method(request.method(), createRequestBody(paramsMapCopy)).build()
            request = newRequest
        }

        return chain.proceed(request)
    }

    /**
     * Names equal to XAPIs or listed in the cached XApis preference use the user's xserver, and
     * other names use server. An empty choice, or no stored user, falls back to the default base.
     * For example, api Cameras with server S gives S/Cameras.
     */
    private fun getServerUrl(api: String): String
    {
        var server = ""
        val uInfo = UserUtils.getInstance().userInfoFromLocal
        if (uInfo == null)
            server = "http://api.example/services"
        else
        {
            if (api == "XAPIs")
            {
                if (isEmpty(uInfo.xserver))
                    server = "http://api.example/services"
                else
                    server = uInfo.xserver
            }
            else
            {
                if (loadXApis().contains(api))
                {
                    if (isEmpty(uInfo.xserver))
                        server = "http://api.example/services"
                    else
                        server = uInfo.xserver
                }
                else
                {
                    if (isEmpty(uInfo.server))
                        server = "http://api.example/services"
                    else
                        server = uInfo.server
                }
            }
        }
        return "$server/$api"
    }

    private fun loadXApis(): List<String> {

        val apis = SPUtils.getInstance().getString("XApis")
        if (isEmpty(apis)) return emptyList()
        return GsonUtils.GsonToList(apis, String::class.java)
    }
    /**
     * 创建请求体
     *
     * @param paramsMap 需要传的参数
     * @return 请求体
     */
    private fun createRequestBody(paramsMap: Map<String, String>?): RequestBody {
        return RequestBody.create(
            CONTENT_TYPE,
            getRequestData(paramsMap).toString()
        )
    }

    /**
     * 获得请求参数
     *
     * @param params 初始参数
     * @return StringBuffer
     */
    private fun getRequestData(params: Map<String, String>?): StringBuffer {
        val stringBuffer = StringBuffer()
        try {
            if (null != params) {
                for ((key, value) in params) {
                    stringBuffer.append(key)
                            .append("=")
                            .append(value)
                            .append("&")
                }
            }
            // Drops the trailing ampersand, so {a=1, b=2} gives a=1&b=2. With an empty map the
            // index is -1: the resulting exception is caught and an empty body is sent.
            stringBuffer.deleteCharAt(stringBuffer.length - 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return stringBuffer
    }
}
