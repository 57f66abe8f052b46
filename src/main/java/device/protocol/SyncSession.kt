package device.protocol

class SyncSession {
    var syncVersion = 1
    var batchSize = 1
    var errorCount = 0
    /**
     * Single calls lock the wrapper; loops over these need synchronized(collection).
     */
    val pendingDeviceIds = java.util.Collections.synchronizedList(mutableListOf<String>())
    val completedFileIds = java.util.Collections.synchronizedList(mutableListOf<String>())
    val pendingFiles = java.util.Collections.synchronizedSet(hashSetOf<ObtainPictureRequest>())
    val completedFiles = java.util.Collections.synchronizedSet(hashSetOf<ObtainPictureRequest>())

    /**
     * Volatile covers only the reference.
     */
    @Volatile
    var listeners = ArrayList<java.util.Timer?>()
}
