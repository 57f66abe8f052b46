package app.util

import com.tencent.mmkv.MMKV

/** Local key-value cache
 */
object KvStore {
    /**
     * Created on first use and then shared by all calls.
     */
    private val kvInstance: MMKV by lazy { MMKV.g() }

    fun putString(key: String?, value: String) {
        kvInstance.k(key, value)
    }

    fun getInstance() = kvInstance

    fun getBoolean(key: String?, default: Boolean): Boolean = kvInstance.b(key, default)

}
