/*
 * Coroutine body that passes a scanned frame id and request id to the scan activity's bindDevice.
 * create puts the three captured values into a new instance, and invoke runs it at once and
 * returns Unit. Nothing here waits for the bind or reads a result from it.
 */
package com.minerex.frame.activity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.minerex.frame.activity.QRCodeScanActivity$resultAndFinish$2$1", f = "QRCodeScanActivity.kt", l = {}, m = "invokeSuspend")
public final class ResultAndFinishContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final QRCodeScanActivity activity;
    public final String frameId;
    public final String requestId;

    public ResultAndFinishContinuation(final QRCodeScanActivity activity, final String frameId, final String requestId, Continuation<? super ResultAndFinishContinuation> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
        this.frameId = frameId;
        this.requestId = requestId;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ResultAndFinishContinuation(this.activity, this.frameId, this.requestId, (Continuation)completion);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ResultAndFinishContinuation lambda = (ResultAndFinishContinuation) (Object) this.create((CoroutineScope) o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        // The body's return value is dropped; invoke returns Unit either way.
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failed resume rethrows here, so bindDevice is not called.
        ResultKt.throwOnFailure(o);
        this.activity.bindDevice(this.frameId, this.requestId);
        return Unit.INSTANCE;
    }
}
