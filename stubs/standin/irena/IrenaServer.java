// Stand-in for the vendor's alerting server "Irena" (api.php, ID logos, Mehr page, feedback) and the Google Directions service, serving on 127.0.0.1 only.
package standin.irena;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.List;
import java.util.concurrent.*;
import javax.imageio.ImageIO;

/**
 * Speaks the app's wire format: form field "data" = url-encoded Base64 of the Cryptor scheme, answer = encrypted
 * global_response. State (events, breaks, positions, operations) lives in memory while it runs; data files:
 * responders.json (logins), settings.json (mc_settings profiles), case.json (test operation), streets.json (street infos).
 */
public class IrenaServer {
    private static final byte[] KEY = "YOUR_ENCRYPTION_KEY".getBytes(StandardCharsets.UTF_8);
    private static final String ISO = "ISO-8859-1";
    private static final Random RNG = new Random();

    private final JsonArray responders, streets;
    private final JsonObject profiles, caseData;
    private HttpServer http;
    private ExecutorService pool;
    private int port;
    private String base = "http://127.0.0.1:8099/";

    private long counter;
    private final Map<String, Mc> mcs = new HashMap<>();
    private final Map<String, JsonObject> lastEvents = new HashMap<>();
    private final List<String> logs = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();

    /** One responder's state: its event log and what the full state ("init") is made of. */
    private static class Mc {
        JsonObject user, settings, offline, state, rqInfo, csInfo, csDefi, ccid;
        final long born;
        final List<JsonObject> log = new ArrayList<>();
        Double lat, lng;
        Map<Integer, JsonObject> catalogue;          // msgid_info events of the open operation, null = none open
        final List<JsonObject> messages = new ArrayList<>();
        Mc(JsonObject user, long born) { this.user = user; this.born = born; }
    }

    public IrenaServer(String dataDir) {
        File dir = new File(dataDir);
        if (!new File(dir, "responders.json").exists()) { // run from a sub folder: look upwards for the stubs folder
            for (File f = new File("").getAbsoluteFile(); f != null; f = f.getParentFile()) {
                if (new File(f, "stubs/standin/irena/responders.json").exists()) { dir = new File(f, "stubs/standin/irena"); break; }
            }
        }
        responders = read(dir, "responders.json").getAsJsonArray();
        streets = read(dir, "streets.json").getAsJsonArray();
        profiles = read(dir, "settings.json").getAsJsonObject();
        caseData = read(dir, "case.json").getAsJsonObject();
    }

