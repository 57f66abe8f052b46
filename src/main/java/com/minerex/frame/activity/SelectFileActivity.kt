/*
 * Lists device media grouped by day so the user can pick files, then returns the chosen URIs and
 * file records to the caller. Media is loaded through ThreadUtils.execute with a MediaLoadTask
 * whose listener calls showFolders; the first folder fills the grouped list and all folders fill
 * the directory popup. selectResult collects the adapter's selection into imgUriList and itemList.
 * It then either finishes with them at once or first sends long videos to EditVideoActivity and
 * merges the edited records back in onActivityResult.
 */
package com.minerex.frame.activity

import android.util.Log
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.frame.adapter.SelectFileGroupAdapter
import app.frame.task.ActionClickListener
import app.frame.task.ClickDispatcher
import app.frame.task.ClickDispatcher2
import app.frame.task.DirItemClickHandler
import app.frame.task.SelectFileCheckedCallback
import app.util.AppContextHolder
import app.util.MediaLoadTask
import app.util.MediaQuery
import com.minerex.frame.R
import com.minerex.frame.bean.FileInfoBean
import com.minerex.frame.bean.MediaBean
import com.minerex.frame.bean.MediaFolder
import com.minerex.frame.databinding.ActivitySelectFilesBinding
import common.Logger
import dialog.DirSelectPopup
import display.DisplayUtil
import threading.ThreadUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class SelectFileActivity : BaseActivity<ActivitySelectFilesBinding>() {
    companion object { 

        /**
         * Groups only neighbouring items that share a day label, so the input should already be
         * ordered by date. For example, A and B on one day, C on another and D back on A's day
         * give [A,B], [C], [D]. The date field is multiplied by 1000 before building a Date, so it
         * is taken as seconds. A formatting failure labels the item with an empty string, and null
         * or empty input returns null rather than an empty list.
         */
        fun groupByDate(list: ArrayList<MediaBean>?): ArrayList<Pair<String, ArrayList<MediaBean>>>? {
            if (list.isNullOrEmpty()) {
                return null
            }
            var dateChild: ArrayList<MediaBean>? = null
            var lastDate = ""
            var curDate = ""
            val dateList = ArrayList<Pair<String, ArrayList<MediaBean>>>()
            list.forEach {
                try {
                    curDate = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(it.date * 1000))
                } catch (e: Exception) {
                    e.printStackTrace()
                    curDate = ""
                }
                if (lastDate != curDate) {
                    lastDate = curDate
                    dateChild = ArrayList()
                    dateList.add(Pair(lastDate, dateChild!!))
                }
                dateChild?.add(it)
            }
            return dateList
        }

        const val ZERO_CODE: Int = 0
    }

    /**
     * Splits the screen width minus 40dp of margins into three columns: a 1080-pixel screen at
     * density 3 loses 120 pixels, leaving 320 pixels per item.
     */
    private val itemWidth = (AppContextHolder.context.resources.displayMetrics.widthPixels - DisplayUtil.applyDimension(AppContextHolder.context, TypedValue.COMPLEX_UNIT_DIP, 40F).toInt()) / 3
    var adapter: SelectFileGroupAdapter? = null
    var singleSelect = false
    private var selectType = 0
    var folderPicker: DirSelectPopup? = null
    var folders: MutableList<MediaFolder>? = null
    private val itemList = ArrayList<FileInfoBean>()
    private val imgUriList = ArrayList<Uri>()

    override fun initViews() {
        Logger.log(Log.DEBUG, "initView", tag)
        // Without extras, single select stays off and the select type stays 0.
        singleSelect = intent.getBooleanExtra("single_select", singleSelect)
        selectType = intent.getIntExtra("select_type", selectType)

        binding.back.setOnClickListener(ActionClickListener(this, 7))
        binding.next.setOnClickListener(ClickDispatcher(this, 8))
        binding.selectDir.setOnClickListener(ClickDispatcher2(8, this))

        binding.selectDir.text = getString(R.string.all_photos)
        adapter = SelectFileGroupAdapter(this, itemWidth, singleSelect)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        adapter?.onSelectAllChanged = SelectFileCheckedCallback(this)
    }

    override fun onViewReady() {
        Logger.log(Log.DEBUG, "initData:", tag)
        // Select types 1 and 2 pass through as the media type; any other value becomes 0.
        val mediaType = when (selectType) {
            1 -> 1
            2 -> 2
            else -> 0
        }
        val listener: (ArrayList<MediaFolder>) -> Unit = { showFolders(it) }
        val imageUri = MediaQuery.filesUri
        ThreadUtils.execute(MediaLoadTask(this, mediaType, listener))
    }

    /**
     * 媒体加载完成：列表显示第一个分组(全部)，目录弹窗列出所有分组
     */
    fun showFolders(list: ArrayList<MediaFolder>) {
        folders = list
        adapter?.setItems(groupByDate(list.getOrNull(0)?.data))
        folderPicker = DirSelectPopup(this).apply {
            adapter?.setItems(list.map { it.folderName ?: "" })
            onItemSelected = DirItemClickHandler(this@SelectFileActivity)
        }
    }

    fun selectResult() {
        // Both lists are rebuilt from scratch on each call, so repeated calls do not duplicate
        // entries.
        imgUriList.clear()
        itemList.clear()
        adapter?.getSelectedMedia()?.forEach {
            imgUriList.add(it.uri)
            itemList.add(FileInfoBean(it.path, it.path, it.name, it.size, 0L, it.duration, System.currentTimeMillis()))
        }

        Logger.log(Log.DEBUG, "selectResult:$imgUriList", tag)

        // Durations over 15 * 1000 go to editing first: an item of 20000 is sent on, while one of
        // exactly 15000 is not. Without any such item the result is returned immediately.
        val videoList = itemList.filter { it.duration > 15 * 1000 }
        if (videoList.isNotEmpty()) {
            startActivityForResult(Intent(this, EditVideoActivity::class.java).apply {
                putExtra("VIDEO_LIST", ArrayList(videoList))
            }, 400)
        } else {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("uri_list", imgUriList)
                putExtra("select_file_list", itemList)
            })
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            400 -> {
                if (resultCode == Activity.RESULT_OK) {
                    Logger.d(tag, "onActivityResult EDIT_VIDEO_REQUEST")
                    val videoList = data?.getSerializableExtra("VIDEO_LIST")
                    // A new list is built, and the itemList field stays unchanged.
                    var resultList: ArrayList<FileInfoBean> = ArrayList()

                    if (videoList is ArrayList<*>) {
                        @Suppress("UNCHECKED_CAST")
                        val editedList = videoList as ArrayList<FileInfoBean>
                        Logger.d(tag, "videoList:$editedList")
                        // Keeps the order of itemList, adding every edited record whose id matches
                        // and keeping originals that have no match.
                        itemList.forEach { orig ->
                            var matched = false
                            editedList.forEach { edited ->
                                if (orig.id == edited.id) {
                                    resultList.add(edited)
                                    matched = true
                                }
                            }
                            if (!matched) {
                                resultList.add(orig)
                            }
                        }
                    } else {
                        // When no list comes back, the original selection is returned unchanged.
                        resultList.addAll(itemList)
                    }
                    // uri_list still carries the URIs from selectResult, even where edited records
                    // replaced their entries.
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("uri_list", imgUriList)
                        putExtra("select_file_list", resultList)
                    })
                    finish()
                }
            }
        }
    }
}
