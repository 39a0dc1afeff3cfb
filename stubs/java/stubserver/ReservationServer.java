// Stand-in for the reservation server (scres-server), which can't be had: a small HTTP server on
// 127.0.0.1 that answers every reservation request the app makes from the seed data in
// stubs/seed.json, with real rules (accounts, SMS codes, family links, visit cards, schedules
// computed from today in GMT+8, bookings, favourites). Start: see README. Tests start it in-process.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.logging.Logger;

public class ReservationServer {
    private static final Logger LOG = Logger.getLogger("ReservationServer");
    static final int SCHEDULE_DAYS = 7;
    /** The hospitals' zone: schedules run on its days, as the app's date list does. */
    static final ZoneId ZONE = ZoneId.of("GMT+8");
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    static final String[] PERIODS = {"morning", "afternoon", "evening"};

    private final HttpServer server;
    private final JsonObject seed;
    private final List<JsonObject> patients = new ArrayList<>();
    private final List<JsonObject> cards = new ArrayList<>();
    private final List<String[]> family = new ArrayList<>();          // {owner idnum, member idnum}
    private final List<String[]> collections = new ArrayList<>();     // {idnum, collcType, collcCode}
    private final List<JsonObject> reservations = new ArrayList<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();   // phone -> {code, expiry ms}
    private final Map<String, Integer> taken = new HashMap<>();       // sourceid:period -> booked
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Set<String> resetTickets = new HashSet<>();
    private final Random random = new Random();
    private int nextId = 700;
    private final Map<String, Function<JsonObject, JsonObject>> endpoints = new HashMap<>();

