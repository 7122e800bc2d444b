/*
 * Gathers static helpers that share state in the companion object: reading device identifiers from
 * a content provider or a bound service, writing and rotating per-day event log files, wrappers
 * that read and write keys on u1_2 objects and report JSON errors through q_2.c, color math, and
 * toasts built on API 24 and 25 with a SafeHandler wrapped around their internal handler. Some
 * helpers depend on that shared state. getOpenId needs initialized set to true before it is
 * called. isNetworkConnected answers true until registerNetworkMonitor has run. onUseEvent fills
 * lastLogDay from disk on its first call.
 */
package app.util

import android.Manifest
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.widget.Toast
import androidx.recyclerview.widget.a_2
import com.adcolony.sdk.q_2
import com.adcolony.sdk.u1_2
import com.adcolony.sdk.x4_2
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.android.wallpaper.module.x_2
import common.AdRequestManager
import com.afollestad.materialdialogs.MaterialDialog
import adlisteners.BiddingListener
import model.ClickHelper
import model.SharedCache
import oaid.IdObserver
import oaid.IdProvider
import app.openid.OpenIdHolder
import app.openid.OpenIdServiceConnection
import shape.ShapeKey
import app.launcher.apps.BackgroundExecutor
import app.launcher.apps.NetworkMonitorState
import app.launcher.apps.NetworkStateCallback
import app.launcher.apps.RunnableTask
import app.launcher.apps.SafeHandler
import app.launcher.apps.StringCallback
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.OutputStreamWriter
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import org.json.JSONArray
import org.json.JSONException

/**
 * Static helpers for file logging, JSON wrappers, toasts, colors and device identifiers.
 */
abstract class SdkUtils : BiddingListener {


	/**
	 * Accepts every request; the argument is never inspected.
	 */
	fun shouldProcess(request: AdRequestManager): Boolean {
		return true
	}

	/**
	 * Does nothing by default; subclasses may override it to receive messages.
	 */
	open fun handleMessage(message: String) {}

