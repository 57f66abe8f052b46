/*
 * Decodes the activity's default head image at a quarter of its width and height, writes it to an
 * external file and stores that path under "user_icon".
 */
package app.frame.task

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.util.FileUtils
import app.util.KvStore
import com.minerex.frame.activity.WelcomeActivity
import java.io.BufferedOutputStream
import java.io.FileOutputStream

internal class SaveDefaultHeadCoroutine(private val activity: WelcomeActivity) {
    fun save() {
        val file = FileUtils.createExternalFile(activity.applicationContext, "", "CROP_defaultHead.png")
        val option = BitmapFactory.Options().apply { inSampleSize = 4 }
        val bitmap: Bitmap = BitmapFactory.decodeResource(activity.resources, activity.headResId, option)
        // Any earlier copy is deleted so the file is written fresh.
        if (file.exists()) file.delete()
        val os = BufferedOutputStream(FileOutputStream(file)).apply {
            // Images with alpha are saved as PNG, and others as JPEG at quality 50. PNG is
            // lossless, so it ignores the quality value.
            bitmap.compress(if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 50, this)
            flush()
            close()
        }
        KvStore.putString("user_icon", file.absolutePath)
    }
}
