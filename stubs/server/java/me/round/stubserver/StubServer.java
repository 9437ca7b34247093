package me.round.stubserver;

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
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * A small in-memory replacement of the app's REST server (RoundmeApi), its static file host
 * (/upload/...) and Google's geocoding route, all on one 127.0.0.1 port. State is seeded from
 * stubserver/seed.json on the class path. Point the app at it with the "endpoints" preferences:
 * endpoint = static = google = {@link #getUrl()}.
 */
public final class StubServer {

    static final String SESSION = "stub_session";
    private static final Pattern UPLOAD = Pattern.compile("(preview|thumb|screen|collection|user)/(\\d+)?(?:_([frblud]))?.*");

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final List<JsonObject> users, tours, categories, collections, favorites, follows, comments, places;
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10000;

    /** Runs the server until the process ends; port from the first argument or -Dstubserver.port (default 8080). */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stubserver.port", "8080"));
        StubServer server = start(port);
        System.out.println("Stub server at " + server.getUrl() + " (set the app's endpoint, static and google preferences to it)");
        Thread.currentThread().join();
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        users = list(seed, "users");
        tours = list(seed, "tours");
        categories = list(seed, "categories");
        collections = list(seed, "collections");
        favorites = list(seed, "favorites");
        follows = list(seed, "follows");
        comments = list(seed, "comments");
        places = list(seed, "places");
        for (JsonObject u : users) {
            passwords.put(id(u, "user_id"), u.remove("password").getAsString());
        }
        for (JsonObject f : follows) {
            f.addProperty("follow_id", nextId++);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::exchange);
        http.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** For tests only: gives a user a paid feature (e.g. "offline_spaces"); no request can do this. */
    public synchronized void grantFeature(int userId, String feature) {
        JsonObject user = find(users, "user_id", userId);
        JsonObject sub = new JsonObject();
        sub.addProperty("subscription_id", userId);
        sub.addProperty("user_id", userId);
        sub.addProperty("status", "active");
        sub.addProperty("create_time", now());
        JsonObject features = user.has("subscription") ? user.getAsJsonObject("subscription").getAsJsonObject("features") : new JsonObject();
        features.addProperty(feature, true);
        sub.add("features", features);
        user.add("subscription", sub);
    }

    // ---------------------------------------------------------------- plumbing

    /** One parsed request. */
    static final class Req {
        String method, path, contentType;
        String[] seg;
        byte[] body;
        Map<String, String> query = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        JsonObject json;
        Integer user;

        int num(String key, int fallback) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        }

        String field(String key) {
            if (form.containsKey("data[" + key + "]")) return form.get("data[" + key + "]");
            return json != null && json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
        }
    }

    /** Status, body and headers of an answer. */
    static final class Reply {
        final int status;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replace("/api/v1.1/", "/api/");
            r.seg = r.path.replaceFirst("^/api/", "").split("/");
            parseParams(ex.getRequestURI().getRawQuery(), r.query);
            r.body = readAll(ex.getRequestBody());
            r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseParams(new String(r.body, StandardCharsets.UTF_8), r.form);
            } else if (r.contentType.startsWith("application/json") && r.body.length > 0) {
                JsonElement e = new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8));
                r.json = e.isJsonObject() ? e.getAsJsonObject() : null;
            }
            String cookies = ex.getRequestHeaders().getFirst("Cookie");
            Matcher m = Pattern.compile(SESSION + "=\"?([0-9a-f]+)").matcher(cookies == null ? "" : cookies);
            synchronized (this) {
                r.user = m.find() ? sessions.get(m.group(1)) : null;
                reply = route(r);
            }
        } catch (NumberFormatException | IllegalStateException | com.google.gson.JsonParseException e) {
            reply = error(400, "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, "Server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        boolean empty = reply.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
        if (!empty) {
            ex.getResponseBody().write(reply.body);
        }
        ex.close();
    }

    private static void parseParams(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = java.net.URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            // repeated keys such as bounds[] are joined with commas
            into.put(k, into.containsKey(k) ? into.get(k) + "," + v : v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private Reply json(int status, JsonElement e) {
        return new Reply(status, gson.toJson(e).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** The {"data":…,"totalCount":n} envelope. */
    private Reply data(JsonElement e, int total) {
        JsonObject env = new JsonObject();
        env.add("data", e);
        env.addProperty("totalCount", total);
        return json(200, env);
    }

    private Reply data(JsonElement e) {
        return data(e, 1);
    }

    private Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", status);
        o.addProperty("message", message);
        return json(status, o);
    }

    /** The bare string-array answer of follow, deleteComment, setemail, setusername, changepassword. */
    private Reply strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(new JsonPrimitive(v));
        return json(200, a);
    }

    /** Applies filter[field]=value and sort[field]=asc|desc, then start/limit paging. */
    private Reply page(List<JsonObject> items, Req r) {
        List<JsonObject> list = new ArrayList<>(items);
        for (Map.Entry<String, String> q : r.query.entrySet()) {
            Matcher m = Pattern.compile("(filter|sort)\\[(\\w+)]").matcher(q.getKey());
            if (!m.matches()) continue;
            String f = m.group(2), v = q.getValue();
            if (m.group(1).equals("filter")) {
                list.removeIf(o -> !same(o.get(f), v));
            } else {
                Comparator<JsonObject> c = (a, b) -> compare(a.get(f), b.get(f));
                list.sort("desc".equalsIgnoreCase(v) ? c.reversed() : c);
            }
        }
        int start = Math.min(r.num("start", 0), list.size());
        int end = (int) Math.min((long) start + r.num("limit", Integer.MAX_VALUE), list.size());
        JsonArray out = new JsonArray();
        list.subList(start, end).forEach(out::add);
        return data(out, list.size());
    }

    private static boolean same(JsonElement e, String v) {
        if (e == null || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() == Boolean.parseBoolean(v) || v.equals(p.getAsBoolean() ? "1" : "0");
        if (p.isNumber()) return v.matches("-?[\\d.]+") && p.getAsDouble() == Double.parseDouble(v);
        return p.getAsString().equals(v);
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || a.isJsonNull()) return b == null || b.isJsonNull() ? 0 : -1;
        if (b == null || b.isJsonNull()) return 1;
        if (a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) return Double.compare(a.getAsDouble(), b.getAsDouble());
        return a.getAsString().compareTo(b.getAsString());
    }

    // ---------------------------------------------------------------- routing

    private Reply route(Req r) {
        if (r.path.startsWith("/upload/")) return staticFile(r.path.substring("/upload/".length()));
        if (r.path.equals("/maps/api/geocode/json")) return geocode(r);
        if (!r.path.startsWith("/api/")) return error(404, "No such path");
        String what = r.seg[0], sub = r.seg.length > 1 ? r.seg[1] : "", act = r.seg.length > 2 ? r.seg[2] : "";
        String call = r.method + " " + what + (sub.matches("\\d+") ? "/{id}" : sub.isEmpty() ? "" : "/" + sub) + (act.isEmpty() ? "" : "/" + act);
        int id = sub.matches("\\d+") ? Integer.parseInt(sub) : -1;
        switch (call) {
            case "GET user": return page(usersOut(users, r), r);
            case "GET user/search": return searchUsers(r);
            case "GET user/current": return r.user == null ? error(401, "Not signed in") : data(userOut(user(r.user), r.user, true));
            case "GET user/isauthorize": {
                JsonObject o = new JsonObject();
                o.addProperty("result", r.user != null);
                return data(o);
            }
            case "GET user/{id}": return profile(String.valueOf(id), r);
            case "POST user": return signup(r);
            case "PATCH user/{id}": return updateUser(id, r);
            case "POST user/{id}/follow": return follow(id, true, r);
            case "DELETE user/{id}/follow": return follow(id, false, r);
            case "POST user/{id}/setemail": return setEmail(id, r);
            case "POST user/setusername": return setUsername(r);
            case "PUT user/changepassword": return changePassword(r);
            case "GET follower": return page(follows.stream().map(this::followOut).collect(Collectors.toList()), r);
            case "GET tour": return page(toursOut(t -> !isDraft(t), r), r);
            case "GET tour/new": return page(sortedBy(toursOut(t -> !isDraft(t), r), t -> t.get("create_time").getAsString()), r);
            case "GET tour/bestnew": return page(sortedBy(toursOut(t -> !isDraft(t), r),
                    t -> String.format(Locale.US, "%08d%012d", t.get("favorites_count").getAsInt(), t.get("views_count").getAsInt())), r);
            case "GET tour/editor": return page(sortedBy(toursOut(t -> !isDraft(t) && flag(t, "editor") && inBounds(t, bounds(r)), r),
                    t -> t.get("create_time").getAsString()), r);
            case "GET tour/drafts": return page(toursOut(t -> isDraft(t) && r.user != null && id(t, "user_id") == r.user, r), r);
            case "GET tour/search": return searchTours(r);
            case "GET tour/geo": return geo(r);
            case "GET tour/{id}": return getTour(id, r);
            case "PATCH tour/{id}": return patchTour(id, r);
            case "POST tour/{id}/favorite": return favorite(id, true, r);
            case "DELETE tour/{id}/favorite": return favorite(id, false, r);
            case "GET favorite": return page(favorites.stream().filter(f -> tour(id(f, "tour_id")) != null).map(f -> {
                JsonObject o = copy(f);
                o.add("tour", tourOut(tour(id(f, "tour_id")), r.user));
                return o;
            }).collect(Collectors.toList()), r);
            case "GET collection": return page(sortedBy(collections.stream().map(c -> collectionOut(c, r.user)).collect(Collectors.toList()),
                    c -> c.get("created_at").getAsString()), r);
            case "GET news": return page(news(r.num("filter[user_id]", r.user == null ? -1 : r.user)), r);
            case "GET comment": return page(comments.stream().map(this::commentOut).collect(Collectors.toList()), r);
            case "POST comment": return addComment(r);
            case "DELETE comment/{id}": return deleteComment(id, r);
            case "GET category": return data(toArray(categories), categories.size());
            case "POST auth/login": return login(r);
            case "POST auth/forgot": return forgot(r);
            case "GET auth/login/facebook":
            case "GET auth/login/twitter": return error(401, "Social sign-in cannot be verified on this server; use email and password");
            case "POST feedback": return addFeedback(r);
            case "POST billing/googleplay":
                return r.user == null ? error(401, "Not signed in") : error(402, "The purchase could not be verified");
            case "POST gallery": return upload(r);
            default:
                return call.startsWith("GET user/") && r.seg.length == 2 ? profile(sub, r) : error(404, "No route for " + r.method + " " + r.path);
        }
    }

    // ---------------------------------------------------------------- rendering

    private JsonObject user(int id) {
        return find(users, "user_id", id);
    }

    private JsonObject tour(int id) {
        return find(tours, "tour_id", id);
    }

    private List<Integer> followingIds(int userId) {
        return follows.stream().filter(f -> id(f, "user_id") == userId).map(f -> id(f, "following_user_id")).collect(Collectors.toList());
    }

    /** A user as the app's User model reads it; email and own lists only for the user itself. */
    private JsonObject userOut(JsonObject u, Integer viewer, boolean full) {
        JsonObject o = copy(u);
        int id = id(u, "user_id");
        boolean self = viewer != null && viewer == id;
        if (!self) o.remove("email");
        List<JsonObject> own = tours.stream().filter(t -> id(t, "user_id") == id).collect(Collectors.toList());
        o.addProperty("followers_count", follows.stream().filter(f -> id(f, "following_user_id") == id).count());
        o.addProperty("followings_count", followingIds(id).size());
        o.addProperty("favorites_count", favorites.stream().filter(f -> id(f, "user_id") == id).count());
        o.addProperty("spaces_count", own.stream().filter(t -> !isDraft(t)).count());
        o.addProperty("drafts_count", self ? own.stream().filter(this::isDraft).count() : 0);
        o.addProperty("tour_favorites_count", favorites.stream().filter(f -> own.stream().anyMatch(t -> id(t, "tour_id") == id(f, "tour_id"))).count());
        if (full) {
            JsonArray top = new JsonArray();
            own.stream().filter(t -> !isDraft(t)).sorted(Comparator.comparingInt(t -> -t.get("views_count").getAsInt()))
                    .limit(3).forEach(t -> top.add(tourOut(t, viewer, false)));
            o.add("top_tours", top);
            if (self) {
                o.add("following_user_ids", toArray(followingIds(id)));
                o.add("favorite_tour_ids", toArray(favorites.stream().filter(f -> id(f, "user_id") == id).map(f -> id(f, "tour_id")).collect(Collectors.toList())));
            }
        }
        return o;
    }

    private List<JsonObject> usersOut(List<JsonObject> list, Req r) {
        return list.stream().map(u -> userOut(u, r.user, true)).collect(Collectors.toList());
    }

    private JsonObject tourOut(JsonObject t, Integer viewer) {
        return tourOut(t, viewer, true);
    }

    /** A tour as the app's Tour model reads it: owner, computed counts and category objects. */
    private JsonObject tourOut(JsonObject t, Integer viewer, boolean withUser) {
        JsonObject o = copy(t);
        int id = id(t, "tour_id");
        o.remove("editor");
        if (!o.has("offline")) o.addProperty("offline", false);
        o.addProperty("favorites_count", favorites.stream().filter(f -> id(f, "tour_id") == id).count());
        o.addProperty("pano_count", list(t, "panoramas").size());
        if (!o.has("snapshot_version") && o.has("panoramas")) o.add("snapshot_version", list(t, "panoramas").get(0).get("snapshot_version"));
        JsonArray cats = new JsonArray();
        if (t.has("categories")) for (JsonElement c : t.getAsJsonArray("categories")) cats.add(find(categories, "id", c.getAsInt()));
        o.add("categories", cats);
        if (withUser) o.add("user", userOut(user(id(t, "user_id")), viewer, false));
        return o;
    }

    private List<JsonObject> toursOut(Predicate<JsonObject> which, Req r) {
        return tours.stream().filter(which).map(t -> tourOut(t, r.user)).collect(Collectors.toList());
    }

    private JsonObject collectionOut(JsonObject c, Integer viewer) {
        JsonObject o = copy(c);
        o.remove("tours");
        o.add("user", userOut(user(id(c, "user_id")), viewer, false));
        JsonArray list = new JsonArray();
        for (JsonElement t : c.getAsJsonArray("tours")) {
            JsonObject tour = tour(t.getAsInt());
            if (tour != null && !isDraft(tour)) list.add(tourOut(tour, viewer));
        }
        o.add("tourList", list);
        return o;
    }

    private JsonObject followOut(JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", id(f, "user_id"));
        o.addProperty("follower_id", id(f, "user_id"));
        o.addProperty("following_user_id", id(f, "following_user_id"));
        o.addProperty("create_time", f.get("create_time").getAsString());
        o.add("user", userOut(user(id(f, "user_id")), null, false));
        o.add("follow", userOut(user(id(f, "following_user_id")), null, false));
        return o;
    }

    private JsonObject commentOut(JsonObject c) {
        JsonObject o = copy(c);
        o.add("user", userOut(user(id(c, "user_id")), null, false));
        return o;
    }

    private boolean isDraft(JsonObject t) {
        return flag(t, "draft");
    }

    // ---------------------------------------------------------------- tours

    /** bounds as "neLat,neLng,swLat,swLng" or bounds[] = topLeft.lat, topLeft.lng, bottomRight.lat, bottomRight.lng; as {n, e, s, w}. */
    private static double[] bounds(Req r) {
        String s = r.query.containsKey("bounds[]") ? r.query.get("bounds[]") : r.query.get("bounds");
        if (s == null || s.isEmpty()) return null;
        String[] p = s.split(",");
        double a = Double.parseDouble(p[0]), b = Double.parseDouble(p[1]), c = Double.parseDouble(p[2]), d = Double.parseDouble(p[3]);
        return r.query.containsKey("bounds[]") ? new double[]{a, d, c, b} : new double[]{a, b, c, d};
    }

    private static boolean inBounds(JsonObject t, double[] b) {
        if (b == null) return true;
        double lat = t.get("lat").getAsDouble(), lon = t.get("lon").getAsDouble();
        boolean lonIn = b[3] <= b[1] ? lon >= b[3] && lon <= b[1] : lon >= b[3] || lon <= b[1];
        return lat <= b[0] && lat >= b[2] && lonIn;
    }

    private Reply searchTours(Req r) {
        String q = r.query.getOrDefault("query", "").toLowerCase(Locale.ROOT).trim();
        Set<Integer> cats = new HashSet<>();
        for (String c : r.query.getOrDefault("category", "").split(",")) if (!c.trim().isEmpty()) cats.add(Integer.parseInt(c.trim()));
        double[] b = bounds(r);
        List<JsonObject> found = toursOut(t -> !isDraft(t) && inBounds(t, b) && words(q, t, "title", "description", "location")
                && (cats.isEmpty() || t.getAsJsonArray("categories").toString().matches(".*\\b(" + join(cats) + ")\\b.*")), r);
        if (r.query.containsKey("lat") && r.query.containsKey("lon")) {
            double lat = Double.parseDouble(r.query.get("lat")), lon = Double.parseDouble(r.query.get("lon"));
            found.sort(Comparator.comparingDouble(t -> Math.hypot(t.get("lat").getAsDouble() - lat, t.get("lon").getAsDouble() - lon)));
        } else {
            found.sort(Comparator.comparingInt(t -> -t.get("views_count").getAsInt()));
        }
        return page(found, r);
    }

    /** Every tour in the bounds as a hit; the app reads no clusters. */
    private Reply geo(Req r) {
        double[] b = bounds(r);
        if (b == null) return error(400, "bounds[] required");
        JsonObject o = new JsonObject();
        o.add("clusters", new JsonArray());
        o.add("hits", toArray(toursOut(t -> !isDraft(t) && inBounds(t, b), r)));
        return data(o);
    }

    private Reply getTour(int id, Req r) {
        JsonObject t = tour(id);
        if (t == null) return error(404, "No such tour");
        if (isDraft(t) && (r.user == null || r.user != id(t, "user_id"))) {
            // a draft of someone else: the Draft shape {tour:{image}, user, message}
            JsonObject d = new JsonObject(), info = new JsonObject();
            info.addProperty("image", getUrl() + "/upload/thumb/" + id(list(t, "panoramas").get(0), "panorama_id") + ".jpg");
            d.add("tour", info);
            d.add("user", userOut(user(id(t, "user_id")), r.user, false));
            d.addProperty("message", "This tour is a draft");
            return json(404, d);
        }
        if (!isDraft(t)) t.addProperty("views_count", t.get("views_count").getAsInt() + 1);
        return data(tourOut(t, r.user));
    }

    /** Only the owner may change a tour, and only the offline flag, which needs the offline_spaces feature. */
    private Reply patchTour(int id, Req r) {
        JsonObject t = tour(id);
        if (t == null) return error(404, "No such tour");
        if (r.user == null) return error(401, "Not signed in");
        if (r.user != id(t, "user_id")) return error(403, "Not your tour");
        if (r.json == null || !r.json.has("offline")) return error(400, "Nothing to change");
        if (!hasFeature(user(r.user), "offline_spaces")) return error(403, "Offline spaces need a paid account");
        t.addProperty("offline", r.json.get("offline").getAsBoolean());
        return data(tourOut(t, r.user));
    }

    private boolean hasFeature(JsonObject u, String feature) {
        JsonObject s = u.has("subscription") ? u.getAsJsonObject("subscription") : null;
        return s != null && ("active".equals(s.get("status").getAsString()) || "non_renewing".equals(s.get("status").getAsString()))
                && flag(s.getAsJsonObject("features"), feature);
    }

    private Reply favorite(int id, boolean on, Req r) {
        JsonObject t = tour(id);
        if (t == null || isDraft(t)) return error(404, "No such tour");
        if (r.user == null) return error(401, "Not signed in");
        int uid = r.user;
        favorites.removeIf(f -> id(f, "user_id") == uid && id(f, "tour_id") == id);
        if (on) {
            JsonObject f = new JsonObject();
            f.addProperty("favorite_id", nextId++);
            f.addProperty("user_id", uid);
            f.addProperty("tour_id", id);
            f.addProperty("create_time", now());
            favorites.add(f);
        }
        return data(tourOut(t, r.user));
    }

    // ---------------------------------------------------------------- users

    private Reply searchUsers(Req r) {
        String q = r.query.getOrDefault("query", "").toLowerCase(Locale.ROOT).trim();
        double[] b = bounds(r);
        return page(usersOut(users.stream().filter(u -> words(q, u, "username", "name", "location", "about")
                && (b == null || tours.stream().anyMatch(t -> !isDraft(t) && id(t, "user_id") == id(u, "user_id") && inBounds(t, b))))
                .collect(Collectors.toList()), r), r);
    }

    private Reply profile(String idOrName, Req r) {
        for (JsonObject u : users) {
            if (idOrName.equals(u.get("user_id").getAsString()) || idOrName.equalsIgnoreCase(u.get("username").getAsString())) {
                return data(userOut(u, r.user, true));
            }
        }
        return error(404, "No such user");
    }

    private Reply signup(Req r) {
        String email = r.field("email"), username = r.field("username"), name = r.field("name"), password = r.field("password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(400, "Enter a valid email");
        if (username == null || !username.matches("[A-Za-z0-9_.-]{3,30}")) return error(400, "User name: 3-30 letters, digits, _ . -");
        if (password == null || password.length() < 6) return error(400, "Password: at least 6 characters");
        if (byLogin(email) != null || byLogin(username) != null) return error(409, "Email or user name already taken");
        JsonObject u = new JsonObject();
        int id = nextId++;
        u.addProperty("user_id", id);
        u.addProperty("username", username);
        u.addProperty("name", name == null || name.isEmpty() ? username : name);
        u.addProperty("email", email);
        u.addProperty("views_count", 0);
        u.addProperty("create_time", now());
        users.add(u);
        passwords.put(id, password);
        return signedIn(id);
    }

    private JsonObject byLogin(String login) {
        for (JsonObject u : users) {
            if (u.get("username").getAsString().equalsIgnoreCase(login) || (u.has("email") && u.get("email").getAsString().equalsIgnoreCase(login))) {
                return u;
            }
        }
        return null;
    }

    private Reply login(Req r) {
        String login = r.field("login"), password = r.field("password");
        JsonObject u = login == null ? null : byLogin(login);
        if (u == null || !passwords.get(id(u, "user_id")).equals(password)) return error(401, "Wrong login or password");
        return signedIn(id(u, "user_id"));
    }

    /** Answers with the user and a new session cookie. */
    private Reply signedIn(int id) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        sessions.put(token.toString(), id);
        Reply reply = data(userOut(user(id), id, true));
        reply.headers.put("Set-Cookie", SESSION + "=" + token + "; Path=/; Max-Age=2592000; HttpOnly");
        return reply;
    }

    private Reply forgot(Req r) {
        String login = r.field("login");
        JsonObject u = login == null ? null : byLogin(login);
        if (u == null) return error(404, "No account with this email");
        JsonObject e = new JsonObject();
        e.add("email", u.get("email"));
        return data(e);
    }

    private static final Set<String> READ_ONLY = new HashSet<>(java.util.Arrays.asList("user_id", "username", "email", "password", "subscription",
            "views_count", "create_time", "followers_count", "followings_count", "favorites_count", "spaces_count", "drafts_count",
            "tour_favorites_count", "top_tours", "following_user_ids", "favorite_tour_ids"));

    /** PATCH with the whole User JSON: takes every editable field that the body carries. */
    private Reply updateUser(int id, Req r) {
        if (r.user == null) return error(401, "Not signed in");
        if (r.user != id) return error(403, "Not your account");
        if (r.json == null) return error(400, "User JSON expected");
        JsonObject u = user(id);
        for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
            if (!READ_ONLY.contains(e.getKey())) u.add(e.getKey(), e.getValue());
        }
        return data(userOut(u, id, true));
    }

    private Reply follow(int id, boolean on, Req r) {
        if (user(id) == null) return error(404, "No such user");
        if (r.user == null) return error(401, "Not signed in");
        if (r.user == id) return error(400, "You cannot follow yourself");
        int uid = r.user;
        follows.removeIf(f -> id(f, "user_id") == uid && id(f, "following_user_id") == id);
        if (on) {
            JsonObject f = new JsonObject();
            f.addProperty("user_id", uid);
            f.addProperty("following_user_id", id);
            f.addProperty("follow_id", nextId++);
            f.addProperty("create_time", now());
            follows.add(f);
        }
        return strings();
    }

    private Reply checkPassword(Req r, String password) {
        if (r.user == null) return error(401, "Not signed in");
        return passwords.get(r.user).equals(password) ? null : error(403, "Wrong password");
    }

    private Reply setEmail(int id, Req r) {
        String email = r.field("email");
        Reply refused = checkPassword(r, r.field("password"));
        if (refused != null) return refused;
        if (r.user != id) return error(403, "Not your account");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(400, "Enter a valid email");
        JsonObject other = byLogin(email);
        if (other != null && id(other, "user_id") != id) return error(409, "Email already taken");
        user(id).addProperty("email", email);
        return strings();
    }

    private Reply setUsername(Req r) {
        String username = r.field("username");
        Reply refused = checkPassword(r, r.field("password"));
        if (refused != null) return refused;
        if (username == null || !username.matches("[A-Za-z0-9_.-]{3,30}")) return error(400, "User name: 3-30 letters, digits, _ . -");
        JsonObject other = byLogin(username);
        if (other != null && id(other, "user_id") != r.user) return error(409, "User name already taken");
        user(r.user).addProperty("username", username);
        return strings();
    }

    private Reply changePassword(Req r) {
        String password = r.field("password");
        Reply refused = checkPassword(r, r.field("current_password"));
        if (refused != null) return refused;
        if (password == null || password.length() < 6) return error(400, "Password: at least 6 characters");
        passwords.put(r.user, password);
        return strings();
    }

    /** Multipart upload (parts file, name, filename): kept in memory and served under /upload/user/. */
    private Reply upload(Req r) {
        if (r.user == null) return error(401, "Not signed in");
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType);
        if (!bm.find()) return error(400, "multipart/form-data expected");
        String raw = new String(r.body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        String type = "application/octet-stream", ext = "bin";
        for (String part : raw.split("--" + Pattern.quote(bm.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.contains("name=\"file\"")) continue;
            String head = part.substring(0, split), content = part.substring(split + 4, part.lastIndexOf("\r\n"));
            file = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher tm = Pattern.compile("Content-Type: *(\\S+)", Pattern.CASE_INSENSITIVE).matcher(head);
            if (tm.find()) type = tm.group(1);
            ext = type.contains("png") ? "png" : type.contains("jp") ? "jpg" : "bin";
        }
        if (file == null || file.length == 0) return error(400, "No file part");
        String name = "u" + r.user + "-" + (nextId++) + "." + ext;
        uploads.put("user/" + name, file);
        JsonObject info = new JsonObject();
        info.addProperty("url", getUrl() + "/upload/user/" + name);
        info.addProperty("fp", name);
        info.addProperty("name", name);
        info.addProperty("type", type);
        info.addProperty("size", file.length);
        int[] wh = pngSize(file);
        info.addProperty("width", wh[0]);
        info.addProperty("height", wh[1]);
        JsonArray list = new JsonArray();
        list.add(info);
        return data(list);
    }

    private static int[] pngSize(byte[] f) {
        if (f.length < 24 || f[1] != 'P' || f[2] != 'N' || f[3] != 'G') return new int[]{0, 0};
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(f);
        return new int[]{b.getInt(16), b.getInt(20)};
    }

    // ---------------------------------------------------------------- comments, news, feedback

    private Reply addComment(Req r) {
        if (r.user == null) return error(401, "Not signed in");
        String text = r.field("text"), tourId = r.field("tour_id");
        JsonObject t = tourId == null ? null : tour(Integer.parseInt(tourId));
        if (t == null || isDraft(t)) return error(404, "No such tour");
        if (text == null || text.trim().isEmpty()) return error(400, "Empty comment");
        JsonObject c = new JsonObject();
        c.addProperty("tour_comment_id", nextId++);
        c.addProperty("tour_id", id(t, "tour_id"));
        c.addProperty("user_id", r.user);
        c.addProperty("text", text.trim());
        c.addProperty("create_time", now());
        comments.add(c);
        return data(commentOut(c));
    }

    /** The author or the tour's owner may delete a comment. */
    private Reply deleteComment(int id, Req r) {
        JsonObject c = find(comments, "tour_comment_id", id);
        if (c == null) return error(404, "No such comment");
        if (r.user == null) return error(401, "Not signed in");
        if (r.user != id(c, "user_id") && r.user != id(tour(id(c, "tour_id")), "user_id")) return error(403, "Not your comment");
        comments.remove(c);
        return strings();
    }

    /** The feed of a user: what the users they follow did, and what others did to them. */
    private List<JsonObject> news(int forUser) {
        List<Integer> following = followingIds(forUser);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : tours) {
            if (!isDraft(t) && following.contains(id(t, "user_id"))) {
                out.add(newsItem(forUser, id(t, "tour_id") * 10 + 1, "tour/publish", id(t, "user_id"), t, null, t.get("create_time")));
            }
        }
        for (JsonObject f : favorites) {
            JsonObject t = tour(id(f, "tour_id"));
            int by = id(f, "user_id");
            if (by != forUser && (following.contains(by) || id(t, "user_id") == forUser)) {
                out.add(newsItem(forUser, id(f, "favorite_id") * 10 + 2, "tour/favorite", by, t, null, f.get("create_time")));
            }
        }
        for (JsonObject c : comments) {
            JsonObject t = tour(id(c, "tour_id"));
            int by = id(c, "user_id");
            if (by != forUser && (following.contains(by) || id(t, "user_id") == forUser)) {
                out.add(newsItem(forUser, id(c, "tour_comment_id") * 10 + 3, "tour/comment", by, t, null, c.get("create_time")));
            }
        }
        for (JsonObject f : follows) {
            int by = id(f, "user_id"), whom = id(f, "following_user_id");
            if (by != forUser && (following.contains(by) || whom == forUser)) {
                out.add(newsItem(forUser, id(f, "follow_id") * 10 + 4, "follow", by, null, user(whom), f.get("create_time")));
            }
        }
        out.sort(Comparator.comparing((JsonObject n) -> n.get("create_time").getAsString()).reversed());
        return out;
    }

    private JsonObject newsItem(int forUser, int newsId, String type, int by, JsonObject tour, JsonObject followed, JsonElement time) {
        JsonObject n = new JsonObject(), maker = user(by);
        n.addProperty("news_id", newsId);
        n.addProperty("user_id", forUser);
        n.addProperty("type", type);
        n.add("create_time", time);
        n.addProperty("newsmaker_user_id", by);
        n.add("newsmaker_username", maker.get("username"));
        n.add("newsmaker_name", maker.get("name"));
        n.add("newsmaker_avatar", maker.get("avatar"));
        if (tour != null) {
            JsonObject pano = list(tour, "panoramas").get(0);
            n.add("tour_id", tour.get("tour_id"));
            n.add("tour_name", tour.get("title"));
            n.add("tour_location", tour.get("location"));
            n.add("tour_panorama_id", pano.get("panorama_id"));
            n.add("snapshot_version", pano.get("snapshot_version"));
        }
        if (followed != null) {
            n.add("following_user_username", followed.get("username"));
            n.add("following_user_name", followed.get("name"));
        }
        return n;
    }

    private Reply addFeedback(Req r) {
        String email = r.field("email"), text = r.field("text");
        if (email == null || !email.contains("@")) return error(400, "Enter a valid email");
        if (text == null || text.trim().isEmpty()) return error(400, "Empty message");
        JsonObject f = copy(r.json);
        f.addProperty("id", nextId++);
        f.addProperty("create_time", now());
        feedback.add(f);
        return data(f);
    }

    // ---------------------------------------------------------------- static files and geocoding

    /** Placeholders for the paths that exist in the data; uploaded files as uploaded. */
    private Reply staticFile(String path) {
        if (uploads.containsKey(path)) return new Reply(200, uploads.get(path), path.endsWith("png") ? "image/png" : "image/jpeg");
        Matcher m = UPLOAD.matcher(path);
        String file = null;
        if (m.matches() && m.group(2) != null && panorama(Integer.parseInt(m.group(2))) != null) {
            file = m.group(3) != null ? "face_" + m.group(3) + ".png" : m.group(1).equals("screen") ? null : "preview.png";
        } else if (path.startsWith("collection/")) {
            file = find(collections, "cover", path.substring(11)) != null ? "cover.png" : null;
        } else if (path.startsWith("user/")) {
            String name = path.substring(5);
            file = find(users, "avatar", name) != null ? "avatar.png" : find(users, "cover", name) != null ? "cover.png" : null;
        } else if (tours.stream().flatMap(t -> list(t, "panoramas").stream()).anyMatch(p -> find(list(p, "sounds"), "filename", path) != null)) {
            file = "silence.wav";
        } else if (tours.stream().anyMatch(t -> t.has("info") && path.equals(t.getAsJsonObject("info").get("image").getAsString()))) {
            file = "cover.png";
        }
        if (file == null) return error(404, "No such file");
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/static/" + file)) {
            return new Reply(200, readAll(in), file.endsWith(".wav") ? "audio/wav" : "image/png");
        } catch (IOException e) {
            return error(500, e.toString());
        }
    }

    private JsonObject panorama(int id) {
        for (JsonObject t : tours) {
            JsonObject p = find(list(t, "panoramas"), "panorama_id", id);
            if (p != null) return p;
        }
        return null;
    }

    /** Google's geocode JSON from the seed's places: every word of the address must occur in the place name. */
    private Reply geocode(Req r) {
        String q = r.query.getOrDefault("address", "").toLowerCase(Locale.ROOT).trim();
        JsonObject out = new JsonObject();
        JsonArray results = new JsonArray();
        if (q.isEmpty()) {
            out.addProperty("status", "INVALID_REQUEST");
            out.addProperty("error_message", "Missing the 'address' parameter");
        } else {
            for (JsonObject p : places) {
                if (!words(q, p, "name")) continue;
                JsonObject g = new JsonObject(), viewport = new JsonObject(), a = new JsonObject();
                g.addProperty("location_type", "APPROXIMATE");
                g.add("location", latLng(p.get("lat").getAsDouble(), p.get("lng").getAsDouble()));
                JsonArray ne = p.getAsJsonArray("ne"), sw = p.getAsJsonArray("sw");
                viewport.add("northeast", latLng(ne.get(0).getAsDouble(), ne.get(1).getAsDouble()));
                viewport.add("southwest", latLng(sw.get(0).getAsDouble(), sw.get(1).getAsDouble()));
                g.add("viewport", viewport);
                a.add("formatted_address", p.get("name"));
                a.add("geometry", g);
                results.add(a);
            }
            out.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        }
        out.add("results", results);
        return json(200, out);
    }

    // ---------------------------------------------------------------- small helpers

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonArray toArray(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(i instanceof JsonElement ? (JsonElement) i : new JsonPrimitive((Number) i));
        return a;
    }

    /** Gson 2.8.0 has no public deepCopy. */
    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    private static JsonObject find(List<JsonObject> list, String key, Object value) {
        for (JsonObject o : list) if (o.has(key) && same(o.get(key), String.valueOf(value))) return o;
        return null;
    }

    private static int id(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static boolean flag(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).getAsBoolean();
    }

    private static boolean words(String query, JsonObject o, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String k : keys) if (o.has(k) && !o.get(k).isJsonNull()) text.append(o.get(k).getAsString().toLowerCase(Locale.ROOT)).append(' ');
        for (String w : query.split("[\\s,]+")) if (!w.isEmpty() && text.indexOf(w) < 0) return false;
        return true;
    }

    /** Sorts descending by a computed key; the newest or best first. */
    private static List<JsonObject> sortedBy(List<JsonObject> list, java.util.function.Function<JsonObject, String> key) {
        list.sort(Comparator.comparing(key).reversed());
        return list;
    }

    private static String join(Set<Integer> ids) {
        return ids.stream().map(String::valueOf).collect(Collectors.joining("|"));
    }

    private static JsonObject latLng(double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("lat", lat);
        p.addProperty("lng", lng);
        return p;
    }

    /** The API date format, e.g. 2017-03-01 12:00:00+0000. */
    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }
}
