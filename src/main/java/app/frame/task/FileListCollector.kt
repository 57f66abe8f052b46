/*
 * Receives each frame record emitted by the database flow, keeps only its files marked isShow,
 * sorts them with FileTimeComparator and hands the list with the record to
 * FramesDetailsRefreshCoroutine on the given scope.
 */
package app.frame.task

import android.util.Log
import app.net.request.RequestUtil
import com.minerex.frame.activity.FramesDetailsActivity
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.FramesBean
import common.CoroutineUtils
import common.Logger
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 接收数据库查询结果，过滤排序后刷新界面
 */
class FileListCollector(private val activity: FramesDetailsActivity, private val scope: CoroutineScope) : FlowCollector<FramesBean?> {
  override suspend fun emit(value: FramesBean?) {
    Logger.log(Log.DEBUG, "queryFileList:$value", activity.tag)
    // A record whose status is -1 first triggers RequestUtil.bindDevice with its deviceId and
    // requestId.
    if (value != null && value.status == -1) {
      RequestUtil.bindDevice(value.deviceId, 1, value.requestId, null)
    }
    // 过滤
    val fileList = ArrayList<FileBean>()
    // A null record or null fileList leaves the list empty, yet the refresh still runs with it.
    value?.fileList?.forEach { f ->
      if (f.isShow) {
        fileList.add(f)
      }
    }
    // Sorting is skipped when there are zero or one files.
    if (1 < fileList.size) {
      fileList.sortWith(FileTimeComparator())
    }
    CoroutineUtils.launchInScope(scope) {
      FramesDetailsRefreshCoroutine(activity, fileList, value)
    }
  }
}
