package app.frame.task;

import com.minerex.frame.activity.UploadHistoryActivity;
import com.minerex.frame.bean.FileBean;

import java.util.List;

import app.database.DatabaseManager;
import util.i_2;
import h9.d_2;
import app.coroutine.e_2;
import app.coroutine.g_2;
import o9.p_2;
import app.util.StatusConverter;
import app.coroutines.z_2;

@e_2(
        l = {},
        c = "com.minerex.frame.activity.UploadHistoryActivity$clearUploadHistory$1$1",
        m = "invokeSuspend",
        f = "UploadHistoryActivity.kt"
)
public final class ClearUploadHistoryCoroutine extends g_2 implements p_2 {
    public final UploadHistoryActivity activity;

    public ClearUploadHistoryCoroutine(UploadHistoryActivity activity, d_2<? super ClearUploadHistoryCoroutine> continuation){
        super(continuation);
        this.activity=activity;
    }

    @Override
    public d_2<i_2> m(Object value, d_2<?> completion) {
        return (d_2<i_2>) (d_2) new ClearUploadHistoryCoroutine(activity,(d_2) completion);
    }

    @Override
    public Object j(Object p1, Object p2) {
        return ((ClearUploadHistoryCoroutine) m((z_2) p1,(d_2<? super ClearUploadHistoryCoroutine>) p2)).o(i_2.a);
    }

    // Clearing marks entries instead of deleting them. Every uploaded file gets status 10, and the
    // list is written back in one update.
    @Override
    public Object o(Object result) {
        StatusConverter.checkResult(result);
        // A null list skips both the marking and the database write. An empty list still reaches
        // updateFileList.
        Iterable<FileBean> beans=activity.uploadedFiles;
        if (beans!=null)
            for (FileBean fileBean : beans){
                fileBean.setStatus(10);
            }
        List<FileBean> list = activity.uploadedFiles;
        if (list!=null) DatabaseManager.updateFileList(list);
        return i_2.a;
    }
}
