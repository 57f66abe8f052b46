/*
 * Small static lookups through PackageManager and NetworkInterface. currentVersion,
 * getCurrentVersion and getIpAddress only forward to getVersionName and getLocalIp.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * 应用安装、版本与本机 IP
 */
object AppInstallChecker {

    private const val WECHAT_PACKAGE = "com.tencent.mm"

    /**
     * 是否安装了微信
     */
    @JvmStatic
    fun isInstalled(context: Context): Boolean = try {
        // The returned info is unused. Only the NameNotFoundException thrown for a missing package
        // tells the answer.
        context.packageManager.getPackageInfo(WECHAT_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * 本应用的版本名，如 "1.0.3"
     */
    @JvmStatic
    fun getVersionName(): String {
        val context = AppContextHolder.context
        // versionName can be null, which is returned as an empty string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    @JvmStatic
    fun currentVersion(): String = getVersionName()

    @JvmStatic
    fun getCurrentVersion(): String = getVersionName()

    /**
     * 本机第一个非回环 IPv4 地址，没有时为空串
     */
    @JvmStatic
    fun getLocalIp(): String {
        // getNetworkInterfaces returns null when the machine has no interfaces, which also yields
        // an empty string.
        val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
        for (networkInterface in interfaces) {
            for (address in networkInterface.inetAddresses) {
                // The first match in enumeration order wins. IPv6 addresses are skipped, so a
                // device with only loopback and IPv6 addresses gets "".
                if (!address.isLoopbackAddress && address is Inet4Address) {
                    return address.hostAddress ?: ""
                }
            }
        }
        return ""
    }

    @JvmStatic
    fun getIpAddress(): String = getLocalIp()
}
