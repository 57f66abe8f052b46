package com.minerex.frame.bean

/**
 * 公告
 */
data class NoticeBean(
    var noticeId: String,
    var title: String?,
    var content: String?,
    var startTime: String?,
    var endTime: String?,
    var remark: String?,
)
