/*
 * Process-wide registry of open activities in two separate lists. finishAll finishes and clears
 * only activities; activityStack is left untouched.
 */
package app.upload

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * 记录打开着的 Activity
 */
object AppManager {

    /**
     * BaseActivity 在 onCreate / onDestroy 中加入、移除
     */
    @JvmStatic
    val activities: MutableList<WeakReference<Activity>> = ArrayList()

    /**
     * 由 ActivityLifecycleTracker 维护，最后一项为最近创建的 Activity
     */
    @JvmStatic
    val activityStack: MutableList<WeakReference<Activity>> = ArrayList()

    /**
     * 关闭全部 Activity
     */
    @JvmStatic
    fun finishAll() {
        // A copy is iterated, so changes to activities while activities finish cannot disturb the
        // loop.
        for (ref in ArrayList(activities)) {
            val activity = ref.get()
            if (activity != null && !activity.isFinishing) {
                activity.finish()
            }
        }
        // The list is emptied even for entries that were already collected or finishing.
        activities.clear()
    }
}
