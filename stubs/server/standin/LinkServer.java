// Stand-in for the TCP link server and one photo frame at once (tests and local runs), speaking the app's framed protocol (codec.FrameCodec).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import codec.FrameCodec;
import util.ByteUtils;

/**
 * One program that answers the phone on one TCP port as the link server (login, heartbeats with its
 * time, online checks, binds and unbinds, pushed messages) and as the frame {@link #deviceId} (receives uploaded
 * files into its folder, lists and sends the pictures of its folder for sync, deletes, acknowledges the frame
 * commands). Other state is kept in memory. It prints the frame's QR text at start.
 * Start: {@code java standin.LinkServer [port=9898] [pictureDir] [udpPort]}, or from the project:
 * {@code mvn -B -q test-compile exec:java -Dexec.mainClass=standin.LinkServer -Dexec.classpathScope=test
 * [-Dexec.arguments=9898,pictureDir,udpPort]}; the app reaches it through
 * selectToken's ip (127.0.0.1) and the system property frame.link.port; with udpPort it also takes the
 * app's LAN announce (frame.multicast.host=127.0.0.1, frame.multicast.port=udpPort) and opens the P2P link.
 */
public final class LinkServer implements Closeable {

    // field layouts of the phone's messages (the same as the app writes them)
    static final List<String> LOGIN = types("TB_data", "TB_string", "TB_data", "TB_datetime");
    static final List<String> ONLINE = types("TB_data", "TB_data", "TB_data", "TB_datetime");
    static final List<String> BIND = types("TB_data", "TB_data", "TB_u8", "TB_string", "TB_string", "TB_datetime");
    static final List<String> DELETE = types("TB_data", "TB_data", "TB_data", "TB_datetime");
    static final List<String> OBTAIN = types("TB_data", "TB_data", "TB_data", "TB_u8", "TB_datetime");
    static final List<String> FILE_PARAM = types("TB_data", "TB_data", "TB_string", "TB_data", "TB_string", "TB_u32",
            "TB_u8[16]", "TB_u8", "TB_data", "TB_data", "TB_data", "TB_u8", "TB_u8", "TB_string", "TB_data", "TB_string",
            "TB_datetime", "TB_u32");
    static final List<String> FILE_DATA = types("TB_data", "TB_data", "TB_data", "TB_u32", "TB_u8", "TB_u8", "TB_data",
            "TB_datetime");
    static final List<String> FILE_CHECK = types("TB_data", "TB_data", "TB_u8", "TB_string", "TB_data", "TB_u8",
            "TB_datetime", "TB_u8");
    static final List<String> FILE_PARAM_RESPONSE = types("TB_data", "TB_data", "TB_u8_status", "TB_data", "TB_u32",
            "TB_u8", "TB_u8", "TB_string");
    static final List<String> FILE_DATA_RESPONSE = types("TB_data", "TB_data", "TB_u8_status", "TB_data", "TB_u32",
            "TB_u8", "TB_u8");
    static final List<String> SYNC = types("TB_data", "TB_data", "TB_u8", "TB_string", "TB_u8", "TB_data",
            "TB_datetime", "TB_u32", "TB_u32");
    static final List<String> HEAD = types("TB_data", "TB_data", "TB_data");

    static final int CHUNK = 16 * 1024;

    public final String deviceId;
    public final String frameName = "Frame";
    /** Its pictures, the files of its folder (fileId -> bytes), including the pictures phones uploaded to it. */
    public final Map<String, byte[]> pictures;
    /** Avatars phones sent to it, the files of its folder's heads/ (fileId -> bytes). */
    public final Map<String, byte[]> heads;
    /** Bound users: userId -> admin (1 admin, 2 member). */
    public final Map<String, Integer> members = new ConcurrentHashMap<>();
    /** Every state received, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** Files delivered to a phone and confirmed by its file_check_response (fileId). */
    public final List<String> delivered = new CopyOnWriteArrayList<>();

