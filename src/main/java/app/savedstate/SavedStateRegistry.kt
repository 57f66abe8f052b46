/*
 * Keeps SavedStateProvider registrations under unique string keys and hands out restored Bundles
 * by key. restoredState holds the restored data. It can be consumed only after outside code sets
 * isRestoreAllowed.
 */
package app.savedstate

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.arch.core.internal.SafeIterableMap

/**
 * 保存状态注册表，按键登记状态提供者，并提供已恢复的状态数据
 */
@SuppressLint("RestrictedApi")
class SavedStateRegistry {
    
    /**
     * 保存状态提供者，定义了如何保存组件状态
     */
    interface SavedStateProvider {
        /**
         * 保存状态并返回包含状态数据的Bundle
         * @return 包含要保存状态的Bundle
         */
        fun saveState(): Bundle
    }

    /**
     * 组件重建监听器，当组件通过保存状态重建时被调用
     */
    interface OnRecreateListener {
        /**
         * 当组件通过保存状态重建时调用
         * @param owner 拥有保存状态注册表的组件
         */
        fun onRecreate(owner: SavedStateRegistryOwner)
    }

    var restoredState: Bundle? = null
    val providers = SafeIterableMap<String, SavedStateProvider>()
    var isRestoreAllowed = false

    /**
     * 获取指定键的恢复状态并消耗它
     * 
     * 应在组件调用 super.onCreate(savedState) 后调用此方法。
     * 
     * @param key 状态提供者注册时使用的唯一键
     * @return 保存的状态数据Bundle，未找到时返回null
     */
    fun consumeRestoredStateForKey(key: String): Bundle? {
        // Calling this before isRestoreAllowed is true throws IllegalStateException, even if
        // restoredState is present.
        if (!isRestoreAllowed) {
            throw IllegalStateException(
                "You can consumeRestoredStateForKey " +
                        "only after super.onCreate of corresponding component"
            )
        }
        
        val result = restoredState?.getBundle(key)
        // Removing the key means each stored Bundle is returned once; a second call for the same
        // key gets null.
        restoredState?.remove(key)
        
        // This is true when restoredState is null or empty, so once the last key is consumed the
        // whole Bundle is dropped.
        if (restoredState?.isEmpty != false) {
            restoredState = null
        }
        
        return result
    }

    /**
     * 注册状态提供者的回调
     * 
     * @param key 状态提供者的唯一键
     * @param provider 实现 saveState() 方法的实现者
     * @throws IllegalArgumentException 如果该键已被注册
     */
    fun registerSavedStateProvider(key: String, provider: SavedStateProvider) {
        // putIfAbsent returns the existing provider for a taken key, so a duplicate key throws
        // IllegalArgumentException and the first provider stays registered.
        require(providers.putIfAbsent(key, provider) == null) {
            "SavedStateProvider with the given key is already registered"
        }
    }

}
