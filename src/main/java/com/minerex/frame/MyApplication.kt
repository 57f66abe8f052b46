package com.minerex.frame

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Handler
import app.log.Logger
import app.upload.ActivityLifecycleTracker
import app.util.AppContextHolder
import app.util.KvStore
import com.tencent.mmkv.MMKV
import xcrash.h_2

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // MMKV.initialize must run before any MMKV instance is opened; it returns the storage root
        // directory, which is only logged here.
        val mmkvRoot = MMKV.initialize(this)
        Logger.info("MyApplication", "mmkv root: $mmkvRoot")
        val context: Context = applicationContext
        Handler()
        AppContextHolder.context = context
        h_2.a(this)
        // Nothing stored gives userId an empty string and userName "User", so neither is null
        // after onCreate.
        userId = KvStore.getInstance().getString("user_id", "")
        userName = KvStore.getInstance().getString("user_name", "User")
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var appContext: Context? = null
        var userId: String? = null
        var userName: String? = null

        /**
         * Non-null view of userId: an empty string whenever userId is null.
         */
        val userId1: String
            get() = userId ?: ""
        val userName1: String
            get() = userName ?: ""
    }
}
