package app.frame.task;

import android.util.Log;
import android.content.Intent;

import com.minerex.frame.activity.AddFilesActivity;
import com.minerex.frame.activity.UploadHistoryActivity;
import com.minerex.frame.bean.FileBean;
import com.minerex.frame.bean.FileInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.database.DatabaseManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import common.Logger;
import kotlin.jvm.functions.Function2;
import app.util.IntentUtils;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        l = {},
        c = "com.minerex.frame.activity.AddFilesActivity$createUploadFile$1",
        m = "invokeSuspend",
        f = "AddFilesActivity.kt"
)
public final class AddFilesUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<String> deviceIds;
    public final List<FileInfoBean> beans;
    public final AddFilesActivity activity;

    public AddFilesUploadCoroutine(List<FileInfoBean> beans,AddFilesActivity activity,List<String> deviceIds,Continuation<? super AddFilesUploadCoroutine> continuation){
        super(2, (Continuation) continuation);
        this.beans=beans;
        this.activity=activity;
        this.deviceIds=deviceIds;
    }
    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AddFilesUploadCoroutine(beans,activity,deviceIds,(Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((AddFilesUploadCoroutine) (Object) create((CoroutineScope) p1,(Continuation<? super AddFilesUploadCoroutine>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList<FileBean> arrayList=new ArrayList<>();
        // Connected device ids are read once before the loops, so a device that connects or disconnects
        // while the loops run is not noticed.
        List<String> deviceList=DatabaseManager.getDao().findAllDeviceIds();
        // Makes one FileBean for each (bean, deviceId) pair whose device is connected. For example, 2
        // beans × 3 device ids with 2 devices connected gives 4 entries. Pairs on unconnected devices
        // are logged at level 5 and skipped.
        for (FileInfoBean bean : beans) {
            for (String deviceId : deviceIds){
                String device=StringsKt.trim(deviceId).toString();
                String name=DatabaseManager.getDao().findDeviceName(device);
                // A missing name is stored as empty text, not null.
                if (name==null) name="";
                if (deviceList.contains(device)){
                    arrayList.add(FileBean.Companion.create(bean, device, name, FileBean.STATUS_WAIT));
                }else {
                    Logger.log(Log.WARN, "device=" + device +" 在线 断开连接", activity.tag);//打印内容
                }
            }
        }
        // An insert failure is printed and ends here: no broadcast and no history for files that
        // were not stored.
        if (!arrayList.isEmpty()) {
            try {
                DatabaseManager.getDao().saveFiles(arrayList);
            }catch (Exception e){
                e.printStackTrace();
                return Unit.INSTANCE;
            }
            Intent intent=new Intent("com.js.file.parameter");
            intent.putExtra("file_list",arrayList);
            activity.sendBroadcast(intent);
        }
        // Upload history opens whether or not anything was queued, even when no device was
        // connected.
        HashMap<String, Object> map = new HashMap<>();
        map.put("check_file", true);
        IntentUtils.startActivityWithExtras(activity, UploadHistoryActivity.class, map);
        return Unit.INSTANCE;
    }
}
