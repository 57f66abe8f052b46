/*
 * Lets the user trim each video in a list passed through the intent, then returns the trimmed
 * ranges as the activity result. Trim state is kept per path in statusMap: start, end and scroll
 * offset in milliseconds. setCurrentIndex saves the visible video's state before switching, and
 * loadVideo restores it once the SurfaceView's surface exists. The visible window of the thumbnail
 * strip starts at scrollPosition and spans displayDuration milliseconds, with the range seek bar
 * drawn over it. Each absolute start or end is that scroll offset plus a seek bar value. A
 * handler-driven runnable loops playback inside the range and moves the position marker, and
 * cutVideo collects every entry and finishes.
 */
package com.minerex.frame.activity

import android.util.TypedValue
import display.DisplayUtil
import app.base.BaseActivity
import common.Logger
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.video.ThumbnailTask
import com.minerex.frame.R
import com.minerex.frame.bean.EditVideoStatusBean
import com.minerex.frame.bean.FileInfoBean
import com.minerex.frame.databinding.ActivityEditVideoBinding
import dialog.CommonSureDialog
import java.text.DecimalFormat
import kotlin.math.abs
import app.util.AppContextHolder
import app.util.FileUtils
import android.view.MotionEvent
import com.minerex.frame.clipEdit.RangeSeekBar
import app.frame.task.ActionClickListener
import app.frame.task.ClickDispatcher
import app.frame.task.ClickDispatcher2
import app.frame.task.EditVideoCountItemClick
import app.frame.task.EditVideoFrameItemClick
import app.frame.task.MultiClickListener
import app.frame.task.VideoHandler
import app.frame.task.VideoPreparedListener
import app.frame.task.VideoSeekCompleteListener
import app.frame.adapter.EditCountAdapter

/**
 * Implements SurfaceHolder.Callback so that loading a video waits until surfaceCreated supplies a
 * holder for the MediaPlayer to draw on.
 */
class EditVideoActivity : BaseActivity<ActivityEditVideoBinding>(), SurfaceHolder.Callback {
    /**
     * Filled from the VIDEO_LIST extra in initViews, or left null when that extra is missing or is
     * not a list.
     */
    var videoList: ArrayList<FileInfoBean>? = null
    /**
     * The element at currentIndex, or null when the index is outside videoList.
     */
    var currentVideo: FileInfoBean? = null

    var videoCountAdapter: EditCountAdapter? = null
    var frameAdapter: EditCountAdapter? = null

    var mediaPlayer: MediaPlayer? = null
    private var surfaceHolder: SurfaceHolder? = null

    /**
     * Absolute trim start in milliseconds within the current video, not relative to the visible
     * strip.
     */
    var startPosition: Long = 0
    private var cacheDir: String? = null
    private var thumbnailTask: ThumbnailTask? = null
    // Kept in the list's order, in which cutVideo returns the clips.
    private val statusMap = linkedMapOf<String?, EditVideoStatusBean>()

    /**
     * -1 means no video has been selected yet, so setCurrentIndex has no previous state to save.
     */
    @JvmField var currentIndex = -1

    /**
     * Thumbnail count for the current video, clamped by loadVideo to
     * FRAMES_COUNT_DEFAULT..FRAMES_COUNT_MAX.
     */
    private var thumbnailCount = 6
    var endPosition: Long = 15_000

    private val handler = VideoHandler(this)
    /**
     * Milliseconds of video scrolled off the left edge of the strip. It is added to the seek bar's
     * relative values to get absolute positions.
     */
    var scrollPosition = 0L

    /**
     * Set by the strip's scroll state and by seek bar touches.
     */
    var isScrolling = false
    /**
     * Last scrollX accepted by onScrolled, used to ignore moves smaller than touchSlop.
     */
    private var lastScrollX = 0
    private var touchSlop: Int = 0

    private var screenWidth = 0

    /**
     * max: initial length in seekbar
     */
    private var displayDuration = 15_000L

    /**
     * Milliseconds of video per pixel of strip. For a 30 000 ms video, 12 thumbnails and
     * frameWidth 135, this is 30000 / (12 * 135) ≈ 18.5.
     */
    var msPerPixel = 0f
    private var frameWidth = 0

