/*
 * Forwards a click to FrameDetailAdapter.clickListener with the bound FileBean and its check
 * ImageView, and does nothing while that callback is null.
 */
package app.frame.adapter

import android.view.View
import android.widget.ImageView
import com.minerex.frame.bean.FileBean

class FileCheckClickListener(
    private val adapter: FrameDetailAdapter,
    private val bean: FileBean,
    private val check: ImageView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.clickListener?.invoke(bean, check)
    }
}
