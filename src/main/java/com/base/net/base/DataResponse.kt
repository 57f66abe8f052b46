/*
 * Plain holder for the server's code/msg/data envelope; toString prints all three fields for logs
 * such as doOther.
 */
package com.base.net.base

/**
 * 接口返回的外层: code 为 "200" 时 data 是结果，其余 code 的说明放在 msg 里
 * (6005 时 msg 是服务器时间)
 */
class DataResponse<T>(val code: String?, val msg: String?, val data: T?) {

    override fun toString(): String {
        return "code:$code,msg:$msg,data:$data"
    }
}
