/*
 * Stand-in for the app's remote JSON servers, which can't be had: one small HTTP server on a
 * loopback port, with in-memory state seeded from stubs/data.json and the stubs/data-*.json of the
 * areas (their top-level keys side by side, the lists of one name joined). Each area of the app adds its
 * paths in a class of its own (see AREAS); every answer is worked out from the request and that
 * state. Paths are matched case-insensitively, as the app spells them in several ways.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class StandInServer {
    /** A path's answer, from the form fields of the request. */
    public interface Route {
        Object answer(Map<String, String> form);
    }

    /** An area of the app registers its paths here. */
    public interface Area {
        void register(StandInServer server);
    }

    private static final Area[] AREAS = {new CoreApi(), new RechargeApi(), new ReportsApi(), new DistributorApi(),
            new UtilityApi(), new GiftCardApi(), new EasyPayApi(), new SPaisaApi(), new EkoApi()};
    public static final String DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";

    public final JsonObject state;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    private final Random random = new Random();
    private final Gson gson = new Gson();
    private HttpServer http;
    private int nextId = 1000;

    public StandInServer() throws IOException {
        state = new JsonObject();
        for (File file : dataFiles()) {
            JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                if (entry.getValue().isJsonArray() && state.has(entry.getKey())) {
                    state.getAsJsonArray(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                } else {
                    state.add(entry.getKey(), entry.getValue());
                }
            }
        }
        for (Area area : AREAS) {
            area.register(this);
        }
    }

    private static File[] dataFiles() {
        File[] files = new File("stubs").listFiles((dir, name) -> name.startsWith("data") && name.endsWith(".json"));
        Arrays.sort(files);
        return files;
    }

    public void route(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    /** Starts on a free loopback port and points the app's three endpoint settings at it. */
    public StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        String url = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty("recharge.api.url", url);
        System.setProperty("portal.api.url", url);
        System.setProperty("service.api.url", url);
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Route route = routes.get(exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT));
        byte[] body;
        int code = 200;
        if (route == null) {
            code = 404;
            body = "{}".getBytes(StandardCharsets.UTF_8);
        } else {
            Object answer;
            synchronized (this) {
                answer = route.answer(form(exchange.getRequestBody()));
            }
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return form;
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    // ---- state helpers shared by the areas ----

    public JsonArray list(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The first object of a list whose field has the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equalsIgnoreCase(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** The user whose UserName and Password the request carries, or null. */
    public JsonObject user(Map<String, String> form) {
        JsonObject user = find("users", "UserName", form.get("UserName"));
        return user != null && user.get("Password").getAsString().equals(form.get("Password")) ? user : null;
    }

    public double balance(JsonObject user) {
        return user.get("Balance").getAsDouble();
    }

    /** Moves the balance by amount (negative to debit) and writes a ledger row with old and new balance. */
    public void ledger(JsonObject user, double amount, String type, String remarks) {
        double old = balance(user);
        user.addProperty("Balance", old + amount);
        JsonObject row = new JsonObject();
        row.addProperty("Id", String.valueOf(newId()));
        row.addProperty("UserName", user.get("UserName").getAsString());
        row.addProperty("Amount", money(Math.abs(amount)));
        row.addProperty("Date", now());
        row.addProperty("CrDrType", type);
        row.addProperty("TransType", amount < 0 ? "Debit" : "Credit");
        row.addProperty("OldBalance", money(old));
        row.addProperty("NewBalance", money(old + amount));
        row.addProperty("Remarks", remarks);
        list("ledger").add(row);
    }

    public static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    public synchronized int newId() {
        return nextId++;
    }

    public static String now() {
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date());
    }

    /** Whether a recorded date-time lies in the app's MM/dd/yyyy range, both days included. */
    public static boolean inRange(String dateTime, String from, String to) {
        try {
            String day = dateTime.substring(0, 10);
            SimpleDateFormat app = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return day.compareTo(iso.format(app.parse(from))) >= 0 && day.compareTo(iso.format(app.parse(to))) <= 0;
        } catch (ParseException | RuntimeException e) {
            return false;
        }
    }

    /** Makes a new OTP for a number and keeps it, as an SMS would deliver it. */
    public String newOtp(String number) {
        String otp = String.format(Locale.US, "%06d", random.nextInt(1000000));
        lastOtp.put(number, otp);
        return otp;
    }

    /** The last OTP sent to a number, as its owner would read it. */
    public String lastOtp(String number) {
        return lastOtp.get(number);
    }

    /** {"Status":..,"Remarks":..,"ResponseStatus":..}, the answer shape of the actions. */
    public static JsonObject status(int responseStatus, String status, String remarks) {
        JsonObject o = new JsonObject();
        o.addProperty("ResponseStatus", responseStatus);
        o.addProperty("Status", status);
        o.addProperty("Remarks", remarks);
        return o;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer().start();
        System.out.println("stand-in server at " + System.getProperty("recharge.api.url"));
    }
}
