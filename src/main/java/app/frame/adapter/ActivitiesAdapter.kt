/*
 * Binds activity-feed entries to rows that show an optional time, an avatar, a status icon, the
 * acting user, an HTML sentence for the operation and sometimes a photo thumbnail. bindItem reads
 * messageStatus to choose the row background and opacity, and operationType to pick icons and
 * texts and to decide whether the thumbnail is shown. bindClickListeners puts an ItemClickListener
 * on the message area, passing this adapter, the entry, the holder and 0. Images load through
 * Glide with placeholder and error drawables, so a missing or failing path still shows a default
 * picture.
 */
package app.frame.adapter

import android.content.Context
import android.text.Html
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.base.BaseRecyclerAdapter
import app.base.BaseRecyclerAdapter.BaseViewHolder
import com.minerex.frame.R
import com.minerex.frame.bean.ActivitiesBean
import com.minerex.frame.databinding.ItemActivitiesBinding
import com.bumptech.glide.Glide
import common.Logger
import androidx.core.content.ContextCompat

class ActivitiesAdapter(activity: FragmentActivity) : BaseRecyclerAdapter<ActivitiesBean, ItemActivitiesBinding>(activity) {
    /**
     * This is the activity given to the constructor, kept as a Context for resource lookups and
     * Glide requests.
     */
    val context: Context = activity

    companion object {
        private const val TAG = "ActivitiesAdapter"
    }

    override fun bindClickListeners(
        item: ActivitiesBean,
        holder: BaseViewHolder
    ) {
        val view = holder.binding as ItemActivitiesBinding
        // The listener goes on rvMessage, the same view whose background bindItem switches by read
        // state.
        view.rvMessage.setOnClickListener(
            ItemClickListener(
                this,
                item,
                holder,
                0
            )
        )
    }

