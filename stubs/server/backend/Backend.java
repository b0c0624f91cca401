/*
 * Stand-in for the company backend (the ASMX services under /AppApi/*.asmx/ and /api/V1/), which cannot be had.
 * A small HTTP server: every endpoint is a row of data/routes*.tsv that names an operation on a table; the tables
 * are loaded from data/*.json (the seed) and kept in memory. Reads filter the table by the request's parameters,
 * writes add, change or remove rows, sign-in checks the staff number and password against the users table.
 * Replies use the envelopes the app parses: {state, errMsg, errCode, value} under /AppApi/, {Success, ErrMsg, Data}
 * under /api/V1/. Uploaded files are served back under /Resource/... The app's calls reach it through the JVM's
 * proxy setting (http.proxyHost/http.proxyPort = 127.0.0.1 and the port), so requests come with absolute URIs.
 * The outside HTTPS services the app calls (WeCom's user API, the company search) come through a CONNECT relay (the JVM's
 * https.proxyHost/https.proxyPort) that hands each tunnel to an HTTPS listener with the self-signed certificate of
 * stand-in.p12 (made once with keytool, password "stand-in"; the JVM trusts it once the stand-in starts); they are routed
 * by path like the others and answered in their own shapes, not in an envelope.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class Backend {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One endpoint: the operation, its table and its arguments (see data/routes*.tsv). */
    static class Route {
        String op, table;
        String[] args;
    }

    private final HttpServer server;
    private HttpsServer https;
    private ServerSocket relay;
    private final File dataDir;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** token -> user row */
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    /** An arg "Field=how" whose how is a field computed for each row (see computed), as sum and joined take it. */
    private static final String COMPUTED = "\\w+=[.$'#+%*\\[>~^(].*";
    /** staff number -> the pushId (JPush registration id) its device sent at sign-in */
    private final Map<String, String> pushIds = new ConcurrentHashMap<>();
    /** Every request, newest last: path and parameters, for checks of what the app sent. */
    public final List<String> log = new ArrayList<>();

    public Backend(File dataDir, int port) throws IOException {
        for (File f : dataDir.listFiles((d, n) -> n.startsWith("routes") && n.endsWith(".tsv"))) {
            for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] c = line.split("\t");
                Route r = new Route();
                r.op = c[1];
                r.table = c.length > 2 ? c[2] : "";
                r.args = c.length > 3 ? c[3].split(",") : new String[0];
                routes.put(c[0], r);
            }
        }
        this.dataDir = dataDir;
        reload();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in with the data beside this source and points the JVM's HTTP calls at it. */
    public static Backend startAsProxy() throws IOException {
        Backend b = new Backend(new File("stubs/server/data"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(b.port()));
        b.startHttps();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(b.relay.getLocalPort()));
        return b;
    }

    /** Loads the tables anew from the seed files, dropping every change, session, upload and logged request. */
    public void reload() throws IOException {
        tables.clear();
        sessions.clear();
        pushIds.clear();
        files.clear();
        synchronized (log) {
            log.clear();
        }
        for (File f : dataDir.listFiles((d, n) -> n.endsWith(".json"))) {
            List<Map<String, Object>> rows = GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<List<LinkedHashMap<String, Object>>>() { }.getType());
            tables.put(f.getName().replace(".json", ""), new ArrayList<>(rows));
        }
        seedFiles(new File(dataDir, "Resource"), "");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (https != null) https.stop(0);
        try {
            if (relay != null) relay.close();
        } catch (IOException ignored) {
            // closed already
        }
    }

    /** The HTTPS listener (the same handler) with the certificate of stand-in.p12, trusted from now on by the JVM, and the CONNECT relay to it. */
    private void startHttps() throws IOException {
        try {
            char[] password = "stand-in".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(dataDir.getParentFile(), "stand-in.p12"))) {
                keys.load(in, password);
            }
            KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            km.init(keys, password);
            TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tm.init(keys);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(km.getKeyManagers(), tm.getTrustManagers(), null);
            // the JDK TLS sets up its tables now, before Robolectric puts Conscrypt first among the providers (their EC parameters would not do)
            ssl.createSSLEngine();
            SSLContext.setDefault(ssl);
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        https.createContext("/", this::handle);
        https.start();
        relay = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = relay.accept();
                    Thread tunnel = new Thread(() -> tunnel(client, https.getAddress().getPort()));
                    tunnel.setDaemon(true);
                    tunnel.start();
                }
            } catch (IOException closed) {
                // stopped
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** One CONNECT request: its head is read up to the empty line and answered 200, then the bytes go both ways to the HTTPS listener. */
    private static void tunnel(Socket client, int port) {
        try (Socket c = client; Socket listener = new Socket("127.0.0.1", port)) {
            InputStream in = c.getInputStream();
            for (int ends = 0, b; ends < 4 && (b = in.read()) >= 0; ) ends = b == '\r' || b == '\n' ? ends + 1 : 0;
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread back = new Thread(() -> pipe(listener, c));
            back.setDaemon(true);
            back.start();
            pipe(c, listener);
            back.join();
        } catch (IOException | InterruptedException e) {
            // the tunnel ends with either side
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed
        }
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A table's rows; a name "/path" stands for the rows that route replies to the same request. */
    private List<Map<String, Object>> rows(String name, Map<String, String> p) {
        return name.startsWith("/") ? (List<Map<String, Object>>) run(routes.get(name), p)[1] : table(name);
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = uri.getPath();
        try {
            if (files.containsKey(path.substring(1))) { // an upload stored under its own served path (op "pics"), a file at the top of data/Resource (help.pdf)
                send(ex, 200, files.get(path.substring(1)), "application/octet-stream");
                return;
            }
            if (path.contains("/Resource/") || path.contains("/ReSource/")) {
                byte[] body = files.get(path.substring(path.indexOf("source/") + 7));
                send(ex, body == null ? 404 : 200, body == null ? new byte[0] : body, "application/octet-stream");
                return;
            }
            Map<String, String> params = params(uri.getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] raw = readAll(ex.getRequestBody());
            if (type.startsWith("multipart/")) {
                multipart(raw, type.substring(type.indexOf("boundary=") + 9), params);
            } else if (raw.length > 0) {
                String text = new String(raw, StandardCharsets.UTF_8);
                if (text.trim().startsWith("{")) {
                    flatten(new JsonParser().parse(text).getAsJsonObject(), params);
                } else {
                    params.putAll(params(text));
                }
            }
            // a photo the app sends as base64 text (PictureCode): kept as an upload, served under /Resource/proImg/, its file name under ImgSrc
            if (params.containsKey("PictureCode") && params.get("PictureCode").length() > 64) {
                try {
                    String file = "p" + System.nanoTime() + ".jpg";
                    files.put("proImg/" + file, java.util.Base64.getMimeDecoder().decode(params.get("PictureCode")));
                    params.put("ImgSrc", file);
                } catch (IllegalArgumentException notBase64) {
                    // kept as text only
                }
            }
            synchronized (log) {
                log.add(path + " " + params);
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            String service = path.contains("/api/V1/") ? "/api/V1/" + path.substring(path.indexOf("/api/V1/") + 8)
                    : path.substring(Math.max(0, path.lastIndexOf('/', path.lastIndexOf('/') - 1)));
            Route r = routes.containsKey(path) ? routes.get(path) : routes.get(service); // an outside service by its whole path
            if (r == null) r = routes.get(name);
            for (Map.Entry<String, String> e : params.entrySet()) if (routes.containsKey(service + "?" + e.getKey() + "=" + e.getValue())) r = routes.get(service + "?" + e.getKey() + "=" + e.getValue()); // "path?Param=value": its requests with that value
            if (r == null) {
                send(ex, 404, ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            if (r.op.equals("page")) { // a plain web page (the canteen's), the data file named in the table column
                send(ex, 200, Files.readAllBytes(new File(dataDir, r.table).toPath()), "text/html; charset=utf-8");
                return;
            }
            Object[] result = run(r, params);
            String json;
            if (path.contains("/api/V1/")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Success", result[0] == null);
                m.put("ErrMsg", result[0] == null ? "" : result[0]);
                m.put("Data", result[1] == null || result[1] instanceof String || r.op.equals("obj") ? result[1] : GSON.toJson(result[1])); // obj: Data as an object
                json = GSON.toJson(m);
            } else if (r.op.equals("raw") || ex instanceof HttpsExchange) { // an outside service answers in its own shape
                json = GSON.toJson(result[1]);
            } else {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("state", result[0] == null ? 1 : 0);
                m.put("errMsg", result[0] == null ? "" : result[0]);
                // value before errCode, as the app's own envelope classes order them (some callers cut the list out by ":[" and "],")
                m.put("value", result[1]);
                m.put("errCode", result[0] == null ? 0 : 1);
                json = GSON.toJson(m);
            }
            send(ex, 200, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** The user the request's token (under /api/V1/ its userToken) signed in, null when none. */
    private Map<String, Object> signedIn(Map<String, String> p) {
        return sessions.get(String.valueOf(p.containsKey("token") ? p.get("token") : p.get("userToken")));
    }

    /** Runs a route; returns {error message or null, value}. */
    private Object[] run(Route r, Map<String, String> p) {
        List<Map<String, Object>> rows = rows(r.table, p);
        Map<String, Object> user = signedIn(p);
        switch (r.op) {
            case "login": {
                // args: the name and password parameters, the message for a refusal
                Map<String, Object> u = first(rows, "PersonCode", p.get(r.args[0]));
                if (u == null || !String.valueOf(u.get("Password")).equals(p.get(r.args[1]))) {
                    return new Object[]{r.args[2], null};
                }
                return new Object[]{null, signIn(u, p)};
            }
            case "vcode": { // args: staff-number param, phone param; sends (stores) a code for a known staff member
                Map<String, Object> u = first(rows, "PersonCode", p.get(r.args[0]));
                if (u == null || !text(u.get("Tel")).equals(p.get(r.args[1]))) return new Object[]{"工号与手机号不符", null};
                Map<String, Object> code = new LinkedHashMap<>();
                code.put("PersonCode", u.get("PersonCode"));
                code.put("Code", String.valueOf(100000 + new java.util.Random().nextInt(900000)));
                List<Map<String, Object>> codes = table("vcodes");
                synchronized (codes) {
                    codes.add(code);
                }
                return new Object[]{null, ""};
            }
            case "reset": // args: staff-number param, code param, new-password param (empty: only check the code)
            {
                List<Map<String, Object>> codes = table("vcodes");
                boolean ok = false;
                synchronized (codes) {
                    for (Map<String, Object> c : codes) {
                        ok |= text(c.get("PersonCode")).equals(p.get(r.args[0])) && text(c.get("Code")).equals(p.get(r.args[1]));
                    }
                }
                if (!ok) return new Object[]{"验证码错误", null};
                if (r.args.length > 2) first(rows, "PersonCode", p.get(r.args[0])).put("Password", p.get(r.args[2]));
                return new Object[]{null, ""};
            }
            case "session": // state 1 while the token is signed in
                return new Object[]{user == null ? "token" : null, user != null};
            case "list":
            case "one":
            case "raw": {
                List<Map<String, Object>> found = new ArrayList<>();
                synchronized (rows) {
                    for (Map<String, Object> row : rows) {
                        if (matches(row, p, r.args, user)) found.add(row);
                    }
                }
                if (r.op.equals("list")) return new Object[]{null, found};
                return new Object[]{null, found.isEmpty() ? null : found.get(0)};
            }
            case "add": { // args: the reply, when not "true"; then "Field=param" (as for record; "ID": the new row's number) and "Field:value" (when the request lacks it)
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.remove("token");
                if (user != null) row.putIfAbsent("PersonCode", user.get("PersonCode"));
                synchronized (rows) {
                    row.putIfAbsent("ID", lastId(rows) + 1);
                    p.put("ID", text(row.get("ID")));
                    for (int i = 1; i < r.args.length; i++) { // then "Field=param" writes and "Field:value" defaults ("Field:prefix#": the prefix and a new number)
                        String a = r.args[i], v = a.substring(a.indexOf(':') + 1);
                        if (a.contains("=")) row.put(a.substring(0, a.indexOf('=')), value(p, a.substring(a.indexOf('=') + 1), user));
                        else row.putIfAbsent(a.substring(0, a.indexOf(':')), v.endsWith("#") ? v.substring(0, v.length() - 1) + System.nanoTime() : v);
                    }
                    rows.add(row);
                }
                return new Object[]{null, r.args.length > 0 ? r.args[0] : "true"};
            }
            case "sorted": { // as list, ordered by a request parameter: args[0] "param>key:Field key:Field ...", the value "d"+key
                // orders by Field descending, key ascending (a param the request lacks stands for itself); the other args filter as for list
                String[] by = r.args[0].split(">");
                String want = p.containsKey(by[0]) ? p.get(by[0]) : by[0], field = null;
                for (String kf : by[1].split(" ")) if (want.equals(kf.split(":")[0]) || want.equals("d" + kf.split(":")[0])) field = kf.split(":")[1];
                List<Map<String, Object>> found = new ArrayList<>();
                synchronized (rows) {
                    for (Map<String, Object> row : rows) if (matches(row, p, java.util.Arrays.copyOfRange(r.args, 1, r.args.length), user)) found.add(row);
                }
                final String f = field;
                if (f != null) found.sort(java.util.Comparator.comparing((Map<String, Object> row) -> text(row.get(f.substring(f.startsWith("-") ? 1 : 0)))));
                if (f != null && want.startsWith("d") && !by[1].contains(want + ":")) java.util.Collections.reverse(found);
                if (f != null && f.startsWith("-")) java.util.Collections.reverse(found); // "key:-Field": by Field descending
                return new Object[]{null, found};
            }
            case "value": { // args: a field (or how it is computed, see computed), then filters as for list; the bare field of the first matching row
                // ("{param}" in a text: the request's param)
                String[] filters = java.util.Arrays.copyOfRange(r.args, 1, r.args.length);
                synchronized (rows) {
                    for (Map<String, Object> row : rows) {
                        if (!matches(row, p, filters, user)) continue;
                        Object v = r.args[0].matches("\\w+") ? row.get(r.args[0]) : computed(r.args[0], row, p);
                        for (Map.Entry<String, String> e : p.entrySet()) if (v instanceof String) v = ((String) v).replace("{" + e.getKey() + "}", e.getValue());
                        return new Object[]{null, v};
                    }
                }
                return new Object[]{null, null};
            }
            case "obj": { // as one, but under /api/V1/ Data is the row itself, not its JSON text; an arg "?message": the refusal when no row matches
                String[] filters = java.util.Arrays.stream(r.args).filter(a -> !a.startsWith("?")).toArray(String[]::new);
                synchronized (rows) {
                    for (Map<String, Object> row : rows) if (matches(row, p, filters, user)) return new Object[]{null, row};
                }
                return new Object[]{java.util.Arrays.stream(r.args).filter(a -> a.startsWith("?")).map(a -> a.substring(1)).findFirst().orElse("记录不存在"), null};
            }
            case "once": // args: the refusal message, the reply, then filters as for list; adds the request as add does unless a row matches
            case "mark": { // args: "Field:value" to write, the reply, then filters as for list; writes the value into every matching row
                // (an arg "&route": then runs that route of routes*.tsv with the same request, once a row's value changes)
                String[] filters = java.util.Arrays.stream(r.args).skip(2).filter(a -> !a.startsWith("&")).toArray(String[]::new);
                synchronized (rows) {
                    int n = 0, changed = 0;
                    for (Map<String, Object> row : rows) {
                        if (!matches(row, p, filters, user)) continue;
                        n++;
                        if (!r.op.equals("mark")) continue;
                        Object v = GSON.fromJson(r.args[0].split(":")[1], Object.class);
                        if (!java.util.Objects.equals(v, row.put(r.args[0].split(":")[0], v))) changed++;
                    }
                    for (String a : r.args) if (a.startsWith("&") && changed > 0) run(routes.get(a.substring(1)), p);
                    if (r.op.equals("mark")) return n == 0 ? new Object[]{"记录不存在", null} : new Object[]{null, r.args[1]};
                    if (n > 0) return new Object[]{r.args[0], null};
                    Map<String, Object> row = new LinkedHashMap<>(p);
                    row.remove("token");
                    if (user != null) row.putIfAbsent("PersonCode", user.get("PersonCode"));
                    rows.add(row);
                }
                return new Object[]{null, r.args[1]};
            }
            case "group": { // args: the field to group by, the name of each group's list, then filters as for list ("&size/index": the page of groups
                // that these params name, index from 0; "Field:json": a field of each group; "^": the groups by the field descending, newest first;
                // "Field=*how": a field computed into a copy of each row, see computed; "Out<Field": the group's different Field values, none empty)
                Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
                String[] filters = java.util.Arrays.stream(r.args).skip(2).filter(a -> !a.matches("\\w+=\\*.*|\\w+<\\w+")).toArray(String[]::new);
                synchronized (rows) {
                    for (Map<String, Object> stored : rows) {
                        if (!matches(stored, p, filters, user)) continue;
                        Map<String, Object> row = new LinkedHashMap<>(stored);
                        for (String a : r.args) if (a.matches("\\w+=\\*.*")) row.put(a.substring(0, a.indexOf('=')), computed(a.substring(a.indexOf('=') + 1), stored, p));
                        Map<String, Object> g = groups.computeIfAbsent(row.get(r.args[0]), k -> new LinkedHashMap<>());
                        g.put(r.args[0], row.get(r.args[0]));
                        for (String a : r.args) if (a.contains(":") && !a.contains("=") && !a.contains("|")) g.putIfAbsent(a.substring(0, a.indexOf(':')), GSON.fromJson(a.substring(a.indexOf(':') + 1), Object.class));
                        for (String a : r.args) if (a.matches("\\w+<\\w+")) {
                            List<Object> seen = (List<Object>) g.computeIfAbsent(a.split("<")[0], k -> new ArrayList<>());
                            if (!text(row.get(a.split("<")[1])).matches("null|") && !seen.contains(row.get(a.split("<")[1]))) seen.add(row.get(a.split("<")[1]));
                        }
                        ((List<Object>) g.computeIfAbsent(r.args[1], k -> new ArrayList<>())).add(row);
                    }
                }
                List<Object> found = new ArrayList<>(groups.values());
                if (java.util.Arrays.asList(r.args).contains("^")) found.sort((a, b) -> text(((Map<?, ?>) b).get(r.args[0])).compareTo(text(((Map<?, ?>) a).get(r.args[0]))));
                for (String a : r.args) if (a.startsWith("&")) found = page(found, p, a.substring(1).split("/"));
                return new Object[]{null, found};
            }
            case "where": // as list; args may also be "Field:value" (equals) or "Field!value" (differs): fixed values; "&route": first runs that route
            case "count": // the number of rows that match as for where
            case "none": // "true" when no row matches the args (as for where), else "false"
            case "any": { // "true" when a row matches the args (as for where), else "false"
                for (String a : r.args) if (a.startsWith("&")) run(routes.get(a.substring(1)), p);
                List<String> plain = new ArrayList<>();
                List<String[]> fixed = new ArrayList<>();
                for (String a : r.args) {
                    int i = a.indexOf(':') < 0 ? a.indexOf('!') : a.indexOf(':');
                    if (i < 0 || a.contains("=") || a.contains("|")) plain.add(a);
                    else fixed.add(new String[]{a.substring(0, i), a.substring(i, i + 1), a.substring(i + 1)});
                }
                List<Map<String, Object>> found = new ArrayList<>();
                synchronized (rows) {
                    next:
                    for (Map<String, Object> row : rows) {
                        for (String[] f : fixed) if (text(row.get(f[0])).equals(f[2]) != f[1].equals(":")) continue next;
                        if (matches(row, p, plain.toArray(new String[0]), user)) found.add(row);
                    }
                }
                if (r.op.equals("any")) return new Object[]{null, String.valueOf(!found.isEmpty())};
                return new Object[]{null, r.op.equals("none") ? String.valueOf(found.isEmpty()) : r.op.equals("count") ? found.size() : found};
            }
            case "push": { // args: the key field, a list field, then "Field=param>v0 v1 ..." (the param's number picks the value) or "Field=+step>starts"
                // (the hours of the list's runs, see runs): appends the request (its plain fields and a CreateTime) to the list field of the row the key names, writes the fields
                synchronized (rows) {
                    Map<String, Object> row = first(rows, r.args[0], p.get(r.args[0]));
                    if (row == null) return new Object[]{"记录不存在", null};
                    Map<String, Object> entry = new LinkedHashMap<>();
                    for (Map.Entry<String, String> e : p.entrySet()) {
                        if (!e.getKey().equals("token") && !e.getValue().trim().startsWith("[") && !e.getValue().trim().startsWith("{")) entry.put(e.getKey(), e.getValue());
                    }
                    entry.put("CreateTime", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()));
                    ((List<Object>) row.computeIfAbsent(r.args[1], k -> new ArrayList<>())).add(entry);
                    for (String a : java.util.Arrays.copyOfRange(r.args, 2, r.args.length)) {
                        String[] fv = a.split("[=>]");
                        if (fv[1].startsWith("+")) row.put(fv[0], text(runs(row.get(r.args[1]), fv[1].substring(1), fv[2]).stream().mapToDouble(Map.Entry::getValue).sum()));
                        else row.put(fv[0], fv.length > 2 ? fv[2].split(" ")[Integer.parseInt(p.get(fv[1]))] : p.get(fv[1]));
                    }
                }
                return new Object[]{null, "true"};
            }
            case "put": { // args: the key field, then "Field=param" pairs: changes the row whose key the request names, else adds one
                synchronized (rows) {
                    Map<String, Object> row = first(rows, r.args[0], p.get(r.args[0]));
                    if (row == null) {
                        row = new LinkedHashMap<>();
                        row.put(r.args[0], String.valueOf(System.nanoTime()));
                        if (user != null) row.put("PersonCode", user.get("PersonCode"));
                        rows.add(row);
                    }
                    for (String a : r.args) if (a.contains("=")) row.put(a.substring(0, a.indexOf('=')), p.get(a.substring(a.indexOf('=') + 1)));
                }
                return new Object[]{null, "true"};
            }
            case "insert": { // args: the key field, its prefix, then "Field:value" defaults ("@me", "@name", "@now": of a new row only) and "Field=param" writes (a JSON array/object param stored parsed; "@me", "@name", "@now" as for record); adds the request as add does, numbering the key when it comes empty (a row it names is changed instead); the reply is the row
                // (">text": the reply to a change is that text; "Field>table.Key.Person.Link>route": each ';'-separated value of Field names a person
                // whose row of that table (Link: this row's key) is kept, else made of the fields the route computes for the request with the person,
                // its Key that route's Key, this row's key and a letter; the table's other rows linked to this row go; Field holds their Keys)
                Map<String, Object> row = new LinkedHashMap<>(p), writes = new LinkedHashMap<>();
                row.remove("token");
                if (user != null) row.putIfAbsent("PersonCode", user.get("PersonCode"));
                String changed = null, spawn = null;
                for (String a : java.util.Arrays.copyOfRange(r.args, 2, r.args.length)) {
                    if (a.startsWith(">")) changed = a.substring(1);
                    else if (a.contains(">")) spawn = a;
                    else if (a.contains("=")) writes.put(a.substring(0, a.indexOf('=')), parsed(value(p, a.substring(a.indexOf('=') + 1), user)));
                    else row.putIfAbsent(a.substring(0, a.indexOf(':')), a.substring(a.indexOf(':') + 1).startsWith("@") ? value(p, a.substring(a.indexOf(':') + 1), user) : a.substring(a.indexOf(':') + 1));
                }
                row.putAll(writes);
                synchronized (rows) {
                    // a row the request's key already names is changed instead (the request's own fields and the writes, no defaults)
                    Map<String, Object> old = p.get(r.args[0]) == null || p.get(r.args[0]).isEmpty() ? null : first(rows, r.args[0], p.get(r.args[0]));
                    if (old != null) {
                        for (Map.Entry<String, String> e : p.entrySet()) if (!e.getKey().equals("token")) old.put(e.getKey(), e.getValue());
                        old.putAll(writes);
                        if (spawn != null) spawn(spawn, old, r.args[0], p);
                        return new Object[]{null, changed != null ? changed : old};
                    }
                    if (text(row.get(r.args[0])).isEmpty() || row.get(r.args[0]) == null) row.put(r.args[0], r.args[1] + (rows.size() + 1));
                    rows.add(row);
                }
                if (spawn != null) spawn(spawn, row, r.args[0], p);
                return new Object[]{null, row};
            }
            case "joined": { // as list; an arg "Field<table.Column>F1 F2 ..." puts in place of each ';'-separated value of Field the
                // fields F1 F2 ... (joined by ',') of the table's row whose Column equals it (a value no row has stays); "^Field" orders by that number
                // ("Field=how": computed, see computed)
                List<String> plain = new ArrayList<>(), joins = new ArrayList<>(), made = new ArrayList<>();
                String order = null;
                for (String a : r.args) if (a.startsWith("^")) order = a.substring(1); else (a.contains("<") ? joins : a.matches(COMPUTED) ? made : plain).add(a);
                List<Map<String, Object>> found = new ArrayList<>();
                synchronized (rows) {
                    for (Map<String, Object> row : rows) if (matches(row, p, plain.toArray(new String[0]), user)) found.add(new LinkedHashMap<>(row));
                }
                for (Map<String, Object> row : found) {
                    for (String a : made) row.put(a.substring(0, a.indexOf('=')), computed(a.substring(a.indexOf('=') + 1), row, p));
                    for (String j : joins) {
                        String[] t = j.split("[<.>]");
                        if (row.get(t[0]) == null) continue;
                        List<String> out = new ArrayList<>();
                        for (String v : text(row.get(t[0])).split(";")) {
                            Map<String, Object> o = first(table(t[1]), t[2], v);
                            if (o == null) { out.add(v); continue; }
                            List<String> fs = new ArrayList<>();
                            for (String f : t[3].split(" ")) fs.add(text(o.get(f)));
                            out.add(String.join(",", fs));
                        }
                        row.put(t[0], String.join(";", out));
                    }
                }
                final String f = order;
                if (f != null) found.sort(java.util.Comparator.comparingDouble((Map<String, Object> row) -> row.get(f) == null ? Double.MAX_VALUE : Double.parseDouble(text(row.get(f)))));
                return new Object[]{null, found};
            }
            case "each": { // args: a JSON array param, the key field ("A.B.Key": of the objects under the rows' A, their B, through lists), then "Field=field"
                // pairs ("*": all the element's fields): for each element, writes its fields into the row (or the object) its key names
                com.google.gson.JsonArray a = new JsonParser().parse(p.get(r.args[0])).getAsJsonArray();
                String[] path = r.args[1].split("\\.");
                int n = 0;
                synchronized (rows) {
                    for (JsonElement e : a) {
                        JsonObject o = e.getAsJsonObject();
                        Map<String, Object> row = inner(rows, path, 0, o.get(path[path.length - 1]).getAsString());
                        if (row == null) continue;
                        n++;
                        for (String fp : java.util.Arrays.copyOfRange(r.args, 2, r.args.length)) {
                            if (fp.equals("*")) row.putAll(GSON.fromJson(o, new TypeToken<LinkedHashMap<String, Object>>() { }.getType()));
                            else row.put(fp.split("=")[0], o.get(fp.split("=")[1]).getAsString());
                        }
                    }
                }
                return n == 0 ? new Object[]{"记录不存在", null} : new Object[]{null, "true"};
            }
            case "write": { // args: "Field=param" to write, the reply, then filters as for list; writes the param's value into every matching row
                String[] fp = r.args[0].split("=");
                int n = 0;
                synchronized (rows) {
                    for (Map<String, Object> row : rows) {
                        if (!matches(row, p, java.util.Arrays.copyOfRange(r.args, 2, r.args.length), user)) continue;
                        row.put(fp[0], p.get(fp[1]));
                        n++;
                    }
                }
                return n == 0 ? new Object[]{"记录不存在", null} : new Object[]{null, r.args[1]};
            }
            case "wrap": { // args: a field name, then filters as for list; the value is an object holding the matching rows under that field
                List<Map<String, Object>> found = new ArrayList<>();
                synchronized (rows) {
                    for (Map<String, Object> row : rows) if (matches(row, p, java.util.Arrays.copyOfRange(r.args, 1, r.args.length), user)) found.add(row);
                }
                Map<String, Object> v = new LinkedHashMap<>();
                v.put(r.args[0], found);
                return new Object[]{null, v};
            }
            case "in": { // as list; an arg "Field@param" holds when the field is one of the param's ';'-separated values (any when the param is empty or "-1")
                List<String> plain = new ArrayList<>();
                List<String[]> sets = new ArrayList<>();
                for (String a : r.args) if (a.contains("@") && !a.contains("=")) sets.add(a.split("@")); else plain.add(a);
                List<Map<String, Object>> found = new ArrayList<>();
                synchronized (rows) {
                    next:
                    for (Map<String, Object> row : rows) {
                        for (String[] s : sets) {
                            String v = p.get(s[1]);
                            if (v != null && !v.isEmpty() && !v.equals("-1") && !java.util.Arrays.asList(v.split(";")).contains(text(row.get(s[0])))) continue next;
                        }
                        if (matches(row, p, plain.toArray(new String[0]), user)) found.add(row);
                    }
                }
                return new Object[]{null, found};
            }
            case "pics": { // as add; args: a param of ','-separated Base64 pictures, a list field, a folder: stores each picture as a file
                // served at /folder/name and puts [{"FileName": name}, ...] under the list field in place of the param; then "Field=param" writes (as for record)
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.remove("token");
                row.remove(r.args[0]);
                if (user != null) row.putIfAbsent("PersonCode", user.get("PersonCode"));
                List<Map<String, Object>> pics = new ArrayList<>();
                for (String b64 : String.valueOf(p.get(r.args[0])).split(",")) {
                    if (b64.trim().isEmpty() || b64.equals("null")) continue;
                    Map<String, Object> pic = new LinkedHashMap<>();
                    pic.put("FileName", "p" + System.nanoTime() + ".jpg");
                    files.put(r.args[2] + "/" + pic.get("FileName"), java.util.Base64.getMimeDecoder().decode(b64));
                    pics.add(pic);
                }
                row.put(r.args[1], pics);
                for (int i = 3; i < r.args.length; i++) row.put(r.args[i].substring(0, r.args[i].indexOf('=')), value(p, r.args[i].substring(r.args[i].indexOf('=') + 1), user));
                synchronized (rows) {
                    row.putIfAbsent("ID", rows.size() + 1);
                    rows.add(row);
                }
                return new Object[]{null, "true"};
            }
            case "nestone": // as nest, the reply is the first row (null when none)
            case "nest": { // as list; an arg "Field<table.Column=Own" puts under Field (in a copy of each row) the rows of that table whose Column equals the row's Own
                // ("Field<table.Column=Own.Take": the Take column of the first of them, the value kept when none; ".*": that row itself; then ".F:v": only
                // those whose F is v; "Field<>path": the reply of that route to the same request); "Field:json": the field's value when the row has none
                List<String> plain = new ArrayList<>(), joins = new ArrayList<>();
                for (String a : r.args) (a.contains("<") ? joins : plain).add(a);
                List<Map<String, Object>> found = new ArrayList<>();
                synchronized (rows) {
                    for (Map<String, Object> row : rows) if (matches(row, p, plain.toArray(new String[0]), user)) found.add(new LinkedHashMap<>(row));
                }
                for (Map<String, Object> row : found) {
                    for (String a : plain) if (a.contains(":") && !a.contains("=") && !a.contains("|")) row.putIfAbsent(a.substring(0, a.indexOf(':')), GSON.fromJson(a.substring(a.indexOf(':') + 1), Object.class));
                    for (String j : joins) {
                        if (j.contains("<>")) {
                            row.put(j.substring(0, j.indexOf('<')), run(routes.get(j.substring(j.indexOf('>') + 1)), p)[1]);
                            continue;
                        }
                        String[] t = j.split("[<.=]");
                        List<Map<String, Object>> sub = under(t, row);
                        row.put(t[0], t.length < 5 ? sub : sub.isEmpty() ? row.get(t[0]) : t[4].equals("*") ? sub.get(0) : sub.get(0).get(t[4]));
                    }
                }
                return new Object[]{null, !r.op.equals("nestone") ? found : found.isEmpty() ? null : found.get(0)};
            }
            case "record": { // args: the reply, the key "Field=param", then "Field=param" (a JSON array/object param is stored parsed; "@me", "@name", "@now": the
                // signed-in user's number, name, the time) and "Field:value" (fixed): writes them into the row the key names, else into a new row with a new key
                // ("&route": then runs that route with the same request)
                String[] key = r.args[1].split("=");
                synchronized (rows) {
                    Map<String, Object> row = first(rows, key[0], value(p, key[key.length - 1], user));
                    if (row == null) {
                        row = new LinkedHashMap<>();
                        row.put(key[0], key[0].substring(0, 1) + System.nanoTime());
                        rows.add(row);
                    }
                    for (String a : java.util.Arrays.copyOfRange(r.args, 2, r.args.length)) {
                        if (a.startsWith("&")) continue;
                        if (!a.contains("=")) {
                            row.put(a.substring(0, a.indexOf(':')), GSON.fromJson(a.substring(a.indexOf(':') + 1), Object.class));
                            continue;
                        }
                        String q = a.substring(a.indexOf('=') + 1).split("~")[0]; // "param~Old>New~...": JSON keys renamed as stored; "~#Key": each object of the list given a new Key
                        String v = value(p, q, user);
                        for (String ren : a.substring(a.indexOf('=') + 1).split("~")) if (v != null && ren.contains(">")) v = v.replace("\"" + ren.split(">")[0] + "\":", "\"" + ren.split(">")[1] + "\":");
                        Object stored = parsed(v);
                        for (String ren : a.substring(a.indexOf('=') + 1).split("~")) {
                            if (ren.startsWith("#") && stored instanceof List) for (Object e : (List<?>) stored) if (e instanceof Map) ((Map<String, Object>) e).putIfAbsent(ren.substring(1), ren.substring(1, 2) + System.nanoTime());
                        }
                        row.put(a.substring(0, a.indexOf('=')), stored);
                    }
                }
                for (String a : r.args) if (a.startsWith("&")) run(routes.get(a.substring(1)), p);
                return new Object[]{null, r.args[0]};
            }
            case "upsert": { // args: the key field, its prefix, the fields naming the row ("A+B"), then writes as for record; a new row goes first (newest first); the reply is the key
                Map<String, Object> w = new LinkedHashMap<>();
                for (String a : java.util.Arrays.copyOfRange(r.args, 3, r.args.length)) {
                    if (!a.contains("=")) { w.put(a.substring(0, a.indexOf(':')), a.substring(a.indexOf(':') + 1)); continue; }
                    w.put(a.substring(0, a.indexOf('=')), parsed(value(p, a.substring(a.indexOf('=') + 1), user)));
                }
                synchronized (rows) {
                    Map<String, Object> row = named(rows, r.args[2], w);
                    if (row == null) {
                        row = new LinkedHashMap<>();
                        row.put(r.args[0], r.args[1] + System.nanoTime());
                        rows.add(0, row);
                    }
                    for (Map.Entry<String, Object> e : w.entrySet()) { // a list (attachments) adds to the one stored
                        Object had = row.get(e.getKey());
                        if (had instanceof List && e.getValue() instanceof List) ((List<Object>) had).addAll((List<?>) e.getValue());
                        else row.put(e.getKey(), e.getValue());
                    }
                    return new Object[]{null, row.get(r.args[0])};
                }
            }
            case "spread": { // args: a JSON array param, the key field ("-": none), then "Field=a+b" (the element's field a, else the request's,
                // joined with b's) and "*table.Column=Own" (the fields the element lacks, from that table's row whose Column is the element's Own):
                // writes each element of the array into the row its key names, else adds it as a new row
                JsonElement all = p.get(r.args[0]) == null ? null : new JsonParser().parse(p.get(r.args[0]));
                if (all == null || !all.isJsonArray()) return new Object[]{"数据格式错误", null};
                for (JsonElement e : all.getAsJsonArray()) {
                    Map<String, Object> item = GSON.fromJson(e, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
                    for (String a : java.util.Arrays.copyOfRange(r.args, 2, r.args.length)) {
                        String[] t = a.substring(1).split("[.=]");
                        Map<String, Object> from = a.startsWith("*") ? first(table(t[0]), t[1], text(item.get(t[2]))) : null;
                        if (from != null) for (Map.Entry<String, Object> f : from.entrySet()) item.putIfAbsent(f.getKey(), f.getValue());
                        if (a.startsWith("*")) continue;
                        StringBuilder v = new StringBuilder();
                        for (String q : a.substring(a.indexOf('=') + 1).split("\\+")) v.append(item.get(q) != null ? text(item.get(q)) : p.get(q) != null ? p.get(q) : "");
                        item.put(a.substring(0, a.indexOf('=')), v.toString());
                    }
                    synchronized (rows) {
                        Map<String, Object> row = r.args[1].equals("-") ? null : first(rows, r.args[1], text(item.get(r.args[1])));
                        if (row == null) rows.add(item); else row.putAll(item);
                    }
                }
                return new Object[]{null, "true"};
            }
            case "set":
            case "del": { // args: filters as for list, then "'text": the reply when a row matched (else "true"); "&route": then runs that route as mark does
                String[] args = java.util.Arrays.stream(r.args).filter(a -> !a.startsWith("&")).toArray(String[]::new);
                boolean said = args.length > 0 && args[args.length - 1].startsWith("'");
                String[] keys = said ? java.util.Arrays.copyOf(args, args.length - 1) : args;
                int n = 0;
                synchronized (rows) {
                    for (Map<String, Object> row : new ArrayList<>(rows)) {
                        // a key parameter the request lacks matches no row
                        if (!matches(row, p, keys, null) || java.util.Arrays.stream(keys).anyMatch(a -> p.getOrDefault(a.substring(a.indexOf('=') + 1), "").isEmpty())) continue;
                        n++;
                        if (r.op.equals("del")) {
                            rows.remove(row);
                        } else {
                            for (Map.Entry<String, String> e : p.entrySet()) {
                                if (!e.getKey().equals("token")) row.put(e.getKey(), e.getValue());
                            }
                        }
                    }
                }
                for (String a : r.args) if (a.startsWith("&") && n > 0) run(routes.get(a.substring(1)), p);
                return new Object[]{n == 0 ? "记录不存在" : null, n == 0 ? "false" : said ? args[args.length - 1].substring(1) : "true"};
            }
            case "merge": { // args: the reply, the fields naming the row ("A+B"), then "Field=param" (see value) and "Field:value" (fixed) writes: writes them
                // into the first row whose naming fields equal the written values, else into a new row ("Field=param>folder": the param names a
                // photo sent as PictureCode, then served under /Resource/folder/ too)
                Map<String, Object> w = new LinkedHashMap<>();
                for (String a : java.util.Arrays.copyOfRange(r.args, 2, r.args.length)) {
                    String[] q = a.substring(a.indexOf('=') + 1).split(">");
                    if (q.length > 1 && files.containsKey("proImg/" + p.get(q[0]))) files.put(q[1] + "/" + p.get(q[0]), files.get("proImg/" + p.get(q[0])));
                    if (a.contains("=")) w.put(a.substring(0, a.indexOf('=')), value(p, q[0], user));
                    else w.put(a.substring(0, a.indexOf(':')), a.substring(a.indexOf(':') + 1));
                }
                synchronized (rows) {
                    Map<String, Object> row = named(rows, r.args[1], w);
                    if (row == null) {
                        row = new LinkedHashMap<>();
                        if (user != null) row.put("PersonCode", user.get("PersonCode"));
                        rows.add(row);
                    }
                    row.putAll(w);
                }
                return new Object[]{null, r.args[0]};
            }
            case "slots": { // args: a field, the number of slots, then filters as for list: a list of "true"/"false", one a slot, "true" where a
                // matching row's field holds the slot's number
                List<String> v = new ArrayList<>();
                for (int i = 0; i < Integer.parseInt(r.args[1]); i++) v.add("false");
                synchronized (rows) {
                    for (Map<String, Object> row : rows) {
                        if (!matches(row, p, java.util.Arrays.copyOfRange(r.args, 2, r.args.length), user)) continue;
                        String s = text(row.get(r.args[0]));
                        if (s.matches("\\d+") && Integer.parseInt(s) < v.size()) v.set(Integer.parseInt(s), "true");
                    }
                }
                return new Object[]{null, v};
            }
            case "chunks": { // args: a folder, a file extension, then "Field=param" pairs: one chunk of an upload (params FileName, jsonBytes: a JSON
                // array of byte values, GUID, Finish); the chunks of a GUID are joined in order, the Finish chunk stores the file, served at
                // /Resource/folder/FileName+extension, and adds a row: ImgSrc (FileName+extension), ID, CreateTime, PersonCode and the pairs
                String part = "chunks/" + p.get("GUID");
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                byte[] before = files.getOrDefault(part, new byte[0]);
                all.write(before, 0, before.length);
                for (JsonElement b : new JsonParser().parse(p.get("jsonBytes")).getAsJsonArray()) all.write(b.getAsInt());
                files.put(part, all.toByteArray());
                if (!"true".equalsIgnoreCase(p.get("Finish"))) return new Object[]{null, "true"};
                files.remove(part);
                String name = p.get("FileName") + r.args[1];
                files.put(r.args[0] + "/" + name, all.toByteArray());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ImgSrc", name);
                row.put("CreateTime", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()));
                if (user != null) row.put("PersonCode", user.get("PersonCode"));
                for (String a : java.util.Arrays.copyOfRange(r.args, 2, r.args.length)) row.put(a.substring(0, a.indexOf('=')), p.get(a.substring(a.indexOf('=') + 1)));
                synchronized (rows) {
                    row.put("ID", lastId(rows) + 1);
                    rows.add(row);
                }
                return new Object[]{null, "true"};
            }
            case "current": { // args: the message when none, a time field, then filters as for list: the first matching row whose time is still to come
                String now = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date());
                synchronized (rows) {
                    for (Map<String, Object> row : rows) {
                        if (text(row.get(r.args[1])).compareTo(now) > 0 && matches(row, p, java.util.Arrays.copyOfRange(r.args, 2, r.args.length), user)) return new Object[]{null, row};
                    }
                }
                return new Object[]{r.args[0], null};
            }
            case "onceper": { // as once; args[2] "Field:h1 name1 h2 name2 ...": the request is stamped with its day (Day) and the name of the first hour
                // bound that its hour is under (Field), and both join the filters: once a day and meal (or shift)
                String field = r.args[2].substring(0, r.args[2].indexOf(':'));
                String[] bounds = r.args[2].substring(r.args[2].indexOf(':') + 1).split(" ");
                java.util.Calendar now = java.util.Calendar.getInstance();
                p.put("Day", new java.text.SimpleDateFormat("yyyy-MM-dd").format(now.getTime()));
                for (int i = 0; i < bounds.length && !p.containsKey(field); i += 2) if (now.get(java.util.Calendar.HOUR_OF_DAY) < Integer.parseInt(bounds[i])) p.put(field, bounds[i + 1]);
                Route once = new Route();
                once.op = "once";
                once.table = r.table;
                List<String> args = new ArrayList<>(java.util.Arrays.asList(r.args[0], r.args[1], "Day", field));
                args.addAll(java.util.Arrays.asList(r.args).subList(3, r.args.length));
                once.args = args.toArray(new String[0]);
                return run(once, p);
            }
            case "tally": { // args: the field to group by ("-": all the rows, one object), then "+Out=#" (the rows counted), "+Out=#Field!v" (those whose
                // field is not v), "+Out=#/Field" (the rows per distinct value of the field), "+Out=Field" (the first row's field), "^param>v1:F1 v2:-F1 ..."
                // (the param's value picks the number field to order by, "-" descending), then filters as for list: the figures of each group
                List<String> filters = new ArrayList<>(), outs = new ArrayList<>();
                String order = null;
                for (String a : java.util.Arrays.copyOfRange(r.args, 1, r.args.length)) {
                    if (a.startsWith("+")) outs.add(a.substring(1)); else if (a.startsWith("^")) order = a.substring(1); else filters.add(a);
                }
                Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
                if (r.args[0].equals("-")) groups.put("-", new ArrayList<>());
                synchronized (rows) {
                    for (Map<String, Object> row : rows) {
                        if (matches(row, p, filters.toArray(new String[0]), user)) groups.computeIfAbsent(r.args[0].equals("-") ? "-" : text(row.get(r.args[0])), k -> new ArrayList<>()).add(row);
                    }
                }
                List<Map<String, Object>> found = new ArrayList<>();
                for (List<Map<String, Object>> g : groups.values()) {
                    Map<String, Object> v = new LinkedHashMap<>();
                    if (!r.args[0].equals("-")) v.put(r.args[0], g.get(0).get(r.args[0]));
                    for (String o : outs) {
                        String name = o.substring(0, o.indexOf('=')), how = o.substring(o.indexOf('=') + 1);
                        if (!how.startsWith("#")) {
                            v.put(name, g.isEmpty() ? "" : g.get(0).get(how));
                            continue;
                        }
                        long n = 0;
                        java.util.Set<String> distinct = new java.util.HashSet<>();
                        for (Map<String, Object> row : g) {
                            if (how.startsWith("#/")) distinct.add(text(row.get(how.substring(2))));
                            if (how.contains("!") && text(row.get(how.substring(1, how.indexOf('!')))).equals(how.substring(how.indexOf('!') + 1))) continue;
                            n++;
                        }
                        v.put(name, !how.startsWith("#/") ? n : distinct.isEmpty() ? 0 : Math.round((double) n / distinct.size()));
                    }
                    found.add(v);
                }
                order(found, order, p);
                return new Object[]{null, r.args[0].equals("-") ? found.get(0) : found};
            }
            case "toggle": { // args: the rated row's key param, the rating type param, "table.Key" of the rated rows, their count field for each type
                // ("Like Dislike"), then "Field=Own" ("Field=Own/type"): a person's rating of a row is stored once (reply "0"), another type replaces
                // it, the same type again withdraws it (reply "1"); the rated row's counts follow, and each Field holds the Own of its ratings (of that type), joined by ','
                Map<String, Object> rated = first(table(r.args[2].split("\\.")[0]), r.args[2].split("\\.")[1], p.get(r.args[0]));
                String[] counts = r.args[3].split(" ");
                String reply = "0";
                synchronized (rows) {
                    Map<String, Object> had = null;
                    for (Map<String, Object> row : rows) {
                        if (text(row.get(r.args[0])).equals(p.get(r.args[0])) && user != null && text(row.get("PersonCode")).equals(text(user.get("PersonCode")))) had = row;
                    }
                    if (had != null) {
                        rows.remove(had);
                        count(rated, counts, text(had.get(r.args[1])), -1);
                        if (text(had.get(r.args[1])).equals(p.get(r.args[1]))) reply = "1";
                    }
                    if (reply.equals("0")) {
                        Map<String, Object> row = new LinkedHashMap<>(p);
                        row.remove("token");
                        if (user != null) row.putIfAbsent("PersonCode", user.get("PersonCode"));
                        rows.add(row);
                        count(rated, counts, p.get(r.args[1]), 1);
                    }
                    for (String a : java.util.Arrays.copyOfRange(r.args, 4, r.args.length)) {
                        String[] f = a.split("[=/]");
                        List<String> own = new ArrayList<>();
                        for (Map<String, Object> row : rows) {
                            if (text(row.get(r.args[0])).equals(p.get(r.args[0])) && (f.length < 3 || text(row.get(r.args[1])).equals(f[2]))) own.add(text(row.get(f[1])));
                        }
                        if (rated != null) rated.put(f[0], String.join(",", own));
                    }
                }
                return new Object[]{null, reply};
            }
            case "sum": { // args: "one" or "list" (the reply), then filters as for list on the route's table ("-": one empty row) or conditions
                // (see meets) such as "Status<5", "*table.Column=Own" (the fields of that table's row whose Column equals the row's Own, over its
                // own), "Field=how" fields computed into a copy of each row (see computed), in order, "~Field": the first row of each value of Field,
                // "!A+B": only the rows where A or B is not zero, then among the rows kept "Out=^F" the rank by the number F (1 the greatest, equals
                // share it), "Out=^=F" the rows of an equal F, "Out=^!F" the others of an equal F, "Out=^#" the rows; "^param>v1:F1 v2:-F1" their order (see order)
                List<String> plain = new ArrayList<>(), tests = new ArrayList<>(), made = new ArrayList<>(), keep = new ArrayList<>(), over = new ArrayList<>(), ranks = new ArrayList<>(), distinct = new ArrayList<>();
                String order = null;
                for (String a : java.util.Arrays.copyOfRange(r.args, 1, r.args.length)) {
                    if (a.startsWith("~")) distinct.add(a.substring(1));
                    else if (a.startsWith("!")) keep.add(a.substring(1));
                    else if (a.startsWith("*")) over.add(a.substring(1));
                    else if (a.startsWith("^")) order = a.substring(1);
                    else if (a.matches("\\w+=\\^[=!#]?\\w*")) ranks.add(a);
                    else if (a.matches(COMPUTED)) made.add(a);
                    else if (a.matches("\\w+[:!<>^][^|]*")) tests.add(a);
                    else plain.add(a);
                }
                List<Map<String, Object>> found = new ArrayList<>();
                if (r.table.equals("-")) found.add(new LinkedHashMap<>());
                else synchronized (rows) {
                    for (Map<String, Object> row : rows) {
                        if (matches(row, p, plain.toArray(new String[0]), user) && meets(row, String.join("&", tests), row, p)) found.add(new LinkedHashMap<>(row));
                    }
                }
                java.util.Set<String> seen = new java.util.HashSet<>();
                for (String d : distinct) found.removeIf(row -> !seen.add(text(row.get(d))));
                for (Map<String, Object> row : new ArrayList<>(found)) {
                    for (String o : over) {
                        String[] t = o.split("[.=]");
                        Map<String, Object> from = first(table(t[0]), t[1], text(row.get(t[2])));
                        if (from != null) row.putAll(from);
                    }
                    for (String a : made) row.put(a.substring(0, a.indexOf('=')), computed(a.substring(a.indexOf('=') + 1), row, p)); // in order: a field sees those before it
                    boolean kept = keep.isEmpty();
                    for (String k : keep) for (String f : k.split("\\+")) kept |= !text(row.get(f)).matches("0|null|");
                    if (!kept) found.remove(row);
                }
                for (String a : ranks) {
                    String how = a.substring(a.indexOf('^') + 1), f = how.replaceFirst("^[=!#]", "");
                    for (Map<String, Object> row : found) {
                        long n = how.matches("[=!#].*") ? 0 : 1;
                        for (Map<String, Object> o : found) {
                            int c = how.equals("#") ? 0 : Double.compare(Double.parseDouble(text(o.get(f))), Double.parseDouble(text(row.get(f))));
                            if (how.startsWith("#") || c == 0 && (how.startsWith("=") || how.startsWith("!") && o != row) || c > 0 && !how.matches("[=!#].*")) n++;
                        }
                        row.put(a.substring(0, a.indexOf('=')), String.valueOf(n));
                    }
                }
                order(found, order, p);
                return new Object[]{null, r.args[0].equals("list") ? found : found.isEmpty() ? null : found.get(0)};
            }
            case "bymonth": { // args: the date field, the field to group by ("Field:value": one group, that value), the number of years, then conditions (see
                // meets): for each of the years up to this one (oldest first) and each group of the table, its year and the matching rows dated in each month (num1 ... num12)
                String[] g = r.args[1].split(":");
                int now = java.time.LocalDate.now().getYear(), years = Integer.parseInt(r.args[2]);
                String conditions = String.join("&", java.util.Arrays.copyOfRange(r.args, 3, r.args.length));
                Map<String, Map<String, Object>> entries = new LinkedHashMap<>();
                synchronized (rows) {
                    for (int y = now - years + 1; y <= now; y++) {
                        for (Map<String, Object> row : g.length > 1 ? rows.subList(0, Math.min(1, rows.size())) : rows) {
                            Map<String, Object> e = entries.computeIfAbsent(y + "/" + (g.length > 1 ? g[1] : text(row.get(g[0]))), k -> new LinkedHashMap<>());
                            e.put(g[0], g.length > 1 ? g[1] : text(row.get(g[0])));
                            e.put("year", y);
                            for (int m = 1; m <= 12; m++) e.putIfAbsent("num" + m, 0);
                        }
                    }
                    for (Map<String, Object> row : rows) {
                        Map<String, Object> e = entries.get(period(text(row.get(r.args[0])), "4") + "/" + (g.length > 1 ? g[1] : text(row.get(g[0]))));
                        if (e == null || !meets(row, conditions, row, p)) continue;
                        String m = "num" + Integer.parseInt(period(text(row.get(r.args[0])), "6").substring(4));
                        e.put(m, (Integer) e.get(m) + 1);
                    }
                }
                return new Object[]{null, new ArrayList<>(entries.values())};
            }
            case "turn": { // args: the answers table, then filters as for list: the next matching question (after the one served last, so a
                // skipped one comes again after the others) that the signed-in user has no answer for in the answers table; "题库为空" when none is left
                List<Map<String, Object>> all = new ArrayList<>();
                synchronized (rows) {
                    for (Map<String, Object> row : rows) if (matches(row, p, java.util.Arrays.copyOfRange(r.args, 1, r.args.length), user)) all.add(row);
                }
                List<Map<String, Object>> turns = table("examturns");
                Map<String, Object> last = first(turns, "PersonCode", text(user.get("PersonCode")));
                int from = -1;
                for (int i = 0; last != null && i < all.size(); i++) if (text(all.get(i).get("Question_Code")).equals(text(last.get("Question_Code")))) from = i;
                for (int k = 1; k <= all.size(); k++) {
                    Map<String, Object> q = all.get((from + k) % all.size());
                    if (answer(table(r.args[0]), text(user.get("PersonCode")), q) != null) continue;
                    synchronized (turns) {
                        if (last == null) turns.add(last = new LinkedHashMap<>());
                        last.put("PersonCode", user.get("PersonCode"));
                        last.put("Question_Code", q.get("Question_Code"));
                    }
                    return new Object[]{null, q};
                }
                return new Object[]{"题库为空", null};
            }
            case "score": { // args: the questions table, the points of a right answer, then filters as for list: the score of the matching answers
                // (right where the answer is the question's Question_Answer): TS_Score, CorrectNum, ErrorNum, TotalNum
                List<Map<String, Object>> found = new ArrayList<>();
                synchronized (rows) {
                    for (Map<String, Object> row : rows) if (matches(row, p, java.util.Arrays.copyOfRange(r.args, 2, r.args.length), user)) found.add(row);
                }
                int right = rightAnswers(found, table(r.args[0]));
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("psn_Code", user.get("PersonCode"));
                v.put("psn_Name", user.get("Name"));
                v.put("Exam_Code", p.get("examCode"));
                v.put("TS_Score", right * Integer.parseInt(r.args[1]));
                v.put("CorrectNum", right);
                v.put("ErrorNum", found.size() - right);
                v.put("TotalNum", found.size());
                return new Object[]{null, v};
            }
            case "monthrank": { // args: the answers table, the questions table, the points of a right answer: for each examinee (a row: psn_Code,
                // psn_Name, psn_Identity 1 professional, else ordinary) the sums of this month's answers (CreateTime), as tally counts them,
                // ranked by score in TopFive/OrdinaryTopFive, those without an answer in AfterFive/OrdinaryAfterFive; the signed-in user's own sums.
                // With a fourth arg, the exam param: the answers to that exam instead, each person's TS_Score, CorrectNum, ErrorNum, TotalNum, Exam_Code
                String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date()), exam = r.args.length > 3 ? text(p.get(r.args[3])) : null, s = exam == null ? "Count" : "";
                List<Map<String, Object>> ranked = new ArrayList<>(), absent = new ArrayList<>(), ordinaryRanked = new ArrayList<>(), ordinaryAbsent = new ArrayList<>();
                Map<String, Object> v = new LinkedHashMap<>(), mine = null;
                int persons = 0, ordinaryPersons = 0;
                synchronized (rows) {
                    for (Map<String, Object> person : rows) {
                        List<Map<String, Object>> given = new ArrayList<>(), answers = table(r.args[0]);
                        synchronized (answers) {
                            for (Map<String, Object> a : answers) {
                                if (text(a.get("PersonCode")).equals(text(person.get("psn_Code"))) && (exam == null ? text(a.get("CreateTime")).startsWith(month) : text(a.get("Exam_Code")).equals(exam))) given.add(a);
                            }
                        }
                        int right = rightAnswers(given, table(r.args[1]));
                        Map<String, Object> five = new LinkedHashMap<>();
                        five.put("psn_Code", person.get("psn_Code"));
                        five.put("psn_Name", person.get("psn_Name"));
                        five.put(exam == null ? "ExamYM" : "Exam_Code", exam == null ? month : exam);
                        five.put("TS_Score" + s, right * Integer.parseInt(r.args[2]));
                        five.put("CorrectNum" + s, right);
                        if (exam != null) five.put("ErrorNum", given.size() - right);
                        five.put("TotalNum" + s, given.size());
                        boolean professional = text(person.get("psn_Identity")).equals("1");
                        if (professional) persons++; else ordinaryPersons++;
                        (professional ? given.isEmpty() ? absent : ranked : given.isEmpty() ? ordinaryAbsent : ordinaryRanked).add(five);
                        if (user != null && text(person.get("psn_Code")).equals(text(user.get("PersonCode")))) {
                            mine = five;
                            v.put("psn_Identity", person.get("psn_Identity"));
                        }
                    }
                }
                java.util.Comparator<Map<String, Object>> byScore = java.util.Comparator.comparing((Map<String, Object> five) -> (Integer) five.get("TS_Score" + s)).reversed();
                ranked.sort(byScore);
                ordinaryRanked.sort(byScore);
                v.put("PersonNum", persons);
                v.put("OrdinaryPersonNum", ordinaryPersons);
                v.put("PersonalIsRanking", ranked.contains(mine) || ordinaryRanked.contains(mine));
                v.put("PersonalRanking", (ranked.contains(mine) ? ranked : ordinaryRanked).indexOf(mine) + 1);
                v.put("PersonalScoreCount", mine == null ? 0 : mine.get("TS_Score" + s));
                v.put("PersonalCorrectNumCount", mine == null ? 0 : mine.get("CorrectNum" + s));
                v.put("PersonalTotalNumCount", mine == null ? 0 : mine.get("TotalNum" + s));
                v.put("TopFive", java.util.Collections.singletonList(ranked));
                v.put("AfterFive", java.util.Collections.singletonList(absent));
                v.put("OrdinaryTopFive", java.util.Collections.singletonList(ordinaryRanked));
                v.put("OrdinaryAfterFive", java.util.Collections.singletonList(ordinaryAbsent));
                return new Object[]{null, v};
            }
            case "except": { // args: a field, a param of ','-separated values, then args as for where: the matching rows whose field is none of the
                // values; all the matching rows when each of them is one (the skipping goes round)
                Route where = new Route();
                where.op = "where";
                where.table = r.table;
                where.args = java.util.Arrays.copyOfRange(r.args, 2, r.args.length);
                List<Map<String, Object>> all = (List<Map<String, Object>>) run(where, p)[1], left = new ArrayList<>();
                List<String> skipped = java.util.Arrays.asList(String.valueOf(p.get(r.args[1])).split(","));
                for (Map<String, Object> row : all) if (!skipped.contains(text(row.get(r.args[0])))) left.add(row);
                return new Object[]{null, left.isEmpty() ? all : left};
            }
            case "wecomlogin": { // args: the WeCom UserId param, the refusal message; signs in (as login) the staff member whose binding row holds that UserId
                Map<String, Object> binding = first(rows, "UserId", p.get(r.args[0]));
                Map<String, Object> u = binding == null ? null : first(table("users"), "PersonCode", text(binding.get("psn_Code")));
                return u == null ? new Object[]{r.args[1], null} : new Object[]{null, signIn(u, p)};
            }
            case "bind": { // args: the staff-number, name and WeCom UserId params, the refusal message: binds (in place of an earlier binding of
                // either) the UserId to a staff number and name that belong together in the users table
                Map<String, Object> u = first(table("users"), "PersonCode", p.get(r.args[0]));
                if (u == null || !text(u.get("Name")).equals(p.get(r.args[1]))) return new Object[]{r.args[3], null};
                synchronized (rows) {
                    rows.removeIf(b -> text(b.get(r.args[0])).equals(p.get(r.args[0])) || text(b.get(r.args[2])).equals(p.get(r.args[2])));
                    rows.add(new LinkedHashMap<>(p));
                }
                return new Object[]{null, "true"};
            }
            case "wecomtoken": { // WeCom's gettoken: an access token, kept in the table
                // Any request gets a token here, with the corpid and corpsecret unchecked, and the
                // token lasts until reload; WeCom refuses a wrong corpid or secret and lets a
                // token lapse after expires_in seconds.
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("errcode", 0);
                v.put("errmsg", "ok");
                v.put("access_token", "W" + Long.toHexString(System.nanoTime()));
                v.put("expires_in", 7200);
                synchronized (rows) {
                    rows.add(v);
                }
                return new Object[]{null, v};
            }
            case "wecomuser": { // args: the table of issued tokens; WeCom's getuserinfo: for an issued access token, the UserId of an auth code
                // "UserId.nonce" (what the WeCom app stand-in issues) whose UserId is an account of the table; errcode 40014 or 40029 for an unknown token or code
                String code = text(p.get("code"));
                // A code here can be used any number of times and never lapses; WeCom accepts each
                // code only once and only for a few minutes.
                Map<String, Object> account = code.contains(".") ? first(rows, "UserId", code.substring(0, code.lastIndexOf('.'))) : null;
                boolean issued = first(table(r.args[0]), "access_token", p.get("access_token")) != null;
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("errcode", !issued ? 40014 : account == null ? 40029 : 0);
                v.put("errmsg", !issued ? "invalid access_token" : account == null ? "invalid code" : "ok");
                if (issued && account != null) v.put("UserId", account.get("UserId"));
                return new Object[]{null, v};
            }
            case "companysearch": { // args: the word param; the company search: the rows whose name holds the word, as the service answers them
                List<Map<String, Object>> items = new ArrayList<>();
                synchronized (rows) {
                    for (Map<String, Object> row : rows) if (matches(row, p, new String[]{"name~=" + r.args[0]}, user)) items.add(row);
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("items", items);
                result.put("total", items.size());
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("error_code", 0);
                v.put("reason", "ok");
                v.put("result", result);
                return new Object[]{null, v};
            }
            case "pick": { // args: the table of the records, "Name=Key" (an element's field Name is a record's Key), their amount field; the JSON
                // array param jsonDate names records: picks them (Status "2", PickMatId) into the row of this table that MatId (or matId) names, else into a new row
                // (PrjInfoCode, CreateBy, CreateByCn, CreateTime), whose Picking is their amounts summed and BatchNo their batches; the row's
                // earlier records are freed (Status "0"); without jsonDate the row is removed
                String id = p.containsKey("MatId") ? p.get("MatId") : p.get("matId");
                List<Map<String, Object>> records = table(r.args[0]);
                synchronized (rows) {
                    Map<String, Object> row = id == null ? null : first(rows, "MatId", id);
                    if (id != null && row == null) return new Object[]{"记录不存在", null};
                    synchronized (records) {
                        for (Map<String, Object> o : records) {
                            if (id == null || !text(o.get("PickMatId")).equals(id)) continue;
                            o.put("Status", "0");
                            o.remove("PickMatId");
                        }
                    }
                    if (p.get("jsonDate") == null) {
                        rows.remove(row);
                        return new Object[]{null, "true"};
                    }
                    if (row == null) {
                        row = new LinkedHashMap<>();
                        row.put("MatId", "M" + System.nanoTime());
                        row.put("CreateBy", user.get("PersonCode"));
                        row.put("CreateByCn", user.get("Name"));
                        row.put("CreateTime", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()));
                        rows.add(0, row);
                    }
                    java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
                    List<String> batches = new ArrayList<>();
                    for (JsonElement e : new JsonParser().parse(p.get("jsonDate")).getAsJsonArray()) {
                        Map<String, Object> o = first(records, r.args[1].split("=")[1], e.getAsJsonObject().get(r.args[1].split("=")[0]).getAsString());
                        if (o == null) continue;
                        o.put("Status", "2");
                        o.put("PickMatId", row.get("MatId"));
                        sum = sum.add(new java.math.BigDecimal(text(o.get(r.args[2]))));
                        if (!batches.contains(text(o.get("BatchNo")))) batches.add(text(o.get("BatchNo")));
                        row.put("PrjInfoCode", o.get("PrjInfoCode"));
                    }
                    row.put("Picking", sum.toPlainString());
                    row.put("BatchNo", String.join(",", batches));
                }
                return new Object[]{null, "true"};
            }
            case "copy": { // args: the source table, its rows' filter ("Field=param" or "Field:value"), the fields naming a row ("A+B"), then writes:
                // "Field<Src" (the source row's field), "Field=param" (the request's), "Field=*how" (computed, see computed), "Field:value" (fixed): adds to
                // this table a row for each matching source row (a new numeric ID), unless a row with the same naming fields is there
                String[] filter = r.args[1].split("[=:]");
                String want = r.args[1].contains("=") ? p.get(filter[1]) : filter[1];
                for (Map<String, Object> from : new ArrayList<>(table(r.args[0]))) {
                    if (!text(from.get(filter[0])).equals(want)) continue;
                    Map<String, Object> w = new LinkedHashMap<>();
                    for (String a : java.util.Arrays.copyOfRange(r.args, 3, r.args.length)) {
                        String[] fv = a.split("[<=:]", 2);
                        w.put(fv[0], a.contains("<") ? from.get(fv[1]) : a.matches("\\w+=\\*.*") ? computed(fv[1], from, p) : a.contains("=") ? p.get(fv[1]) : fv[1]);
                    }
                    synchronized (rows) {
                        if (named(rows, r.args[2], w) != null) continue;
                        w.put("ID", lastId(rows) + 1);
                        rows.add(w);
                    }
                }
                return new Object[]{null, "true"};
            }
            case "span": { // as record; an arg "*Start+End>Hours": the two times written are stored as yyyy-MM-ddTHH:mm:ss, Hours as the hours between them
                // ("Hours-": as the hours between them less the Hours the row had, unsigned)
                List<String> rest = new ArrayList<>();
                String span = null;
                for (String a : r.args) if (a.startsWith("*")) span = a.substring(1); else rest.add(a);
                Route record = new Route();
                record.op = "record";
                record.table = r.table;
                record.args = rest.toArray(new String[0]);
                Object[] out = run(record, p);
                String[] key = r.args[1].split("=");
                Map<String, Object> row = first(rows, key[0], value(p, key[key.length - 1], user));
                if (row == null || span == null) return out;
                String[] f = span.split("[+>]");
                java.time.format.DateTimeFormatter iso = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
                java.time.LocalDateTime from = time(text(row.get(f[0]))), to = time(text(row.get(f[1])));
                synchronized (rows) {
                    row.put(f[0], from.format(iso));
                    row.put(f[1], to.format(iso));
                    String hours = f[2].replace("-", "");
                    double before = f[2].endsWith("-") && row.get(hours) != null ? Double.parseDouble(text(row.get(hours))) : 0;
                    row.put(hours, text(Math.abs(Math.round(java.time.Duration.between(from, to).toMinutes() / 6.0) - Math.round(before * 10)) / 10.0));
                }
                return out;
            }
            case "hours": { // args: the date param, the list field of clock steps, their step field, the steps that start a run ("0 2"; the next other step
                // ends it), the table of calibrations, then filters as for list (for both tables): the matching rows' clocked hours (a run counts on the day
                // it starts) on the date's day, week (Monday to Sunday) and month, the month's days with hours, and per project (pro_Code) the day's and
                // the month's hours; DifferentialWorkingHours: the hours that the month's calibrations (State 1, isCalibration true) added (Type 0) or took off
                // (a calibration's project gets its row when it has no hours that month)
                String[] filters = java.util.Arrays.copyOfRange(r.args, 5, r.args.length);
                String date = p.get(r.args[0]) == null || p.get(r.args[0]).isEmpty() ? java.time.LocalDate.now().toString() : p.get(r.args[0]);
                java.time.LocalDate day = java.time.LocalDate.parse(period(date, "8"), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
                java.time.LocalDate monday = day.minusDays(day.getDayOfWeek().getValue() - 1);
                double[] sums = new double[3]; // the day, the week, the month
                java.util.Set<java.time.LocalDate> days = new java.util.HashSet<>();
                Map<String, Map<String, Object>> projects = new LinkedHashMap<>();
                java.util.function.Function<String, Map<String, Object>> project = k -> { // a project's row, with no hours yet
                    Map<String, Object> v = new LinkedHashMap<>();
                    Map<String, Object> known = first(table("projects"), "pro_Code", k);
                    v.put("pro_Code", k);
                    v.put("pro_Name", known == null ? "" : known.get("pro_Name"));
                    v.put("pro_ManagerName", known == null ? "" : known.get("pro_ManagerName"));
                    v.put("ProWorkingHoursToday", 0.0);
                    v.put("ProWorkingHoursTotal", 0.0);
                    v.put("DifferentialWorkingHours", 0.0);
                    return v;
                };
                synchronized (rows) {
                    for (Map<String, Object> row : rows) {
                        if (!matches(row, p, filters, user)) continue;
                        for (Map.Entry<java.time.LocalDate, Double> run : runs(row.get(r.args[1]), r.args[2], r.args[3])) {
                            double h = run.getValue();
                            java.time.LocalDate d = run.getKey();
                            if (!d.isBefore(monday) && d.isBefore(monday.plusDays(7))) sums[1] += h;
                            if (!java.time.YearMonth.from(d).equals(java.time.YearMonth.from(day))) continue;
                            sums[2] += h;
                            days.add(d);
                            Map<String, Object> pro = projects.computeIfAbsent(text(row.get("pro_Code")), project);
                            pro.put("ProWorkingHoursTotal", (Double) pro.get("ProWorkingHoursTotal") + h);
                            if (d.equals(day)) {
                                sums[0] += h;
                                pro.put("ProWorkingHoursToday", (Double) pro.get("ProWorkingHoursToday") + h);
                            }
                        }
                    }
                }
                double differential = 0;
                List<Map<String, Object>> calibrations = table(r.args[4]);
                synchronized (calibrations) {
                    for (Map<String, Object> c : calibrations) {
                        if (!"1".equals(text(c.get("State"))) || !"true".equals(text(c.get("isCalibration"))) || !matches(c, p, filters, user)) continue;
                        if (!java.time.YearMonth.from(time(text(c.get("StartTime")))).equals(java.time.YearMonth.from(day))) continue;
                        double h = ("1".equals(text(c.get("Type"))) ? -1 : 1) * Double.parseDouble(text(c.get("Hours")));
                        differential += h;
                        Map<String, Object> pro = projects.computeIfAbsent(text(c.get("pro_Code")), project);
                        pro.put("DifferentialWorkingHours", (Double) pro.get("DifferentialWorkingHours") + h);
                    }
                }
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("AttendanceNum", String.valueOf(days.size()));
                v.put("WorkingHoursToday", Math.round(sums[0] * 100) / 100.0);
                v.put("WorkingHoursWeeks", Math.round(sums[1] * 100) / 100.0);
                v.put("WorkingHoursMonth", Math.round(sums[2] * 100) / 100.0);
                v.put("DifferentialWorkingHours", Math.round(differential * 100) / 100.0);
                v.put("ProjectList", new ArrayList<>(projects.values()));
                return new Object[]{null, v};
            }
            case "daily": { // as nestone, of the rows whose date field (args[0]) is today; when none is, a new row (not stored) of today with the
                // values of the "Field=param" filters, its joins empty (".*": the row itself)
                Route nest = new Route();
                nest.op = "nest";
                nest.table = r.table;
                nest.args = java.util.Arrays.copyOfRange(r.args, 1, r.args.length);
                String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
                for (Map<String, Object> row : (List<Map<String, Object>>) run(nest, p)[1]) if (date(text(row.get(r.args[0]))).equals(today)) return new Object[]{null, row};
                Map<String, Object> row = new LinkedHashMap<>();
                row.put(r.args[0], today + "T00:00:00");
                for (String a : nest.args) if (!a.contains("<")) row.put(a.substring(0, a.indexOf('=')), value(p, a.substring(a.indexOf('=') + 1), user));
                Map<String, Object> reply = new LinkedHashMap<>(row);
                for (String j : nest.args) if (j.contains("<")) reply.put(j.substring(0, j.indexOf('<')), j.endsWith(".*") ? row : new ArrayList<>());
                return new Object[]{null, reply};
            }
            case "report": { // as nest; each row also gets IsComment "true" when the signed-in user has rated it (a row of its reportEval with their
                // psnCode), else "false", and each entry of its reportFile (fileName, fileType, Bytes) a FILEPATH: the file, served under /Resource/WorkReportFile/
                Route nest = new Route();
                nest.op = "nest";
                nest.table = r.table;
                nest.args = r.args;
                List<Map<String, Object>> found = (List<Map<String, Object>>) run(nest, p)[1];
                for (Map<String, Object> row : found) {
                    boolean rated = false;
                    for (Map<String, Object> e : (List<Map<String, Object>>) row.getOrDefault("reportEval", new ArrayList<>())) rated |= user != null && text(e.get("psnCode")).equals(text(user.get("PersonCode")));
                    row.put("IsComment", String.valueOf(rated));
                    List<Map<String, Object>> served = new ArrayList<>();
                    for (Map<String, Object> f : (List<Map<String, Object>>) row.getOrDefault("reportFile", new ArrayList<>())) {
                        Map<String, Object> file = new LinkedHashMap<>(f);
                        file.remove("Bytes");
                        file.put("FILEPATH", text(row.get("XMID")) + "_" + text(f.get("fileName")) + text(f.get("fileType")));
                        if (f.get("Bytes") != null) files.put("WorkReportFile/" + file.get("FILEPATH"), java.util.Base64.getMimeDecoder().decode(text(f.get("Bytes"))));
                        served.add(file);
                    }
                    row.put("reportFile", served);
                }
                return new Object[]{null, found};
            }
            case "ints": { // as list; an arg "Field%" gives that field as a whole number in a copy of each row (0 when empty or not a number)
                List<String> plain = new ArrayList<>(), ints = new ArrayList<>();
                for (String a : r.args) (a.endsWith("%") ? ints : plain).add(a);
                List<Map<String, Object>> found = new ArrayList<>();
                synchronized (rows) {
                    for (Map<String, Object> row : rows) if (matches(row, p, plain.toArray(new String[0]), user)) found.add(new LinkedHashMap<>(row));
                }
                for (Map<String, Object> row : found) {
                    for (String a : ints) {
                        String v = text(row.get(a.substring(0, a.length() - 1)));
                        row.put(a.substring(0, a.length() - 1), v.matches("-?\\d+") ? Long.parseLong(v) : 0);
                    }
                }
                return new Object[]{null, found};
            }
            case "items": { // args: the key field (the request's param of that name), a list field, then "Field=element" (the element's field) and
                // "Field<table.Column=element.Take" (the Take of that table's row whose Column is the element's field): the elements of the list of
                // the row the key names, each as a row of those fields
                Map<String, Object> row = first(rows, r.args[0], p.get(r.args[0]));
                List<Map<String, Object>> out = new ArrayList<>();
                Object list = row == null ? null : row.get(r.args[1]);
                for (Object e : list instanceof List ? (List<?>) list : new ArrayList<>()) {
                    if (!(e instanceof Map)) continue;
                    Map<String, Object> o = new LinkedHashMap<>();
                    for (String a : java.util.Arrays.copyOfRange(r.args, 2, r.args.length)) {
                        String[] t = a.split("[<.=]");
                        Map<String, Object> from = a.contains("<") ? first(table(t[1]), t[2], text(((Map<?, ?>) e).get(t[3]))) : null;
                        o.put(t[0], !a.contains("<") ? ((Map<?, ?>) e).get(t[1]) : from == null ? null : from.get(t[4]));
                    }
                    out.add(o);
                }
                return new Object[]{null, out};
            }
            case "when": { // args: a time field ("yyyy-MM-dd HH:mm:ss"), the refusal when no row matches, then filters as for list and "Field:value"
                // (fixed): the time of the first matching row, as "yyyy-MM-dd'T'HH:mm:ss.SSS"
                List<String> plain = new ArrayList<>(), fixed = new ArrayList<>();
                for (String a : java.util.Arrays.copyOfRange(r.args, 2, r.args.length)) (a.contains(":") && !a.contains("|") ? fixed : plain).add(a);
                synchronized (rows) {
                    next:
                    for (Map<String, Object> row : rows) {
                        for (String f : fixed) if (!text(row.get(f.split(":")[0])).equals(f.split(":")[1])) continue next;
                        if (!matches(row, p, plain.toArray(new String[0]), user)) continue;
                        try {
                            return new Object[]{null, new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(row.get(r.args[0]))))};
                        } catch (java.text.ParseException asStored) {
                            return new Object[]{null, row.get(r.args[0])};
                        }
                    }
                }
                return new Object[]{r.args[1], null};
            }
            case "steps": { // args: the status field, the date field, "code:name ..." (the status codes' names), then filters as for list: the matching
                // rows oldest first by the date field, each a copy whose status code is named and whose date reads yyyy-MM-ddTHH:mm:ss
                Map<String, String> names = new LinkedHashMap<>();
                for (String cn : r.args[2].split(" ")) names.put(cn.split(":")[0], cn.split(":")[1]);
                List<Map<String, Object>> found = new ArrayList<>();
                synchronized (rows) {
                    for (Map<String, Object> row : rows) if (matches(row, p, java.util.Arrays.copyOfRange(r.args, 3, r.args.length), user)) found.add(new LinkedHashMap<>(row));
                }
                found.sort(java.util.Comparator.comparing((Map<String, Object> row) -> text(row.get(r.args[1]))));
                for (Map<String, Object> row : found) {
                    row.put(r.args[0], names.getOrDefault(text(row.get(r.args[0])), text(row.get(r.args[0]))));
                    row.put(r.args[1], text(row.get(r.args[1])).replace(' ', 'T'));
                }
                return new Object[]{null, found};
            }
            case "latest": { // args: a field, the date field, the value when none, then filters as for list: the field (a code: a number) of the
                // matching row with the latest date
                String v = r.args[2], at = "";
                synchronized (rows) {
                    for (Map<String, Object> row : rows) {
                        if (!matches(row, p, java.util.Arrays.copyOfRange(r.args, 3, r.args.length), user) || !text(row.get(r.args[0])).matches("\\d+")) continue;
                        if (text(row.get(r.args[1])).compareTo(at) >= 0) {
                            at = text(row.get(r.args[1]));
                            v = text(row.get(r.args[0]));
                        }
                    }
                }
                return new Object[]{null, v};
            }
            case "spans": { // args: the status field, the date field, then "Stage:from>to to2 ..." and filters as for list: an object holding for each
                // stage the hours from the first matching row with the from status to the next one with a to status (0 when there is none)
                List<Map<String, Object>> found = new ArrayList<>();
                List<String> filters = new ArrayList<>();
                for (String a : java.util.Arrays.copyOfRange(r.args, 2, r.args.length)) if (!a.contains(">")) filters.add(a);
                synchronized (rows) {
                    for (Map<String, Object> row : rows) if (matches(row, p, filters.toArray(new String[0]), user)) found.add(row);
                }
                found.sort(java.util.Comparator.comparing((Map<String, Object> row) -> text(row.get(r.args[1])).replace('T', ' ')));
                Map<String, Object> v = new LinkedHashMap<>();
                for (String a : java.util.Arrays.copyOfRange(r.args, 2, r.args.length)) {
                    if (!a.contains(">")) continue;
                    String[] stage = a.split("[:>]");
                    List<String> to = java.util.Arrays.asList(stage[2].split(" "));
                    String from = null;
                    double hours = 0;
                    for (Map<String, Object> row : found) {
                        String status = text(row.get(r.args[0])), date = text(row.get(r.args[1])).replace('T', ' ');
                        if (from == null && status.equals(stage[1])) from = date;
                        else if (from != null && to.contains(status)) {
                            try {
                                java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                hours = Math.round((f.parse(date).getTime() - f.parse(from).getTime()) / 360000.0) / 10.0;
                            } catch (java.text.ParseException unreadable) {
                                // no span
                            }
                            break;
                        }
                    }
                    v.put(stage[0], hours);
                }
                return new Object[]{null, v};
            }
            case "makereport": { // args: the refusal, the reply, "table.Field:value.Field=param" (made only once such a row is stored; "-": always),
                // "Field>folder>prefix" (the report's file; "folder folder2": served in each), the fields naming the report row ("A+B"), then its fields in order: "ID" (its own, else
                // a new number), "Field=param" (as for record) and "Field:value": writes these fields, then the file's name, first into that row (else a new row), and
                // stores the report: a PDF page of that row's fields and of the rows each "Field<table.Column=Own" (as for nest) puts under it
                // (see reportPdf), prefix + the naming values joined by '-' + ".pdf", served at /Resource/folder/
                if (!r.args[2].equals("-")) {
                    String[] c = r.args[2].split("\\.");
                    List<String> plain = new ArrayList<>();
                    Map<String, String> fixed = new LinkedHashMap<>();
                    for (String a : java.util.Arrays.copyOfRange(c, 1, c.length)) if (a.contains(":")) fixed.put(a.split(":")[0], a.split(":")[1]); else plain.add(a);
                    boolean done = false;
                    List<Map<String, Object>> other = table(c[0]);
                    synchronized (other) {
                        next:
                        for (Map<String, Object> o : other) {
                            for (Map.Entry<String, String> e : fixed.entrySet()) if (!text(o.get(e.getKey())).equals(e.getValue())) continue next;
                            done |= matches(o, p, plain.toArray(new String[0]), user);
                        }
                    }
                    if (!done) return new Object[]{r.args[0], null};
                }
                Map<String, Object> w = new LinkedHashMap<>();
                for (String a : java.util.Arrays.copyOfRange(r.args, 5, r.args.length)) {
                    if (a.contains("<")) continue; // on the page only (below)
                    if (a.contains("=")) w.put(a.substring(0, a.indexOf('=')), value(p, a.substring(a.indexOf('=') + 1), user));
                    else if (a.contains(":")) w.put(a.substring(0, a.indexOf(':')), a.substring(a.indexOf(':') + 1));
                    else w.put(a, null); // its own, else a new number (below)
                }
                List<String> naming = new ArrayList<>();
                for (String n : r.args[4].split("\\+")) naming.add(text(w.get(n)));
                String[] file = r.args[3].split(">", -1);
                String name = file[2] + String.join("-", naming) + ".pdf";
                Map<String, Object> row = new LinkedHashMap<>();
                synchronized (rows) {
                    Map<String, Object> old = named(rows, r.args[4], w);
                    long id = lastId(rows);
                    for (String a : java.util.Arrays.copyOfRange(r.args, 5, r.args.length)) {
                        if (!a.contains("=") && !a.contains(":")) w.put(a, old != null && old.get(a) != null ? old.get(a) : id + 1);
                    }
                    row.putAll(w);
                    row.put(file[0], name);
                    if (old != null) for (Map.Entry<String, Object> e : old.entrySet()) row.putIfAbsent(e.getKey(), e.getValue());
                    if (old != null) rows.set(rows.indexOf(old), row); else rows.add(row);
                }
                Map<String, Object> page = new LinkedHashMap<>(row);
                for (String a : r.args) if (a.contains("<")) page.put(a.substring(0, a.indexOf('<')), under(a.split("[<.=]"), row));
                byte[] pdf = reportPdf(page);
                for (String folder : file[1].split(" ")) files.put(folder + "/" + name, pdf);
                return new Object[]{null, r.args[1]};
            }
            case "file": { // args: a Base64 param, the name params ("a+b", joined), the key field (its param of the same name), the field to write: stores
                // the file, served at /Resource/proImg/name, and writes its name into the row the key names
                StringBuilder name = new StringBuilder();
                for (String q : r.args[1].split("\\+")) name.append(p.get(q) == null ? "" : p.get(q));
                synchronized (rows) {
                    Map<String, Object> row = first(rows, r.args[2], p.get(r.args[2]));
                    if (row == null) return new Object[]{"记录不存在", null};
                    files.put("proImg/" + name, java.util.Base64.getMimeDecoder().decode(String.valueOf(p.get(r.args[0]))));
                    row.put(r.args[3], name.toString());
                }
                return new Object[]{null, "true"};
            }
            default:
                throw new IllegalStateException("unknown op " + r.op);
        }
    }

    /** The rows of another table that the ';'-separated persons of the row's Field make (see insert's "Field>table.Key.Person.Link>route"). */
    private void spawn(String how, Map<String, Object> row, String key, Map<String, String> p) {
        String[] t = how.split(">"), k = t[1].split("\\.");
        List<Map<String, Object>> other = table(k[0]);
        List<String> persons = java.util.Arrays.asList(text(row.get(t[0])).split(";")), keys = new ArrayList<>();
        synchronized (other) {
            other.removeIf(o -> text(o.get(k[3])).equals(text(row.get(key))) && !persons.contains(text(o.get(k[2]))));
            for (String person : persons) {
                Map<String, Object> made = null;
                int linked = 0;
                for (Map<String, Object> o : other) {
                    if (!text(o.get(k[3])).equals(text(row.get(key)))) continue;
                    linked++;
                    if (text(o.get(k[2])).equals(person)) made = o;
                }
                if (made == null && !person.isEmpty()) {
                    Map<String, String> q = new LinkedHashMap<>(p);
                    q.put(k[2], person);
                    made = new LinkedHashMap<>((Map<String, Object>) run(routes.get(t[2]), q)[1]);
                    made.put(k[1], text(made.get(k[1])) + text(row.get(key)) + (char) ('A' + linked));
                    made.put(k[2], person);
                    made.put(k[3], row.get(key));
                    other.add(made);
                }
                if (made != null) keys.add(text(made.get(k[1])));
            }
        }
        row.put(t[0], String.join(";", keys));
    }

    /** A new session for the user, one device at a time (its pushId kept); the sign-in's value {token, PersonCode, UserType}. */
    private Map<String, Object> signIn(Map<String, Object> u, Map<String, String> p) {
        String token = "T" + Long.toHexString(System.nanoTime());
        sessions.values().removeIf(signedIn -> signedIn == u); // one device at a time
        sessions.put(token, u);
        if (p.get("pushId") != null) pushIds.put(text(u.get("PersonCode")), p.get("pushId"));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("token", token);
        v.put("PersonCode", u.get("PersonCode"));
        v.put("UserType", u.get("UserType"));
        return v;
    }

    /** The server's push: stores a message for the staff member in messages (as the message list reads it, newest first), then pushes it
     *  through JPush to the device signed in as that person. */
    public void send(String personCode, String msgClassCode, String title, String content, String dispatchCode) {
        List<Map<String, Object>> messages = table("messages");
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (messages) {
            long id = 0;
            for (Map<String, Object> o : messages) id = Math.max(id, Long.parseLong(text(o.get("autoID"))));
            String now = value(null, "@now", null);
            Object[] kv = {"autoID", id + 1, "PersonCode", personCode, "Title", title, "Content", content, "MsgClassCode", msgClassCode,
                    "DispatchCode", dispatchCode, "bRead", false, "PushTime", now, "CreateTime", now};
            for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
            messages.add(0, m);
        }
        boolean signedIn = sessions.values().stream().anyMatch(u -> text(u.get("PersonCode")).equals(personCode));
        if (signedIn && pushIds.containsKey(personCode)) cn.jpush.android.api.JPushInterface.push(pushIds.get(personCode), content, GSON.toJson(m));
    }

    /**
     * A row matches when each key of args that the request carries equals the row's field; an arg written
     * "Field=param" compares the field with another parameter name, "Field=@me" with the signed-in staff number ("@today": today's date);
     * "Field~=param" holds when the field contains the value; "Param:value|arg" applies arg only for that value ("Param:|arg": when it comes empty);
     * "Field=param#date", "Field>=param", "Field<=param" compare dates (see date).
     */
    private static boolean matches(Map<String, Object> row, Map<String, String> p, String[] args, Map<String, Object> user) {
        for (String a : args) {
            // "Param:value|arg" applies arg only when the request's Param equals value (an empty value: the request sends it empty);
            // there arg may also be "Field:value", the field equals that fixed value
            if (a.contains("|")) {
                String[] c = a.substring(0, a.indexOf('|')).split(":", -1);
                if (!c[1].equals(p.get(c[0]))) continue;
                a = a.substring(a.indexOf('|') + 1);
                if (a.matches("\\w+:[^=]*")) {
                    if (!text(row.get(a.substring(0, a.indexOf(':')))).equals(a.substring(a.indexOf(':') + 1))) return false;
                    continue;
                }
            }
            if (a.isEmpty()) continue;
            if (!a.contains("=") && a.contains("@")) { // "Field@param": the field is one of the param's ','-separated values
                String v = p.get(a.substring(a.indexOf('@') + 1));
                if (v != null && !java.util.Arrays.asList(v.split(",")).contains(text(row.get(a.substring(0, a.indexOf('@')))))) return false;
                continue;
            }
            if (a.contains("#") && !a.contains("=")) { // "Field#param": the field (a week's first day) starts the week of the param's date (y-M-d)
                String v = p.get(a.substring(a.indexOf('#') + 1));
                if (v == null || v.isEmpty()) continue;
                java.time.format.DateTimeFormatter ymd = java.time.format.DateTimeFormatter.ofPattern("y-M-d");
                long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(text(row.get(a.substring(0, a.indexOf('#')))), ymd), java.time.LocalDate.parse(v, ymd));
                if (days < 0 || days > 6) return false;
                continue;
            }
            if (!a.contains("=") && a.contains("!")) { // "Field!value": the field differs from that fixed value
                if (text(row.get(a.substring(0, a.indexOf('!')))).equals(a.substring(a.indexOf('!') + 1))) return false;
                continue;
            }
            String field = a, param = a;
            if (a.contains("=")) {
                field = a.substring(0, a.indexOf('='));
                param = a.substring(a.lastIndexOf('=') + 1);
            }
            boolean asDate = param.endsWith("#date"); // "Field=param#date": the field's date falls on the day (or in the month) the param names
            if (asDate) param = param.substring(0, param.length() - 5);
            String want = param.equals("@me") ? (user == null ? null : String.valueOf(user.get("PersonCode"))) : param.equals("@today") ? java.time.LocalDate.now().toString() : p.get(param);
            if (a.contains("==") && want != null) { // "Field==param": equal, an empty value too
                if (!want.equals(text(row.get(field)).equals("null") ? "" : text(row.get(field)))) return false;
                continue;
            }
            if (want == null || want.isEmpty()) continue;
            if (field.contains("%")) { // "Field%=param": the field's date lies in the period the param names; "Field%6=param": in its month
                if (!period(text(row.get(field.substring(0, field.indexOf('%')))), "").startsWith(period(want, field.substring(field.indexOf('%') + 1)))) return false;
                continue;
            }
            if (field.endsWith(">") || field.endsWith("<")) { // "Field>=param", "Field<=param": the field's date is on or after / on or before the param's
                String have = date(text(row.get(field.substring(0, field.length() - 1)))), bound = date(want);
                if (have.length() > bound.length()) have = have.substring(0, bound.length());
                if (field.endsWith(">") ? have.compareTo(bound) < 0 : have.compareTo(bound) > 0) return false;
                continue;
            }
            if (asDate) {
                if (!date(text(row.get(field))).startsWith(date(want))) return false;
                continue;
            }
            if (field.endsWith("~") ? !text(row.get(field.substring(0, field.length() - 1))).contains(want)
                    : !want.equals(text(row.get(field)))) return false;
        }
        return true;
    }

    /** A request's value: "@me", "@name", "@now" are the signed-in user's number, name and the time ("@time": as yyyy-MM-dd HH:mm:ss); a param "json.Field" is that field of the
     *  JSON object (or first array element) the param json holds; "param#date" its date as yyyy-MM-ddT00:00:00. */
    private static String value(Map<String, String> p, String q, Map<String, Object> user) {
        if (q.equals("@me") || q.equals("@name")) return text(user.get(q.equals("@me") ? "PersonCode" : "Name"));
        if (q.equals("@now") || q.equals("@time")) return new java.text.SimpleDateFormat(q.equals("@now") ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        if (q.endsWith("#date")) { // "param#date": the day the param names, as the backend writes a date
            String v = value(p, q.substring(0, q.length() - 5), user);
            return v == null || date(v).length() != 10 ? v : date(v) + "T00:00:00";
        }
        String[] path = q.split("\\.");
        if (path.length > 1 && path[1].equals("*") && p.get(path[0]) != null) return object(p.get(path[0])).toString(); // "json.*": that object itself
        return path.length == 1 ? p.get(q) : p.get(path[0]) == null ? null : object(p.get(path[0])).get(path[1]).getAsString();
    }

    /** A JSON array or object text as stored parsed, any other text as it is. */
    private static Object parsed(String v) {
        return v != null && (v.trim().startsWith("[") || v.trim().startsWith("{")) ? GSON.fromJson(v, Object.class) : v;
    }

    /** The first row whose fields named "A+B" equal those of the values to write, null when none does. */
    private static Map<String, Object> named(List<Map<String, Object>> rows, String names, Map<String, Object> w) {
        next:
        for (Map<String, Object> o : rows) {
            for (String f : names.split("\\+")) if (!text(o.get(f)).equals(text(w.get(f)))) continue next;
            return o;
        }
        return null;
    }

    /** The first object (a row, or one nested under the path's fields, through lists) whose last path field equals the value, null when none does. */
    private static Map<String, Object> inner(Object in, String[] path, int at, String value) {
        for (Object o : in instanceof List ? (List<?>) in : java.util.Collections.singletonList(in)) {
            if (!(o instanceof Map)) continue;
            Map<String, Object> found = at == path.length - 1 ? text(((Map<?, ?>) o).get(path[at])).equals(value) ? (Map<String, Object>) o : null : inner(((Map<?, ?>) o).get(path[at]), path, at + 1, value);
            if (found != null) return found;
        }
        return null;
    }

    /** The highest whole-number ID of the rows, 0 when none has one. */
    private static long lastId(List<Map<String, Object>> rows) {
        long id = 0;
        for (Map<String, Object> o : rows) if (text(o.get("ID")).matches("\\d+")) id = Math.max(id, Long.parseLong(text(o.get("ID"))));
        return id;
    }

    private static Map<String, Object> first(List<Map<String, Object>> rows, String field, String value) {
        synchronized (rows) {
            for (Map<String, Object> row : rows) {
                if (text(row.get(field)).equals(value)) return row;
            }
        }
        return null;
    }

    private static String text(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    /** Puts the fields of a JSON body (and of JSON objects inside string parameters) into the parameters. */
    private static void flatten(JsonObject o, Map<String, String> params) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    /** A JSON object, or the first object of a JSON array (the app sends some bodies as "[{...}]"). */
    private static JsonObject object(String json) {
        JsonElement e = new JsonParser().parse(json);
        return e.isJsonArray() ? e.getAsJsonArray().get(0).getAsJsonObject() : e.getAsJsonObject();
    }

    private static Map<String, String> params(String query) {
        Map<String, String> m = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return m;
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        String json = null;
        for (String v : m.values()) if (v.trim().startsWith("{") || v.trim().startsWith("[{")) json = v;
        String record = m.getOrDefault("jsonData", ""); // the record itself, when other JSON arrays (jsonDataTwo ...) come after it
        if (record.trim().startsWith("{") || record.trim().startsWith("[{")) json = record;
        if (json != null) flatten(object(json), m);
        return m;
    }

    /** multipart/form-data: text parts become parameters, file parts are kept and served back under /Resource/. */
    private void multipart(byte[] raw, String boundary, Map<String, String> params) {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = between(headers, "name=\"", "\"");
            String file = between(headers, "filename=\"", "\"");
            if (file != null) {
                files.put("proImg/" + file, content.getBytes(StandardCharsets.ISO_8859_1));
                params.put(name, file);
            } else if (name != null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        String json = null;
        for (String v : params.values()) if (v.trim().startsWith("{") || v.trim().startsWith("[{")) json = v;
        if (json != null) flatten(object(json), params);
    }

    private static String between(String s, String a, String b) {
        int i = s.indexOf(a);
        if (i < 0) return null;
        int j = s.indexOf(b, i + a.length());
        return s.substring(i + a.length(), j);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** The files under data/Resource (the newer version's apk, the files the seed rows name, the seed photos) are served from the start under
     *  /Resource/, by their path there (one at its top also at the root: help.pdf). */
    private void seedFiles(File folder, String path) throws IOException {
        File[] found = folder.listFiles();
        if (found == null) return;
        for (File f : found) {
            if (f.isDirectory()) seedFiles(f, path + f.getName() + "/");
            else files.put(path + f.getName(), Files.readAllBytes(f.toPath()));
        }
    }

    /** The page of the list that the size and index params (index from 0) name; all of it when the request lacks them. */
    private static <T> List<T> page(List<T> all, Map<String, String> p, String[] sizeIndex) {
        if (!text(p.get(sizeIndex[0])).matches("\\d+") || !text(p.get(sizeIndex[1])).matches("\\d+")) return all;
        int size = Integer.parseInt(p.get(sizeIndex[0])), from = size * Integer.parseInt(p.get(sizeIndex[1]));
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    /** Orders the rows as "param>v1:F1 v2:-F1 ..." says (null: not at all): by the number field that the param's value picks, "-" descending. */
    private static void order(List<Map<String, Object>> rows, String spec, Map<String, String> p) {
        for (String kf : spec == null ? new String[0] : spec.split(">")[1].split(" ")) {
            if (!kf.split(":")[0].equals(p.get(spec.split(">")[0]))) continue;
            String f = kf.split(":")[1];
            java.util.Comparator<Map<String, Object>> by = java.util.Comparator.comparingDouble(row -> Double.parseDouble(text(row.get(f.replace("-", "")))));
            rows.sort(f.startsWith("-") ? by.reversed() : by);
        }
    }

    /** Adds n to the row's count field that the type (its index in the fields) names, when there is one. */
    private static void count(Map<String, Object> row, String[] fields, String type, int n) {
        if (row == null || !type.matches("\\d+") || Integer.parseInt(type) >= fields.length) return;
        String f = fields[Integer.parseInt(type)];
        row.put(f, (row.get(f) == null ? 0 : (long) Double.parseDouble(text(row.get(f)))) + n);
    }

    /** A time written yyyy-MM-ddTHH:mm:ss or yyyy-MM-dd HH:mm[:ss]. */
    private static java.time.LocalDateTime time(String s) {
        String t = s.replace('T', ' ');
        return java.time.LocalDateTime.parse(t.length() == 16 ? t + ":00" : t.substring(0, 19), java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A date as the digits of its year, month and day ("2024-5-6", "2024/05/06": "20240506"; "202405", "2024年05月": "202405"), cut to the
     *  first digits when cut names how many. */
    private static String period(String date, String cut) {
        String s = date(date).replaceAll("\\D", "");
        return cut.isEmpty() || s.length() < Integer.parseInt(cut) ? s : s.substring(0, Integer.parseInt(cut));
    }

    /**
     * A field op sum computes for a row: ".Own" the row's field, "$param" the request's, "'text" that text (a number when it reads as one),
     * "#table?c&c" the number of the table's rows that meet the conditions (see meets), "+table.Column?c&c" their Column summed,
     * "%table.Column?c&c" its different values counted, "^table.List.Field.starts~when?c&c" their clocked hours on the days asked (see runs),
     * "*table.Column?c&c" the first one's Column ("*table.*?c&c": that row), "[table?c&c" those rows (a table may be the path of a route: the rows
     * it answers), "(.A-k*.B+...)" the row's numbers added or taken off, ">path" the reply of that route to the same request, "~Own" the whole days
     * from the row's Own date to today (0 when not past). "how'v" is v where how comes to other than zero, else nothing; "how|how|..." is the first
     * that comes to something; "+a +b -c ..." those sums (or counts, "+#table?c&c") added (or taken off).
     */
    private Object computed(String how, Map<String, Object> row, Map<String, String> p) {
        if (how.startsWith("+") && how.matches(".* [-+].*")) {
            double sum = 0;
            for (String one : how.split(" ")) sum += (one.startsWith("-") ? -1 : 1) * ((Number) computed((one.charAt(1) == '#' ? "" : "+") + one.substring(1), row, p)).doubleValue();
            return rounded(sum);
        }
        if (how.contains("|")) {
            for (String one : how.split("\\|")) {
                Object v = computed(one, row, p);
                if (v != null) return v;
            }
            return null;
        }
        char kind = how.charAt(0);
        if (kind == '\'') return how.substring(1).matches("-?\\d+") ? (Object) Long.parseLong(how.substring(1)) : how.substring(1);
        if (how.indexOf('\'') > 0) {
            Object v = computed(how.substring(0, how.indexOf('\'')), row, p);
            return text(v).matches("0|null|") ? null : computed(how.substring(how.indexOf('\'')), row, p);
        }
        if (kind == '.') return row.get(how.substring(1));
        if (kind == '(') { // "(.A-k*.B+...)": the row's numbers (0 when none) added or taken off, each times its factor k (a number, or ".C" the row's)
            double v = 0;
            for (String t : how.substring(1, how.length() - 1).split("(?=[-+])")) {
                String[] kf = t.replaceAll("^[-+]", "").split("\\*");
                String f = text(row.get(kf[kf.length - 1].substring(1))), k = kf.length < 2 ? "1" : kf[0].startsWith(".") ? text(row.get(kf[0].substring(1))) : kf[0];
                v += (t.startsWith("-") ? -1 : 1) * (k.matches("-?[\\d.]+") ? Double.parseDouble(k) : 0) * (f.matches("-?[\\d.]+") ? Double.parseDouble(f) : 0);
            }
            return rounded(v);
        }
        if (kind == '$') return p.get(how.substring(1));
        if (kind == '>') return run(routes.get(how.substring(1)), p)[1];
        if (kind == '~') {
            String date = text(row.get(how.substring(1)));
            if (date.length() < 10) return 0L;
            return Math.max(0L, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(date.substring(0, 10)), java.time.LocalDate.now()));
        }
        String[] tc = how.substring(1).split("\\?", 2), tf = tc[0].startsWith("/") ? tc[0].split("\\.(?=(\\w+|\\*)$)") : tc[0].split("\\.");
        List<Map<String, Object>> other = rows(tf[0], p), hits = new ArrayList<>(); // a table, or the list a route (its path) answers
        synchronized (other) {
            for (Map<String, Object> o : other) if (meets(o, tc.length > 1 ? tc[1] : "", row, p)) hits.add(o);
        }
        if (kind == '[') return hits;
        if (kind == '#') return hits.size();
        if (kind == '*') return hits.isEmpty() ? null : tf[1].equals("*") ? hits.get(0) : hits.get(0).get(tf[1]);
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        double sum = 0;
        for (Map<String, Object> o : hits) {
            String v = text(o.get(tf[1]));
            if (kind == '^') { // "^table.List.Field.starts~when?c&c": the hours of the runs of those rows' clock steps (see runs) on the days that begin with when (see prefix; a month "202405" as "2024-05")
                String when = tf[3].contains("~") ? prefix(tf[3].split("~")[1], p) : null;
                for (Map.Entry<java.time.LocalDate, Double> run : runs(o.get(tf[1]), tf[2], tf[3].split("~")[0])) if (when == null || run.getKey().toString().startsWith(date(when))) sum += run.getValue();
            } else if (kind == '%') seen.add(v);
            else if (!v.isEmpty() && !v.equals("null")) sum += Double.parseDouble(v);
        }
        return kind == '%' ? (Object) seen.size() : rounded(sum);
    }

    /** A sum to two decimals, a whole number as one. */
    private static Object rounded(double sum) {
        sum = Math.round(sum * 100) / 100.0;
        return sum == Math.rint(sum) ? (Object) (long) sum : (Object) sum;
    }

    /**
     * Whether a row o meets conditions "c&c" for op sum's row: "Column=Own" (equals the row's field), "Column=$param", "Column:value",
     * "Column!value", "Column<value", "Column>value", "Column<=value" and "Column>=value" (numbers as numbers; the value may be "$param", "@today", today's date,
     * "@me", the signed-in staff number, or "@quarter", the first day of this quarter), "Column^param" (begins with the param's value, "param:7" its
     * first 7 characters, "a/b" b's when the request has no a, "@today" today's date; dates as date reads them, so "202405" begins "2024-05-06";
     * none: no condition), "Column#param" (a date in the week, Monday to Sunday, of the param's date; none: no condition).
     */
    private boolean meets(Map<String, Object> o, String conditions, Map<String, Object> row, Map<String, String> p) {
        String today = java.time.LocalDate.now().toString();
        for (String c : conditions.isEmpty() ? new String[0] : conditions.split("&")) {
            int i = 0;
            while ("=:!^<>#".indexOf(c.charAt(i)) < 0) i++;
            char test = c.charAt(i);
            boolean orEqual = (test == '<' || test == '>') && c.charAt(i + 1) == '=';
            String have = text(o.get(c.substring(0, i))), want = c.substring(orEqual ? i + 2 : i + 1);
            if (test == '^') {
                want = prefix(want, p);
                if (want != null && !want.isEmpty() && !have.startsWith(want) && !date(have).startsWith(date(want))) return false;
                continue;
            }
            if (test == '#') {
                if (text(p.get(want)).length() < 8) continue;
                java.time.LocalDate day = java.time.LocalDate.parse(date(p.get(want))), monday = day.minusDays(day.getDayOfWeek().getValue() - 1);
                if (date(have).compareTo(monday.toString()) < 0 || date(have).compareTo(monday.plusDays(6).toString()) > 0) return false;
                continue;
            }
            if (want.equals("@quarter")) want = java.time.LocalDate.now().withDayOfMonth(1).minusMonths((java.time.LocalDate.now().getMonthValue() - 1) % 3).toString();
            Map<String, Object> me = signedIn(p);
            want = want.startsWith("$") ? p.get(want.substring(1)) : want.equals("@today") ? today : want.equals("@me") ? (me == null ? null : text(me.get("PersonCode"))) : test == '=' ? text(row.get(want)) : want;
            if (test == '<' || test == '>') {
                int order = have.matches("-?[\\d.]+") && String.valueOf(want).matches("-?[\\d.]+")
                        ? Double.compare(Double.parseDouble(have), Double.parseDouble(want)) : have.compareTo(String.valueOf(want));
                if (have.equals("null") || want == null || (test == '<' ? order > 0 || order == 0 && !orEqual : order < 0 || order == 0 && !orEqual)) return false;
            } else if ((test == '!') == have.equals(want)) return false;
        }
        return true;
    }

    /** The beginning a "^" condition asks for: "param" its value, "@today" today's date, "a/b" b's when the request has no a, ":7" the first 7
     *  characters; null when none. */
    private static String prefix(String spec, Map<String, String> p) {
        String[] pl = spec.split(":");
        String want = null;
        for (String q : pl[0].split("/")) if (want == null || want.isEmpty()) want = q.equals("@today") ? java.time.LocalDate.now().toString() : p.get(q);
        if (want != null && pl.length > 1) want = want.substring(0, Math.min(Integer.parseInt(pl[1]), want.length()));
        return want;
    }

    /** The answer (a row of answers) the person gave to the question (its Exam_Code and Question_Code), null when none. */
    private static Map<String, Object> answer(List<Map<String, Object>> answers, String person, Map<String, Object> question) {
        synchronized (answers) {
            for (Map<String, Object> a : answers) {
                if (text(a.get("PersonCode")).equals(person) && text(a.get("Exam_Code")).equals(text(question.get("Exam_Code")))
                        && text(a.get("Question_Code")).equals(text(question.get("Question_Code")))) return a;
            }
        }
        return null;
    }

    /** How many of the answers give their question's Question_Answer. */
    private static int rightAnswers(List<Map<String, Object>> answers, List<Map<String, Object>> questions) {
        int right = 0;
        synchronized (questions) {
            for (Map<String, Object> a : answers) {
                for (Map<String, Object> q : questions) {
                    if (text(q.get("Exam_Code")).equals(text(a.get("Exam_Code"))) && text(q.get("Question_Code")).equals(text(a.get("Question_Code")))
                            && text(q.get("Question_Answer")).equals(text(a.get("Answer")))) right++;
                }
            }
        }
        return right;
    }

    /** A date written yyyy-MM-dd..., yyyy年M月d日, yyyyMMdd or yyyyMM as yyyy-MM-dd (a month as yyyy-MM); other text as it is. */
    private static String date(String s) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})\\D?(\\d{1,2})(?:\\D?(\\d{1,2}))?").matcher(s);
        if (!m.lookingAt()) return s;
        String month = String.format("%s-%02d", m.group(1), Integer.parseInt(m.group(2)));
        return m.group(3) == null ? month : String.format("%s-%02d", month, Integer.parseInt(m.group(3)));
    }

    /** The rows that a join "Field<table.Column=Own[.Take][.F:v]" (split at "<", "." and "=") puts under a row: those of the table whose Column
     * equals the row's Own (and whose F is v). */
    private List<Map<String, Object>> under(String[] t, Map<String, Object> row) {
        List<Map<String, Object>> sub = new ArrayList<>(), other = table(t[1]);
        synchronized (other) {
            for (Map<String, Object> o : other) if (text(o.get(t[2])).equals(text(row.get(t[3]))) && (t.length < 6 || text(o.get(t[5].split(":")[0])).equals(t[5].split(":")[1]))) sub.add(o);
        }
        return sub;
    }

    /** A report's PDF: one page of the row's fields as "Field: value" lines (a list field: a line per item), in Debian's fonts-wqy-microhei (CJK and Latin). */
    private static byte[] reportPdf(Map<String, Object> row) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (org.apache.fontbox.ttf.TrueTypeCollection fonts = new org.apache.fontbox.ttf.TrueTypeCollection(new File("/usr/share/fonts/truetype/wqy/wqy-microhei.ttc"));
             org.apache.pdfbox.pdmodel.PDDocument doc = new org.apache.pdfbox.pdmodel.PDDocument()) {
            org.apache.fontbox.ttf.TrueTypeFont ttf = fonts.getFontByName("WenQuanYiMicroHei");
            org.apache.fontbox.ttf.CmapLookup glyphs = ttf.getUnicodeCmapLookup();
            org.apache.pdfbox.pdmodel.font.PDFont font = org.apache.pdfbox.pdmodel.font.PDType0Font.load(doc, ttf, true);
            org.apache.pdfbox.pdmodel.PDPage page = new org.apache.pdfbox.pdmodel.PDPage(org.apache.pdfbox.pdmodel.common.PDRectangle.A4);
            doc.addPage(page);
            try (org.apache.pdfbox.pdmodel.PDPageContentStream s = new org.apache.pdfbox.pdmodel.PDPageContentStream(doc, page)) {
                s.beginText();
                s.setFont(font, 9);
                s.setLeading(13);
                s.newLineAtOffset(40, 800);
                for (Map.Entry<String, Object> e : row.entrySet()) {
                    for (Object v : e.getValue() instanceof List ? (List<?>) e.getValue() : java.util.Collections.singletonList(e.getValue())) {
                        StringBuilder b = new StringBuilder(e.getKey() + ": ");
                        if (v instanceof Map) for (Map.Entry<?, ?> f : ((Map<?, ?>) v).entrySet()) b.append(f.getKey()).append('=').append(text(f.getValue())).append("  ");
                        else b.append(text(v));
                        String line = b.codePoints().map(c -> Character.isWhitespace(c) ? ' ' : glyphs.getGlyphId(c) > 0 ? c : '?')
                                .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString().trim();
                        while (true) { // wrapped at the page's width
                            int n = line.length();
                            while (font.getStringWidth(line.substring(0, n)) * 9 / 1000 > 515) n--;
                            s.showText(line.substring(0, n));
                            s.newLine();
                            if (n == line.length()) break;
                            line = "    " + line.substring(n);
                        }
                    }
                }
                s.endText();
            }
            doc.save(out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The runs of clock steps (a list of entries with a CreateTime; none when it is no list): a step whose step field is one of starts ("0 2")
     *  starts a run, the next other step ends it; each run's day (the day it starts) and hours. */
    private static List<Map.Entry<java.time.LocalDate, Double>> runs(Object steps, String field, String starts) {
        List<Map.Entry<java.time.LocalDate, Double>> runs = new ArrayList<>();
        if (!(steps instanceof List)) return runs;
        java.time.LocalDateTime start = null;
        for (Object o : (List<?>) steps) {
            java.time.LocalDateTime t = time(text(((Map<?, ?>) o).get("CreateTime")));
            if (java.util.Arrays.asList(starts.split(" ")).contains(text(((Map<?, ?>) o).get(field)))) {
                if (start == null) start = t;
                continue;
            }
            if (start == null) continue;
            runs.add(new java.util.AbstractMap.SimpleEntry<>(start.toLocalDate(), java.time.Duration.between(start, t).toMinutes() / 60.0));
            start = null;
        }
        return runs;
    }
}
