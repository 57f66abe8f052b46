/*
 * Stores a fetched Notices object's items through the database DAO inside a Kotlin coroutine body.
 * invoke makes a new instance with create, after casting its first argument to CoroutineScope,
 * then runs invokeSuspend with Unit; that body rethrows a failed result and otherwise calls
 * saveNotices once with notices.getItems().
 */
package app.frame.task;

import com.minerex.frame.bean.Notices;

import app.database.DatabaseManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Copies of this task are made through create, which carries the same notices into each new instance
 * and ignores the value argument.
 */
@DebugMetadata(
        l = {},
        c = "com.minerex.frame.activity.FramesActivity$getNotice$subscriber$1$doNext$1",
        m = "invokeSuspend",
        f = "FramesActivity.kt"
)
public final class NoticeSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Notices notices;
    public NoticeSyncCoroutine(Notices notices, Continuation<? super NoticeSyncCoroutine> continuation){
        super(2, (Continuation) continuation);
        this.notices=notices;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new NoticeSyncCoroutine(notices,(Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((NoticeSyncCoroutine) (Object) create((CoroutineScope) p1,(Continuation<? super NoticeSyncCoroutine>) p2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // An exception from getItems or saveNotices is not caught here and propagates out of
        // invokeSuspend.
        DatabaseManager.getDao().saveNotices(notices.getItems());
        return Unit.INSTANCE;
    }
}
