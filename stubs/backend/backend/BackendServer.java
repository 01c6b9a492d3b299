/** Stand-in for the app's REST backend (not served here): a small in-memory replacement server on a loopback port. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Answers the endpoints of the app's RestApi from memory, plus Google's elevation URL, the
 * terms/privacy pages and a picture of each route. JSON names are the Java field names of the
 * app's model classes.
 * All state is guarded by this object's lock.
 */
public final class BackendServer {

    private static final double EARTH_RADIUS_M = 6371000.0;
    private static final double CENTRE_LAT = 51.5074;
    private static final double CENTRE_LNG = -0.1278;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;

    private final Map<String, Integer> deviceUsers = new HashMap<>();
    private final Map<String, Integer> tokenUsers = new HashMap<>();
    private final Map<Integer, JsonObject> profiles = new HashMap<>();
    private final Set<Integer> updatedUsers = new HashSet<>();
    private final Map<Integer, JsonObject> routes = new LinkedHashMap<>();
    private final Map<Integer, Integer> routeOwners = new HashMap<>();
    private final List<Integer> templateIds = new ArrayList<>();
    private final Map<Integer, Integer> fetchCounts = new HashMap<>();
    private final Map<Integer, JsonObject> workouts = new LinkedHashMap<>();
    private final Map<Integer, Integer> workoutOwners = new HashMap<>();
    private int nextUserId = 1;
    private int nextRouteId = 1;
    private int nextWorkoutId = 1;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Templates name their picture's address, so the port is bound first
        makeTemplates();
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = start(port);
        System.out.println("backend listening on " + backend.baseUrl());
    }

    /** A request the server cannot read: answered with HTTP 400. */
    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    /** A status and a body to send back. */
    private static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;

        Reply(int status, String body, String contentType) {
            this(status, body.getBytes(StandardCharsets.UTF_8), contentType);
        }

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                reply = route(exchange, body);
            }
        } catch (BadRequest | JsonParseException | IllegalStateException | UnsupportedOperationException
                 | IllegalArgumentException e) {
            reply = error(400, "bad request");
        }
        byte[] bytes = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(HttpExchange exchange, String body) {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());

        if (path.equals("/terms") || path.equals("/privacy")) {
            if (!method.equals("GET")) return error(405, "method not allowed");
            return htmlPage(path.equals("/terms") ? "Terms of use" : "Privacy policy", path.substring(1));
        }
        if (path.equals("/maps/api/elevation/json")) {
            if (!method.equals("GET")) return error(405, "method not allowed");
            // Only the locations parameter is read and no key is required, unlike Google's
            // Elevation API, which rejects requests without an API key and also accepts path and
            // samples. The encoded-polyline form of locations is not understood here and is
            // answered with INVALID_REQUEST.
            return elevations(query.get("locations"));
        }
        if (path.matches("/images/routes/\\d{1,9}\\.png")) {
            if (!method.equals("GET")) return error(405, "method not allowed");
            return routeImage(Integer.parseInt(path.replaceAll("\\D", "")));
        }
        if (!path.startsWith("/api/")) return error(404, "not found");
        if (path.equals("/api/users/get_token")) {
            if (!method.equals("POST")) return error(405, "method not allowed");
            return getToken(parseForm(body));
        }

        Integer userId = caller(exchange.getRequestHeaders().getFirst("Authorization"));
        if (userId == null) return error(401, "unauthorized");

        switch (path) {
            case "/api/users/me":
                if (method.equals("GET")) return json(200, wrap("user", profiles.get(userId)));
                if (method.equals("POST")) return updateProfile(userId, parseObject(body));
                return error(405, "method not allowed");
            case "/api/routes/my":
            case "/api/routes/featured":
            case "/api/routes/popular":
                if (!method.equals("GET")) return error(405, "method not allowed");
                return listRoutes(path.substring("/api/routes/".length()), userId, query);
            case "/api/routes/add":
                if (!method.equals("POST")) return error(405, "method not allowed");
                return addRoute(userId, parseObject(body));
            case "/api/routes/mapbox_directions":
                if (!method.equals("POST")) return error(405, "method not allowed");
                return directions(parseObject(body));
            case "/api/workouts/my":
                if (!method.equals("GET")) return error(405, "method not allowed");
                return listWorkouts(userId, query);
            case "/api/workouts/add":
                if (!method.equals("POST")) return error(405, "method not allowed");
                return addWorkout(userId, parseObject(body));
            default:
                break;
        }
        Integer routeId = idAfter(path, "/api/routes/");
        if (routeId != null) {
            if (method.equals("GET")) return getRoute(routeId);
            if (method.equals("DELETE")) return delete(routes, routeOwners, routeId, userId);
            return error(405, "method not allowed");
        }
        Integer workoutId = idAfter(path, "/api/workouts/");
        if (workoutId != null) {
            if (method.equals("DELETE")) return delete(workouts, workoutOwners, workoutId, userId);
            return error(405, "method not allowed");
        }
        return error(404, "not found");
    }

    // ---- users ----

    private Reply getToken(Map<String, String> form) {
        String deviceId = form.get("device_id");
        if (deviceId == null || deviceId.isEmpty()) throw new BadRequest("device_id missing");
        boolean isNew;
        Integer userId = deviceUsers.get(deviceId);
        if (userId == null) {
            userId = nextUserId++;
            deviceUsers.put(deviceId, userId);
            profiles.put(userId, emptyProfile(userId));
            isNew = true;
        } else {
            isNew = !updatedUsers.contains(userId);
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokenUsers.put(token.toString(), userId);
        JsonObject session = new JsonObject();
        session.addProperty("accessToken", token.toString());
        session.addProperty("is_new", isNew);
        return json(200, session);
    }

    private Integer caller(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        return tokenUsers.get(authorization.substring("Bearer ".length()).trim());
    }

    private static JsonObject emptyProfile(int id) {
        JsonObject profile = new JsonObject();
        profile.addProperty("id", id);
        profile.addProperty("birthday", "");
        profile.addProperty("height", 0);
        profile.addProperty("weight", 0);
        profile.addProperty("activity_level", "");
        profile.addProperty("fitness_goals", "");
        return profile;
    }

    /** Stores the UserProfile fields given; the id stays the caller's. */
    private Reply updateProfile(int userId, JsonObject body) {
        JsonObject profile = emptyProfile(userId);
        if (body.has("name") && !body.get("name").isJsonNull()) profile.addProperty("name", body.get("name").getAsString());
        for (String key : new String[] {"birthday", "activity_level", "fitness_goals"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) profile.addProperty(key, body.get(key).getAsString());
        }
        for (String key : new String[] {"height", "weight"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) profile.addProperty(key, body.get(key).getAsInt());
        }
        profiles.put(userId, profile);
        updatedUsers.add(userId);
        return json(200, wrap("user", profile));
    }

    // ---- routes ----

    private Reply listRoutes(String which, int userId, Map<String, String> query) {
        List<JsonObject> list = new ArrayList<>();
        if (which.equals("my")) {
            for (Map.Entry<Integer, JsonObject> e : routes.entrySet()) {
                if (Integer.valueOf(userId).equals(routeOwners.get(e.getKey()))) list.add(e.getValue());
            }
            list.sort(Comparator.comparingLong((JsonObject r) -> r.get("date").getAsLong())
                    .thenComparingInt(r -> r.get("id").getAsInt()).reversed());
        } else if (which.equals("featured")) {
            for (int id : templateIds) list.add(routes.get(id));
        } else {
            list.addAll(routes.values());
            list.sort(Comparator.comparingInt((JsonObject r) -> -fetchCounts.getOrDefault(r.get("id").getAsInt(), 0))
                    .thenComparingInt(r -> r.get("id").getAsInt()));
        }
        return json(200, wrap("routes", page(list, query)));
    }

    private Reply addRoute(int userId, JsonObject body) {
        JsonArray points = readPoints(body.get("points"));
        int distance = body.has("distance") ? body.get("distance").getAsInt() : 0;
        if (distance == 0) distance = (int) Math.round(pathLength(points));
        JsonObject trail = new JsonObject();
        int id = nextRouteId++;
        trail.addProperty("id", id);
        trail.addProperty("name", body.has("name") ? body.get("name").getAsString() : "");
        trail.addProperty("type", body.has("type") ? body.get("type").getAsString() : "");
        trail.addProperty("distance", distance);
        trail.addProperty("elevation", body.has("elevation") ? body.get("elevation").getAsDouble() : 0.0);
        trail.addProperty("date", body.has("date") ? body.get("date").getAsLong() : System.currentTimeMillis());
        trail.add("points", points);
        trail.addProperty("image", imageUrl(id));
        routes.put(id, trail);
        routeOwners.put(id, userId);
        return json(200, wrap("route", trail));
    }

    private Reply getRoute(int routeId) {
        JsonObject trail = routes.get(routeId);
        if (trail == null) return error(404, "not found");
        fetchCounts.merge(routeId, 1, Integer::sum);
        return json(200, wrap("route", trail));
    }

    /** Removes the caller's own route or workout. Templates have no owner and stay. */
    private Reply delete(Map<Integer, JsonObject> items, Map<Integer, Integer> owners, int id, int userId) {
        boolean deleted = Integer.valueOf(userId).equals(owners.get(id));
        if (deleted) {
            items.remove(id);
            owners.remove(id);
            fetchCounts.remove(id);
        }
        JsonObject result = new JsonObject();
        result.addProperty("deleted", deleted);
        result.addProperty("is_deleted", deleted);
        return json(deleted ? 200 : 404, result);
    }

    /** No road data can be had here: the route is the points given, without repeated neighbours. */
    private Reply directions(JsonObject body) {
        JsonArray points = readPoints(body.get("points"));
        JsonArray result = new JsonArray();
        JsonObject last = null;
        for (JsonElement element : points) {
            JsonObject point = element.getAsJsonObject();
            if (!point.equals(last)) result.add(point);
            last = point;
        }
        return json(200, wrap("points", result));
    }

    // ---- workouts ----

    private Reply listWorkouts(int userId, Map<String, String> query) {
        Long from = query.containsKey("start_date_gte") ? Long.valueOf(query.get("start_date_gte")) : null;
        Long to = query.containsKey("start_date_lte") ? Long.valueOf(query.get("start_date_lte")) : null;
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> e : workouts.entrySet()) {
            if (!Integer.valueOf(userId).equals(workoutOwners.get(e.getKey()))) continue;
            long start = startDate(e.getValue());
            if ((from == null || start >= from) && (to == null || start <= to)) list.add(e.getValue());
        }
        list.sort(Comparator.comparingLong(BackendServer::startDate)
                .thenComparingInt(w -> w.get("id").getAsInt()).reversed());
        return json(200, wrap("workouts", page(list, query)));
    }

    private static long startDate(JsonObject workout) {
        return workout.has("start_date") ? workout.get("start_date").getAsLong() : 0L;
    }

    private Reply addWorkout(int userId, JsonObject body) {
        for (String key : new String[] {"points", "art_points"}) {
            if (body.has(key)) body.add(key, readPoints(body.get(key)));
        }
        body.addProperty("start_date", startDate(body));
        int id = nextWorkoutId++;
        body.addProperty("id", id);
        workouts.put(id, body);
        workoutOwners.put(id, userId);
        return json(200, wrap("workout", body));
    }

    // ---- elevation and pages ----

    /** No elevation data can be had here: a smooth synthetic height from each location. */
    private Reply elevations(String locations) {
        JsonArray results = new JsonArray();
        try {
            for (String location : (locations == null ? "" : locations).split("\\|")) {
                String[] parts = location.split(",", -1);
                if (parts.length != 2) throw new NumberFormatException("bad location " + location);
                double lat = Double.parseDouble(parts[0].trim());
                double lng = Double.parseDouble(parts[1].trim());
                JsonObject result = new JsonObject();
                result.addProperty("elevation", 50 + 30 * Math.sin(lat * 40) + 20 * Math.cos(lng * 40));
                result.add("location", point(lat, lng));
                // The resolution is fixed at 9.54 for every point, whereas Google's service
                // reports the resolution of the data behind each elevation, which varies from
                // place to place.
                result.addProperty("resolution", 9.54);
                results.add(result);
            }
        } catch (NumberFormatException e) {
            results = new JsonArray();
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.addProperty("status", results.size() > 0 ? "OK" : "INVALID_REQUEST");
        return json(results.size() > 0 ? 200 : 400, answer);
    }

    private static Reply htmlPage(String title, String what) {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n"
                + "<body><h1>" + title + "</h1>\n<p>This is the " + what
                + " page, served by the local replacement of the app's backend.</p></body></html>\n";
        return new Reply(200, html, "text/html; charset=utf-8");
    }

    // ---- templates: featured routes drawn by geometry around the centre ----

    private void makeTemplates() {
        long now = System.currentTimeMillis();
        List<double[]> circle = new ArrayList<>();
        for (int i = 0; i <= 36; i++) {
            double t = 2 * Math.PI * i / 36;
            circle.add(new double[] {600 * Math.sin(t), 600 * Math.cos(t)});
        }
        List<double[]> heart = new ArrayList<>();
        for (int i = 0; i <= 48; i++) {
            double t = 2 * Math.PI * i / 48;
            double x = 16 * Math.pow(Math.sin(t), 3);
            double y = 13 * Math.cos(t) - 5 * Math.cos(2 * t) - 2 * Math.cos(3 * t) - Math.cos(4 * t);
            heart.add(new double[] {x * 50, y * 50});
        }
        List<double[]> star = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            double t = Math.PI * i / 5;
            double r = i % 2 == 0 ? 1500 : 600;
            star.add(new double[] {r * Math.sin(t), r * Math.cos(t)});
        }
        List<double[]> square = new ArrayList<>();
        double[][] corners = {{-400, -400}, {-400, 400}, {400, 400}, {400, -400}, {-400, -400}};
        for (double[] c : corners) square.add(c);

        addTemplate("Circle", "A round loop of 600 m radius.", "walking", "beginner", circle, now);
        addTemplate("Heart", "A heart drawn through the streets.", "running", "intermediate", heart, now);
        addTemplate("Star", "A five-pointed star for a long ride.", "cycling", "advanced", star, now);
        addTemplate("Square", "A square of 800 m sides.", "walking", "beginner", square, now);
    }

    /** Offsets are metres east (x) and north (y) of the centre. */
    private void addTemplate(String name, String description, String type, String difficulty,
                             List<double[]> offsets, long date) {
        JsonArray points = new JsonArray();
        for (double[] o : offsets) {
            double lat = CENTRE_LAT + Math.toDegrees(o[1] / EARTH_RADIUS_M);
            double lng = CENTRE_LNG + Math.toDegrees(o[0] / (EARTH_RADIUS_M * Math.cos(Math.toRadians(CENTRE_LAT))));
            points.add(point(lat, lng));
        }
        JsonObject trail = new JsonObject();
        int id = nextRouteId++;
        trail.addProperty("id", id);
        trail.addProperty("name", name);
        trail.addProperty("description", description);
        trail.addProperty("type", type);
        trail.addProperty("difficulty", difficulty);
        trail.addProperty("distance", (int) Math.round(pathLength(points)));
        trail.addProperty("elevation", 0.0);
        trail.addProperty("date", date);
        trail.add("points", points);
        trail.addProperty("original_location", "London, United Kingdom");
        trail.addProperty("image", imageUrl(id));
        JsonObject author = new JsonObject();
        author.addProperty("name", "GPS Art Team");
        trail.add("user_object", author);
        routes.put(id, trail);
        templateIds.add(id);
    }

    // ---- route pictures ----

    private String imageUrl(int routeId) {
        return baseUrl() + "images/routes/" + routeId + ".png";
    }

    /** The route's own points drawn as a line, fitted into a square PNG. */
    private Reply routeImage(int routeId) {
        JsonObject trail = routes.get(routeId);
        if (trail == null) return error(404, "not found");
        JsonArray points = trail.getAsJsonArray("points");
        int size = 300;
        int margin = 30;
        // x east and y north in the same units: longitude shrinks with the cosine of latitude
        double scaleX = Math.cos(Math.toRadians(points.size() > 0 ? points.get(0).getAsJsonObject().get("lat").getAsDouble() : 0));
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (JsonElement e : points) {
            double x = e.getAsJsonObject().get("lng").getAsDouble() * scaleX;
            double y = e.getAsJsonObject().get("lat").getAsDouble();
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        double span = Math.max(Math.max(maxX - minX, maxY - minY), 1e-9);
        double scale = (size - 2 * margin) / span;
        Path2D.Double line = new Path2D.Double();
        for (int i = 0; i < points.size(); i++) {
            JsonObject p = points.get(i).getAsJsonObject();
            double x = size / 2.0 + (p.get("lng").getAsDouble() * scaleX - (minX + maxX) / 2) * scale;
            double y = size / 2.0 - (p.get("lat").getAsDouble() - (minY + maxY) / 2) * scale;
            if (i == 0) line.moveTo(x, y); else line.lineTo(x, y);
        }
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xf2efe9));
        g.fillRect(0, 0, size, size);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xff4081));
        g.setStroke(new BasicStroke(8, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g.draw(line);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, png.toByteArray(), "image/png");
    }

    // ---- helpers ----

    private static JsonObject point(double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("lat", lat);
        p.addProperty("lng", lng);
        return p;
    }

    /** Reads [LatLngPoint] into fresh {"lat","lng"} objects; absent or null gives an empty list. */
    private static JsonArray readPoints(JsonElement element) {
        JsonArray points = new JsonArray();
        if (element == null || element.isJsonNull()) return points;
        for (JsonElement e : element.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            points.add(point(o.has("lat") ? o.get("lat").getAsDouble() : 0, o.has("lng") ? o.get("lng").getAsDouble() : 0));
        }
        return points;
    }

    /** Haversine length of the path in metres. */
    private static double pathLength(JsonArray points) {
        double total = 0;
        for (int i = 1; i < points.size(); i++) {
            JsonObject a = points.get(i - 1).getAsJsonObject();
            JsonObject b = points.get(i).getAsJsonObject();
            double lat1 = Math.toRadians(a.get("lat").getAsDouble());
            double lat2 = Math.toRadians(b.get("lat").getAsDouble());
            double dLat = lat2 - lat1;
            double dLng = Math.toRadians(b.get("lng").getAsDouble() - a.get("lng").getAsDouble());
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            total += 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
        }
        return total;
    }

    /** Items [page*limit, page*limit+limit); no limit means all. */
    private static JsonArray page(List<JsonObject> list, Map<String, String> query) {
        long limit = query.containsKey("limit") ? Long.parseLong(query.get("limit")) : list.size();
        long page = query.containsKey("page") ? Long.parseLong(query.get("page")) : 0;
        if (limit < 0 || page < 0) throw new BadRequest("negative limit or page");
        JsonArray result = new JsonArray();
        long from = page * limit;
        for (long i = from; i < Math.min(list.size(), from + limit); i++) result.add(list.get((int) i));
        return result;
    }

    private static Integer idAfter(String path, String prefix) {
        if (!path.startsWith(prefix)) return null;
        String rest = path.substring(prefix.length());
        return rest.matches("\\d{1,9}") ? Integer.valueOf(rest) : null;
    }

    private static JsonObject parseObject(String body) {
        JsonElement element = JsonParser.parseString(body);
        if (!element.isJsonObject()) throw new BadRequest("a JSON object is needed");
        return element.getAsJsonObject();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, gson.toJson(body), "application/json; charset=utf-8");
    }

    private Reply error(int status, String message) {
        return json(status, wrap("error", new JsonPrimitive(message)));
    }
}
