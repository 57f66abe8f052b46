/*
 * Global tap debounce based on wall-clock milliseconds.
 */
package click

/**
 * 防止重复点击：所有页面共用同一个时间戳
 */
object ClickThrottle {

    /**
     * 上一次被响应的点击时间（毫秒）
     */
    @JvmStatic
    var lastClickTime: Long = 0L

    /**
     * 距上一次被响应的点击 1 到 499 毫秒时为 true；否则记下本次时间并返回 false
     */
    @JvmStatic
    fun isClickTooFrequent(): Boolean {
        val now = System.currentTimeMillis()
        // Taps at 1000 and 1300 ms: the second is rejected. A gap of 0 or a negative gap is
        // accepted.
        if (now - lastClickTime in 1L until 500L) return true
        lastClickTime = now
        return false
    }
}
