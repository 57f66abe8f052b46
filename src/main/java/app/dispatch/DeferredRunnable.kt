/*
 * Runs one of several jobs chosen by type, casting target to the object that job needs, so work on
 * many kinds of objects can be handed around as a plain Runnable. Several branches guard shared
 * objects with those objects' own locks. Releasing a processing surface is made one-time by a
 * released flag. The recorder branch reads state under the recorder's lock and acts only after
 * leaving it, and the batch scheduler clears its flag and drains pending work under its monitor.
 * Other branches change audio input state or show and dismiss popups on activities.
 */
package app.dispatch

import android.widget.PopupWindow
import audio.AudioInput
import camcore.CaptureException
import camcore.Logger
import camcore.ProcessingSurface
import camimpl.DeferredSurface
import com.minerex.frame.R
import com.minerex.frame.activity.FileDetailsActivity
import com.minerex.frame.activity.LoginActivity
import concurrent.FutureAdapter
import display.DisplayUtil
import kotlin.jvm.internal.Ref
import media.SourceSession
import processing.FrameProcessor
import quirks.NonStreamingTimeoutQuirk
import quirks.QuirkRegistry
import scheduling.BatchScheduler
import app.util.AppContextHolder
import app.util.SnackBarUtils
import video.StateTransition
import video.VideoRecorder
import video.VideoSink

/**
 * There are no branches for types 5 and 11, so they, like any unlisted value, reach else and cast
 * target to a popup reference.
 */
class DeferredRunnable(
    val type: Int,
    val target: Any?
) :
    Runnable {

    /**
     * Either stops the current session or applies the pending transition,
     * depending on the recorder state read under its lock.
     */
    private fun applyPendingRecorderState() {
        val recorder = target as VideoRecorder
        // Every path through the lock overwrites abort before it is used: ordinals 1 and 2 set it
        // to ordinal == 2, and any other state sets false.
        var abort = true
        var code = 0
        var stopRequest: VideoRecorder.StopRequest? = null
        var transition: StateTransition? = null
        synchronized(recorder.lock) {
            val ordinal = recorder.state.ordinal
            // Only ordinals 1 and 2 can lead to any action, e.g. ordinal 2 gives abort = true and
            // ordinal 1 gives false. While an active recording exists, nothing is chosen.
            if (ordinal == 1 || ordinal == 2) {
                abort = ordinal == 2
                if (recorder.activeRecording == null) {
                    if (recorder.requestedSourceState == VideoSink.SourceState.INACTIVE) {
                        // With the source inactive, the pending transition is taken and cleared
                        // under the lock, so it is applied only once, with code 4.
                        transition = recorder.pendingTransition
                        recorder.pendingTransition = null
                        recorder.resetPendingState()
                        code = 4
                    } else {
                        stopRequest = recorder.prepareStop(recorder.state)
                    }
                }
            } else {
                abort = false
            }
        }

        // At most one of the two actions runs, and it runs after the recorder lock has been
        // released.
        if (stopRequest != null) {
            recorder.stopSession(stopRequest!!, abort)
        } else if (transition != null) {
            recorder.applyTransition(transition!!, code)
        }
    }

    override fun run() {
        when (type) {
            0 -> SessionTask.runStep(target as SessionTask)
            // Completes the future with null, so this branch signals only that the work is done.
            1 -> (target as FutureAdapter.Completer).set(null)
            2 -> {
                val captureCallback = target as androidx.camera.core.h_2.l_2
                captureCallback.b(CaptureException(0, "Request is canceled", null))
            }
            3 -> (target as androidx.camera.core.h_2.j_2).b()
            4 -> {
                val processingSurface = target as ProcessingSurface
                synchronized(processingSurface.lock) {
                    // The released flag makes this a one-time release: a later run finds it true
                    // and skips. The listener is cleared before the reader closes, and the flag is
                    // set only after all four steps.
                    if (!processingSurface.released) {
                        processingSurface.reader.clearListener()
                        processingSurface.reader.close()
                        processingSurface.surface.release()
                        processingSurface.deferrable.close()
                        processingSurface.released = true
                    }
                }
            }
            6 -> (target as FrameProcessor).process()
            7 -> {
                val deferredSurface = target as DeferredSurface
                deferredSurface.markClosed()
                deferredSurface.release()
            }
            8 -> applyPendingRecorderState()
            9 -> {
                val session = target as SourceSession
                // The timeout is logged every time, but the recorder is notified only when a
                // NonStreamingTimeoutQuirk is registered.
                Logger.debug("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms")
                if (QuirkRegistry.get(NonStreamingTimeoutQuirk::class.java) != null) {
                    VideoRecorder.onSourceTimeout(session)
                }
            }
            10 -> {
                val audioInput = target as AudioInput
                // StateIndex maps the state to an index. Index 0 sets state 2 and refreshes
                // recording, index 2 throws AssertionError, and any other index leaves the input
                // unchanged.
                val state = StateIndex.indexOf(audioInput.state)
                if (state != 0) {
                    if (state == 2) {
                        throw AssertionError("AudioRecorder is released")
                    }
                } else {
                    audioInput.setState(2)
                    audioInput.refreshRecording()
                }
            }
            12 -> flushPending()
            13 -> {
                val fileDetailsActivityC = target as FileDetailsActivity
                // A popup is built only when none is showing, and a null popup counts as not
                // showing. Storing the new one lets the next run see that it is already up.
                if (fileDetailsActivityC.syncFailedPopup?.isShowing != true) {
                    val layout = fileDetailsActivityC.binding.root
                    val str_hint = fileDetailsActivityC.getString(R.string.sync_failed)
                    val dy = DisplayUtil.px(AppContextHolder.context, 1, 140f).toInt()
                    val popupWindow = SnackBarUtils.showIconPopupDefaults(
                        fileDetailsActivityC,
                        layout,
                        str_hint,
                        dy,
                        -1L,
                        R.drawable.icon_close_red_selector
                    )
                    fileDetailsActivityC.syncFailedPopup = popupWindow

                }
            }
            14 -> {
                val loginActivity = target as LoginActivity
                loginActivity.updateCountdown(false)
            }
            else -> {
                // The Ref.ObjectRef holds a popup that is shared with other code. Dismissal
                // happens only while it is showing, so a popup that is already gone is left alone.
                val jobRestartingTvChile = target as Ref.ObjectRef<PopupWindow>
                if (jobRestartingTvChile.element.isShowing) {
                    jobRestartingTvChile.element.dismiss()
                }
            }
        }

    }


    /**
     * Under the scheduler's monitor, scheduled is cleared before the queue drains, so code that
     * checks the flag under the same monitor afterwards sees false.
     */
    private fun flushPending() {
        val scheduler = target as BatchScheduler
        synchronized(scheduler) {
            scheduler.scheduled = false
            scheduler.pending.drain()
        }
    }
}
