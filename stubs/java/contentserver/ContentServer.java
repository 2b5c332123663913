// Stand-in for the app's content server (the backend behind api/service/ApiInterface). Run:
// java -cp <classes>:stubs/resources:<gson.jar> [-Dcontentserver.blockedIps=IP,IP]
//     [-Dcontentserver.minVersion=X.Y] contentserver.ContentServer <port, 0 = any free port>
package contentserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * A loopback-only HTTP server that answers every path of ApiInterface from its own catalog
 * (/contentserver/catalog.json on the class path) and keeps users, devices, history, feedback,
 * admin messages, downloads and player closes in memory while it runs. It also serves the
 * Firebase tree read by the Firebase stand-in ({@code GET /.json}), placeholder posters, videos
 * and subtitles of its catalog, and uploaded profile pictures, all under {@code <base>media/}.
 *
 * <p>In-process use: {@code ContentServer s = ContentServer.start(0); s.baseUrl(); ... s.stop();}
 */
public class ContentServer {

    /** One account. Fields are read by tests; the server changes them as requests arrive. */
    public static class User {
        public String id, firstName, lastName, email, password;
        public String language = "", phone = "", profilePic = "", macAddress = "";
        public String deviceId = "", deviceType = "", deviceName = "", ipAddress = "";
        public boolean signedIn;
    }

    // The catalog file, read by Gson with snake_case keys.
    static class Catalog {
        String minVersion;
        int pageSize;
        List<String> languages;
        List<Type> types;
        List<Title> movies;
        List<Title> tvShows;
    }

    static class Type {
        String id, name;
        List<Named> categories, subCategories;
    }

    static class Named {
        String id, name;
    }

    /**
     * A movie, a TV show (episodes instead of a video and subtitles), or an episode turned into a
     * playable title with its show's details (built at load time, for history and downloads).
     */
    static class Title {
        String id, title, type, category, subCategory, year, rating;
        String director, producer, actors, description, poster, video;
        Map<String, String> subtitles;
        List<Episode> episodes;
    }

    static class Episode {
        String id, number, releaseDate, description, poster, video;
        Map<String, String> subtitles;
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name, fileName, contentType;
        byte[] data;
    }

    // Endpoints that refuse an unknown user_id before doing anything else.
    private static final Set<String> USER_PATHS = new HashSet<>(Arrays.asList("/api/api/logout",
            "/api/api/mac_address_check", "/api/api/mac_address_on_message", "/api/api/change_password",
            "/api/api/update_profile", "/api/api/feedback", "/api/api/movie_serial_view",
            "/Apiv2/api/get_histroy", "/api/api/downlaod_movies", "/api/api/movie_tv_view_close"));

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .disableHtmlEscaping()
            .create();

    private final Catalog catalog;
    private final Map<String, Title> movies = new LinkedHashMap<>();
    private final Map<String, Title> shows = new LinkedHashMap<>();
    private final Map<String, Title> episodes = new HashMap<>(); // each episode as a playable title
    private final Map<String, String> categoryNames = new HashMap<>();
    // Media file name -> label used to generate it (poster colour, subtitle text).
    private final Map<String, String> posters = new HashMap<>();
    private final Map<String, String> subtitleFiles = new HashMap<>();
    private final Set<String> videos = new HashSet<>();

    private final List<User> users = new ArrayList<>();
    private final Map<String, LinkedList<Map<String, String>>> history = new HashMap<>(); // by user id
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<Map<String, String>> adminMessages = new ArrayList<>();
    private final List<Map<String, String>> downloads = new ArrayList<>();
    private final List<Map<String, String>> closes = new ArrayList<>();
    private final Map<String, Part> uploads = new HashMap<>();
    private int uploadCount;

    private Set<String> blockedIps = new HashSet<>();
    private String minVersion;
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    public static void main(String[] args) throws IOException {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.setBlockedIps(Arrays.asList(System.getProperty("contentserver.blockedIps", "").split(",")));
        String min = System.getProperty("contentserver.minVersion", "");
        if (!min.trim().isEmpty()) {
            server.setMinVersion(min.trim());
        }
        System.out.println(server.baseUrl());
        System.out.flush();
    }

    /** Loads the catalog and listens on 127.0.0.1 at the given port (0 = any free port). */
    public static ContentServer start(int port) throws IOException {
        ContentServer server = new ContentServer();
        server.listen(port);
        return server;
    }