    public ReservationServer(int port, String seedPath) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("patients")) patients.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("cards")) cards.add(e.getAsJsonObject().deepCopy());
        register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/scres-server/reservation/", this::handle);
        server.createContext("/scres-server/picture/", this::picture);
        server.createContext("/scres-server/", this::page);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ReservationServer s = new ReservationServer(port, args.length > 1 ? args[1] : "stubs/seed.json");
        s.start();
        System.out.println("Reservation server on " + s.baseUrl());
    }

    public void start() { server.start(); }
    public void stop() { server.stop(0); }

    /** The value for ServerConfig's healthsc.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/scres-server/";
    }

    /** The SMS code last sent to a phone (what the user reads on the phone). */
    public synchronized String codeSentTo(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null ? null : c[0];
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject answer;
        try {
            Function<JsonObject, JsonObject> endpoint = endpoints.get(name);
            if (endpoint == null) {
                send(ex, 404, "not found");
                return;
            }
            JsonObject param = param(readBody(ex));
            synchronized (this) {
                answer = endpoint.apply(param);
            }
        } catch (Refusal r) {
            answer = new JsonObject();
            answer.addProperty("rspCode", "-1");
            answer.addProperty("rspMsg", r.getMessage());
        } catch (RuntimeException e) {
            answer = new JsonObject();
            answer.addProperty("rspCode", "-2");
            answer.addProperty("rspMsg", "请求格式不正确");
        }
        send(ex, 200, new Gson().toJson(answer));
    }

    private static String readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    /** The business object of form field requestStr: its "param" JSON text. */
    static JsonObject param(String form) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("requestStr")) {
                JsonObject envelope = JsonParser.parseString(URLDecoder.decode(pair.substring(eq + 1), "UTF-8")).getAsJsonObject();
                JsonElement p = envelope.get("param");
                if (p == null || p.isJsonNull()) return new JsonObject();
                return p.isJsonObject() ? p.getAsJsonObject() : JsonParser.parseString(p.getAsString()).getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private void picture(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] data = pictures.get(path.substring(path.lastIndexOf('/') + 1));
        if (data == null) {
            send(ex, 404, "not found");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** The web pages the screens load: plain HTML from the seed's pages, for the user of idnum. */
    private void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/scres-server/".length());
        String query = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
        for (String pair : query.split("&")) {
            // a page with columns (jkys/toInfoList) answers the column asked for
            if (pair.startsWith("columnCode=")) path += "/" + pair.substring(11);
        }
        JsonElement page = seed.getAsJsonObject("pages").get(path);
        if (page == null) {
            send(ex, 404, "not found");
            return;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(s(page.getAsJsonObject(), "title")).append("</title></head><body><h1>")
                .append(s(page.getAsJsonObject(), "title")).append("</h1>");
        for (String pair : query.split("&")) {
            if (pair.startsWith("idnum=")) {
                JsonObject p;
                synchronized (this) {
                    p = patient(URLDecoder.decode(pair.substring(6), "UTF-8"));
                }
                html.append("<p>").append(p == null ? "未登录" : s(p, "name")).append("</p>");
            }
        }
        JsonArray items = page.getAsJsonObject().getAsJsonArray("items");
        html.append(items.size() == 0 ? "<p>暂无记录</p>" : "<ul>");
        for (JsonElement item : items) html.append("<li>").append(item.getAsString()).append("</li>");
        html.append(items.size() == 0 ? "" : "</ul>").append("</body></html>");
        byte[] bytes = html.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static class Refusal extends RuntimeException {
        Refusal(String message) { super(message); }
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("rspCode", "100");
        o.addProperty("rspMsg", "成功");
        return o;
    }

    private static JsonObject records(List<JsonObject> list) {
        JsonObject o = ok();
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        o.addProperty("total", list.size());
        o.add("record", a);
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String required(JsonObject p, String key, String message) {
        String v = s(p, key);
        if (v.isEmpty()) throw new Refusal(message);
        return v;
    }

    private List<JsonObject> seedList(String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) if (filter.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject seedItem(String name, String key, String value) {
        List<JsonObject> l = seedList(name, o -> s(o, key).equals(value));
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject patient(String idnum) {
        for (JsonObject p : patients) if (s(p, "idnum").equals(idnum)) return p;
        return null;
    }

    private JsonObject account(JsonObject p) {
        JsonObject a = patient(required(p, "idnum", "请先登录"));
        if (a == null) throw new Refusal("账户不存在");
        return a;
    }

    // ---- SMS codes ----

    private void issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME_MS)});
        LOG.info("SMS code for " + phone + ": " + code);
    }

    /** A code is good once, for the phone it was sent to, until it expires. */
    private void useCode(String phone, String code) {
        String[] c = smsCodes.get(phone);
        if (code.isEmpty()) throw new Refusal("请输入验证码");
        if (c == null || !c[0].equals(code)) throw new Refusal("验证码错误");
        smsCodes.remove(phone);
        if (System.currentTimeMillis() > Long.parseLong(c[1])) throw new Refusal("验证码已过期，请重新获取");
    }

    // ---- schedules ----

    private JsonObject department(String depid) { return seedItem("departments", "depid", depid); }
    private JsonObject hospital(String hoscode) { return seedItem("hospitals", "hoscode", hoscode); }
    private JsonObject doctor(String docid) { return seedItem("doctors", "docid", docid); }

    private int left(JsonObject doc, String sourceid, int period) {
        int total = doc.get(period == 2 ? "evening" : "numbers").getAsInt();
        return Math.max(0, total - taken.getOrDefault(sourceid + ":" + period, 0));
    }

    /** A doctor holds a clinic on the coming days the seed lists, or on every day when it lists none. */
    private static boolean works(JsonObject doc, int day) {
        return !doc.has("days") || doc.getAsJsonArray("days").contains(new JsonPrimitive(day));
    }

    private JsonObject source(JsonObject doc, int day) {
        LocalDate date = LocalDate.now(ZONE).plusDays(day);
        String sourceid = s(doc, "docid") + day;
        JsonObject dep = department(s(doc, "depid"));
        JsonObject hos = hospital(s(dep, "hoscode"));
        JsonObject o = new JsonObject();
        o.addProperty("sourceid", sourceid);
        o.addProperty("sourceDate", date.toString());
        o.addProperty("sourcedate", date.atStartOfDay(ZONE).toInstant().toEpochMilli());
        for (int i = 0; i < 3; i++) o.addProperty(PERIODS[i] + "leavenum", left(doc, sourceid, i));
        o.addProperty("doctorId", s(doc, "docid"));
        o.addProperty("departmentId", s(dep, "depid"));
        o.addProperty("hospitalId", s(hos, "hoscode"));
        o.addProperty("doctorname", s(doc, "docname"));
        o.addProperty("departmentname", s(dep, "depname"));
        o.addProperty("hospitalname", s(hos, "hosname"));
        o.addProperty("consultationfee", s(doc, "fee"));
        return o;
    }

    private JsonObject doctorRecord(JsonObject doc) {
        JsonObject dep = department(s(doc, "depid"));
        JsonObject hos = hospital(s(dep, "hoscode"));
        JsonObject r = new JsonObject();
        r.addProperty("docid", s(doc, "docid"));
        r.addProperty("docname", s(doc, "docname"));
        r.addProperty("principalship", s(doc, "principalship"));
        r.addProperty("depid", s(dep, "depid"));
        r.addProperty("depname", s(dep, "depname"));
        r.addProperty("hoscode", s(hos, "hoscode"));
        r.addProperty("hosname", s(hos, "hosname"));
        return r;
    }

    private static JsonObject hospitalRecord(JsonObject hos) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"hoscode", "hosname", "hoslevel", "address", "hospho", "city", "isMedicalcard"}) {
            r.addProperty(k, s(hos, k));
        }
        return r;
    }

    private int bookings(Predicate<JsonObject> filter) {
        int n = 0;
        for (JsonObject r : reservations) if (filter.test(r)) n++;
        return n;
    }

    private List<String> familyOf(String owner) {
        List<String> members = new ArrayList<>();
        for (String[] link : family) if (link[0].equals(owner)) members.add(link[1]);
        return members;
    }

    private JsonObject patientRecord(JsonObject p) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"idnum", "name", "homephone", "gender", "birthday"}) r.addProperty(k, s(p, k));
        return r;
    }

    // ---- endpoints ----

    private void register() {
        endpoints.put("toLogin", p -> {
            JsonObject a = patient(required(p, "idnum", "请输入身份证号"));
            if (a == null || !s(a, "password").equals(s(p, "password")) || s(a, "password").isEmpty()) {
                throw new Refusal("身份证号或密码错误");
            }
            JsonObject o = ok();
            JsonObject data = patientRecord(a);
            data.addProperty("pictureUrl", a.has("pictureUrl") ? s(a, "pictureUrl") : null);
            o.add("data", data);
            return o;
        });
        endpoints.put("getYZM", p -> {
            String phone = required(p, "homePhone", "请输入手机号");
            if (!phone.matches("1[3-9]\\d{9}")) throw new Refusal("手机号码不正确");
            issueCode(phone);
            JsonObject o = ok();
            o.addProperty("data", "验证码已发送");
            return o;
        });
        endpoints.put("toRegister", p -> {
            String idnum = required(p, "idnum", "请输入身份证号");
            String name = required(p, "name", "请输入姓名");
            String phone = required(p, "homePhone", "请输入手机号");
            String password = s(p, "password");
            JsonObject existing = patient(idnum);
            if (password.isEmpty()) {
                // the find-password step: the person must be known by name and phone
                if (existing == null || !s(existing, "name").equals(name) || !s(existing, "homephone").equals(phone)) {
                    throw new Refusal("身份信息不匹配");
                }
                useCode(phone, s(p, "checkCode"));
                resetTickets.add(idnum);
                return ok();
            }
            if (!idnum.matches("\\d{17}[\\dXx]")) throw new Refusal("身份证号格式不正确");
            if (existing != null && !s(existing, "password").isEmpty()) throw new Refusal("该身份证号已注册");
            useCode(phone, s(p, "checkCode"));
            JsonObject np = existing != null ? existing : new JsonObject();
            np.addProperty("idnum", idnum);
            np.addProperty("name", name);
            np.addProperty("homephone", phone);
            np.addProperty("password", password);
            np.addProperty("gender", genderOf(idnum));
            np.addProperty("birthday", idnum.substring(6, 10) + "-" + idnum.substring(10, 12) + "-" + idnum.substring(12, 14));
            if (existing == null) patients.add(np);
            return ok();
        });
        Function<JsonObject, JsonObject> reset = p -> {
            String idnum = required(p, "idnum", "请先验证身份");
            if (!resetTickets.remove(idnum)) throw new Refusal("请先验证身份");
            account(p).addProperty("password", required(p, "password", "请输入新密码"));
            return ok();
        };
        endpoints.put("resetPwd", reset);
        endpoints.put("resetPwd2", reset);
        endpoints.put("updatePwd", p -> {
            JsonObject a = account(p);
            if (!s(a, "password").equals(s(p, "password"))) throw new Refusal("旧密码错误");
            a.addProperty("password", required(p, "newPassword", "请输入新密码"));
            return ok();
        });
        endpoints.put("updateHomePhone", p -> {
            JsonObject a = account(p);
            String phone = required(p, "homePhone", "请输入手机号");
            useCode(phone, s(p, "checkCode"));
            a.addProperty("homephone", phone);
            return ok();
        });
        endpoints.put("toPatientCenter", p -> {
            JsonObject a = account(p);
            JsonObject data = new JsonObject();
            data.addProperty("idnum", s(a, "idnum"));
            data.addProperty("name", s(a, "name"));
            data.addProperty("num", String.valueOf(familyOf(s(a, "idnum")).size()));
            int n = 0;
            for (JsonObject c : cards) if (s(c, "idnum").equals(s(a, "idnum"))) n++;
            data.addProperty("cradnonum", String.valueOf(n));
            JsonObject o = ok();
            o.add("data", data);
            return o;
        });
        endpoints.put("savePatientPic", p -> {
            JsonObject a = account(p);
            byte[] data = Base64.getMimeDecoder().decode(required(p, "picture", "请选择图片"));
            String file = s(a, "idnum") + "-" + (++nextId) + ".png";
            pictures.put(file, data);
            String url = baseUrl() + "picture/" + file;
            a.addProperty("pictureUrl", url);
            JsonObject o = ok();
            o.addProperty("data", url);
            return o;
        });
        endpoints.put("getArea", p -> records(seedList("areas", o -> true)));
        endpoints.put("getHospitalList", p -> {
            String area = s(p, "areaCode");
            String name = s(p, "hosName");
            String idnum = s(p, "idnum");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : seedList("hospitals", h -> (area.isEmpty() || s(h, "city").equals(area)) && s(h, "hosname").contains(name))) {
                JsonObject r = hospitalRecord(h);
                if (!idnum.isEmpty()) r.addProperty("isCollection", isCollected(idnum, "3", s(h, "hoscode")) ? "Y" : "N");
                out.add(r);
            }
            return records(out);
        });
        endpoints.put("toSearch", p -> {
            String keyword = s(p, "keyword");
            List<JsonObject> out = new ArrayList<>();
            if (!keyword.isEmpty()) {
                for (JsonObject h : seedList("hospitals", h -> s(h, "hosname").contains(keyword))) out.add(hospitalRecord(h));
            }
            return records(out);
        });
        endpoints.put("getHotDepList", p -> {
            List<JsonObject> deps = seedList("departments", d -> true);
            deps.sort((x, y) -> bookings(r -> s(r, "departmentcode").equals(s(y, "depid")))
                    - bookings(r -> s(r, "departmentcode").equals(s(x, "depid"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : deps.subList(0, Math.min(deps.size(), count(p)))) {
                JsonObject r = new JsonObject();
                r.addProperty("depid", s(d, "depid"));
                r.addProperty("depname", s(d, "depname"));
                r.addProperty("hoscode", s(d, "hoscode"));
                r.addProperty("hosname", s(hospital(s(d, "hoscode")), "hosname"));
                out.add(r);
            }
            return records(out);
        });
        endpoints.put("getHotHosList", p -> {
            String area = s(p, "areaCode");
            List<JsonObject> hos = seedList("hospitals", h -> area.isEmpty() || s(h, "city").equals(area));
            hos.sort((x, y) -> bookings(r -> s(r, "hospitalcode").equals(s(y, "hoscode")))
                    - bookings(r -> s(r, "hospitalcode").equals(s(x, "hoscode"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : hos.subList(0, Math.min(hos.size(), count(p)))) out.add(hospitalRecord(h));
            return records(out);
        });
        endpoints.put("getDepartmentListByHos", p -> {
            String hos = required(p, "hosCode", "请选择医院");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : seedList("departments", d -> s(d, "hoscode").equals(hos))) {
                JsonObject r = new JsonObject();
                r.addProperty("depid", s(d, "depid"));
                r.addProperty("depname", s(d, "depname"));
                out.add(r);
            }
            return records(out);
        });
        endpoints.put("getDoctor", p -> {
            String dep = required(p, "depId", "请选择科室");
            String start = s(p, "startDate");
            String end = s(p, "endDate").isEmpty() ? start : s(p, "endDate");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject doc : seedList("doctors", d -> s(d, "depid").equals(dep))) {
                JsonObject r = doctorRecord(doc);
                JsonArray list = new JsonArray();
                for (int day = 0; day < SCHEDULE_DAYS; day++) {
                    String date = LocalDate.now(ZONE).plusDays(day).toString();
                    if ((start.isEmpty() || (date.compareTo(start) >= 0 && date.compareTo(end) <= 0)) && works(doc, day)) {
                        list.add(source(doc, day));
                    }
                }
                // a doctor with no clinic in the asked dates has no source list
                if (list.size() > 0) r.add("numSourceList", list);
                out.add(r);
            }
            return records(out);
        });
        endpoints.put("isCollection", p -> {
            JsonObject o = ok();
            JsonObject data = new JsonObject();
            data.addProperty("collFollow", isCollected(s(p, "idnum"), s(p, "collcType"), s(p, "collcCode")) ? "Y" : "N");
            o.add("data", data);
            return o;
        });
        endpoints.put("toCollection", p -> {
            String idnum = s(account(p), "idnum");
            String type = required(p, "collcType", "收藏类型不正确");
            String code = required(p, "collcCode", "收藏对象不存在");
            if (!isCollected(idnum, type, code)) collections.add(new String[]{idnum, type, code});
            return ok();
        });
        endpoints.put("deleteCollection", p -> {
            String code = required(p, "colId", "收藏不存在");
            if (!collections.removeIf(c -> c[2].equals(code))) throw new Refusal("收藏不存在");
            return ok();
        });
        endpoints.put("getMyCollection", p -> {
            String idnum = s(account(p), "idnum");
            String type = s(p, "collcType");
            List<JsonObject> out = new ArrayList<>();
            for (String[] c : collections) {
                if (!c[0].equals(idnum) || !c[1].equals(type)) continue;
                out.add("5".equals(type) ? doctorRecord(doctor(c[2])) : hospitalRecord(hospital(c[2])));
            }
            return records(out);
        });
        endpoints.put("toReservation", p -> {
            JsonObject doc = doctor(required(p, "docId", "医生不存在"));
            JsonObject dep = department(s(doc, "depid"));
            JsonObject hos = hospital(s(dep, "hoscode"));
            JsonObject data = new JsonObject();
            data.addProperty("schId", s(p, "schId"));
            data.addProperty("sourcedate", s(p, "sourcedate"));
            data.addProperty("sourcetype", s(p, "sourcetype"));
            data.addProperty("consultationfee", s(doc, "fee"));
            data.addProperty("docId", s(doc, "docid"));
            data.addProperty("docName", s(doc, "docname"));
            data.addProperty("principalship", s(doc, "principalship"));
            data.addProperty("depId", s(dep, "depid"));
            data.addProperty("depName", s(dep, "depname"));
            data.addProperty("hosCode", s(hos, "hoscode"));
            data.addProperty("hosName", s(hos, "hosname"));
            data.addProperty("isCardno", s(hos, "isMedicalcard"));
            data.addProperty("hosresrule", s(hos, "hosresrule"));
            JsonArray people = new JsonArray();
            String owner = s(p, "patientId");
            List<String> ids = new ArrayList<>();
            if (patient(owner) != null) ids.add(owner);
            ids.addAll(familyOf(owner));
            for (String id : ids) {
                JsonObject r = patientRecord(patient(id));
                JsonArray cardNo = new JsonArray();
                for (JsonObject c : cards) {
                    if (s(c, "idnum").equals(id) && s(c, "hosCode").equals(s(hos, "hoscode"))) cardNo.add(s(c, "cardno"));
                }
                if (cardNo.size() > 0) r.add("cardNo", cardNo);
                people.add(r);
            }
            data.add("patient", people);
            JsonObject o = ok();
            o.add("data", data);
            return o;
        });
        endpoints.put("submitReservation", p -> {
            String account = s(account(p), "idnum");
            JsonObject person = patient(required(p, "patientId", "请选择就诊人"));
            if (person == null) throw new Refusal("就诊人不存在");
            JsonObject doc = doctor(required(p, "docId", "医生不存在"));
            String sourceid = required(p, "schId", "号源不存在");
            int period = Integer.parseInt(required(p, "sourcetype", "请选择就诊时段")) - 1;
            if (doc == null || period < 0 || period > 2) throw new Refusal("号源不存在");
            JsonObject dep = department(s(doc, "depid"));
            JsonObject hos = hospital(s(dep, "hoscode"));
            if ("1".equals(s(hos, "isMedicalcard")) && s(p, "cardNo").isEmpty()) throw new Refusal("该医院须持就诊卡预约");
            if (left(doc, sourceid, period) <= 0) throw new Refusal("该时段已约满");
            for (JsonObject r : reservations) {
                if (s(r, "sourceId").equals(sourceid) && s(r, "patientidcardno").equals(s(person, "idnum"))
                        && r.get("sourcetimeType").getAsInt() == period + 1 && r.get("state").getAsInt() == 1) {
                    throw new Refusal("您已预约该时段");
                }
            }
            taken.merge(sourceid + ":" + period, 1, Integer::sum);
            JsonObject r = new JsonObject();
            r.addProperty("reservationcode", "R" + (++nextId));
            r.addProperty("createId", account);
            r.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            r.addProperty("state", 1);
            r.addProperty("sourceId", sourceid);
            r.addProperty("sourcetimeType", period + 1);
            r.addProperty("sourceDate", s(p, "sourcedate"));
            r.addProperty("patientidcardno", s(person, "idnum"));
            r.addProperty("patientname", s(person, "name"));
            r.addProperty("patienttelephone", s(person, "homephone"));
            r.addProperty("patientsex", "2".equals(s(person, "gender")) ? 2 : 1);
            r.addProperty("hospitalcode", s(hos, "hoscode"));
            r.addProperty("hospitalname", s(hos, "hosname"));
            r.addProperty("departmentcode", s(dep, "depid"));
            r.addProperty("departmentname", s(dep, "depname"));
            r.addProperty("doctorcode", s(doc, "docid"));
            r.addProperty("doctorname", s(doc, "docname"));
            r.addProperty("regFee", s(doc, "fee"));
            r.addProperty("medicareno", s(p, "cardNo"));
            r.addProperty("takeAddress", s(hos, "address"));
            reservations.add(r);
            JsonObject o = ok();
            o.addProperty("data", s(r, "reservationcode"));
            return o;
        });
        endpoints.put("searchResListByIdnum", p -> {
            String idnum = s(account(p), "idnum");
            String state = s(p, "state");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : reservations) {
                if (s(r, "createId").equals(idnum) && s(r, "state").equals(state)) out.add(r);
            }
            return records(out);
        });
        endpoints.put("cancelRes", p -> {
            String code = required(p, "reservationcode", "预约不存在");
            for (JsonObject r : reservations) {
                if (s(r, "reservationcode").equals(code)) {
                    if (r.get("state").getAsInt() != 1) throw new Refusal("该预约不能取消");
                    r.addProperty("state", 9);
                    taken.merge(s(r, "sourceId") + ":" + (r.get("sourcetimeType").getAsInt() - 1), -1, Integer::sum);
                    return ok();
                }
            }
            throw new Refusal("预约不存在");
        });
        endpoints.put("getCardnoList", p -> {
            String idnum = required(p, "idnum", "请先登录");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : cards) {
                if (!s(c, "idnum").equals(idnum)) continue;
                JsonObject r = c.deepCopy();
                r.addProperty("hosName", s(hospital(s(c, "hosCode")), "hosname"));
                out.add(r);
            }
            return records(out);
        });
        endpoints.put("saveOrUpdatePatientFamily", p -> {
            JsonObject a = account(p);
            if (p.has("hosCode")) {
                String hos = required(p, "hosCode", "请选择医院");
                if (hospital(hos) == null) throw new Refusal("医院不存在");
                String cardno = required(p, "cardno", "请输入就诊卡号");
                JsonObject card = null;
                for (JsonObject c : cards) if (s(c, "cardFlow").equals(s(p, "cardFlow"))) card = c;
                if (card == null) {
                    card = new JsonObject();
                    card.addProperty("cardFlow", String.valueOf(++nextId));
                    card.addProperty("idnum", s(a, "idnum"));
                    cards.add(card);
                }
                card.addProperty("hosCode", hos);
                card.addProperty("cardno", cardno);
            } else if (p.has("checkCode")) {
                String phone = required(p, "homePhone", "请输入手机号");
                useCode(phone, s(p, "checkCode"));
                a.addProperty("homephone", phone);
            } else if (p.has("name")) {
                a.addProperty("name", required(p, "name", "请输入姓名"));
            }
            JsonObject o = ok();
            o.addProperty("rspMsg", "保存成功");
            return o;
        });
        endpoints.put("patientFamilyList", p -> {
            JsonObject a = account(p);
            List<JsonObject> out = new ArrayList<>();
            out.add(patientRecord(a));
            for (String id : familyOf(s(a, "idnum"))) out.add(patientRecord(patient(id)));
            return records(out);
        });
        endpoints.put("savePatientFamily", p -> {
            String owner = s(account(p), "idnum");
            String member = required(p, "pidnum", "请输入身份证号");
            if (!member.matches("\\d{17}[\\dXx]")) throw new Refusal("身份证号格式不正确");
            if (member.equals(owner) || familyOf(owner).contains(member)) throw new Refusal("该成员已添加");
            if (familyOf(owner).size() >= 5) throw new Refusal("最多添加5位家庭成员");
            String phone = required(p, "homePhone", "请输入手机号");
            useCode(phone, s(p, "checkCode"));
            JsonObject m = patient(member);
            if (m == null) {
                m = new JsonObject();
                m.addProperty("idnum", member);
                m.addProperty("gender", genderOf(member));
                patients.add(m);
            }
            m.addProperty("name", required(p, "name", "请输入姓名"));
            m.addProperty("homephone", phone);
            family.add(new String[]{owner, member});
            return ok();
        });
        endpoints.put("deletePatientFamily", p -> {
            String a = required(p, "idnum", "请先登录");
            String b = required(p, "pidnum", "请选择成员");
            if (a.equals(b)) throw new Refusal("不能删除自己");
            if (!family.removeIf(l -> l[0].equals(a) && l[1].equals(b))) {
                throw new Refusal("该成员不存在");
            }
            return ok();
        });
        endpoints.put("getHospitalByCode", p -> {
            JsonObject hos = hospital(required(p, "hosCode", "请选择医院"));
            if (hos == null) throw new Refusal("医院不存在");
            JsonObject o = ok();
            o.add("data", hos.deepCopy());
            return o;
        });
        // guidance by body part: the parts, a part's diseases for a gender, a disease's departments
        endpoints.put("getSymptomList", p -> records(seedList("bodyParts", b -> true)));
        endpoints.put("getBodyPartsList", p -> {
            String part = required(p, "bodyPartsFlow", "请选择部位");
            String gender = s(p, "gender");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : seedList("diseases", d -> s(d, "bodyId").equals(part)
                    && (s(d, "gender").equals("0") || s(d, "gender").equals(gender)))) {
                JsonObject r = new JsonObject();
                for (String k : new String[]{"diseaseId", "diseaseName", "departmentName"}) r.addProperty(k, s(d, k));
                out.add(r);
            }
            return records(out);
        });
        endpoints.put("getDepListBySymptom", p -> {
            JsonObject disease = seedItem("diseases", "diseaseId", required(p, "diseaseId", "请选择疾病"));
            if (disease == null) throw new Refusal("疾病不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement depid : disease.getAsJsonArray("depids")) {
                JsonObject dep = department(depid.getAsString());
                JsonObject hos = hospital(s(dep, "hoscode"));
                JsonObject r = new JsonObject();
                r.addProperty("hosCode", s(hos, "hoscode"));
                r.addProperty("hosName", s(hos, "hosname"));
                r.addProperty("depId", s(dep, "depid"));
                r.addProperty("depCode", s(dep, "depid"));
                r.addProperty("depName", s(dep, "depname"));
                r.addProperty("order", String.valueOf(out.size() + 1));
                out.add(r);
            }
            return records(out);
        });
        // the knowledge base: groups of columns, a column's tabs, a tab's articles, one article
        endpoints.put("getHealthGroup", p -> knowledge("groups", null));
        endpoints.put("getTab", p -> knowledge("tabs", required(p, "kbtFlow", "请选择栏目")));
        endpoints.put("getList", p -> knowledge("articles", required(p, "kbFlow", "请选择栏目")));
        endpoints.put("getDetail", p -> knowledge("details", required(p, "kbFlow", "请选择文章")));
    }

    /** The knowledge part of the seed, or one entry of it by flow; an unknown flow answers empty. */
    private JsonObject knowledge(String part, String flow) {
        JsonElement data = seed.getAsJsonObject("knowledge").get(part);
        if (flow != null) data = data.getAsJsonObject().get(flow);
        JsonObject o = ok();
        o.add("data", data == null ? (part.equals("details") ? null : new JsonArray()) : data.deepCopy());
        return o;
    }

    /** "1" for a man, "2" for a woman: the 17th digit of the ID number is odd for men. */
    private static String genderOf(String idnum) {
        return Integer.parseInt(idnum.substring(16, 17)) % 2 == 1 ? "1" : "2";
    }

    private static int count(JsonObject p) {
        String c = s(p, "count");
        return c.isEmpty() ? 10 : Integer.parseInt(c);
    }

    private boolean isCollected(String idnum, String type, String code) {
        for (String[] c : collections) if (c[0].equals(idnum) && c[1].equals(type) && c[2].equals(code)) return true;
        return false;
    }
}
