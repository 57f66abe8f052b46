/*
 * A list of notices with a separately supplied total count.
 */
package com.minerex.frame.bean

data class Notices(
    var items: List<NoticeBean>,
    var total: Int,
)
