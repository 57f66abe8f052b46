/*
 * Mutable holder for one video's edit state: start and end positions, scroll position, source file
 * and length.
 */
package com.minerex.frame.bean

data class EditVideoStatusBean(
    var startPosition: Long,
    var endPosition: Long,
    var scrollPos: Long,
    var path: String?,          // 文件路径
    var fileName: String?,      // 文件名
    var id: String?,
    var srcDuration: Long       // 视频时长
)
