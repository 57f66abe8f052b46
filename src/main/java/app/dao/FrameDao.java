package app.dao;

import com.minerex.frame.bean.ActivitiesBean;
import com.minerex.frame.bean.FileBean;
import com.minerex.frame.bean.FramesBean;
import com.minerex.frame.bean.HeadFileBean;
import com.minerex.frame.bean.NoticeBean;
import com.minerex.frame.bean.TaskBean;
import room.RoomFrame;
import stream.DataStream;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for frames, files, tasks, activities, notices and head files; find methods return
 * raw ArrayList results, while observe methods return a DataStream.
 */
public interface FrameDao {
    void saveNotices(List<NoticeBean> notices);

    FileBean findFile(String fileId);

    void insertFile(FileBean bean);

    void updateFile(FileBean item);

    void deleteFile(FileBean file);

    ArrayList findFiles(String deviceId);

    void insertFrame(RoomFrame frame);

    DataStream observeFrame(String deviceId);

    void deleteTasks(String mobileId);

    void saveFiles(List<FileBean> files);

    void saveActivities(List<ActivitiesBean> activities);

    void saveTasks(ArrayList tasks);

    void insertTask(TaskBean task);

    ArrayList findTasks(String deviceId);

    ArrayList findAllNotices();

    void updateDevice(String spatialId, String serverFileName);

    ArrayList findAllTasks();

    void replaceActivities(ArrayList activities);

    ArrayList findAllFiles();

    void saveHeadFiles(List<HeadFileBean> headFiles);

    void updateAdmin(String serverFileName, String localPath);

    void clearFiles();

    void updateTask(String fileId, String serverFileName);

    void updateFrame(FramesBean frame);

    void deleteFrames(String mobileId);

    ArrayList findActivities(String mobileId);

    void clearTasks();

    DataStream observeTasks();

    void insertHeadFile(HeadFileBean head);

    DataStream observeActivities();

    void insertActivity(ActivitiesBean item);

    String findDeviceId(String deviceId);

    DataStream observeFiles(String deviceId);

    ArrayList findFrames(String mobileId, String deviceId);

    void deleteNotices(String mobileId);

    void clearHeadFiles();

    void updateFileStatus(String fileId, String spatialId);

    void updateActivity(ActivitiesBean item);

    void deleteMaster(String fileId);

    RoomFrame findFrame(String deviceId);

    void replaceFiles(List<FileBean> files);

    void clearAll();

    ArrayList findAllFrames();

    String findAdmin(String fileId);

    void clearNotices();

    void updateNoticeStatus(int lang_id, String localPath, String serverFileName);

    ArrayList findAllActivities();

    ArrayList findHeadFiles(String deviceId, String mainFileId);

    void replaceTasks(ArrayList taskList);

    void updateTaskStatus(int lang_id, String mobileId, String serverFileName);

    ArrayList findAllHeadFiles();

    ArrayList findHeadFilesByDevice(String selectedBindedDevice);

    void deleteHeadFiles(String deviceId);

    void updateHeadFile(HeadFileBean head);

    ArrayList findNotices(String mobileId);

    void saveNoticeList(ArrayList notices);

    void deleteFiles(String deviceId);

    void clearFrames();

    ArrayList findTasksByStatus(int statusForCheck);

    DataStream observeAll();

    // Stores the frame row and, when present, its file list.
    final class FrameSaver {
        /**
         * The bean must not be null, since its getters supply every column of the frame row.
         */
        public static void saveFrame(FrameDao dao, FramesBean bean) {
            // The concatenation uses the bean's toString, so the log line shows the bean's printed
            // form.
            logging.Logger.log(3, "saveFrame bean:" + bean, "FrameDao");
            // The frame row is written before any files, with arguments in the RoomFrame
            // constructor's order.
            dao.insertFrame(new RoomFrame(bean.getDeviceId(), bean.getMobileId(), bean.getStatus(), bean.getAdmin(), bean.getDeviceName(), bean.getRequestId(), bean.getDeviceType(), bean.getTime()));
            List<FileBean> files = bean.getFileList();
            // A null list leaves the stored files as they are, while any non-null list, even an
            // empty one, goes to replaceFiles.
            if (files != null) {
                dao.replaceFiles(files);
            }
        }
    }
}
