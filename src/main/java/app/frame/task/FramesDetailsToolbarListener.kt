/*
 * Handles two toolbar buttons of the frames details screen, chosen by action: 0 syncs files when a
 * network is available and otherwise shows a no-network popup, and any other value toggles the
 * selection of every file. Both ignore taps that come too fast, and select-all ends by reporting
 * the new selected count.
 */
package app.frame.task

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.minerex.frame.R
import com.minerex.frame.activity.FramesDetailsActivity
import click.ClickThrottle
import common.Logger
import app.util.AppContextHolder
import app.util.SnackBarUtils

class FramesDetailsToolbarListener(
    private val activity: FramesDetailsActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                Logger.info(
                    activity.TAG,
                    "setOnClickListener syncData"
                )

                if (ClickThrottle.isClickTooFrequent()) return
                // 检查网络状态
                val connectivityManager =
                    AppContextHolder.context.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                // A missing ConnectivityManager or a missing active network leaves isConnected
                // false through the == true check.
                val activeNetwork = connectivityManager?.activeNetworkInfo
                val isConnected = activeNetwork?.isAvailable == true

                if (!isConnected) {
                    // 网络不可用，显示提示
                    if (activity.tipPopup?.isShowing == true) return
                    // While an earlier tip popup is still showing, the tap returns without adding
                    // a second one. The new popup is kept in tipPopup so that check can find it,
                    // and duration is passed as -1L.
                    activity.tipPopup = SnackBarUtils.showIconPopupDefaults(
                        activity,
                        activity.binding.root,
                        activity.getString(R.string.network_no_available),
                        duration = -1L
                    )
                    return
                }

                // 网络可用，执行同步文件操作
                activity.syncFiles(false)
            }

            else -> {
                Logger.info(
                    activity.TAG,
                    "setOnClickListener selectAll"
                )

                if (ClickThrottle.isClickTooFrequent()) return
                // With a null adapter isAll is false, so the apply block below is skipped and a
                // count of 0 is reported.
                val isAll = activity.adapter?.isAllSelected == true
                if (isAll) {
                    // 取消全选 - 清空选中状态
                    activity.adapter?.clearSelection()
                    activity.binding.selectAll.setImageResource(R.drawable.icon_unselect_all_selector)
                } else {
                    // 全选 - 选中所有项目
                    activity.adapter?.apply {
                        // Selection is rebuilt: it is cleared, then filled with every file of
                        // every date group in currentList, and every check box in checkViews gets
                        // the selected icon. For example, groups of 3 and 2 distinct files give a
                        // count of 5.
                        selectedFiles.clear()

                        // 将 currentList 中每组的文件加入选中列表
                        currentList.forEach { (_, items) ->
                            selectedFiles.addAll(items)
                        }
                        checkViews.forEach { imageView ->
                            imageView.setImageResource(R.drawable.icon_check_box_select_selector)
                        }
                    }
                    activity.binding.selectAll.setImageResource(R.drawable.icon_select_all_selector)
                }

                // 更新选中数量显示
                activity.updateSelectCount(activity.adapter?.selectedFiles?.size ?: 0)
            }
        }
    }
}
