package standin;

import com.ralsadex.crypto.Cipher;
import com.ralsadex.crypto.DefaultCipher;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in, not the real thing: the chat server of the app's own live rooms, on 127.0.0.1. Frames coming in have a
 * big-endian 4-byte length, frames going out a little-endian one (com.ralsadex.media.socket.SocketClient); bodies pass
 * through DefaultCipher. It answers userlogin, livedetail, chatreq, sendgift and attentionopt with the same act, and
 * relays each chat message (chatmsgpush) and the online count (sysmsgpush) to everyone in the room.
 */
public class ChatServer {
    public final Store store;
    private final ServerSocket server;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final Cipher cipher = new DefaultCipher();

    public ChatServer(int port, Store store) throws IOException {
        this.store = store;
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::accept, "standin-chat");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) c.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                conns.add(c);
                Thread t = new Thread(c, "standin-chat-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    class Conn implements Runnable {
        final Socket socket;
        String uid = " ", room;

        Conn(Socket socket) {
            this.socket = socket;
        }

        public void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    byte[] plain = cipher.decrypt(frame);
                    if (plain != null) synchronized (store) {
                        handle(this, new ApiServer.Req(new String(plain, StandardCharsets.UTF_8)));
                    }
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                close();
            }
        }

        /** One frame: little-endian length and body in a single write, as the client reads the header in one read. */
        synchronized void send(String xml) {
            byte[] body = cipher.encrypt(xml.getBytes(StandardCharsets.UTF_8));
            ByteBuffer frame = ByteBuffer.allocate(4 + body.length).order(ByteOrder.LITTLE_ENDIAN).putInt(body.length).put(body);
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frame.array());
                out.flush();
            } catch (IOException e) {
                try {
                    socket.close(); // the reading thread sees it and removes the connection
                } catch (IOException ignored) {
                }
            }
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            if (room != null) online(room);
        }
    }

    private static String atom(String uid, String seq, String act) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><data><atom><uid>" + ApiServer.esc(uid) + "</uid><sequenceid>" + seq
                + "</sequenceid><result>1</result><resultmsg> </resultmsg><act>" + act + "</act></atom>";
    }

    private void reply(Conn c, ApiServer.Req r, String code, String msg, String payload) {
        c.send(atom(c.uid, r.seq == null ? "11" : r.seq, r.act) + ApiServer.res(code, msg, payload) + "</data>");
    }

    private void handle(Conn c, ApiServer.Req r) {
        System.out.println("[standin] chat " + r.act + " uid=" + c.uid);
        switch (String.valueOf(r.act)) {
            case "userlogin": {
                Map<String, String> u = store.userByField("token", r.p("loginToken"));
                c.uid = u != null ? u.get("uid") : r.uid == null || r.uid.trim().isEmpty() ? " " : r.uid;
                reply(c, r, u != null || store.users.containsKey(c.uid) ? "OK" : "ERROR-0002", " ", "");
                break;
            }
            case "livedetail": {
                Map<String, String> l = room(r.p("roomId", "liveRoomId"));
                if (l == null) {
                    reply(c, r, "ERROR-0001", "直播间不存在", "");
                    break;
                }
                Map<String, String> a = store.users.get(l.get("author"));
                reply(c, r, "OK", " ", ApiServer.el("liveStatus", l.get("status")) + ApiServer.el("liveId", l.get("id"))
                        + ApiServer.el("liveTitle", l.get("title")) + ApiServer.el("liveToken", l.get("opentoken"))
                        + ApiServer.el("liveUrl", store.base + "/video/live" + l.get("id") + ".mp4") + ApiServer.el("liveStart", "20:00")
                        + ApiServer.el("authorId", a.get("uid")) + ApiServer.el("nickName", a.get("nickname")) + ApiServer.el("gender", a.get("gender"))
                        + ApiServer.el("icon", store.logoUrl(a)) + ApiServer.el("liveIcon", store.base + "/img/live" + l.get("id") + ".png"));
                join(c, l.get("id"));
                break;
            }
            case "chatreq": {
                Map<String, String> l = room(r.p("liveRoomId", "roomId"));
                if (l == null) {
                    reply(c, r, "ERROR-0001", "直播间不存在", "");
                    break;
                }
                join(c, l.get("id"));
                String b64 = String.valueOf(r.p("msgContent"));
                reply(c, r, "OK", " ", "");
                log(c, "TXT", ApiServer.b64(b64));
                push(c, "TXT", b64.replaceAll("\\s", ""), "");
                break;
            }
            case "sendgift": {
                Map<String, String> l = room(r.p("liveRoomId", "roomId"));
                Map<String, String> g = store.find("gift", "id", r.p("giftId"));
                String order = r.p("consumeOrderId");
                // a gift is paid through TCPay first; without a consume order there is nothing to send
                if (l == null || g == null || order == null || order.equals("null")) {
                    reply(c, r, "ERROR-0001", "赠送失败", "");
                    break;
                }
                join(c, l.get("id"));
                String num = r.p("giftNum") == null ? "1" : r.p("giftNum");
                String text = "送出" + num + "个" + g.get("title");
                reply(c, r, "OK", " ", "");
                log(c, "GIFT", text);
                push(c, "SYS_SENDGIFT", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)), "<gift>" + ApiServer.el("giftId", g.get("id"))
                        + ApiServer.el("giftTitle", g.get("title")) + ApiServer.el("giftPic", g.get("pic")) + ApiServer.el("giftNum", num) + "</gift>");
                break;
            }
            case "attentionopt": {
                String key = c.uid + "|" + r.p("resourceType") + "|" + r.p("resourceId");
                if ("CANCEL".equals(r.p("optType"))) store.follows.remove(key); else store.follows.add(key);
                reply(c, r, "OK", "关注成功", "");
                break;
            }
            default:
                reply(c, r, "ERROR", "未知请求", "");
        }
    }

    private Map<String, String> room(String id) {
        Map<String, String> l = id == null ? null : store.lives.get(id);
        return l != null ? l : store.find("live", "opentoken", id);
    }

    private void join(Conn c, String room) {
        if (room.equals(c.room)) return;
        String old = c.room;
        c.room = room;
        if (old != null) online(old);
        online(room);
    }

    private void log(Conn c, String type, String content) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("uid", c.uid);
        m.put("room", c.room);
        m.put("type", type);
        m.put("content", content);
        m.put("time", new SimpleDateFormat("HH:mm:ss").format(new Date()));
        store.chats.add(m);
    }

    /** chatmsgpush to everyone in the sender's room, the sender included. */
    private void push(Conn from, String type, String b64, String gift) {
        Map<String, String> u = store.users.get(from.uid);
        String userInfo = "<userInfo>" + ApiServer.el("userId", from.uid) + ApiServer.el("nickName", u == null ? "游客" : u.get("nickname"))
                + ApiServer.el("from", "TC") + ApiServer.el("userIcon", u == null ? store.base + "/img/guest.png" : store.logoUrl(u))
                + ApiServer.el("userLevel", "1") + ApiServer.el("gender", u == null ? "1" : u.get("gender")) + "</userInfo>";
        String xml = atom(" ", "11", "chatmsgpush") + "<chatMsgs><chatMsg>" + userInfo + ApiServer.el("msgType", type)
                + ApiServer.el("msgContent", b64) + gift + "</chatMsg></chatMsgs></data>";
        for (Conn c : conns) if (from.room.equals(c.room)) c.send(xml);
    }

    /** sysmsgpush with the room's online count to everyone in it. */
    private void online(String room) {
        int n = 0;
        for (Conn c : conns) if (room.equals(c.room)) n++;
        String xml = atom(" ", "11", "sysmsgpush") + "<msgs><msg>" + ApiServer.el("msgType", "ONLINE") + ApiServer.el("onlineNum", String.valueOf(n))
                + ApiServer.el("liveRoomId", room) + "</msg></msgs></data>";
        for (Conn c : conns) if (room.equals(c.room)) c.send(xml);
    }
}
