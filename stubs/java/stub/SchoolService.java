/*
 * A stand-in for the school's web service, for tests and local runs. It is not the real service:
 * it answers the app's form-encoded POSTs from the data in /school.json (stubs/data/school.json)
 * and from what each request sends, keeping applyLeave and updateProfile changes in memory for
 * the life of one instance. Run it with `java stub.SchoolService [port]` (default 8080).
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SchoolService {
    private static final List<String> DAYS =
            Arrays.asList("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday");
    private static final List<String> PARENT_KEYS = Arrays.asList("parent_id", "parent_name", "email",
            "contact", "state", "city", "school_id", "school_name", "address", "accessToken");
    private static final List<String> STUDENT_KEYS = Arrays.asList("student_id", "student_name",
            "student_class", "dob", "section", "roll_no", "session_id", "session", "class_id", "section_id");
    /** Calls that need no student. */
    private static final List<String> GENERAL = Arrays.asList("parentLogin", "forgetPassword", "stateList", "cityList");
    /** Calls made for one student, named by the request's student_id. */
    private static final List<String> PER_STUDENT = Arrays.asList("timeTable", "attendance", "progressReport",
            "notice", "homeWork", "examSchedule", "leaveStatus", "applyLeave", "feeRemainderList", "eventList",
            "updateProfile", "queryList", "trackLocation");

    private final HttpServer server;
    private final JSONObject data;

    private SchoolService(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts a service with fresh data from /school.json on the given port (0: any free port). */
    public static SchoolService start(int port) throws IOException {
        JSONObject data;
        try {
            data = new JSONObject(new String(resource("/school.json"), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("school.json is not valid JSON", e);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        SchoolService service = new SchoolService(server, data);
        server.createContext("/", service::handle);
        server.start();
        return service;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SchoolService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + service.getPort() + "/");
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = SchoolService.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException(name + " is not on the class path");
            return in.readAllBytes();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String name = path.substring(1);
            if (path.equals("/notice.png") && method.equals("GET")) {
                send(ex, 200, "image/png", resource("/notice.png"));
            } else if (!GENERAL.contains(name) && !PER_STUDENT.contains(name)) {
                send(ex, 404, "application/json", fail("Unknown service " + path));
            } else if (!method.equals("POST")) {
                send(ex, 405, "application/json", fail("Use POST"));
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String host = ex.getRequestHeaders().getFirst("Host");
                if (host == null) host = "127.0.0.1:" + getPort();
                send(ex, 200, "application/json", answer(name, form(body), host));
            }
        } catch (Exception e) {
            send(ex, 500, "application/json", fail("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("application/json") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static JSONObject reply(int result, String message) {
        try {
            return new JSONObject().put("result", result).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject ok(String message) { return reply(1, message); }

    private static JSONObject fail(String message) { return reply(0, message); }

    /** A list reply: "success" with the rows, or result 0 when there are none. */
    private static JSONObject list(JSONArray rows) throws JSONException {
        return rows.length() == 0 ? fail("No data found") : ok("success").put("data", rows);
    }

    private static JSONObject pick(JSONObject from, List<String> keys) throws JSONException {
        JSONObject out = new JSONObject();
        for (String key : keys) out.put(key, from.get(key));
        return out;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private synchronized JSONObject answer(String name, Map<String, String> p, String host) throws JSONException {
        JSONArray parents = data.getJSONArray("parents");
        switch (name) {
            case "parentLogin":
                for (int i = 0; i < parents.length(); i++) {
                    JSONObject parent = parents.getJSONObject(i);
                    if (parent.getString("username").equals(p.get("username"))
                            && parent.getString("password").equals(p.get("password"))) {
                        JSONArray students = new JSONArray();
                        JSONArray own = parent.getJSONArray("students");
                        for (int j = 0; j < own.length(); j++) students.put(pick(own.getJSONObject(j), STUDENT_KEYS));
                        return ok("Login successful").put("parent_details", pick(parent, PARENT_KEYS))
                                .put("student_list", students);
                    }
                }
                return fail("Invalid username or password");
            case "forgetPassword":
                for (int i = 0; i < parents.length(); i++) {
                    if (!blank(p.get("mobile")) && parents.getJSONObject(i).getString("contact").equals(p.get("mobile").trim())) {
                        return ok("Password sent to your registered mobile number");
                    }
                }
                return fail("Mobile number not registered");
            case "stateList": {
                JSONArray states = data.getJSONArray("states"), rows = new JSONArray();
                for (int i = 0; i < states.length(); i++) {
                    rows.put(new JSONObject().put("state_name", states.getJSONObject(i).getString("state_name")));
                }
                return list(rows);
            }
            case "cityList": {
                JSONArray states = data.getJSONArray("states"), rows = new JSONArray();
                for (int i = 0; i < states.length(); i++) {
                    JSONObject state = states.getJSONObject(i);
                    if (!state.getString("state_name").equals(p.get("state_name"))) continue;
                    JSONArray cities = state.getJSONArray("cities");
                    for (int j = 0; j < cities.length(); j++) rows.put(new JSONObject().put("city_name", cities.getString(j)));
                }
                return rows.length() == 0 ? fail("No data found on server") : ok("success").put("data", rows);
            }
            default:
                break;
        }
        // Every other call is about one student: find the child and its parent.
        JSONObject student = null, parent = null;
        for (int i = 0; i < parents.length() && student == null; i++) {
            JSONArray students = parents.getJSONObject(i).getJSONArray("students");
            for (int j = 0; j < students.length(); j++) {
                if (students.getJSONObject(j).getString("student_id").equals(p.get("student_id"))) {
                    student = students.getJSONObject(j);
                    parent = parents.getJSONObject(i);
                }
            }
        }
        if (student == null) return fail("Student not found");
        switch (name) {
            case "timeTable": {
                JSONObject table = student.getJSONObject("timetable"), out = ok("success");
                int periods = 0;
                for (String day : DAYS) {
                    JSONArray rows = table.optJSONArray(day);
                    out.put(day, rows == null ? new JSONArray() : rows);
                    periods += rows == null ? 0 : rows.length();
                }
                return periods == 0 ? fail("No data found") : out;
            }
            case "attendance":
                return list(attendance(student.getJSONArray("attendance")));
            case "progressReport": {
                JSONArray exams = student.getJSONArray("progress"), rows = new JSONArray();
                for (int i = 0; i < exams.length(); i++) {
                    JSONArray marks = exams.getJSONObject(i).getJSONArray("subdata"), sub = new JSONArray();
                    for (int j = 0; j < marks.length(); j++) {
                        JSONObject m = marks.getJSONObject(j);
                        sub.put(new JSONObject().put("report_id", m.getString("report_id")).put("subject", m.getString("subject"))
                                .put("score", String.valueOf(m.getInt("score"))).put("remark", m.getString("remark")));
                    }
                    rows.put(new JSONObject().put("exam_name", exams.getJSONObject(i).getString("exam_name")).put("subdata", sub));
                }
                return list(rows);
            }
            case "notice": {
                JSONArray notices = student.getJSONArray("notices"), rows = new JSONArray();
                for (int i = 0; i < notices.length(); i++) {
                    JSONObject n = notices.getJSONObject(i);
                    LocalDate date = LocalDate.parse(n.getString("date"));
                    rows.put(new JSONObject().put("year", String.valueOf(date.getYear())).put("title", n.getString("title"))
                            .put("day", date.format(DateTimeFormatter.ofPattern("EEEE", Locale.ENGLISH)))
                            .put("date", date.format(DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH)))
                            .put("description", n.getString("description")).put("video_link", n.getString("video_link"))
                            .put("image", "http://" + host + "/" + n.getString("image")));
                }
                return list(rows);
            }
            case "homeWork":
                return list(student.getJSONArray("homework"));
            case "examSchedule":
                return list(student.getJSONArray("exam_schedule"));
            case "leaveStatus":
                return list(student.getJSONArray("leaves"));
            case "applyLeave": {
                if (blank(p.get("subject")) || blank(p.get("from_date")) || blank(p.get("to_date"))) {
                    return fail("Subject, from date and to date are required");
                }
                int last = 0;
                for (int i = 0; i < parents.length(); i++) {
                    JSONArray students = parents.getJSONObject(i).getJSONArray("students");
                    for (int j = 0; j < students.length(); j++) {
                        JSONArray leaves = students.getJSONObject(j).getJSONArray("leaves");
                        for (int k = 0; k < leaves.length(); k++) {
                            last = Math.max(last, Integer.parseInt(leaves.getJSONObject(k).getString("leave_application_id")));
                        }
                    }
                }
                student.getJSONArray("leaves").put(new JSONObject().put("leave_application_id", String.valueOf(last + 1))
                        .put("subject", p.get("subject").trim()).put("description", p.getOrDefault("desc", ""))
                        .put("apply_date", LocalDate.now().toString()).put("leave_from", p.get("from_date").trim())
                        .put("leave_upto", p.get("to_date").trim()).put("status", "Pending"));
                return ok("Leave applied successfully");
            }
            case "feeRemainderList":
                if (!parent.getString("school_id").equals(p.get("school_id"))) return fail("No data found for this school");
                return list(student.getJSONArray("fees"));
            case "eventList":
                return list(student.getJSONArray("events"));
            case "queryList":
                return list(student.getJSONArray("queries"));
            case "trackLocation": {
                JSONObject bus = student.getJSONObject("bus");
                return ok("success").put("latitude", bus.getString("latitude")).put("longitude", bus.getString("longitude"));
            }
            case "updateProfile": {
                if (blank(p.get("name")) || blank(p.get("mobile")) || blank(p.get("parent_name"))) {
                    return fail("Name, mobile and parent name are required");
                }
                student.put("student_name", p.get("name").trim());
                parent.put("parent_name", p.get("parent_name").trim()).put("contact", p.get("mobile").trim());
                if (!blank(p.get("dob"))) student.put("dob", p.get("dob").trim());
                for (String key : new String[] {"state", "city", "address"}) {
                    if (!blank(p.get(key))) parent.put(key, p.get(key).trim());
                }
                return ok("Profile updated successfully").put("parent_details", pick(parent, PARENT_KEYS))
                        .put("student_details", pick(student, STUDENT_KEYS));
            }
            default:
                throw new IllegalStateException("no handler for " + name);
        }
    }

    /** Groups a child's days by month, each with its first and last day and its P, A and H counts. */
    private static JSONArray attendance(JSONArray days) throws JSONException {
        Map<YearMonth, JSONArray> months = new TreeMap<>();
        for (int i = 0; i < days.length(); i++) {
            JSONObject day = days.getJSONObject(i);
            months.computeIfAbsent(YearMonth.from(LocalDate.parse(day.getString("date"))), m -> new JSONArray()).put(day);
        }
        JSONArray rows = new JSONArray();
        for (Map.Entry<YearMonth, JSONArray> month : months.entrySet()) {
            int present = 0, absent = 0, holiday = 0;
            for (int i = 0; i < month.getValue().length(); i++) {
                String status = month.getValue().getJSONObject(i).getString("status");
                if (status.equals("P")) present++;
                else if (status.equals("A")) absent++;
                else if (status.equals("H")) holiday++;
            }
            YearMonth ym = month.getKey();
            rows.put(new JSONObject().put("month", ym.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)))
                    .put("start_date", ym.atDay(1).toString()).put("end_date", ym.atEndOfMonth().toString())
                    .put("present_count", String.valueOf(present)).put("apsent_count", String.valueOf(absent))
                    .put("holiday_count", String.valueOf(holiday)).put("subdata", month.getValue()));
        }
        return rows;
    }
}
