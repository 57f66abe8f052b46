/*
 * Runs a local TCP server for incoming device connections. It binds the first port from 7900
 * upward that succeeds, reports that port through portCallback, then accepts clients until the
 * service's started flag turns false. Each client gets a SocketReceiver on its own thread. A check
 * posted 30 seconds later on the service handler sets that receiver's stopped flag unless some
 * P2pTask in p2pTaskMap holds the same socket.
 */
package app.device;

import android.util.Log;

import com.minerex.frame.service.MyService;

import kotlin.jvm.functions.Function1;
import common.Logger;
import protocol.P2pTask;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;

public final class ServerAcceptRunnable implements Runnable {
    public final Function1 portCallback;
    public final MyService service;

    public ServerAcceptRunnable(MyService myService, ServerPortListener serverPortListener) {
        this.service = myService;
        this.portCallback = serverPortListener;
    }

    @Override
    public final void run() {
        boolean retry = true;
        int port = 7900;
        ServerSocket serverSocket = null;
        // Bind the first free port from 7900 upward
        while (retry) {
            try {
                serverSocket = new ServerSocket(port);
                retry = false;
                // Called only after a bind succeeds, so the listener receives the port actually
                // opened.
                this.portCallback.invoke(Integer.valueOf(port));
            } catch (Exception e) {
                e.printStackTrace();
                // Each failure moves to the next port after a 500 ms pause; the loop sets no upper
                // port limit.
                port++;
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            }
        }
        while (true) {
            MyService myService = this.service;
            // started is read only between accepts, so a stop takes effect once the next client
            // connects or accept fails.
            if (!myService.started) {
                // Frees the port for the next start.
                try {
                    serverSocket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            try {
                final Socket client = serverSocket.accept();
                Logger.log(Log.DEBUG, "DeviceSearcher socket create:" + client, "MyService======>");
                final SocketReceiver socketReceiver = new SocketReceiver(myService, client);
                new Thread(socketReceiver).start();
                // Stop the receiver if no P2P task has taken the socket after 30 s
                myService.handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        boolean isBreakThread;
                        // Compares by reference: only a task holding this exact Socket object
                        // keeps the receiver running.
                        Iterator it = ServerAcceptRunnable.this.service.p2pTaskMap.values().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                isBreakThread = true;
                                break;
                            } else if (((P2pTask) it.next()).socket == client) {
                                isBreakThread = false;
                                break;
                            }
                        }
                        Logger.log(Log.DEBUG, "DeviceSearcher isBreakThread:" + isBreakThread, "MyService======>");
                        if (isBreakThread) {
                            socketReceiver.stopped = true;
                        }
                    }
                }, 30000L);
            } catch (Exception e3) {
                // An accept failure is logged and the loop goes on, checking started again.
                Logger.log(Log.WARN, "DeviceSearcher socket error:" + e3.getMessage(), "MyService======>");
                e3.printStackTrace();
            }
        }
    }
}
