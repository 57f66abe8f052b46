/*
 * Handles clicks on the more page: type 0 opens AccountProfileActivity with no extras, and any
 * other type opens a fixed contact web page through ACTION_VIEW.
 */
package app.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import app.util.IntentUtils
import com.minerex.frame.activity.more.AccountProfileActivity

/**
 * 更多页面点击事件['MoreFragment']
 */
class FragmentClickListener(private val fragment: MoreFragment, private val type: Int) : View.OnClickListener{
    override fun onClick(v: View?){
        when (type) {
            0 -> IntentUtils.startActivityWithExtras(
                fragment.context,
                AccountProfileActivity::class.java,
                null
            )
            else -> try {
                val uri: Uri = Uri.parse("https://www.photoframe.example/pages/contact-us")
                // Any exception thrown while launching, such as no app handling ACTION_VIEW, is
                // caught and only printed, so the click then does nothing.
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
