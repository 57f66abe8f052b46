/*
 * Runs one action chosen by type on a target cast to match that action. The actions include
 * reapplying camera config, removing a surface from the registry, stopping a handler thread,
 * changing audio input state and releasing a preview surface. Others show login and Wi-Fi-only
 * popups on activities. Every branch reads its target's state when it runs rather than when it was
 * created.
 */
package app.dispatch

import android.os.HandlerThread
import audio.AudioInput
import camcore.Logger
import camimpl.DeferredSurface
import com.minerex.frame.R
import com.minerex.frame.activity.FileDetailsActivity
import com.minerex.frame.activity.LoginActivity
import com.minerex.frame.activity.UploadHistoryActivity
import dialog.TipProgressDialog
import display.DisplayUtil
import preview.SurfaceReleaseCallback
import processing.FrameProcessor
import scheduling.SchedulerTask
import app.frame.task.LoginClickFunction
import app.frame.task.OpenSettingsAction
import app.frame.task.OpenGeneralSettingsAction
import surface.OutputEdge
import app.util.AppContextHolder
import app.util.SnackBarUtils

/**
 * Type 11 and any other unlisted value go to else, which needs an UploadHistoryActivity.
 */
class DelayedRunnable(
    val type: Int,
    val target: Any?
) :
    Runnable {


    override fun run() {
        when (type) {
            0 -> {
                val controlImpl = target as CameraControlImpl
                // The config value is read at run time, so the latest value is applied rather than
                // the one present when this was posted.
                controlImpl.applyConfig(controlImpl.config.value)
            }
            1 -> {
                val deferredSurface = target as DeferredSurface
                SurfaceRegistry.activeSurfaces.remove(deferredSurface)
            }
            // quitSafely lets messages that are already due be handled before the looper stops,
            // whereas quit drops them.
            2 -> (target as HandlerThread).quitSafely()
            3 -> (target as FrameProcessor).process()
            4 -> {
                val encoderCallback = target as MediaEncoder.EncoderCallback
                // Only state 2 leads to handleStopped(false). In any other state the encoder,
                // reached through this$0, is left as it is.
                if (encoderCallback.`this$0`.state == 2) {
                    encoderCallback.`this$0`.handleStopped(false)
                }
            }
            5 -> (target as OutputEdge).invalidate()
            6 -> {
                val audioInput = target as AudioInput
                // Index 1 sets state 1 and refreshes recording, index 2 only logs a warning, and
                // any other index does nothing.
                val state = StateIndex.indexOf(audioInput.state)
                if (state != 1) {
                    if (state == 2) {
                        Logger.warn("AudioSource", "AudioRecorder is released. Calling stop() is a no-op.")
                    }
                } else {
                    audioInput.setState(1)
                    audioInput.refreshRecording()
                }
            }
            7 -> {
                val surfaceView = target as androidx.camera.view.d_2
                val surface = surfaceView.g
                // When a surface is held, it is notified through SurfaceReleaseCallback and the
                // field is cleared, so a second run does nothing.
                if (surface != null) {
                    val releaseCallback = surface as SurfaceReleaseCallback
                    releaseCallback.onReleased()
                    surfaceView.g = null
                }
            }
            8 -> {
                val schedulerTask = target as SchedulerTask
                throw NullPointerException()
            }
            9 -> {
                val fileDetailsActivityC = target as FileDetailsActivity
                // The popup is shown only if the stored Wi-Fi-only popup is absent or hidden.
                // OpenSettingsAction is passed as its onDismiss.
                if (fileDetailsActivityC.wifiOnlyPopup?.isShowing != true) {
                    val layout = fileDetailsActivityC.binding.root
                    val str_hint =
                        fileDetailsActivityC.getString(R.string.your_wifi_only_sync_tip)
                    val dy = DisplayUtil.px(AppContextHolder.context, 1, 140f).toInt()
                    val popupWindow = SnackBarUtils.showIconPopupDefaults(
                        fileDetailsActivityC,
                        layout,
                        str_hint,
                        dy,
                        icon = R.drawable.icon_close_right,
                        onDismiss = OpenSettingsAction(
                            fileDetailsActivityC
                        )
                    )
                    fileDetailsActivityC.wifiOnlyPopup = popupWindow

                }
            }
            10 -> {
                val loginActivityC = target as LoginActivity
                // Nothing is shown if sign-in has already ended or the activity is finishing by
                // the time this runs. The dialog is created once and reused on later runs.
                if (loginActivityC.isSigningIn && !loginActivityC.isFinishing) {
                    if (loginActivityC.loadingDialog == null) {
                        loginActivityC.loadingDialog = TipProgressDialog(loginActivityC)
                    }
                    // The dialog is shown first, and its title, content and button text are set
                    // afterwards on the same instance.
                    loginActivityC.loadingDialog?.show()
                    loginActivityC.loadingDialog?.setCancelable(false)
                    val login = loginActivityC.loadingDialog
                    val str_title = login?.titleView
                    str_title?.setText(loginActivityC.getString(R.string.login_in_title))
                    val login2 = loginActivityC.loadingDialog
                    val str_msg = login2?.contentView
                    str_msg?.setText(loginActivityC.getString(R.string.login_in_content))
                    val login3 = loginActivityC.loadingDialog
                    val tv_sure = login3?.okButton
                    tv_sure?.setText(loginActivityC.getString(R.string.cancel))
                    val login4 = loginActivityC.loadingDialog
                    // LoginClickFunction, bound to this activity, becomes the dialog's dismiss
                    // listener.
                    login4?.onDismissListener = LoginClickFunction(loginActivityC)
                }


            }
            else -> {
                // This branch has no isShowing check, so each run builds a new popup and stores it
                // in moreMenuPopup. No offset is passed, so the helper's default is used.
                val uploadHistoryActivityC = target as UploadHistoryActivity
                val layout = uploadHistoryActivityC.binding.root
                val string2 = uploadHistoryActivityC.getString(R.string.your_wifi_only_tip)
                val popupWindow = SnackBarUtils.showIconPopupDefaults(
                    uploadHistoryActivityC,
                    layout,
                    string2,
                    duration = -1L,
                    icon = R.drawable.icon_close_right,
                    onDismiss = OpenGeneralSettingsAction(
                        uploadHistoryActivityC
                    )
                )
                uploadHistoryActivityC.moreMenuPopup = popupWindow

            }
        }
    }
}
