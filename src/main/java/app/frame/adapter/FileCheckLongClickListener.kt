/*
 * Forwards a long press to FrameDetailAdapter.longClickListener with the bound FileBean and its
 * check ImageView.
 */
package app.frame.adapter

import android.view.View
import android.widget.ImageView
import com.minerex.frame.bean.FileBean

class FileCheckLongClickListener(
    private val adapter: FrameDetailAdapter,
    private val bean: FileBean,
    private val check: ImageView
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        adapter.longClickListener?.invoke(bean, check)
        // Reports the press as handled even when no callback is set.
        return true
    }
}
