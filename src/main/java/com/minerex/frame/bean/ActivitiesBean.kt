package com.minerex.frame.bean

import java.io.Serializable

data class ActivitiesBean(
    var id: String,  //活动id
    var operationType:Int,  //操作类型 60移除自己 3上传图片 4 删除图片 5添加成员 6退出成员 7成员转换 8 删除画框 9重命名画框
    var userName: String?,  //用户名
    var userIconId: String?,  //用户头像id
    var userIconPath: String?,  //用户头像
    var deviceName: String?,  //设备名
    var deviceId: String?,  //设备id
    var fileTitle: String?,  //文件名
    var fileId: String?,
    var filePath: String?,  //文件地址
    var mobileId: String?,
    var messageStatus: Int,  //状态 0-invalid 1-unread 2-read 3-unread(disable) 4-read(disable)
    var time: Long  //时间戳
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var timeStr: String?=null

    /**
     * These mirror the operationType and messageStatus codes. The disable states 3 and 4 keep
     * their unread/read meaning.
     */
    companion object{
        const val TYPE_REMOVE_MYSELF=60
        const val TYPE_FRAME_RENAME=9
        const val TYPE_REMOVE_PICTURE_FRAME=8
        const val TYPE_MANAGER_CHANGE=7
        const val TYPE_EXIT_MEMBERS=6
        const val TYPE_ADD_MEMBERS=5
        const val TYPE_REMOVE_PICTURE=4
        const val TYPE_UPLOAD_PICTURE=3

        const val MESSAGE_READ_DISABLE=4
        const val MESSAGE_UNREAD_DISABLE=3
        const val MESSAGE_READ=2
        const val MESSAGE_UNREAD=1
        const val MESSAGE_INVALID=0
    }
}
