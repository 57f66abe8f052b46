package app.frame.task

import android.util.Log
import android.view.View
import common.CoroutineUtils
import common.Logger
import com.minerex.frame.activity.FileDetailsActivity
import com.minerex.frame.bean.FileBean

class FileDeleteClick(private val activity: FileDetailsActivity, private val fileBean: FileBean):(View) -> Unit {
    override fun invoke(v: View) {
        CoroutineUtils.launch(activity) { DeleteFileCoroutine(fileBean, activity).run() }
        // Logs and sets showDeleteTip without waiting for the launched delete, then closes this
        // screen.
        Logger.log(Log.DEBUG, "deleteFile finish", activity.tag)
        FileDetailsActivity.showDeleteTip = true
        activity.finish()
    }
}
