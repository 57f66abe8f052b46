package app.frame.task;

import android.app.Activity;
import android.content.Intent;

import com.minerex.frame.activity.SelectFramesActivity;
import com.minerex.frame.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseManager;
import util.i_2;
import h9.d_2;
import app.coroutine.e_2;
import app.coroutine.g_2;
import o9.p_2;
import app.util.StatusConverter;
import v9.l_2;
import app.coroutines.z_2;

@e_2(
        l = {},
        c = "com.minerex.frame.activity.SelectFramesActivity$createUploadFile$1",
        m = "invokeSuspend",
        f = "SelectFramesActivity.kt"
)
public final class SelectFramesUploadCoroutine extends g_2 implements p_2 {
    public final SelectFramesActivity activity;
    public final List<String> paths;

    public SelectFramesUploadCoroutine(SelectFramesActivity activity, List<String> paths, d_2<? super SelectFramesUploadCoroutine> continuation){
        super(continuation);
        this.activity=activity;
        this.paths=paths;
    }

    @Override
    public d_2<i_2> m(Object value, d_2<?> completion) {
        return (d_2<i_2>) (d_2) new SelectFramesUploadCoroutine(activity,paths,(d_2) completion);
    }

    @Override
    public Object j(Object p1, Object p2) {
        return ((SelectFramesUploadCoroutine) m((z_2) p1,(d_2<? super SelectFramesUploadCoroutine>) p2)).o(i_2.a);
    }

    @Override
    public Object o(Object result) {
        StatusConverter.checkResult(result);
        ArrayList<FileBean> list=new ArrayList<>();
        // With a null selection nothing is inserted or broadcast, but the activity still returns
        // RESULT_OK.
        Iterable<FileBean> beans = activity.selectedFiles;
        if (beans!=null)
            for (FileBean fileBean : beans){
                // There is no connection check here. Every selected file is paired with every
                // path: 3 files × 2 paths gives 6 entries, all created with status 3.
                for (String path : paths){
                    String device=l_2.D0(path).toString();
                    String name=DatabaseManager.getDao().findName(device);
                    if (name==null) name="";
                    list.add(FileBean.Companion.create(fileBean, device, name, 3));
                }
            }
        if (!list.isEmpty()){
            // Insert errors are only printed, and the broadcast is sent anyway.
            try {
                DatabaseManager.getDao().insertFiles(list);
            }catch (Exception e){
                e.printStackTrace();
            }
            Intent k1=new Intent("com.js.file.parameter");
            k1.putExtra("file_list",list);
            activity.sendBroadcast(k1);
        }
        // The result is set before finish so the caller receives RESULT_OK with result=ok.
        Intent t1=new Intent();
        activity.setResult(Activity.RESULT_OK, t1.putExtra("result", "ok"));
        activity.finish();
        return i_2.a;
    }
}
