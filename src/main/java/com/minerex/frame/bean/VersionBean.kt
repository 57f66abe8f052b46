/*
 * Holds one version record; every field is nullable, so any may be absent.
 */
package com.minerex.frame.bean

data class VersionBean(
    val id: Int?,
    val version: String?,
    val remark: String?,
    val type: String?,
    val createTime: String?,
    val updateTime: String?
)
