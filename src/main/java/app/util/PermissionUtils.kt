/*
 * Checks runtime permission state and opens the app's system settings page. allGranted judges the
 * results of a permission request, and hasAllPermissions checks the current grants.
 * hasMediaPermission picks a permission set by API level and then delegates to hasAllPermissions.
 * openAppSettings starts the app details screen with a request code, so the result comes back to
 * the caller's activity.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

object PermissionUtils {

    fun allGranted(context: Context, permissions: Array<out String?>, grantResults: IntArray): Boolean {
        // Only grantResults decides the outcome: an empty array gives false, and every entry must
        // be PERMISSION_GRANTED.
        return grantResults.isNotEmpty() && grantResults.all {
            it == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
    }

    fun hasAllPermissions(context: Context, permissions: Array<out String>): Boolean {
        // An empty permissions array returns true, because all() holds vacuously.
        return permissions.all { permission ->
            ContextCompat.checkSelfPermission(context.applicationContext, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
    }

    fun hasMediaPermission(context: Context): Boolean {
        // From API 33 both the image and video read permissions are required; earlier releases
        // require read and write external storage.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasAllPermissions(
                context, arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            )
        } else {
            hasAllPermissions(
                context, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }
    }

    fun openAppSettings(activity: Activity, requestCode: Int) {
        // Failures to launch the settings screen are caught and only printed.
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
