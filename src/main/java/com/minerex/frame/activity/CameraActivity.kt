/*
 * Shows a CameraX preview in this activity and binds photo and video capture use cases to it once
 * the camera permission is held. initViews sets window UI flags and wires the buttons, then either
 * calls initCamera or asks for CAMERA with request code 100. initCamera gets the
 * ProcessCameraProvider asynchronously and calls bindCamera, which rebuilds preview, imageCapture
 * and videoCapture from lensFacing and binds them to this activity's lifecycle.
 * toggleVideoRecording starts or stops a recording into the MediaStore video collection and asks
 * for RECORD_AUDIO with request code 200 when it is missing. onRequestPermissionsResult sends both
 * request codes back into this flow.
 */
package com.minerex.frame.activity

import common.Logger
import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.Window
import android.view.WindowManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoOutput
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import app.base.BaseActivity
import app.frame.task.ActionClickListener
import app.frame.task.ClickDispatcher
import app.frame.task.ClickDispatcher2
import app.frame.task.MultiClickListener
import app.util.PermissionUtils
import app.util.StatusBarCompat
import com.minerex.frame.R
import com.minerex.frame.databinding.ActivityCameraBinding
import java.util.concurrent.Executor

class CameraActivity : BaseActivity<ActivityCameraBinding>() {

    companion object {
        const val defaultValue = 0
    }

    // Used to bind the lifecycle of cameras to the lifecycle owner
    var cameraProvider: ProcessCameraProvider? = null

    /**
     * Replaced on each bindCamera call and null until the first one.
     */
    var imageCapture: ImageCapture? = null
    /**
     * toggleVideoRecording reads this field's output, so a new recording always uses the Recorder
     * from the latest bind.
     */
    var videoCapture: VideoCapture<Recorder>? = null
    /**
     * Non-null only while a session started by toggleVideoRecording is running, and that makes the
     * next toggle stop instead of start.
     */
    var recording: Recording? = null

    var lensFacingOverride = 2
    var lensFacing: Int = 1
    var flashMode = 0


    override fun initViews() {
        Logger.log(tag, "initView:")

        //全屏显示
        val window: Window = getWindow()
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.systemUiVisibility = 10242
        window.attributes = attributes
        getWindow().decorView.systemUiVisibility = 14082

        binding.takePhoto.setOnClickListener(ActionClickListener(this, 1))
        binding.takeVideo.setOnClickListener(ClickDispatcher(this, 2))
        binding.imageFlash.setOnClickListener(ClickDispatcher2(2, this))
        // Flips the lens; bindCamera then rebuilds and rebinds every use case.
        binding.imageSwitch.setOnClickListener(MultiClickListener(this, 0))


        if (PermissionUtils.hasAllPermissions(this, arrayOf(Manifest.permission.CAMERA))) {
            initCamera()
        } else {
            // onRequestPermissionsResult matches code 100: it calls initCamera on grant and closes
            // the activity on denial.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 100)
        }
    }

    fun initCamera() {
        Logger.log(tag, "initCamera: ")
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor after the future completes, so get() returns
        // without waiting and bindCamera touches the views on the UI thread.
        cameraProviderFuture.addListener(
            Runnable {
                cameraProvider = cameraProviderFuture.get()
                bindCamera()
            },
            ContextCompat.getMainExecutor(this)
        )
    }

    //绑定业务
    fun bindCamera() {
        Logger.log(tag, "bindCamera")

        // Built again on every call so the current lensFacing is used; binding fails if no camera
        // has that facing.
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Create the Recorder and its companion use case
        val qualitySelector = QualitySelector.from(Quality.HIGHEST)
        val recorder = Recorder.Builder().setQualitySelector(qualitySelector).build()
        // A new Recorder and VideoCapture replace the fields on each call, even while
        // cameraProvider is still null and nothing gets bound.
        videoCapture = VideoCapture.withOutput(recorder)

        imageCapture = ImageCapture.Builder()
            .build()

        binding.previewView.setScaleType(PreviewView.ScaleType.FILL_CENTER)
        // Build the viewfinder use case
        val preview = Preview.Builder().build()
        // Attach the viewfinder's surface provider to preview use case
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        // Ensure we're not bound to an existing camera
        cameraProvider?.unbindAll()

        // All three use cases follow this activity's lifecycle, so the camera stops and resumes
        // with it without explicit release calls.
        cameraProvider?.bindToLifecycle(
            this, cameraSelector, preview,
            imageCapture,
            videoCapture
        )
    }

    //视频录制
    fun toggleVideoRecording() {
        videoCapture?.let { videoCapture ->
            binding.takeVideo.isEnabled = false
            val curRecording = recording
            if (curRecording != null) {
                Logger.log(tag, "takeVideo: stop")
                // Stop the current recording session.
                curRecording.stop()
                // Cleared right away so the next press starts a new session; the event that stop()
                // produces is what re-enables the button.
                recording = null
                return
            }

            // Without RECORD_AUDIO, request code 200 is used; onRequestPermissionsResult calls
            // this method again when it is granted and enables the button again when it is not.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 200)
                return
            }

            Logger.log(tag, "takeVideo: start")
            // The current time in milliseconds, as a string of digits, becomes the file's display
            // name.
            val name = System.currentTimeMillis().toString()
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                // RELATIVE_PATH exists only from API 29, the first level above P, so older
                // versions get no subfolder.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/CameraX-Video")
                }
            }

            val contentResolver: ContentResolver = getContentResolver()
            val collectionUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val mediaStoreOutputOptions = MediaStoreOutputOptions.Builder(contentResolver, collectionUri)
                .setContentValues(contentValues)
                .build()

            val recorderOutput: VideoOutput? = videoCapture.output
            // Recording is started only when the output is the Recorder built in bindCamera.
            if (recorderOutput !is Recorder) return

            // Configure Recorder and Start recording to the mediaStoreOutput.
            val executor: Executor = ContextCompat.getMainExecutor(this)
            // Every recording event, including the start event, re-enables the button, so a press
            // is blocked only until the recorder answers.
            val listener: (Any) -> Unit = { event ->
                Logger.log(tag, "videoCapture: $event")
                binding.takeVideo.isEnabled = true
            }
            // withAudioEnabled throws SecurityException without RECORD_AUDIO, which was checked
            // above.
            val newRecording: Recording = recorderOutput.prepareRecording(this, mediaStoreOutputOptions)
                .withAudioEnabled()
                .start(executor, Consumer<VideoRecordEvent> { listener(it) })
            recording = newRecording
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger.log(tag, "onRequestPermissionsResult: ")
        if (requestCode == 100) {
            val allPermissionsGranted =
                grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (allPermissionsGranted) {
                initCamera()
            } else {
               // Without camera access the activity closes.
               finish()
            }
        }else if (requestCode == 200) {
            val allPermissionsGranted =
                grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (allPermissionsGranted) {
                toggleVideoRecording()
            } else {
                binding.takeVideo.isEnabled = true
            }
        }
    }

    override fun setupWindow() {
        StatusBarCompat.setStatusBarColor(this,getColor(R.color.transparent))
    }
}