    private final ServerSocket serverSocket;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private volatile boolean closed;
    private DatagramSocket lan;
    /** More frames behind the same link server (deviceId -> frame), see {@link #addFrame}. */
    private final Map<String, LinkServer> frames = new ConcurrentHashMap<>();
    /** The folders made for {@link #start(int)} and {@link #addFrame}, removed at {@link #close}. */
    private final List<File> temporary = new CopyOnWriteArrayList<>();
    /** A stopped frame is offline: online checks answer "N" and uploads to it are refused with status 22. */
    public volatile boolean stopped;
    /**
     * The newest app version that login_response answers, with its remark as the update type (1: must update):
     * the backend stand-in's version.json in the folder -Dbackend.data (default stubs/server/backend), read at start.
     */
    private JsonObject version;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9898;
        LinkServer server = args.length > 1 ? start(port, new File(args[1])) : start(port);
        if (args.length > 2) server.listenLan(Integer.parseInt(args[2]));
        System.out.println("link server + frame " + server.deviceId + " on 127.0.0.1:" + server.port()
                + ", pictures in " + ((Folder) server.pictures).dir.getAbsolutePath());
        // the QR code the frame shows now, as a picture to scan or to pick from the phone's gallery
        java.nio.file.Path qr = java.nio.file.Files.write(java.nio.file.Paths.get(System.getProperty("java.io.tmpdir"), "frame-qr.png"), server.qrPicture());
        System.out.println("its QR code (valid 3 hours): " + qr);
        System.out.println("its QR text: " + server.qrText());
        Thread.currentThread().join();
    }

    /** Listens on 127.0.0.1:port (0 picks a free port) with two pictures of its own in a new temporary folder. */
    public static LinkServer start(int port) throws IOException {
        File dir = Files.createTempDirectory("frame-").toFile();
        LinkServer server = start(port, dir);
        server.temporary.add(dir);
        server.pictures.put("frame-1.png", picture(new Color(200, 60, 60)));
        server.pictures.put("frame-2.png", picture(new Color(60, 120, 200)));
        return server;
    }

    /** Listens on 127.0.0.1:port with the pictures of the folder dir (made if missing). */
    public static LinkServer start(int port, File dir) throws IOException {
        LinkServer server = new LinkServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()), "5A-3C-11-7E-90-01", dir);
        server.version = JsonParser.parseString(Files.readString(
                Path.of(System.getProperty("backend.data", "stubs/server/backend"), "version.json"))).getAsJsonObject();
        Thread accept = new Thread(server::acceptLoop, "link-server");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    private LinkServer(ServerSocket serverSocket, String deviceId, File dir) {
        this.serverSocket = serverSocket;
        this.deviceId = deviceId;
        this.pictures = new Folder(dir);
        this.heads = new Folder(new File(dir, "heads"));
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** One more frame (no pictures of its own) reached through this link server's port. */
    public LinkServer addFrame(String deviceId) throws IOException {
        File dir = Files.createTempDirectory("frame-").toFile();
        temporary.add(dir);
        LinkServer frame = new LinkServer(null, deviceId, dir);
        frames.put(deviceId, frame);
        return frame;
    }

    private boolean online(String id) {
        LinkServer frame = deviceId.equals(id) ? this : frames.get(id);
        return frame != null && !frame.stopped;
    }

    /** Pushes an event to every logged-in phone, e.g. type 3 (a picture was uploaded to the frame). */
    public void pushMessage(int pushType, String fileId, String fileTitle) {
        push(null, frameName, pushType, fileId, fileTitle);
    }

    /**
     * Pushes an event to the logged-in phones, once to each user; one that a phone did (from: 3 it uploaded a
     * picture, 5 it joined, 6 it left) goes to the other members' phones, naming its user.
     */
    private void push(Conn from, String userName, int pushType, String fileId, String fileTitle) {
        Set<String> sent = new HashSet<>();
        for (Conn c : conns) {
            if (c.userId == null || from != null && (c.userId.equals(from.userId) || !members.containsKey(c.userId))
                    || !sent.add(c.userId)) continue;
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("userName", userName);
            content.put("deviceName", frameName);
            content.put("deviceId", deviceId);
            content.put("fileTitle", fileTitle);
            content.put("fileId", fileId);
            content.put("mobileId", from == null ? "" : from.userId);
            content.put("requestId", UUID.randomUUID().toString());
            content.put("type", pushType);
            c.send("push_message_response", d(deviceId), d(c.userId), s(userName), u8(pushType),
                    d(new Gson().toJson(content)), now(), d(UUID.randomUUID().toString()));
        }
    }

    /**
     * The text of the QR code the frame shows: "deviceId/time now (ms)" encrypted (RSA/ECB/PKCS1Padding, Base64)
     * with public.key of the key file named by frame.qr.key.file (default stubs/frame-qr-test-key.properties),
     * the pair whose private.key the app decrypts with; the app takes it for 3 hours.
     */
    public String qrText() {
        Properties keys = new Properties();
        try (FileInputStream in = new FileInputStream(System.getProperty("frame.qr.key.file", "stubs/frame-qr-test-key.properties"))) {
            keys.load(in);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(keys.getProperty("public.key"))));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] text = (deviceId + "/" + System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8);
            return Base64.getEncoder().encodeToString(cipher.doFinal(text));
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A PNG of the QR code the frame shows now (see {@link #qrText}), as a photo of it picked from the phone. */
    public byte[] qrPicture() throws IOException, WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(qrText(), BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? Color.BLACK.getRGB() : Color.WHITE.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * Also plays the frame on the LAN: takes the app's UDP announce {"userId","port"} on 127.0.0.1:udpPort
     * (the app's frame.multicast.* settings), dials the app's P2P port and sends p2p_heart_request every 20 s.
     */
    public void listenLan(int udpPort) throws IOException {
        lan = new DatagramSocket(udpPort, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            byte[] buf = new byte[512];
            while (!closed) {
                try {
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    lan.receive(packet);
                    Map<?, ?> announce = new Gson().fromJson(new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8), Map.class);
                    Conn conn = new Conn(new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt((String) announce.get("port"))));
                    conn.userId = (String) announce.get("userId");
                    conns.add(conn);
                    Thread reader = new Thread(conn::readLoop, "link-p2p");
                    reader.setDaemon(true);
                    reader.start();
                    Thread heart = new Thread(() -> {
                        while (!closed && !conn.socket.isClosed()) {
                            conn.send("p2p_heart_request", d(deviceId), d(conn.userId), now());
                            try {
                                Thread.sleep(20_000);
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                    }, "link-p2p-heart");
                    heart.setDaemon(true);
                    heart.start();
                } catch (IOException | RuntimeException e) {
                    if (!closed) e.printStackTrace();
                }
            }
        }, "link-lan");
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void close() throws IOException {
        closed = true;
        if (lan != null) lan.close();
        serverSocket.close();
        for (Conn c : conns) c.socket.close();
        for (File dir : temporary) delete(dir);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Conn conn = new Conn(serverSocket.accept());
                conns.add(conn);
                Thread t = new Thread(conn::readLoop, "link-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!closed) e.printStackTrace();
            }
        }
    }

    /** The files of a folder as a map (file name -> bytes). */
    static final class Folder extends AbstractMap<String, byte[]> {
        final File dir;

        Folder(File dir) {
            this.dir = dir;
            dir.mkdirs();
        }

        @Override
        public byte[] get(Object name) {
            try {
                File file = new File(dir, (String) name);
                return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public boolean containsKey(Object name) {
            return new File(dir, (String) name).isFile();
        }

        @Override
        public byte[] put(String name, byte[] data) {
            byte[] old = get(name);
            try {
                // written aside and moved in, so that a reader never sees part of it
                File part = new File(dir, ".part");
                part.mkdirs();
                java.nio.file.Path written = Files.write(Files.createTempFile(part.toPath(), null, null), data);
                Files.move(written, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.ATOMIC_MOVE);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return old;
        }

        @Override
        public byte[] remove(Object name) {
            byte[] old = get(name);
            new File(dir, (String) name).delete();
            return old;
        }

        @Override
        public Set<String> keySet() {
            Set<String> names = new HashSet<>();
            File[] files = dir.listFiles(File::isFile);
            if (files != null) {
                for (File f : files) names.add(f.getName());
            }
            return names;
        }

        @Override
        public Set<Entry<String, byte[]>> entrySet() {
            Set<Entry<String, byte[]>> entries = new HashSet<>();
            for (String name : keySet()) entries.add(new SimpleImmutableEntry<>(name, get(name)));
            return entries;
        }
    }

    /** An upload from a phone being received. */
    private static final class Upload {
        byte[] data;
        byte[] md5;
        int fileType;
        String userName;
        String title;
        int received;
    }

    /** A file being sent to a phone. */
    private static final class Outgoing {
        byte[] data;
        int attr;
        Set<Long> acked = new HashSet<>();
        int chunks;
    }

    private final class Conn {
        final Socket socket;
        volatile String userId;
        final Map<String, Integer> syncPages = new ConcurrentHashMap<>();
        final Map<Integer, Set<String>> phoneIds = new ConcurrentHashMap<>();
        final Map<String, Outgoing> outgoing = new ConcurrentHashMap<>();

        Conn(Socket socket) {
            this.socket = socket;
        }

        void readLoop() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (!closed) {
                    if ((in.readUnsignedByte()) != FrameCodec.HEAD_1) continue;
                    if ((in.readUnsignedByte()) != FrameCodec.HEAD_2) continue;
                    byte[] len = new byte[2];
                    in.readFully(len);
                    int length = FrameCodec.readLength(len);
                    byte[] packet = new byte[length + 1];
                    in.readFully(packet);
                    if (!FrameCodec.checkPacket(len, packet)) continue;
                    String state = FrameCodec.parseState(new byte[]{packet[1], packet[2]});
                    received.add(state);
                    try {
                        handle(state, Arrays.copyOfRange(packet, 3, length));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                // the phone closed the connection
            } finally {
                conns.remove(this);
            }
        }

        void handle(String state, byte[] payload) {
            Conn other = frameConn(state, payload);
            if (other != null) {
                other.handle(state, payload);
                return;
            }
            switch (state) {
                case "login_request": {
                    List<byte[]> f = FrameCodec.parseFields(LOGIN, payload);
                    userId = str(f.get(0));
                    send("login_response", u8(0), d(userId), now(), d(version.get("version").getAsString()),
                            u8(version.get("remark").getAsInt()));
                    break;
                }
                case "heart_request":
                    send("heart_response", u8(0), now());
                    break;
                case "device_on_line_request": {
                    List<byte[]> f = FrameCodec.parseFields(ONLINE, payload);
                    Map<String, String> online = new LinkedHashMap<>();
                    for (String id : str(f.get(1)).split(",")) {
                        if (!id.isEmpty()) online.put(id, online(id.trim()) ? "Y" : "N");
                    }
                    send("device_on_line_response", u8(0), d(new Gson().toJson(online)), w(f.get(2)), now());
                    break;
                }
                case "bind_device_request": {
                    List<byte[]> f = FrameCodec.parseFields(BIND, payload);
                    String dev = str(f.get(0));
                    String user = str(f.get(1));
                    int bindType = FrameCodec.readInt(f.get(2));
                    if (!deviceId.equals(dev)) {
                        send("bind_device_response", d(dev), d(user), u8(47), u8(2), s(""), u8(bindType), w(f.get(4)));
                        break;
                    }
                    int admin;
                    if (bindType == 1) {
                        admin = members.isEmpty() || members.get(user) != null && members.get(user) == 1 ? 1 : 2;
                        members.put(user, admin);
                    } else {
                        Integer old = members.remove(user);
                        admin = old == null ? 2 : old;
                    }
                    send("bind_device_response", d(dev), d(user), u8(0), u8(admin), s(frameName), u8(bindType),
                            w(f.get(4)));
                    push(this, str(f.get(3)), bindType == 1 ? 5 : 6, "", "");
                    break;
                }
                case "delete_picture_request": {
                    List<byte[]> f = FrameCodec.parseFields(DELETE, payload);
                    String fileId = str(f.get(2));
                    pictures.remove(fileId);
                    send("delete_picture_response", w(f.get(0)), w(f.get(1)), u8(0), now(), d(fileId));
                    break;
                }
                case "obtain_picture_request": {
                    List<byte[]> f = FrameCodec.parseFields(OBTAIN, payload);
                    String fileId = str(f.get(2));
                    int attr = FrameCodec.readInt(f.get(3));
                    byte[] data = pictures.containsKey(fileId) ? pictures.get(fileId) : heads.get(fileId);
                    send("obtain_picture_response", d(deviceId), d(userId), u8(data == null ? 14 : 0), now(), d(fileId), u8(attr));
                    if (data != null) sendFileParam(fileId, data, attr, heads.containsKey(fileId) ? 2 : 1);
                    break;
                }
                case "file_param_response": {
                    List<byte[]> f = FrameCodec.parseFields(FILE_PARAM_RESPONSE, payload);
                    Outgoing out = outgoing.get(str(f.get(3)));
                    if (out != null && FrameCodec.readInt(f.get(2)) == 0) {
                        sendFileData(str(f.get(3)), out, (int) FrameCodec.readLong(f.get(4)));
                    }
                    break;
                }
                case "file_data_response": {
                    List<byte[]> f = FrameCodec.parseFields(FILE_DATA_RESPONSE, payload);
                    String fileId = str(f.get(3));
                    Outgoing out = outgoing.get(fileId);
                    if (out == null) break;
                    boolean done;
                    synchronized (out) {
                        out.acked.add(FrameCodec.readLong(f.get(4)));
                        done = out.acked.size() == out.chunks;
                    }
                    if (done) sendFileCheck(fileId, out);
                    break;
                }
                case "file_check_response": {
                    List<byte[]> f = FrameCodec.parseFields(types("TB_data", "TB_data", "TB_u8", "TB_u8_status",
                            "TB_datetime", "TB_data"), payload);
                    String fileId = str(f.get(5));
                    if (FrameCodec.readInt(f.get(3)) == 0 && outgoing.remove(fileId) != null) delivered.add(fileId);
                    break;
                }
                case "file_param_request":
                    receiveParam(FrameCodec.parseFields(FILE_PARAM, payload));
                    break;
                case "file_data_request":
                    receiveData(FrameCodec.parseFields(FILE_DATA, payload));
                    break;
                case "file_check_request":
                    receiveCheck(FrameCodec.parseFields(FILE_CHECK, payload));
                    break;
                case "sync_picture_request":
                    syncRequest(FrameCodec.parseFields(SYNC, payload));
                    break;
                case "comment_emote_request":
                case "like_picture_request": {
                    List<byte[]> f = FrameCodec.parseFields(HEAD, payload);
                    send(state.replace("_request", "_response"), w(f.get(0)), w(f.get(1)), u8(0), now(), w(f.get(2)));
                    break;
                }
                case "add_contact_request":
                case "delete_contact_request": {
                    List<byte[]> f = FrameCodec.parseFields(HEAD.subList(0, 2), payload);
                    send(state.replace("_request", "_response"), w(f.get(0)), w(f.get(1)), u8(0), now(), d(""));
                    break;
                }
                case "set_info_request":
                case "frame_operation_request":
                case "other_operation_request":
                case "setting_request":
                case "setting_notice_request": {
                    List<byte[]> f = FrameCodec.parseFields(HEAD.subList(0, 2), payload);
                    send(state.replace("_request", "_response"), w(f.get(0)), w(f.get(1)), u8(0), now());
                    break;
                }
                default:
                    // sync_picture_response, push_message_request: acknowledgements, nothing to answer
                    break;
            }
        }

        void receiveParam(List<byte[]> f) {
            String dev = str(f.get(0));
            String fileId = str(f.get(3));
            int size = (int) FrameCodec.readLong(f.get(5));
            if (!deviceId.equals(dev) || stopped) {
                send("file_param_response", w(f.get(0)), w(f.get(1)), u8(22), d(fileId), u32(0), f.get(7), f.get(12), s(""));
                return;
            }
            Upload upload = uploads.get(fileId);
            if (upload == null || !Arrays.equals(upload.md5, f.get(6)) || upload.data.length != size) {
                upload = new Upload();
                upload.data = new byte[size];
                upload.md5 = f.get(6);
                uploads.put(fileId, upload);
            }
            upload.fileType = FrameCodec.readInt(f.get(11));
            upload.userName = str(f.get(2));
            upload.title = str(f.get(8));
            send("file_param_response", w(f.get(0)), w(f.get(1)), u8(0), d(fileId), u32(upload.received), f.get(7), f.get(12),
                    s("127.0.0.1"));
        }

        void receiveData(List<byte[]> f) {
            String fileId = str(f.get(2));
            Upload upload = uploads.get(fileId);
            int end = (int) FrameCodec.readLong(f.get(3));
            byte[] chunk = f.get(6);
            if (upload == null || end > upload.data.length || end < chunk.length) {
                send("file_data_response", w(f.get(0)), w(f.get(1)), u8(29), d(fileId), u32(end), f.get(4), f.get(5));
                return;
            }
            System.arraycopy(chunk, 0, upload.data, end - chunk.length, chunk.length);
            upload.received = Math.max(upload.received, end);
            send("file_data_response", w(f.get(0)), w(f.get(1)), u8(0), d(fileId), u32(end), f.get(4), f.get(5));
        }

        void receiveCheck(List<byte[]> f) {
            String fileId = str(f.get(4));
            Upload upload = uploads.get(fileId);
            int status = upload != null && Arrays.equals(md5(upload.data), upload.md5) ? 0 : 10;
            if (status == 0) {
                uploads.remove(fileId);
                (upload.fileType == 1 ? pictures : heads).put(fileId, upload.data);
                if (upload.fileType == 1) push(this, upload.userName, 3, fileId, upload.title);
            } else {
                uploads.remove(fileId);
            }
            send("file_check_response", w(f.get(0)), w(f.get(1)), f.get(2), u8(status), now(), d(fileId), f.get(7));
        }

        void syncRequest(List<byte[]> f) {
            int type = FrameCodec.readInt(f.get(4));
            long num = FrameCodec.readLong(f.get(7));
            long count = FrameCodec.readLong(f.get(8));
            Set<String> ids = phoneIds.computeIfAbsent(type, k -> ConcurrentHashMap.newKeySet());
            if (num == 1) ids.clear();
            for (String id : str(f.get(5)).split(",")) {
                if (!id.isEmpty()) ids.add(id);
            }
            send("sync_picture_response", d(deviceId), d(userId), u8(2), u8(0), u8(type), now(), u32(num), u32(count));
            if (num < count) return;
            List<String> missing = new ArrayList<>();
            for (String id : (type == 1 ? heads : pictures).keySet()) {
                if (!ids.contains(id)) missing.add(id);
            }
            send("sync_picture_request", d(deviceId), d(userId), u8(2), s(frameName), u8(type),
                    d(String.join(",", missing)), now(), u32(1), u32(1));
        }

        void sendFileParam(String fileId, byte[] data, int attr, int fileType) {
            Outgoing out = new Outgoing();
            out.data = data;
            out.attr = attr;
            outgoing.put(fileId, out);
            send("file_param_request", d(deviceId), d(userId), s(frameName), d(fileId), s(fileId), u32(data.length),
                    md5(data), u8(2), d(""), d(""), d(""), u8(fileType), u8(attr), s(""), d(""), s(frameName), now(),
                    u32(0)); // the file's length in ms: its files are sent as pictures
        }

        void sendFileData(String fileId, Outgoing out, int offset) {
            synchronized (out) {
                out.acked.clear();
                out.chunks = (out.data.length - offset + CHUNK - 1) / CHUNK;
            }
            if (out.chunks <= 0) {
                sendFileCheck(fileId, out);
                return;
            }
            for (int start = offset; start < out.data.length; start += CHUNK) {
                int end = Math.min(start + CHUNK, out.data.length);
                send("file_data_request", d(deviceId), d(userId), d(fileId), u32(end), u8(2), u8(out.attr),
                        ByteUtils.withLength(Arrays.copyOfRange(out.data, start, end)), now());
            }
        }

        void sendFileCheck(String fileId, Outgoing out) {
            send("file_check_request", d(deviceId), d(userId), u8(2), s(frameName), d(fileId), u8(1), now(), u8(out.attr));
        }

        /** The connection of the added frame a frame message is for (its first field is the frame's id), on this socket. */
        Conn frameConn(String state, byte[] payload) {
            if (frames.isEmpty() || state.equals("login_request") || state.equals("heart_request")
                    || state.equals("device_on_line_request") || payload.length < 2) return null;
            LinkServer frame;
            try {
                frame = frames.get(str(FrameCodec.parseFields(types("TB_data"), payload).get(0)));
            } catch (RuntimeException e) {
                return null;
            }
            if (frame == null) return null;
            Conn conn = frame.conns.stream().filter(c -> c.socket == socket).findFirst().orElse(null);
            if (conn == null) {
                conn = frame.new Conn(socket);
                frame.conns.add(conn);
            }
            conn.userId = userId;
            return conn;
        }

        void send(String state, byte[]... fields) {
            byte[] frame = FrameCodec.encode(state, ByteUtils.concat(Arrays.asList(fields)));
            try {
                synchronized (this) {
                    OutputStream out = socket.getOutputStream();
                    out.write(frame);
                    out.flush();
                }
            } catch (IOException e) {
                // the phone is gone; its reader loop ends the connection
            }
        }
    }

    static List<String> types(String... types) {
        return Arrays.asList(types);
    }

    static String str(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    static byte[] d(String text) {
        return ByteUtils.withLength((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }

    /** A TB_data / TB_string field again, from its parsed content. */
    static byte[] w(byte[] content) {
        return ByteUtils.withLength(content);
    }

    static byte[] s(String text) {
        return ByteUtils.stringWithLength(text);
    }

    static byte[] u8(int value) {
        return new byte[]{(byte) value};
    }

    static byte[] u32(long value) {
        return ByteUtils.intToBytes((int) value);
    }

    static byte[] now() {
        return u32(System.currentTimeMillis() / 1000);
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] picture(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, ((x + y) / 8) % 2 == 0 ? color.getRGB() : Color.WHITE.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
