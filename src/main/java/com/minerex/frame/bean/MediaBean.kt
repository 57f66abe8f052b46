/*
 * Describes one media item by its content Uri plus id, path, type, size, name, folder, duration
 * and date.
 */
package com.minerex.frame.bean

import android.net.Uri

data class MediaBean(
    var uri: Uri,
    var id : Long,
    var path: String?,
    var mimeType: String?,//类型
    var size: Long,
    var name: String?,//文件名
    var folderName: String?,//所在文件夹名字
    var duration: Long,//视频时长
    var date: Long,//添加日期
)
