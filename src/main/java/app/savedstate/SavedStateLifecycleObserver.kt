/*
 * Holds a SavedStateRegistry and receives lifecycle events, but takes no action on any event,
 * ON_START and ON_STOP included.
 */
package app.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 生命周期观察者，持有保存状态注册表并接收 ON_START / ON_STOP 事件
 */
class SavedStateLifecycleObserver(
    private val registry: SavedStateRegistry
) : LifecycleEventObserver {
    
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_STOP) {
            // 注册表不为这两个事件记录任何状态
        }
    }
}
