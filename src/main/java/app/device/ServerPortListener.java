/*
 * Receives the bound server port and passes it with the current user id to DeviceSearcher.send.
 */
package app.device;

import com.minerex.frame.MyApplication;

import kotlin.jvm.functions.Function1;

public final class ServerPortListener implements Function1 {
    @Override
    public final Object invoke(Object port) {
        Integer localServerPort = (Integer) port;
        String userId = MyApplication.getUserId();
        DeviceSearcher.send(localServerPort, userId);
        return null;
    }
}