    private ContentServer() throws IOException {
        InputStream in = ContentServer.class.getResourceAsStream("/contentserver/catalog.json");
        if (in == null) {
            throw new IOException("/contentserver/catalog.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            catalog = GSON.fromJson(reader, Catalog.class);
        }
        minVersion = catalog.minVersion;
        for (Type type : catalog.types) {
            for (Named category : type.categories) {
                categoryNames.put(category.id, category.name);
            }
        }
        for (Title movie : catalog.movies) {
            movies.put(movie.id, movie);
            indexMedia(movie);
        }
        for (Title show : catalog.tvShows) {
            shows.put(show.id, show);
            posters.put(show.poster, show.title);
            for (Episode e : show.episodes) {
                // The episode with the show's details, as history and downloads see it.
                Title t = new Title();
                t.id = e.id;
                t.title = show.title + " - Ep " + e.number;
                t.description = e.description;
                t.category = show.category;
                t.rating = show.rating;
                t.director = show.director;
                t.producer = show.producer;
                t.actors = show.actors;
                t.poster = e.poster;
                t.video = e.video;
                t.subtitles = e.subtitles;
                episodes.put(e.id, t);
                indexMedia(t);
            }
        }
    }

    private void indexMedia(Title t) {
        posters.put(t.poster, t.title);
        videos.add(t.video);
        for (Map.Entry<String, String> subtitle : t.subtitles.entrySet()) {
            subtitleFiles.put(subtitle.getValue(), t.title + " (" + subtitle.getKey() + ")");
        }
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---------------------------------------------------------------- programmatic API

    /** The base URL, ending in "/", e.g. http://127.0.0.1:8080/. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** Addresses that ip_cheking.php refuses (empty strings are ignored). */
    public synchronized void setBlockedIps(Collection<String> ips) {
        blockedIps = new HashSet<>();
        for (String ip : ips) {
            if (!ip.trim().isEmpty()) {
                blockedIps.add(ip.trim());
            }
        }
    }

    /** Overrides the catalog's minimum app version for version_check. */
    public synchronized void setMinVersion(String version) {
        minVersion = version;
    }

    public synchronized String minVersion() {
        return minVersion;
    }

    /** Creates an account directly, as register would (returns null if the email is taken). */
    public synchronized User addUser(String firstName, String lastName, String email, String password) {
        if (userByEmail(email) != null) {
            return null;
        }
        User user = new User();
        user.id = String.valueOf(users.size() + 1);
        user.firstName = firstName;
        user.lastName = lastName;
        user.email = email;
        user.password = password;
        users.add(user);
        return user;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    public synchronized User userByEmail(String email) {
        for (User user : users) {
            if (user.email.equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    /** Remembered device MAC per user id (users that never signed in are left out). */
    public synchronized Map<String, String> devices() {
        Map<String, String> devices = new LinkedHashMap<>();
        for (User user : users) {
            if (!user.macAddress.isEmpty()) {
                devices.put(user.id, user.macAddress);
            }
        }
        return devices;
    }

    /** The user's history, newest first; each entry has "type" ("movie" or "tv") and "movie_id". */
    public synchronized List<Map<String, String>> history(String userId) {
        LinkedList<Map<String, String>> entries = history.get(userId);
        return entries == null ? new ArrayList<>() : new ArrayList<>(entries);
    }

    // Each record below holds the form fields of the request that made it.
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<Map<String, String>> adminMessages() {
        return new ArrayList<>(adminMessages);
    }

    public synchronized List<Map<String, String>> downloads() {
        return new ArrayList<>(downloads);
    }

    public synchronized List<Map<String, String>> closes() {
        return new ArrayList<>(closes);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                serveMedia(exchange, path.substring("/media/".length()));
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            Object reply = answer(path, params, ip, contentType, body);
            if (reply == null) {
                send(exchange, 404, "application/json", json(result(false, "No such endpoint: " + path)));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", json(reply));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json", json(result(false, "Server error: " + e)));
        } finally {
            exchange.close();
        }
    }

    private synchronized Object answer(String path, Map<String, String> p, String ip,
                                       String contentType, byte[] body) {
        if (USER_PATHS.contains(path) && user(p) == null) {
            return result(false, "User not found");
        }
        switch (path) {
            case "/.json": return Collections.singletonMap("base_url", baseUrl);
            case "/ip_cheking.php": return ipCheck(ip);
            case "/api/api/register": return register(p);
            case "/api/api/login": return login(p);
            case "/api/api/forgot_password": return forgotPassword(p);
            case "/api/api/logout": return logout(p);
            case "/api/api/mac_address_check": return macCheck(p);
            case "/api/api/mac_address_on_message": return messageToAdmin(p);
            case "/api/api/version_check": return versionCheck(p);
            case "/api/api/getlanguages": return languages();
            case "/api/api/get_movies_list":
                return result(true, "Movies", "data", rows(movies.values(), true));
            case "/api/api/get_tv_shows_list":
                return result(true, "TV shows", "data", rows(shows.values(), false));
            case "/api/api/category": return categories();
            case "/api/api/get_year": return years();
            case "/api/api/categroy_movies":
                return page(filter(movies.values(), p, get(p, "category_id"), "", ""), p, true);
            case "/api/api/tv_show_by_category":
                return page(filter(shows.values(), p, get(p, "category_id"), "", ""), p, false);
            case "/api/api/movie_by_year":
                return page(filter(isMovie(p) ? movies.values() : shows.values(), p, "", get(p, "year"), ""),
                        p, isMovie(p));
            case "/api/api/search_movie_hint": return search(p);
            case "/api/api/movie_serial_view": return addHistory(p);
            case "/Apiv2/api/get_histroy": return getHistory(p);
            case "/api/api/downlaod_movies": return download(p);
            case "/api/api/movie_tv_view_close": return close(p);
            case "/api/api/change_password": return changePassword(p);
            case "/api/api/update_profile": return updateProfile(p);
            case "/api/api/update_profile_pic": return updateProfilePic(contentType, body);
            case "/api/api/feedback": return addFeedback(p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- accounts and devices

    private Map<String, Object> ipCheck(String ip) {
        if (blockedIps.contains(ip)) {
            return result(false, "Access from your IP address " + ip + " is blocked");
        }
        return result(true, "IP address allowed", "ip_address", ip);
    }

    private Map<String, Object> register(Map<String, String> p) {
        String email = get(p, "email");
        if (email.isEmpty() || raw(p, "password").isEmpty()) {
            return result(false, "Email and password are required");
        }
        User user = addUser(get(p, "first_name"), get(p, "last_name"), email, raw(p, "password"));
        if (user == null) {
            return result(false, "This email is already registered");
        }
        user.language = get(p, "language");
        rememberDevice(user, p);
        return result(true, "Registration successful, please sign in");
    }

    private Map<String, Object> login(Map<String, String> p) {
        User user = userByEmail(get(p, "email"));
        if (user == null || !user.password.equals(raw(p, "password"))) {
            return result(false, "Invalid email or password");
        }
        if (user.macAddress.isEmpty()) {
            user.macAddress = get(p, "mac_address");
        }
        rememberDevice(user, p);
        user.signedIn = true;
        return result(true, "Login successful", "user_id", user.id, "first_name", user.firstName,
                "last_name", user.lastName, "email", user.email, "phone", user.phone,
                "profile_pic", user.profilePic);
    }

    private static void rememberDevice(User user, Map<String, String> p) {
        user.deviceId = get(p, "device_id");
        user.deviceType = get(p, "device_type");
        user.deviceName = get(p, "device_name");
        user.ipAddress = get(p, "ip_address");
    }

    private Map<String, Object> forgotPassword(Map<String, String> p) {
        User user = userByEmail(get(p, "email"));
        if (user == null) {
            return result(false, "No account found for this email");
        }
        return result(true, "Password reset instructions have been sent to " + user.email);
    }

    private Map<String, Object> logout(Map<String, String> p) {
        User user = user(p);
        user.signedIn = false;
        return result(true, "Logged out successfully");
    }

    private Map<String, Object> macCheck(Map<String, String> p) {
        User user = user(p);
        String mac = get(p, "mac_address");
        if (user.macAddress.isEmpty()) {
            user.macAddress = mac;
        }
        if (!user.macAddress.equalsIgnoreCase(mac)) {
            return result(false, "This account is registered on another device. "
                    + "Send a message to the admin to use this one.");
        }
        return result(true, "Device verified");
    }

    private Map<String, Object> messageToAdmin(Map<String, String> p) {
        if (get(p, "message").isEmpty()) {
            return result(false, "Please write a message");
        }
        adminMessages.add(new LinkedHashMap<>(p));
        return result(true, "Your message has been sent to the admin");
    }

    private Map<String, Object> versionCheck(Map<String, String> p) {
        if (compareVersions(get(p, "version"), minVersion) < 0) {
            return result(false, "A new version (" + minVersion + ") is available. "
                    + "Please update the app to continue.");
        }
        return result(true, "Your app is up to date");
    }

    /** Compares dotted versions part by part as numbers ("1.10" > "1.9"; missing parts are 0). */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A part counts by its leading digits ("3-beta" is 3, "" is 0).
            String u = i < x.length ? x[i].replaceAll("\\D.*", "") : "";
            String v = i < y.length ? y[i].replaceAll("\\D.*", "") : "";
            int c = Long.compare(u.isEmpty() ? 0 : Long.parseLong(u), v.isEmpty() ? 0 : Long.parseLong(v));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private Map<String, Object> changePassword(Map<String, String> p) {
        User user = user(p);
        if (!user.password.equals(raw(p, "old_password"))) {
            return result(false, "Old password is incorrect");
        }
        if (raw(p, "new_passsword").isEmpty()) {
            return result(false, "New password is required");
        }
        user.password = raw(p, "new_passsword");
        return result(true, "Password changed successfully");
    }

    private Map<String, Object> updateProfile(Map<String, String> p) {
        User user = user(p);
        user.firstName = get(p, "first_name");
        user.lastName = get(p, "last_name");
        user.phone = get(p, "phone");
        return result(true, "Profile updated successfully");
    }

    private Map<String, Object> updateProfilePic(String contentType, byte[] body) {
        Map<String, Part> parts = multipart(contentType, body);
        Part idPart = parts.get("user_id");
        User user = idPart == null ? null
                : user(Collections.singletonMap("user_id",
                        new String(idPart.data, StandardCharsets.UTF_8).replace("\"", "").trim()));
        if (user == null) {
            return result(false, "User not found");
        }
        Part file = null;
        for (Part part : parts.values()) {
            if (part.fileName != null && part.data.length > 0) {
                file = part;
            }
        }
        if (file == null) {
            return result(false, "No picture was sent");
        }
        String extension = file.fileName.contains(".")
                ? file.fileName.substring(file.fileName.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : ".jpg";
        String name = user.id + "-" + (++uploadCount) + extension;
        uploads.put(name, file);
        user.profilePic = baseUrl + "media/profile/" + name;
        return result(true, "Profile picture updated", "profile_pic", user.profilePic);
    }

    private Map<String, Object> addFeedback(Map<String, String> p) {
        if (!get(p, "email").contains("@") || get(p, "message").isEmpty()) {
            return result(false, "A valid email and a message are required");
        }
        feedback.add(new LinkedHashMap<>(p));
        return result(true, "Thank you for your feedback");
    }

    // ---------------------------------------------------------------- catalog

    private Map<String, Object> languages() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String language : catalog.languages) {
            rows.add(row("caption", language));
        }
        return result(true, "Languages", "data", rows);
    }

    private Map<String, Object> categories() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Type type : catalog.types) {
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Named category : type.categories) {
                categories.add(row("category_id", category.id, "name", category.name));
            }
            List<Map<String, Object>> subCategories = new ArrayList<>();
            for (Named subCategory : type.subCategories) {
                subCategories.add(row("sub_category_id", subCategory.id, "name", subCategory.name));
            }
            rows.add(row("type_id", type.id, "type", type.name, "categories", categories,
                    "sub_category", subCategories));
        }
        return result(true, "Categories", "data", rows);
    }

    private Map<String, Object> years() {
        TreeSet<String> years = new TreeSet<>(Collections.reverseOrder());
        for (Title title : movies.values()) {
            years.add(title.year);
        }
        for (Title title : shows.values()) {
            years.add(title.year);
        }
        return result(true, "Years", "data", new ArrayList<>(years));
    }

    private static boolean isMovie(Map<String, String> p) {
        return get(p, "type").equalsIgnoreCase("movie");
    }

    /** Titles matching type_id and sub_cat_id from p and the given category, year and keyword; empty means any. */
    private static List<Title> filter(Collection<Title> titles, Map<String, String> p,
                                      String categoryId, String year, String keyword) {
        String typeId = get(p, "type_id");
        String subCategoryId = get(p, "sub_cat_id");
        List<Title> matches = new ArrayList<>();
        for (Title t : titles) {
            if ((typeId.isEmpty() || typeId.equals(t.type))
                    && (categoryId.isEmpty() || categoryId.equals(t.category))
                    && (subCategoryId.isEmpty() || subCategoryId.equals(t.subCategory))
                    && (year.isEmpty() || year.equals(t.year))
                    && t.title.toLowerCase().contains(keyword.toLowerCase())) {
                matches.add(t);
            }
        }
        return matches;
    }

    private Map<String, Object> page(List<Title> matches, Map<String, String> p, boolean movie) {
        int page = get(p, "page").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(get(p, "page"))) : 1;
        int from = (page - 1) * catalog.pageSize;
        if (from >= matches.size()) {
            return result(false, "No data found");
        }
        List<Title> slice = matches.subList(from, Math.min(matches.size(), from + catalog.pageSize));
        return result(true, "Page " + page, "data", rows(slice, movie));
    }

    private Map<String, Object> search(Map<String, String> p) {
        boolean movie = isMovie(p);
        List<Title> matches = filter(movie ? movies.values() : shows.values(), p,
                get(p, "category_id"), get(p, "year"), get(p, "keyword"));
        if (matches.isEmpty()) {
            return result(false, "No data found");
        }
        return result(true, matches.size() + " found", "data", rows(matches, movie));
    }

    private List<Map<String, Object>> rows(Collection<Title> titles, boolean movie) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Title title : titles) {
            rows.add(movie ? movieRow(title, "movie") : showRow(title));
        }
        return rows;
    }

    // Field names follow api.model.MovieList / SearchData.
    private Map<String, Object> movieRow(Title m, String type) {
        return row("movie_id", m.id, "title", m.title, "description", m.description,
                "movie_producer", m.producer, "movie_director", m.director, "movie_actors", m.actors,
                "imdb_rat", m.rating, "avatar", media("poster", m.poster), "link", media("video", m.video),
                "catergoty_name", categoryNames.get(m.category), "subtitle", subtitles(m.subtitles),
                "type", type);
    }

    // Field names follow api.model.MessageTvShow / SearchTvShowData and Episode.
    private Map<String, Object> showRow(Title s) {
        List<Map<String, Object>> episodeRows = new ArrayList<>();
        for (Episode e : s.episodes) {
            episodeRows.add(row("episode_id", e.id, "episode_number", e.number, "description", e.description,
                    "release_date", e.releaseDate, "link_url", media("video", e.video),
                    "episode_avatar", media("poster", e.poster), "sub_title", subtitles(e.subtitles)));
        }
        return row("movie_id", s.id, "title", s.title, "description", s.description,
                "producer", s.producer, "director", s.director, "actors", s.actors, "imdb_rat", s.rating,
                "avatar", media("poster", s.poster), "catergoty_name", categoryNames.get(s.category),
                "episode", episodeRows);
    }

    private List<Map<String, Object>> subtitles(Map<String, String> files) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, String> file : files.entrySet()) {
            rows.add(row("subtitle", file.getKey(), "subtitle_url", media("subtitle", file.getValue())));
        }
        return rows;
    }

    private String media(String kind, String file) {
        return baseUrl + "media/" + kind + "/" + file;
    }

    // ---------------------------------------------------------------- history, downloads, closes

    /** The movie (type "movie") or episode (type "tv") named by id, or null. */
    private Title playable(String type, String id) {
        return type.equals("movie") ? movies.get(id) : episodes.get(id);
    }

    private static String kind(Map<String, String> p) {
        return isMovie(p) ? "movie" : "tv";
    }

    private Map<String, Object> addHistory(Map<String, String> p) {
        User user = user(p);
        String type = kind(p);
        String id = get(p, "movie_id");
        if (playable(type, id) == null) {
            return result(false, "No such " + (type.equals("movie") ? "movie" : "episode") + ": " + id);
        }
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("type", type);
        entry.put("movie_id", id);
        LinkedList<Map<String, String>> entries = history.computeIfAbsent(user.id, k -> new LinkedList<>());
        // One row per title: watching it again moves it to the top.
        entries.remove(entry);
        entries.addFirst(entry);
        return result(true, "Added to history");
    }

    private Map<String, Object> getHistory(Map<String, String> p) {
        User user = user(p);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> entry : history(user.id)) {
            // An episode row is the episode as a title: the show's details with the episode's own
            // id (a tap records history with it), picture, link and subtitles.
            String type = entry.get("type");
            rows.add(movieRow(playable(type, entry.get("movie_id")), type));
        }
        if (rows.isEmpty()) {
            return result(false, "No history yet");
        }
        return result(true, "History", "data", rows);
    }

    private Map<String, Object> download(Map<String, String> p) {
        String type = kind(p);
        String id = get(p, "movies_id");
        Title title = playable(type, id);
        if (title == null) {
            return result(false, "No such title: " + id);
        }
        if ("Comming Soon".equalsIgnoreCase(categoryNames.get(title.category))) {
            return result(false, "This title is coming soon and can't be downloaded yet");
        }
        downloads.add(new LinkedHashMap<>(p));
        return result(true, "Download recorded");
    }

    private Map<String, Object> close(Map<String, String> p) {
        if (playable(kind(p), get(p, "movie_id")) == null) {
            return result(false, "No such title: " + get(p, "movie_id"));
        }
        closes.add(new LinkedHashMap<>(p));
        return result(true, "Close recorded");
    }

    // ---------------------------------------------------------------- media

    private void serveMedia(HttpExchange exchange, String path) throws IOException {
        int slash = path.indexOf('/');
        String kind = slash < 0 ? "" : path.substring(0, slash);
        String file = slash < 0 ? "" : path.substring(slash + 1);
        byte[] data = null;
        String type = null;
        synchronized (this) {
            if (kind.equals("poster") && posters.containsKey(file)) {
                data = png(posters.get(file));
                type = "image/png";
            } else if (kind.equals("video") && videos.contains(file)) {
                data = placeholderVideo();
                type = "video/mp4";
            } else if (kind.equals("subtitle") && subtitleFiles.containsKey(file)) {
                data = ("WEBVTT\n\n00:00:00.000 --> 00:00:05.000\n" + subtitleFiles.get(file) + "\n")
                        .getBytes(StandardCharsets.UTF_8);
                type = "text/vtt; charset=utf-8";
            } else if (kind.equals("profile") && uploads.containsKey(file)) {
                Part part = uploads.get(file);
                data = part.data;
                type = part.contentType == null || part.contentType.contains("*")
                        ? "image/jpeg" : part.contentType;
            }
        }
        if (data == null) {
            send(exchange, 404, "text/plain", ("No such file: " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, data);
        }
    }

    /** A 64x64 square in one colour chosen from the label. */
    private static byte[] png(String label) throws IOException {
        int rgb = 0x404040 + (label.hashCode() & 0x7f7f7f);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** An MP4 "ftyp" box padded with zeros: a few bytes that name their format. */
    private static byte[] placeholderVideo() {
        byte[] ftyp = "\0\0\0\u0018ftypisom\0\0\u0002\0isommp41".getBytes(StandardCharsets.ISO_8859_1);
        return Arrays.copyOf(ftyp, 1024);
    }

    // ---------------------------------------------------------------- helpers

    /** A reply: {"success": ..., "message": ..., then the given key, value pairs}. */
    private static Map<String, Object> result(boolean success, String message, Object... more) {
        Map<String, Object> reply = row("success", success, "message", message);
        reply.putAll(row(more));
        return reply;
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private User user(Map<String, String> p) {
        String id = get(p, "user_id");
        for (User user : users) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    /** A parameter, trimmed; "" when absent (Retrofit leaves out null fields). */
    private static String get(Map<String, String> p, String key) {
        return raw(p, key).trim();
    }

    private static String raw(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    private static byte[] json(Object reply) {
        return GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    private static void parseForm(String encoded, Map<String, String> into) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body into its parts, by name. */
    private static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char and back, so binary parts survive the round trip.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : text.split("(^|\r\n)--" + Pattern.quote(boundary))) {
            int headersEnd = chunk.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue; // the preamble, or the closing "--"
            }
            Part part = new Part();
            for (String line : chunk.substring(0, headersEnd).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = headerParameter(line, "name");
                    part.fileName = headerParameter(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            part.data = chunk.substring(headersEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
            if (part.name != null) {
                parts.put(part.name, part);
            }
        }
        return parts;
    }

    private static String headerParameter(String header, String name) {
        for (String piece : header.split(";")) {
            String trimmed = piece.trim();
            if (trimmed.startsWith(name + "=")) {
                return trimmed.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equalsIgnoreCase("HEAD");
        exchange.sendResponseHeaders(status, head || data.length == 0 ? -1 : data.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
