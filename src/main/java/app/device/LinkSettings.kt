/*
 * Every getter reads its system property again on each access, so a property changed at runtime
 * applies on the next read. A missing or non-numeric port falls back to the default.
 */
package app.device

/**
 * 设备连接的地址设置。运行和测试用系统属性指向本机：
 * frame.link.port（服务器TCP端口，默认9898）、frame.multicast.host / frame.multicast.port（局域网广播，默认230.0.0.0:7800）。
 */
object LinkSettings {

    @JvmStatic
    val linkPort: Int
        get() = Integer.getInteger("frame.link.port", 9898)

    @JvmStatic
    val multicastHost: String
        get() = System.getProperty("frame.multicast.host", "230.0.0.0")

    @JvmStatic
    val multicastPort: Int
        get() = Integer.getInteger("frame.multicast.port", 7800)
}
