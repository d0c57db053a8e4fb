/*
 * Stand-in for the app's API server (its backend can't be had): a small working replacement on the JDK's
 * HTTP server, at http://localhost:8765. It serves the requests of IAuth, IManga and IUser (and the avatar
 * upload of ProfileUpdateImageService) under /api/ and the images of stubs/server/images under /images/,
 * computing every answer from stubs/server/data.json and its own state in memory. Every 2xx JSON body goes
 * out encrypted as CryptoFactory reads it; error bodies go out plain, as ErrorUtils reads them.
 * By hand: MAVEN_OPTS=-Djava.library.path=target/native mvn -q -o exec:java -Dexec.mainClass=stubserver.ApiServer
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.cryptonode.jncryptor.AES256JNCryptor;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ApiServer {
    public static final int PORT = 8765;
    static final String IMAGES = "http://localhost:" + PORT + "/images/";
    private static final File DIR = new File("stubs/server");
    private static final long HOUR = 3600_000L, DAY = 24 * HOUR, WEEK = 7 * DAY;
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+", REQUIRED = "Value is required and can't be empty";
    private static final List<String> BASE = Arrays.asList("manga_id", "manga_name", "manga_theater",
            "manga_status", "manga_rank", "manga_updated_at");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<Pattern, Handler> routes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private String password;

    // data
    private JsonObject data;
    private final Map<Long, JsonObject> manga = new LinkedHashMap<>();
    private final Map<Long, String> genres = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    // state
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Set<Long>> favourites = new HashMap<>();
    private final Map<String, String> fcmTokens = new HashMap<>();
    private final List<long[]> reads = new ArrayList<>();

    static class Account {
        long user_id;
        String username, password, user_full_name, user_image, last_chapter_download_at;
        boolean active;
        int chapters_limit;
        transient String code, social;
        transient Map<Long, Long> downloads = new HashMap<>();
    }

    static class Token {
        Account account;
        String access, refresh;
        long expires;
    }

    interface Handler {
        JsonObject handle(Request r) throws Exception;
    }

    static class Problem extends RuntimeException {
        final int status;
        final JsonObject body = new JsonObject();

        Problem(int status, String title, String detail) {
            this(status, title, detail, null);
        }

        Problem(int status, String title, String detail, JsonObject validation) {
            super(detail);
            this.status = status;
            body.addProperty("type", "http://www.w3.org/Protocols/rfc2616/rfc2616-sec10.html");
            body.addProperty("title", title);
            body.addProperty("status", status);
            body.addProperty("detail", detail);
            if (validation != null) body.add("validation_messages", validation);
        }
    }

    // One request: its path groups, query, form and multipart fields, and files
    class Request {
        final HttpExchange exchange;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        Matcher path;
        int status = 200;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            form(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null) return;
            if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8));
            else if (type.startsWith("multipart/form-data")) multipart(body, type.substring(type.indexOf("boundary=") + 9));
        }

        private void form(String text) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find() || name.start() > split) continue;
                byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Matcher file = Pattern.compile("; filename=\"([^\"]*)\"").matcher(part.substring(0, split));
                if (file.find()) {
                    fileNames.put(name.group(1), file.group(1));
                    files.put(name.group(1), content);
                } else params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }

        String get(String name) {
            String value = params.get(name);
            return value == null || value.trim().isEmpty() ? null : value.trim();
        }

        long id(int group) {
            return Long.parseLong(path.group(group));
        }

        // The signed-in account, or null; with required, 401 without a valid token
        Account account(boolean required) {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            Token token = header == null ? null : tokens.get(header.substring(header.lastIndexOf(' ') + 1));
            if (token != null && token.expires < System.currentTimeMillis()) {
                tokens.remove(token.access);
                token = null;
            }
            if (token == null && required) throw new Problem(401, "Unauthorized", "A valid access token is required");
            return token == null ? null : token.account;
        }
    }

    public ApiServer() {
        route("GET", "manga", this::mangaList);
        route("GET", "manga/(\\d+)", this::mangaDetails);
        route("GET", "manga/(\\d+)/chapters/(\\d+)/pages", this::chapterPages);
        route("POST", "download-chapter", this::downloadChapter);
        route("GET", "genres", r -> container(new ArrayList<>(genres.keySet()).stream().map(id -> {
            JsonObject genre = new JsonObject();
            genre.addProperty("genre_id", id);
            genre.addProperty("genre_name", genres.get(id));
            return genre;
        }).collect(Collectors.toList()), 0, genres.size()));
        route("POST", "sync-favourites", this::syncFavourites);
        route("GET", "catalogue", this::catalogue);
        route("GET", "version", r -> object("version", data.get("version")));
        route("POST", "oauth", this::oauth);
        route("POST", "check-email", r -> {
            Account account = known(r.get("email"));
            JsonObject body = object("user_id", String.valueOf(account.user_id));
            body.addProperty("user_status", status(account));
            return body;
        });
        route("POST", "register", this::register);
        route("GET", "activate", this::activate);
        route("POST", "resend-activation", r -> {
            Account account = known(r.get("email"));
            if (account.active) throw new Problem(500, "Internal Server Error", "The account is already activated");
            mail(account);
            return notify("A new activation code was sent to " + account.username);
        });
        route("POST", "forgot-password", r -> {
            Account account = known(r.get("email"));
            account.password = secret().substring(0, 8);
            // The new password only goes to the console, even though the reply says it was sent to
            // the address.
            System.out.println("[stub server] mail to " + account.username + ": your new password is " + account.password);
            return notify("A new password was sent to " + account.username);
        });
        // The access token is never checked with Facebook or Twitter: an unseen token string makes
        // a new active account, and the same string later finds that account again.
        route("POST", "facebook-login", r -> social("facebook", required(r, "access_token"), "Facebook reader"));
        route("POST", "twitter-login", r -> social("twitter", required(r, "access_token") + ":" + required(r, "access_token_secret"), "Twitter reader"));
        route("POST", "sync-fcm-token", r -> {
            Account account = r.account(false);
            fcmTokens.put(required(r, "device_id"), required(r, "fcm_token"));
            JsonObject body = object("device_id", r.get("device_id"));
            if (account != null) body.addProperty("user_id", String.valueOf(account.user_id));
            return body;
        });
        route("GET", "user-profile", r -> user(r.account(true)));
        route("POST", "update-user-profile", this::updateProfile);
        route("POST", "remove-user-image", r -> {
            Account account = r.account(true);
            account.user_image = null;
            return user(account);
        });
        route("POST", "update-user-image", r -> {
            Account account = r.account(true);
            byte[] image = r.files.get("user_image");
            if (image == null || image.length == 0) throw validation("user_image", "fileUploadFileErrorNoFile", "No file was uploaded");
            String name = r.fileNames.get("user_image");
            account.user_image = "avatar-" + account.user_id + "-" + System.currentTimeMillis() + name.substring(Math.max(0, name.lastIndexOf('.')));
            images.put(account.user_image, image);
            return user(account);
        });
    }

    public void start() throws IOException {
        load();
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        new ApiServer().start();
        System.out.println("[stub server] listening on http://localhost:" + PORT + "/api/");
    }

    private void load() throws IOException {
        try (Reader reader = new FileReader(new File(DIR, "data.json"))) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        for (JsonElement genre : data.getAsJsonArray("genres"))
            genres.put(genre.getAsJsonObject().get("genre_id").getAsLong(), genre.getAsJsonObject().get("genre_name").getAsString());
        for (JsonElement item : data.getAsJsonArray("manga"))
            manga.put(item.getAsJsonObject().get("manga_id").getAsLong(), item.getAsJsonObject());
        accounts.addAll(Arrays.asList(gson.fromJson(data.get("users"), Account[].class)));
        for (File file : new File(DIR, "images").listFiles()) images.put(file.getName(), Files.readAllBytes(file.toPath()));
    }

    private void route(String method, String path, Handler handler) {
        routes.put(Pattern.compile(method + " /api/" + path), handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/") && images.containsKey(path.substring(8))) {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", images.get(path.substring(8)));
                return;
            }
            Request request = new Request(exchange);
            JsonObject body = null;
            synchronized (this) {
                for (Map.Entry<Pattern, Handler> route : routes.entrySet()) {
                    request.path = route.getKey().matcher(exchange.getRequestMethod() + " " + path);
                    if (request.path.matches()) {
                        body = route.getValue().handle(request);
                        break;
                    }
                }
            }
            if (body == null) throw new Problem(404, "Not Found", "No resource at " + exchange.getRequestMethod() + " " + path);
            send(exchange, request.status, "application/json", gson.toJson(object("result", encrypt(gson.toJson(body)))).getBytes(StandardCharsets.UTF_8));
        } catch (Problem problem) {
            send(exchange, problem.status, "application/problem+json", gson.toJson(problem.body).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/problem+json", gson.toJson(new Problem(500, "Internal Server Error", String.valueOf(e)).body).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    // RNCryptor v3 with the password that CryptoFactory assembles from the native library's values
    private String encrypt(String json) throws Exception {
        if (password == null) {
            Class<?> factory = Class.forName("com.ixvavan.manga.model.api.converter.CryptoFactory");
            Constructor<?> constructor = factory.getDeclaredConstructor(Type.class);
            constructor.setAccessible(true);
            Object parts = constructor.newInstance(Object.class);
            password = String.valueOf(factory.getMethod("getint2").invoke(parts)) + "<PASSWORD_PART>"
                    + factory.getMethod("getint").invoke(parts) + factory.getMethod("getsbsssssss").invoke(parts);
        }
        byte[] encrypted = new AES256JNCryptor().encryptData(json.getBytes(StandardCharsets.UTF_8), password.toCharArray());
        return Base64.getEncoder().encodeToString(encrypted);
    }

    // ---- manga

    // A list type's manga, narrowed by the name, status and genres that the json gives, in the order it asks
    private JsonObject mangaList(Request r) {
        JsonObject json = r.get("json") == null ? new JsonObject() : gson.fromJson(r.get("json"), JsonObject.class);
        String type = required(r, "list_type"), name = text(json, "manga_name"), status = text(json, "manga_status");
        List<JsonObject> list;
        if (type.equals("favorites")) {
            Set<Long> ids = favourites(text(json, "device_id"), r.account(false));
            list = manga.values().stream().filter(m -> ids.contains(m.get("manga_id").getAsLong())).collect(Collectors.toList());
        } else if (Arrays.asList("featured", "read_right_now", "read_this_week").contains(type)) list = section(type);
        else if (Arrays.asList("latest", "filter", "search").contains(type)) list = new ArrayList<>(manga.values());
        else throw new Problem(422, "Unprocessable Entity", "Unknown list type " + type);
        List<String> include = ids(text(json, "genre_include_ids")), exclude = ids(text(json, "genre_exclude_ids"));
        list.removeIf(m -> name != null && !m.get("manga_name").getAsString().toLowerCase().contains(name.toLowerCase())
                || status != null && !status.equals("All") && !m.get("manga_status").getAsString().equals(status)
                || !ids(m.get("manga_genre_ids").getAsString()).containsAll(include)
                || !Collections.disjoint(ids(m.get("manga_genre_ids").getAsString()), exclude));
        if (type.equals("latest")) list.sort(Comparator.comparing((JsonObject m) -> m.get("manga_updated_at").getAsString()).reversed());
        else sort(list, json);
        return container(list.stream().map(this::mangaBase).collect(Collectors.toList()),
                Integer.parseInt(required(r, "offset")), Integer.parseInt(required(r, "limit")));
    }

    private void sort(List<JsonObject> list, JsonObject json) {
        String by = text(json, "sort_by");
        if (by == null) return;
        Comparator<JsonObject> order = by.equals("manga_rank")
                ? Comparator.comparingLong(m -> m.get("manga_rank").getAsLong())
                : Comparator.comparing(m -> m.get("manga_name").getAsString(), String.CASE_INSENSITIVE_ORDER);
        list.sort("DESC".equals(text(json, "sort_by_direction")) ? order.reversed() : order);
    }

    // featured from the data; read_right_now and read_this_week by the pages served in the last hour or week
    private List<JsonObject> section(String type) {
        if (type.equals("featured"))
            return manga.values().stream().filter(m -> m.get("manga_featured").getAsString().equals("1")).collect(Collectors.toList());
        long since = System.currentTimeMillis() - (type.equals("read_right_now") ? HOUR : WEEK);
        Map<Long, Integer> counts = new HashMap<>();
        for (long[] read : reads) if (read[0] >= since) counts.merge(read[1], 1, Integer::sum);
        return counts.keySet().stream().sorted(Comparator.comparing(counts::get).reversed()).map(manga::get).collect(Collectors.toList());
    }

    private JsonObject catalogue(Request r) {
        JsonArray catalog = new JsonArray();
        List<Long> favourite = new ArrayList<>(favourites(r.get("device_id"), r.account(false)));
        for (String type : new String[]{"featured", "because_you_read", "read_right_now", "read_this_week"}) {
            List<JsonObject> list;
            if (!type.equals("because_you_read")) list = section(type);
            else if (favourite.isEmpty()) continue;
            else {
                // the latest favourite first (its name heads the section), then its related manga
                JsonObject read = manga.get(favourite.get(favourite.size() - 1));
                list = new ArrayList<>(Collections.singletonList(read));
                for (JsonElement id : read.getAsJsonArray("related")) list.add(manga.get(id.getAsLong()));
            }
            if (list.isEmpty()) continue;
            JsonObject section = object("type", type);
            section.add("manga_list", container(list.stream().map(this::mangaBase).collect(Collectors.toList()), 0, list.size()));
            catalog.add(section);
        }
        JsonObject body = new JsonObject();
        body.add("catalog", catalog);
        return body;
    }

    private JsonObject mangaDetails(Request r) {
        JsonObject item = manga(r.id(1));
        JsonObject details = mangaBase(item);
        for (Map.Entry<String, JsonElement> entry : item.entrySet())
            if (entry.getValue().isJsonPrimitive() && !details.has(entry.getKey())) details.add(entry.getKey(), entry.getValue());
        details.addProperty("manga_cover_image", item.get("manga_folder_name").getAsString() + ".png");
        // newest first, as the app lists them
        List<JsonObject> chapters = new ArrayList<>();
        for (JsonElement chapter : item.getAsJsonArray("chapters")) {
            JsonObject copy = new JsonObject();
            for (String key : new String[]{"chapter_id", "chapter_name", "chapter_number"}) copy.add(key, chapter.getAsJsonObject().get(key));
            chapters.add(0, copy);
        }
        details.add("manga_chapters", container(chapters, 0, chapters.size()));
        List<JsonObject> related = new ArrayList<>();
        for (JsonElement id : item.getAsJsonArray("related")) related.add(mangaBase(manga.get(id.getAsLong())));
        details.add("related_manga", container(related, 0, related.size()));
        return details;
    }

    private JsonObject chapterPages(Request r) {
        JsonObject chapter = chapter(manga(r.id(1)), r.id(2));
        if (chapter == null) throw new Problem(404, "Not Found", "No chapter " + r.id(2));
        List<JsonObject> pages = new ArrayList<>();
        for (JsonElement file : chapter.getAsJsonArray("pages")) {
            ByteBuffer png = ByteBuffer.wrap(images.get(file.getAsString()));
            JsonObject page = object("page_id", r.id(2) * 100 + pages.size() + 1);
            page.addProperty("page_image_url", IMAGES + file.getAsString());
            page.addProperty("page_image_width", png.getInt(16));
            page.addProperty("page_image_height", png.getInt(20));
            pages.add(page);
        }
        reads.add(new long[]{System.currentTimeMillis(), r.id(1)});
        return container(pages, 0, pages.size());
    }

    // 2xx while the user's downloads of the last day stay under the limit; a chapter counts once
    private JsonObject downloadChapter(Request r) {
        Account account = r.account(true);
        long chapterId = Long.parseLong(required(r, "chapter_id"));
        if (manga.values().stream().noneMatch(m -> chapter(m, chapterId) != null))
            throw new Problem(404, "Not Found", "No chapter " + chapterId);
        if (!account.downloads.containsKey(chapterId) && remaining(account) < 1)
            throw new Problem(403, "Forbidden", "The chapter limit of " + account.chapters_limit + " a day is reached");
        account.downloads.put(chapterId, System.currentTimeMillis());
        account.last_chapter_download_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        return user(account);
    }

    private JsonObject syncFavourites(Request r) {
        Set<Long> ids = new LinkedHashSet<>();
        for (String id : ids(r.get("manga_ids"))) ids.add(manga(Long.parseLong(id)).get("manga_id").getAsLong());
        favourites.put("device:" + required(r, "device_id"), ids);
        Account account = r.account(false);
        if (account != null) favourites.put("user:" + account.user_id, new LinkedHashSet<>(ids));
        return notify(ids.size() + " favourites synchronised");
    }

    private Set<Long> favourites(String deviceId, Account account) {
        Set<Long> ids = new LinkedHashSet<>(favourites.getOrDefault("device:" + deviceId, Collections.emptySet()));
        if (account != null) ids.addAll(favourites.getOrDefault("user:" + account.user_id, Collections.emptySet()));
        return ids;
    }

    private JsonObject mangaBase(JsonObject item) {
        JsonObject base = new JsonObject();
        for (String key : BASE) base.add(key, item.get(key));
        base.addProperty("manga_genres", ids(item.get("manga_genre_ids").getAsString()).stream()
                .map(id -> genres.get(Long.parseLong(id))).collect(Collectors.joining(", ")));
        base.addProperty("manga_chapters_count", String.valueOf(item.getAsJsonArray("chapters").size()));
        base.addProperty("manga_cover_image_url", IMAGES + item.get("manga_folder_name").getAsString() + ".png");
        return base;
    }

    private JsonObject manga(long id) {
        JsonObject item = manga.get(id);
        if (item == null) throw new Problem(404, "Not Found", "No manga " + id);
        return item;
    }

    private static JsonObject chapter(JsonObject item, long chapterId) {
        for (JsonElement chapter : item.getAsJsonArray("chapters"))
            if (chapter.getAsJsonObject().get("chapter_id").getAsLong() == chapterId) return chapter.getAsJsonObject();
        return null;
    }

    // ---- accounts

    private JsonObject oauth(Request r) {
        Account account;
        if ("refresh_token".equals(r.get("grant_type"))) {
            Token old = tokens.values().stream().filter(t -> t.refresh.equals(r.get("refresh_token"))).findFirst()
                    .orElseThrow(() -> new Problem(401, "Unauthorized", "Invalid refresh token"));
            tokens.remove(old.access);
            account = old.account;
        } else if ("password".equals(r.get("grant_type"))) {
            if (r.get("username") == null || r.get("password") == null)
                throw new Problem(422, "Unprocessable Entity", "username and password are required");
            account = find(r.get("username"));
            if (account == null || !account.password.equals(r.params.get("password")))
                throw new Problem(401, "Unauthorized", "Wrong e-mail address or password");
            if (!account.active) return object("user_status", "The account is not activated yet: open the link in the activation mail");
        } else throw new Problem(400, "Bad Request", "Unsupported grant_type");
        return token(account);
    }

    private JsonObject token(Account account) {
        Token token = new Token();
        token.account = account;
        token.access = secret();
        token.refresh = secret();
        long lifetime = data.get("token_lifetime").getAsLong();
        token.expires = System.currentTimeMillis() + lifetime * 1000;
        tokens.put(token.access, token);
        JsonObject body = object("access_token", token.access);
        body.addProperty("token_type", "Bearer");
        body.addProperty("expires_in", lifetime);
        body.addProperty("scope", "user");
        body.addProperty("refresh_token", token.refresh);
        body.addProperty("user_id", String.valueOf(account.user_id));
        body.add("data", user(account));
        return body;
    }

    private JsonObject register(Request r) {
        String email = r.get("email"), password = r.params.get("password");
        JsonObject messages = new JsonObject();
        if (email == null) message(messages, "email", "isEmpty", REQUIRED);
        else if (!email.matches(EMAIL)) message(messages, "email", "emailAddressInvalidFormat", "The input is not a valid email address");
        else if (find(email) != null) message(messages, "email", "recordFound", "A record matching the input was found");
        if (r.get("full_name") == null) message(messages, "full_name", "isEmpty", REQUIRED);
        if (password == null || password.isEmpty()) message(messages, "password", "isEmpty", REQUIRED);
        else if (!password.equals(r.params.get("password_confirm"))) message(messages, "password_confirm", "notSame", "The two given tokens do not match");
        if (messages.size() > 0) throw new Problem(422, "Unprocessable Entity", "Failed Validation", messages);
        Account account = account(email, r.get("full_name"), password);
        mail(account);
        r.status = 201;
        JsonObject body = notify("Check " + email + " for the activation mail");
        body.addProperty("user_id", String.valueOf(account.user_id));
        return body;
    }

    // The link of the activation mail
    private JsonObject activate(Request r) {
        Account account = known(r.get("email"));
        if (account.active || account.code == null || !account.code.equals(r.get("code")))
            throw new Problem(422, "Unprocessable Entity", "Wrong activation code");
        account.active = true;
        account.code = null;
        return notify("The account " + account.username + " is activated");
    }

    // Prints the activation mail instead of sending it
    private void mail(Account account) {
        account.code = String.valueOf(100000 + random.nextInt(900000));
        System.out.println("[stub server] activation mail to " + account.username + ": code " + account.code + ", link http://localhost:"
                + PORT + "/api/activate?email=" + URLEncoder.encode(account.username, StandardCharsets.UTF_8) + "&code=" + account.code);
    }

    private JsonObject social(String provider, String token, String name) {
        String key = provider + ":" + token;
        Account account = accounts.stream().filter(a -> key.equals(a.social)).findFirst().orElse(null);
        if (account == null) {
            account = account(provider + (accounts.size() + 1) + "@" + provider + ".example", name, secret());
            account.social = key;
            account.active = true;
        }
        return token(account);
    }

    private Account account(String email, String name, String password) {
        Account account = new Account();
        account.user_id = accounts.stream().mapToLong(a -> a.user_id).max().orElse(0) + 1;
        account.username = email;
        account.user_full_name = name;
        account.password = password;
        account.chapters_limit = data.get("chapters_limit").getAsInt();
        accounts.add(account);
        return account;
    }

    private JsonObject updateProfile(Request r) {
        Account account = r.account(true);
        String email = r.get("email");
        if (r.get("full_name") == null) throw validation("full_name", "isEmpty", REQUIRED);
        if (email != null && !email.matches(EMAIL))
            throw validation("email", "emailAddressInvalidFormat", "The input is not a valid email address");
        if (email != null && find(email) != null && find(email) != account)
            throw validation("email", "recordFound", "A record matching the input was found");
        account.user_full_name = r.get("full_name");
        if (email != null) account.username = email;
        return user(account);
    }

    private JsonObject user(Account account) {
        JsonObject user = object("user_id", account.user_id);
        user.addProperty("username", account.username);
        user.addProperty("user_status", status(account));
        user.addProperty("scope", "user");
        user.addProperty("user_full_name", account.user_full_name);
        user.addProperty("user_image", account.user_image);
        user.addProperty("chapters_limit", remaining(account));
        user.addProperty("last_chapter_download_at", account.last_chapter_download_at);
        user.addProperty("user_image_url", account.user_image == null ? null : IMAGES + account.user_image);
        return user;
    }

    private static int remaining(Account account) {
        long since = System.currentTimeMillis() - DAY;
        return Math.max(0, account.chapters_limit - (int) account.downloads.values().stream().filter(t -> t >= since).count());
    }

    private static String status(Account account) {
        return account.active ? "active" : "inactive";
    }

    private Account find(String email) {
        return accounts.stream().filter(a -> a.username.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private Account known(String email) {
        if (email == null) throw validation("email", "isEmpty", REQUIRED);
        Account account = find(email);
        if (account == null) throw new Problem(404, "Not Found", "No account for " + email);
        return account;
    }

    // ---- helpers

    private String secret() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String required(Request r, String name) {
        if (r.get(name) == null) throw validation(name, "isEmpty", REQUIRED);
        return r.get(name);
    }

    private static Problem validation(String field, String rule, String message) {
        JsonObject messages = new JsonObject();
        message(messages, field, rule, message);
        return new Problem(422, "Unprocessable Entity", "Failed Validation", messages);
    }

    private static void message(JsonObject messages, String field, String rule, String message) {
        messages.add(field, object(rule, message));
    }

    private JsonObject notify(String message) {
        return object("notify", object("message", message));
    }

    private static JsonObject container(List<JsonObject> list, int offset, int limit) {
        JsonObject container = object("total", list.size());
        JsonArray page = new JsonArray();
        list.stream().skip(offset).limit(limit).forEach(page::add);
        container.add("data", page);
        return container;
    }

    private static JsonObject object(String key, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof JsonElement) object.add(key, (JsonElement) value);
        else if (value instanceof Number) object.addProperty(key, (Number) value);
        else object.addProperty(key, (String) value);
        return object;
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private static List<String> ids(String text) {
        return text == null ? Collections.emptyList() : Arrays.stream(text.split(",")).map(String::trim)
                .filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }
}
