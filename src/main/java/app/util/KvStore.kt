/*
 * Wraps MMKV's default instance in typed getters and setters. The instance is created lazily on
 * first use, so MMKV must already be initialized by then. A few helpers use fixed keys for the
 * server-minus-local time offset, the long-press tip flag and the presence of a login token.
 */
package app.util

import com.tencent.mmkv.MMKV

/** Local key-value cache
 */
object KvStore {
    val kvInstance: MMKV by lazy { MMKV.defaultMMKV() }

    fun putString(key: String?, value: String) {
        kvInstance.encode(key, value)
    }

    @JvmStatic
    fun getInstance() = this

    fun getDefaultMMKV() = kvInstance

    fun getBoolean(key: String?, default: Boolean): Boolean = kvInstance.decodeBool(key, default)

    fun putBoolean(key: String?, value: Boolean) {
        kvInstance.encode(key, value)
    }

    fun getString(key: String?): String? = kvInstance.decodeString(key, null)

    /**
     * The default is also returned when decodeString gives null.
     */
    fun getString(key: String?, default: String): String = kvInstance.decodeString(key, default) ?: default

    /**
     * A missing key and a stored 0 both read as 0.
     */
    fun getInt(key: String?): Int = kvInstance.decodeInt(key, 0)

    /**
     * The value comes before the key here, unlike in the other setters.
     */
    fun putInt(value: Int, key: String?) {
        kvInstance.encode(key, value)
    }

    /**
     * 服务器时间减本地时间（毫秒）
     */
    fun getTimeOffset(): Long = kvInstance.decodeLong("time_differ", 0L)

    fun setTimeDiffer(timeDiffer: Long) {
        kvInstance.encode("time_differ", timeDiffer)
    }

    /**
     * 画框详情页的长按提示是否已显示过
     */
    fun isLongPressTipShown(): Boolean = getBoolean("frames_details_long_press", false)

    /**
     * 是否保存着登录 token
     */
    fun isLoggedIn(): Boolean = !getString("token").isNullOrEmpty()

}
