/*
 * Coroutine body that reports a failed file sync to the details screen by passing it a
 * SyncPictureBean tagged sync_fail. create makes a new instance for the same activity, and invoke
 * runs it at once and returns Unit, so the event is raised without suspending.
 */
package com.minerex.frame.activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

import com.minerex.frame.bean.SyncPictureBean;

@DebugMetadata(c = "com.minerex.frame.activity.FramesDetailsActivity$syncFile$1$2", f = "FramesDetailsActivity.kt", l = {}, m = "invokeSuspend")
public final class SyncFailContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FramesDetailsActivity activity;

    public SyncFailContinuation(final FramesDetailsActivity activity, Continuation<? super SyncFailContinuation> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SyncFailContinuation(this.activity, (Continuation)completion);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The body's return value is dropped; invoke returns Unit either way.
        final SyncFailContinuation lambda = (SyncFailContinuation) (Object) this.create((CoroutineScope) o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failed resume rethrows here, so no event is raised.
        ResultKt.throwOnFailure(o);
        // The sync_fail tag is the only data the event carries; syncPictureEvent decides how the
        // screen reacts.
        final SyncPictureBean syncPictureBean = new SyncPictureBean("sync_fail");
        this.activity.syncPictureEvent(syncPictureBean);
        return Unit.INSTANCE;
    }
}
