package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

/**
 * Stand-in, not the real thing: the in-memory store of the stand-in API and chat servers, filled from
 * stubs/server/seed.txt. Everything the servers remember is public so that tests can read what was stored.
 * Records are plain field maps; lists are synchronized.
 */
public class Store {
    /** Seed records by kind (user, live, video, banner, ...), in file order; users, lives and videos also by id below. */
    public final Map<String, List<Map<String, String>>> records = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> users = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, Map<String, String>> lives = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> videos = new LinkedHashMap<>();
    /** SMS codes by phone: {code, method}. Printed to System.out when sent. */
    public final Map<String, String[]> smsCodes = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Uploaded and generated files by md5 (lower-case hex). */
    public final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Follows and likes: "uid|RESOURCETYPE|resourceid". */
    public final Set<String> follows = Collections.synchronizedSet(new LinkedHashSet<>());
    public final Set<String> likes = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Uids whose account has since logged in on another device: their next requests get atom result 2 until they log in again. */
    public final Set<String> loggedInElsewhere = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Sign-in dates (yyyy-MM-dd) by uid. */
    public final Map<String, Set<String>> signIns = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<Map<String, String>> comments = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> chargeSyncs = Collections.synchronizedList(new ArrayList<>());
    /** Chat relayed by the chat server: {uid, room, type, content}. */
    public final List<Map<String, String>> chats = Collections.synchronizedList(new ArrayList<>());
    /** The base URL (http://127.0.0.1:PORT) that ${base} stands for. */
    public final String base;
    private int nextId = 100000;

    public Store(String base, Path seed) throws IOException {
        this.base = base;
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.replace("${base}", base).split("\\|");
            Map<String, String> r = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                r.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
            }
            list(parts[0]).add(r);
        }
        for (Map<String, String> u : list("user")) {
            if (u.containsKey("password")) u.put("password", "MD5:" + md5(u.get("password").getBytes(StandardCharsets.UTF_8)));
            users.put(u.get("uid"), u);
        }
        for (Map<String, String> l : list("live")) lives.put(l.get("id"), l);
        for (Map<String, String> v : list("video")) videos.put(v.get("id"), v);
        for (Map<String, String> c : list("comment")) comments.add(new LinkedHashMap<>(c));
        for (Map<String, String> p : list("plugin")) {
            byte[] apk = apk(p.get("name"), p.get("version"), p.get("activity"));
            p.put("md5", put(apk));
            p.put("size", String.valueOf(apk.length));
        }
        for (Map<String, String> up : list("upgrade")) up.put("md5", put(apk("update", up.get("version"), "com.ralsadex.media.SplashActivity")));
    }

    public static Path defaultSeed() {
        String s = System.getProperty("standin.seed");
        if (s != null) return Paths.get(s);
        Path p = Paths.get("stubs", "server", "seed.txt");
        if (Files.exists(p)) return p;
        try { // the project root, two levels above the test classes (target/test-classes)
            return Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent().getParent().resolve(p);
        } catch (Exception e) {
            return p;
        }
    }

    public List<Map<String, String>> list(String kind) {
        return records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    public Map<String, String> find(String kind, String field, String value) {
        for (Map<String, String> r : list(kind)) if (value != null && value.equals(r.get(field))) return r;
        return null;
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    public Map<String, String> userByLogin(String name) {
        synchronized (users) {
            for (Map<String, String> u : users.values())
                if (name != null && (name.equals(u.get("username")) || name.equals(u.get("phone")))) return u;
        }
        return null;
    }

    public Map<String, String> userByField(String field, String value) {
        synchronized (users) {
            for (Map<String, String> u : users.values()) if (value != null && value.equals(u.get(field))) return u;
        }
        return null;
    }

    /** Sends a new random code to a phone: kept here and printed to the log so that a user can read it. */
    public String sendCode(String phone, String method) {
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        smsCodes.put(phone, new String[]{code, method});
        System.out.println("[standin] SMS code for " + phone + " (" + method + "): " + code);
        return code;
    }

    /** True once for the code last sent to the phone. */
    public boolean useCode(String phone, String code) {
        String[] c = smsCodes.get(phone);
        if (c == null || code == null || !c[0].equals(code.trim())) return false;
        smsCodes.remove(phone);
        return true;
    }

    public String put(byte[] data) {
        String md5 = md5(data);
        files.put(md5, data);
        return md5;
    }

    public String logoUrl(Map<String, String> u) {
        String logo = u.get("userlogo");
        return logo != null && files.containsKey(logo.toLowerCase()) ? base + "/files/" + logo.toLowerCase() : base + "/img/user" + u.get("uid") + ".png";
    }

    public static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plug-in APK placeholder: a zip whose META-INF/MANIFEST.MF names the bundle, its version and activity. */
    static byte[] apk(String name, String version, String activity) throws IOException {
        Manifest mf = new Manifest();
        Attributes a = mf.getMainAttributes();
        a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        a.putValue("Bundle-Name", name);
        a.putValue("Bundle-Version", version);
        a.putValue("Bundle-Activity", activity);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (JarOutputStream jar = new JarOutputStream(out, mf)) {
            jar.putNextEntry(new ZipEntry("classes.dex"));
            jar.write(("placeholder of " + name).getBytes(StandardCharsets.UTF_8));
            jar.closeEntry();
        }
        return out.toByteArray();
    }
}
