/*
 * Queues the activity's selected files for upload to a list of devices inside a Kotlin coroutine
 * body, then closes the activity with a success result. invokeSuspend builds one waiting FileBean
 * for each file and device pair, saves them through the DAO, announces them in a broadcast and
 * calls setResult before finish. create copies the activity and device id list into each new
 * instance, so repeated runs use the same inputs.
 */
package app.frame.task;

import android.app.Activity;
import android.content.Intent;

import com.minerex.frame.activity.SelectFramesActivity;
import com.minerex.frame.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        l = {},
        c = "com.minerex.frame.activity.SelectFramesActivity$createUploadFile$1",
        m = "invokeSuspend",
        f = "SelectFramesActivity.kt"
)
public final class SelectFramesUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectFramesActivity activity;
    public final List<String> deviceIds;

    public SelectFramesUploadCoroutine(SelectFramesActivity activity, List<String> deviceIds, Continuation<? super SelectFramesUploadCoroutine> continuation){
        super(2, (Continuation) continuation);
        this.activity=activity;
        this.deviceIds=deviceIds;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SelectFramesUploadCoroutine(activity,deviceIds,(Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SelectFramesUploadCoroutine) (Object) create((CoroutineScope) p1,(Continuation<? super SelectFramesUploadCoroutine>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList<FileBean> list=new ArrayList<>();
        Iterable<FileBean> beans = activity.selectedFiles;
        if (beans!=null)
            for (FileBean fileBean : beans){
                // There is no connection check here. Every selected file is paired with every
                // device id: 3 files × 2 device ids gives 6 entries, all created with status 3.
                for (String deviceId : deviceIds){
                    // Ids are trimmed before the name lookup and before they go into the bean, so
                    // " a1 " is stored as "a1"; a device with no stored name gets an empty name.
                    String device=StringsKt.trim(deviceId).toString();
                    String name=DatabaseManager.getDao().findDeviceName(device);
                    if (name==null) name="";
                    list.add(FileBean.Companion.create(fileBean, device, name, FileBean.STATUS_WAIT));
                }
            }
        // With no pairs, because the selected files are null or empty or there are no device ids,
        // nothing is saved or broadcast, but the activity still returns RESULT_OK and closes.
        if (!list.isEmpty()){
            try {
                DatabaseManager.getDao().saveFiles(list);
            }catch (Exception e){
                e.printStackTrace();
            }
            Intent intent=new Intent("com.js.file.parameter");
            // An ArrayList matches the Serializable overload of putExtra, so each FileBean in it
            // has to be serializable for the intent to carry it.
            intent.putExtra("file_list",list);
            activity.sendBroadcast(intent);
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", "ok"));
        activity.finish();
        return Unit.INSTANCE;
    }
}
