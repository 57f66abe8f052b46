package com.minerex.frame.activity

import a0.j_2
import a7.Logger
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
import androidx.camera.core.Preview
import androidx.camera.core.h_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import app.base.BaseActivity
import app.util.PermissionUtils
import app.util.StatusBarCompat
import com.minerex.frame.R
import com.minerex.frame.databinding.ActivityCameraBinding
import g0.a0_2
import g0.i0_2
import g0.i_2
import g0.m0_2
import g0.q0_2
import g0.r_2
import g0.s0_2
import g0.u_2
import g0.v_2
import java.io.IOException
import java.util.Arrays
import java.util.LinkedHashSet
import java.util.concurrent.Executor
import app.dispatch.l2_2
import u.n_2
import u.q_2
import u.t0_2
import w.b1_2
import w.j1_2

class CameraActivity : BaseActivity<ActivityCameraBinding>() {

    companion object {
        const val defaultValue = 0
    }

    // Used to bind the lifecycle of cameras to the lifecycle owner
    var cameraProvider: ProcessCameraProvider? = null

    var imageCapture: h_2? = null
    var videoCapture: m0_2<*>? = null
    var recording: i0_2? = null

    var lensFacingOverride = 2
    var lensFacing: Int = 1


    override fun initViews() {
        Logger.log(tag, "initView:")

        //全屏显示
        val window: Window = getWindow()
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.systemUiVisibility = 10242
        window.attributes = attributes
        getWindow().decorView.systemUiVisibility = 14082

        getBinding().takePhoto.setOnClickListener {
            Logger.log(tag, "takePhoto: ")
        }
        getBinding().takeVideo.setOnClickListener {
            toggleVideoRecording()
        }
        getBinding().imageFlash.setOnClickListener {
            if (it.isSelected) {
                it.isSelected = false
            } else {
                it.isSelected = true
            }
        }
        getBinding().imageSwitch.setOnClickListener {
            // Flips between the two lens values passed to b1_2; bindCamera then rebuilds and
            // rebinds every use case.
            lensFacing = if (lensFacing == 1) 0 else 1
            bindCamera()
        }


        // The camera starts only with CAMERA granted; otherwise request code 100 leads to
        // initCamera or finish in onRequestPermissionsResult.
        if (PermissionUtils.hasAllPermissions(this, arrayOf(Manifest.permission.CAMERA))) {
            initCamera()
        } else {
            d1.a_2.c(this, arrayOf(Manifest.permission.CAMERA), 100)
        }
    }

    fun initCamera() {
        Logger.log(tag, "initCamera: ")
        val cameraProviderFuture = ProcessCameraProvider.b(this)
        cameraProviderFuture.a(
            Runnable {
                // The provider is read only inside the listener, after the future has completed,
                // so get() does not block here.
                cameraProvider = cameraProviderFuture.get()
                bindCamera()
            },
            e1.a_2.b(this)
        )
    }

    //绑定业务
    fun bindCamera() {
        Logger.log(tag, "bindCamera")

        val cameraFilters: MutableSet<n_2> = LinkedHashSet()
        cameraFilters.add(b1_2(lensFacing))
        val cameraSelector = q_2(cameraFilters)

        val encoderFactory: j_2 = a0_2.X

        // Create the Recorder and its companion use case
        val mediaSpecBuilder: g0.f_2.a_2 = g0.q_2.a()
        val quality: i_2 = u_2.f
        val fallbackStrategy: g0.e_2 = g0.n_2.a
        m3.n_2.l(quality, "quality cannot be null")
        m3.n_2.l(fallbackStrategy, "fallbackStrategy cannot be null")
        // The quality must be one of u_2.h, otherwise the check throws with this message.
        val isValidQuality = u_2.h.contains(quality)
        m3.n_2.c("Invalid quality: $quality", isValidQuality)
        val qualitySelector = v_2(Arrays.asList<u_2>(quality), fallbackStrategy)
        val configureVideo = v.d_2(1, qualitySelector)
        val videoSpec: s0_2 = mediaSpecBuilder.a
            ?: throw IllegalStateException("Property \"videoSpec\" has not been set")
        val videoSpecBuilder: g0.m_2.a_2 = videoSpec.f()
        configureVideo.accept(videoSpecBuilder)
        mediaSpecBuilder.b(videoSpecBuilder.b())
        // The same encoder factory serves both encoder arguments.
        val recorder = a0_2(mediaSpecBuilder.a(), encoderFactory, encoderFactory)
        m0_2.v
        val videoCaptureBuilder = m0_2.b_2<a0_2>(recorder)
        videoCapture = m0_2(h0.a_2<a0_2>(j1_2.A(videoCaptureBuilder.a)))

        imageCapture = h_2.g_2()
            .c()

        // FILL_CENTER fills the view and crops whatever overflows.
        getBinding().previewView.setScaleType(PreviewView.ScaleType.FILL_CENTER)
        // Build the viewfinder use case
        val preview = Preview.Builder().c()
        // Attach the viewfinder's surface provider to preview use case
        preview.C(getBinding().previewView.surfaceProvider)

        // Ensure we're not bound to an existing camera
        cameraProvider?.c()

        // While cameraProvider is null nothing is bound, so a lens switch before the future
        // completes only changes lensFacing.
        cameraProvider?.a(
            this, cameraSelector, preview,
            imageCapture,
            videoCapture
        )
    }

