package app.frame.task;

import com.minerex.frame.activity.FileDetailsActivity;
import com.minerex.frame.bean.SyncPictureBean;

import util.i_2;
import fa.b_2;
import h9.d_2;
import app.coroutine.e_2;
import o9.p_2;
import device.protocol.ObtainPictureRequest;
import device.protocol.ServiceEvent;
import app.util.StatusConverter;
import app.coroutines.z_2;

import app.coroutine.g_2;

@e_2(
        l = {},
        c = "com.minerex.frame.activity.FileDetailsActivity$obtainPicture$1$1",
        m = "invokeSuspend",
        f = "FileDetailsActivity.kt"
)
public final class ObtainPictureCoroutine extends g_2 implements p_2 {
    // success and event are fixed at construction, and m copies them, so every new instance takes
    // the same branch.
    public final boolean success;
    public final ObtainPictureRequest event;
    public final FileDetailsActivity activity;

    public ObtainPictureCoroutine(boolean success, ObtainPictureRequest event, FileDetailsActivity activity, d_2<? super ObtainPictureCoroutine> continuation){
        super(continuation);
        this.success=success;
        this.event=event;
        this.activity=activity;
    }

    @Override
    public d_2<i_2> m(Object value, d_2<?> completion) {
        return (d_2<i_2>) (d_2) new ObtainPictureCoroutine(success,event,activity,(d_2) completion);
    }

    @Override
    public Object j(Object p1, Object p2) {
        return ((ObtainPictureCoroutine) m((z_2) p1,(d_2<? super ObtainPictureCoroutine>) p2)).o(i_2.a);
    }

    // success chooses the path. If true, ServiceEvent 7 carrying the request goes out through
    // b_2.b().e. If false, a sync_fail bean is handed straight to the activity and no event is
    // posted.
    @Override
    public Object o(Object result) {
        StatusConverter.checkResult(result);
        if (success){
            b_2.b().e(new ServiceEvent(7, event));
        }else {
            SyncPictureBean bean = new SyncPictureBean("sync_fail");
            activity.syncPictureEvent(bean);
        }
        return i_2.a;
    }
}
