/*
 * Records one exception as suppressed by another, choosing between the platform
 * Throwable.addSuppressed and the inherited SuppressionHelper implementation. The choice depends
 * on the Android SDK level, which is read once through reflection.
 */
package app.compat

import support.exception.SuppressionHelper

 open class ThrowableCompat : SuppressionHelper() {
    object SdkVersion {
        @JvmField
        val sdkInt: Int? = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = versionClass.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        } catch (e: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        // The native call is used when the SDK level is 19 or higher, and also when no level could
        // be read.
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
