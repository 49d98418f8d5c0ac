// Stand-in for the app's web API at http://203.0.113.10/FEEDINDIA/api/Admin/, which can't be had here.
// An in-process com.sun.net.httpserver server on 127.0.0.1 and a free port; the app reaches it unchanged
// through the proxy setting (http.proxyHost/http.proxyPort), so nothing goes to that address.
// It answers only requests addressed to host 203.0.113.10 under /FEEDINDIA/api/Admin/ (anything else: 404).
// Lists that no screen writes come from api-data.json beside this file; what the app sends is stored in
// memory below and read back, filtered and counted, by the areas (one class per part of the app).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiStandIn {

    public static final String HOST = "203.0.113.10";
    public static final String PREFIX = "/FEEDINDIA/api/Admin/";
    public static final String BASE_URL = "http://" + HOST + PREFIX;

    /** One part of the API: answers the endpoints it knows, null for the others. */
    public interface Area {
        /** Forgets what was stored. */
        void reset();

        JSONObject answer(String endpoint, Map<String, String> query, JSONObject body) throws JSONException;
    }

    private static final Area[] AREAS = {
            new Accounts(), new Ration(), new Summaries(), new Donors(), new Calls(), new Pages(), new Corrections()
    };

    private static HttpServer server;

    /** api-data.json as loaded. */
    public static JSONObject data;
    /** Users: the seed users of api-data.json, then those RegisterUser stores (seqId, name, mobile, password, role, assemblyId, leaderId). */
    public static JSONArray users;
    /**
     * Ration-kit applications: each is the SaveVoterDetails body as the app sent it, its photos replaced by
     * their URLs, plus seqno, statusId, createddate (yyyy-MM-dd'T'HH:mm:ss) and trackingid.
     */
    public static JSONArray applications;
    /** Uploaded photos by file name, served back at photoUrl(name). */
    public static final Map<String, byte[]> photos = new HashMap<String, byte[]>();

    /** Starts the stand-in once, loads its data and points the proxy setting at it; returns its port. */
    public static synchronized int start() {
        if (server == null) {
            try {
                reset();
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", ApiStandIn::handle);
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server.getAddress().getPort();
    }

    /** Forgets what the app has sent: the data file again, nothing stored. */
    public static synchronized void reset() throws Exception {
        try (InputStream in = ApiStandIn.class.getResourceAsStream("api-data.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        users = new JSONArray(data.getJSONArray("users").toString());
        applications = new JSONArray();
        photos.clear();
        for (Area area : AREAS) {
            area.reset();
        }
    }

    private static void handle(HttpExchange exchange) throws java.io.IOException {
        int code = 404;
        byte[] reply = "Not Found".getBytes(StandardCharsets.UTF_8);
        String type = "text/plain";
        try {
            URI uri = exchange.getRequestURI();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String path = uri.getRawPath();
            if (host != null && host.split(":")[0].equals(HOST) && path != null && path.startsWith(PREFIX)) {
                String endpoint = path.substring(PREFIX.length());
                byte[] bytes = readAll(exchange.getRequestBody());
                synchronized (ApiStandIn.class) {
                    if (endpoint.startsWith("Photo/") && photos.containsKey(endpoint.substring(6))) {
                        code = 200;
                        type = "image/jpeg";
                        reply = photos.get(endpoint.substring(6));
                    } else {
                        String text = new String(bytes, StandardCharsets.UTF_8).trim();
                        JSONObject body = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
                        JSONObject answer = answer(endpoint, query(uri.getRawQuery()), body);
                        if (answer != null) {
                            code = 200;
                            type = "application/json; charset=utf-8";
                            reply = answer.toString().getBytes(StandardCharsets.UTF_8);
                        }
                    }
                }
            }
        } catch (Exception e) {
            code = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static JSONObject answer(String endpoint, Map<String, String> query, JSONObject body) throws JSONException {
        for (Area area : AREAS) {
            JSONObject answer = area.answer(endpoint, query, body);
            if (answer != null) {
                return answer;
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---- helpers the areas share ----

    /** {"status":"200","message":"Success","objresult":objresult} */
    public static JSONObject ok(Object objresult) throws JSONException {
        return new JSONObject().put("status", "200").put("message", "Success").put("objresult", objresult);
    }

    /** A refusal with the given status and message and an empty objresult. */
    public static JSONObject fail(String status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message).put("objresult", new JSONObject());
    }

    /** objresult as an object holding one named array. */
    public static JSONObject table(String name, JSONArray rows) throws JSONException {
        return new JSONObject().put(name, rows);
    }

    /**
     * Stores a copy of a form's body in the list: its photos replaced by their URLs, plus the next seqno,
     * statusId 1, createddate and, with a prefix, a trackingid; answers the seqno.
     */
    public static JSONObject store(JSONArray list, JSONObject body, String trackingPrefix, String... photos) throws JSONException {
        JSONObject stored = new JSONObject(body.toString());
        for (String photo : photos) {
            stored.put(photo, savePhoto(body.optString(photo)));
        }
        String seqno = String.valueOf(list.length() + 1);
        stored.put("seqno", seqno).put("statusId", "1").put("createddate", now());
        if (trackingPrefix != null) {
            stored.put("trackingid", trackingPrefix + (1000 + list.length() + 1));
        }
        list.put(stored);
        return ok(new JSONObject().put("seqno", seqno));
    }

    /** Stores a Base64 photo and returns the URL it is served at; "" for none. */
    public static String savePhoto(String base64) {
        if (base64 == null || base64.trim().isEmpty()) {
            return "";
        }
        String name = "photo" + (photos.size() + 1) + ".jpg";
        photos.put(name, Base64.getMimeDecoder().decode(base64));
        return photoUrl(name);
    }

    public static String photoUrl(String name) {
        return BASE_URL + "Photo/" + name;
    }

    /** Now, as the API writes dates: yyyy-MM-dd'T'HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    /** The first object of a data list whose key has the value, or null. */
    public static JSONObject find(JSONArray list, String key, String value) {
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null && value != null && value.equals(item.optString(key))) {
                return item;
            }
        }
        return null;
    }

    public static String param(Map<String, String> query, String key) {
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key)) {
                return entry.getValue();
            }
        }
        return "";
    }
}