    private static JsonElement read(File dir, String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("data file missing: " + new File(dir, name).getAbsolutePath(), e);
        }
    }

    public static void main(String[] args) throws Exception {
        IrenaServer s = new IrenaServer(args.length > 1 ? args[1] : "stubs/standin/irena");
        int p = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Irena stand-in at http://127.0.0.1:" + p + "/ (api.php, mehr.php, feedback.php, ccimages/, directions/json)");
    }

    // ---------------------------------------------------------------- life cycle and read access for runs and tests

    public synchronized int start(int wanted) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", wanted), 0);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "irena-standin"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.start();
        port = http.getAddress().getPort();
        base = "http://127.0.0.1:" + port + "/";
        return port;
    }

    public synchronized void stop() {
        if (http != null) { http.stop(0); pool.shutdownNow(); http = null; }
    }

    public int port() { return port; }

    /** The last event of this name the app sent (any responder), or null. */
    public synchronized JsonObject lastEvent(String name) { return lastEvents.get(name); }

    /** All log lines received through mc_log. */
    public synchronized List<String> logs() { return new ArrayList<>(logs); }

    /** Raises the test operation for a responder as a selftest event would; false if unknown or one is open. */
    public synchronized boolean raiseOperation(String username) {
        JsonObject u = user(username);
        if (u == null) return false;
        Mc mc = mc(u);
        if (mc.catalogue != null) return false;
        raise(mc);
        return true;
    }

    /** The rq_info state (msgid) of the responder's open operation, or -1. */
    public synchronized int operationState(String username) {
        Mc mc = mcs.get(username);
        return mc == null || mc.catalogue == null ? -1 : mc.rqInfo.get("state").getAsInt();
    }

    /** Forgets all state; ids keep rising, so the app's older last ids make the next answer a full "init". */
    public synchronized void reset() {
        mcs.clear(); lastEvents.clear(); logs.clear(); feedbacks.clear();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            Map<String, String> form = form(ex.getRequestURI().getRawQuery());
            form.putAll(form(body));
            String host = ex.getRequestHeaders().getFirst("Host");
            synchronized (this) { if (host != null && host.matches("(127\\.0\\.0\\.1|localhost)(:\\d+)?")) base = "http://" + host + "/"; }
            if (path.endsWith("/api.php")) {
                send(ex, 200, "text/plain; charset=utf-8", encrypt(api(form.get("data"))).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/directions/json")) {
                send(ex, 200, "application/json; charset=utf-8", directions(form).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/mehr.php")) {
                send(ex, 200, "text/html; charset=utf-8", mehr(form).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/feedback.php")) {
                send(ex, 200, "text/html; charset=utf-8", feedback(form).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches(".*/ccimages/[^/]+\\.png")) {
                String id = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
                JsonObject cc = caseData.getAsJsonObject("cc");
                if (str(cc, "ccid").equals(id)) send(ex, 200, "image/png", logo(str(cc, "color")));
                else send(ex, 404, "text/plain", ("no logo for " + id).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("not served here: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(dec(pair.substring(0, i)), dec(pair.substring(i + 1)));
        }
        return m;
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, ISO); } catch (Exception e) { return s; }
    }

    // ---------------------------------------------------------------- Cryptor scheme

    static String encrypt(String plain) {
        byte[] in = plain.getBytes(StandardCharsets.UTF_8), out = new byte[in.length + 1];
        int r = RNG.nextInt(KEY.length);
        out[0] = (byte) (KEY[0] ^ r);
        for (int i = 0; i < in.length; i++) out[i + 1] = (byte) (in[i] ^ KEY[(i + r) % KEY.length]);
        return Base64.getEncoder().encodeToString(out);
    }

    static String decrypt(String b64) {
        byte[] in = Base64.getMimeDecoder().decode(b64), out = new byte[in.length - 1];
        int r = (in[0] ^ KEY[0]) & 0xff;
        for (int i = 1; i < in.length; i++) out[i - 1] = (byte) (in[i] ^ KEY[(i - 1 + r) % KEY.length]);
        return new String(out, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- api.php

    private synchronized String api(String data) {
        JsonObject req;
        try {
            if (data == null || data.isEmpty()) return response("", "update", "ERROR", "Feld data fehlt", null);
            req = JsonParser.parseString(decrypt(dec(data))).getAsJsonObject();
        } catch (Exception e) {
            return response("", "update", "ERROR", "Anfrage nicht lesbar (" + e.getClass().getSimpleName() + ")", null);
        }
        String lastid = str(req, "lastid");
        boolean init = lastid.isEmpty();
        String username = str(req, "username").replaceFirst("^[-+#!]", "");
        JsonObject u = user(username);
        if (u == null || !str(u, "password").equals(str(req, "password")))
            return response("", init ? "init" : "update", "AUTH", "Benutzername oder Passwort falsch", null);
        Mc mc = mc(u);
        long last = -1;
        try { last = Long.parseLong(lastid); } catch (NumberFormatException ignored) { }
        if (last <= mc.born || last > counter) init = true; // an id this state never gave out: send everything

        long before = counter;
        List<JsonObject> answer = new ArrayList<>();
        JsonArray events = req.has("events") && req.get("events").isJsonArray() ? req.getAsJsonArray("events") : new JsonArray();
        for (JsonElement el : events) {
            try {
                JsonObject ev = el.isJsonObject() ? el.getAsJsonObject() : JsonParser.parseString(el.getAsString()).getAsJsonObject();
                lastEvents.put(str(ev, "name"), ev);
                event(mc, ev);
            } catch (Exception e) {
                emit(mc, obj("name", "mc_alert", "message", "Ereignis nicht lesbar: " + e.getMessage()));
            }
        }
        if (init) {
            if (mc.settings == null) mc.settings = emit(mc, settings(mc));
            answer.add(mc.settings);
            if (mc.offline != null && parseDate(str(mc.offline, "offlineuntil")).after(new Date())) answer.add(mc.offline);
            if (mc.state != null) answer.add(mc.state);
            if (mc.catalogue != null) {
                answer.addAll(mc.catalogue.values());
                answer.add(mc.rqInfo); answer.add(mc.csInfo);
                if (mc.csDefi != null) answer.add(mc.csDefi);
                answer.add(mc.ccid);
                answer.addAll(mc.messages);
            }
            for (JsonObject e : mc.log) // what this request raised beyond the state (alerts, rq_clear, a deleted break)
                if (Long.parseLong(str(e, "id")) > before && answer.stream().noneMatch(a -> a == e)) answer.add(e);
        } else {
            for (JsonObject e : mc.log) if (Long.parseLong(str(e, "id")) > last) answer.add(e);
        }
        answer.add(obj("name", "lastid", "id", String.valueOf(counter)));
        return response(str(u, "id"), init ? "init" : "update", "OK", "", answer);
    }

    private static String response(String toid, String datatype, String rescode, String msg, List<JsonObject> events) {
        JsonArray data = new JsonArray();
        if (events != null) for (JsonObject e : events) {
            StringBuilder j = new StringBuilder(); // characters beyond ISO-8859-1 as JSON escapes
            e.toString().chars().forEach(c -> j.append(c > 0xff ? String.format("\\u%04x", c) : String.valueOf((char) c)));
            try { data.add(URLEncoder.encode(j.toString(), ISO)); } catch (Exception ignored) { }
        }
        JsonObject r = obj("toid", toid, "datatype", datatype, "rescode", rescode, "resmessage", msg);
        r.add("data", data);
        return r.toString();
    }

    private void event(Mc mc, JsonObject ev) {
        String name = str(ev, "name");
        switch (name) {
            case "mc_newpos": {
                Double lat = num(ev, "latitude"), lng = num(ev, "longitude");
                if (lat == null || lng == null || (lat == 0 && lng == 0)) return;
                mc.lat = lat; mc.lng = lng;
                mc.state = emit(mc, obj("name", "mc_state", "gps_streetinfo", streetInfo(lat, lng)));
                if (mc.catalogue != null) mc.rqInfo = emit(mc, rqInfo(mc, mc.rqInfo.get("state").getAsInt()));
                return;
            }
            case "mc_settings": mc.settings = emit(mc, settings(mc)); return;
            case "mc_log": {
                JsonElement l = ev.get("logs");
                if (l != null && l.isJsonArray()) for (JsonElement s : l.getAsJsonArray()) logs.add(s.isJsonPrimitive() ? s.getAsString() : s.toString());
                else if (l != null && !l.isJsonNull()) logs.add(l.getAsString());
                return;
            }
            case "mc_offline": {
                Date until = parseDate(str(ev, "offlineuntil"));
                if (until == null) { emit(mc, obj("name", "mc_alert", "message", "Pausenende nicht lesbar: " + str(ev, "offlineuntil"))); return; }
                JsonObject off = obj("name", "mc_offline", "offlineuntil", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(until));
                off.addProperty("offline_sleep", str(ev, "offline_sleep").matches("1|true") ? "1" : "0");
                off = emit(mc, off);
                mc.offline = until.after(new Date()) ? off : null; // a past end deletes the break
                return;
            }
            case "selftest":
                if (!str(settings(mc), "selftest_allow").equals("1")) emit(mc, obj("name", "mc_alert", "message", "Selbsttest ist für Sie nicht freigegeben"));
                else if (mc.catalogue != null) emit(mc, obj("name", "mc_alert", "message", "Selbsttest nicht möglich: es läuft bereits ein Einsatz"));
                else raise(mc);
                return;
            case "rq_msg": {
                Double id = num(ev, "msgid");
                if (id != null) answer(mc, id.intValue());
                return;
            }
            default: // mc_info, send_token, mc_save and others: stored only
        }
    }

    private JsonObject settings(Mc mc) {
        JsonObject p = profiles.getAsJsonObject(str(mc.user, "settings"));
        if (p == null) p = profiles.entrySet().iterator().next().getValue().getAsJsonObject();
        JsonObject s = obj("name", "mc_settings");
        for (Map.Entry<String, JsonElement> e : p.entrySet()) s.add(e.getKey(), e.getValue());
        return s;
    }

    // ---------------------------------------------------------------- operations

    private void raise(Mc mc) {
        mc.catalogue = new LinkedHashMap<>();
        mc.messages.clear();
        for (JsonElement m : caseData.getAsJsonArray("catalogue")) {
            JsonObject e = obj("name", "msgid_info");
            for (Map.Entry<String, JsonElement> f : m.getAsJsonObject().entrySet()) e.add(f.getKey(), f.getValue());
            mc.catalogue.put(e.get("msgid").getAsInt(), emit(mc, e));
        }
        int first = caseData.get("first").getAsInt();
        mc.rqInfo = emit(mc, rqInfo(mc, first));
        JsonObject c = caseData.getAsJsonObject("case");
        double lat = c.get("latitude").getAsDouble(), lng = c.get("longitude").getAsDouble();
        JsonObject street = nearest(streets, lat, lng);
        JsonObject cs = obj("name", "cs_info", "latitude", String.valueOf(lat), "longitude", String.valueOf(lng),
                "created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "xmlstichwort", str(c, "stichwort"), "xmlobjekt", str(c, "objekt"),
                "xmlstrasse", str(street, "name"), "xmlhausnr", str(c, "hausnr"),
                "xmlstadt", str(street, "zip") + " " + str(street, "city"),
                "xmlmelder", str(c, "melder"), "xmlbetroffener", str(c, "betroffener"), "xmlbemerkung", str(c, "bemerkung"));
        cs.addProperty("state", 0);
        mc.csInfo = emit(mc, cs);
        JsonObject d = nearest(caseData.getAsJsonArray("defis"), lat, lng);
        mc.csDefi = null;
        if (d != null) {
            mc.csDefi = obj("name", "cs_defi", "definame", str(d, "name"), "defistreet", str(d, "street"), "defizip", str(d, "zip"),
                    "deficity", str(d, "city"), "defidescription", str(d, "description"));
            mc.csDefi.add("defilattitude", d.get("lat"));
            mc.csDefi.add("defilongitude", d.get("lng"));
            mc.csDefi.add("defiavailability", d.get("availability"));
            emit(mc, mc.csDefi);
        }
        String ccid = str(caseData.getAsJsonObject("cc"), "ccid");
        mc.ccid = emit(mc, obj("name", "mc_ccid", "ccid", ccid, "url", base + "ccimages/" + ccid + ".png"));
        message(mc, first, "cc");
    }

    /** rq_info for a state, with the distance from the responder's last position (or home) to the case. */
    private JsonObject rqInfo(Mc mc, int state) {
        JsonObject cc = caseData.getAsJsonObject("cc"), c = caseData.getAsJsonObject("case"), home = mc.user.getAsJsonObject("home");
        double lat = mc.lat != null ? mc.lat : home.get("lat").getAsDouble(), lng = mc.lng != null ? mc.lng : home.get("lng").getAsDouble();
        double km = meters(lat, lng, c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble()) / 1000;
        JsonObject r = obj("name", "rq_info", "ccname", str(cc, "ccname"), "ccphone", str(cc, "ccphone"), "ccid", str(cc, "ccid"),
                "mcname", str(mc.user, "name"));
        r.addProperty("state", state);
        r.addProperty("distancekm", Math.round(km * 100) / 100.0);
        r.addProperty("distancemin", Math.round(km / caseData.get("speed_kmh").getAsDouble() * 60));
        return r;
    }

    private void message(Mc mc, int msgid, String from) {
        JsonObject m = obj("name", "rq_msg", "fromtype", from, "msgtext", str(mc.catalogue.get(msgid), "msgtext"));
        m.addProperty("msgid", msgid);
        mc.messages.add(emit(mc, m));
    }

    /** The responder's answer msgid: allowed if a follow-up of the current state (send_once respected). */
    private void answer(Mc mc, int msgid) {
        if (mc.catalogue == null) {
            emit(mc, obj("name", "mc_alert", "message", "Kein offener Einsatz"));
            emit(mc, obj("name", "rq_clear"));
            return;
        }
        JsonObject cur = mc.catalogue.get(mc.rqInfo.get("state").getAsInt()), target = mc.catalogue.get(msgid);
        boolean follows = false, sent = false;
        for (JsonElement f : cur.getAsJsonArray("followmc")) follows |= f.getAsInt() == msgid;
        for (JsonObject m : mc.messages) sent |= m.get("msgid").getAsInt() == msgid;
        if (target == null || !follows || (sent && target.get("send_once").getAsInt() == 1)) {
            emit(mc, obj("name", "mc_alert", "message", "Antwort " + msgid + " ist jetzt nicht möglich"));
            return;
        }
        String cmd = str(target, "eqcmds").toLowerCase();
        if (cmd.equals("endconfirm")) { // the end: only rq_clear, the app then forgets the operation
            emit(mc, obj("name", "rq_clear"));
            mc.catalogue = null; mc.rqInfo = mc.csInfo = mc.csDefi = mc.ccid = null;
            mc.messages.clear();
            return;
        }
        message(mc, msgid, "mc");
        if (cmd.equals("seen")) return; // a read receipt leaves the state as it is
        mc.rqInfo = emit(mc, rqInfo(mc, msgid));
        if (cmd.equals("accept") && mc.csInfo.get("state").getAsInt() == 0) {
            JsonObject cs = mc.csInfo.deepCopy();
            cs.addProperty("state", 1);
            mc.csInfo = emit(mc, cs);
        }
    }

    // ---------------------------------------------------------------- helpers for state

    private JsonObject user(String username) {
        for (JsonElement e : responders) if (str(e.getAsJsonObject(), "username").equals(username)) return e.getAsJsonObject();
        return null;
    }

    private Mc mc(JsonObject u) {
        return mcs.computeIfAbsent(str(u, "username"), k -> new Mc(u, counter));
    }

    /** Gives the event the next id and puts it in the responder's log. */
    private JsonObject emit(Mc mc, JsonObject e) {
        e.addProperty("id", String.valueOf(++counter));
        mc.log.add(e);
        return e;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Double num(JsonObject o, String k) {
        try { return Double.parseDouble(str(o, k).replace(',', '.')); } catch (NumberFormatException e) { return null; }
    }

    private static Date parseDate(String s) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s); } catch (Exception e) { }
        try { return new Date(Long.parseLong(s)); } catch (Exception e) { return null; }
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject nearest(JsonArray list, double lat, double lng) {
        JsonObject best = null;
        double bd = Double.MAX_VALUE;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            double d = meters(lat, lng, o.get("lat").getAsDouble(), o.get("lng").getAsDouble());
            if (d < bd) { bd = d; best = o; }
        }
        return best;
    }

    /** Nearest street of streets.json with the distance to it, or the coordinates when none is within 3 km. */
    String streetInfo(double lat, double lng) {
        JsonObject s = nearest(streets, lat, lng);
        double d = s == null ? Double.MAX_VALUE : meters(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble());
        if (d > 3000) return String.format(Locale.ROOT, "Position %.5f, %.5f (keine Straße in der Nähe)", lat, lng);
        return str(s, "name") + ", " + str(s, "zip") + " " + str(s, "city") + (d >= 30 ? " (ca. " + Math.round(d / 10) * 10 + " m)" : "");
    }

    // ---------------------------------------------------------------- directions, pages, logo

    private JsonObject directions(Map<String, String> q) {
        // The real Directions service needs an API key and answers REQUEST_DENIED without one; no
        // key is looked at here.
        JsonObject r = new JsonObject();
        r.add("routes", new JsonArray());
        double[] o, d;
        try {
            // Only "lat,lng" is accepted here; the real service also takes addresses and place
            // ids, and answers NOT_FOUND where it cannot resolve one.
            o = latLng(q.get("origin")); d = latLng(q.get("destination"));
        } catch (Exception e) {
            r.addProperty("status", "INVALID_REQUEST");
            return r;
        }
        String mode = q.getOrDefault("mode", "driving");
        // The real service routes each mode on its own network; here the mode only sets a fixed
        // speed, and any other value counts as driving at 40 km/h.
        double kmh = mode.equals("walking") ? 5 : mode.equals("bicycling") ? 15 : mode.equals("transit") ? 25 : 40;
        // an L-shaped route: first along the origin's latitude, then along the destination's longitude
        double[][] corners = { o, { o[0], d[1] }, d };
        JsonArray steps = new JsonArray();
        double total = 0;
        for (int leg = 0; leg < 2; leg++) {
            double[] a = corners[leg], b = corners[leg + 1];
            double m = meters(a[0], a[1], b[0], b[1]);
            if (m < 1 && !(leg == 1 && steps.size() == 0)) continue;
            int n = (int) Math.max(1, Math.min(5, Math.ceil(m / 400)));
            for (int i = 0; i < n; i++) {
                double[] s = { a[0] + (b[0] - a[0]) * i / n, a[1] + (b[1] - a[1]) * i / n };
                double[] e = { a[0] + (b[0] - a[0]) * (i + 1) / n, a[1] + (b[1] - a[1]) * (i + 1) / n };
                JsonObject st = new JsonObject();
                st.add("start_location", loc(s));
                st.add("end_location", loc(e));
                st.add("distance", measure(m / n, Math.round(m / n) + " m"));
                steps.add(st);
            }
            total += m;
        }
        JsonObject legObj = new JsonObject();
        legObj.add("steps", steps);
        legObj.add("start_location", loc(o));
        legObj.add("end_location", loc(d));
        legObj.addProperty("start_address", streetInfo(o[0], o[1]));
        legObj.addProperty("end_address", streetInfo(d[0], d[1]));
        legObj.add("distance", measure(total, String.format(Locale.GERMANY, "%.1f km", total / 1000)));
        legObj.add("duration", measure(total / kmh * 3.6, Math.max(1, Math.round(total / kmh * 0.06)) + " Min."));
        JsonObject route = new JsonObject();
        JsonArray legs = new JsonArray();
        legs.add(legObj);
        route.add("legs", legs);
        route.addProperty("summary", str(legObj, "end_address"));
        r.getAsJsonArray("routes").add(route);
        r.addProperty("status", "OK");
        return r;
    }

    private static double[] latLng(String s) {
        String[] p = s.split(",");
        double[] v = { Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()) };
        if (Math.abs(v[0]) > 90 || Math.abs(v[1]) > 180) throw new IllegalArgumentException(s);
        return v;
    }

    private static JsonObject loc(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", Math.round(p[0] * 1e6) / 1e6);
        o.addProperty("lng", Math.round(p[1] * 1e6) / 1e6);
        return o;
    }

    private static JsonObject measure(double value, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("value", Math.round(value));
        o.addProperty("text", text);
        return o;
    }

    private synchronized String mehr(Map<String, String> q) {
        JsonObject u = user(q.getOrDefault("username", "").replaceFirst("^[-+#!]", ""));
        Mc mc = u == null ? null : mcs.get(str(u, "username"));
        String who = u == null ? "" : "<p>Angemeldet als " + html(str(u, "name")) + (mc != null && mc.state != null
                ? ", zuletzt gesehen: " + html(str(mc.state, "gps_streetinfo")) : "") + "</p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Mehr</title></head><body>"
                + "<h2>Mobile Retter</h2>" + who
                + "<p>" + html(str(caseData.getAsJsonObject("cc"), "ccname")) + " &middot; " + responders.size()
                + " Retter registriert &middot; " + feedbacks.size() + " Feedbacks erhalten</p>"
                + "<h3>Feedback</h3><form method=\"post\" action=\"feedback.php\">"
                + "<input type=\"hidden\" name=\"username\" value=\"" + html(q.getOrDefault("username", "")) + "\">"
                + "<textarea name=\"message\" rows=\"5\" cols=\"30\"></textarea><br>"
                + "<input type=\"submit\" value=\"Feedback senden\"></form></body></html>";
    }

    private synchronized String feedback(Map<String, String> f) {
        if (!f.getOrDefault("message", "").isBlank()) feedbacks.add(new LinkedHashMap<>(f)); // the app's re-post has none
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Feedback</title></head><body>"
                + "<h2>Feedback versendet</h2><p>Vielen Dank" + (f.containsKey("username") && !f.get("username").isEmpty()
                ? ", " + html(f.get("username")) : "") + "! Ihre Nachricht (" + f.getOrDefault("message", "").length()
                + " Zeichen) ist angekommen.</p><span style=\"display:none\">feedback_send_flag</span></body></html>";
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A 96x96 PNG: the control centre's colour with a white cross. */
    private static byte[] logo(String color) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.decode(color.isEmpty() ? "#C62828" : color));
        g.fillRoundRect(4, 4, 88, 88, 20, 20);
        g.setColor(Color.WHITE);
        g.fillRect(38, 16, 20, 64);
        g.fillRect(16, 38, 64, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
