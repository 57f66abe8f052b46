/*
 * Top-level helpers that put a nullable Size or SizeF into a Bundle under a key; both require API
 * 21.
 */
package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF
import androidx.annotation.RequiresApi

@RequiresApi(21)
fun putSize(bundle: Bundle, key: String, value: Size?) {
    bundle.putSize(key, value)
}
@RequiresApi(21)
fun putSizeF(bundle: Bundle, key: String, value: SizeF?) {
    bundle.putSizeF(key, value)
}
