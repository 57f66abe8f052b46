/*
 * Sets up process-wide state when the app starts and exposes it through static accessors. onCreate
 * initializes MMKV, stores the application context in both appContext and AppContextHolder,
 * initializes XCrash, loads the saved user id and name from KvStore and registers an activity
 * lifecycle tracker. The companion's getters turn a null user id or name into an empty string.
 */
package com.minerex.frame

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Handler
import common.Logger
import app.upload.ActivityLifecycleTracker
import app.util.AppContextHolder
import app.util.KvStore
import com.tencent.mmkv.MMKV
import xcrash.XCrash

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        val mmkvRoot = MMKV.initialize(this)
        Logger.info("MyApplication", "mmkv root: $mmkvRoot")
        val context: Context = applicationContext
        Handler()
        AppContextHolder.context = context
        XCrash.init(this)
        // A missing id reads as an empty string, and a missing name reads as "User".
        MyApplication.userId = KvStore.getInstance().getString("user_id", "")
        userName = KvStore.getInstance().getString("user_name", "User")
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    companion object {
        /**
         * Because appContext is lateinit, reading it or calling getContext before onCreate has run
         * throws UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
        @JvmField
        var userId: String? = null
        @JvmField
        var userName: String? = null

        val userId1: String
            get() = userId ?: ""
        val userName1: String
            get() = userName ?: ""

        /**
         * The phone's id in the frame protocol is the signed-in user's id.
         */
        val mobileId: String
            get() = userId ?: ""

        @JvmStatic
        fun getUserId(): String = userId ?: ""

        @JvmStatic
        fun getUserName(): String = userName ?: ""

        @JvmStatic
        fun getContext(): Context = appContext
    }
}
