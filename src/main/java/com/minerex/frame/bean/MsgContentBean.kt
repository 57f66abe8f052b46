/*
 * Carries a request message naming the requesting user, the receiving device, the file, a mobile
 * id and an integer type, Serializable.
 */
package com.minerex.frame.bean

import java.io.Serializable

data class MsgContentBean(
    var userName : String?, //申请用户名
    var userHeadId : String?, //申请用户头像
    var deviceName : String?,//接收设备名称
    var deviceId : String?,//接收设备id
    var fileTitle : String?, //标题
    var fileId : String?,
    var mobileId : String?,//移动端id
    var requestId : String?,
    var type : Int,
) : Serializable{

    /**
     * Lists all nine properties in declaration order.
     */
    override fun toString(): String {
        return "MsgContentBean(userName=${userName}, userHeadId=${userHeadId}, deviceName=${deviceName}," +
                " deviceId=${deviceId}, fileTitle=${fileTitle}, fileId=${fileId}, mobileId=${mobileId},"+
                " requestId=${requestId}, type=${type})"
    }
}
