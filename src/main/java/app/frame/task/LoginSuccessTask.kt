/*
 * Clears the local data kept for a user after a successful login: Glide's disk cache, the stored
 * icon path, the database and the app's file directory. It then opens WelcomeActivity and finishes
 * the login screen.
 */
package app.frame.task

import com.minerex.frame.activity.LoginActivity
import com.minerex.frame.activity.WelcomeActivity
import app.media.launchIO
import app.database.DatabaseManager
import app.util.AppContextHolder
import app.util.FileUtils
import app.util.KvStore
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope

class LoginSuccessTask(private val activity: LoginActivity) {
    /**
     * Glide's clearDiskCache must be called off the main thread, so this suspend function is
     * expected to run on a background dispatcher. Navigation is launched only after every clearing
     * step has returned.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // 清除图片磁盘缓存
        Glide.get(activity.applicationContext).clearDiskCache()
        KvStore.kvInstance.encode("user_icon", "")
        // 清除数据库
        DatabaseManager.clearAll()
        // 清空文件目录
        FileUtils.clearDirectory(FileUtils.getOrCreateDir(AppContextHolder.context, null, ""))
        scope.launchIO {
            activity.navigateTo(WelcomeActivity::class.java)
            activity.finish()
        }
    }
}
