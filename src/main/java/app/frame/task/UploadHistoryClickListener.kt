/*
 * A click handler that launches ClearUploadHistoryCoroutine through CoroutineUtils with this
 * activity and a null second argument; the click itself returns without waiting.
 */
package app.frame.task

import android.view.View
import common.CoroutineUtils
import com.minerex.frame.activity.UploadHistoryActivity

class UploadHistoryClickListener(private val activity: UploadHistoryActivity) : (View) -> Unit {

    override fun invoke(v: View) {
        CoroutineUtils.launch(activity, ClearUploadHistoryCoroutine(activity, null))
    }
}
