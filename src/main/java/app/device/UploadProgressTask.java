/*
 * Timer task that finds stalled uploads. For each entry in uploadFileMap, it compares the progress
 * stored under the same key in uploadProgressMap with the file's current progress. Equal values
 * mark the file as stuck. Each stuck file is put at the front of waitFileList unless already
 * present, and processWaitFile is called once per stuck file.
 */
package app.device;

import android.util.Log;

import com.minerex.frame.bean.FileBean;
import com.minerex.frame.service.MyService;

import common.Logger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public final class UploadProgressTask extends TimerTask {
    public final MyService service;

    public UploadProgressTask(MyService myService) {
        this.service = myService;
    }

    @Override
    public final void run() {
        ArrayList stuckFiles = new ArrayList();
        MyService myService = this.service;
        // Files whose progress has not changed since the last check are queued again
        for (Map.Entry<String, FileBean> entry : myService.uploadFileMap.entrySet()) {
            String key = entry.getKey();
            String progress = (String) myService.uploadProgressMap.get(key);
            Logger.info("MyService======>", "uploadFileCheck id:" + key + ",progress:" + progress);
            // Keys with no stored progress are skipped and are never treated as stuck.
            if (progress != null) {
                FileBean value = entry.getValue();
                // Example: stored "40" with current "40" marks the file stuck, while "40" against
                // "55" only logs.
                if (progress.equals(value.getProgress())) {
                    Logger.log(Log.WARN, "uploadFileCheck:" + value, "MyService======>");
                    stuckFiles.add(value);
                } else {
                    Logger.log(Log.DEBUG, "uploadFileCheck bean.getProgress:" + value.getProgress() + ",progress:" + progress, "MyService======>");
                }
            }
        }
        if (stuckFiles.isEmpty()) {
            return;
        }
        Iterator it = stuckFiles.iterator();
        while (it.hasNext()) {
            FileBean fileBean = (FileBean) it.next();
            List<FileBean> list = myService.waitFileList;
            if (!list.contains(fileBean)) {
                // Index 0 places the file ahead of those already waiting; contains relies on
                // FileBean equality to avoid duplicates.
                list.add(0, fileBean);
            }
            myService.processWaitFile();
        }
    }
}
