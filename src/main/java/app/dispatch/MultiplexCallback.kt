/*
 * Serves camera and video-editing callbacks from one class, with type picking the branch and the
 * cast of target. attachCompleter either sends an AE precapture trigger request, posts a
 * TaskRunnable for an observable onto the main executor, or stores a close completer on an output
 * surface. onImageAvailable either pushes the latest image into a ZSL ring buffer or passes the
 * next image to a capture node. onRangeChanged turns trim slider values into the edit activity's
 * playback positions and duration label.
 */
package app.dispatch

import android.hardware.camera2.CaptureRequest
import android.os.SystemClock
import android.view.MotionEvent
import camcore.ControlErrors
import camcore.Logger
import camimpl.CaptureRequestConfig
import camimpl.ImageReaderSource
import camimpl.ImmutableOptions
import camimpl.MutableOptions
import camimpl.ObservableState
import com.minerex.frame.R
import com.minerex.frame.activity.EditVideoActivity
import com.minerex.frame.clipEdit.RangeSeekBar
import com.minerex.frame.databinding.ActivityEditVideoBinding
import common.AppLog
import common.Logger
import concurrent.FutureAdapter
import interop.RequestOptions
import processing.CaptureNode
import surface.OutputSurface
import util.Threading
import video.VideoRecorder
import java.text.DecimalFormat
import java.util.Objects

