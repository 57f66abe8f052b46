/*
 * hasFlag is true only when every bit of flag is set; hasFlag(3, 1) is false.
 */
package app.dispatch

/**
 * Bit flag checks, e.g. which thumb of the range bar is pressed (1 min, 2 max).
 */
object FlagUtils {
    @JvmStatic
    fun hasFlag(flag: Int, value: Int): Boolean = (value and flag) == flag
}
