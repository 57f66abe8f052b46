/*
 * Runs one step as a Kotlin coroutine body: when started, it opens the activity's upload-fail
 * dialog with the stored id list and callback. invoke builds a fresh instance through create and
 * then runs invokeSuspend on it with Unit, so the three fields set at construction are the only
 * state carried into the run.
 */
package app.frame.task;

import com.minerex.frame.activity.AddFilesActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        l = {},
        c = "com.minerex.frame.activity.AddFilesActivity$checkConnect$2",
        m = "invokeSuspend",
        f = "AddFilesActivity.kt"
)
public final class CheckConnectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddFilesActivity activity;
    public final ArrayList<String> list;
    public final Function0<Unit> callback;

    public CheckConnectCoroutine(AddFilesActivity activity,ArrayList<String> list,Function0<Unit> callback,Continuation<? super CheckConnectCoroutine> continuation){
        super(2, (Continuation) continuation);
        this.activity=activity;
        this.list=list;
        this.callback=callback;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CheckConnectCoroutine(activity,list,callback,(Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope or null, or the cast throws ClassCastException; create
        // ignores it after that.
        return ((CheckConnectCoroutine) (Object) create((CoroutineScope) p1,(Continuation<? super CheckConnectCoroutine>) p2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure; nothing here suspends, so the body
        // finishes within this one call.
        ResultKt.throwOnFailure(result);
        activity.showUploadFailDialog(list, callback);
        return Unit.INSTANCE;
    }
}
