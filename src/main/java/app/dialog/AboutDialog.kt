/*
 * Inflates the info layout when the dialog is built and exposes its four text views and the OK row
 * as public fields. Callers fill in the texts and attach the click handler, because nothing here
 * sets them.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.minerex.frame.R
import com.minerex.frame.databinding.DialogInfoBinding

/**
 * About dialog: user id, app version, Android version and device model, closed by its OK button.
 */
class AboutDialog(context: Context) : Dialog(context, R.style.dialog) {
    private val binding = DialogInfoBinding.inflate(LayoutInflater.from(context))
    val nameView: TextView = binding.tvKeyText
    val versionView: TextView = binding.tvAppVersionText
    val androidView: TextView = binding.tvOsVersionText
    val deviceView: TextView = binding.tvDeviceModelText
    val closeButton: LinearLayout = binding.llOk

    init {
        setContentView(binding.root)
    }
}
