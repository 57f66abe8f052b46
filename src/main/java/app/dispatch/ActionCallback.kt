/*
 * Sends several unrelated framework callbacks through one class, where the integer type picks the
 * branch and decides how target is cast. As a future resolver, attachCompleter hands the completer
 * to the target, either in a field (often set under the target's lock) or inside a task run on the
 * target's executor, and returns a label for the future. onChanged forwards LiveData values to a
 * source or handles QR scan results. onActivityResult collects picked URIs and starts the load
 * coroutine, and apply chains a follow-up future. The type and target given at construction must
 * match, or the cast throws ClassCastException.
 */
package app.dispatch

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import async.ResultFuture
import camcore.ProcessorPipeline
import camimpl.DeferredSurface
import com.minerex.frame.activity.AddFilesActivity
import com.minerex.frame.activity.QRCodeScanActivity
import common.Logger
import common.CoroutineUtils
import concurrent.FutureAdapter
import com.google.zxing.Result
import events.EventConsumer
import futures.AsyncTransform
import futures.FutureUtils
import helpers.ConvergenceCheck
import options.RequestOptionsControl
import processing.CaptureStage
import capture.CameraController
import barcode.QrResult
import app.frame.task.AddFilesLoadCoroutine
import session.RepeatingRequestWaiter
import util.ResultBus

/**
 * Each interface method reads type in its own when, so one number means different targets per
 * method: type 0 is a CameraControlImpl in attachCompleter but a CapturePipeline.ConvergenceStep
 * in apply.
 */
