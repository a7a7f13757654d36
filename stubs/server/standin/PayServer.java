package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in, not the real thing: the TCPay account server (a billing service). It takes the plug-in's plain XML
 * POSTed to /AccountInvoker/ac.tdo (one &lt;act&gt; per request, the account in the atom's &lt;uid&gt;) and answers
 * in the &lt;data&gt;&lt;atom&gt;...&lt;/atom&gt;&lt;result&gt;CODE&lt;/result&gt;... form that the plug-in parses.
 * It answers unpaid: every account starts with balance 0 and no charges, a consume beyond the balance is refused
 * with ERROR-0001, and a charge order stays unpaid (the pay SDK stand-in takes no money). Only credit(account,
 * amount), called by a test, adds money. Everything it stores is public so that tests can read it.
 */
public class PayServer {
    public static final String PATH = "/AccountInvoker/ac.tdo";

    /** Balances by account. */
    public final Map<String, BigDecimal> balances = new LinkedHashMap<>();
    /** Charge orders by account, oldest first: orderid, ordertime, orderpaystatus ("1" paid, "0" unpaid), chargenum, sdkresult. */
    public final Map<String, List<Map<String, String>>> charges = new LinkedHashMap<>();
    /** Accepted consumes, oldest first: uid, orderid, consumenum, businessid, cpOrderChecksum. */
    public final List<Map<String, String>> consumes = new ArrayList<>();

    private HttpServer http;
    private int sequence;

    /** Starts on 127.0.0.1 at a free port. */
    public PayServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext(PATH, this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address to give the plug-in (TCPayManager.serverUrl). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PATH;
    }

    /** A paid charge of amount to the account: the only way money comes in. */
    public synchronized void credit(String account, String amount) {
        BigDecimal money = new BigDecimal(amount);
        balances.put(account, balance(account).add(money));
        addCharge(account, money, "1");
    }

    public synchronized BigDecimal balance(String account) {
        BigDecimal b = balances.get(account);
        return b == null ? BigDecimal.ZERO.setScale(2) : b.setScale(2);
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        byte[] reply = answer(body.toString(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    synchronized String answer(String request) {
        String act = tag(request, "act");
        String uid = tag(request, "uid");
        if ("queryaccount".equals(act)) {
            return reply("OK", "", "<balance>" + balance(uid).toPlainString() + "</balance>");
        } else if ("consume".equals(act)) {
            BigDecimal amount = money(tag(request, "consumenum"));
            if (amount == null) {
                return reply("ERROR", "消费金额无效", "");
            }
            if (balance(uid).compareTo(amount) < 0) {
                return reply("ERROR-0001", "账户余额不足", "");
            }
            balances.put(uid, balance(uid).subtract(amount));
            Map<String, String> c = new LinkedHashMap<>();
            c.put("uid", uid);
            c.put("orderid", nextOrderId());
            c.put("consumenum", amount.toPlainString());
            c.put("businessid", tag(request, "businessid"));
            c.put("cpOrderChecksum", tag(request, "cpOrderChecksum"));
            consumes.add(c);
            return reply("OK", "", "<orderid>" + c.get("orderid") + "</orderid><streamid>" + c.get("orderid")
                    + "</streamid><cpOrderChecksum>" + c.get("cpOrderChecksum") + "</cpOrderChecksum>");
        } else if ("charge".equals(act)) {
            BigDecimal amount = money(tag(request, "chargenum"));
            if (amount == null) {
                return reply("ERROR", "充值金额无效", "");
            }
            Map<String, String> order = addCharge(uid, amount, "0");
            Base64.Encoder b64 = Base64.getEncoder();
            String certificate = "TC-" + b64.encodeToString("TCPay".getBytes(StandardCharsets.UTF_8)) + ":"
                    + b64.encodeToString(tag(request, "chargeplatform").getBytes(StandardCharsets.UTF_8)) + ":"
                    + b64.encodeToString((order.get("orderid") + ":" + order.get("chargenum")).getBytes(StandardCharsets.UTF_8));
            return reply("OK", "", "<orderid>" + order.get("orderid") + "</orderid><paycertificate>" + certificate
                    + "</paycertificate>");
        } else if ("chargereport".equals(act)) {
            for (Map<String, String> order : charges.getOrDefault(uid, new ArrayList<>())) {
                if (order.get("orderid").equals(tag(request, "orderid"))) {
                    order.put("sdkresult", tag(request, "sdkresult"));
                    return reply("OK", "", "");
                }
            }
            return reply("ERROR", "订单不存在", "");
        } else if ("querychargelist".equals(act)) {
            List<Map<String, String>> all = charges.getOrDefault(uid, new ArrayList<>());
            int page = Math.max(1, number(tag(request, "size"), 1));
            int pageSize = Math.max(1, number(tag(request, "queryType"), 10));
            StringBuilder list = new StringBuilder("<chargeorderlist>");
            for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
                Map<String, String> o = all.get(i);
                list.append("<chargeorder><orderid>").append(o.get("orderid")).append("</orderid><ordertime>")
                        .append(o.get("ordertime")).append("</ordertime><orderpaystatus>").append(o.get("orderpaystatus"))
                        .append("</orderpaystatus><chargenum>").append(o.get("chargenum")).append("</chargenum></chargeorder>");
            }
            return reply("OK", "", list.append("</chargeorderlist>").toString());
        }
        return reply("ERROR", "未知请求", "");
    }

    private Map<String, String> addCharge(String account, BigDecimal amount, String payStatus) {
        Map<String, String> order = new LinkedHashMap<>();
        order.put("orderid", nextOrderId());
        order.put("ordertime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("orderpaystatus", payStatus);
        order.put("chargenum", amount.setScale(2).toPlainString());
        charges.computeIfAbsent(account, k -> new ArrayList<>()).add(order);
        return order;
    }

    private String nextOrderId() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++sequence);
    }

    private static String reply(String code, String message, String fields) {
        return "<data><atom><result>1</result><resultmsg></resultmsg></atom><result>" + code + "</result><resultmsg>"
                + message + "</resultmsg>" + fields + "</data>";
    }

    /** The first element of that name, CDATA unwrapped and trimmed; "" when absent. */
    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        if (!m.find()) {
            return "";
        }
        String v = m.group(1);
        if (v.startsWith("<![CDATA[") && v.endsWith("]]>")) {
            v = v.substring(9, v.length() - 3);
        }
        return v.trim();
    }

    /** A positive amount, or null. */
    private static BigDecimal money(String text) {
        try {
            BigDecimal m = new BigDecimal(text);
            return m.signum() > 0 && m.stripTrailingZeros().scale() <= 2 ? m : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
