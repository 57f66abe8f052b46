/*
 * Gives the app one shared FrameDao, opened lazily from AppDataBase, and routes file saves, table
 * wipes and device removal through it. removeFrame hands its changed file statuses to
 * updateFileList to persist them.
 */
package app.database

import common.Logger
import app.dao.FrameDao
import app.util.AppContextHolder
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.HeadFileBean
import com.minerex.frame.db.AppDataBase

object DatabaseManager {

    /**
     * lazy is synchronized by default, so AppDataBase.getInstance runs once on the first
     * successful access; AppContextHolder.context is read only at that moment.
     */
    val daoLazy = lazy { AppDataBase.getInstance(AppContextHolder.context).frameDao }

    @JvmStatic
    fun getDao(): FrameDao {
        return daoLazy.value
    }


    @JvmStatic
    fun updateFile(bean: FileBean) {
        Logger.log("DBManager", "updateFile:$bean")
        // Type 1 files are updated in place; all others are saved as head-file records.
        if (bean.fileType == FileBean.TYPE_FILE) {
            getDao().updateFile(bean)
        } else {
            getDao().updateHeadFile(HeadFileBean.create(bean))
        }
    }


    @JvmStatic
    fun clearAll() {
        // Six separate clear calls run in order; an exception partway leaves the later tables
        // untouched.
        getDao().clearFiles()
        getDao().clearNotices()
        getDao().clearTasks()
        getDao().clearFrames()
        getDao().clearActivities()
        getDao().clearHeadFiles()
    }

    // Removes the device's records and gives its uploaded files status 5.
    @JvmStatic
    fun removeFrame(deviceId: String) {
        getDao().deleteHeadFilesByDevice(deviceId)
        getDao().deleteFrame(deviceId)
        getDao().findFilesByDevice(deviceId).filter { it.isUpload }.let { files ->
            files.forEach { it.status = FileBean.STATUS_LINK_OFF }
            updateFileList(files)
        }
    }

    @JvmStatic
    fun updateFileList(fileList: List<FileBean>) {
        Logger.log("DBManager", "updateFileList:$fileList")
        // An empty list, such as removeFrame finding no uploaded files, skips the DAO call.
        if (fileList.isNotEmpty()) {
            getDao().saveFiles(fileList)
        }
    }
}
