package app.device;

import com.minerex.frame.MyApplication;
import com.minerex.frame.service.MyService;

import app.function.Action1;
import util.SynchronizedLazy;

public final class ServerPortListener implements Action1 {
    @Override
    public final Object invoke(Object port) {
        Integer local_server_port = (Integer) port;
        int flag = MyService.defaultFlag;
        SynchronizedLazy lazy = DeviceSearcher.instanceLazy;
        String userId = MyApplication.getUserId();
        // Called by ServerAcceptRunnable with the port it bound. Sends that port along with the
        // current user id.
        DeviceSearcher.send(local_server_port, userId);
        return null;
    }
}
