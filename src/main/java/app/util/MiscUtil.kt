/*
 * Stateless helpers for bytes, digests, files and the app store. The byte and file helpers treat
 * null input as empty rather than throwing.
 */
package app.util

import android.content.Intent
import android.net.Uri
import java.io.File
import java.security.MessageDigest
import java.util.Arrays

/**
 * 字节、摘要、文件读取等零散工具
 */
object MiscUtil {

    /**
     * 字节转小写十六进制字符串，如 {0x55, 0xAA} -> "55aa"
     */
    @JvmStatic
    fun toHexString(bytes: ByteArray?): String {
        bytes ?: return ""
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masking with 0xff makes a negative byte print as two digits, e.g. -86 becomes "aa",
            // not "ffffffaa".
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }

    /**
     * Returns the 16 raw digest bytes. A null input is hashed as an empty array; toHexString gives
     * the text form.
     */
    @JvmStatic
    fun md5(bytes: ByteArray?): ByteArray = MessageDigest.getInstance("MD5").digest(bytes ?: ByteArray(0))

    /**
     * 读出整个文件；文件不存在时为空数组
     */
    @JvmStatic
    fun readFileBytes(path: String?): ByteArray {
        val file = File(path ?: return ByteArray(0))
        // The whole file is loaded into memory at once.
        return if (file.exists()) file.readBytes() else ByteArray(0)
    }

    /**
     * 从 from 起复制 length 个字节，例如 copyRange(packet, 1, 2) 取第1、2字节
     */
    @JvmStatic
    fun copyRange(bytes: ByteArray, from: Int, length: Int): ByteArray = Arrays.copyOfRange(bytes, from, from + length)

    /**
     * 打开应用市场中 packageName 的详情页
     */
    @JvmStatic
    fun openAppStore(packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContextHolder.context.startActivity(intent)
    }
}