    /**
     * loadVideo compares this with the requested path and skips recomputing the window when they
     * match.
     */
    var currentPath = ""

    var videoWidth = 0
    var videoHeight = 0
    var viewportWidth = 0
    var viewportHeight = 0

    fun printLog(msg: String, level: Int = Log.DEBUG) {
        Logger.log(level, msg, tag)
    }

    override fun onViewReady() {
        printLog("initData")
    }

    override fun initViews() {
        printLog("initView")

        (intent.getSerializableExtra(VIDEO_LIST) as? ArrayList<*>)?.let {
            // Unchecked cast: the list's elements are assumed to be FileInfoBean.
            videoList = it as ArrayList<FileInfoBean>
            Logger.d(tag, "videoList:$videoList")
        }

        screenWidth = resources.displayMetrics.widthPixels
        // On a 1080 px screen this gives 135 px per thumbnail. The seek bar and the position
        // marker both leave one frameWidth free on each side.
        frameWidth = screenWidth / 8
        touchSlop = ViewConfiguration.get(this).scaledTouchSlop

        val editVideoDir = FileUtils.getOrCreateDir(this, null, EDIT_VIDEO_DIR)
        Logger.d("FileUtils", "createOtherDir:${editVideoDir}")
        cacheDir = editVideoDir.absolutePath

        // Pads the seek bar by one frame minus sideInset on each side, so its handles line up with
        // the strip's visible window.
        binding.seekBar.setPadding(
            frameWidth - sideInset,
            0,
            frameWidth - sideInset,
            0
        )

        // currentIndex is still -1 here, so nothing is saved; this only selects the first video
        // and sets the counter text.
        setCurrentIndex(0)
        updateNavButtons()
        // The horizontal strip for switching videos is shown only when more than one video was
        // passed.
        if ((videoList?.size ?: 0) > 1) {
            binding.recyclerViewCount.visibility = View.VISIBLE
            videoCountAdapter = EditCountAdapter(this, true)
            binding.recyclerViewCount.adapter = videoCountAdapter
            binding.recyclerViewCount.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            videoCountAdapter?.setItems(videoList?.map { it.path ?: "" })
            videoCountAdapter?.bindAction = EditVideoCountItemClick(this)
        } else {
            binding.recyclerViewCount.visibility = View.GONE
        }

        frameAdapter = EditCountAdapter(this, false)
        frameAdapter?.itemWidth = frameWidth
        binding.recyclerViewFrame.adapter = frameAdapter
        binding.recyclerViewFrame.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        frameAdapter?.bindAction = EditVideoFrameItemClick(this)

        binding.recyclerViewFrame.addOnScrollListener(scrollListener)

        // Seeds a centered 15 s window for every video. For 40 000 ms: cutStart 12 500, frameCount
        // 16, displayDuration 15 000, scroll 12 500. For 10 000 ms: frameCount 4 is clamped to 6,
        // giving displayDuration 10 000 and scroll 0. For 60 000 ms: frameCount 24 is clamped to
        // 20, giving displayDuration 18 000 and scroll 21 000.
        videoList?.forEach {
            val duration = it.duration
            val cutStart = if (duration > CUT_MAX_DURATION) (duration - CUT_MAX_DURATION) / 2 else 0L
            val cutDuration =
                if (duration > CUT_MAX_DURATION) CUT_MAX_DURATION else duration
            var frameCount = (duration * 1.0f / CUT_MAX_DURATION * FRAMES_COUNT_DEFAULT).toInt()
            if (frameCount > FRAMES_COUNT_MAX) {
                frameCount = FRAMES_COUNT_MAX
            } else if (frameCount < FRAMES_COUNT_DEFAULT) {
                frameCount = FRAMES_COUNT_DEFAULT
            }


            // Overwritten on each pass, so after the loop it holds the last video's value.
            // loadVideo recomputes it for the shown video.
            displayDuration = (duration * 1.0f / frameCount * FRAMES_COUNT_DEFAULT).toLong()
            Logger.d(tag, "duration:$duration ,cutStart:$cutStart ,cutDuration:$cutDuration ,displayDuration:$displayDuration")

            // Keyed by path: a repeated path overwrites the earlier state but keeps its first
            // place in the linked map, so cutVideo returns it once.
            statusMap[it.path] = EditVideoStatusBean(
                cutStart, cutStart + cutDuration,
                (duration - displayDuration) / 2, it.path, it.name, it.id, it.duration
            )
        }
        binding.videoCount.visibility = if ((videoList?.size ?: 0) > 1) View.VISIBLE else View.GONE
        // Registering here starts the chain surfaceCreated → loadVideo that first displays a
        // video.
        binding.surfaceView.holder.addCallback(this)
        binding.back.setOnClickListener(ClickDispatcher(this, 4))
        binding.backPrevious.setOnClickListener(
            ClickDispatcher2(
                4, this
            )
        )
        binding.btnNext.setOnClickListener(
            MultiClickListener(
                this, 2
            )
        )
        binding.surfaceViewLayout.setOnClickListener(ActionClickListener(this, 2))
    }

