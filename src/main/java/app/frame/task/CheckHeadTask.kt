/*
 * Sets up the user's head image when the FramesActivity starts a check. With no head id or no
 * stored device ids, it picks a random bundled default image, decodes it at reduced size, writes
 * it to an external file and saves that path under "user_icon". Otherwise, if a network is
 * available, it asks the server for the status of every stored device. The reply posts one picture
 * request for the first device reported as "Y". It shares state with the activity through its
 * shouldRefresh and pendingRequestId fields.
 */
package app.frame.task

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import common.Logger
import app.database.DatabaseManager
import app.util.AppContextHolder
import app.util.FileUtils
import app.util.KvStore
import app.net.request.RequestUtil
import com.minerex.frame.activity.FramesActivity
import com.minerex.frame.activity.WelcomeActivity
import device.protocol.ObtainPictureRequest
import device.protocol.ServiceEvent
import org.greenrobot.eventbus.EventBus
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import kotlinx.coroutines.delay
import kotlin.random.Random

class CheckHeadTask(
    private val headId: String?,
    private val activity: FramesActivity,
) {
    /**
     * Must run in a coroutine because it may suspend in delay. When offline it returns without
     * sending any request.
     */
    suspend fun invoke() {
        val frames = DatabaseManager.getDao().findAllDeviceIds()
        // Either a missing head id or an empty device list leads to the default image. The device
        // ids are loaded first, so both checks see the same query result.
        if (headId.isNullOrEmpty() || frames.isEmpty()){
            Logger.log(Log.WARN, "checkHead heedId is null or Frame size 0", activity.TAG)
            // 随机选一张默认头像
            val defaultPic =WelcomeActivity.DEFAULT_HEAD_IMAGES[
                Random.nextInt(WelcomeActivity.DEFAULT_HEAD_IMAGES.size)
            ]
            // 默认头像的保存文件
            val savedFile = FileUtils.createExternalFile(AppContextHolder.context, "", "CROP_defaultHead.png")
            // An inSampleSize of 4 decodes at a quarter of the width and height. For example, a
            // 1200x800 resource becomes 300x200, which is 1/16 of the pixels.
            val options = BitmapFactory.Options().apply {
                // 缩放比例，值越大图片越小
                inSampleSize = 4
            }
            val bitmap = BitmapFactory.decodeResource(activity.resources, defaultPic, options)
            // Any earlier default head file is removed before it is written again.
            if(savedFile.exists()) savedFile.delete()
            // PNG keeps transparency for images with alpha, where JPEG would drop it. The quality
            // of 50 only affects JPEG, because PNG is lossless and ignores it.
            val compressFormat =
                if(bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            val bos = BufferedOutputStream(FileOutputStream(savedFile))
            bitmap.compress(compressFormat, 50, bos)
            bos.flush()
            bos.close()
            // This is the same key that LoginSuccessTask resets to an empty string.
            KvStore.kvInstance.encode("user_icon", savedFile.absolutePath)
            return
        }
        val applicationContext = AppContextHolder.context.applicationContext
        // The as? cast yields null instead of throwing. A null manager or no active network both
        // count as offline.
        val manager = applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info: NetworkInfo? = manager?.activeNetworkInfo
        val isAvailable = info != null && info.isAvailable
        if(!isAvailable){
            Logger.log(Log.WARN, "checkHead not net return", activity.TAG)
            return
        }
        // The flag is cleared before waiting, so each time it is set only one call pays the
        // 2-second delay.
        if (activity.shouldRefresh){
            activity.shouldRefresh = false
            delay(2000L)
        }
        // For example, the ids "a" and "b" become "a,b".
        val deviceIds = frames.joinToString(",")
        Logger.log(Log.WARN, "checkHead getNetWorkById:$deviceIds", activity.TAG)
        // 记录本次请求 ID
        val requestId = System.currentTimeMillis().toString()
        // The millisecond timestamp is stored on the activity before the request starts. The
        // callback resets it to an empty string when the reply arrives.
        activity.pendingRequestId = requestId
        RequestUtil.requestDevicesById(requestId, deviceIds) {
            activity. pendingRequestId = ""
            Logger.debug(activity.TAG, "checkHead data:$it")
            // The loop breaks at the first device mapped to "Y", so at most one
            // ObtainPictureRequest is posted, carrying headId. If no device is "Y", nothing is
            // posted.
            for (id in it.keys) {
                val deviceId = id.trim()
                if (it[deviceId] == "Y"){
                    Logger.debug(activity.TAG, "obtainPicture device=$deviceId 在线")
                    val obtainPictureRequest = ObtainPictureRequest(deviceId, 1, headId)
                    EventBus.getDefault().post(
                        ServiceEvent(
                            7,
                            obtainPictureRequest,
                        )
                    )
                    break
                }
            }
        }
    }
}
