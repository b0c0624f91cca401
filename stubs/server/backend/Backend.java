/*
 * Stand-in for the company backend (the ASMX services under /AppApi/*.asmx/ and /api/V1/), which cannot be had.
 * A small HTTP server: every endpoint is a row of data/routes*.tsv that names an operation on a table; the tables
 * are loaded from data/*.json (the seed) and kept in memory. Reads filter the table by the request's parameters,
 * writes add, change or remove rows, sign-in checks the staff number and password against the users table.
 * Replies use the envelopes the app parses: {state, errMsg, errCode, value} under /AppApi/, {Success, ErrMsg, Data}
 * under /api/V1/. Uploaded files are served back under /Resource/... The app's calls reach it through the JVM's
 * proxy setting (http.proxyHost/http.proxyPort = 127.0.0.1 and the port), so requests come with absolute URIs.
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One endpoint: the operation, its table and its arguments (see data/routes*.tsv). */
    static class Route {
        String op, table;
        String[] args;
    }

    private final HttpServer server;
    private final File dataDir;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** token -> user row */
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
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
        return b;
    }

    /** Loads the tables anew from the seed files, dropping every change, session, upload and logged request. */
    public void reload() throws IOException {
        tables.clear();
        sessions.clear();
        files.clear();
        synchronized (log) {
            log.clear();
        }
        for (File f : dataDir.listFiles((d, n) -> n.endsWith(".json"))) {
            List<Map<String, Object>> rows = GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<List<LinkedHashMap<String, Object>>>() { }.getType());
            tables.put(f.getName().replace(".json", ""), new ArrayList<>(rows));
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = uri.getPath();
        try {
            if (files.containsKey(path.substring(1))) { // an upload stored under its own served path (op "pics")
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
            Route r = routes.get(service);
            if (r == null) r = routes.get(name);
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
            } else if (r.op.equals("raw")) {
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

    /** Runs a route; returns {error message or null, value}. */
    private Object[] run(Route r, Map<String, String> p) {
        List<Map<String, Object>> rows = table(r.table);
        Map<String, Object> user = sessions.get(String.valueOf(p.containsKey("token") ? p.get("token") : p.get("userToken"))); // /api/V1/ bodies name it userToken
        switch (r.op) {
            case "login": {
                // args: the name and password parameters, the message for a refusal
                Map<String, Object> u = first(rows, "PersonCode", p.get(r.args[0]));
                if (u == null || !String.valueOf(u.get("Password")).equals(p.get(r.args[1]))) {
                    return new Object[]{r.args[2], null};
                }
                String token = "T" + Long.toHexString(System.nanoTime());
                sessions.values().removeIf(signedIn -> signedIn == u); // one device at a time
                sessions.put(token, u);
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("token", token);
                v.put("PersonCode", u.get("PersonCode"));
                v.put("UserType", u.get("UserType"));
                return new Object[]{null, v};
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
            case "add": {
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.remove("token");
                if (user != null) row.putIfAbsent("PersonCode", user.get("PersonCode"));
                synchronized (rows) {
                    row.putIfAbsent("ID", rows.size() + 1);
                    rows.add(row);
                }
                return new Object[]{null, r.args.length > 0 ? r.args[0] : "true"}; // args: the reply, when not "true"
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
            case "value": { // args: a field, then filters as for list; the bare field of the first matching row
                String[] filters = java.util.Arrays.copyOfRange(r.args, 1, r.args.length);
                synchronized (rows) {
                    for (Map<String, Object> row : rows) {
                        if (matches(row, p, filters, user)) return new Object[]{null, row.get(r.args[0])};
                    }
                }
                return new Object[]{null, null};
            }
            case "obj": { // as one, but under /api/V1/ Data is the row itself, not its JSON text
                synchronized (rows) {
                    for (Map<String, Object> row : rows) if (matches(row, p, r.args, user)) return new Object[]{null, row};
                }
                return new Object[]{"记录不存在", null};
            }
            case "once": // args: the refusal message, the reply, then filters as for list; adds the request as add does unless a row matches
            case "mark": { // args: "Field:value" to write, the reply, then filters as for list; writes the value into every matching row
                String[] filters = java.util.Arrays.copyOfRange(r.args, 2, r.args.length);
                synchronized (rows) {
                    int n = 0;
                    for (Map<String, Object> row : rows) {
                        if (!matches(row, p, filters, user)) continue;
                        n++;
                        if (r.op.equals("mark")) row.put(r.args[0].split(":")[0], GSON.fromJson(r.args[0].split(":")[1], Object.class));
                    }
                    if (r.op.equals("mark")) return n == 0 ? new Object[]{"记录不存在", null} : new Object[]{null, r.args[1]};
                    if (n > 0) return new Object[]{r.args[0], null};
                    Map<String, Object> row = new LinkedHashMap<>(p);
                    row.remove("token");
                    if (user != null) row.putIfAbsent("PersonCode", user.get("PersonCode"));
                    rows.add(row);
                }
                return new Object[]{null, r.args[1]};
            }
            case "group": { // args: the field to group by, the name of each group's list, then filters as for list
                Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
                synchronized (rows) {
                    for (Map<String, Object> row : rows) {
                        if (!matches(row, p, java.util.Arrays.copyOfRange(r.args, 2, r.args.length), user)) continue;
                        Map<String, Object> g = groups.computeIfAbsent(row.get(r.args[0]), k -> new LinkedHashMap<>());
                        g.put(r.args[0], row.get(r.args[0]));
                        ((List<Object>) g.computeIfAbsent(r.args[1], k -> new ArrayList<>())).add(row);
                    }
                }
                return new Object[]{null, new ArrayList<>(groups.values())};
            }
            case "where": // as list; args may also be "Field:value" (equals) or "Field!value" (differs): fixed values
            case "count": // the number of rows that match as for where
            case "none": // "true" when no row matches the args (as for where), else "false"
            case "any": { // "true" when a row matches the args (as for where), else "false"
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
            case "push": { // args: the key field, a list field, then "Field=param>v0 v1 ..." (the param's number picks the value):
                // appends the request (its plain fields and a CreateTime) to the list field of the row the key names, writes the fields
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
                        row.put(fv[0], fv.length > 2 ? fv[2].split(" ")[Integer.parseInt(p.get(fv[1]))] : p.get(fv[1]));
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
            case "insert": { // args: the key field, its prefix, then "Field:value" defaults; adds the request as add does, numbering the key when it comes empty (a row it names is changed instead); the reply is the row
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.remove("token");
                if (user != null) row.putIfAbsent("PersonCode", user.get("PersonCode"));
                for (String a : java.util.Arrays.copyOfRange(r.args, 2, r.args.length)) row.putIfAbsent(a.substring(0, a.indexOf(':')), a.substring(a.indexOf(':') + 1));
                synchronized (rows) {
                    // a row the request's key already names is changed instead (the request's own fields, no defaults)
                    Map<String, Object> old = p.get(r.args[0]) == null || p.get(r.args[0]).isEmpty() ? null : first(rows, r.args[0], p.get(r.args[0]));
                    if (old != null) {
                        for (Map.Entry<String, String> e : p.entrySet()) if (!e.getKey().equals("token")) old.put(e.getKey(), e.getValue());
                        return new Object[]{null, old};
                    }
                    if (text(row.get(r.args[0])).isEmpty() || row.get(r.args[0]) == null) row.put(r.args[0], r.args[1] + (rows.size() + 1));
                    rows.add(row);
                }
                return new Object[]{null, row};
            }
            case "joined": { // as list; an arg "Field<table.Column>F1 F2 ..." puts in place of each ';'-separated value of Field the
                // fields F1 F2 ... (joined by ',') of the table's row whose Column equals it (a value no row has stays); "^Field" orders by that number
                List<String> plain = new ArrayList<>(), joins = new ArrayList<>();
                String order = null;
                for (String a : r.args) if (a.startsWith("^")) order = a.substring(1); else (a.contains("<") ? joins : plain).add(a);
                List<Map<String, Object>> found = new ArrayList<>();
                synchronized (rows) {
                    for (Map<String, Object> row : rows) if (matches(row, p, plain.toArray(new String[0]), user)) found.add(new LinkedHashMap<>(row));
                }
                for (Map<String, Object> row : found) {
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
            case "each": { // args: a JSON array param, the key field, then "Field=field" pairs: for each element, writes its fields into the row its key names
                com.google.gson.JsonArray a = new JsonParser().parse(p.get(r.args[0])).getAsJsonArray();
                int n = 0;
                synchronized (rows) {
                    for (JsonElement e : a) {
                        JsonObject o = e.getAsJsonObject();
                        Map<String, Object> row = first(rows, r.args[1], o.get(r.args[1]).getAsString());
                        if (row == null) continue;
                        n++;
                        for (String fp : java.util.Arrays.copyOfRange(r.args, 2, r.args.length)) row.put(fp.split("=")[0], o.get(fp.split("=")[1]).getAsString());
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
                // served at /folder/name and puts [{"FileName": name}, ...] under the list field in place of the param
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
                synchronized (rows) {
                    row.putIfAbsent("ID", rows.size() + 1);
                    rows.add(row);
                }
                return new Object[]{null, "true"};
            }
            case "nestone": // as nest, the reply is the first row (null when none)
            case "nest": { // as list; an arg "Field<table.Column=Own" puts under Field (in a copy of each row) the rows of that table whose Column equals the row's Own
                // ("Field<table.Column=Own.Take": the Take column of the first of them, the value kept when none; ".*": that row itself)
                List<String> plain = new ArrayList<>(), joins = new ArrayList<>();
                for (String a : r.args) (a.contains("<") ? joins : plain).add(a);
                List<Map<String, Object>> found = new ArrayList<>();
                synchronized (rows) {
                    for (Map<String, Object> row : rows) if (matches(row, p, plain.toArray(new String[0]), user)) found.add(new LinkedHashMap<>(row));
                }
                for (Map<String, Object> row : found) {
                    for (String j : joins) {
                        String[] t = j.split("[<.=]");
                        List<Map<String, Object>> sub = new ArrayList<>(), other = table(t[1]);
                        synchronized (other) {
                            for (Map<String, Object> o : other) if (text(o.get(t[2])).equals(text(row.get(t[3])))) sub.add(o);
                        }
                        row.put(t[0], t.length < 5 ? sub : sub.isEmpty() ? row.get(t[0]) : t[4].equals("*") ? sub.get(0) : sub.get(0).get(t[4]));
                    }
                }
                return new Object[]{null, !r.op.equals("nestone") ? found : found.isEmpty() ? null : found.get(0)};
            }
            case "record": { // args: the reply, the key "Field=param", then "Field=param" (a JSON array/object param is stored parsed; "@me", "@name", "@now": the
                // signed-in user's number, name, the time) and "Field:value" (fixed): writes them into the row the key names, else into a new row with a new key
                String[] key = r.args[1].split("=");
                synchronized (rows) {
                    Map<String, Object> row = first(rows, key[0], value(p, key[key.length - 1], user));
                    if (row == null) {
                        row = new LinkedHashMap<>();
                        row.put(key[0], key[0].substring(0, 1) + System.nanoTime());
                        rows.add(row);
                    }
                    for (String a : java.util.Arrays.copyOfRange(r.args, 2, r.args.length)) {
                        if (!a.contains("=")) {
                            row.put(a.substring(0, a.indexOf(':')), GSON.fromJson(a.substring(a.indexOf(':') + 1), Object.class));
                            continue;
                        }
                        String q = a.substring(a.indexOf('=') + 1).split("~")[0]; // "param~Old>New~...": JSON keys renamed as stored
                        String v = value(p, q, user);
                        for (String ren : a.substring(a.indexOf('=') + 1).split("~")) if (v != null && ren.contains(">")) v = v.replace("\"" + ren.split(">")[0] + "\":", "\"" + ren.split(">")[1] + "\":");
                        row.put(a.substring(0, a.indexOf('=')), parsed(v));
                    }
                }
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
            case "del": {
                int n = 0;
                synchronized (rows) {
                    for (Map<String, Object> row : new ArrayList<>(rows)) {
                        if (!matches(row, p, r.args, null)) continue;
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
                return new Object[]{n == 0 ? "记录不存在" : null, n == 0 ? "false" : "true"};
            }
            case "merge": { // args: the reply, the fields naming the row ("A+B"), then "Field=param" and "Field:value" (fixed) writes: writes them
                // into the first row whose naming fields equal the written values, else into a new row
                Map<String, Object> w = new LinkedHashMap<>();
                for (String a : java.util.Arrays.copyOfRange(r.args, 2, r.args.length)) {
                    if (a.contains("=")) w.put(a.substring(0, a.indexOf('=')), p.get(a.substring(a.indexOf('=') + 1)));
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
                    long id = 0;
                    for (Map<String, Object> o : rows) if (o.get("ID") != null) id = Math.max(id, Long.parseLong(text(o.get("ID"))));
                    row.put("ID", id + 1);
                    rows.add(row);
                }
                return new Object[]{null, "true"};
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
                // "Field<Src" (the source row's field), "Field=param" (the request's), "Field:value" (fixed): adds to this table a row for each
                // matching source row (a new numeric ID), unless a row with the same naming fields is there
                String[] filter = r.args[1].split("[=:]");
                String want = r.args[1].contains("=") ? p.get(filter[1]) : filter[1];
                for (Map<String, Object> from : new ArrayList<>(table(r.args[0]))) {
                    if (!text(from.get(filter[0])).equals(want)) continue;
                    Map<String, Object> w = new LinkedHashMap<>();
                    for (String a : java.util.Arrays.copyOfRange(r.args, 3, r.args.length)) {
                        String[] fv = a.split("[<=:]", 2);
                        w.put(fv[0], a.contains("<") ? from.get(fv[1]) : a.contains("=") ? p.get(fv[1]) : fv[1]);
                    }
                    synchronized (rows) {
                        if (named(rows, r.args[2], w) != null) continue;
                        w.put("ID", rows.size() + 1);
                        rows.add(w);
                    }
                }
                return new Object[]{null, "true"};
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

    /**
     * A row matches when each key of args that the request carries equals the row's field; an arg written
     * "Field=param" compares the field with another parameter name, "Field=@me" with the signed-in staff number;
     * "Field~=param" holds when the field contains the value; "Param:value|arg" applies arg only for that value.
     */
    private static boolean matches(Map<String, Object> row, Map<String, String> p, String[] args, Map<String, Object> user) {
        for (String a : args) {
            // "Param:value|arg" applies arg only when the request's Param equals value
            if (a.contains("|")) {
                String[] c = a.substring(0, a.indexOf('|')).split(":");
                if (!c[1].equals(p.get(c[0]))) continue;
                a = a.substring(a.indexOf('|') + 1);
            }
            if (a.isEmpty()) continue;
            if (!a.contains("=") && a.contains("@")) { // "Field@param": the field is one of the param's ','-separated values
                String v = p.get(a.substring(a.indexOf('@') + 1));
                if (v != null && !java.util.Arrays.asList(v.split(",")).contains(text(row.get(a.substring(0, a.indexOf('@')))))) return false;
                continue;
            }
            if (a.contains("#")) { // "Field#param": the field (a week's first day) starts the week of the param's date (y-M-d)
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
            String want = param.equals("@me") ? (user == null ? null : String.valueOf(user.get("PersonCode"))) : p.get(param);
            if (a.contains("==") && want != null) { // "Field==param": equal, an empty value too
                if (!want.equals(text(row.get(field)).equals("null") ? "" : text(row.get(field)))) return false;
                continue;
            }
            if (want == null || want.isEmpty()) continue;
            if (field.endsWith("~") ? !text(row.get(field.substring(0, field.length() - 1))).contains(want)
                    : !want.equals(text(row.get(field)))) return false;
        }
        return true;
    }

    /** A request's value: "@me", "@name", "@now" are the signed-in user's number, name and the time; a param "json.Field" is that field of the
     *  JSON object (or first array element) the param json holds. */
    private static String value(Map<String, String> p, String q, Map<String, Object> user) {
        if (q.equals("@me") || q.equals("@name")) return text(user.get(q.equals("@me") ? "PersonCode" : "Name"));
        if (q.equals("@now")) return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date());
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
}
