/*
 * Tracks sync progress: picture and head page counters starting at 1, an error count, and
 * synchronized collections of file ids and pending requests.
 */
package device.protocol

class SyncSession {
    var picturePage = 1
    var headPage = 1
    var errorCount = 0
    val pictureFileIds = java.util.Collections.synchronizedList(mutableListOf<String>())
    val headFileIds = java.util.Collections.synchronizedList(mutableListOf<String>())
    /**
     * Membership uses ObtainPictureRequest equality, so a repeated request for the same file is
     * stored once.
     */
    val pendingPictures = java.util.Collections.synchronizedSet(hashSetOf<ObtainPictureRequest>())
    val pendingHeads = java.util.Collections.synchronizedSet(hashSetOf<ObtainPictureRequest>())

    @Volatile
    var timers = ArrayList<java.util.Timer?>()
}
