/*
 * Toggles which upload record is expanded when a record row is tapped. Tapping the expanded record
 * collapses it. Tapping another record resets the old arrow and flips this row's arrow, then
 * rebuilds the list with its frames. It then posts a ServiceEvent and passes the row's position to
 * onExpandChanged.
 */
package app.frame.adapter

import android.view.View
import app.base.MultiTypeListAdapter.ListViewHolder
import common.Logger
import com.minerex.frame.bean.UploadHistoryBean
import com.minerex.frame.databinding.ItemUploadHistoryBinding
import device.protocol.ServiceEvent
import org.greenrobot.eventbus.EventBus

class UploadItemClickListener(
    private val adapter: UploadHistoryAdapter,
    private val item: UploadHistoryBean,
    private val holder: ListViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        Logger.info("UploadHistoryAdapter", "setOnClickListener contentLayout")
        if (adapter.expandedRecordId.isNotEmpty()) {
            // Shows only the records; after a collapse this list stays, while a switch replaces it
            // through submitRecords below.
            adapter.submitList(adapter.records)
        }
        adapter.expandedIcon?.rotationX = 0f
        if (adapter.expandedRecordId == item.recordId) {
            adapter.expandedRecordId = ""
            adapter.expandedIcon = null
        } else {
            adapter.expandedRecordId = item.recordId
            adapter.expandedIcon = (holder.binding as ItemUploadHistoryBinding).downWard
            adapter.expandedIcon?.rotationX = 180f
            adapter.submitRecords(adapter.records)
            EventBus.getDefault().post(ServiceEvent(3, ""))
            adapter.onExpandChanged?.invoke(position)
        }
    }
}
