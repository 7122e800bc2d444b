/*
 * Retrofit callback for a raw response body. A failure only prints its stack trace, and a null
 * body is dropped. A response with a non-null body is passed with 16 to f, and the resulting task
 * runs on the shared thread pool.
 */
package com.lib.request

import androidx.activity.f

import com.lib.request.util.ThreadPoolUtils

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DownloadResourceCallback public constructor() : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        t.printStackTrace()
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.body() != null) {
            val requestTask = f(response, 16)
            ThreadPoolUtils.threadPool.execute(requestTask)
        }
    }
}
