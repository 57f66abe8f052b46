package app.frame.task;

import com.minerex.frame.activity.AddFilesActivity;

import java.util.ArrayList;

import util.i_2;
import h9.d_2;
import app.coroutine.e_2;
import app.coroutine.g_2;
import o9.a_2;
import o9.p_2;
import app.util.StatusConverter;
import app.coroutines.z_2;

@e_2(
        l = {},
        c = "com.minerex.frame.activity.AddFilesActivity$checkConnect$2",
        m = "invokeSuspend",
        f = "AddFilesActivity.kt"
)
public final class CheckConnectCoroutine extends g_2 implements p_2 {
    public final AddFilesActivity activity;
    public final ArrayList<String> list;
    public final a_2<i_2> callback;

    public CheckConnectCoroutine(AddFilesActivity activity,ArrayList<String> list,a_2<i_2> callback,d_2<? super CheckConnectCoroutine> continuation){
        super(continuation);
        this.activity=activity;
        this.list=list;
        this.callback=callback;
    }

    // Builds a new instance around completion with the same activity, list and callback; value is
    // not used.
    @Override
    public d_2<i_2> m(Object value, d_2<?> completion) {
        return (d_2<i_2>) (d_2) new CheckConnectCoroutine(activity,list,callback,(d_2) completion);
    }

    @Override
    public Object j(Object p1, Object p2) {
        return ((CheckConnectCoroutine) m((z_2) p1,(d_2<? super CheckConnectCoroutine>) p2)).o(i_2.a);
    }
    // Only shows the upload-fail dialog for the given list. The callback is passed to the dialog
    // and is never called in this method.
    @Override
    public Object o(Object result) {
        StatusConverter.checkResult(result);
        activity.showUploadFailDialog(list, callback);
        return i_2.a;
    }
}
