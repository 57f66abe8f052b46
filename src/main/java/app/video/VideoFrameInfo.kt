package app.video

/**
 * One thumbnail of a video: the video it was taken from and the image file it was saved to.
 */
data class VideoFrameInfo(val videoPath: String?, val path: String?)
