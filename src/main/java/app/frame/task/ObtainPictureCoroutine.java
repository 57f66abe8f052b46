package app.frame.task;

import com.minerex.frame.activity.FileDetailsActivity;
import com.minerex.frame.bean.SyncPictureBean;

import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import device.protocol.ObtainPictureRequest;
import device.protocol.ServiceEvent;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
        l = {},
        c = "com.minerex.frame.activity.FileDetailsActivity$obtainPicture$1$1",
        m = "invokeSuspend",
        f = "FileDetailsActivity.kt"
)
public final class ObtainPictureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // online and request are fixed at construction, and create copies them, so every new instance takes
    // the same branch.
    public final boolean online;
    public final ObtainPictureRequest request;
    public final FileDetailsActivity activity;

    public ObtainPictureCoroutine(boolean online, ObtainPictureRequest request, FileDetailsActivity activity, Continuation<? super ObtainPictureCoroutine> continuation){
        super(2, (Continuation) continuation);
        this.online=online;
        this.request=request;
        this.activity=activity;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ObtainPictureCoroutine(online,request,activity,(Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((ObtainPictureCoroutine) (Object) create((CoroutineScope) p1,(Continuation<? super ObtainPictureCoroutine>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    // online chooses the path. If true, ServiceEvent 7 carrying the request goes out through
    // EventBus.getDefault().post. If false, a sync_fail bean is handed straight to the activity and no event is
    // posted.
    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (online){
            EventBus.getDefault().post(new ServiceEvent(7, request));
        }else {
            SyncPictureBean bean = new SyncPictureBean("sync_fail");
            activity.syncPictureEvent(bean);
        }
        return Unit.INSTANCE;
    }
}
