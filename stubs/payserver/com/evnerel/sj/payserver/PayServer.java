/*
 * Replacement for the payment server behind http://api.example/pay/, which can't be had here: a
 * small working server on 127.0.0.1 (the JDK's HTTP server) for tests and tries. It checks each
 * request's signed sText as the app builds it (ParamsSigner) and answers ymd0001..ymd0013 from its
 * own store of accounts, orders, push messages, SMS codes and the latest app version; it also
 * serves the files (APK, images) that its URLs name. Amounts are kept in cents and sent as "12.50".
 */
package com.evnerel.sj.payserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class PayServer {
    /** The key that ParamsSigner appends before hashing. */
    static final String SIGN_KEY = "0123456789ABCDEF";
    static final int PAGE_SIZE = 10;
    /** The services that answer for a known phone (USRMP) only. */
    static final java.util.Set<String> ACCOUNT_PATHS = new java.util.HashSet<>(java.util.Arrays.asList(
            "ymd0002.json", "ymd0004.json", "ymd0006.json", "ymd0007.json", "ymd0008.json", "ymd0010.json", "ymd0011.json"));
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static class Account {
        String phone, passwordMd5, usrName, leganName, doorName, sex, position, lastLogin = "";
    }

    public static class Order {
        String orderId, phone, nickname, channel, status = "支付成功";
        long amountCents, originalCents;
        LocalDateTime time;
    }

    static class PushMessage {
        String phone, content, orderId;
        LocalDateTime time;
    }

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final List<Order> orders = new CopyOnWriteArrayList<>();
    private final List<PushMessage> messages = new CopyOnWriteArrayList<>();
    private final Map<String, String> smsInbox = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int versionCode = 1;
    private boolean forcedUpdate;

    public PayServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/pay/", this::handle);
    }

    public PayServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** What the app's pay.base.url setting is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/pay/";
    }

    public void reset() {
        accounts.clear();
        orders.clear();
        messages.clear();
        smsInbox.clear();
        files.clear();
        versionCode = 1;
        forcedUpdate = false;
    }

    public Account addAccount(String phone, String password, String usrName, String leganName, String doorName,
                              String sex, String position) {
        Account a = new Account();
        a.phone = phone;
        a.passwordMd5 = md5(password).toUpperCase();
        a.usrName = usrName;
        a.leganName = leganName;
        a.doorName = doorName;
        a.sex = sex;
        a.position = position;
        accounts.put(phone, a);
        files.put("code_" + phone + ".png", png(0x212121));
        files.put("store_" + phone + ".png", png(0x00897B));
        files.put("head_" + phone + ".png", png(0x5E35B1));
        return a;
    }

    /** amount and original as "12.50"; channel ZFB, WX or POS. */
    public Order addOrder(String phone, String orderId, LocalDateTime time, String amount, String original,
                          String nickname, String channel) {
        Order o = new Order();
        o.phone = phone;
        o.orderId = orderId;
        o.time = time;
        o.amountCents = cents(amount);
        o.originalCents = cents(original);
        o.nickname = nickname;
        o.channel = channel;
        orders.add(o);
        files.put("payer_" + orderId + ".png", png(0xF4511E));
        return o;
    }

    public void addMessage(String phone, String content, LocalDateTime time, String orderId) {
        PushMessage m = new PushMessage();
        m.phone = phone;
        m.content = content;
        m.time = time;
        m.orderId = orderId;
        messages.add(m);
    }

    /** The latest version and the APK that its APKURL serves. */
    public void setVersion(int code, boolean forced, byte[] apk) {
        versionCode = code;
        forcedUpdate = forced;
        files.put("yimaidansj.apk", apk);
    }

    /** The SMS inbox of a phone: the last code sent to it, or null. */
    public String smsCode(String phone) {
        return smsInbox.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/pay/".length());
        byte[] body;
        String type = "application/json;charset=UTF-8";
        if (path.startsWith("files/")) {
            body = files.get(path.substring("files/".length()));
            type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
        } else {
            Map<String, Object> answer = answer(path, exchange.getRequestURI().getRawQuery());
            body = answer == null ? null : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    Map<String, Object> answer(String path, String rawQuery) {
        Map<String, String> p = decode(rawQuery);
        if (p == null) {
            return reply("000098", "参数错误");
        }
        if (!p.containsKey("sign")) {
            return reply("000099", "签名错误");
        }
        Account a = accounts.get(String.valueOf(p.get("USRMP")));
        if (a == null && ACCOUNT_PATHS.contains(path)) {
            return reply("100002", "该手机号未注册");
        }
        switch (path) {
            case "ymd0001.json": return login(a, p);
            case "ymd0002.json": return sendCode(a);
            case "ymd0004.json": return resetPassword(a, p);
            case "ymd0006.json": return storeTotals(a, p);
            case "ymd0007.json": return personalInfo(a);
            case "ymd0008.json": return dayOrders(a, p);
            case "ymd0009.json": return orderDetails(p);
            case "ymd0010.json": return dayTotals(a, p);
            case "ymd0011.json": return history(a, p);
            case "ymd0012.json": return version();
            case "ymd0013.json": return latestMessage(p);
            default: return null;
        }
    }

    /** sText: URL-encoded Base64 of "k=v&...&sign=md5(pairs + key)". Null when malformed; no sign key when the sign is wrong. */
    static Map<String, String> decode(String rawQuery) {
        if (rawQuery == null || !rawQuery.startsWith("sText=")) {
            return null;
        }
        String text;
        try {
            String base64 = URLDecoder.decode(rawQuery.substring("sText=".length()), "UTF-8");
            text = new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
        int at = text.lastIndexOf("&sign=");
        if (at < 0) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : text.substring(0, at).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String sign = text.substring(at + "&sign=".length());
        if (sign.equalsIgnoreCase(md5(text.substring(0, at) + SIGN_KEY))) {
            params.put("sign", sign);
        }
        return params;
    }

    private Map<String, Object> login(Account a, Map<String, String> p) {
        if (a == null || !a.passwordMd5.equals(p.get("USRPWD"))) {
            return reply("100001", "手机号或密码错误");
        }
        a.lastLogin = LocalDateTime.now().format(TIME);
        Map<String, Object> r = reply("000000", "登录成功");
        r.put("USRMP", a.phone);
        r.put("USR_NAME", a.usrName);
        r.put("LEGAN_NAME", a.leganName);
        r.put("USRDOOR_NAME", a.doorName);
        r.put("CODEURL", fileUrl("code_" + a.phone + ".png"));
        putTotals(r, ordersOf(a.phone, LocalDate.now(), LocalDate.now()));
        return r;
    }

    private Map<String, Object> sendCode(Account a) {
        smsInbox.put(a.phone, String.format("%06d", random.nextInt(1000000)));
        return reply("000000", "验证码已发送");
    }

    private Map<String, Object> resetPassword(Account a, Map<String, String> p) {
        String code = smsInbox.get(a.phone);
        if (code == null || !code.equals(p.get("VERIFYNUM"))) {
            return reply("100004", "验证码错误");
        }
        smsInbox.remove(a.phone);
        a.passwordMd5 = p.get("NUSRPWD");
        return reply("000000", "密码修改成功");
    }

    private Map<String, Object> storeTotals(Account a, Map<String, String> p) {
        LocalDate today = LocalDate.now();
        LocalDate from = "2".equals(p.get("TYPE")) ? today.withDayOfMonth(1) : today;
        List<Order> list = ordersOf(a.phone, from, today);
        if (list.isEmpty()) {
            return reply("008888", "暂无交易数据");
        }
        Map<String, Object> r = reply("000000", "查询成功");
        putTotals(r, list);
        r.put("STOREIMG", fileUrl("store_" + a.phone + ".png"));
        return r;
    }

    private Map<String, Object> personalInfo(Account a) {
        Map<String, Object> r = reply("000000", "查询成功");
        r.put("CUST_ID", a.phone);
        r.put("POSITION", a.position);
        r.put("HENDIMG_URL", fileUrl("head_" + a.phone + ".png"));
        r.put("LAST_LOGIN_TIME", a.lastLogin);
        r.put("USRDOOR_NAME", a.doorName);
        r.put("SEX", a.sex);
        r.put("LEGAN_NAME", a.leganName);
        r.put("USR_NAME", a.usrName);
        return r;
    }

    private Map<String, Object> dayOrders(Account a, Map<String, String> p) {
        LocalDate day = day(p.get("DATE"));
        if (day == null) {
            return reply("000098", "日期格式错误");
        }
        List<Order> list = ordersOf(a.phone, day, day);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : list) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ORDER_ID", o.orderId);
            row.put("CON_AMT", amount(o.amountCents));
            row.put("TRADE_TIME", o.time.format(TIME));
            row.put("NICKNAME", o.nickname);
            row.put("HEADIMGURL", fileUrl("payer_" + o.orderId + ".png"));
            rows.add(row);
        }
        Map<String, Object> r = page(rows, p.get("PAGENUM"));
        if ("000000".equals(r.get("RSPCOD"))) {
            putTotals(r, list);
        }
        return r;
    }

    private Map<String, Object> orderDetails(Map<String, String> p) {
        for (Order o : orders) {
            if (o.orderId.equals(p.get("ORDER_ID"))) {
                Map<String, Object> r = reply("000000", "查询成功");
                r.put("ORIGINAL_AMT", amount(o.originalCents));
                r.put("TOT_CONAMT", amount(o.amountCents));
                r.put("NICKNAME", o.nickname);
                r.put("HEADIMGURL", fileUrl("payer_" + o.orderId + ".png"));
                r.put("TRADE_TIME", o.time.format(TIME));
                r.put("TRADE_TYPE", channelName(o.channel));
                r.put("ORD_STATUS", o.status);
                return r;
            }
        }
        return reply("100009", "订单不存在");
    }

    private Map<String, Object> dayTotals(Account a, Map<String, String> p) {
        LocalDate day = day(p.get("DATE"));
        if (day == null) {
            return reply("000098", "日期格式错误");
        }
        List<Order> list = ordersOf(a.phone, day, day);
        if (list.isEmpty()) {
            return reply("008888", "暂无交易数据");
        }
        Map<String, Object> r = reply("000000", "查询成功");
        putTotals(r, list);
        Map<String, Long> byChannel = new HashMap<>();
        for (Order o : list) {
            byChannel.merge(o.channel, o.amountCents, Long::sum);
        }
        r.put("TOT_ZFBAMT", amount(byChannel.getOrDefault("ZFB", 0L)));
        r.put("TOT_WXAMT", amount(byChannel.getOrDefault("WX", 0L)));
        r.put("TOT_POSAMT", amount(byChannel.getOrDefault("POS", 0L)));
        return r;
    }

    private Map<String, Object> history(Account a, Map<String, String> p) {
        TreeMap<LocalDate, List<Order>> days = new TreeMap<>(Comparator.reverseOrder());
        for (Order o : orders) {
            if (o.phone.equals(a.phone)) {
                days.computeIfAbsent(o.time.toLocalDate(), d -> new ArrayList<>()).add(o);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Order>> e : days.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TRADE_DATE", e.getKey().format(DAY));
            putTotals(row, e.getValue());
            row.remove("TOT_ORIGINAL_AMT");
            row.remove("TOT_EVAL_NUM");
            rows.add(row);
        }
        return page(rows, p.get("PAGENUM"));
    }

    private Map<String, Object> version() {
        Map<String, Object> r = reply("000000", "查询成功");
        r.put("VERCODE", String.valueOf(versionCode));
        r.put("APKURL", fileUrl("yimaidansj.apk"));
        r.put("APKNAME", "yimaidansj.apk");
        r.put("FORCED_UPDATE", forcedUpdate ? "1" : "0");
        return r;
    }

    private Map<String, Object> latestMessage(Map<String, String> p) {
        PushMessage latest = null;
        for (PushMessage m : messages) {
            if (m.phone.equals(p.get("USRMP")) && (latest == null || !m.time.isBefore(latest.time))) {
                latest = m;
            }
        }
        if (latest == null) {
            return reply("008888", "暂无消息");
        }
        Map<String, Object> r = reply("000000", "查询成功");
        r.put("PUSHCONTENT", latest.content);
        r.put("PUSHTIME", latest.time.format(TIME));
        r.put("ORDERID", latest.orderId);
        return r;
    }

    /** One page (PAGENUM from 1) of rows; "008888" when the page is empty. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, String pageNum) {
        int pageNo;
        try {
            pageNo = Integer.parseInt(String.valueOf(pageNum));
        } catch (NumberFormatException e) {
            pageNo = 1;
        }
        int from = (pageNo - 1) * PAGE_SIZE;
        if (pageNo < 1 || from >= rows.size()) {
            return reply("008888", "暂无数据");
        }
        Map<String, Object> r = reply("000000", "查询成功");
        r.put("GRP", rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
        r.put("ALLPAGENUM", String.valueOf((rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return r;
    }

    /** An account's orders from one day to another, newest first. */
    private List<Order> ordersOf(String phone, LocalDate from, LocalDate to) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            LocalDate d = o.time.toLocalDate();
            if (o.phone.equals(phone) && !d.isBefore(from) && !d.isAfter(to)) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparing((Order o) -> o.time).reversed());
        return list;
    }

    private static void putTotals(Map<String, Object> r, List<Order> list) {
        long total = 0, original = 0;
        for (Order o : list) {
            total += o.amountCents;
            original += o.originalCents;
        }
        r.put("TOT_CONAMT", amount(total));
        r.put("TOT_ORIGINAL_AMT", amount(original));
        r.put("TOT_NUM", String.valueOf(list.size()));
        r.put("TOT_EVAL_NUM", "0"); // payers leave no evaluations here
    }

    /** DATE as yyyyMMdd; "" or absent means today; null when malformed. */
    private static LocalDate day(String date) {
        if (date == null || date.isEmpty()) {
            return LocalDate.now();
        }
        try {
            return LocalDate.parse(date, DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String channelName(String channel) {
        switch (channel) {
            case "ZFB": return "支付宝";
            case "WX": return "微信";
            default: return "POS";
        }
    }

    private String fileUrl(String name) {
        return baseUrl() + "files/" + name;
    }

    private static Map<String, Object> reply(String code, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("RSPCOD", code);
        r.put("RSPMSG", message);
        return r;
    }

    static long cents(String amount) {
        return new java.math.BigDecimal(amount).movePointRight(2).longValueExact();
    }

    static String amount(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 16x16 PNG of one colour, for the images that the URLs name. */
    static byte[] png(int rgb) {
        int size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
