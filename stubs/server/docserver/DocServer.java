// Stand-in for the app's own HTTP server (userApi/*.php), which can't be had here: a small
// working server on this machine, on the JDK's HTTP server. It serves every DoctorApi path from
// its own state: doctors, SMS codes, sessions, orders, patients, bank cards, uploaded files and
// opinions; orders and patients start from seed.json beside it. Answers are JSON
// {state, message, nowtime, data}: state "0" success, "10004" when the auth header does not come
// from a live session. SMS codes are not sent anywhere: "code for <phone>: <code>" is printed.
// The seeded orders' pictures are the seed-*.png files beside seed.json.
// Start: mvn -q test-compile exec:java@server (port 8090).
package docserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class DocServer {
    private static final Gson GSON = new Gson();
    private static final List<String> OPEN = Arrays.asList("atdoctor_getCode.php", "atdoctor_register.php",
            "atdoctor_login.php", "atdoctor_resetPassword.php");
    private static final Map<String, String> TITLES = Map.of("12", "主治医师及以下", "6", "副主任医师", "10", "主任医师");
    private static final int PAGE_SIZE = 10;

    private final HttpServer http;
    private final List<JsonObject> doctors = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> patients = new ArrayList<>();
    private final List<JsonObject> cards = new ArrayList<>();
    private final List<JsonObject> opinions = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 5000;

    public DocServer(int port, File seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/userApi/", this::handle);
        load(GSON.fromJson(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8), JsonObject.class), seed.getParentFile());
    }

    public static void main(String[] args) throws Exception {
        DocServer server = new DocServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090, new File("stubs/server/seed.json"));
        server.start();
        System.out.println("server on " + server.baseUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    // what the doctors sent from the feedback screen
    public synchronized List<JsonObject> opinions() {
        return opinions;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/userApi/";
    }

    private void load(JsonObject seed, File folder) throws IOException {
        long now = now();
        for (JsonElement element : seed.getAsJsonArray("doctors")) {
            JsonObject doctor = element.getAsJsonObject();
            doctor.addProperty("user_pass", md5(doctor.remove("password").getAsString()));
            doctors.add(doctor);
        }
        for (JsonElement element : seed.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            long expiresIn = order.remove("expires_in").getAsLong();
            order.addProperty("advise_expire_time", String.valueOf(now + expiresIn));
            order.addProperty("advise_pay_time", String.valueOf(now + expiresIn - 24 * 3600));
            JsonArray pictures = new JsonArray();
            for (JsonElement name : order.getAsJsonArray("orderfile_url")) {
                files.put(name.getAsString(), Files.readAllBytes(new File(folder, name.getAsString()).toPath()));
                pictures.add(baseUrl() + "files/" + name.getAsString());
            }
            order.add("orderfile_url", pictures);
            orders.add(order);
        }
        for (JsonElement element : seed.getAsJsonArray("patients")) {
            patients.add(element.getAsJsonObject());
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/userApi/".length());
            if (name.startsWith("files/") && files.containsKey(name.substring(6))) {
                send(exchange, "image/png", files.get(name.substring(6)));
                return;
            }
            Map<String, String> form = new HashMap<>();
            Map<String, byte[]> uploads = new HashMap<>();
            parseBody(exchange, form, uploads);
            JsonObject answer;
            synchronized (this) {
                JsonObject doctor = OPEN.contains(name) ? null : authorize(exchange.getRequestHeaders().getFirst("auth"));
                answer = !OPEN.contains(name) && doctor == null
                        ? answer("10004", "登录已过期，请重新登录", null)
                        : dispatch(name, form, uploads, doctor);
            }
            send(exchange, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, "application/json; charset=utf-8", GSON.toJson(answer("1", "服务器错误", null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject dispatch(String name, Map<String, String> form, Map<String, byte[]> uploads, JsonObject doctor) {
        String phone = form.getOrDefault("user_mobile", "");
        JsonObject registered = find(doctors, d -> phone.equals(str(d, "user_mobile")));
        switch (name) {
            case "atdoctor_getCode.php": {
                if ("1".equals(form.get("type")) == (registered != null)) {
                    return fail(registered != null ? "该手机号已注册" : "该手机号未注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("code for " + phone + ": " + code);
                return ok("验证码已发送", null);
            }
            case "atdoctor_register.php": {
                if (registered != null) {
                    return fail("该手机号已注册");
                }
                if (!codeMatches(phone, form.get("smscode"))) {
                    return fail("验证码错误");
                }
                JsonObject created = GSON.fromJson("{\"basic_info\":\"0\",\"is_auth\":\"0\",\"ordersum\":\"0\",\"collection\":\"0\","
                        + "\"doctor_head\":[],\"doctor_certificate\":[],\"doctor_card\":[]}", JsonObject.class);
                String id = String.valueOf(++nextId);
                created.addProperty("user_id", id);
                created.addProperty("user_mobile", phone);
                created.addProperty("user_name", phone);
                created.addProperty("user_pass", form.get("user_pass"));
                created.addProperty("access_token", "im-token-" + id);
                doctors.add(created);
                return ok("注册成功", startSession(created));
            }
            case "atdoctor_login.php":
                if (registered == null || !str(registered, "user_pass").equals(form.get("user_pass"))) {
                    return fail("手机号或密码错误");
                }
                return ok("登录成功", startSession(registered));
            case "atdoctor_resetPassword.php":
                if (registered == null) {
                    return fail("该手机号未注册");
                }
                if (!codeMatches(phone, form.get("smscode"))) {
                    return fail("验证码错误");
                }
                registered.addProperty("user_pass", form.get("user_pass"));
                return ok("密码修改成功", null);
            case "atdoctor_getorderlist.php": {
                boolean ended = "60".equals(form.get("common_state"));
                JsonObject data = new JsonObject();
                JsonArray list = new JsonArray();
                for (JsonElement order : page(select(orders, o -> mine(o, doctor) && "3".equals(str(o, "order_state")) == ended), form)) {
                    list.add(orderView(order.getAsJsonObject(), doctor));
                }
                data.add("list", list);
                return ok("", data);
            }
            case "atdoctor_getorder.php": {
                JsonObject order = find(orders, o -> mine(o, doctor) && str(o, "order_id").equals(form.get("order_id")));
                if (order == null) {
                    return fail("订单不存在");
                }
                return ok("", orderView(order, doctor));
            }
            case "atdoctor_updateorderstatus.php":
            case "atdoctor_updateorderreply.php": {
                JsonObject order = find(orders, o -> mine(o, doctor) && str(o, "order_id").equals(form.get("order_id")));
                if (order == null) {
                    return fail("订单不存在");
                }
                order.addProperty(name.contains("status") ? "order_state" : "is_reply", name.contains("status") ? "3" : "2");
                return ok(name.contains("status") ? "问诊已结束" : "", null);
            }
            case "atdoctor_getordertip.php": {
                JsonObject data = new JsonObject();
                data.addProperty("count", String.valueOf(select(orders, o -> mine(o, doctor)
                        && !"3".equals(str(o, "order_state")) && "1".equals(str(o, "is_reply"))).size()));
                return ok("", data);
            }
            case "atdoctor_getuserlist.php": {
                JsonObject data = new JsonObject();
                data.add("list", page(select(patients, p -> mine(p, doctor)), form));
                return ok("", data);
            }
            case "atdoctor_doctorinfo.php":
                return ok("", view(doctor));
            case "atdoctor_basicinfo.php": {
                for (String field : Arrays.asList("hospital_name", "doctor_name", "section_info", "good_at", "honor", "doctor_des")) {
                    doctor.addProperty(field, form.getOrDefault(field, ""));
                }
                String code = form.getOrDefault("doctor_position_desc", "");
                doctor.addProperty("section_name", form.getOrDefault("section_info", ""));
                doctor.addProperty("doctor_position", code);
                doctor.addProperty("doctor_position_desc", TITLES.getOrDefault(code, code));
                doctor.addProperty("basic_info", "1");
                return ok("保存成功", null);
            }
            case "atdoctor_authinfo.php":
                doctor.add("doctor_head", list(form.get("doctor_image")));
                doctor.add("doctor_certificate", list(form.get("work_experience")));
                doctor.add("doctor_card", list(form.get("doctor_card")));
                doctor.addProperty("is_auth", "3");
                return ok("提交成功", null);
            case "atdoctor_incomestatement.php": {
                String month = new SimpleDateFormat("yyyy-MM").format(new Date());
                long all = 0;
                long thisMonth = 0;
                for (JsonObject order : select(orders, o -> mine(o, doctor))) {
                    long money = Long.parseLong(str(order, "pay_money"));
                    all += money;
                    thisMonth += str(order, "order_time").startsWith(month) ? money : 0;
                }
                JsonObject data = new JsonObject();
                data.addProperty("month", String.valueOf(thisMonth));
                data.addProperty("all", String.valueOf(all));
                return ok("", data);
            }
            case "atdoctor_getcards.php":
                return ok("", page(select(cards, c -> mine(c, doctor)), form));
            case "atdoctor_addcards.php": {
                JsonObject card = new JsonObject();
                for (String field : Arrays.asList("bank_card", "bank_name", "opening_bank", "user_name", "user_card")) {
                    if (form.getOrDefault(field, "").isEmpty()) {
                        return fail("银行卡信息不完整");
                    }
                    card.addProperty(field, form.get(field));
                }
                card.addProperty("cards_id", String.valueOf(++nextId));
                card.addProperty("doctor_id", str(doctor, "user_id"));
                card.addProperty("card_state", "1");
                card.addProperty("create_time", String.valueOf(now()));
                cards.add(card);
                return ok("添加成功", card);
            }
            case "atdoctor_delcards.php": {
                JsonObject card = find(cards, c -> mine(c, doctor) && str(c, "cards_id").equals(form.get("cards_id")));
                if (card == null) {
                    return fail("银行卡不存在");
                }
                cards.remove(card);
                return ok("删除成功", null);
            }
            case "myfile_uploaddoctorfile.php": {
                if (uploads.isEmpty()) {
                    return fail("没有文件");
                }
                Map.Entry<String, byte[]> upload = uploads.entrySet().iterator().next();
                String id = (++nextId) + "-" + upload.getKey().replaceAll("[^\\w.]", "_");
                files.put(id, upload.getValue());
                JsonObject data = new JsonObject();
                data.addProperty("fileid", id);
                data.addProperty("fileurl", baseUrl() + "files/" + id);
                return ok("上传成功", data);
            }
            case "atdoctor_adduseropinion.php": {
                if (form.getOrDefault("desc", "").isEmpty()) {
                    return fail("请填写您的意见和建议");
                }
                JsonObject opinion = new JsonObject();
                opinion.addProperty("doctor_id", str(doctor, "user_id"));
                opinion.addProperty("desc", form.get("desc"));
                opinion.add("images", list(form.get("images")));
                opinions.add(opinion);
                return ok("提交成功", null);
            }
            default:
                return fail("未知的接口 " + name);
        }
    }

    // The doctor whose live session made this auth header: session_key + guid + md5 of
    // (session_key + guid) less its first and last four characters (RetrofitClient.buildAuth).
    private JsonObject authorize(String auth) {
        if (auth == null) {
            return null;
        }
        for (Map.Entry<String, JsonObject> session : sessions.entrySet()) {
            String key = session.getKey();
            if (auth.startsWith(key) && auth.length() > key.length() + 32) {
                String signed = auth.substring(0, auth.length() - 32);
                if (md5(signed.substring(4, signed.length() - 4)).equals(auth.substring(auth.length() - 32))) {
                    return session.getValue();
                }
            }
        }
        return null;
    }

    private JsonObject startSession(JsonObject doctor) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String key = md5(new String(bytes, StandardCharsets.ISO_8859_1));
        sessions.put(key, doctor);
        JsonObject data = view(doctor);
        data.addProperty("session_key", key);
        return data;
    }

    private boolean codeMatches(String phone, String code) {
        boolean matches = code != null && code.equals(smsCodes.get(phone));
        if (matches) {
            smsCodes.remove(phone);
        }
        return matches;
    }

    private static JsonObject view(JsonObject doctor) {
        JsonObject data = GSON.fromJson(doctor, JsonObject.class);
        data.remove("user_pass");
        return data;
    }

    // an order as the doctor sees it: with the doctor's name and IM token
    private static JsonObject orderView(JsonObject order, JsonObject doctor) {
        JsonObject data = GSON.fromJson(order, JsonObject.class);
        data.addProperty("doctor_name", str(doctor, "doctor_name"));
        data.addProperty("doctor_token", str(doctor, "access_token"));
        return data;
    }

    private static boolean mine(JsonObject row, JsonObject doctor) {
        return str(row, "doctor_id").equals(str(doctor, "user_id"));
    }

    private static JsonObject find(List<JsonObject> rows, Predicate<JsonObject> test) {
        List<JsonObject> found = select(rows, test);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> select(List<JsonObject> rows, Predicate<JsonObject> test) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject row : rows) {
            if (test.test(row)) {
                selected.add(row);
            }
        }
        return selected;
    }

    // page "1", "2", ... of PAGE_SIZE rows
    private static JsonArray page(List<JsonObject> rows, Map<String, String> form) {
        int page = Math.max(1, Integer.parseInt(form.getOrDefault("page", "1")));
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            array.add(rows.get(i));
        }
        return array;
    }

    private static JsonArray list(String commaSeparated) {
        JsonArray array = new JsonArray();
        for (String item : (commaSeparated == null ? "" : commaSeparated).split(",")) {
            if (!item.isEmpty()) {
                array.add(item);
            }
        }
        return array;
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static JsonObject ok(String message, JsonElement data) {
        return answer("0", message, data);
    }

    private static JsonObject fail(String message) {
        return answer("1", message, null);
    }

    private static JsonObject answer(String state, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", state);
        answer.addProperty("message", message);
        answer.addProperty("nowtime", String.valueOf(now()));
        answer.add("data", data);
        return answer;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // Form fields of a url-encoded or multipart body; the files of a multipart one by file name.
    private static void parseBody(HttpExchange exchange, Map<String, String> form, Map<String, byte[]> uploads) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4, part.length() - 2);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    uploads.put(fileName, content.getBytes(StandardCharsets.ISO_8859_1));
                } else if (name != null) {
                    form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
    }

    private static String attribute(String headers, String name) {
        int start = headers.indexOf(" " + name + "=\"");
        if (start < 0) {
            start = headers.indexOf(";" + name + "=\"");
        }
        if (start < 0) {
            return null;
        }
        start += name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
