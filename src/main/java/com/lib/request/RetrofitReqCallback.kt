/*
 * Retrofit callback that parses a response body into JsonResult of the given type, hands its nodes
 * to onUpgrade, and stores the raw JSON and its version through PrefUtils under cacheKey.
 * Failures, null bodies, empty bodies and "[]" produce no callback and no save.
 */
package com.lib.request

import android.content.Context
import android.text.TextUtils

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.google.gson.Gson

import java.lang.reflect.Type

class RetrofitReqCallback<T>(type: Type, context: Context, cacheKey: String, callback: Request.Callback<T>) : Callback<ResponseBody> {
    private val beanType: Type = type
    private val context: Context = context
    private val cacheKey: String = cacheKey
    private val callback: Request.Callback<T> = callback

    /**
     * Network failures are dropped, so the caller keeps only the cached nodes from fetchNodes.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val body = response.body()
        if (body != null) {
            val gson = Gson()
            // string() reads the whole body once; it cannot be read again.
            val jsonStr = body.string()
            if (jsonStr.length == 0 || TextUtils.equals("[]", jsonStr)) {
                return
            }
            try {
                JSONObject(jsonStr).toString(2)
            } catch (e: Throwable) {}

            // Any exception, including one thrown by onUpgrade, is swallowed and skips the saves
            // that follow. The JSON is saved before the version, so if version!!.toInt() throws,
            // the new JSON stays with the old stored version.
            try {
                val bean: JsonResult<T>? = gson.fromJson<JsonResult<T>?>(jsonStr, beanType)
                bean?.let {
                    bean.nodes?.also { list -> callback.onUpgrade(list) }
                    PrefUtils.saveJson(this.context, cacheKey, jsonStr)
                    PrefUtils.saveVersion(this.context, bean.version!!.toInt(), this.cacheKey)
                }
            } catch (e: Throwable) {
            }

        } else {
            Throwable("response is null")
        }
    }
}
