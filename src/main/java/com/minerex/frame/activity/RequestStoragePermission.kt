/*
 * Click handler that asks for media read permissions on Android 13 and later, or for external
 * storage read and write permissions on older versions, all under request code 301.
 */
package com.minerex.frame.activity

import android.Manifest
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat

class RequestStoragePermission(
    private val activity: FramesDetailsActivity
) : (View) -> Unit {

    // Request code 301 is answered in FramesDetailsActivity.onRequestPermissionsResult
    override fun invoke(v: View) {

            // From API 33, READ_EXTERNAL_STORAGE no longer grants access to images and videos, so
            // the separate media permissions are requested instead.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ),
                    301
                )
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    301
                )
            }
    }
}
