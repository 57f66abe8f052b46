/*
 * A single-method callback through which a pending device request returns its answer string.
 */
package device.protocol

/**
 * MyService 按请求ID保存的回调（在线状态、绑定、当前时间）。data 为 null 表示请求失败或超时。
 */
interface DeviceProtocolCallback {
    fun onResponse(data: String?)
}