	companion object {

		@JvmField
		var sharedCache: SharedCache? = null

		@JvmStatic
		fun getOaid(context: Context): String? {
			// The returned instance is discarded; the call runs only for its side effects, before
			// the static fields below are read.
			IdProvider.getInstance(context)
			if (IdProvider.isSupported) {
				if (IdProvider.oaid == null) {
					IdProvider.queryId(0, null)
					if (IdProvider.observer == null) {
						val mContext = IdProvider.context
						val handler = IdProvider.handler
						val contentObserver: ContentObserver = IdObserver(handler, 0)
						IdProvider.observer = contentObserver

						// Throws NullPointerException if IdProvider.context is still null here.
						mContext!!.contentResolver.registerContentObserver(
							Uri.parse(
								"content://com.vivo.vms.IdProvider" +
								"/IdentifierId/OAID"
							), true, contentObserver
						)
					}
				}
				return IdProvider.oaid
			}
			return null
		}

		// File/IO
		@JvmField
		var lastLogDay: Long = 0

		@JvmStatic
		fun writeFileUtf8(file: String?, dirPath: String?, filePath: String?) {
			try {
				val outputStreamWriter =
					OutputStreamWriter(FileOutputStream(File(dirPath, filePath)), "utf-8")
				val bw = BufferedWriter(outputStreamWriter)
				bw.write(file)
				bw.flush()
				bw.close()
			} catch (e: IOException) {
				e.printStackTrace()
				e.toString()
			}
		}

		@JvmStatic
		fun getFileTimestamp(s: String): String {
			val r = s.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
			return if (r.size > 1) {
				r[0]
			} else {
				"-1"
			}
		}

		@JvmStatic
		fun readFileText(dirPath: String?, filePath: String?): String? {
			var result: String? = null
			try {
				val file = File(dirPath, filePath)
				val buf = BufferedReader(FileReader(file))
				val sbf = StringBuffer()
				var line = buf.readLine()
				while (line != null) {
					sbf.append(line)
					line = buf.readLine()
				}
				result = sbf.toString()
				buf.close()
			} catch (e: IOException) {
				e.printStackTrace()
			}
			return result
		}

		@JvmStatic
		fun getFeedbackDir(context: Context): String {
			// When getExternalFilesDir returns null, Kotlin's toString on null makes the result
			// "null/FeedBack".
			return context.getExternalFilesDir(null).toString() + "/FeedBack"
		}

		@JvmStatic
		fun getFeedbackFilePath(wrapper: ContextWrapper, name: String): String {
			return getFeedbackDir(wrapper) + "/" + name
		}

		@JvmStatic
		fun mergeCoroutineContext(context1: CoroutineContext, context2: CoroutineContext): CoroutineContext =
			context1 + context2

		@JvmStatic
		fun formatHexRgb(color: Int): String {
			return String.format("%06X", 0xFFFFFF and color)
		}

		@JvmField
		var freePrimeClickTime: Long = -1
		@JvmField
		var noAdClickTime: Long = -1
		@JvmField
		var retryCount = 0
		/**
		 * getOpenId throws unless this is true; nothing in this object sets it.
		 */
		@JvmField
		var initialized = false

		@JvmStatic
		fun appendEventLog(logDay: Long, ts: Long, pkg: String, first: Int, last: Long) {
			try {
				val logPath = "/data/data/com.example.application.usetime/files/event_log/$logDay.txt"
				val fileWritter = FileWriter(logPath, true)
				fileWritter.write(formatLogLine(ts, pkg, first, last))
				fileWritter.close()
			} catch (e: IOException) {
				e.printStackTrace()
				e.message
			}
		}

		@JvmStatic
		fun formatLogLine(ts: Long, pkg: String, first: Int, last: Long): String {
			return if (last > 0L) {
				ts.toString() + "  (" + SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss"
				)
					.format(Date(ts)) + ")  " + pkg + "  " + first + "  " + last + "\n"
			} else {
				ts.toString() + "  (" + SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss"
				)
					.format(Date(ts)) + ")  " + pkg + "  " + first + "\n"
			}
		}

		// Appends an event to the log file of its day; when a new day starts and more
		// than seven day files exist, the oldest one is deleted.
		@JvmStatic
		fun onUseEvent(ts: Long, pkg: String, first: Int, last: Long) {
			// On the first call, scans the directory for the largest file timestamp, so that after
			// a restart today's file is reused and not treated as a new day. A name that does not
			// parse as a Long throws, which the catch below absorbs, leaving lastLogDay at 0.
			if (lastLogDay == 0L) {
				lastLogDay = 0
				try {
					val logDirPath = "/data/data/com.example.application.usetime/files/event_log"

					val files = File(logDirPath).list()
					if (files != null && files.isNotEmpty()) {
						var dateString: String
						var date: Long
						var logDay = 0L
						for (i in files.indices) {
							dateString = getFileTimestamp(files[i])
							date = dateString.toLong()
							if (logDay < date) {
								logDay = date
							}
						}
						lastLogDay = logDay
					}
				} catch (e: Exception) {
					e.printStackTrace()
					e.message
				}
			}
			// Floors ts to a UTC day boundary, e.g. ts 90000000 gives 86400000.
			val logDay: Long = 86400000L * (ts / 86400000L)
			// An event on the same day as lastLogDay skips this block and is appended directly.
			// Only a later day rotates the files.
			if (logDay != lastLogDay) {
				if (logDay > lastLogDay) {
					lastLogDay = logDay
					val dirString = "/data/data/com.example.application.usetime/files/event_log"
					val dirFile = File(dirString)
					if (!dirFile.exists()) {
						dirFile.mkdirs()
					}
					var fileString = "/data/data/com.example.application.usetime/files/event_log/$logDay.txt"
					val logFile = File(fileString)
					if (!logFile.exists()) {
						try {
							logFile.createNewFile()
						} catch (e: IOException) {
							e.printStackTrace()
							e.message
						}
					}
					// The count includes the file just created for today. With eight files, the
					// one with the smallest timestamp is deleted, leaving seven.
					val files = File(dirString).list()
					if (files != null && files.isNotEmpty() && files.size > 7) {
						var fileTime = 0L
						try {
							val oldFiles = File(dirString).list()
							if (oldFiles != null && oldFiles.isNotEmpty()) {
								// A starting value larger than any millisecond timestamp, so the
								// first parsed name always replaces it.
								var time = 999999999999999999L
								var dateString: String
								var date: Long
								for (i in oldFiles.indices) {
									dateString = getFileTimestamp(oldFiles[i])
									date = dateString.toLong()
									if (time > date) {
										time = date
									}
								}
								fileTime = time
							}
						} catch (e: Exception) {
							e.printStackTrace()
							e.message
						}
						// If the scan threw, fileTime is still 0, and 0.txt is deleted only if
						// such a file exists.
						fileString = "/data/data/com.example.application.usetime/files/event_log/$fileTime.txt"
						val deleteFile = File(fileString)
						if (deleteFile.exists()) {
							try {
								deleteFile.delete()
							} catch (e: Exception) {
								e.printStackTrace()
								e.message
							}
						}
					}
				} else {
					// Events from a day earlier than lastLogDay are dropped without being written.
					return
				}
			}
			appendEventLog(logDay, ts, pkg, first, last)
		}

		@JvmStatic
		fun getJsonString(bundle: u1_2, jsonString: String): String? {
			synchronized(bundle.a) {
				if (!bundle.a.isNull(jsonString)) {
					val service = bundle.a.opt(jsonString)
					return when (service) {
						is String -> {
							service
						}

						else -> {
							service?.toString()
						}
					}
				}
			}
			return null
		}

		@JvmStatic
		fun loadJsonObject(s: String): u1_2 {
			return try {
				x_2.j().m()

				val jsonObjectString = x4_2.a(s, false).toString()
				parseJsonObject(jsonObjectString, "loadObject from filepath $s")
			} catch (ex: IOException) {
				val errorMessage = "IOException in ADCJSON's loadObject: $ex"
				x_2.j().n()
					.i(true, errorMessage, 0, 0)
				u1_2()
			}
		}

		@JvmStatic
		fun parseJsonObject(jsonObjectString: String?, error: String?): u1_2 {
			return try {
				u1_2(jsonObjectString)
			} catch (ex: JSONException) {
				val errorMessage = if (error == null) "" else "$error: $ex"
				x_2.j().n()
					.i(true, errorMessage, 0, 0)
				u1_2()
			}
		}

		@JvmStatic
		fun runOnBackground(r: Runnable, callback: StringCallback) {
			BackgroundExecutor.execute(RunnableTask(0, r, callback))
		}

		@OptIn(InternalCoroutinesApi::class)
		@JvmStatic
		fun runCoroutineSafely(block: suspend Any?.() -> Any?, receiver: Continuation<Any?>, realCompletion: Continuation<Any?>) {
			try {
				block.createCoroutineUnintercepted(receiver, realCompletion).intercepted().resumeCancellableWith(Result.success(Unit), null)
			} catch (e: Throwable) {
				realCompletion.resumeWith(Result.failure(e))
				throw e

			}

		}

		@JvmStatic
		fun putJsonObject(bundle: u1_2, jsonString: String, callback: u1_2) {
			try {
				bundle.b(callback, jsonString)
			} catch (ex: JSONException) {
				val errorMessage = ex.toString()
				val KEY_STRING = " with key: $jsonString"
				val VALUE_STRING = " and value: $callback"
				q_2.c(
					true,
					"JSON error in ADCJSON putObject(): $errorMessage$KEY_STRING$VALUE_STRING",
					0,
					0
				)
			}
		}

		@JvmStatic
		fun getJsonArray(bundle: u1_2, jsonString: String): ClickHelper {
			synchronized(bundle.a) {
				val array: JSONArray? = bundle.a.optJSONArray(jsonString)
				return if (array != null) ClickHelper(array) else ClickHelper()
			}
		}

		@JvmStatic
		fun getJsonLong(bundle: u1_2, jsonString: String, callback: Long): Long {
			synchronized(bundle.a) { return bundle.a.optLong(jsonString, callback) }
		}

		@JvmStatic
		fun putJsonDouble(bundle: u1_2, callback: String, value: Double) {
			try {
				bundle.j(callback, value)
			} catch (ex: JSONException) {
				val KEY_STRING = " with key: $callback"
				val VALUE_STRING = " and value: $value"
				q_2.c(
					true,
					"JSON error in ADCJSON putDouble(): $KEY_STRING$VALUE_STRING",
					0,
					0
				)
			}
		}

		@JvmStatic
		fun putJsonInteger(callback: Int, bundle: u1_2, jsonString: String) {
			try {
				bundle.i(callback, jsonString)
			} catch (ex: JSONException) {
				val errorMessage = ex.toString()
				val KEY_STRING = " with key: $jsonString"
				val VALUE_STRING = " and value: $callback"
				q_2.c(
					true,
					"JSON error in ADCJSON putInteger(): $errorMessage$KEY_STRING$VALUE_STRING",
					0,
					0
				)
			}
		}

		@JvmStatic
		fun putJsonBoolean(bundle: u1_2, jsonString: String, callback: Boolean) {
			try {
				synchronized(bundle.a) {
					bundle.a.put(jsonString, callback)
				}
			} catch (ex: JSONException) {
				val errorMessage = ex.toString()
				val KEY_STRING = " with key: $jsonString"
				val VALUE_STRING = " and value: $callback"
				q_2.c(
					true,
					"JSON error in ADCJSON putBoolean(): $errorMessage$KEY_STRING$VALUE_STRING",
					0,
					0
				)
			}
		}

		@JvmStatic
		fun insertRow(table: String, values: ContentValues, database: SQLiteDatabase) {
			try {
				try {
					database.beginTransaction()
					database.insertOrThrow(table, null, values)
					database.setTransactionSuccessful()
				} catch (e: SQLException) {
					val errorMessage = "Exception on insert to " + table + ", db version:" + database.version +
						". Values: " + values.toString() + " caused: " + e.toString()
					x_2.j().n().i(true, errorMessage, 0, 1)
				} finally {
					database.endTransaction()
				}
			} catch (e: Throwable) {
				q_2.c(
					true,
					"Error on insert to " + table + ", db version:" + database.version +
						". Values: " + values.toString() + " caused: " + e.toString(),
					0,
					0
				)
			}
		}

		@JvmStatic
		fun interpolateColor(progress: Float, startColor: Int, endColor: Int): Int {
			val a: Int
			val r: Int
			val g: Int
			val b: Int
			if (startColor == endColor) return endColor
			if (progress == 0f) return startColor
			if (progress == 1f) return endColor
			a = Color.alpha(startColor) + Math.round(progress * (Color.alpha(endColor) - Color.alpha(startColor)))
			r = Color.red(startColor) + Math.round(progress * (Color.red(endColor) - Color.red(startColor)))
			g = Color.green(startColor) + Math.round(progress * (Color.green(endColor) - Color.green(startColor)))
			b = Color.blue(startColor) + Math.round(progress * (Color.blue(endColor) - Color.blue(startColor)))
			return Color.argb(a, r, g, b)
		}

		@JvmStatic
		fun isNetworkConnected(): Boolean {
			val callbackStorage = networkHelper
			return if (callbackStorage == null) true else (callbackStorage.networks as HashSet<*>)
				.size > 0
		}

		@JvmStatic
		fun registerNetworkMonitor(service: Context) {
			if (networkHelper == null) {
				networkHelper = NetworkMonitorState(0)
				val cm = service.applicationContext.getSystemService(
					Context.CONNECTIVITY_SERVICE
				) as ConnectivityManager?
				networkHelper!!.connectivityManager = cm
				if (cm != null) {
					val request = NetworkRequest.Builder().build()
					try {
						cm.registerNetworkCallback(request, networkHelper!!.networkCallback as NetworkStateCallback)
					} catch (_: java.lang.Exception) {
					}
				}
			}
		}

		@JvmField
		var networkHelper: NetworkMonitorState? = null

		@JvmStatic
		fun getOpenId(service: Context): String {
			if (!initialized) {
				throw RuntimeException("SDK Need Init First!")
			}
			val openidManager = OpenIdHolder.sharedState
			val context = service.applicationContext
			synchronized(openidManager) {
				if (Looper.myLooper() == Looper.getMainLooper()) {
					throw IllegalStateException("Cannot run on MainThread")
				}
				return if (openidManager.prefsCache == null) {
					val intent = Intent()
					intent.component =
						ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService")
					intent.action = "action.com.heytap.openid.OPEN_ID_SERVICE"
					val bind = context.bindService(intent, openidManager.handler as OpenIdServiceConnection, Context.BIND_AUTO_CREATE)
					if (bind) {
						// wait needs the monitor of appContext. The wait ends after 3000 ms or
						// when another thread calls notify on that same object.
						synchronized(openidManager.appContext) {
							try {
								(openidManager.appContext as java.lang.Object).wait(3000L)
							} catch (e: InterruptedException) {
								e.printStackTrace()
							}
						}
					}
					var openID = ""
					if (openidManager.prefsCache != null) {
						try {
							openID = openidManager.getOpenId(context)
						} catch (e: RemoteException) {
							openID = ""
							e.printStackTrace()
						}
					}
					openID
				} else {
					try {
						openidManager.getOpenId(context)
					} catch (e: RemoteException) {
						e.printStackTrace()
						""
					}
				}
			}
		}

		@JvmStatic
		fun putJsonArray(bundle: u1_2, jsonString: String, callback: ClickHelper) {
			try {
				bundle.d(jsonString, callback)
			} catch (e: JSONException) {
				val errorMessage = e.toString()
				val KEY_STRING = " with key: $jsonString"
				val VALUE_STRING = " and value: $callback"
				q_2.c(
					true,
					"JSON error in ADCJSON putArray(): $errorMessage$KEY_STRING$VALUE_STRING",
					0,
					0
				)
			}
		}

		@JvmStatic
		fun applyAlpha(alpha: Float, baseColor: Int): Int {
			val alphaOffset = Math.round(Color.alpha(baseColor) * alpha)
			return alphaOffset shl 24 or (0x00ffffff and baseColor)
		}

		@JvmStatic
		fun <T> createLazy(initializer: () -> T): Lazy<T> {
			return kotlin.lazy(initializer)
		}

		@JvmStatic
		fun makeResourceToast(
			resId: Int, service: Context
		): Toast {
			val toast = Toast.makeText(service, resId, Toast.LENGTH_SHORT)
			val sdkInt = Build.VERSION.SDK_INT
			if (sdkInt == Build.VERSION_CODES.N || sdkInt == Build.VERSION_CODES.N_MR1) {

				try {
					val mTN: Field = Toast::class.java.getDeclaredField("mTN")
					mTN.setAccessible(true)
					val mTNObj = mTN[toast]
					val mHandler: Field = mTNObj.javaClass.getDeclaredField("mHandler")
					mHandler.setAccessible(true)
					val mHandlerObj = mHandler[mTNObj] as Handler
					val safeToastHandler = SafeHandler(0)
					safeToastHandler.delegate = mHandlerObj
					mHandler[mTNObj] = safeToastHandler

				} catch (e: NoSuchFieldException) {
					e.printStackTrace()
				} catch (e: IllegalAccessException) {
					e.printStackTrace()
				}
			}
			return toast
		}

		@JvmStatic
		fun toStringArray(h: ClickHelper): Array<String?> {
			val array = h.array as JSONArray
			synchronized(array) { return Array(array.length()) { i -> h.getString(i) } }
		}

		@JvmStatic
		fun makeTip(service: Context, i: Int, str: String): Toast {
			val toast = Toast.makeText(service, str, i)
			val sdkInt = Build.VERSION.SDK_INT
			if (sdkInt == Build.VERSION_CODES.N || sdkInt == Build.VERSION_CODES.N_MR1) {
				try {
					val mTN: Field = Toast::class.java.getDeclaredField("mTN")
					mTN.setAccessible(true)
					val mTNObj = mTN[toast]
					val mHandler: Field = mTNObj.javaClass.getDeclaredField("mHandler")
					mHandler.setAccessible(true)
					val mHandlerObj = mHandler[mTNObj] as Handler
					val safeToastHandler = SafeHandler(1)
					safeToastHandler.delegate = mHandlerObj
					mHandler[mTNObj] = safeToastHandler

				} catch (e: NoSuchFieldException) {
					e.printStackTrace()
				} catch (e: IllegalAccessException) {
					e.printStackTrace()
				}
			}
			return toast
		}

		@JvmStatic
		fun putJsonString(bundle: u1_2, jsonString: String, callback: String) {
			try {
				bundle.c(jsonString, callback)
			} catch (ex: JSONException) {
				val errorMessage = ex.toString()
				val KEY_STRING = " with key: $jsonString"
				val VALUE_STRING = " and value: $callback"
				q_2.c(
					true,
					"JSON error in ADCJSON putString(): $errorMessage$KEY_STRING$VALUE_STRING",
					0,
					0
				)
			}
		}

		@JvmStatic
		fun mergeJsonObjects(vararg bundles: u1_2?): u1_2 {
			val `out` = u1_2()
			var bundle: u1_2?
			for (i in bundles.indices) {
				bundle = bundles[i]
				if (bundle == null) { continue }
				synchronized(`out`.a) {
					synchronized(bundle.a) {
						val keys: Iterator<*> = bundle.a.keys()
						while (keys.hasNext()) {
							val key = keys.next() as String
							try {
								`out`.a.put(key, bundle.a.get(key))
							} catch (ignored: JSONException) {
							}
						}
					}
				}
			}
			return `out`
		}

		@JvmStatic
		fun getJsonBoolean(bundle: u1_2, jsonString: String, callback: Boolean): Boolean {
			synchronized(bundle.a) { return bundle.a.optBoolean(jsonString, callback) }
		}

		@JvmStatic
		fun isMainLooperAvailable(): Boolean {
			try {
				val looper_c = Class.forName("android.os.Looper")
				val getMainLooper = looper_c.getDeclaredMethod("getMainLooper")
				val retLooper = getMainLooper.invoke(null)
				if (retLooper != null) {
					return true
				}
			} catch (ignored: ClassNotFoundException) {
			} catch (ignored: NoSuchMethodException) {
			} catch (ignored: IllegalAccessException) {
			} catch (ignored: InvocationTargetException) {
			}
			return false
		}

		@JvmStatic
		fun saveJsonObject(bundle: u1_2, dir: String) {
			try {
				x_2.j().m()
				x4_2.d(dir, bundle.toString(), false)
			} catch (ex: IOException) {
				q_2.c(
					true,
					"IOException in ADCJSON's saveObject: $ex",
					0,
					0
				)
			}
		}

		@JvmField
		var mainLooperMethod: Method? = null
		@JvmField
		var paused: Boolean = false

		// Button
		@JvmStatic
		fun MaterialDialog.getActionButton(which: Int): DialogActionButton {
			val layout = view.buttonsLayout
			if (layout != null) {
				val button = layout.actionButtons[q_2.d(which)]
				if (button != null) {
					return button
				}
			}
			throw IllegalStateException("The dialog does not have an attached buttons layout.")
		}

		@JvmStatic
		fun buildKeyString(shapeKey: ShapeKey): String {
			return "${shapeKey.id}:${a_2.z(shapeKey.type)}"
		}

		@Throws(IOException::class)
		@JvmStatic
		fun checkZipPath(file: File, canonicalPath: String) {
			val filePath = file.canonicalPath
			if (!filePath.startsWith(canonicalPath)) {
				throw SecurityException(
					"Found Zip Path Traversal Vulnerability with $filePath"
				)
			}
		}

		@JvmStatic
		fun createFileIfMissing(dir: String, path: String) {
			try {
				val fileDir = File(dir)
				if (!fileDir .exists()) {
					fileDir.mkdirs()
				}
				val mfile = File("$dir/$path")
				if (!mfile.exists()) {
					mfile.createNewFile()
				}

			} catch (e: IOException) {
				e.printStackTrace()
			}
		}

		@JvmStatic
		fun isStorageAccessAllowed(context: Context): Boolean {
			return if (isTargetSdkAtLeast33(context)) {
				false
			} else context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
		}

		@JvmStatic
		fun isTargetSdkAtLeast33(context: Context): Boolean {
			return app.launcher.apps.BitmapUtils.isApi33Plus && context.applicationInfo.targetSdkVersion >= 33
		}

		@JvmStatic
		fun isReadStoragePermissionGranted(context: Context): Boolean {
			return if (Build.VERSION.SDK_INT >= 28) {
				false
			} else context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
		}
	}

    
}
