/*
 * Receives RemoveCheckCoroutine's result for a type-3 row tap. When remove is true, it shows a
 * snackbar with the photo/video-deleted message on the row's root view, passing 96dp converted to
 * pixels and 16. Nothing is shown if the fragment has no context. When remove is false, it opens
 * FileDetailsActivity with the extras device_id and file_id, each an empty string when null, and
 * from_msg set to true.
 */
package app.activities

import android.util.TypedValue
import app.util.AppContextHolder
import display.DisplayUtil
import app.util.IntentUtils
import app.util.SnackBarUtils
import com.minerex.frame.R
import com.minerex.frame.activity.FileDetailsActivity
import com.minerex.frame.bean.ActivitiesBean
import com.minerex.frame.databinding.ItemActivitiesBinding
import java.util.HashMap

class ItemDetailsHandler(
    private val fragment: ActivitiesFragment,
    private val itemBean: ActivitiesBean,
    private val itemBinding: ItemActivitiesBinding
) : Function1<Boolean, Unit> {
    override fun invoke(remove: Boolean) {
        if (remove) {
            fragment.context?.let { context ->
                SnackBarUtils.showSnackBar(
                    context,
                    itemBinding.root,
                    context.getString(R.string.this_photo_video_had_been_deleted),
                    DisplayUtil.toPx(
                        AppContextHolder.context,
                        TypedValue.COMPLEX_UNIT_DIP,
                        96f
                    ).toInt(),
                    16
                )
            }
        } else {
            val dataMap = HashMap<String, Any>()
            dataMap["device_id"] = itemBean.deviceId ?: ""
            dataMap["file_id"] = itemBean.fileId ?: ""
            dataMap["from_msg"] = true
            IntentUtils.startActivityWithExtras(
                fragment.context,
                FileDetailsActivity::class.java,
                dataMap
            )
        }

    }
}
