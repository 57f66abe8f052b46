/*
 * Handles the notice request result. A successful reply is synced through NoticeSyncCoroutine and
 * shown at once. An error or any other reply falls back to the notices saved in the database.
 */
package app.frame.task

import common.Logger
import common.CoroutineUtils
import app.media.launchIO
import app.media.launchMain
import app.database.DatabaseManager
import observer.BaseObserver
import com.minerex.frame.activity.FramesActivity
import com.minerex.frame.bean.Notices
import com.base.net.base.DataResponse

/**
 * 公告通知接口的回调
 */
class NoticeSubscriber(private val activity: FramesActivity): BaseObserver<Notices>() {
    /**
     * On error, notices saved in the database are shown instead. They are read in launchIO and
     * displayed in launchMain.
     */
    override fun onError(e: Throwable) {
        Logger.debug(activity.TAG, "doError:${e.message}")
        activity.launchIO {
            // 读取数据库中保存的公告
            val dbNotices = DatabaseManager.getDao().findAllNotices()
            // The display is switched back to the main thread because it updates the UI.
            launchMain { FramesActivity.showFilteredNotices(activity, dbNotices) }
        }
    }

    override fun onNext(response: Notices) {
        Logger.debug(activity.TAG, "doNext:${response}")
        // The sync is started but not awaited, so the display uses response.items directly rather
        // than the database contents.
        CoroutineUtils.launchMain(activity, NoticeSyncCoroutine(response, null))
        FramesActivity.showFilteredNotices(activity, response.items)
    }

    override fun onOther(res: DataResponse<*>?) {
        Logger.debug(activity.TAG, "doOther:")
        // Uses the same database fallback as onError.
        activity.launchIO {
            val dbNotices = DatabaseManager.getDao().findAllNotices()
            launchMain { FramesActivity.showFilteredNotices(activity, dbNotices) }
        }
    }
}
