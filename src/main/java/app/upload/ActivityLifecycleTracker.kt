/*
 * Lifecycle callbacks that keep AppManager.activityStack in creation order. Activities are held
 * only through weak references. Only create and destroy do any work; the other callbacks are
 * empty.
 */
package app.upload

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * 把每个创建的 Activity 记入 AppManager.activityStack，销毁时移除
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppManager.activityStack.add(WeakReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Entries whose activity has already been garbage-collected are removed too, so stale
        // references are pruned on every destroy.
        AppManager.activityStack.removeAll { it.get() == null || it.get() == activity }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
