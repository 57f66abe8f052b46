/*
 * Wraps TypedValue.applyDimension with the context's display metrics under three names, joins any
 * values into one string, and exposes the application Resources. For dp the conversion scales by
 * the screen density, so the same value gives a different number of pixels on different screens.
 */
package display

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import app.util.AppContextHolder

/**
 * 尺寸换算与字符串拼接
 */
object DisplayUtil {

    /**
     * 按单位（TypedValue.COMPLEX_UNIT_*，1 = dp）换算成像素
     */
    @JvmStatic
    fun applyDimension(context: Context, unit: Int, value: Float): Float =
        TypedValue.applyDimension(unit, value, context.resources.displayMetrics)

    /**
     * Alias of applyDimension.
     */
    @JvmStatic
    fun px(context: Context, unit: Int, value: Float): Float = applyDimension(context, unit, value)

    @JvmStatic
    fun toPx(context: Context, unit: Int, value: Float): Float = applyDimension(context, unit, value)

    /**
     * Each part goes through StringBuilder.append(Any?), so concat("a", 1, null) gives "a1null"
     * and a call with no arguments gives an empty string.
     */
    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val sb = StringBuilder()
        for (part in parts) sb.append(part)
        return sb.toString()
    }

    @JvmStatic
    fun format(vararg parts: Any?): String = concat(*parts)

    /**
     * Read through AppContextHolder on every access, so that context must be set before this is
     * used.
     */
    @JvmStatic
    val resource: Resources
        get() = AppContextHolder.context.resources
}
