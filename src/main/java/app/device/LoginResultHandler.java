/*
 * Handles a login result by clearing the service's loginInProgress flag and logging the outcome.
 * Only when the result is true and the service is still started does it submit a LoginRunnable for
 * the given ip to the background executor, and only if a user id is present.
 */
package app.device;

import android.text.TextUtils;
import android.util.Log;

import com.minerex.frame.MyApplication;
import com.minerex.frame.service.LoginRunnable;
import com.minerex.frame.service.MyService;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import common.Logger;

public final class LoginResultHandler implements Function2<Boolean, String, Unit> {
    public final MyService service;

    public LoginResultHandler(MyService myService) {
        this.service = myService;
    }

    @Override
    public final Unit invoke(Boolean isOk, String ip) {
        MyService myService = this.service;
        // Cleared before any check, so the flag is reset on every outcome, failed ones included.
        myService.loginInProgress = false;
        Logger.info("MyService======>", "loginRequest isOk:" + isOk + ",ip:" + ip);
        // A null isOk makes booleanValue() throw NullPointerException here. A service
        // destroyed while the token check ran logs in no more.
        if (isOk.booleanValue() && myService.started) {
            String userId = MyApplication.getUserId();
            // A null or empty user id only logs a warning, and no login task is queued.
            if (TextUtils.isEmpty(userId)) {
                Logger.log(Log.WARN, "MobileId is null", "MyService======>");
            } else {
                LoginRunnable loginRunnable = new LoginRunnable(myService, ip);
                myService.backgroundExecutor.submit(loginRunnable);
            }
        }
        return null;
    }
}
