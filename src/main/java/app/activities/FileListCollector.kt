/*
 * Turns each database emission of file rows into the flat list shown by the upload-history
 * fragment. Files are grouped by recordId into parent records, and each record's frameList holds
 * one child per file. Depending on the fragment's isUploading, the records are then either split
 * into in-progress and queued sections or filtered into finished records under date headers. The
 * collector reads and writes fragment state (pendingProgress, offlineDeviceId, offlineTask), calls
 * its computeFileStatus, and pushes the list to the adapter on the main thread.
 */
package app.activities

import android.util.Log
import common.CoroutineUtils
import common.Logger
import com.minerex.frame.R
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.UploadHistoryBean
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Groups the stored files by record and hands the resulting list to the fragment
class FileListCollector(private val fragment: UploadHistoryFragment) : FlowCollector<List<FileBean>> {
    override suspend fun emit(value: List<FileBean>) {
        Logger.print(fragment.TAG, "queryAllFile:${value.size}")

        val recordList = mutableListOf<UploadHistoryBean>()

        value.forEach { file ->
            if (file.status !in 1..7) return@forEach
            if (file.status == 1) {
                // Progress that the fragment's event handler cached but has not yet written to the
                // database is copied onto status-1 files, so a fresh emission does not roll the
                // shown percentage back.
                fragment.pendingProgress.forEach {
                    if (file.id == it.key) file.progress = it.value
                }
            }
            // A file flagged isUpload whose local path is gone becomes status 7, which
            // computeFileStatus counts as failed; only the in-memory bean changes here.
            if (file.isUpload && !File(file.path).exists()) {
                Logger.log(Log.WARN, "queryFileList file lose :${file.path}", fragment.TAG)
                file.status = 7
            }

            // Linear search by recordId; records keep the order in which their first file arrives.
            var index = recordList.indexOfFirst { it.recordId == file.recordId }
            if (index == -1) {
                val item = UploadHistoryBean(
                    title = "",
                    filePath = file.path,
                    fileTitle = file.fileTitle,
                    recordId = file.recordId,
                    time = file.createTime,
                    frameList = ArrayList()
                )
                recordList.add(item)

                // Only the first new record holding a file from the offline device is remembered,
                // because offlineTask is checked for null; the main-thread block later expands and
                // scrolls to it.
                if (fragment.isUploading && fragment.offlineTask == null && !fragment.offlineDeviceId.isNullOrEmpty() && fragment.offlineDeviceId == file.deviceId) {
                    fragment.offlineTask = item
                }

                index = recordList.size - 1
            } else {
                val item = recordList[index]
                // The record keeps the first file's path unless that path no longer exists, in
                // which case the current file's path replaces it.
                if (!File(item.filePath).exists()) {
                    item.filePath = file.path
                }
            }
            recordList[index].frameList?.add(
                UploadHistoryBean(
                    recordId = file.recordId,
                    frameName = file.deviceName,
                    progress = file.progress,
                    status = file.status,
                    fileBean = file
                )
            )
        }

        recordList.forEach {
            // Children are ordered by device name; single-child records are skipped.
            if ((it.frameList?.size ?: 0) > 1) it.frameList?.sortBy { item -> item.fileBean?.deviceName }
        }

        // In uploading mode, records with code 1 go under the in-progress header and records with
        // code 2 under the queue header, while codes 3 and 4 are left out. Each section is
        // reversed relative to emission order.
        if (fragment.isUploading) {
            val uploadList = mutableListOf<UploadHistoryBean>()
            val waitList = mutableListOf<UploadHistoryBean>()
            recordList.forEach { item ->
                item.fileStatus = fragment.computeFileStatus(item)
                if (item.fileStatus?.first == 1) uploadList.add(item)
                else if (item.fileStatus?.first == 2) waitList.add(item)
            }
            recordList.clear()
            if (uploadList.isNotEmpty()){
                recordList.add(UploadHistoryBean(title = fragment.getString(R.string.in_progress)))
                uploadList.reverse()
                recordList.addAll(uploadList)
            }
            if (waitList.isNotEmpty()){
                recordList.add(UploadHistoryBean(title = fragment.getString(R.string.queue)))
                waitList.reverse()
                recordList.addAll(waitList)
            }

            //加载到主线程更新
            CoroutineUtils.launchMain(fragment) {
                // Position of the remembered offline record in the final list, or -1 when it is
                // unset or was filtered out; its recordId is also marked as expanded in the
                // adapter.
                val index = fragment.offlineTask?.let { target ->
                    recordList.indexOf(target).also {
                        fragment.adapter?.expandedRecordId = target.recordId
                    }
                } ?: -1

                UploadHistoryFragment.updateEmptyState(fragment, recordList.isEmpty())
                fragment.adapter?.submitRecords(recordList)
                // When the list is non-empty, position 0 is always a section header, so this check
                // only skips the not-found case.
                if (index > 0) fragment.binding.recyclerView.scrollToPosition(index)

                Logger.print(fragment.TAG, "updateList index:$index")
            }
        } else {
            // History mode keeps only records whose code from computeFileStatus is 3 or 4, and
            // inserts a date header before each run of records sharing a date.
            val newList = mutableListOf<UploadHistoryBean>()
            val nowTime = System.currentTimeMillis()

            // Today's date is formatted once so each record's date can be compared with it as a
            // string and shown with the today label instead.
            var nowDate = try {
                val locale = Locale.getDefault()
                val sdf = SimpleDateFormat("yyyy/MM/dd", locale)
                sdf.format(Date(nowTime))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

            var currentDate = ""
            recordList.forEach { item ->
                item.fileStatus = fragment.computeFileStatus(item)
                if (item.fileStatus?.first == 3 || item.fileStatus?.first == 4) {
                    var date = try {
                        val locale = Locale.getDefault()
                        val sdf = SimpleDateFormat("yyyy/MM/dd", locale)
                        sdf.format(Date(item.time))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    if (date == nowDate) date = fragment.getString(R.string.today)

                    // A header is added whenever the date differs from the previous kept record,
                    // so the headers rely on records arriving grouped by date: dates A, A, B, A
                    // yield the headers A, B, A.
                    if (currentDate != date) {
                        currentDate = date
                        newList.add(UploadHistoryBean(title = currentDate))
                    }

                    newList.add(item)
                }
            }
            recordList.clear()
            recordList.addAll(newList)

            //加载到主线程更新
            CoroutineUtils.launchMain(fragment, UpdateDateList(fragment, recordList))
        }
    }
}
