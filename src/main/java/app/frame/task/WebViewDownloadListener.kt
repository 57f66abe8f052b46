/*
 * Handles WebView download requests by passing the URL to an ACTION_VIEW intent so another app
 * opens it. Only the URL is used; the other parameters are ignored.
 */
package app.frame.task

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.DownloadListener
import com.minerex.frame.activity.WebViewActivity

class WebViewDownloadListener(private val activity: WebViewActivity): DownloadListener {

    override fun onDownloadStart(
        url: String?, userAgent: String?, contentDisposition: String?,
        mimetype: String?, contentLength: Long
    ) {
        // A null or empty URL is ignored.
        if (TextUtils.isEmpty(url)) {
            return
        }
        try {
            val uri = Uri.parse(url)
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (ignored: java.lang.Exception) {
            ignored.printStackTrace()
        }
    }
}
