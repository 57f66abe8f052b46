package app.frame.task

import app.common.Logger
import app.common.launchIO
import app.common.launchMain
import app.database.DatabaseManager
import app.net.observer.BaseObserver
import com.minerex.frame.activity.FramesActivity
import com.minerex.frame.bean.Notices
import com.base.net.base.DataResponse

/**
 * 公告通知接口的回调
 */
class NoticeSubscriber(private val activity: FramesActivity): BaseObserver() {
    /**
     * On error, notices saved in the database are shown instead. They are read in launchMain and
     * displayed in launchIO.
     */
    override fun onError(e: Throwable) {
        Logger.debug(activity.TAG, "doError:${e.message}")
        activity.launchMain {
            // 读取数据库中保存的公告
            val dbNotices = DatabaseManager.getDao().getNotices()
            launchIO { FramesActivity.showFilteredNotices(activity, dbNotices) }
        }
    }

    override fun onNext(response: Any?) {
        val notices = response as Notices
        Logger.debug(activity.TAG, "doNext:${notices}")
        // The fetched items are shown right away, without waiting for the sync coroutine.
        activity.launchMain(NoticeSyncCoroutine(notices))
        FramesActivity.showFilteredNotices(activity, notices.items)
    }

    /**
     * Falls back to the database notices, the same as in onError.
     */
    override fun onOther(res: DataResponse?) {
        Logger.debug(activity.TAG, "doOther:")
        activity.launchMain {
            val dbNotices = DatabaseManager.getDao().getNotices()
            launchIO { FramesActivity.showFilteredNotices(activity, dbNotices) }
        }
    }
}
