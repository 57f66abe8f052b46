/*
 * Shows the activity message list and keeps it in step with the database. initData collects the
 * DAO's observeActivities flow into ActivitiesLoadCollector, which prepares each emitted list and
 * passes it, with this fragment, to UpdateActivityListCoroutine. updateActivityList switches
 * between the list with its remove-all button and the empty text, then gives the items to the
 * adapter. Row taps reach ItemClickHandler through the adapter's bindAction. setMessageRead marks
 * unread rows read, and onDestroy dismisses the clear dialog and cancels the collection.
 */
package app.activities

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.database.DatabaseManager
import app.frame.adapter.ActivitiesAdapter
import app.frame.task.ClickDispatcher2
import common.CoroutineUtils
import common.Logger
import com.minerex.frame.bean.ActivitiesBean
import com.minerex.frame.databinding.FragmentActivitiesBinding
import dialog.CommonSureDialog
import kotlinx.coroutines.Job

/**
 * 消息中心
 */
class ActivitiesFragment : BaseFragment<FragmentActivitiesBinding>() {

    companion object {
        const val DEFAULT_INT = 0
        /**
         * Null and empty lists both hide the list and the remove-all button and show tvNoMessage;
         * either one is still passed on to setItems.
         */
        fun updateActivityList(fragment: ActivitiesFragment, messageFiles: ArrayList<ActivitiesBean>?) {
            if (messageFiles == null || messageFiles.isEmpty()) {
                fragment.binding.rvActivities.visibility = View.GONE
                fragment.binding.removeAll.visibility = View.GONE

                fragment.binding.tvNoMessage.visibility = View.VISIBLE
            } else {
                fragment.binding.rvActivities.visibility = View.VISIBLE
                fragment.binding.removeAll.visibility = View.VISIBLE

                fragment.binding.tvNoMessage.visibility = View.GONE
            }
            fragment.adapter?.setItems(messageFiles)
        }
    }

    var clearDialog: CommonSureDialog? = null
    private var adapter: ActivitiesAdapter? = null
    /**
     * Null unless the host context implements ActivitiesListener.
     */
    var listener: ActivitiesListener? = null
    /**
     * Kept so onDestroy can stop the flow collection started in initData.
     */
    private var loadJob: Job? = null


    interface ActivitiesListener {
        fun onDataChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? ActivitiesListener
    }

    override fun initViews() {
        Logger.d(logTag, "initView")
        adapter = ActivitiesAdapter(requireActivity())
        binding.rvActivities.layoutManager = LinearLayoutManager(requireActivity())
        //设置适配器
        binding.rvActivities.adapter = adapter
        binding.removeAll.setOnClickListener(ClickDispatcher2(15, this))
        //设置监听
        adapter?.bindAction = ItemClickHandler(this)
    }

    override fun initData() {
        Logger.d(logTag, "initData")
        loadJob =
            CoroutineUtils.launch(this) {
                // Every emission of the flow goes through the same collector, which also gets this
                // coroutine's scope to launch the UI update.
                DatabaseManager.getDao().observeActivities()
                    .collect(ActivitiesLoadCollector(this@ActivitiesFragment, this))
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(logTag, "onDestroy")
        clearDialog?.dismiss()
        loadJob?.cancel()
    }

    override fun onPause() {
        super.onPause()
        Logger.d(logTag, "onPause")
    }

    override fun onStop() {
        super.onStop()
        Logger.d(logTag, "onStop")
    }

    override fun onResume() {
        super.onResume()
        Logger.d(logTag, "onResume")
    }

    /**
     * 离开消息页时，未读消息（状态1）标记为已读（状态2）
     */
    fun setMessageRead() {
        // Only rows the adapter holds right now are checked, and only status 1 is picked; rows
        // already at 2, 3 or 4 stay as they are.
        val unread = adapter?.items?.filterIsInstance<ActivitiesBean>()?.filter { it.messageStatus == 1 }
        if (unread.isNullOrEmpty()) return
        // Beans are changed in place before the database write is launched, so the adapter's items
        // already read 2 even if the write has not run yet.
        unread.forEach { it.messageStatus = 2 }
        CoroutineUtils.launch(this) {
            DatabaseManager.getDao().updateActivities(unread)
        }
    }


}
