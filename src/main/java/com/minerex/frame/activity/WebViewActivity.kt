/*
 * Shows a web page from the url intent extra in a WebView, with an optional title taken from the
 * title extra. initViews configures the WebView settings before loading, and downloads go to
 * WebViewDownloadListener. Back walks the page history before closing, and onDestroy destroys the
 * WebView.
 */
package com.minerex.frame.activity

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import app.base.BaseActivity
import app.frame.task.ClickDispatcher
import app.frame.task.WebViewDownloadListener
import common.Logger
import com.minerex.frame.databinding.ActivityWebBinding

class WebViewActivity : BaseActivity<ActivityWebBinding>() {
    override fun initViews() {
        val url = intent?.getStringExtra("url")
        val title = intent?.getStringExtra("title")
        Logger.log(Log.DEBUG, "initView url:$url ,title:$title", TAG)
        // A missing or empty title hides the title view rather than leaving it blank.
        if (title.isNullOrEmpty()) {
            binding.webTitle.visibility = View.GONE
        } else {
            binding.webTitle.visibility = View.VISIBLE
            binding.webTitle.text = title
        }
        binding.back.setOnClickListener(ClickDispatcher(this, 11))
        // Focus is requested so the page can receive key and input events.
        binding.webView.isFocusableInTouchMode = true
        binding.webView.isFocusable = true
        binding.webView.requestFocus()

        // 1. 启用 WebView 调试
        // Only a debuggable build opens its WebViews to remote debugging.
        WebView.setWebContentsDebuggingEnabled(0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)

        // 2. WebView 设置 - 启用JavaScript、文件访问等
        val webSettings: WebSettings = binding.webView.settings
        webSettings.allowFileAccess = true
        webSettings.javaScriptEnabled = true
        // Every load bypasses the HTTP cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.databaseEnabled = false
        webSettings.setSupportZoom(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.builtInZoomControls = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.savePassword = true
        webSettings.saveFormData = true

        // Private app directory named database, created if absent and used for geolocation
        // storage.
        val dir = applicationContext.getDir("database", Context.MODE_PRIVATE).path
        //   定位的数据库路径
        webSettings.setGeolocationEnabled(true)
        webSettings.setGeolocationDatabasePath(dir)

        webSettings.domStorageEnabled = true
        // Fixed at 100 so the system font size setting does not rescale page text.
        webSettings.textZoom = 100
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.blockNetworkImage = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        binding.webView.setDownloadListener(WebViewDownloadListener(this))

        // With no url nothing is loaded and the page stays blank.
        if (!url.isNullOrEmpty()) {
            binding.webView.loadUrl(url)
        }
    }

    override fun onBackPressed() {
        // Back first steps through the page history, and the activity finishes only when none is
        // left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.info(TAG, "onDestroy")
        // Releases the WebView's internal resources; it must not be used after this.
        binding.webView.destroy()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
