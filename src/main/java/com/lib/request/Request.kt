/*
 * Loads node data and preview images from the resource server. fetchNodes first hands nodes from a
 * local JSON file to the callback, then asks the server with the stored version and lets
 * RetrofitReqCallback report and store the newer result. loadLocalBitmap and setPreview map a zip
 * URL to a preview folder and look there for an image named after the given name. setPreview loads
 * a found file through Glide; otherwise it deletes older folders of that zip and starts one
 * HighlightRunnable per URL, while waiting views sit in the shared pendingViews map.
 */
package com.lib.request

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.request.interceptor.DecryptInterceptor
import com.lib.request.interceptor.NetInterceptor
import com.lib.request.interceptor.NoNetInterceptor
import com.lib.request.interceptor.UnzipInterceptor
import com.lib.request.services.NodeService
import com.lib.request.util.ThreadPoolUtils

import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG

import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlin.math.min

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import task.HighlightRunnable

class Request {

    /**
     * Receives parsed node lists: onResult gets nodes read from the local cache file in
     * fetchNodes, and onUpgrade gets nodes from a server response in RetrofitReqCallback.
     */
    interface Callback<T> {
        fun onResult(t: java.util.ArrayList<NodeBean<T>>)
        fun onUpgrade(t: java.util.ArrayList<NodeBean<T>>)
    }

    interface DownloadCallback

    companion object {

        init {
            HashMap<Any, Any>()
        }

        /**
         * Builds a new OkHttp client and Retrofit instance on every call, reports cached nodes
         * synchronously, then sends an asynchronous request whose result arrives through
         * RetrofitReqCallback.
         */
        fun <T> fetchNodes(context: Context, callback: Callback<T>, beanType: Type) {
            // HTTP cache of 1024 * 1024 * 10 = 10,485,760 bytes in the app cache directory.
            val cache = Cache(File(context.cacheDir, "request_cache"), 1024 * 1024 * 10L)

            val builder: OkHttpClient.Builder = OkHttpClient().newBuilder()
            builder.cache(cache)
            // Connect and read timeouts are 30,000 ms; the write timeout is ten times that,
            // 300,000 ms or five minutes.
            val timeout: Long = (1000 * 30).toLong()
            builder.connectTimeout(timeout, TimeUnit.MILLISECONDS)
            builder.writeTimeout((1000 * 30 * 10).toLong(), TimeUnit.MILLISECONDS)
            builder.readTimeout(timeout, TimeUnit.MILLISECONDS)


            val netInterceptor = NetInterceptor()
            netInterceptor.context = context
            // A network interceptor sees only requests that really go to the network after the
            // cache, unlike the application interceptors below.
            builder.addNetworkInterceptor(netInterceptor)

            val noNetInterceptor = NoNetInterceptor()
            noNetInterceptor.context = context
            // Application interceptors run in the order added on the request (NoNet, Unzip, then
            // Decrypt), so a response passes back through them in reverse, Decrypt first.
            builder.addInterceptor(noNetInterceptor)

            val unzipInterceptor = UnzipInterceptor()
            // Unlike the other interceptors, this one gets the application context rather than the
            // context passed in.
            unzipInterceptor.context = context.applicationContext
            builder.addInterceptor(unzipInterceptor)

            builder.addInterceptor(DecryptInterceptor())

            val client = builder.build()

            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.client(client)
            // The resource server: the preference res_server_url, by default the string
            // res_server_url.
            retrofitBuilder.baseUrl(context.getSharedPreferences(PrefUtils.PREFS_NAME, Context.MODE_PRIVATE)
                    .getString("res_server_url", context.getString(R.string.res_server_url))!!)
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(Gson()))

            val retrofit = retrofitBuilder.build()

            // getExternalFilesDir returns null when shared storage is unavailable; File(null,
            // "res") is then just the relative path res.
            val globalRoot: File? = context.getExternalFilesDir(null)
            val resDirectory = File(globalRoot, "res")
            val apiKey = "magic_finger"
            // The cache key handed to RetrofitReqCallback is the same string as apiKey.
            val dataKey: String = "${apiKey}"
            var jsonStr = ""
            val file = File(resDirectory, apiKey)
            if (file.exists()) {
                jsonStr = PrefUtils.readFile(file)
            }
            // Builds the runtime type JsonResult<beanType>, for example JsonResult<Foo> for Foo,
            // so Gson fills the generic nodes list with beanType elements.
            val type: Type = TypeToken.getParameterized(JsonResult::class.java, beanType).type

            // The version stored under apiKey plus PrefUtils.VERSION_KEY, 0 if never saved, is
            // what the request below sends.
            var currentVersion = context.getSharedPreferences(PrefUtils.PREFS_NAME, Context.MODE_PRIVATE).getInt(apiKey + PrefUtils.VERSION_KEY, 0)
            // A parse failure of the cached file resets the version to 0. The network request
            // below is still sent.
            if (jsonStr.isNotEmpty()) {
                try {
                    val gson = Gson()
                    val bean = gson.fromJson<JsonResult<T>>(jsonStr, type)
                    // Runs on the calling thread before the network request is queued; a null
                    // nodes list skips the callback but keeps the stored version.
                    bean.nodes?.also { list -> callback.onResult(list) }
                } catch (e: Throwable) {
                    currentVersion = 0
                }
            } else {
                // A missing or empty cache file also sends version "0", so a stored version goes
                // out only together with a non-empty cache file that parses.
                currentVersion = 0
            }
            val api = retrofit.create(NodeService::class.java)
            // enqueue returns at once; RetrofitReqCallback later calls onUpgrade and saves the
            // JSON and version under dataKey.
            api.getData(apiKey, "${currentVersion}").enqueue(RetrofitReqCallback(type, context, dataKey, callback))
        }

