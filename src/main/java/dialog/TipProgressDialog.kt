/*
 * Builds a tip dialog with a sliding progress bar that animates while the dialog is shown.
 * onCreate finds the views and installs a ProgressDismissListener. show starts an endless
 * ObjectAnimator on the progress view, and the listener cancels it on dismiss. Because Dialog.show
 * creates the dialog on first use, progressView is already set by the time the animation code
 * runs.
 */
package dialog

import android.util.Log
import common.Logger
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import app.base.BaseActivity
import com.minerex.frame.R
import app.frame.task.ActionClickListener

class TipProgressDialog constructor(activity: BaseActivity<*>) : Dialog(activity, R.style.dialog) {
    var titleView: TextView? = null
    var contentView: TextView? = null
    var okButton: TextView? = null
    var progressView: View? = null
    /**
     * The OK-button click callback, run after the button dismisses the dialog. Real dismiss
     * handling is the listener set in onCreate.
     */
    var onOkClick: ((View) -> Unit)? = null

    var progressAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.logAt(Log.DEBUG, "onCreate", "TipProgressDialog")
        setContentView(R.layout.dialog_tip_progress)
        setCanceledOnTouchOutside(false)

        titleView = findViewById(R.id.dialog_title)
        contentView = findViewById(R.id.dialog_content)
        okButton = findViewById(R.id.dialog_btn_ok)
        progressView = findViewById(R.id.progress_view)

        okButton?.setOnClickListener(ActionClickListener(this, 12))

        setOnDismissListener(ProgressDismissListener(this))
    }

    override fun show() {
        super.show()
        Logger.logAt(Log.DEBUG, "show", "TipProgressDialog")
        if (progressView != null) {
            // A running animator is left alone, so repeated show calls do not stack animations;
            // after it is cancelled on dismiss, the next show builds a new one.
            if (progressAnimator?.isRunning != true) {
                // On a density-2.0 screen, 198 dp becomes 396 px, giving a slide from 0 to 396 px
                // every 2000 ms.
                val translationMove = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 198f,
                    context.resources.displayMetrics
                ).toInt()
                progressAnimator = ObjectAnimator.ofFloat(
                    progressView,
                    View.TRANSLATION_X,
                    0f,
                    translationMove.toFloat()
                )
                progressAnimator?.duration = 2000
                progressAnimator?.repeatCount = ObjectAnimator.INFINITE
                progressAnimator?.interpolator = LinearInterpolator()
                progressAnimator?.start()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
