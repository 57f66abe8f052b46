package app.frame.task;

import android.content.Intent;

import com.minerex.frame.activity.AddFilesActivity;
import com.minerex.frame.activity.UploadHistoryActivity;
import com.minerex.frame.bean.FileBean;
import com.minerex.frame.bean.FileInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.database.DatabaseManager;
import util.i_2;
import h9.d_2;
import app.coroutine.e_2;
import app.coroutine.g_2;
import log.Logger;
import o9.p_2;
import app.util.IntentUtils;
import app.util.StatusConverter;
import v9.l_2;
import app.coroutines.z_2;

@e_2(
        l = {},
        c = "com.minerex.frame.activity.AddFilesActivity$createUploadFile$1",
        m = "invokeSuspend",
        f = "AddFilesActivity.kt"
)
public final class AddFilesUploadCoroutine extends g_2 implements p_2 {
    public final List<String> paths;
    public final List<FileInfoBean> beans;
    public final AddFilesActivity activity;

    public AddFilesUploadCoroutine(List<FileInfoBean> beans,AddFilesActivity activity,List<String> paths,d_2<? super AddFilesUploadCoroutine> continuation){
        super(continuation);
        this.beans=beans;
        this.activity=activity;
        this.paths=paths;
    }
    @Override
    public d_2<i_2> m(Object value, d_2<?> completion) {
        return (d_2<i_2>) (d_2) new AddFilesUploadCoroutine(beans,activity,paths,(d_2) completion);
    }

    @Override
    public Object j(Object p1, Object p2) {
        return ((AddFilesUploadCoroutine) m((z_2) p1,(d_2<? super AddFilesUploadCoroutine>) p2)).o(i_2.a);
    }

    @Override
    public Object o(Object result) {
        StatusConverter.checkResult(result);
        String t;
        ArrayList<FileBean> arrayList=new ArrayList<>();
        // Connected paths are read once before the loops, so a device that connects or disconnects
        // while the loops run is not noticed.
        List<String> deviceList=DatabaseManager.getDao().getConnectedPaths();
        // Makes one FileBean for each (bean, path) pair whose device is connected. For example, 2
        // beans × 3 paths with 2 devices connected gives 4 entries. Pairs on unconnected devices
        // are logged at level 5 and skipped.
        for (FileInfoBean bean : beans) {
            for (String path : paths){
                String device=l_2.D0(path).toString();
                String name=DatabaseManager.getDao().findName(device);
                // A missing name is stored as empty text, not null.
                if (name==null) name="";
                if (deviceList.contains(device)){
                    arrayList.add(FileBean.Companion.create(bean, device, name, 3));
                }else {
                    int level=5;
                    String msg="device=" + device +" 在线 断开连接";//打印内容
                    t=activity.tag;
                    Logger.log(level, msg, t);
                }
            }
        }
        // An insert failure is printed and swallowed, and the broadcast still goes out with the
        // same list.
        if (!arrayList.isEmpty()) {
            try {
                DatabaseManager.getDao().insertFiles(arrayList);
            }catch (Exception e){
                e.printStackTrace();
            }
            Intent k1=new Intent("com.js.file.parameter");
            k1.putExtra("file_list",arrayList);
            activity.sendBroadcast(k1);
        }
        // Upload history opens whether or not anything was queued, even when no device was
        // connected.
        HashMap<String, Object> map = new HashMap<>();
        map.put("check_file", true);
        IntentUtils.startActivityWithExtras(activity, UploadHistoryActivity.class, map);
        return i_2.a;
    }
}
