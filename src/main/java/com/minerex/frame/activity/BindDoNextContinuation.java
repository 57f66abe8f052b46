/*
 * Coroutine body that brings the local frame table in line with the device list held in a
 * BindBean. It first removes each stored device id that is missing from the list, then saves a new
 * frame row for each listed device not stored before and updates the device type of those already
 * stored. Both passes use one snapshot of stored ids taken at the start. invoke builds a new
 * instance through create, runs it at once and returns Unit.
 */
package com.minerex.frame.activity;

import android.util.Log;
import kotlin.collections.CollectionsKt;
import common.Logger;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.database.DatabaseManager;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

import com.minerex.frame.MyApplication;
import com.minerex.frame.bean.BindBean;
import com.minerex.frame.bean.DeviceBean;
import com.minerex.frame.bean.FramesBean;

import java.util.ArrayList;
import java.util.Iterator;

@DebugMetadata(c = "com.minerex.frame.activity.FramesActivity$selectBind$subscriber$1$doNext$1", f = "FramesActivity.kt", l = {}, m = "invokeSuspend")
public final class BindDoNextContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FramesActivity framesActivity;
    public final BindBean bindBean;

    public BindDoNextContinuation(final BindBean bindBean, final FramesActivity framesActivity, Continuation<? super BindDoNextContinuation> completion) {
        super(2, (Continuation) completion);
        this.bindBean = bindBean;
        this.framesActivity = framesActivity;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        // 删除deviceId不存在的记录
        final ArrayList allDeviceId = DatabaseManager.getDao().findAllDeviceIds();
        final Iterable dataList = this.bindBean.getDataList();
        // Stays null when the bean has no list; then every stored id counts as unbound and is
        // removed below.
        ArrayList boundDeviceIds = null;
        if (dataList != null) {
            final Iterable iterable = dataList;
            // Presized to the list's size, or to 10 when the iterable is not a Collection.
            final ArrayList collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            final Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                collection.add(((DeviceBean)iterator.next()).getDeviceId());
            }
            boundDeviceIds = collection;
        }
        // contains is a linear search, so this pass costs stored ids times listed ids.
        for (final Object value : allDeviceId) {
            final String s = (String)value;
            boolean exists = false;
            if (boundDeviceIds != null) {
                exists = boundDeviceIds.contains(s);
            }
            if (!exists) {
                Logger.log(Log.WARN, "deleteFrameById:" + s, this.framesActivity.tag);
                DatabaseManager.removeFrame(s);
            }
        }
        // 保存新增相框
        final Iterable dataList2 = this.bindBean.getDataList();
        if (dataList2 != null) {
            final Iterator iterator3 = dataList2.iterator();
            while (iterator3.hasNext()) {
                final DeviceBean deviceBean = (DeviceBean)iterator3.next();
                // Checked against the snapshot taken before the removals; a removed id is not in
                // the list, so the two passes never touch the same row.
                if (!allDeviceId.contains(deviceBean.getDeviceId())) {
                    final String requestId = deviceBean.getRequestId();
                    final String deviceType = deviceBean.getDeviceType();
                    // New rows take the current user, the fixed values -1 and 2, and the current
                    // time; a null request id or device type is stored as an empty string.
                    final FramesBean framesBean = new FramesBean(deviceBean.getDeviceId(), MyApplication.getUserId(), -1, 2, deviceBean.getDeviceName(), requestId == null ? "" : requestId, deviceType == null ? "" : deviceType, System.currentTimeMillis(), null);
                    Logger.print(this.framesActivity.tag, "saveFrame:" + framesBean);
                    DatabaseManager.getDao().updateFrame(framesBean);
                }
                else {
                    final String deviceType = deviceBean.getDeviceType();
                    // A stored row keeps its old type when the list gives none for that device.
                    if (deviceType != null) {
                        DatabaseManager.getDao().updateDeviceType(deviceBean.getDeviceId(), deviceType);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new BindDoNextContinuation(this.bindBean, this.framesActivity, (Continuation)completion);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final BindDoNextContinuation lambda = (BindDoNextContinuation) (Object) this.create((CoroutineScope) o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        // The body's return value is dropped; invoke returns Unit either way.
        lambda.invokeSuspend(unit);
        return unit;
    }
}
