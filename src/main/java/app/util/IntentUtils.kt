/*
 * Builds and starts intents. One path turns a key/value map into typed extras; the other asks a
 * camera app to write a photo to a given Uri.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import java.io.Serializable

/**
 * 页面跳转
 */
object IntentUtils {

    /**
     * 打开 cls 页面，extras 中的每一项作为 Intent 参数传入
     */
    @JvmStatic
    fun startActivityWithExtras(context: Context?, cls: Class<*>, extras: Map<String, Any?>?) {
        // A null context does nothing and returns quietly.
        context ?: return
        val intent = Intent(context, cls)
        // A null map adds no extras, and null values are skipped by putExtra.
        extras?.forEach { (key, value) -> putExtra(intent, key, value) }
        // 非 Activity 的 Context 需要新任务栈
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun startActivity(context: Context?, cls: Class<*>, extras: Map<String, Any?>?) =
        startActivityWithExtras(context, cls, extras)

    /**
     * 打开系统相机，照片写入 uri，结果以 requestCode 返回
     */
    @JvmStatic
    fun openCamera(activity: Activity, uri: Uri?, requestCode: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        // Lets the camera app write to a content Uri it does not own.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, requestCode)
    }

    private fun putExtra(intent: Intent, key: String, value: Any?) {
        // Order matters. String is matched before Serializable, and Parcelable before
        // Serializable, so a class that is both is sent as Parcelable. A Short or Byte falls to
        // Serializable. Any other type is sent as its toString text.
        when (value) {
            null -> {}
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value.toString())
        }
    }
}
