/*
 * Holds a login result: user id, names, email, token, first-login flag and optional devices,
 * Serializable.
 */
package com.minerex.frame.bean

import java.io.Serializable

data class LoginBean(
    var userId : String, //用户id
    var userName : String?,
    var headId : String?,
    var email : String,
    var token : String,
    var isFirst : String, //是否是第一次登录
    var deviceList : List<DeviceBean>?,
) : TimeBean(),Serializable
