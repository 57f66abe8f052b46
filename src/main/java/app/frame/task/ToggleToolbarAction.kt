/*
 * A three-argument item callback that ignores its arguments and switches the detail screen between
 * an immersive mode and a normal mode, based on the toolbar's current visibility.
 */
package app.frame.task

import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.minerex.frame.activity.FileDetailsActivity
import com.minerex.frame.bean.FileBean

class ToggleToolbarAction(private val activity: FileDetailsActivity) : (FileBean, ViewBinding, Int) -> Unit {
  override fun invoke(item: FileBean, bind: ViewBinding, position: Int) {
    // 显示或隐藏标题栏
    activity.binding.toolBar.run {
      // A visible toolbar means entering immersive mode: compact off, toolbar and user info gone,
      // window fullscreen; the else branch reverses each step.
      if (visibility == View.VISIBLE) {
        activity.pagerAdapter?.setCompact(false)
        activity.binding.toolBar.visibility = View.GONE
        activity.binding.userInfoLayout.visibility = View.GONE
        activity.window.apply {
          addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
      } else {
        activity.pagerAdapter?.setCompact(true)
        activity.binding.toolBar.visibility = View.VISIBLE
        activity.binding.userInfoLayout.visibility = View.VISIBLE
        activity.window.apply {
          clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
      }
    }
  }
}