        /**
         * 加载本地压缩包下的图片，返回图片的bitmap对象
         * @param urlZip 远程请求路径
         */
        @JvmStatic
        fun loadLocalBitmap(context: Context, name: String, urlZip: String): Bitmap? {
            // Derives the folder name from the last path segment up to "?", with every ".zip"
            // removed, plus up to seven characters after "?". For example, "a/pack.zip?v=12345678"
            // gives "pack" plus "v=12345", so "packv=12345". Without a "/", the segment starts at
            // index 0.
            val zipFile = if (urlZip.isNotEmpty() && urlZip != "null") {
                val globalRoot: File? = context.getExternalFilesDir(null)
                val resDirectory = File(globalRoot, "res")

                var endIndex = urlZip.lastIndexOf("?")
                if (endIndex == -1) {
                    endIndex = urlZip.length
                }

                val startIndex = urlZip.lastIndexOf("/") + 1;
                var fName = urlZip.substring(startIndex, endIndex)
                val p = Pattern.compile("\\.zip")
                fName = p.matcher(fName).replaceAll("")

                if (endIndex < urlZip.length) {
                    // The end of subSequence is exclusive, so this takes the characters at
                    // endIndex+1 through endIndex+7, or fewer if the URL ends sooner.
                    val temp = urlZip.subSequence(endIndex + 1, min(endIndex + 8, urlZip.length))
                    fName += temp
                }

                val tb = File(resDirectory, PrefUtils.PREVIEW_DIR)
                val cacheDirectory = File(tb, fName)
                // Candidates are tried in the order png, .9.png, jpg, jpeg, svg; the first
                // existing file wins, and null is returned if none exists.
                var file = File(cacheDirectory, "${name}.png")
                if (!file.exists()) {
                    file = File(cacheDirectory, "${name}.9.png")
                }
                if (!file.exists()) {
                    file = File(cacheDirectory, "${name}.jpg")
                }
                if (!file.exists()) {
                    file = File(cacheDirectory, "${name}.jpeg")
                }
                if (!file.exists()) {
                    file = File(cacheDirectory, "${name}.svg")
                }
                if (!file.exists()) {
                    null
                } else {
                    file
                }
            } else null
            if (zipFile == null) {
                return null
            }
            val bitmap: Bitmap?
            if (zipFile.name.endsWith("svg")) {
                val fi = zipFile.inputStream()
                val svg = SVG.getFromInputStream(fi)
                // A non-positive document width or height falls back to 400, so each missing
                // dimension becomes 400 pixels.
                val vw = if (svg.documentWidth > 0) svg.documentWidth else 400f
                val vh = if (svg.documentHeight > 0) svg.documentHeight else 400f
                bitmap = Bitmap.createBitmap(vw.toInt(), vh.toInt(), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val renderOptions = RenderOptions()
                // The viewport covers the whole canvas, so the drawing is scaled to the bitmap
                // size.
                renderOptions.viewPort(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
                svg.renderToCanvas(canvas, renderOptions)
            } else {
                bitmap = zipFile.inputStream().use { BitmapFactory.decodeStream(it) }
            }
            return bitmap
        }

        @JvmStatic
        fun setPreview(context: Context, view: ImageView, name: String, urlZip: String) {
            // An empty URL or the text "null" clears the image and queues nothing.
            if (urlZip.isEmpty() || urlZip == "null") {
                view.setImageDrawable(null)
                return
            }

            val globalRoot: File? = context.getExternalFilesDir(null)
            val resDirectory = File(globalRoot, "res")
            var endIndex = urlZip.lastIndexOf("?")
            if (endIndex == -1) {
                endIndex = urlZip.length
            }
            val startIndex = urlZip.lastIndexOf("/") + 1;
            val p = Pattern.compile("\\.zip")
            // zipName is the segment without ".zip" and without the query part and serves as the
            // PreviewFilter prefix, while fName adds the query characters to pick the folder.
            val zipName = p.matcher(urlZip.substring(startIndex, endIndex)).replaceAll("")
            var fName = zipName

            if (endIndex < urlZip.length) {
                val temp = urlZip.subSequence(endIndex + 1, min(endIndex + 8, urlZip.length))
                fName += temp
            }
            val tb = File(resDirectory, PrefUtils.PREVIEW_DIR)
            val cacheDirectory = File(tb, fName)
            // Same lookup order as loadLocalBitmap; when nothing exists, file ends as the .svg
            // candidate, which is the path stored in the tag below.
            var file = File(cacheDirectory, "${name}.png")
            file.path
            if (!file.exists()) {
                file = File(cacheDirectory, "${name}.9.png")
                if (!file.exists()) {
                    file = File(cacheDirectory, "${name}.jpg")
                    if (!file.exists()) {
                        file = File(cacheDirectory, "${name}.jpeg")
                        if (!file.exists()) {
                            file = File(cacheDirectory, "${name}.svg")
                        }
                    }
                }
            }
            if (file.exists()) {
                // Both tags are cleared before the local file loads, so they hold a URL and path
                // only while the view is queued.
                view.setTag(R.id.__preview_tags, null)
                view.setTag(R.id.__preview_file, null)
                setLocalPreview(context, view, file, 0, null)
            } else {
                // Removes every preview entry whose name starts with zipName plus "v", such as
                // "packv=12344" for "pack", which covers folders of other query versions;
                // listFiles gives null when the folder is missing.
                val filter = PreviewFilter(zipName)
                val fs = File(resDirectory, PrefUtils.PREVIEW_DIR).listFiles(filter)
                fs?.forEach {
                    PrefUtils.deleteFile(it)
                }
                view.setImageDrawable(null)
                //避免多个view对同一个url进行请求
                synchronized(pendingViews) {
                    val list: ArrayList<WeakReference<View>>
                    // A later view for the same URL only records its tags and a weak reference,
                    // which does not keep the view from being collected, and then returns.
                    if (pendingViews.containsKey(urlZip)) {//线程已经启动，可以直接等待
                        list = pendingViews[urlZip]!!
                        view.setTag(R.id.__preview_tags, urlZip)
                        view.setTag(R.id.__preview_file, file.path)
                        list.add(WeakReference(view))
                        return
                    } else {
                        list = ArrayList()
                        view.setTag(R.id.__preview_tags, urlZip)
                        view.setTag(R.id.__preview_file, file.path)
                        list.add(WeakReference(view))
                        pendingViews[urlZip] = list
                    }
                }
                // Started outside the lock, with the folder that includes the query characters and
                // with the full URL.
                val r = HighlightRunnable(context, cacheDirectory, urlZip)
                ThreadPoolUtils.threadPool.execute(r)
            }
        }

        @JvmStatic
        fun setLocalPreview(context: Context, view: View, imgFile: File, radius: Int, placeholder: Drawable?) {
            imgFile.toString()
            val r = Glide.with(context).load(imgFile).placeholder(placeholder)
            if (radius > 0) {
                r.apply(RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(radius))))
            }
            r.into(LocalPreviewTarget(view))
        }

        @JvmField
        val pendingViews = HashMap<String, ArrayList<WeakReference<View>>>()
    }
}
