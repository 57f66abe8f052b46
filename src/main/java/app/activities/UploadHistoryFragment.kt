/*
 * Fragment listing upload records either as active uploads or as finished history, chosen by the
 * isUploading argument. initData starts collecting the DAO's file flow through FileListCollector,
 * which reads this fragment's public fields and calls computeFileStatus and updateEmptyState to
 * build and show each list. EventBus progress events update matching rows directly and cache each
 * value in pendingProgress. The collector reapplies that cache on each emission, and onDestroyView
 * writes it back to the database. isUploading has to be read from the arguments before the first
 * emission, because the collector branches on it.
 */
package app.activities

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.database.DatabaseManager
import app.frame.adapter.UploadHistoryAdapter
import app.frame.task.ActionClickListener
import common.CoroutineUtils
import common.Logger
import com.minerex.frame.R
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.ProgressBean
import com.minerex.frame.bean.UploadHistoryBean
import com.minerex.frame.databinding.FragmentUploadHistoryBinding
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UploadHistoryFragment : BaseFragment<FragmentUploadHistoryBinding>() {

    /**
     * Kept so onDestroyView can stop the flow collection.
     */
    private var loadJob: Job? = null
    var adapter: UploadHistoryAdapter? = null
    var onFilesLoaded: (((Boolean, List<FileBean>) -> Unit))? = null
    var offlineDeviceId: String? = null
    /**
     * Record chosen by the collector for the offline device; it is only assigned while null, so it
     * stays on the first match.
     */
    var offlineTask: UploadHistoryBean? = null
    var isUploading: Boolean = true
    /**
     * Maps a file id to the progress text received by events but not yet persisted.
     */
    val pendingProgress = HashMap<String, String>()

    companion object {

        // Switches between the list and the empty view, with empty text that depends on the mode;
        // it only logs when the activity is gone or finishing.
        fun updateEmptyState(fragment: UploadHistoryFragment, isEmpty: Boolean) {
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing) {
                if (isEmpty) {
                    fragment.binding.emptyContent.text = fragment.resources.getText(if (fragment.isUploading) R.string.no_uploading_tasks else R.string.no_finished_history)
                    fragment.binding.recyclerView.visibility = View.GONE
                    fragment.binding.emptyView.visibility = View.VISIBLE
                } else {
                    fragment.binding.recyclerView.visibility = View.VISIBLE
                    fragment.binding.emptyView.visibility = View.GONE
                }
            } else Logger.log(Log.WARN, "activity isFinishing", fragment.TAG)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(Log.DEBUG, "onDestroyView", TAG)
        // Collection is cancelled first so no further emission rebuilds the list while the view is
        // being torn down.
        loadJob?.cancel()
        adapter?.statusViews?.clear()
        CoroutineUtils.launch(this) {
            // Cached progress is flushed to the database file by file, then the cache is emptied
            // so it is not written again.
            for (bean in pendingProgress) {
                DatabaseManager.getDao().updateProgress(bean.key, bean.value)
            }
            pendingProgress.clear()
        }
    }

    override fun initViews() {
        Logger.print(TAG, "initData")
        // The argument overrides the default of true only when it is present.
        isUploading = arguments?.getBoolean("isUploading", isUploading) ?: isUploading

        offlineDeviceId = activity?.intent?.getStringExtra("offline_device_id")
        Logger.print(TAG, "initData offlineDeviceId:$offlineDeviceId")

        context?.let {
            adapter = UploadHistoryAdapter(it, isUploading)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(it)

            // When the expanded row sits at or below the last visible position, scrolling is
            // deferred with post so it runs after the expansion has been laid out.
            adapter?.onExpandChanged = { position ->
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val lastItem = layoutManager.findLastVisibleItemPosition()
                if (position >= lastItem) {
                    binding.recyclerView.post(ScrollToPositionRunnable(this, lastItem))
                }
                Logger.print(TAG, "click:$position ,lastItem:$lastItem")
            }
        }

        binding.btnUpload.setOnClickListener(ActionClickListener(this, 15))
    }

    override fun initData() {
        Logger.print(TAG, "initData")
        loadJob = CoroutineUtils.launch(this) {
            DatabaseManager.getDao().observeFiles().collect(FileListCollector(this@UploadHistoryFragment))
        }
    }

    /**
     * Counts child statuses (1 to 3 as uploading, 4 as waiting, 5 and 7 as failed, 6 as uploaded)
     * and returns a code with HTML-tagged text; the branches are tested in order. Example: [6, 6,
     * 5] gives size 3, uploaded 2 and failed 1, so the first branch fails and the second returns
     * 4. [4, 6] gives waiting 1 with no uploading and returns 2. An empty list matches the first
     * branch and returns 3, while a null list falls through to 1.
     */
    fun computeFileStatus(item: UploadHistoryBean): Pair<Int, String> {
        val itemList = item.frameList
        var itemFailed = 0
        var itemUploading = 0
        var itemWaiting = 0
        var itemUploaded = 0
        itemList?.forEach { frame ->
            when (frame.status) {
                1, 2, 3 -> itemUploading++
                4 -> itemWaiting++
                5, 7 -> itemFailed++
                6 -> itemUploaded++
            }
        }
        return when {
            //成功
            itemList?.size == itemUploaded -> Pair(3, "<font color=\'#44474F\'>" + resources.getString(R.string.uploaded_to_frame, itemUploaded) + "</font>")
            //成功 + 失败
            itemList?.size == itemUploaded + itemFailed -> Pair(4, "<font color=\'#44474F\'>" + resources.getString(R.string.uploaded_to_frame, itemUploaded) + "</font><br><font color=\'#BA1A1A\'>" + resources.getString(R.string.frame_failed, itemFailed) + "</font>")
            //部分 + 脱机
            itemWaiting > 0 && itemUploading == 0 -> Pair(2, "<font color=\'#BA1A1A\'>" + resources.getString(R.string.frame_offline, itemWaiting) + "</font><br><font color=\'#49454F\'>" + getString(R.string.tap_see_details) + "</font>")
            //正在传输
            else -> Pair(1, getString(R.string.uploading))
        }
    }

    /**
     * Runs on the main thread and does nothing outside uploading mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateProgressEvent(bean: ProgressBean) {
        if (isUploading) {
            // A value of "100" only drops the cached entry; no row text is changed and nothing is
            // cached.
            if (bean.progress == "100") pendingProgress.remove(bean.id)
            else {
                adapter?.run {
                    records?.forEach {
                        it.frameList?.forEach { item ->
                            if (item.fileBean?.id == bean.id) {
                                item.fileBean?.progress = bean.progress
                                item.progress = bean.progress
                                if (item.fileBean?.status == 1) {
                                    // Only status-1 rows show a live percentage, found in the
                                    // adapter's statusViews by file id.
                                    statusViews[bean.id]?.text = "${bean.progress}%"
                                }
                            }
                        }
                    }
                }
                // Cached so the collector reapplies it on the next emission and onDestroyView
                // persists it.
                pendingProgress[bean.id] = bean.progress
            }
        }
    }
}
