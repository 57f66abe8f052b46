/*
 * Serializable record of one device: its id plus optional name, request id and type.
 */
package com.minerex.frame.bean

import java.io.Serializable

data class DeviceBean(
    var deviceId: String,  //画框id
    var deviceName: String?, //画框名字
    var requestId: String?,  //请求id
    var deviceType: String?

) :Serializable{
}
