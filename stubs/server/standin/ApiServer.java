package standin;

import com.ralsadex.crypto.Cipher;
import com.ralsadex.crypto.DefaultCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in, not the real thing: the app's API server on 127.0.0.1. POST /SweetOrangeInvoker/action.tdo takes the
 * enciphered request XML (com.ralsadex.crypto.DefaultCipher, the app's own class), dispatches on atom act and answers
 * from the in-memory {@link Store}. POST /upload takes the avatar upload; GET serves every file it hands out
 * (/img, /files, /apk, /video, /web).
 */
public class ApiServer {
    public static final String PATH = "/SweetOrangeInvoker/action.tdo";
    public static final String OWN_PLATFORM = "甜橙直播";
    public final Store store;
    /** Items a page of every list. */
    public int pageSize = 20;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Cipher cipher = new DefaultCipher();
    private final Map<String, byte[]> images = new LinkedHashMap<>();

    public ApiServer(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort(), seed);
        http.createContext(PATH, this::action);
        http.createContext("/upload", this::upload);
        http.createContext("/", this::get);
        http.setExecutor(pool);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return store.base + PATH;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- transport

    /** One request: its atom and its parameters (the part after the atom, so that atom tags such as phone do not clash). */
    static class Req {
        final String atom, params;
        final String act, seq;
        String uid;

        Req(String xml) {
            int a = xml.indexOf("<atom>"), b = xml.indexOf("</atom>");
            atom = a >= 0 && b > a ? xml.substring(a, b) : "";
            params = b >= 0 ? xml.substring(b) : xml;
            act = tag(atom, "act");
            seq = tag(atom, "sequenceid");
            uid = tag(atom, "uid");
        }

        /** The first of the given tags that the parameters hold, trimmed and unescaped; null if none. */
        String p(String... tags) {
            for (String t : tags) {
                String v = tag(params, t);
                if (v != null && !v.trim().isEmpty()) return v.trim();
            }
            return null;
        }

        static String tag(String xml, String tag) {
            Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
            return m.find() ? unescape(m.group(1)) : null;
        }
    }

    private void action(HttpExchange ex) throws IOException {
        byte[] plain = cipher.decrypt(ex.getRequestBody().readAllBytes());
        if (plain == null) {
            send(ex, 400, "text/plain", "empty".getBytes());
            return;
        }
        Req r = new Req(new String(plain, StandardCharsets.UTF_8));
        String body;
        try {
            synchronized (store) {
                body = handle(r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = res("ERROR", "服务器错误", "");
        }
        System.out.println("[standin] api " + r.act + " uid=" + r.uid + " -> " + Req.tag(body, "result"));
        String uid = r.uid == null || r.uid.isEmpty() ? " " : r.uid;
        boolean kicked = !r.act.equals("userlogin") && store.loggedInElsewhere.contains(uid);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><data><atom><uid>" + esc(uid) + "</uid><sequenceid>"
                + (r.seq == null ? "11" : r.seq) + "</sequenceid><result>" + (kicked ? "2" : "1") + "</result><resultmsg> </resultmsg><act>" + r.act
                + "</act></atom>" + body + "</data>";
        send(ex, 200, "application/octet-stream", cipher.encrypt(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Multipart upload with a fileMd5 header: the file is kept by md5 and served at /files/md5. */
    private void upload(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] file = body;
        int bi = type.indexOf("boundary=");
        if (bi >= 0) {
            byte[] boundary = ("\r\n--" + type.substring(bi + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, "\r\n\r\n".getBytes(), 0) + 4, end = indexOf(body, boundary, start);
            file = java.util.Arrays.copyOfRange(body, start, end < 0 ? body.length : end);
        }
        String md5 = ex.getRequestHeaders().getFirst("fileMd5");
        String real = store.put(file);
        if (md5 != null && !md5.trim().isEmpty()) store.files.put(md5.trim().toLowerCase(), file);
        System.out.println("[standin] upload " + file.length + " bytes md5=" + (md5 == null ? real : md5));
        send(ex, 200, "text/plain", "SUCCESSFUL".getBytes());
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Static files: solid-colour images, uploaded files, plug-in and update APKs (with Range), video placeholders, web pages. */
    private void get(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.[a-z0-9]+$", "");
        byte[] data = null;
        String type = "application/octet-stream";
        if (path.startsWith("/img/")) {
            data = image(name);
            type = "image/png";
        } else if (path.startsWith("/files/")) {
            data = store.files.get(name.toLowerCase());
            type = "image/jpeg";
        } else if (path.startsWith("/apk/")) {
            Map<String, String> rec = "update".equals(name) ? first("upgrade") : store.find("plugin", "id", name);
            data = rec == null ? null : store.files.get(rec.get("md5"));
            type = "application/vnd.android.package-archive";
        } else if (path.startsWith("/video/")) {
            data = ("stand-in video " + name).getBytes();
            type = "video/mp4";
        } else if (path.startsWith("/web/")) {
            Map<String, String> page = store.find("page", "name", name);
            String title = page != null ? page.get("title") : name;
            String text = page != null ? page.get("body") : name;
            data = ("<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
                    + "</h1><p>" + esc(text) + "</p>" + links(page) + "</body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes());
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            int from = Integer.parseInt(range.substring(6).split("-")[0].trim());
            if (from > 0 && from < data.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
                send(ex, 206, type, java.util.Arrays.copyOfRange(data, from, data.length));
                return;
            }
        }
        send(ex, 200, type, data);
    }

    /** A page's links field: label:script pairs, each a link that calls the app's JavaScript bridge. */
    private static String links(Map<String, String> page) {
        StringBuilder sb = new StringBuilder();
        if (page != null && page.get("links") != null)
            for (String l : page.get("links").split(",")) {
                int c = l.indexOf(':');
                sb.append("<p><a href=\"javascript:").append(l.substring(c + 1).replace("\"", "&quot;")).append("\">").append(esc(l.substring(0, c))).append("</a></p>");
            }
        return sb.toString();
    }

    private synchronized byte[] image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png == null) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(c);
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            images.put(name, png = out.toByteArray());
        }
        return png;
    }

    // ---------------------------------------------------------------- actions (protocol.md section 3)

    private String handle(Req r) {
        switch (String.valueOf(r.act)) {
            case "userlogin": store.loggedInElsewhere.remove(r.uid); return userLogin(r);
            case "userinfo": {
                Map<String, String> u = store.users.get(r.uid);
                return u == null ? res("ERROR-00001", "用户不存在", "") : res("OK", " ", userXml(u));
            }
            case "userreg": return userReg(r);
            case "smsverifycode": return smsCode(r);
            case "changepwd": {
                Map<String, String> u = store.userByLogin(r.p("phone", "mobilephone"));
                if (u == null) return res("ERROR-00001", "该手机号未注册", "");
                if (!store.useCode(u.get("phone"), r.p("verifycode", "code"))) return res("ERROR-00002", "验证码错误", "");
                u.put("password", r.p("password"));
                return res("OK", "密码修改成功", "");
            }
            case "changeregphone": case "bindphone": return bindPhone(r);
            case "userinfoedit": return editUser(r);
            case "filequery": {
                String md5 = String.valueOf(r.p("filemd5", "md5", "fileMd5"));
                return res("OK", " ", "<exist>" + esc(md5) + ":" + (store.files.containsKey(md5.toLowerCase()) ? "1" : "0") + "</exist>");
            }
            case "areadata": return res("OK", " ", "<area>" + fields(first("area"), "areaid", "arealevel", "areaname", "areapyname",
                    "areaenname", "areacode", "areapostcode", "areashortname") + "</area>");
            case "feedback": return log(store.feedback, r, "OK", "感谢您的反馈", "feedbacktype", "content", "contact");
            case "videoreport": return log(store.reports, r, "OK", "举报成功", "resourcetype", "resourceid", "content");
            case "chargesynchronize": return log(store.chargeSyncs, r, "OK", " ", "chargemoney", "liveplatform", "orderid", "chargechannel");
            case "clientupgrade": {
                String up = upgradeXml(r);
                return up.isEmpty() ? res("OK", "已是最新版本", "") : res("OK", " ", up);
            }
            case "looppull": {
                StringBuilder sb = new StringBuilder("<pullmsglist>");
                for (Map<String, String> m : store.list("pullmsg"))
                    sb.append("<pullmsg>").append(fields(withPic(m, "pull"), "id", "type", "pic", "title", "desc", "value")).append("</pullmsg>");
                return res("OK", " ", sb.append("</pullmsglist>").toString());
            }
            case "loginpage": return homePage(r);
            case "recommend": return recommend(r);
            case "livecategory": {
                List<Map<String, String>> cats = store.list("livecat");
                List<Map<String, String>> rows = livesOf(cats.isEmpty() ? null : cats.get(0).get("id"));
                return res("OK", " ", "<resultMsg> </resultMsg>" + catXml(cats) + "<totalPage>" + pages(rows) + "</totalPage>"
                        + liveList(r, page(rows, "1")));
            }
            case "livelist": {
                List<Map<String, String>> rows = livesOf(r.p("categoryid", "resid", "id"));
                List<Map<String, String>> pg = page(rows, r.p("page"));
                boolean more = pg.isEmpty() && ApiServer.num(r.p("page")) > 1;
                return res(more ? "ERROR-00001" : "OK", more ? "没有更多了" : " ",
                        "<totalPage>" + pages(rows) + "</totalPage><totalNum>" + rows.size() + "</totalNum>" + liveList(r, pg));
            }
            case "videocategory": {
                List<Map<String, String>> cats = store.list("videocat");
                List<Map<String, String>> rows = videosBy("cat", cats.isEmpty() ? null : cats.get(0).get("id"));
                return res("OK", " ", catXml(cats) + "<totalPage>" + pages(rows) + "</totalPage>" + videoList(r, page(rows, "1")));
            }
            case "videolist": {
                boolean byAuthor = "AUTHOR".equals(r.p("querytype", "type"));
                List<Map<String, String>> rows = videosBy(byAuthor ? "author" : "cat", r.p("queryid", "authorid", "categoryid", "resid"));
                List<Map<String, String>> pg = page(rows, r.p("page"));
                return res(pg.isEmpty() ? "ERROR-00001" : "OK", pg.isEmpty() ? "暂无视频" : " ",
                        "<totalPage>" + pages(rows) + "</totalPage><totalNum>" + rows.size() + "</totalNum>" + videoList(r, pg));
            }
            case "toplistcategory": return rankings();
            case "toplistres": {
                Map<String, String> rk = store.find("ranking", "id", r.p("categoryid", "resid", "id"));
                if (rk == null) return res("ERROR-00001", "榜单不存在", "");
                StringBuilder sb = new StringBuilder();
                for (String id : rk.get("users").split(",")) if (store.users.containsKey(id)) sb.append(userXml(store.users.get(id)));
                for (String id : rk.get("lives").split(",")) if (store.lives.containsKey(id)) sb.append("<live>").append(liveItem(r, store.lives.get(id), false)).append("</live>");
                return res("OK", " ", sb.toString());
            }
            case "videodetail": {
                Map<String, String> v = store.videos.get(r.p("resid", "resourceid", "id", "videoid"));
                if (v == null) return res("ERROR-0001", "该资源已下线", "");
                v.put("viewnum", String.valueOf(num(v.get("viewnum")) + 1));
                return res("OK", " ", videoFlat(r, v) + "<like>" + yn(store.likes.contains(r.uid + "|VIDEO|" + v.get("id"))) + "</like>");
            }
            case "likeadd": case "likecancel": {
                String type = r.p("resourcetype", "restype"), id = r.p("resourceid", "resid");
                if (type == null || id == null) return res("ERROR-00001", "参数错误", "");
                boolean changed = r.act.equals("likeadd") ? store.likes.add(r.uid + "|" + type + "|" + id) : store.likes.remove(r.uid + "|" + type + "|" + id);
                Map<String, String> v = store.videos.get(id);
                if (changed && v != null) v.put("likenum", String.valueOf(num(v.get("likenum")) + (r.act.equals("likeadd") ? 1 : -1)));
                return res("OK", " ", "");
            }
            case "attentionadd": case "attentioncancel": {
                String type = r.p("resourcetype", "restype"), id = r.p("resourceid", "resid");
                if ("VIDEO".equals(type) && store.users.containsKey(id)) type = "VIDEOAUTHOR"; // the video page follows its author: VIDEO with the user id
                String key = r.uid + "|" + type + "|" + id;
                if (type == null || id == null) return res("ERROR-00001", "参数错误", "");
                if (r.act.equals("attentionadd")) store.follows.add(key); else store.follows.remove(key);
                return res("OK", r.act.equals("attentionadd") ? "关注成功" : "已取消关注", "");
            }
            case "attentionlist": return attentionList(r);
            case "authorinfo": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> l : store.lives.values()) if (l.get("author").equals(r.p("resid", "authorid", "id"))) rows.add(l);
                return res("OK", " ", liveList(r, rows));
            }
            case "livedetail": return liveDetail(r);
            case "commentlist": return commentList(r);
            case "commentadd": {
                Map<String, String> c = new LinkedHashMap<>();
                c.put("id", store.newId());
                c.put("restype", r.p("resourcetype", "restype"));
                c.put("resid", r.p("resourceid", "resid"));
                c.put("uid", r.uid);
                c.put("content", b64text(r.p("content")));
                c.put("publish", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                store.comments.add(c);
                return res("OK", "评论成功", "<commentid>" + c.get("id") + "</commentid>");
            }
            case "commentdel": {
                String id = r.p("commentid", "id");
                boolean removed = store.comments.removeIf(c -> c.get("id").equals(id) && c.get("uid").equals(r.uid));
                return removed ? res("OK", "删除成功", "") : res("ERROR-00001", "删除失败", "");
            }
            case "searchkey": return r.p("keyword", "key") == null ? hotWords() : searchPage(r);
            case "searchfrontpage": return searchFront(r);
            case "signinresult": return signInResult(r);
            case "usersignin": return userSignIn(r);
            default: return res("ERROR", "未知请求", "");
        }
    }

    private String userLogin(Req r) {
        String type = String.valueOf(r.p("logintype", "loginType"));
        Map<String, String> u;
        String code = "OK";
        if (type.equals("USERPWD")) {
            u = store.userByLogin(r.p("username", "user", "phone"));
            if (u == null || u.get("password") == null || !u.get("password").equalsIgnoreCase(String.valueOf(r.p("password", "pwd"))))
                return res("ERROR-00001", "用户名或密码错误", "");
        } else if (type.equals("ANONYMOUS")) {
            u = store.users.get(r.uid);
            if (u == null || !"Y".equals(u.get("anonymous"))) u = newUser("Y");
        } else {
            String[] part = String.valueOf(r.p("trdinfo", "trd")).split("@");
            String nick = b64(part[0]), key = type + ":" + (part.length > 1 && b64(part[1]) != null ? b64(part[1]) : nick);
            u = store.userByField("trd", key);
            if (u == null) {
                u = newUser("N");
                u.put("trd", key);
                u.put("nickname", nick == null ? type : nick);
                code = "OK-00001";
            }
        }
        r.uid = u.get("uid");
        u.put("token", java.util.UUID.randomUUID().toString().replace("-", ""));
        Map<String, String> cfg = first("config");
        StringBuilder sb = new StringBuilder();
        sb.append("<token>").append(u.get("token")).append("</token><fileuploadurl>").append(esc(cfg.get("fileuploadurl")))
                .append("</fileuploadurl><useragreementurl>").append(esc(cfg.get("useragreementurl"))).append("</useragreementurl>");
        sb.append(upgradeXml(r));
        for (Map<String, String> s : store.list("server"))
            sb.append("<server><name>").append(s.get("name")).append("</name><url>").append(esc(s.get("url"))).append("</url></server>");
        return res(code, "登录成功", sb.toString());
    }

    private Map<String, String> newUser(String anonymous) {
        Map<String, String> u = new LinkedHashMap<>();
        u.put("uid", store.newId());
        u.put("nickname", "游客" + u.get("uid"));
        u.put("gender", "1");
        u.put("constellation", "1");
        u.put("anonymous", anonymous);
        store.users.put(u.get("uid"), u);
        return u;
    }

    private String userReg(Req r) {
        String phone = r.p("phone", "mobilephone");
        if (phone == null || store.userByLogin(phone) != null) return res("ERROR-00001", "该手机号已注册", "");
        if (!store.useCode(phone, r.p("verifycode", "code"))) return res("ERROR-00002", "验证码错误", "");
        Map<String, String> u = store.users.get(r.uid);
        if (u == null || !"Y".equals(u.get("anonymous"))) u = newUser("N");
        u.put("anonymous", "N");
        u.put("username", phone);
        u.put("phone", phone);
        u.put("password", r.p("password", "pwd"));
        if (r.p("nickname") != null) u.put("nickname", r.p("nickname"));
        return res("OK", "注册成功", "");
    }

    private String smsCode(Req r) {
        String phone = r.p("phone", "mobilephone"), method = String.valueOf(r.p("method", "type"));
        if (phone == null) return res("ERROR-00001", "请输入手机号", "");
        boolean known = store.userByLogin(phone) != null;
        if (method.equals("FIND") && !known) return res("ERROR-00001", "该手机号未注册", "");
        if (!method.equals("FIND") && known) return res("ERROR-00001", "该手机号已注册", "");
        store.sendCode(phone, method);
        return res("OK", "验证码已发送", "");
    }

    private String bindPhone(Req r) {
        Map<String, String> u = store.users.get(r.uid);
        String phone = r.p("phone", "mobilephone");
        if (u == null) return res("ERROR-00001", "请先登录", "");
        if (r.act.equals("changeregphone")) {
            String pw = String.valueOf(r.p("password", "pwd"));
            if (!pw.startsWith("MD5:")) pw = "MD5:" + Store.md5(pw.getBytes(StandardCharsets.UTF_8));
            if (!pw.equalsIgnoreCase(String.valueOf(u.get("password")))) return res("ERROR-00001", "密码错误", "");
        }
        if (phone == null || store.userByLogin(phone) != null) return res("ERROR-00001", "该手机号已被绑定", "");
        if (!store.useCode(phone, r.p("verifycode", "code"))) return res("ERROR-00002", "验证码错误", "");
        u.put("phone", phone);
        if (u.get("password") != null) u.put("username", phone);
        return res("OK", "绑定成功", "");
    }

    private String editUser(Req r) {
        Map<String, String> u = store.users.get(r.uid);
        if (u == null) return res("ERROR-00001", "请先登录", "");
        String[][] map = {{"nickname", "nickname"}, {"userlogo", "userlogo"}, {"headimage", "userlogo"}, {"gender", "gender"},
                {"industry", "industry"}, {"age", "age"}, {"profession", "age"}, {"area", "area"}, {"location", "area"},
                {"mobilephone", "phone"}, {"birthday", "birthday"}, {"constellation", "constellation"}};
        for (String[] m : map) {
            String v = r.p(m[0]);
            if (v == null) continue;
            if (m[1].equals("gender")) v = v.equals("女") ? "0" : v.equals("男") ? "1" : v;
            u.put(m[1], v);
        }
        return res("OK", "修改成功", "");
    }

    private String log(List<Map<String, String>> list, Req r, String code, String msg, String... tags) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("uid", r.uid);
        for (String t : tags) m.put(t, r.p(t));
        list.add(m);
        return res(code, msg, "");
    }

    /** The upgrade element when the store has a newer version than the atom's vcode, else "". */
    private String upgradeXml(Req r) {
        Map<String, String> up = first("upgrade");
        if (up.isEmpty() || num(up.get("vcode")) <= num(Req.tag(r.atom, "vcode"))) return "";
        return "<upgrade>" + fields(up, "version", "desc", "type", "url") + "</upgrade>";
    }

    private String homePage(Req r) {
        StringBuilder sb = new StringBuilder("<loopadvs>");
        for (Map<String, String> b : store.list("banner"))
            sb.append("<adv>").append(fields(withPic(b, "banner"), "id", "type", "pic", "title", "desc", "value", "required")).append("</adv>");
        sb.append("</loopadvs><hotlivelist>");
        int n = 0;
        for (Map<String, String> l : store.lives.values())
            if ("1".equals(l.get("status")) && n++ < 4) sb.append("<live>").append(liveFlat(r, l)).append("</live>");
        sb.append("</hotlivelist><hotvideolist>");
        List<Map<String, String>> vs = new ArrayList<>(store.videos.values());
        vs.sort((a, b) -> num(b.get("viewnum")) - num(a.get("viewnum")));
        for (Map<String, String> v : vs.subList(0, Math.min(4, vs.size()))) sb.append("<video>").append(videoFlat(r, v)).append("</video>");
        sb.append("</hotvideolist>");
        List<Map<String, String>> mix = mix();
        return res("OK", " ", "<recommendmore>" + yn(pages(mix) > 1) + "</recommendmore>" + sb + recommendList(r, page(mix, "1")));
    }

    private String recommend(Req r) {
        String type = r.p("restype", "resourcetype");
        if (type == null) { // authors to follow (AttentionActivity): R11 with recommend items
            List<Map<String, String>> authors = authors();
            List<Map<String, String>> pg = page(authors, r.p("page"));
            StringBuilder sb = new StringBuilder("<totalNum>" + authors.size() + "</totalNum><totalPage>" + pages(authors) + "</totalPage><recommendlist>");
            for (Map<String, String> a : pg)
                sb.append("<recommend><type>VIDEOAUTHOR</type>").append(authorXml(r, a.get("uid"), false)).append("</recommend>");
            return res("OK", " ", sb.append("</recommendlist>").toString());
        }
        List<Map<String, String>> rows = mix();
        if (type.equals("VIDEO")) { // the other videos of the same category first
            Map<String, String> v = store.videos.get(r.p("resid", "resourceid"));
            rows = new ArrayList<>();
            for (Map<String, String> o : store.videos.values()) if (v == null || !o.get("id").equals(v.get("id"))) rows.add(o);
            if (v != null) rows.sort((a, b) -> (b.get("cat").equals(v.get("cat")) ? 1 : 0) - (a.get("cat").equals(v.get("cat")) ? 1 : 0));
        }
        List<Map<String, String>> pg = page(rows, r.p("page"));
        return res(pg.isEmpty() ? "ERROR-00001" : "OK", pg.isEmpty() ? "没有更多了" : " ", "<totalPage>" + pages(rows) + "</totalPage>" + recommendList(r, pg));
    }

    private String rankings() {
        Map<String, List<Map<String, String>>> byParent = new LinkedHashMap<>();
        for (Map<String, String> rk : store.list("ranking")) byParent.computeIfAbsent(rk.get("parent"), k -> new ArrayList<>()).add(rk);
        StringBuilder sb = new StringBuilder("<toplist>");
        for (Map.Entry<String, List<Map<String, String>>> e : byParent.entrySet()) {
            sb.append("<parent><categoryname>").append(esc(e.getKey())).append("</categoryname><childcatlist>");
            for (Map<String, String> c : e.getValue())
                sb.append("<childcat><categoryid>").append(c.get("id")).append("</categoryid><categoryname>").append(esc(c.get("name")))
                        .append("</categoryname><categorydesc>").append(esc(c.get("desc"))).append("</categorydesc></childcat>");
            sb.append("</childcatlist></parent>");
        }
        return res("OK", " ", sb.append("</toplist>").toString());
    }

    private String attentionList(Req r) {
        List<String[]> mine = new ArrayList<>();
        synchronized (store.follows) {
            for (String f : store.follows) {
                String[] p = f.split("\\|", 3);
                if (p[0].equals(r.uid)) mine.add(p);
            }
        }
        StringBuilder sb = new StringBuilder("<totalNum>" + mine.size() + "</totalNum><totalPage>1</totalPage><attentionlist>");
        for (String[] f : mine) {
            Map<String, String> l = store.lives.get(f[2]), v = store.videos.get(f[2]);
            if (f[1].equals("LIVE") && l != null) sb.append("<attention><type>LIVE</type><live>").append(liveItem(r, l, false)).append("</live></attention>");
            else if (f[1].equals("VIDEO") && v != null) sb.append("<attention><type>VIDEO</type><video>").append(videoItem(r, v, false)).append("</video></attention>");
            else if (store.users.containsKey(f[2])) sb.append("<attention><type>").append(f[1]).append("</type>").append(authorXml(r, f[2], false)).append("</attention>");
        }
        return res("OK", " ", sb.append("</attentionlist>").toString());
    }

    private String liveDetail(Req r) {
        String id = r.p("resid", "resourceid", "roomid", "id");
        Map<String, String> l = store.lives.get(id);
        if (l == null) l = store.find("live", "opentoken", id);
        if (l == null) return res("ERROR-0001", "直播间不存在或已下线", "");
        StringBuilder sb = new StringBuilder("<live>").append(liveItem(r, l, false)).append("</live>");
        Map<String, String> p = l.get("plugin") == null ? null : store.find("plugin", "id", l.get("plugin"));
        if (p != null) {
            sb.append("<plugin><downloadUrl>").append(store.base).append("/apk/").append(p.get("id")).append(".apk</downloadUrl><pluginName>")
                    .append(esc(p.get("name"))).append("</pluginName><pluginApkMd5>").append(p.get("md5")).append("</pluginApkMd5><pluginApkSize>")
                    .append(p.get("size")).append("</pluginApkSize><versionName>").append(p.get("version")).append("</versionName></plugin>");
            sb.append("<pluginParams><type>bundle</type>");
            for (String param : p.get("params").split(",")) {
                String[] kv = param.replace("${room}", l.get("opentoken")).split(":");
                sb.append("<params><paramKey>").append(esc(kv[0])).append("</paramKey><paramValue>").append(esc(kv[1]))
                        .append("</paramValue><valueType>").append(kv[2]).append("</valueType></params>");
            }
            sb.append("</pluginParams>");
        }
        return res("OK", " ", sb.toString());
    }

    private String commentList(Req r) {
        String type = r.p("resourcetype", "restype"), id = r.p("resourceid", "resid");
        List<Map<String, String>> rows = new ArrayList<>();
        synchronized (store.comments) {
            for (Map<String, String> c : store.comments) if (c.get("resid").equals(id) && (type == null || c.get("restype").equals(type))) rows.add(0, c);
        }
        String page = r.p("page") == null ? "1" : r.p("page");
        StringBuilder sb = new StringBuilder("<totalNum>" + rows.size() + "</totalNum><totalPage>" + pages(rows) + "</totalPage><page>" + page + "</page>");
        for (Map<String, String> c : page(rows, page)) {
            Map<String, String> u = store.users.get(c.get("uid"));
            sb.append("<comment><commentid>").append(c.get("id")).append("</commentid><content>")
                    .append(Base64.getEncoder().encodeToString(c.get("content").getBytes(StandardCharsets.UTF_8))).append("</content><publish>")
                    .append(c.get("publish")).append("</publish><resourcetype>").append(c.get("restype")).append("</resourcetype><resourceid>")
                    .append(c.get("resid")).append("</resourceid>").append(u == null ? "" : userXml(u)).append("</comment>");
        }
        return res("OK", " ", sb.toString());
    }

    private String hotWords() {
        StringBuilder sb = new StringBuilder("<keylist>");
        for (Map<String, String> k : store.list("hotword")) sb.append("<key>").append(esc(k.get("key"))).append("</key>");
        return res("OK", " ", sb.append("</keylist>").toString());
    }

    private List<Map<String, String>> search(Map<String, Map<String, String>> all, String b64Keyword) {
        String kw = String.valueOf(b64(b64Keyword)).toLowerCase();
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> m : all.values()) {
            Map<String, String> a = store.users.get(m.get("author"));
            String text = (m.get("title") + " " + m.get("desc") + " " + (a == null ? "" : a.get("nickname"))).toLowerCase();
            if (text.contains(kw)) rows.add(m);
        }
        return rows;
    }

    private String searchPage(Req r) {
        boolean live = "LIVE".equals(r.p("searchtype", "type", "restype"));
        List<Map<String, String>> rows = search(live ? store.lives : store.videos, r.p("keyword", "key"));
        StringBuilder sb = new StringBuilder("<totalNum>" + rows.size() + "</totalNum><totalPage>" + pages(rows) + "</totalPage>");
        for (Map<String, String> m : page(rows, r.p("page")))
            sb.append(live ? "<live>" + liveItem(r, m, true) + "</live>" : "<video>" + videoItem(r, m, true) + "</video>");
        return res("OK", " ", sb.toString());
    }

    private String searchFront(Req r) {
        List<Map<String, String>> ls = search(store.lives, r.p("keyword", "key")), vs = search(store.videos, r.p("keyword", "key"));
        StringBuilder sb = new StringBuilder("<searchlive><totalNum>" + ls.size() + "</totalNum>");
        for (Map<String, String> l : ls.subList(0, Math.min(3, ls.size()))) sb.append("<live>").append(liveItem(r, l, true)).append("</live>");
        sb.append("</searchlive><searchvideo><totalNum>").append(vs.size()).append("</totalNum>");
        for (Map<String, String> v : vs.subList(0, Math.min(3, vs.size()))) sb.append("<video>").append(videoItem(r, v, true)).append("</video>");
        return res("OK", " ", sb.append("</searchvideo>").toString());
    }

    /** Days signed in a row, ending today or yesterday. */
    private int continueDays(String uid) {
        Set<String> days = store.signIns.getOrDefault(uid, new TreeSet<>());
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        if (!days.contains(f.format(c.getTime()))) c.add(Calendar.DATE, -1);
        int n = 0;
        while (days.contains(f.format(c.getTime()))) {
            n++;
            c.add(Calendar.DATE, -1);
        }
        return n;
    }

    private String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private String signInResult(Req r) {
        boolean signed = store.signIns.getOrDefault(r.uid, new TreeSet<>()).contains(today());
        StringBuilder sb = new StringBuilder("<continueday>" + continueDays(r.uid) + "</continueday><month>"
                + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "</month><todaysignin>" + yn(signed) + "</todaysignin>");
        int i = 0;
        for (Map<String, String> a : store.list("award"))
            sb.append("<param><title>").append(esc(a.get("title"))).append("</title><awardiconurl>").append(store.base)
                    .append("/img/award").append(++i).append(".png</awardiconurl></param>");
        return res("OK", " ", sb.toString());
    }

    private String userSignIn(Req r) {
        if (!store.users.containsKey(r.uid)) return res("ERROR-0001", "请先登录", "");
        if (!store.signIns.computeIfAbsent(r.uid, k -> new TreeSet<>()).add(today())) return res("ERROR-0001", "今天已经签到过了", "");
        List<Map<String, String>> awards = store.list("award");
        String award = awards.isEmpty() ? "" : awards.get((continueDays(r.uid) - 1) % awards.size()).get("title");
        return res("OK", "签到成功", "<signintoast>" + esc("签到成功，获得" + award) + "</signintoast>");
    }

    // ---------------------------------------------------------------- items

    private List<Map<String, String>> livesOf(String cat) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> l : store.lives.values()) if (cat == null || l.get("cat").equals(cat)) rows.add(l);
        return rows;
    }

    private List<Map<String, String>> videosBy(String field, String value) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> v : store.videos.values()) if (v.get(field).equals(value)) rows.add(v);
        return rows;
    }

    /** Lives and videos, alternating: the home page's recommend list. */
    private List<Map<String, String>> mix() {
        List<Map<String, String>> ls = new ArrayList<>(store.lives.values()), vs = new ArrayList<>(store.videos.values()), rows = new ArrayList<>();
        for (int i = 0; i < Math.max(ls.size(), vs.size()); i++) {
            if (i < ls.size()) rows.add(ls.get(i));
            if (i < vs.size()) rows.add(vs.get(i));
        }
        return rows;
    }

    private List<Map<String, String>> authors() {
        List<Map<String, String>> rows = new ArrayList<>();
        synchronized (store.users) {
            for (Map<String, String> u : store.users.values())
                if (!livesOrVideos(u.get("uid")).isEmpty()) rows.add(u);
        }
        return rows;
    }

    private List<Map<String, String>> livesOrVideos(String uid) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> m : mix()) if (m.get("author").equals(uid)) rows.add(m);
        return rows;
    }

    private List<Map<String, String>> page(List<Map<String, String>> rows, String page) {
        int p = Math.max(1, num(page));
        return rows.subList(Math.min(rows.size(), (p - 1) * pageSize), Math.min(rows.size(), p * pageSize));
    }

    private int pages(List<?> rows) {
        return Math.max(1, (rows.size() + pageSize - 1) / pageSize);
    }

    private String catXml(List<Map<String, String>> cats) {
        StringBuilder sb = new StringBuilder("<catlist>");
        for (Map<String, String> c : cats)
            sb.append("<category><categoryid>").append(c.get("id")).append("</categoryid><categoryname>").append(esc(c.get("name"))).append("</categoryname></category>");
        return sb.append("</catlist>").toString();
    }

    private String liveList(Req r, List<Map<String, String>> rows) {
        StringBuilder sb = new StringBuilder("<livelist>");
        for (Map<String, String> l : rows) sb.append("<live>").append(liveFlat(r, l)).append("</live>");
        return sb.append("</livelist>").toString();
    }

    private String videoList(Req r, List<Map<String, String>> rows) {
        StringBuilder sb = new StringBuilder("<videolist>");
        for (Map<String, String> v : rows) sb.append("<video>").append(videoFlat(r, v)).append("</video>");
        return sb.append("</videolist>").toString();
    }

    private String recommendList(Req r, List<Map<String, String>> rows) {
        StringBuilder sb = new StringBuilder("<recommendlist>");
        for (Map<String, String> m : rows) sb.append("<recommend>").append(m.containsKey("platform") ? liveFlat(r, m) : videoFlat(r, m)).append("</recommend>");
        return sb.append("</recommendlist>").toString();
    }

    private boolean follows(Req r, String type, String id) {
        return store.follows.contains(r.uid + "|" + type + "|" + id);
    }

    private boolean followsAuthor(Req r, String id) {
        return follows(r, "VIDEOAUTHOR", id) || follows(r, "LIVEAUTHOR", id);
    }

    /** A live room with flat author fields: live lists, hot lives, recommend items. id comes first. */
    private String liveFlat(Req r, Map<String, String> l) {
        Map<String, String> a = store.users.get(l.get("author"));
        return el("id", l.get("id")) + el("title", l.get("title")) + el("type", "LIVE") + el("desc", l.get("desc"))
                + el("liveicon", store.base + "/img/live" + l.get("id") + ".png") + el("authorid", l.get("author"))
                + el("authoricon", store.logoUrl(a)) + el("authornickname", a.get("nickname")) + el("liveplatform", l.get("platform"))
                + el("opentoken", l.get("opentoken")) + el("viewnum", l.get("viewnum"))
                + el("attention", yn(follows(r, "LIVE", l.get("id")) || followsAuthor(r, l.get("author"))))
                + el("mark", l.get("mark")) + el("status", l.get("status"));
    }

    /** A live room with a nested author (live detail, attention lists); URL-encoded for search results. */
    private String liveItem(Req r, Map<String, String> l, boolean enc) {
        return el("id", l.get("id"), enc) + el("title", l.get("title"), enc) + el("desc", l.get("desc"), enc)
                + authorXml(r, l.get("author"), enc) + el("liveicon", store.base + "/img/live" + l.get("id") + ".png", enc)
                + el("liveplatform", l.get("platform"), enc) + el("opentoken", l.get("opentoken"), enc) + el("viewnum", l.get("viewnum"), enc)
                + el("status", l.get("status"), enc) + el("mark", l.get("mark"), enc);
    }

    /** A video with flat author fields: video lists, hot videos, recommend items, video detail. */
    private String videoFlat(Req r, Map<String, String> v) {
        Map<String, String> a = store.users.get(v.get("author"));
        return el("id", v.get("id")) + el("title", v.get("title")) + el("type", "VIDEO") + el("desc", v.get("desc"))
                + el("videourl", store.base + "/video/video" + v.get("id") + ".mp4") + el("shareurl", store.base + "/web/share" + v.get("id") + ".html")
                + el("authorid", v.get("author")) + el("authoricon", store.logoUrl(a)) + el("authornickname", a.get("nickname"))
                + el("videoicon", store.base + "/img/video" + v.get("id") + ".png") + el("shareenable", v.get("shareenable"))
                + el("viewnum", v.get("viewnum")) + el("likenum", v.get("likenum")) + el("from", v.get("from"))
                + el("createDate", v.get("createDate")) + el("attention", yn(follows(r, "VIDEO", v.get("id")) || followsAuthor(r, v.get("author"))));
    }

    /** A video with a nested author: always URL-encoded (the parsers decode it); the nickname only in search results. */
    private String videoItem(Req r, Map<String, String> v, boolean search) {
        return el("id", v.get("id"), true) + el("title", v.get("title"), true) + el("desc", v.get("desc"), true)
                + el("videourl", store.base + "/video/video" + v.get("id") + ".mp4", true)
                + el("shareurl", store.base + "/web/share" + v.get("id") + ".html", true)
                + el("attention", yn(follows(r, "VIDEO", v.get("id"))), true) + authorXml(r, v.get("author"), search)
                + el("videoicon", store.base + "/img/video" + v.get("id") + ".png", true) + el("shareenable", v.get("shareenable"), true)
                + el("viewnum", v.get("viewnum"), true) + el("from", v.get("from"), true) + el("createDate", v.get("createDate"), true);
    }

    private String authorXml(Req r, String uid, boolean encNick) {
        Map<String, String> a = store.users.get(uid);
        boolean lives = false;
        for (Map<String, String> l : store.lives.values()) lives |= l.get("author").equals(uid);
        return "<author>" + el("type", lives ? "LIVE" : "VIDEOAUTHOR") + el("authorid", uid) + el("authoricon", store.logoUrl(a))
                + el("authornickname", a.get("nickname"), encNick) + el("attention", yn(followsAuthor(r, uid))) + el("gender", a.get("gender")) + "</author>";
    }

    private String userXml(Map<String, String> u) {
        return "<userinfo>" + el("userid", u.get("uid")) + el("username", u.get("username")) + el("nickname", u.get("nickname"))
                + el("gender", u.get("gender")) + el("mobilephone", u.get("phone")) + el("userlogourl", store.logoUrl(u))
                + el("birthday", u.get("birthday")) + el("area", u.get("area"))
                + el("constellation", u.get("constellation") == null ? "1" : u.get("constellation")) + "</userinfo>";
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, String> first(String kind) {
        List<Map<String, String>> l = store.list(kind);
        return l.isEmpty() ? new LinkedHashMap<>() : l.get(0);
    }

    private Map<String, String> withPic(Map<String, String> m, String prefix) {
        Map<String, String> c = new LinkedHashMap<>(m);
        c.putIfAbsent("pic", store.base + "/img/" + prefix + m.get("id") + ".png");
        return c;
    }

    private static String fields(Map<String, String> m, String... names) {
        StringBuilder sb = new StringBuilder();
        for (String n : names) sb.append(el(n, m.get(n)));
        return sb.toString();
    }

    static String res(String code, String msg, String payload) {
        return "<result>" + code + "</result><resultmsg>" + esc(msg) + "</resultmsg>" + payload;
    }

    static String el(String tag, String value) {
        return el(tag, value, false);
    }

    /** An element with its text escaped (URL-encoded first if enc); an unknown value is sent as one space, never empty. */
    static String el(String tag, String value, boolean enc) {
        String v = value == null || value.isEmpty() ? " " : value;
        if (enc) v = URLEncoder.encode(v, StandardCharsets.UTF_8);
        return "<" + tag + ">" + esc(v) + "</" + tag + ">";
    }

    static String esc(String s) {
        return s == null ? " " : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String unescape(String s) {
        Matcher m = Pattern.compile("&#(x?)([0-9a-fA-F]+);").matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(2), m.group(1).isEmpty() ? 10 : 16))));
        m.appendTail(sb);
        return sb.toString().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    static String yn(boolean b) {
        return b ? "Y" : "N";
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Base64 (whitespace allowed) to UTF-8 text; null for null, "null" or bad input. */
    static String b64(String s) {
        if (s == null || s.trim().equals("null")) return null;
        try {
            return new String(Base64.getMimeDecoder().decode(s.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Comment text arrives Base64 (UTF-8), as the comment list sends it back; plain text is kept as it is. */
    static String b64text(String s) {
        String d = s != null && s.replaceAll("\\s", "").matches("([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?") ? b64(s) : null;
        return d != null && !d.contains("\uFFFD") ? d : String.valueOf(s);
    }
}