class ActionCallback(
    val type: Int,
    val target: Any?
) :
    FutureAdapter.Resolver,
    androidx.lifecycle.Observer<Any?>,
    Actions.Callback,
    ActivityResultCallback<ActivityResult>,
    ResultBus.Listener,
    EventConsumer,
    AsyncTransform {
        /**
         * The completer is only stored or passed on here and is resolved later by its holder. The
         * returned string labels the future. Types 1, 3 and 4 have no branch and fall to else,
         * which needs the texture view type.
         */
        override fun attachCompleter(completer: FutureAdapter.Completer): String {

            when (type) {
                0 -> {
                    val controlImpl = target as CameraControlImpl
                    // The update is posted to the control's own executor rather than run on the
                    // caller's thread. ControlRunnable code 0 receives both the control and the
                    // completer.
                    val updateTask = ControlRunnable(0, controlImpl, completer)
                    controlImpl.executor.execute(updateTask)
                    return "updateSessionConfigAsync"
                }
                2 -> {
                    (target as CapturePipeline.TorchTask).cameraControl.torchControl.enableTorch(completer, true)
                    return "TorchOn"
                }
                5 -> {
                    val waiter = target as RepeatingRequestWaiter
                    // The completer is kept on the waiter. The label embeds the waiter's toString,
                    // so labels from different waiters can be told apart.
                    waiter.startCompleter = completer
                    return "WaitForRepeatingRequestStart[$waiter]"
                }
                6 -> {
                    val optionsControl = target as RequestOptionsControl
                    val addOptionsTask = ControlRunnable(3, optionsControl, completer)
                    optionsControl.executor.execute(addOptionsTask)
                    return "addCaptureRequestOptions"
                }
                7 -> {
                    val processorPipeline = target as ProcessorPipeline
                    // The assignment happens under the pipeline's lock, so it is ordered with
                    // other code that reads closeCompleter under that lock. Returning inside
                    // synchronized still releases the lock.
                    synchronized(processorPipeline.lock) {
                        processorPipeline.closeCompleter = completer
                        return "CaptureProcessorPipeline-close"
                    }

                }
                8 -> {
                    setReaderCloseCompleter(completer)
                    return "ProcessingImageReader-close"
                }
                9 -> {
                    (target as CaptureStage).captureCompleter = completer
                    return "CaptureCompleteFuture"
                }
                10 -> {
                    // The helper stores the completer under the surface's lock and builds a label
                    // that includes the surface's toString.
                    return setTerminationCompleter(completer)
                }
                else -> {
                    val textureViewImpl = target as androidx.camera.view.e_2
                    textureViewImpl.k.set(completer)
                    return "textureViewImpl_waitForNextFrame"
                }
            }
        }

        /**
         * Type 1 forwards the value to a source. Every other type treats target as a
         * CameraController and the value as a nullable QrResult.
         */
        override fun onChanged(value: Any?) {
            when (type) {
                1 -> (target as LiveSources.Source).onSourceChanged(value)
                else -> {
                    val scanner = target as CameraController
                    val scanResult = value as QrResult?
                    if (scanResult != null) {
                        // Locking on the controller makes the check-and-set of handlingResult
                        // atomic against other code that synchronizes on the same controller.
                        synchronized(scanner) {
                            // A result is handled only when none is in progress and scanning is
                            // enabled. Otherwise it is dropped without any effect.
                            if (!scanner.handlingResult && scanner.canScan) {
                                scanner.handlingResult = true
                                scanner.beepPlayer?.play()
                                val listener = scanner.resultListener
                                if (listener != null) {
                                    // The listener must be a QRCodeScanActivity, because any other
                                    // listener type makes this cast throw.
                                    val activity = listener as QRCodeScanActivity
                                    activity.cameraController?.canScan = false
                                    // Clearing canScan first means later results fail the check
                                    // above even after handlingResult is reset. The decoded text
                                    // is then passed to resultAndFinish.
                                    activity.resultAndFinish((scanResult.result as Result).text)
                                }
                                // canScan on activity.cameraController stays false, so only
                                // handlingResult is reset here.
                                scanner.handlingResult = false
                            }
                        }
                    } else {
                        scanner.resultListener
                    }
                }
            }
        }

        /**
         * The value is ignored, and target runs as a Runnable on whichever thread invokes call.
         */
        override fun call(value: Any?) {
            (target as Runnable).run()
        }

        // 监听导入照片返回
        override fun onActivityResult(result: ActivityResult) {
            val AddFilesActivityC = target as AddFilesActivity
            // Any other result code, such as a cancelled pick, does nothing.
            if (result.resultCode == Activity.RESULT_OK) {
                val selectedUrisFilepick = arrayListOf<Uri>()
                // clipData (multi-select) is checked before data (single pick). If both are
                // absent, an empty list still goes to AddFilesLoadCoroutine.
                if (result.data?.clipData != null) {
                    Logger.debug(AddFilesActivityC.tag, "ActivityResult pick photo clipData")
                    // The !! relies on the clipData check just above. Items are added in index
                    // order, e.g. three picks give a list of three URIs.
                    val clipData = result.data?.clipData!!
                    for (i in 0 until clipData.itemCount) {
                        val uri = clipData.getItemAt(i).uri
                        selectedUrisFilepick.add(uri)
                    }
                } else if (result.data?.data != null) {
                    Logger.debug(AddFilesActivityC.tag, "ActivityResult pick photo data")
                    selectedUrisFilepick.add(result.data?.data!!)
                }

                // The collected list, possibly empty, goes to AddFilesLoadCoroutine inside a
                // coroutine that CoroutineUtils starts for this activity.
                CoroutineUtils.launch(AddFilesActivityC) { AddFilesLoadCoroutine(this, AddFilesActivityC, selectedUrisFilepick) }
            }
        }

        /**
         * For type 0 the input says whether to wait for convergence. Any other type returns a
         * future obtained from the view target.
         */
        override fun apply(input: Any?): ResultFuture {
            when (type) {
                0 -> {

                    val convergenceStep = target as CapturePipeline.ConvergenceStep
                    val shouldWait = input as Boolean?
                    val result = if (true == shouldWait) {
                        val timeout = convergenceStep.timeoutNanos
                        val checker = ConvergenceCheck()
                        // The listener receives the step's timeout in nanoseconds and a fresh
                        // ConvergenceCheck. Registering it with the camera control is what lets
                        // capture results reach it, and its future is what the caller chains on.
                        val listener = CapturePipeline.ResultListener(timeout, checker)
                        convergenceStep.cameraControl.addCaptureResultListener(listener)
                        listener.future
                    } else {
                        FutureUtils.immediate(null)
                    }
                    return result

                }
                else -> {
                    val cameraView = target as androidx.camera.view.a_2

                    return cameraView.d.g()
                }
            }


        }

        /**
         * Used by type 10. The write happens under surface.lock, so it is ordered with other code
         * that holds that lock.
         */
        private fun setTerminationCompleter(completer: FutureAdapter.Completer): String {
            val surface = target as DeferredSurface
            synchronized(surface.lock) { surface.terminationCompleter = completer }
            return "DeferrableSurface-termination($surface)"
        }

        /**
         * Used by type 8. The completer is assigned inside a block synchronized on the reader's
         * field a, and the label comes from the caller's branch.
         */
        private fun setReaderCloseCompleter(completer: FutureAdapter.Completer) {
            val reader = target as androidx.camera.core.n_2
            synchronized(reader.a) { reader.k = completer }

        }

}
