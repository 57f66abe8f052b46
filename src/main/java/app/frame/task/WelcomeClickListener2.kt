/*
 * One click listener class serves three welcome-screen controls, picked by the action given at
 * construction: 0 hides the soft keyboard, 1 saves the user profile and moves on to device
 * binding, and any other value opens the avatar picker. It reads and writes state held on
 * WelcomeActivity, such as keyboardShown, userName and avatarPath, which WelcomeKeyboardListener
 * also updates.
 */
package app.frame.task

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.net.request.RequestUtil
import app.util.IntentUtils
import app.util.KvStore
import app.util.PermissionUtils
import com.minerex.frame.MyApplication
import com.minerex.frame.activity.BindDeviceActivity
import com.minerex.frame.activity.PermissionTipActivity
import com.minerex.frame.activity.SelectFileActivity
import com.minerex.frame.activity.WelcomeActivity
import common.CoroutineUtils
import common.Logger
import java.util.HashMap

class WelcomeClickListener2(
  private val activity: WelcomeActivity,
  private val action: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (action) {
      0 -> {
        // 点击内容区域，收起软键盘
        Logger.print(activity.tag, "setOnClickListener contentLayout")
        // keyboardShown is set by WelcomeKeyboardListener while the keyboard is up, so the
        // keyboard is hidden only then.
        if (activity.keyboardShown) {
          activity.keyboardShown = false
          val binding = activity.binding
          binding.userNameEdit.apply {
            (activity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0)
          }
        }
      }
      1 -> {
        // 保存用户信息，进入绑定设备页面
        Logger.log(Log.DEBUG, "setOnClickListener btnNext", activity.tag)
        val cacheAvatar = activity.avatarPath
        // An empty edit box keeps the userName already on the activity, so a blank entry does not
        // overwrite it.
        if (activity.binding.userNameEdit.text.toString().let { 0 < it.length }) {
          activity.userName = activity.binding.userNameEdit.text.toString()
        }
        KvStore.putString("user_name", activity.userName)
        MyApplication.userName = activity.userName
        RequestUtil.updateUserInfo(activity.userName, "", null, true)
        // With no cached avatar path, a default head image is saved in a coroutine tied to the
        // activity; otherwise the cached path is stored as user_icon.
        if (cacheAvatar.isNullOrEmpty()) {
          CoroutineUtils.launchOnActivity(activity) { SaveDefaultHeadCoroutine(activity).save() }
        } else {
          KvStore.putString("user_icon", cacheAvatar)
        }
        IntentUtils.startActivityWithExtras(activity, BindDeviceActivity::class.java, null)
        // Finishing removes the welcome screen from the back stack once binding starts.
        activity.finish()
      }
      else -> {
        // 选择头像
        activity.dialog?.dismiss()
        // Without media permission, the permission tip screen opens with is_check_media instead of
        // the picker.
        if (PermissionUtils.hasMediaPermission(activity)) {
          val intent = Intent(activity, SelectFileActivity::class.java).apply {
            putExtra("single_select", true)
            putExtra("select_type", 1)
          }
          activity.startActivityForResult(intent, 200)
        } else {
          val extras = HashMap<String, Any?>()
          extras["is_check_media"] = true
          IntentUtils.startActivityWithExtras(activity, PermissionTipActivity::class.java, extras)
        }
      }
    }
  }
}