    /**
     * Confirming calls cutVideo(true), which discards the user's edits and returns each video with
     * its default centered window.
     */
    fun showExitDialog() {
        val dialog = CommonSureDialog(this@EditVideoActivity)
        dialog.show()
        dialog.titleView?.text = getString(R.string.back_edited_video_title)
        dialog.contentView?.text = getString(R.string.back_edited_video_content)
        dialog.sureButton?.text = getString(R.string.discard_and_leave)
        dialog.onSureListener = {
            cutVideo(true)
        }
    }

    /**
     * Does nothing until the surface exists. When the path changes, it rebuilds the window, seek
     * bar and thumbnails from the saved state. In every case it then resets and synchronously
     * prepares the player and starts playback.
     */
    fun loadVideo(path: String?) {
        if (path == null) return
        if (surfaceHolder == null) return
        if (currentPath != path) {
            currentPath = path
            val duration = currentVideo?.duration ?: 0L
            val cutStart = if (duration > CUT_MAX_DURATION) (duration - CUT_MAX_DURATION) / 2 else 0L
            val cutDuration = if (duration > CUT_MAX_DURATION) CUT_MAX_DURATION else duration

            // Same scaling as in initViews: six thumbnails per 15 s, kept between 6 and 20.
            thumbnailCount = (duration * 1.0f / CUT_MAX_DURATION * FRAMES_COUNT_DEFAULT).toInt()
            if (thumbnailCount > FRAMES_COUNT_MAX) {
                thumbnailCount = FRAMES_COUNT_MAX
            } else if (thumbnailCount < FRAMES_COUNT_DEFAULT) {
                thumbnailCount = FRAMES_COUNT_DEFAULT
            }

            displayDuration = (duration * 1.0f / thumbnailCount * FRAMES_COUNT_DEFAULT).toLong()

            // Uses the whole duration, since the strip holds thumbnailCount frames of frameWidth
            // pixels each.
            msPerPixel = duration * 1.0f / (thumbnailCount * frameWidth)

            Logger.d(tag, "duration:$duration ,cutStart:$cutStart ,cutDuration:$cutDuration ,thumbnailsCount:$thumbnailCount")


            // The fallback recomputes the centered default; a saved bean carries the user's last
            // range and scroll for this path.
            val bean = statusMap[currentVideo?.path]
            if (bean == null) {
                startPosition = cutStart
                endPosition = cutStart + cutDuration
                scrollPosition = (duration - displayDuration) / 2
            } else {
                startPosition = bean.startPosition
                endPosition = bean.endPosition
                scrollPosition = bean.scrollPos
            }

            Logger.d(tag, "startPosition:$startPosition ,endPosition:$endPosition ,displayDuration:$displayDuration  scrollPos:${scrollPosition}")

            // Below the limit the tip shows seconds with one decimal: for example, 7300 ms shows
            // as "7.3s".
            val showDuration = endPosition - startPosition
            if (showDuration >= CUT_MAX_DURATION) {
                binding.videosLimitedTip.text = getString(R.string.videos_limited_tip)
            } else {
                val decimalFormat = DecimalFormat("##0.0")
                val formatTimeString =
                    decimalFormat.format(showDuration * 1.0 / 1_000.toDouble())
                binding.videosLimitedTip.text = "${formatTimeString}s"
            }
            // The seek bar works in milliseconds relative to the visible window. With start 12
            // 500, end 27 500, scroll 12 500 and display 15 000, the normalized values are 0.0 and
            // 1.0.
            binding.seekBar.absoluteMinValue = 0.0
            binding.seekBar.absoluteMaxValue = displayDuration.toDouble()
            binding.seekBar.minCutTime = MIN_CUT_DURATION
            binding.seekBar.maxCutTime = CUT_MAX_DURATION
            binding.seekBar.setNormalizedValues(
                (startPosition - scrollPosition) * 1.0 / displayDuration,
                (endPosition - scrollPosition) * 1.0 / displayDuration
            )
            binding.seekBar.setNotifyWhileDragging(true)
            binding.seekBar.setOnRangeSeekBarChangeListener(seekBarListener)

            frameAdapter?.itemHeight = thumbnailCount

            // Flags the previous thumbnail worker as cancelled before a new task is started for
            // this video.
            thumbnailTask?.worker?.cancelled = true

            thumbnailTask = ThumbnailTask(
                thumbnailSize,
                thumbnailSize,
                handler,
                currentVideo?.path,
                cacheDir,
                duration,
                thumbnailCount
            )

            // Clears the old video's thumbnails before the new task starts sending frames through
            // handler.
            frameAdapter?.clearAll()
            thumbnailTask?.start()

            mediaPlayer?.seekTo(startPosition.toInt())
        } else {
            printLog("path is same:$path", Log.WARN)
        }

        // The player is created once and reused; reset() lets each call set a new data source. If
        // any step throws, the exception is printed and playVideo is not reached.
        if (mediaPlayer == null) mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(path)
            mediaPlayer?.setDisplay(surfaceHolder)
            mediaPlayer?.setLooping(true)
            mediaPlayer?.setOnPreparedListener(VideoPreparedListener(this))
            mediaPlayer?.setOnSeekCompleteListener(VideoSeekCompleteListener(this))
            mediaPlayer?.prepare()
            playVideo()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back does not finish directly; it always goes through the exit dialog.
     */
    override fun onBackPressed() {
        printLog("onBackPressed")
        showExitDialog()
    }

    /**
     * Releases the player, drops pending handler messages (including progressUpdater), cancels
     * thumbnail work and deletes the cache directory.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.d(tag, "onDestroy")
        mediaPlayer?.apply {
            stop()
            release()
        }
        mediaPlayer = null

        handler.removeCallbacksAndMessages(null)
        thumbnailTask?.worker?.cancelled = true
        thumbnailTask = null

        binding.recyclerViewFrame.removeOnScrollListener(scrollListener)

        cacheDir?.let {
            FileUtils.deleteFileByPath(it)
        }
    }

    /**
     * Re-setting the current index first saves the visible video's edits into statusMap. With
     * isFullView, a 40 000 ms source gives start 12 500 and duration 15 000. Otherwise a saved
     * range of 5 000–21 000 gives start 5 000, with its 16 000 ms capped to 15 000.
     */
    fun cutVideo(isFullView: Boolean) {
        Logger.d(tag, "cutVideo")
        setCurrentIndex(currentIndex)
        val fileInfoList = ArrayList<FileInfoBean>()
        statusMap.values.forEach {
            var duration =
                if (isFullView) if (it.srcDuration > CUT_MAX_DURATION) CUT_MAX_DURATION else it.srcDuration else it.endPosition - it.startPosition
            if (duration > CUT_MAX_DURATION) {
                duration = CUT_MAX_DURATION
            }

            val startTime =
                if (isFullView) if (it.srcDuration > CUT_MAX_DURATION) (it.srcDuration - CUT_MAX_DURATION) / 2 else 0L else it.startPosition

            fileInfoList.add(
                FileInfoBean(
                    it.id,
                    it.path,
                    it.fileName,
                    0,
                    startTime,
                    duration,
                    System.currentTimeMillis(),
                )
            )
        }

        // Results go back under the same VIDEO_LIST key that the input list used.
        val intent = Intent()
        intent.putExtra(VIDEO_LIST, fileInfoList)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * "Previous" is hidden on the first video; the last video's button reads "done" with a check
     * icon instead of "next".
     */
    fun updateNavButtons() {

        binding.backPrevious.visibility =
            if (currentIndex > 0)
                View.VISIBLE
            else
                View.GONE

        if (currentIndex == (videoList?.size ?: 0) - 1) {
            binding.btnNext.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_next_check, 0, 0, 0)
            binding.btnNext.text = getString(R.string.done)
        } else {
            binding.btnNext.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_arrow_right, 0, 0, 0)
            binding.btnNext.text = getString(R.string.next_one)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setCurrentIndex(index: Int) {
        if (currentIndex >= 0) {
            statusMap[currentVideo?.path] = EditVideoStatusBean(
                startPosition, endPosition, scrollPosition,
                currentVideo?.path, currentVideo?.name, currentVideo?.id, currentVideo?.duration ?: 0L
            )
        }
        currentIndex = index
        currentVideo = videoList?.getOrNull(index)
        binding.videoCount.text = "${(index + 1)}/${(videoList?.size ?: 0)}"
    }

    /**
     * Runs every 50 ms while playing. Past endPosition it seeks back to startPosition; otherwise
     * it places the marker. With screen 1080, frame 135, position 20 000, scroll 12 500 and
     * display 15 000: 135 + 810 * 7500 / 15000 = 540 px.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            val currentPos = mediaPlayer?.currentPosition?.toLong() ?: 0L

            if (currentPos > endPosition) {
                mediaPlayer?.seekTo(startPosition.toInt())
                printLog("videoProgressUpdate seekTo:${startPosition}")
            } else {
                if (binding.positionIcon.isVisible) {
                    (binding.positionIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        leftMargin =
                            frameWidth + (screenWidth - frameWidth * 2) * (currentPos - scrollPosition).toInt() / displayDuration.toInt()
                        binding.positionIcon.layoutParams = this
                    }
                }
            }
            handler.postDelayed(this, 50)
        }
    }

    /**
     * Pauses playback while the strip moves and resumes it once scrolling goes idle.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            Logger.d(tag, "-------newState:>>>>>$newState")
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isScrolling = false
                playVideo()
            } else {
                isScrolling = true
                if (mediaPlayer?.isPlaying == true) {
                    pauseVideo()
                }
            }

        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = binding.recyclerViewFrame.layoutManager as LinearLayoutManager

            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val view = layoutManager.findViewByPosition(firstPosition)

            // Estimates the scroll offset from the first visible item's index and left edge, which
            // assumes every item has the same width.
            val scrollX = firstPosition * (view?.width ?: 0) - (view?.left ?: 0)

            // Filter out small scroll changes
            if (abs(lastScrollX - scrollX) < touchSlop) return

            // Converts pixels to milliseconds; 540 px at 18.5 ms/px gives 9990 ms.
            scrollPosition = (scrollX * msPerPixel).toLong()

            Logger.d(tag, "-------scrollX:$scrollX ,,scrollPos:$scrollPosition")

            // The handles stay put on screen, so scrolling shifts the absolute range by the new
            // scroll offset.
            startPosition = binding.seekBar.selectedMinValue.toInt() + scrollPosition
            endPosition = binding.seekBar.selectedMaxValue.toInt() + scrollPosition

            Logger.d(tag, "-------startPosition:$startPosition -----endPosition:$endPosition")

            mediaPlayer?.seekTo(startPosition.toInt())

            lastScrollX = scrollX
        }
    }

    /**
     * Converts the bar's relative values to absolute positions on every change, then reacts to the
     * touch phase.
     */
    private val seekBarListener = object : RangeSeekBar.OnRangeSeekBarChangeListener {
        // 设置视频裁剪进度条回调
        override fun onRangeChanged(minValue: Long, maxValue: Long, action: Int, pointerIndex: Int) {
            val activity = this@EditVideoActivity
            Logger.debug(
                activity.tag,
                "-----minValue:" + minValue + " ,maxValue:" + maxValue + " ,scrollPos:" + activity.scrollPosition
            )
            activity.startPosition = minValue.toInt() + activity.scrollPosition
            activity.endPosition = maxValue.toInt() + activity.scrollPosition
            Logger.debug(
                activity.tag,
                "-----startPosition:" + activity.startPosition + " ,endPosition:" + activity.endPosition
            )
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    Logger.debug(activity.tag, "----ACTION_DOWN----")
                    activity.isScrolling = false
                    activity.pauseVideo()
                }
                MotionEvent.ACTION_MOVE -> {
                    Logger.debug(activity.tag, "----ACTION_MOVE----")
                    activity.isScrolling = true
                    // While a handle is dragged, the preview seeks to that handle: index 1
                    // previews the start, any other index the end.
                    activity.mediaPlayer?.seekTo((if (pointerIndex == 1) activity.startPosition else activity.endPosition).toInt())
                    val time = activity.endPosition - activity.startPosition
                    if (time >= CUT_MAX_DURATION) {
                        activity.binding.videosLimitedTip.text =
                            activity.getString(R.string.videos_limited_tip)
                    } else {
                        val df = DecimalFormat("##0.0")
                        activity.binding.videosLimitedTip.text =
                            df.format(
                                1.0 * time / 1000
                            ) + "s"
                    }
                }
                // When the touch ends, playback jumps back to the trim start.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    Logger.debug(activity.tag, "----ACTION_UP----")
                    activity.isScrolling = false
                    activity.mediaPlayer?.seekTo(activity.startPosition.toInt())
                }
            }
        }
    }

    /**
     * Acts only while playing, so repeated calls leave the play icon and the handler alone.
     */
    fun pauseVideo() {
        Logger.d(tag, "videoPause")
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            handler.removeCallbacks(progressUpdater)
            binding.play.visibility = View.VISIBLE
            binding.play.setImageResource(R.drawable.icon_video_edit_play)
        }
    }

    /**
     * Starts the player if one exists and restarts the progress loop; the play icon is hidden
     * either way.
     */
    fun playVideo() {
        Logger.d(tag, "videoStart")
        mediaPlayer?.start()
        // 严谨一点，先remove是为了避免因为上一次的play操作导致多了runnable发送，现在remove一次，保证只有一份
        handler.removeCallbacks(progressUpdater)
        handler.post(progressUpdater)
        binding.play.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        Logger.d(tag, "onPause")
        pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        Logger.d(tag, "onResume")
        playVideo()
    }

    /**
     * Storing the holder first is required, because loadVideo returns early while surfaceHolder is
     * null.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        Logger.d(tag, "surfaceCreated")
        surfaceHolder = holder
        loadVideo(currentVideo?.path)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Logger.d(tag, "surfaceChanged width:$width  height$height ")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Logger.d(tag, "surfaceDestroyed")
    }

    /**
     * Clips are limited to 1–15 s, and the strip shows between 6 and 20 thumbnails.
     */
    companion object {
        private const val VIDEO_LIST = "VIDEO_LIST"
        private const val EDIT_VIDEO_DIR = "EditVideo"
        private const val CUT_MAX_DURATION = 15_000L
        private const val MIN_CUT_DURATION = 1_000L
        private const val FRAMES_COUNT_DEFAULT = 6
        private const val FRAMES_COUNT_MAX = 20

        /**
         * Converted from 16 dp and 48 dp to pixels once, using the application context, when the
         * companion object is first used.
         */
        val sideInset = DisplayUtil.applyDimension(AppContextHolder.context, TypedValue.COMPLEX_UNIT_DIP, 16f).toInt()
        val thumbnailSize = DisplayUtil.applyDimension(AppContextHolder.context, TypedValue.COMPLEX_UNIT_DIP, 48f).toInt()
    }
}
