/*
 * Serializable holder pairing an id with an optional list of devices, also extending TimeBean.
 */
package com.minerex.frame.bean

import java.io.Serializable

data class BindBean(var id: String,var dataList:List<DeviceBean>?) : TimeBean(),
        Serializable {
}
