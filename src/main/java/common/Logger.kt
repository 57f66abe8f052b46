/*
 * Routes every logging call through one private sink that writes to android.util.Log, and offers
 * the same few operations under many aliases. Each alias only fixes a level or takes one as an
 * argument, then forwards tag and message, so it makes no difference which name a caller uses. A
 * null tag falls back to DEFAULT_TAG and a null message is written as the text "null", so no call
 * throws on null input. The two generic helpers at the end pass a response call and its
 * BaseObserver to ResponseCall.enqueue.
 */
package common

import android.util.Log
import call.ResponseCall
import com.base.net.base.DataResponse
import observer.BaseObserver

/**
 * 日志工具：android.util.Log 的薄封装
 *
 * level 取 Log.VERBOSE..Log.ASSERT（3 = DEBUG，5 = WARN）。
 */
object Logger {

    private const val DEFAULT_TAG = "Logger"

    /**
     * Every public method funnels through here, so a change to the null handling or the output
     * applies to all of them at once.
     */
    private fun out(level: Int, tag: String?, msg: String?) {
        Log.println(level, tag ?: DEFAULT_TAG, msg ?: "null")
    }

    @JvmStatic
    fun log(tag: String?, msg: String?) = out(Log.DEBUG, tag, msg)

    /**
     * The level overloads take the message before the tag, the reverse of the two-argument forms;
     * a call with the two strings swapped logs the tag as the message.
     */
    @JvmStatic
    fun log(level: Int, msg: String?, tag: String?) = out(level, tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) = out(Log.INFO, tag, msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) = out(Log.DEBUG, tag, msg)

    @JvmStatic
    fun debug(tag: String?, msg: String?) = out(Log.DEBUG, tag, msg)

    @JvmStatic
    fun info(tag: String?, msg: String?) = out(Log.INFO, tag, msg)

    @JvmStatic
    fun warn(tag: String?, msg: String?) = out(Log.WARN, tag, msg)

    /**
     * Without a tag the line is written under DEFAULT_TAG.
     */
    @JvmStatic
    fun error(msg: String?) = out(Log.ERROR, DEFAULT_TAG, msg)

    @JvmStatic
    fun error(tag: String?, msg: String?) = out(Log.ERROR, tag, msg)

    @JvmStatic
    fun print(tag: String?, msg: String?) = out(Log.DEBUG, tag, msg)

    @JvmStatic
    fun print(level: Int, msg: String?, tag: String?) = out(level, tag, msg)

    @JvmStatic
    fun println(level: Int, msg: String?, tag: String?) = out(level, tag, msg)

    @JvmStatic
    fun logAt(level: Int, msg: String?, tag: String?) = out(level, tag, msg)

    @JvmStatic
    fun logWithLevel(level: Int, msg: String?, tag: String?) = out(level, tag, msg)

    @JvmStatic
    fun logMessage(tag: String?, msg: String?) = out(Log.DEBUG, tag, msg)

    /**
     * 发起网络请求，结果交给 observer
     */
    @JvmStatic
    fun <T> subscribe(call: ResponseCall<DataResponse<T>>, observer: BaseObserver<T>) = call.enqueue(observer)

    /**
     * Same as subscribe, kept as a second name.
     */
    @JvmStatic
    fun <T> enqueue(call: ResponseCall<DataResponse<T>>, observer: BaseObserver<T>) = call.enqueue(observer)
}
