/*
 * Turns each list emitted by the activities flow into display rows. Entries with messageStatus 0
 * are dropped. Entries with status 1 or 2 whose operationType is 60, 4 or 8 become status 3, only
 * on the in-memory bean. Each kept entry gets a yyyy/MM/dd date label in timeStr, or the localized
 * today string, but only when that label differs from the previous kept entry's, so consecutive
 * same-day rows share one header. The rows are then passed to UpdateActivityListCoroutine through
 * launchOnMain on the fragment-supplied scope.
 */
package app.activities

import com.minerex.frame.R
import com.minerex.frame.bean.ActivitiesBean
import common.CoroutineUtils
import common.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ActivitiesLoadCollector<T>(
    private val fragment: ActivitiesFragment,
    private val scope: CoroutineScope
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        var activitiesBeans = value as List<ActivitiesBean>
        val currentTimestamp = System.currentTimeMillis()
        var currentTimeDate: String? = ""
        try {
            val currentTimeFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            currentTimeDate = currentTimeFormat.format(Date(currentTimestamp))
        } catch (er: Exception) {
            er.printStackTrace()
        }


        val newBeans = ArrayList<ActivitiesBean>()
        // Label of the previous kept row; it starts empty, so the first row with a non-empty label
        // always gets a header.
        var timeValue: String? = ""
        var timeDate: String = ""
        Logger.d(
            fragment.logTag,
            "ActivitiesAdapter initData collect:" + activitiesBeans
        )

        for (actBean in activitiesBeans) {
            if (actBean.messageStatus != 0) {
                newBeans.add(actBean)
                if (actBean.messageStatus == 1 || actBean.messageStatus == 2) {
                    if (actBean.operationType == 60 || actBean.operationType == 4 || actBean.operationType == 8) {
                        actBean.messageStatus = 3
                    }
                }


            }
        }


        // Example: rows from today, today, then an earlier day get the today string, an empty
        // string, and that earlier day's yyyy/MM/dd label.
        for (activitiesBean in newBeans) {
            val time = activitiesBean.time
            try {
                val itemDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                timeDate = itemDateFormat.format(Date(time))
            } catch (er: Exception) {
                er.printStackTrace()
                // A failed format gives an empty label, which equals the starting timeValue, so
                // such a row at the top gets no header.
                timeDate = ""
            }
            if (timeDate == currentTimeDate) {
                timeDate = fragment.getString(R.string.today)
            }


            if (timeValue != timeDate) {
                activitiesBean.timeStr = timeDate
                timeValue = timeDate
            } else {
                activitiesBean.timeStr = ""
            }
        }


        CoroutineUtils.launchOnMain(this.scope, UpdateActivityListCoroutine(fragment, newBeans))

    }


}
