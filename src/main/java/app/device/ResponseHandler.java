/*
 * Processes one received frame for a SocketReceiver. The frame is checked against its header, a
 * state name is parsed from copyRange(packet, 1, 2), and the payload is decoded from
 * copyRange(packet, 3, packet.length - 4). File data and file parameter requests go to the
 * service's serial executor as a DispatchTask. Every other state maps to an index, and the index
 * picks one handler method on the receiver. Any exception is caught and printed, so a bad frame
 * ends only this task.
 */
package app.device;

import android.util.Log;

import codec.FrameCodec;
import common.Logger;
import dispatch.DispatchTask;
import app.util.MiscUtil;

public final class ResponseHandler implements Runnable {
    /**
     * Receiver whose handler methods, and whose service's executor, receive each decoded frame.
     */
    public final SocketReceiver connection;
    /**
     * Raw frame parts, which checkPacket must accept before anything is parsed.
     */
    public final byte[] header;
    public final byte[] packet;

    public ResponseHandler(SocketReceiver socketReceiver, byte[] header, byte[] packet) {
        this.connection = socketReceiver;
        this.header = header;
        this.packet = packet;
    }

    @Override
    public final void run() {
        // Index set by the first switch and read by the second; -1 marks an unknown state.
        int i;
        SocketReceiver socketReceiver = this.connection;
        byte[] header = this.header;
        byte[] packet = this.packet;
        // Throws NullPointerException at once if the receiver is null, and the catch below prints
        // it.
        socketReceiver.getClass();
        try {
            // A frame that fails the check is dropped silently: nothing is logged and no handler
            // runs.
            if (FrameCodec.checkPacket(header, packet)) {
                String state = FrameCodec.parseState(MiscUtil.copyRange(packet, 1, 2));
                Logger.log(Log.DEBUG, "Response state:".concat(state), "MyService_Read");
                byte[] payload = FrameCodec.decodePayload(MiscUtil.copyRange(packet, 3, packet.length - 4));
                // File transfer requests run on the serial executor
                if ("file_data_request".equals(state) || "file_param_request".equals(state)) {
                    // These two states skip both switches. They run as a DispatchTask with
                    // code 7 on serialExecutor, and this handler returns without waiting.
                    socketReceiver.service.serialExecutor.submit(new DispatchTask(socketReceiver, state, payload, 7));
                    return;
                }
                // Turns each known state name into an index. For example, "heart_response" gives
                // 1, which the second switch sends to handleHeartbeat.
                switch (state) {
                    case "p2p_heart_request":
                        i = 23;
                        break;
                    case "sync_picture_request":
                        i = 22;
                        break;
                    case "sync_picture_response":
                        i = 21;
                        break;
                    case "push_message_response":
                        i = 20;
                        break;
                    case "setting_notice_response":
                        i = 19;
                        break;
                    case "setting_response":
                        i = 18;
                        break;
                    case "other_operation_response":
                        i = 17;
                        break;
                    case "frame_operation_response":
                        i = 16;
                        break;
                    case "set_info_response":
                        i = 15;
                        break;
                    case "delete_contact_response":
                        i = 14;
                        break;
                    case "add_contact_response":
                        i = 13;
                        break;
                    case "like_picture_response":
                        i = 12;
                        break;
                    case "comment_emote_response":
                        i = 11;
                        break;
                    case "delete_picture_response":
                        i = 10;
                        break;
                    case "file_check_request":
                        i = 9;
                        break;
                    case "file_check_response":
                        i = 8;
                        break;
                    case "obtain_picture_response":
                        i = 7;
                        break;
                    case "bind_device_response":
                        i = 6;
                        break;
                    case "file_data_response":
                        i = 5;
                        break;
                    case "file_param_response":
                        i = 4;
                        break;
                    case "device_on_line_response":
                        i = 3;
                        break;
                    case "log_up_response":
                        i = 2;
                        break;
                    case "heart_response":
                        i = 1;
                        break;
                    case "login_response":
                        i = 0;
                        break;
                    default:
                        i = -1;
                        break;
                }
                // Every case returns, so exactly one handler or log call runs per frame.
                switch (i) {
                    case 0:
                        socketReceiver.handleServerStatus(payload);
                        return;
                    case 1:
                        socketReceiver.handleHeartbeat(payload);
                        return;
                    case 2:
                        // Logs only the first payload byte as an int; an empty payload throws
                        // ArrayIndexOutOfBoundsException, which the catch below prints.
                        Logger.info("MyService_Read", "响应手机-->日志:" + ((int) payload[0]));
                        return;
                    case 3:
                        socketReceiver.handleOnlineStatus(payload);
                        return;
                    case 4:
                        socketReceiver.handleFileParamResponse(payload);
                        return;
                    case 5:
                        socketReceiver.handleFileDataResponse(payload);
                        return;
                    case 6:
                        socketReceiver.handleBindDevice(payload);
                        return;
                    case 7:
                        socketReceiver.handleObtainPicture(payload);
                        return;
                    case 8:
                        socketReceiver.handleFileUploadResult(payload);
                        return;
                    case 9:
                        socketReceiver.handleFrameFileConfirm(payload);
                        return;
                    case 10:
                        socketReceiver.handleDeleteImage(payload);
                        return;
                    // Comment, like, add-contact and delete-contact responses all go to one static
                    // handler.
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        SocketReceiver.handleOtherOperation(payload);
                        return;
                    // Set-info, frame-operation, other-operation, setting and setting-notice
                    // responses all go to one static handler.
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        SocketReceiver.handleOtherSetting(payload);
                        return;
                    case 20:
                        socketReceiver.handleMessage(payload);
                        return;
                    case 21:
                        socketReceiver.handleSyncPictureResponse(payload);
                        return;
                    case 22:
                        socketReceiver.handleSyncPictureRequest(payload);
                        return;
                    case 23:
                        socketReceiver.handleP2pHeartbeat(payload);
                        return;
                    // An unknown state is logged as a warning with its name and otherwise ignored.
                    default:
                        Logger.log(Log.WARN, "无匹配的命令 state：".concat(state), "MyService_Read");
                        return;
                }
            }
        } catch (Exception e) {
            // Failures from the check, the decoding or any handler are printed and not rethrown,
            // so nothing reaches the caller of run.
            e.printStackTrace();
        }
    }
}
