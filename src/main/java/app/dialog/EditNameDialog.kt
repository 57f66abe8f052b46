/*
 * Dialog for editing a name, shown from AccountProfileActivity. The init block inflates
 * dialog_edit_name, binds its views to the public fields, fills the hint with the input's current
 * length, attaches NameTextWatcher and DeleteClickListener, and sets the view as content.
 * dispatchTouchEvent manages the soft keyboard on each press. A press outside editContainer hides
 * the keyboard and clears nameInput's focus. A press inside focuses nameInput, shows the keyboard
 * and puts the cursor at the end. Every event is then delivered in the usual way.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.AppContextHolder
import com.minerex.frame.R
import com.minerex.frame.activity.more.AccountProfileActivity

class EditNameDialog(activity: AccountProfileActivity) : Dialog(activity, R.style.dialog) {
    val nameInput: EditText
    val userNameText: TextView
    val divider: View
    val hintText: TextView
    val cancelButton: LinearLayout
    val confirmButton: LinearLayout
    val editContainer: RelativeLayout

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only the initial press changes focus, so moves and releases skip this block.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            Log.d("CustomUtil===========>", "x:${x},y:${y}")
            val location = IntArray(2)
            val container = editContainer
            // The container's window location and the event's x and y are both in this dialog
            // window's coordinates, so they can be compared directly.
            container.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val right = left + container.width
            val bottom = top + container.height
            Log.d("CustomUtil===========>", "left:${left},right:${right},top:${top},bottom:${bottom}")
            // Edges count as inside; for example, with left 40 and width 200, any x from 40
            // through 240 is inside.
            val inside = top <= y && bottom >= y && left <= x && right >= x

            var inputManager: InputMethodManager? = null
            val editText = nameInput

            if (!inside) {
                inputManager = AppContextHolder.context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputManager?.hideSoftInputFromWindow(editText.windowToken, 0)
                editText.clearFocus()
            } else {
                // Runs only when the input is not already focused, so repeated presses inside keep
                // the current cursor position.
                if (!editText.hasFocus()) {
                    editText.requestFocus()
                    inputManager = AppContextHolder.context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    editText.requestFocus()
                    inputManager?.showSoftInput(editText, 0)
                    editText.setSelection(editText.text.length)
                }
            }
        }
        // The window's view tree gets the event first; onTouchEvent runs only when nothing there
        // consumed it.
        return window!!.superDispatchTouchEvent(event) || onTouchEvent(event)
    }

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_name, null)
        nameInput = view.findViewById(R.id.et_name)
        userNameText = view.findViewById(R.id.tv_user_name)
        val deleteIcon = view.findViewById<ImageView>(R.id.iv_delete)
        divider = view.findViewById(R.id.view_wire)
        hintText = view.findViewById(R.id.user_name_edit_hint)
        cancelButton = view.findViewById(R.id.ll_cancel)
        confirmButton = view.findViewById(R.id.ll_ok)
        editContainer = view.findViewById(R.id.rv_edit)

        // Formatted once with the character count the input holds at construction.
        hintText.text = context.getString(R.string.user_name_edit_hint_text, nameInput.text.toString().length)

        nameInput.addTextChangedListener(NameTextWatcher(this))
        deleteIcon.setOnClickListener(DeleteClickListener(this))
        setContentView(view)
    }
}