// Shared callback; [type] selects which kind of [target] it serves
class MultiplexCallback(
    val type: Int,
    val target: Any?
) :
    FutureAdapter.Resolver,
    androidx.camera.core.p_2.h_2,
    RangeSeekBar.OnRangeSeekBarChangeListener,
    ImageReaderSource.OnImageAvailableListener {

        /**
         * Ignores type: any instance that receives this call must hold a VideoRecorder, which
         * keeps the given info.
         */
        override fun a(info: androidx.camera.core.p_2.g_2) {
            (target as VideoRecorder).transformationInfo = info
        }

        override fun onImageAvailable(imageSource: ImageReaderSource) {
            // Type 0 fills the ZSL ring buffer, and every other type passes images to the capture
            // node.
            when (type) {
                0 -> {
                    val zslControl = target as ZslControl
                    try {
                        // When acquireLatestImage returns null, nothing is enqueued. An
                        // IllegalStateException is logged, and the callback returns normally.
                        imageSource.acquireLatestImage()?.let { image ->
                            zslControl.imageRingBuffer.enqueue(image)
                        }
                    } catch (e: IllegalStateException) {
                        Logger.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = ${e.message}")
                    }
                }
                else -> {
                    val captureNode = target as CaptureNode
                    // Unlike the ZSL path, a null image here throws NullPointerException.
                    // Threading.checkMainThread is called before the image is passed on.
                    val image = Objects.requireNonNull(imageSource.acquireNextImage())
                    Threading.checkMainThread()
                    // The node matches the image to its request and sends it on, or closes it.
                    captureNode.onImageProxyAvailable(image)
                }
            }

        }

        /**
         * For type 0, a precapture trigger is sent or the completer is failed. Type 1 posts work
         * to the main executor, and other types store a surface close completer.
         */
        override fun attachCompleter(completer: FutureAdapter.Completer): String {
            when (type) {
                0 -> {
                    val preCaptureTask = target as CapturePipeline.AePreCaptureTask
                    val camera2CameraImpl = preCaptureTask.cameraControl.meteringControl
                    // An inactive camera fails the completer at once with
                    // OperationCanceledException, and no request is sent.
                    if (!camera2CameraImpl.active) {
                        completer.setException(ControlErrors.OperationCanceledException("Camera is not active."))
                    } else {
                        // Builds one request on the camera's current template, using the repeating
                        // surface, with CONTROL_AE_PRECAPTURE_TRIGGER set to START.
                        // PreCaptureCallback receives the completer.
                        val captureConfigBuilder = CaptureRequestConfig.Builder()
                        captureConfigBuilder.templateType = camera2CameraImpl.template
                        captureConfigBuilder.useRepeatingSurface = true
                        val builder = MutableOptions.create()
                        builder.insertOption(RequestOptions.createOption(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START)
                        captureConfigBuilder.addImplementationOptions(RequestOptions(ImmutableOptions.from(builder)))
                        captureConfigBuilder.addCaptureCallback(PreCaptureCallback(completer))
                        camera2CameraImpl.cameraControl.submitCaptureRequests(listOf(captureConfigBuilder.build()))
                    }

                    // This is set on both paths, so the state records a trigger even when the
                    // completer was failed.
                    preCaptureTask.state.precaptureTriggered = true
                    return "AePreCapture"
                }
                1 -> {

                    val observable = target as ObservableState
                    val executor = Threading.mainExecutor()
                    executor.execute(
                        TaskRunnable(
                            12,
                            observable,
                            completer
                        )
                    )
                    // Appending uptimeMillis makes labels from calls at different times differ,
                    // e.g. "<observable> [fetch@123456]".
                    return observable.toString() + " [fetch@" + SystemClock.uptimeMillis() + "]"
                }
                else -> {
                    val surfaceOutput = target as OutputSurface
                    // The completer is only stored on the surface, and nothing is closed here.
                    surfaceOutput.closeCompleter = completer
                    return "SurfaceOutputImpl close future complete"
                }
            }

        }

        // 设置视频裁剪进度条回调
        override fun onRangeChanged(minValue: Long, maxValue: Long, action: Int, pointerIndex: Int) {
            val EditVideoActivityC = target as EditVideoActivity
            Logger.debug(
                EditVideoActivityC.tag,
                "-----minValue:" + minValue + " ,maxValue:" + maxValue + " ,scrollPos:" + EditVideoActivityC.scrollPosition
            )
            // Slider values are offset by the scroll position, e.g. min 2000, max 9000 and scroll
            // 5000 give start 7000 and end 14000.
            EditVideoActivityC.startPosition = minValue.toInt() + EditVideoActivityC.scrollPosition
            EditVideoActivityC.endPosition = maxValue.toInt() + EditVideoActivityC.scrollPosition
            Logger.debug(
                EditVideoActivityC.tag,
                "-----startPosition:" + EditVideoActivityC.startPosition + " ,endPosition:" + EditVideoActivityC.endPosition
            )
            // Actions other than down, move, up and cancel only update the positions above.
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    Logger.debug(EditVideoActivityC.tag, "----ACTION_DOWN----")
                    // Playback is paused on touch-down, before any seek made while dragging.
                    EditVideoActivityC.isScrolling = false
                    EditVideoActivityC.pauseVideo()
                }
                MotionEvent.ACTION_MOVE -> {
                    Logger.debug(EditVideoActivityC.tag, "----ACTION_MOVE----")
                    EditVideoActivityC.isScrolling = true
                    // A pointerIndex of 1 seeks to startPosition, and any other value seeks to
                    // endPosition, so the preview follows the moved edge.
                    EditVideoActivityC.mediaPlayer?.seekTo((if (pointerIndex == 1) EditVideoActivityC.startPosition else EditVideoActivityC.endPosition).toInt())
                    val time = EditVideoActivityC.endPosition - EditVideoActivityC.startPosition
                    // From 15000 upward the label shows the limit tip. Below that it shows seconds
                    // with one decimal, e.g. 7000 gives "7.0s" and 12345 gives "12.3s".
                    if (time >= 15000) {
                        (EditVideoActivityC.binding as ActivityEditVideoBinding).videosLimitedTip.text =
                            EditVideoActivityC.getString(R.string.videos_limited_tip)
                    } else {
                        val df = DecimalFormat("##0.0")
                        (EditVideoActivityC.binding as ActivityEditVideoBinding).videosLimitedTip.text =
                            df.format(
                                1.0 * time / 1000
                            ) + "s"
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    Logger.debug(EditVideoActivityC.tag, "----ACTION_UP----")
                    EditVideoActivityC.isScrolling = false
                    // When the drag ends or is cancelled, playback moves back to the selection
                    // start.
                    EditVideoActivityC.mediaPlayer?.seekTo(EditVideoActivityC.startPosition.toInt())
                }
            }
        }


}
