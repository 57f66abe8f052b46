/*
 * Coroutine body that ends a device-binding attempt from the QR scan screen. It hides the loading
 * overlay, then either shows a failed check or records the bind, broadcasts the frame and may open
 * its details screen. create builds a new instance with the same activity, frame bean and device
 * identifiers, and invoke runs that instance's invokeSuspend at once, so one call to invoke does
 * the whole job without suspending. The activity is finished only on the success path.
 */
package com.minerex.frame.activity;

import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function2;
import app.util.IntentUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import app.net.request.RequestUtil;

import com.minerex.frame.bean.FramesBean;
import com.minerex.frame.view.LoadingLayout;
import com.minerex.frame.view.LoadingView;

import java.util.HashMap;

@DebugMetadata(c = "com.minerex.frame.activity.QRCodeScanActivity$bindDevice$1$1", f = "QRCodeScanActivity.kt", l = {}, m = "invokeSuspend")
public final class BindDeviceResultContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final QRCodeScanActivity activity;
    // Null here means the bind check failed; invokeSuspend branches on it.
    public final FramesBean framesBean;
    public final String deviceId;
    public final String deviceType;

    public BindDeviceResultContinuation(final QRCodeScanActivity activity, final FramesBean framesBean, final String deviceId, final String deviceType, Continuation<? super BindDeviceResultContinuation> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
        this.framesBean = framesBean;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new BindDeviceResultContinuation(this.activity, this.framesBean, this.deviceId, this.deviceType, (Continuation)completion);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Returns what invokeSuspend returns, which is Unit on both of its paths.
        return ((BindDeviceResultContinuation) (Object) this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows if the coroutine was resumed with a failure, so nothing below runs in that
        // case.
        ResultKt.throwOnFailure(o);
        final QRCodeScanActivity activity = this.activity;
        final LoadingLayout loadingLayout = activity.loadingLayout;
        // The overlay is hidden before the branch so it goes away on both the failure and the
        // success path.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
            final LoadingView loadingView = loadingLayout.getLoadingView();
            if (loadingView != null) {
                loadingView.dismiss();
            }
        }
        final FramesBean framesBean = this.framesBean;
        // On failure the activity stays open and shows its verify-failed state instead of
        // finishing.
        if (framesBean == null) {
            activity.showVerifyFailed();
            return Unit.INSTANCE;
        }
        // The bind is recorded with the scanned device id and type before the frame is posted to
        // subscribers.
        RequestUtil.saveBind(1, this.deviceId, this.deviceType, true);
        EventBus.getDefault().post(framesBean);
        // The details screen is opened only when the activity asked to go on to the frame, with
        // new_connected set to true and the result of copy under frames_bean.
        if (activity.needToFrame) {
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("new_connected", Boolean.TRUE);
            hashMap.put("frames_bean", this.framesBean.copy(this.framesBean));
            IntentUtils.startActivityWithExtras(activity, FramesDetailsActivity.class, hashMap);
        }
        // Closes the scan screen whether or not the details screen was opened.
        activity.finish();
        return Unit.INSTANCE;
    }
}
