/*
 * Declares the storage operations for device frames and the files, tasks, notices, activities and
 * head files tied to them, most of them keyed by a device id. Frames are written as RoomFrame rows
 * but read back either as a RoomFrame through findFrame or as FramesBean values through
 * findAllFrames and the observe methods. FrameSaver turns a FramesBean into a RoomFrame row and
 * then passes the bean's file list to saveFiles.
 */
package app.dao;

import android.util.Log;

import com.minerex.frame.bean.ActivitiesBean;
import com.minerex.frame.bean.FileBean;
import com.minerex.frame.bean.FramesBean;
import com.minerex.frame.bean.HeadFileBean;
import com.minerex.frame.bean.NoticeBean;
import com.minerex.frame.bean.TaskBean;
import room.RoomFrame;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for frames, files, tasks, activities, notices and head files; find methods return
 * ArrayList results, while observe methods return a Flow.
 */
public interface FrameDao {
    void saveNotices(List<NoticeBean> notices);

    FileBean findFile(String id);

    void saveFile(FileBean file);

    void updateFile(FileBean file);

    void deleteFile(FileBean file);

    ArrayList<FileBean> findFilesByDevice(String deviceId);

    /**
     * Takes the row type RoomFrame; callers holding a FramesBean go through FrameSaver.saveFrame,
     * which builds this row and also saves the files.
     */
    void saveFrame(RoomFrame frame);

    Flow<FramesBean> observeFrame(String deviceId);

    void deleteTaskByBandType(String deviceId);

    void saveFiles(List<FileBean> files);

    void updateActivities(List<ActivitiesBean> activities);

    void saveTasks(ArrayList<TaskBean> tasks);

    void saveTask(TaskBean task);

    ArrayList<HeadFileBean> findHeadFilesByMobile(String mobileId);

    ArrayList<NoticeBean> findAllNotices();

    void updateDeviceName(String deviceId, String deviceName);

    ArrayList<TaskBean> findAllTasks();

    void deleteFiles(ArrayList<FileBean> files);

    ArrayList<FileBean> findAllFiles();

    void saveHeadFiles(List<HeadFileBean> headFiles);

    void updateAdmin(String deviceId);

    void clearFiles();

    void updateProgress(String id, String progress);

    void updateFrame(FramesBean frame);

    void deleteFrame(String deviceId);

    ArrayList<ActivitiesBean> findActivities(String userIconId);

    void clearTasks();

    Flow<List<FramesBean>> observeFrames();

    void saveHeadFile(HeadFileBean headFile);

    Flow<List<ActivitiesBean>> observeActivities();

    void saveActivity(ActivitiesBean activity);

    String findDeviceName(String deviceId);

    Flow<List<FileBean>> observeFilesByDevice(String deviceId);

    ArrayList<FileBean> findFiles(String fileId, String deviceId);

    void deleteHeadFilesByDevice(String deviceId);

    void clearHeadFiles();

    /**
     * File ids are passed as one String, unlike the list-based file methods.
     */
    void deleteTaskByFileIds(String deviceId, String fileIds);

    void updateActivity(ActivitiesBean activity);

    void deleteFilesByRecordId(String recordId);

    /**
     * Returns the stored row type, whereas observeFrame and findAllFrames give FramesBean values.
     */
    RoomFrame findFrame(String deviceId);

    void updateFiles(List<FileBean> files);

    void clearActivities();

    ArrayList<FramesBean> findAllFrames();

    String findRequestId(String deviceId);

    void clearNotices();

    void updateIconPath(int status, String id, String path);

    ArrayList<String> findAllDeviceIds();

    ArrayList<HeadFileBean> findHeadFiles(String fileId, String deviceId);

    void deleteHeadFiles(List<HeadFileBean> headFiles);

    /**
     * Takes the status as an int together with the id and path, in the same argument order as
     * updateIconPath.
     */
    void updateFilePath(int status, String id, String path);

    ArrayList<HeadFileBean> findAllHeadFiles();

    ArrayList<HeadFileBean> findHeadFilesByDevice(String deviceId);

    void updateStatus(String deviceId);

    void updateHeadFile(HeadFileBean headFile);

    ArrayList<ActivitiesBean> findActivitiesByFile(String fileId);

    void updateHeadFiles(List<HeadFileBean> headFiles);

    void updateDeviceType(String deviceId, String deviceType);

    void clearFrames();

    ArrayList<String> findDeviceIdsByStatus(int status);

    Flow<List<FileBean>> observeFiles();

    // Stores the frame row and, when present, its file list.
    final class FrameSaver {
        /**
         * Writes the frame row before the files, so the row is stored even when the bean carries
         * no file list.
         */
        public static void saveFrame(FrameDao dao, FramesBean bean) {
            // The bean is logged through its string form at debug level under the tag FrameDao.
            common.Logger.log(Log.DEBUG, "saveFrame bean:" + bean, "FrameDao");
            // Eight bean fields feed the RoomFrame constructor by position, so their order has to
            // match its parameters; the file list is left out of the row.
            dao.saveFrame(new RoomFrame(bean.getDeviceId(), bean.getMobileId(), bean.getStatus(), bean.getAdmin(), bean.getDeviceName(), bean.getRequestId(), bean.getDeviceType(), bean.getTime()));
            List<FileBean> files = bean.getFileList();
            // A null list leaves the stored files as they are, while any non-null list, even an
            // empty one, goes to saveFiles.
            if (files != null) {
                dao.saveFiles(files);
            }
        }
    }
}
