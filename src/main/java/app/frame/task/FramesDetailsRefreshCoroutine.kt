/*
 * Applies a newly queried file list to FramesDetailsActivity. It first compares the list with the
 * one already shown, then stores the new bean and list on the activity. Next it switches between
 * the removed-frame, empty and list views and sets the title. Finally it either updates the
 * adapter at once or schedules a delayed update through updateHandler. State between calls lives
 * on the activity in isFirstLoad, frameBean and isUpdatingData.
 */
package app.frame.task

import android.util.Log
import android.view.View
import com.minerex.frame.R
import com.minerex.frame.activity.FramesDetailsActivity
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.FramesBean
import common.Logger
import java.util.ArrayList

/**
 * 刷新文件列表UI
 *
 * @param activity FramesDetailsActivity实例
 * @param fileList 过滤后的文件列表
 * @param frameBean FramesBean实例
 */
fun FramesDetailsRefreshCoroutine(activity: FramesDetailsActivity, fileList: ArrayList<FileBean>, frameBean: FramesBean?) {
  // 对比当前数据和查询到的数据，判断是否需要刷新
  var needRefreshUi = true
  // The first delivery always refreshes. Later ones refresh only when the size or a path differs
  // from the list already shown.
  if (activity.isFirstLoad) {
    activity.isFirstLoad = false
  } else {
    // This must be read before activity.frameBean is replaced below, or the comparison would see
    // the new list. With no previous bean, localData is null and the refresh stays on.
    val localData = activity.frameBean?.fileList
    // If the sizes differ, needRefreshUi stays true. If they match, it refreshes only when a path
    // differs at the same index, e.g. [a,b] against [a,c].
    if (localData != null && fileList.size == localData.size) {
      fileList.withIndex().any { it.value.path != localData.getOrNull(it.index)?.path }.let { needRefreshUi = it }
    }
  }

  // The bean is stored before the checks below, so a null frameBean shows the removed-frame view.
  activity.frameBean = frameBean
  frameBean?.fileList = fileList

  if (activity.frameBean == null) {
    activity.showRemovedFrameView()
  } else {
    // With no adapter the expression is null rather than false, so updateAddMemberVisibility is
    // skipped.
    if (activity.adapter?.selectMode == false) {
      activity.updateAddMemberVisibility()
    }
    // The list was just stored and is never null here, so this branch is taken for an empty
    // result, which shows the no-photos text.
    if (activity.frameBean?.fileList.isNullOrEmpty()) {
      activity.binding.notContentLayout.visibility = View.VISIBLE
      activity.binding.notContentLayout.setText(R.string.no_photos_videos)
      activity.binding.recyclerView.visibility = View.GONE
    } else {
      activity.binding.notContentLayout.visibility = View.GONE
      activity.binding.recyclerView.visibility = View.VISIBLE
    }
    activity.binding.frameName.text = activity.frameBean?.deviceName
  }

  Logger.log(Log.DEBUG, "queryFileList needRefreshUi:$needRefreshUi", activity.tag)

  if (needRefreshUi) {
    // A missing adapter gives a null list, which takes the immediate updateFileList path.
    val list = activity.adapter?.currentList
    // 列表已有数据，延迟刷新列表
    if (!list.isNullOrEmpty()) {
      Logger.print(activity.tag, "updateData delay")
      // While isUpdatingData is set, later changes queue no extra message 100 (500 ms delay).
      if (!activity.isUpdatingData) {
        activity.isUpdatingData = true
        activity.updateHandler.sendEmptyMessageDelayed(100, 500)
      }
    } else {
      // If the adapter list is empty, there is nothing to animate away, so the list is updated at
      // once.
      activity.updateFileList(fileList)
    }
  }
}
