/*
 * Sends the user's head picture to frames. The two upload methods only start a coroutine on
 * ioContext() that hands the filter, path and file id to updateUserIcon, and then return at once.
 * setDeviceDeviceSuccess works synchronously on the caller's thread. It picks a picture path,
 * saves a head-file record in waiting state to the database and only then broadcasts that record,
 * so the record exists before any receiver acts on it.
 */
package upload

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Log
import app.database.DatabaseManager
import app.upload.ioContext
import app.upload.updateUserIcon
import app.util.BitmapUtils
import app.util.FileUtils
import app.util.KvStore
import com.minerex.frame.R
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.HeadFileBean
import common.CoroutineUtils
import common.Logger
import java.io.File

/**
 * 把用户头像发给相框
 */
object UploadManager {

    private const val TAG = "UploadFileManager"

    /**
     * 头像换成 path 后发给在线的相框（filter 为 null 时不筛选），离线的相框留到上线后再发
     */
    @JvmStatic
    fun uploadLazy(context: Context, fileId: String, path: String, filter: ((String) -> Boolean)?) {
        // The method returns before the upload starts, so callers get no result or error back.
        CoroutineUtils.launch(ioContext()) {
            updateUserIcon(context, filter, path, fileId)
        }
    }

    /**
     * 从相框同步回来的头像发给 filter 通过的相框
     */
    @JvmStatic
    fun uploadUserIcon(context: Context, fileId: String, path: String, filter: (String) -> Boolean) {
        // Same as uploadLazy, except that a filter is required here.
        uploadLazy(context, fileId, path, filter)
    }

    /**
     * 绑定成功后把自己的头像发给这台相框；还没有头像时用临时默认头像 temp_defaultHead.png。
     * 返回发送的头像路径，失败时返回 null。
     */
    @JvmStatic
    fun setDeviceDeviceSuccess(context: Context, deviceId: String, frameName: String, exists: Boolean): String? {
        // The stored icon is used only if it is set and the file still exists on disk; otherwise a
        // hidden default copy is used.
        var path = KvStore.getInstance().getString("user_icon")
        if (path.isNullOrEmpty() || !File(path).exists()) {
            val file = FileUtils.createHideFile(context, "temp_defaultHead.png")
            // The default file is written from the bundled bitmap only once and reused on later
            // bindings.
            if (!file.exists()) {
                val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.default_head_3)
                // decodeResource returns null when the resource cannot be decoded; then nothing is
                // saved or broadcast.
                if (bitmap == null) {
                    Logger.log(Log.WARN, "default head is null", TAG)
                    return null
                }
                BitmapUtils.saveBitmap(bitmap, file)
            }
            path = file.absolutePath
        }
        // exists selects whether the frame gets an update record or a first-head record.
        val fileType = if (exists) FileBean.TYPE_HEAD_UPDATE else FileBean.TYPE_HEAD_FIRST
        val headFileBean = HeadFileBean.create("", path, deviceId, frameName, FileBean.STATUS_WAIT, fileType)
        Logger.log(TAG, "setDeviceDeviceSuccess:$headFileBean")
        DatabaseManager.getDao().saveHeadFile(headFileBean)
        // The broadcast carries under file_list a one-element list with the record converted to a
        // FileBean.
        Intent("com.js.file.parameter").apply {
            putExtra("file_list", arrayListOf(headFileBean.toFileBean()))
            context.sendBroadcast(this)
        }
        // When the user has no usable icon, this is the path of the temporary default.
        return path
    }
}