    //视频录制
    fun toggleVideoRecording() {
        videoCapture?.let { videoCapture ->
            getBinding().takeVideo.isEnabled = false
            val curRecording = recording
            if (curRecording != null) {
                Logger.log(tag, "takeVideo: stop")
                // Stop the current recording session.
                curRecording.d()
                recording = null
                return
            }

            // Without RECORD_AUDIO, request code 200 is used; onRequestPermissionsResult calls
            // this method again only when it is granted.
            if (e1.a_2.a(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
            ) {
                d1.a_2.c(this, arrayOf(Manifest.permission.RECORD_AUDIO), 200)
                return
            }

            Logger.log(tag, "takeVideo: start")
            // Milliseconds since the epoch as display name, so two recordings get the same name
            // only if they start in the same millisecond.
            val name = System.currentTimeMillis().toString()
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                // RELATIVE_PATH exists only from Android Q; on P and below the file goes to the
                // collection's default location.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/CameraX-Video")
                }
            }

            val contentResolver: ContentResolver = getContentResolver()
            val collectionUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val optionsBuilder = g0.g_2.a_2()
            optionsBuilder.b()
            m3.n_2.l(contentResolver, "Content resolver can't be null.")
            m3.n_2.l(collectionUri, "Collection Uri can't be null.")
            optionsBuilder.b = contentResolver
            optionsBuilder.c = collectionUri
            ContentValues()
            optionsBuilder.d = contentValues
            val mediaStoreOutputOptions = r_2(optionsBuilder.a())

            val videoCapture1: q0_2? = videoCapture.D()
            // Recording is started only when the output is the a0_2 recorder built in bindCamera.
            if (videoCapture1 !is a0_2) return

            // Configure Recorder and Start recording to the mediaStoreOutput.
            val context: Context = x.e_2.a(this)
            // -1 matches PackageManager.PERMISSION_DENIED.
            if (a7.b_2.o(context, Manifest.permission.RECORD_AUDIO) == -1) {
                throw SecurityException("Attempted to enable audio for recording but application does not have RECORD_AUDIO permission granted.")
            }
            val audioSupport = (a0_2.i(videoCapture1.z_3) as g0.q_2).b().c()
            m3.n_2.m(
                "The Recorder this recording is associated to doesn't support audio.",
                audioSupport != 0
            )
            val executor: Executor = e1.a_2.b(this)
            val listener: (Any) -> Unit = { event ->
                Logger.log(tag, "videoCapture: $event")
                getBinding().takeVideo.isEnabled = true
            }
            m3.n_2.l(executor, "Listener Executor can't be null.")

            val recordingId: Long
            var error = 0
            var errorCause: IOException? = null
            var inProgressRecording: a0_2.b_2? = null
            // Register a pending recording, or pick up the one the recorder already holds
            synchronized(videoCapture1.f) {
                // Every start attempt takes a fresh id, even one that fails; the error path below
                // reports the failure under this same id.
                recordingId = ++videoCapture1.l
                when (videoCapture1.g.ordinal) {
                    // Only these states accept a new pending recording; the other states leave
                    // inProgressRecording set and end in the exception below.
                    0, 3, 6, 7, 8 -> {
                        if (videoCapture1.g == a0_2.c.IDLING) {
                            m3.n_2.m(
                                "Expected recorder to be idle but a recording is either pending or in progress.",
                                videoCapture1.j == null && videoCapture1.k == null
                            )
                        }
                        // error stays 5 until the pending recording has been stored, so an
                        // IOException from L(context) leaves it set and errorCause filled.
                        error = 5
                        try {
                            val pendingRecording = g0.j_2(mediaStoreOutputOptions, executor, listener, true, recordingId)

                            pendingRecording.L(context)
                            videoCapture1.k = pendingRecording
                            val state = videoCapture1.g
                            // All accepting states move to PENDING_RECORDING, but only IDLING and
                            // ERROR also post a task on the recorder's executor c_3.
                            if (state == a0_2.c.IDLING) {
                                videoCapture1.x(a0_2.c.PENDING_RECORDING)
                                videoCapture1.c_3.execute(l2_2(8, videoCapture1))
                            } else if (state == a0_2.c.ERROR) {
                                videoCapture1.x(a0_2.c.PENDING_RECORDING)
                                videoCapture1.c_3.execute(androidx.activity.g_2(9, videoCapture1))
                            } else {
                                videoCapture1.x(a0_2.c.PENDING_RECORDING)
                            }
                            error = 0
                        } catch (e: IOException) {
                            errorCause = e
                        }
                    }
                    // These states hold the recording in slot k, the next two in slot j; k is
                    // asserted non-null here.
                    1, 2 -> inProgressRecording = videoCapture1.k!!
                    4, 5 -> inProgressRecording = videoCapture1.j
                }
            }


            // Thrown after the lock is released.
            if (inProgressRecording != null) {
                throw IllegalStateException(
            "A recording is already in progress. Previous recordings must be stopped before a"
                            + " new recording can be started.")
            }

            val newRecording: i0_2
            // On failure the recorder gets the error code with a pending recording built from the
            // same options and id, and the handle is created with true instead of false.
            if (error != 0) {
                t0_2.b("Recorder", "Recording was started when the Recorder had encountered error $errorCause")
                videoCapture1.g(g0.j_2(mediaStoreOutputOptions, executor, listener, true, recordingId), error)
                newRecording = i0_2(videoCapture1, recordingId, mediaStoreOutputOptions, true)
            } else {
                newRecording = i0_2(videoCapture1, recordingId, mediaStoreOutputOptions, false)
            }
            // Stored even on the error path, so the next toggle stops this handle rather than
            // starting a new one.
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
               finish()
            }
        }else if (requestCode == 200) {
            val allPermissionsGranted =
                grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (allPermissionsGranted) {
                toggleVideoRecording()
            }
        }
    }

    override fun setupWindow() {
        StatusBarCompat.setStatusBarColor2(this,getColor(R.color.transparent))
    }
}
