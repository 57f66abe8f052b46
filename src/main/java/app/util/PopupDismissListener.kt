/*
 * Click handler that dismisses whatever popup the shared reference holds when clicked, if any,
 * then runs the optional callback either way.
 */
package app.util

import android.view.View
import android.widget.PopupWindow
import kotlin.jvm.internal.Ref

class PopupDismissListener(
    private val popupRef: Ref.ObjectRef<PopupWindow>,
    private val onDismiss: (() -> Unit)?
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        popupRef.element?.dismiss()
        onDismiss?.invoke()
    }
}
