/*
 * Hides every entry of the activity's uploaded-files list from upload history inside a Kotlin
 * coroutine body. invokeSuspend first sets each entry's status to the hide-history value, then
 * hands the same list to DatabaseManager.updateFileList, so the status change has to be applied
 * before the write. create makes a fresh instance for each invoke, sharing only the activity
 * reference.
 */
package app.frame.task;

import com.minerex.frame.activity.UploadHistoryActivity;
import com.minerex.frame.bean.FileBean;

import java.util.List;

import app.database.DatabaseManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        l = {},
        c = "com.minerex.frame.activity.UploadHistoryActivity$clearUploadHistory$1$1",
        m = "invokeSuspend",
        f = "UploadHistoryActivity.kt"
)
public final class ClearUploadHistoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UploadHistoryActivity activity;

    public ClearUploadHistoryCoroutine(UploadHistoryActivity activity, Continuation<? super ClearUploadHistoryCoroutine> continuation){
        super(2, (Continuation) continuation);
        this.activity=activity;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ClearUploadHistoryCoroutine(activity,(Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((ClearUploadHistoryCoroutine) (Object) create((CoroutineScope) p1,(Continuation<? super ClearUploadHistoryCoroutine>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // uploadedFiles is read from the activity; when it is null the loop and the write are both
        // skipped, while an empty list still goes to updateFileList.
        Iterable<FileBean> beans=activity.uploadedFiles;
        if (beans!=null)
            for (FileBean fileBean : beans){
                fileBean.setStatus(FileBean.STATUS_HIDE_HISTORY);
            }
        List<FileBean> list = activity.uploadedFiles;
        if (list!=null) DatabaseManager.updateFileList(list);
        return Unit.INSTANCE;
    }
}