    override fun bindItem(
        holder: BaseViewHolder,
        position: Int,
        item: ActivitiesBean
    ) {
        Logger.log(
            3,
            "$TAG bindData item:$item",
            TAG
        )
        val timeStr = item.timeStr
        // A null or empty time string hides the time view entirely instead of showing a blank
        // line.
        val noTime = timeStr == null || timeStr.length == 0
        val view = holder.binding as ItemActivitiesBinding
        if (noTime) {
            view.tvTime.visibility = View.GONE
        } else {
            view.tvTime.visibility = View.VISIBLE
            view.tvTime.text = item.timeStr
        }
        val messageStatus = item.messageStatus
        // Unknown message states leave background and alpha untouched
        var alpha: Float? = null
        // Unread and read rows differ only in background. Both disabled states use the read
        // background and drop to 0.38 opacity.
        if (ActivitiesBean.MESSAGE_UNREAD == messageStatus) {
            view.rvMessage.background = ContextCompat.getDrawable(
                context,
                R.drawable.bg_activities_unread_selector
            )
            alpha = 1f
        } else if (ActivitiesBean.MESSAGE_READ == item.messageStatus) {
            view.rvMessage.background = ContextCompat.getDrawable(
                context,
                R.drawable.bg_activities_read_selector
            )
            alpha = 1f
        } else if (ActivitiesBean.MESSAGE_UNREAD_DISABLE == item.messageStatus || ActivitiesBean.MESSAGE_READ_DISABLE == item.messageStatus) {
            view.rvMessage.background = ContextCompat.getDrawable(
                context,
                R.drawable.bg_activities_read_selector
            )
            alpha = 0.38f
        }
        if (alpha != null) {
            // Only the content block and the picture are faded; the avatar and the row background
            // keep full opacity.
            view.rvContent.alpha = alpha
            view.ivPicture.alpha = alpha
        }
        try {
            // Frame-removal entries always use a fixed frame icon as the avatar instead of the
            // user's picture.
            if (ActivitiesBean.TYPE_REMOVE_PICTURE_FRAME == item.operationType) {
                view.ivHead.setImageResource(R.drawable.icon_frame_head)
            } else {
                Glide.with(context)
                    .load(item.userIconPath)
                    .error(R.mipmap.default_head_3)
                    .placeholder(R.mipmap.default_head_3)
                    .into(view.ivHead)
            }
            // Operation types not listed here leave the status icon, user name, picture and
            // operation text as they were on this view before the bind.
            when (item.operationType) {
                ActivitiesBean.TYPE_UPLOAD_PICTURE -> {
                    view.ivStatus.setImageResource(R.drawable.icon_activities_upload)
                    view.tvUser.text = item.userName
                    view.ivPicture.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(item.filePath)
                        .error(R.drawable.icon_photo_default)
                        .placeholder(R.drawable.icon_photo_default)
                        .into(view.ivPicture)
                    // The text is built as upload_photo, bold title, to_frame, bold device name. A
                    // null title or device name is concatenated as the literal text null.
                    view.tvOperation.text = Html.fromHtml(
                        context.resources
                            .getString(R.string.upload_photo)
                            .toString() + " <b>" + item.fileTitle + "</b> " + context.resources
                            .getString(R.string.to_frame)
                            .toString() + " <b>" + item.deviceName + "</b>"
                    )
                }

                // Both removal types share one layout; only the avatar differs, and it was chosen
                // above.
                ActivitiesBean.TYPE_REMOVE_PICTURE, ActivitiesBean.TYPE_REMOVE_PICTURE_FRAME -> {
                    view.ivStatus.setImageResource(R.drawable.icon_activities_delete)
                    view.tvUser.text = item.userName
                    view.ivPicture.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(item.filePath)
                        .error(R.drawable.icon_photo_default)
                        .placeholder(R.drawable.icon_photo_default)
                        .into(view.ivPicture)
                    view.tvOperation.text = Html.fromHtml(
                        context.resources
                            .getString(R.string.remove_photo)
                            .toString() + " <b>" + item.fileTitle + "</b> " + context.resources
                            .getString(R.string.from_frame)
                            .toString() + " <b>" + item.deviceName + "</b>"
                    )
                }

                ActivitiesBean.TYPE_ADD_MEMBERS -> {
                    view.tvUser.text = item.userName
                    view.ivStatus.setImageResource(R.drawable.icon_activities_add)
                    view.ivPicture.visibility = View.GONE
                    view.tvOperation.text = Html.fromHtml(
                        context.resources
                            .getString(R.string.add_members)
                            .toString() + " <b>" + item.deviceName + "</b>"
                    )
                }

                ActivitiesBean.TYPE_EXIT_MEMBERS -> {
                    view.tvUser.text = item.userName
                    view.ivStatus.setImageResource(R.drawable.icon_activities_remove)
                    view.ivPicture.visibility = View.GONE
                    view.tvOperation.text = Html.fromHtml(
                        context.resources
                            .getString(R.string.disconnect_frame)
                            .toString() + " <b>" + item.deviceName + "</b>"
                    )
                }

                ActivitiesBean.TYPE_MANAGER_CHANGE -> {
                    // For a manager change and for self-removal the subject is the viewer, so the
                    // localized you string replaces the user name.
                    view.tvUser.text = context.getString(R.string.you)
                    view.ivStatus.setImageResource(R.drawable.icon_activities_change)
                    view.ivPicture.visibility = View.GONE
                    view.tvOperation.text = Html.fromHtml(
                        context.resources
                            .getString(R.string.manager_frame)
                            .toString() + " <b>" + item.deviceName + "</b>" + context.resources
                            .getString(R.string.since_now)
                    )
                }

                ActivitiesBean.TYPE_REMOVE_MYSELF -> {
                    view.tvUser.text = context.getString(R.string.you)
                    view.ivStatus.setImageResource(R.drawable.icon_activities_remove)
                    view.ivPicture.visibility = View.GONE
                    view.tvOperation.text = Html.fromHtml(
                        context.resources
                            .getString(R.string.remove_frame)
                            .toString() + " <b>" + item.deviceName + "</b> " + context.resources
                            .getString(R.string.by_frame)
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception while binding is printed and swallowed, so the row keeps whatever was
            // set before the failure.
            e.printStackTrace()
        }
    }
}
