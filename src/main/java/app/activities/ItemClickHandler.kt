/*
 * Handles a tap on an activity row, given the row's bean, its item binding and its position. It
 * first moves the read state on the in-memory bean, 1 to 2 or 3 to 4, and launches
 * MarkReadCoroutine with the bean. A status-1 bean becomes 2, so it never also reaches the
 * status-3 check. It then acts by operationType. Type 3 checks whether the file is still shown
 * locally before reacting, 5 to 7 launch HandleOperationCoroutine, 60, 4 and 8 only log, and any
 * other type does nothing.
 */
package app.activities

import common.CoroutineUtils
import common.Logger
import com.minerex.frame.bean.ActivitiesBean
import com.minerex.frame.databinding.ItemActivitiesBinding

class ItemClickHandler(private val fragment: ActivitiesFragment) : Function3<ActivitiesBean, ItemActivitiesBinding, Int, Unit> {
    override fun invoke(itemBean: ActivitiesBean, itemBinding: ItemActivitiesBinding, position: Int) {
        Logger.d(
            fragment.logTag,
            "setOnItemClickListener:$position"
        )
        if (itemBean.messageStatus == 1) {
            itemBean.messageStatus =
                2
            CoroutineUtils.launch(fragment, MarkReadCoroutine(itemBean))
        }
        if (itemBean.messageStatus == 3) {
            itemBean.messageStatus =
                4
            CoroutineUtils.launch(fragment, MarkReadCoroutine(itemBean))
        }
        when (itemBean.operationType) {
            3 -> {
                val detailsHandler = ItemDetailsHandler(fragment, itemBean, itemBinding)
                CoroutineUtils.launch(fragment) {
                    RemoveCheckCoroutine(itemBean, detailsHandler).run(this)
                }
            }
            5,
            6,
            7 -> CoroutineUtils.launch(
                fragment,
                HandleOperationCoroutine(itemBean, fragment)
            )
            60 -> {
                Logger.d(fragment.logTag, "不做处理")
            }
            4 -> {
                Logger.d(fragment.logTag, "不做处理")
            }
            8 -> {
                Logger.d(fragment.logTag, "不做处理")
            }
        }
    }
}
