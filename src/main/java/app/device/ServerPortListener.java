package app.device;

import com.minerex.frame.MyApplication;
import com.minerex.frame.service.MyService;

import kotlin.jvm.functions.Function1;
import util.SynchronizedLazy;

public final class ServerPortListener implements Function1 {
    @Override
    public final Object invoke(Object port) {
        Integer local_server_port = (Integer) port;
        int flag = MyService.defaultFlag;
        SynchronizedLazy lazy = DeviceSearcher.scopeLazy;
        String userId = MyApplication.getUserId();
        // Called by ServerAcceptRunnable with the port it bound. Sends that port along with the
        // current user id.
        DeviceSearcher.send(local_server_port, userId);
        return null;
    }
}
