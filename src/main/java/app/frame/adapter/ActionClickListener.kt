/*
 * Dispatches clicks from three kinds of rows on one listener, and kind decides how payload and
 * target are cast. The three pairs are an upload history record with its adapter, a file entry
 * with the AddFileAdapter that shows it, or a popup holder with a follow-up action. The casts are
 * unchecked, so a payload or target of the wrong type throws ClassCastException at click time. For
 * file entries the listener rebuilds the adapter's list and then reports the change through the
 * adapter's selectionCallback.
 */
package app.frame.adapter

import android.text.Html
import android.view.View
import android.widget.PopupWindow
import com.minerex.frame.R
import com.minerex.frame.bean.FileInfoBean
import com.minerex.frame.bean.UploadHistoryBean
import common.Logger
import dialog.TipDialog
import kotlin.jvm.internal.Ref
import display.DisplayUtil

class ActionClickListener(
    val kind: Int,
    val payload: Any?,
    val target: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 0: remove a file from AddFileAdapter, 1: show upload status dialog, else: dismiss popup and run action
        when (kind) {
            1 -> {
                val record = payload as UploadHistoryBean
                val adapter = target as UploadHistoryAdapter
                Logger.log(
                    3,
                    "setOnClickListener fileLayoutAddView item ",
                    "UploadHistoryAdapter"
                )
                // Only status 4, 5 and 7 open a dialog; any other status is logged and the click
                // does nothing more.
                val status = record.status
                val context = adapter.context
                if (status == 4) {
                    val name = record.frameName
                    Logger.print("UploadHistoryAdapter", "showUploadRetryDialog:${name}")
                    // The dialog is shown before its views are filled. The title and content views
                    // are null-checked separately, so a missing view leaves only that part empty.
                    val tip = TipDialog(context)
                    tip.show()
                    val tv = tip.titleView
                    if (tv != null) {
                        tv.setText(context.getString(R.string.upload_retrying_title))
                    }
                    val content = tip.contentView
                    if (content != null) {
                        // DisplayUtil.concat wraps the frame name in a bold font tag and passes it
                        // as the format argument. Html.fromHtml then renders the tag, so the name
                        // shows bold inside the localized sentence.
                        content.setText(
                            Html.fromHtml(
                                context.getString(
                                    R.string.upload_retrying_content,
                                    DisplayUtil.concat("<font color='#1A1C1E'><b>", name, "</b></font>")
                                )
                            )
                        )
                    }
                } else if (status == 5) {
                    val name = record.frameName
                    Logger.print("UploadHistoryAdapter", "showUploadFailDialog:${name}")
                    val tip = TipDialog(context)
                    tip.show()
                    val tv = tip.titleView
                    if (tv != null) {
                        tv.setText(context.getString(R.string.upload_fail_title))
                    }
                    val content = tip.contentView
                    if (content != null) {
                        content.setText(
                            Html.fromHtml(
                                context.getString(
                                    R.string.upload_fail_content,
                                    DisplayUtil.concat("<font color='#1A1C1E'><b>", name, "</b></font>")
                                )
                            )
                        )
                    }
                } else if (status == 7) {
                    Logger.print("UploadHistoryAdapter", "showFileLostDialog")
                    val tip = TipDialog(context)
                    tip.show()
                    val tv = tip.titleView
                    if (tv != null) {
                        tv.setText(context.getString(R.string.upload_fail_title))
                    }
                    val content = tip.contentView
                    if (content != null) {
                        // Unlike the other two statuses, this content is plain text with no frame
                        // name and no HTML.
                        content.setText(context.getString(R.string.file_data_lost))
                    }
                }
            }

            0 -> {
                val fileInfoBean = payload as FileInfoBean
                val addFileAdapter = target as AddFileAdapter
                Logger.log(
                    3,
                    "close OnClick:${fileInfoBean}",
                    "AddFileAdapter"
                )
                // Two copies of the current list are made. One keeps every entry as it was before
                // the click; the other has the bean removed and is submitted, so the adapter's own
                // list object is never modified.
                val fileInfoBeanList: MutableList<FileInfoBean> = ArrayList()
                val fileInfoBeanListTemp: MutableList<FileInfoBean> = ArrayList()
                val differ = addFileAdapter.currentList
                fileInfoBeanListTemp.addAll(differ)
                fileInfoBeanList.addAll(differ)
                // remove drops the first entry equal to the bean; if none matches, the list is
                // submitted unchanged.
                fileInfoBeanList.remove(fileInfoBean)
                addFileAdapter.submitList(fileInfoBeanList)
                val callback = addFileAdapter.selectionCallback
                if (callback != null) {
                    // The flag is true while more than one entry remains. Position 0 is the add
                    // tile, so removing b from [tile, a, b] leaves size 2 and gives true, while
                    // removing a from [tile, a] leaves size 1 and gives false. The second argument
                    // is the list from before the removal.
                    callback.invoke(
                        fileInfoBeanList.size > 1,
                        fileInfoBeanListTemp
                    )
                }
            }

            else -> {
                // Any other kind expects payload to be a Ref.ObjectRef holding a PopupWindow or
                // null, and target to be a nullable action.
                val ref = payload as Ref.ObjectRef<*>
                val action = target as (() -> Unit)?
                val popupWindow = ref.element as PopupWindow?
                popupWindow?.dismiss()
                // The popup is dismissed first, so it is gone before the action runs; a null popup
                // or a null action is skipped.
                action?.invoke()
            }
        }
    }
}
