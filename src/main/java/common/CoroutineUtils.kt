/*
 * Gives Java and Kotlin callers static entry points for starting coroutines. Scopes from
 * createScope run on the main thread under a SupervisorJob. The launch family sends blocks to the
 * IO dispatcher and the launchOnMain family to the main dispatcher. Many names are plain aliases,
 * and overloads taking a raw Function2 cast it to a suspend block first. Small helpers format
 * durations, parse dates and compare versions.
 */
package common

import app.util.KvStore
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import util.SynchronizedLazy

/**
 * 协程工具
 *
 * BaseActivity / BaseFragment 本身就是 CoroutineScope，可直接作为 scope 传入。
 * 每个 launch 都有一个接收 Function2 的重载，供 Java 写的 SuspendLambda 子类使用。
 */
object CoroutineUtils {

    /**
     * SynchronizedLazy 中“尚未初始化”的标记
     */
    @JvmField
    val UNINITIALIZED = Any()

    /**
     * The unchecked cast succeeds because, on the JVM, a suspend lambda with a CoroutineScope
     * receiver is a Function2 of the receiver and a Continuation, so the object is passed on
     * unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    private fun suspendBlock(block: Function2<CoroutineScope, Continuation<Unit>, Any?>) =
        block as suspend CoroutineScope.() -> Unit

    // ---------- 作用域 ----------

    @JvmStatic
    fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * newScope and createContext return a new scope per call from createScope. SupervisorJob keeps
     * one failed child from cancelling its siblings, and the caller owns cancelling the scope.
     */
    @JvmStatic
    fun newScope(): CoroutineScope = createScope()

    @JvmStatic
    fun createContext(): CoroutineScope = createScope()

    @JvmStatic
    fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = SynchronizedLazy(initializer)

    @JvmStatic
    fun <T> lazyInit(initializer: () -> T): Lazy<T> = SynchronizedLazy(initializer)

    // ---------- IO 线程 ----------

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(Dispatchers.IO, block = block)

    @JvmStatic
    @JvmName("launchLambda")
    fun launch(scope: CoroutineScope, block: Function2<CoroutineScope, Continuation<Unit>, Any?>): Job =
        launch(scope, suspendBlock(block))

    /**
     * No dispatcher is forced here: the block runs on the dispatcher in context, or on
     * Dispatchers.Default if it carries none.
     */
    @JvmStatic
    fun launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(context).launch(block = block)

    /**
     * launchIn, launchIo and launchJob are aliases of the IO launch. Dispatchers.IO replaces only
     * the dispatcher, so cancelling the scope still cancels the job.
     */
    @JvmStatic
    fun launchIn(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = launch(scope, block)

    @JvmStatic
    fun launchIo(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = launch(scope, block)

    @JvmStatic
    @JvmName("launchIoLambda")
    fun launchIo(scope: CoroutineScope, block: Function2<CoroutineScope, Continuation<Unit>, Any?>): Job =
        launch(scope, suspendBlock(block))

    @JvmStatic
    fun launchJob(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = launch(scope, block)

    // ---------- 主线程 ----------

    @JvmStatic
    fun launchOnMain(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(Dispatchers.Main, block = block)

    @JvmStatic
    @JvmName("launchOnMainLambda")
    fun launchOnMain(scope: CoroutineScope, block: Function2<CoroutineScope, Continuation<Unit>, Any?>): Job =
        launchOnMain(scope, suspendBlock(block))

    /**
     * launchMain, launchInScope, launchWithActivity, launchOnActivity and launchSyncFail all
     * delegate to launchOnMain and differ only in name.
     */
    @JvmStatic
    fun launchMain(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = launchOnMain(scope, block)

    @JvmStatic
    @JvmName("launchMainLambda")
    fun launchMain(scope: CoroutineScope, block: Function2<CoroutineScope, Continuation<Unit>, Any?>): Job =
        launchOnMain(scope, suspendBlock(block))

    @JvmStatic
    fun launchInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = launchOnMain(scope, block)

    @JvmStatic
    fun launchWithActivity(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        launchOnMain(scope, block)

    @JvmStatic
    @JvmName("launchWithActivityLambda")
    fun launchWithActivity(scope: CoroutineScope, block: Function2<CoroutineScope, Continuation<Unit>, Any?>): Job =
        launchOnMain(scope, suspendBlock(block))

    @JvmStatic
    fun launchOnActivity(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        launchOnMain(scope, block)

    @JvmStatic
    fun launchSyncFail(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        launchOnMain(scope, block)

    @JvmStatic
    @JvmName("launchSyncFailLambda")
    fun launchSyncFail(scope: CoroutineScope, block: Function2<CoroutineScope, Continuation<Unit>, Any?>): Job =
        launchOnMain(scope, suspendBlock(block))

    /**
     * 未退出登录（仍保存着 token）时才在主线程刷新文件列表
     */
    @JvmStatic
    fun emitFileListIfNotLogout(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job? {
        // With no stored token, or an empty one, nothing is launched and callers get null instead
        // of a Job.
        if (KvStore.getString("token").isNullOrEmpty()) return null
        return launchOnMain(scope, block)
    }

    // ---------- 其它 ----------

    /**
     * 毫秒转 mm:ss，满一小时为 h:mm:ss
     */
    @JvmStatic
    fun formatDuration(duration: Long): String {
        // Example: 3,725,000 ms gives 3725 s, so hours 1, minutes 2, seconds 5 and the result
        // 1:02:05, while 65,000 ms gives 01:05. Integer division drops fractions of a second.
        val totalSeconds = duration / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }

    /**
     * 日期（yyyy-MM-dd）转毫秒，无法解析时为 0
     */
    @JvmStatic
    fun parseDate(date: String?): Long {
        if (date.isNullOrEmpty()) return 0L
        return try {
            // If the start of the string cannot be read, parse throws ParseException, which is
            // logged and turned into 0.
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)?.time ?: 0L
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * 逐段比较版本号（如 1.2.10 与 1.3）：other 比 current 新时为 true
     */
    @JvmStatic
    fun isVersionNewer(current: String?, other: String?): Boolean = compareVersion(current, other) < 0

    /**
     * current 比 other 低时为 true
     */
    @JvmStatic
    fun isVersionLower(current: String?, other: String?): Boolean = compareVersion(current, other) < 0

    /**
     * Null becomes an empty string, and missing or non-numeric segments count as 0, so 1.2 equals
     * 1.2.0 and null equals 0.
     */
    private fun compareVersion(a: String?, b: String?): Int {
        val pa = (a ?: "").split(".")
        val pb = (b ?: "").split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val y = pb.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            // The first differing segment decides: 1.2.10 against 1.3 stops at 2 versus 3 and
            // returns a negative value, whatever follows.
            if (x != y) return x.compareTo(y)
        }
        return 0
    }

    /**
     * toMutableList copies the elements into a new list, so changes to it do not write through to
     * the array.
     */
    @JvmStatic
    fun <T> toList(array: Array<T>): MutableList<T> = array.toMutableList()
}
