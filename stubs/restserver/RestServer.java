/*
 * Stand-in for the app's own backend, which can't be had: a small HTTP server on loopback doing the
 * work of every endpoint of T/network/RESTService. Users, tokens, game accounts, my heroes, teams,
 * share requests, messages, registered devices and forgot-password requests live in memory; the
 * made-up reference data (data.json) and placeholder images (img/) are read from stubs/restserver/.
 * Paths are served at the root, so "api/..." relative to base_url and "/api/..." both hit.
 * VIP is false for every user; only setVip, a Java call, changes it.
 */
package restserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RestServer {

    static final Path DIR = Paths.get("stubs", "restserver");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String[] NODE_VALUES = {"Attack Bonus", "Critical Bonus", "Mana Bonus",
            "Health Bonus", "Defense Bonus", "Healing Bonus"};
    static final String[] LAST_NODE = {"Attack x Bonus", "Defense x Bonus", "Health x Bonus"};

    static class User {
        int id, defaultGameAccount;
        String username, password, name, dateCreated, expiryDate;
        boolean vip;
        final List<JsonObject> messages = new ArrayList<>();
    }

    static class Account {
        int id;
        User owner;
        String name, alianceName;
        boolean acceptShareableDeck, acceptShareNotification;
    }

    static class Share {
        long id;
        Account sender, reciever;
        String question;
        LocalDateTime created;
        JsonObject response;
    }

    /** An HTTP error answered with a JSON body {"description": message}. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final String trick = UUID.randomUUID().toString();
    private final JsonObject data;
    private final JsonObject initData = new JsonObject();
    private int dataVersion, minAndroidVersion = 150, maxWeeklyShares = 3;
    private long nextId = 1;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<Long, JsonObject> myHeroes = new LinkedHashMap<>();
    private final Map<Long, JsonObject> teams = new LinkedHashMap<>();
    private final Map<Long, Share> shares = new LinkedHashMap<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private final List<String> forgotPasswordRequests = new ArrayList<>();

    /** Binds 127.0.0.1:port (0 picks a free port); call start() to serve. */
    public RestServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        String text = new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{base}", getBaseUrl())).getAsJsonObject();
        dataVersion = data.get("dataVersion").getAsInt();
        for (String key : new String[]{"heroes", "classes", "elements", "families", "mana", "origins", "grades"}) {
            initData.add(key, data.get(key));
        }
        JsonArray extras = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("extras").entrySet()) {
            JsonObject extra = new JsonObject();
            extra.addProperty("id", extras.size() + 1);
            extra.addProperty("name", e.getValue().getAsString());
            boolean tutorial = e.getKey().startsWith("tuto_");
            extra.addProperty("description", tutorial ? getBaseUrl() + "pages/" + e.getKey()
                    : "Made-up notes on " + e.getValue().getAsString() + ".");
            extra.addProperty("stringValue", e.getKey());
            extra.addProperty("url", getBaseUrl() + "img/extra.png");
            if (!tutorial) {
                extra.addProperty("url2", getBaseUrl() + "img/extra2.png");
            }
            extras.add(extra);
        }
        initData.add("extras", extras);
        JsonArray stars = new JsonArray();
        for (int s = 3; s <= 5; s++) {
            JsonObject star = new JsonObject();
            star.addProperty("name", String.valueOf(s));
            stars.add(star);
        }
        initData.add("stars", stars);
        initData.add("emblems", emblemNodes());
    }

    /**
     * The talent tree of each class: nodes 1, 4, 7, 10, 12, 15, 18 and 20 in the middle (m1..m8),
     * the other node numbers on both sides (l1..l12, r1..r12).
     */
    private JsonArray emblemNodes() {
        JsonArray nodes = new JsonArray();
        int c = 0;
        for (JsonElement el : data.getAsJsonArray("classes")) {
            JsonObject classe = el.getAsJsonObject();
            int middle = 0, side = 0;
            for (int node = 1; node <= 20; node++) {
                boolean isMiddle = node == 1 || node == 4 || node == 7 || node == 10 || node == 12
                        || node == 15 || node == 18 || node == 20;
                String[] positions = isMiddle ? new String[]{"m" + ++middle}
                        : new String[]{"l" + ++side, "r" + side};
                for (String position : positions) {
                    String value;
                    if (node == 20) {
                        value = LAST_NODE[c % 3];
                    } else if (isMiddle) {
                        value = middle % 2 == 0 ? classe.get("skillNameOrigin").getAsString()
                                : NODE_VALUES[(middle + c) % 6];
                    } else {
                        value = NODE_VALUES[(position.startsWith("l") ? 0 : 3) + (side + c) % 3];
                    }
                    JsonObject n = new JsonObject();
                    n.addProperty("id", nodes.size() + 1);
                    n.addProperty("node", String.valueOf(node));
                    n.addProperty("position", position);
                    n.addProperty("value", value);
                    n.addProperty("price3", String.valueOf(10 + node * 5));
                    n.addProperty("price4", String.valueOf(15 + node * 8));
                    n.addProperty("price5", String.valueOf(20 + node * 12));
                    n.addProperty("className", classe.get("className").getAsString());
                    n.addProperty("classNameOrigin", classe.get("classNameOrigin").getAsString());
                    n.addProperty("icon", "");
                    nodes.add(n);
                }
            }
            c++;
        }
        return nodes;
    }

    public RestServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The only way to make a user VIP (username = the sign-up e-mail). */
    public synchronized void setVip(String username, boolean vip, String expiryDate) {
        User u = users.get(username.toLowerCase());
        u.vip = vip;
        u.expiryDate = vip ? expiryDate : null;
    }

    /** Above 157 the app shows its forced-update dialog. */
    public synchronized void setMinAndroidVersion(int version) {
        minAndroidVersion = version;
    }

    /** Above the app's stored version the app runs a data sync. */
    public synchronized void setDataVersion(int version) {
        dataVersion = version;
    }

    /** The DeviceRegister bodies received, one per FCM token. */
    public synchronized List<JsonObject> getRegisteredDevices() {
        return new ArrayList<>(devices);
    }

    /** The known e-mails for which a password reset was asked. */
    public synchronized List<String> getForgotPasswordRequests() {
        return new ArrayList<>(forgotPasswordRequests);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        String path = ex.getRequestURI().getPath();
        try {
            if (path.matches("/img/[a-z0-9_]+\\.png")) {
                type = "image/png";
                body = Files.readAllBytes(DIR.resolve(path.substring(1)));
            } else if (path.matches("/pages/[A-Za-z0-9_-]+")) {
                type = "text/html; charset=utf-8";
                body = ("<html><body><h1>" + path.substring(7) + "</h1><p>Placeholder page of the stand-in server.</p>"
                        + "</body></html>").getBytes(StandardCharsets.UTF_8);
            } else {
                JsonElement answer;
                synchronized (this) {
                    answer = route(ex, ex.getRequestMethod() + " " + path);
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            body = error(f.getMessage());
        } catch (IOException | RuntimeException e) {
            status = e instanceof IOException ? 404 : 400;
            body = error(status == 404 ? "Not found" : "Bad request: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static byte[] error(String description) {
        JsonObject o = new JsonObject();
        o.addProperty("description", description);
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    private JsonElement route(HttpExchange ex, String route) throws IOException {
        String head = route.substring(0, route.lastIndexOf('/') + 1);
        String arg = route.substring(head.length());
        switch (route) {
            case "GET /api/public/info-data": {
                JsonObject o = new JsonObject();
                o.addProperty("dataVersion", dataVersion);
                o.addProperty("minAndroidVersion", minAndroidVersion);
                o.addProperty("trick", trick);
                o.addProperty("maxWeeklyShares", maxWeeklyShares);
                return o;
            }
            case "GET /api/global/dataSync":
                // The made-up data set is in English only; every language gets it.
                checkTrick(ex);
                return initData;
            case "POST /api/announcement/list": {
                checkTrick(ex);
                JsonObject filter = body(ex);
                String lang = str(filter, "lang");
                JsonArray list = new JsonArray();
                for (JsonElement el : data.getAsJsonArray("announcements")) {
                    JsonObject a = el.getAsJsonObject();
                    String audience = a.get("audience").getAsString();
                    if (a.get("lang").getAsString().equals(lang == null ? "en" : lang)
                            && (!bool(filter, "forAndroid") || a.get("android").getAsBoolean())
                            && (!bool(filter, "forIos") || a.get("ios").getAsBoolean())
                            && (!audience.equals("vip") || bool(filter, "forVIP"))
                            && (!audience.equals("notvip") || bool(filter, "notVIP"))) {
                        JsonObject item = new JsonObject();
                        item.add("id", a.get("id"));
                        item.add("title", a.get("title"));
                        item.add("content", a.get("content"));
                        item.addProperty("opened", false);
                        list.add(item);
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("count", list.size());
                o.add("list", list);
                return o;
            }
            case "POST /api/param/youtubers":
                checkTrick(ex);
                return data.get("youtubers");
            case "POST /api/public/signup": {
                Map<String, String> parts = multipart(ex);
                String email = required(parts.get("email"), "email");
                String name = required(parts.get("gameUsername"), "gameUsername");
                if (users.containsKey(email.toLowerCase())) {
                    throw new Fail(409, "This e-mail address is already used");
                }
                User u = new User();
                u.id = (int) nextId++;
                u.username = email;
                u.password = required(parts.get("password"), "password");
                u.name = name;
                u.dateCreated = LocalDateTime.now().format(DATE);
                users.put(email.toLowerCase(), u);
                newAccount(u, name, "", false);
                return globalUser(u, newToken(u));
            }
            case "POST /api/login": {
                JsonObject login = body(ex);
                String username = str(login, "username");
                User u = username == null ? null : users.get(username.toLowerCase());
                if (u == null || !u.password.equals(str(login, "password"))) {
                    throw new Fail(401, "Wrong e-mail or password");
                }
                JsonObject o = new JsonObject();
                o.addProperty("username", u.username);
                JsonArray roles = new JsonArray();
                roles.add("ROLE_USER");
                o.add("roles", roles);
                o.addProperty("accessToken", newToken(u));
                return o;
            }
            case "GET /api/user/infos":
                return globalUser(user(ex), ex.getRequestHeaders().getFirst("X-Auth-Token"));
            case "POST /api/global/device-register": {
                checkTrick(ex);
                JsonObject device = body(ex);
                String fcmToken = required(str(device, "fcmToken"), "fcmToken");
                devices.removeIf(d -> fcmToken.equals(str(d, "fcmToken")));
                devices.add(device);
                return new JsonObject();
            }
            case "POST /api/gaccount/create": {
                User u = user(ex);
                Map<String, String> parts = multipart(ex);
                if (owned(u).size() >= (u.vip ? 10 : 2)) {
                    throw new Fail(403, "No more game accounts allowed");
                }
                Account a = newAccount(u, required(parts.get("gameUsername"), "gameUsername"),
                        parts.get("alianceName"), "1".equals(parts.get("acceptShareableDeck")));
                return account(a);
            }
            case "POST /api/gaccount/update": {
                User u = user(ex);
                JsonObject update = body(ex);
                Account a = own(u, update.get("id").getAsInt());
                if (str(update, "gameUsername") != null && !str(update, "gameUsername").isEmpty()) {
                    a.name = str(update, "gameUsername");
                }
                if (update.has("alianceName")) {
                    a.alianceName = str(update, "alianceName");
                }
                a.acceptShareableDeck = bool(update, "acceptShareableDeck");
                a.acceptShareNotification = bool(update, "acceptShareNotification");
                // The update sets no default: its answer leaves the app's own choice alone.
                JsonObject updated = account(a);
                updated.remove("defaultGameAccount");
                return updated;
            }
            case "POST /api/hero/mine":
            case "POST /api/hero/mine/update": {
                User u = user(ex);
                JsonObject hero = body(ex);
                JsonObject stored;
                if (route.endsWith("update")) {
                    stored = myHero(u, hero.get("id").getAsLong());
                } else {
                    stored = new JsonObject();
                    stored.addProperty("id", nextId++);
                    stored.add("gameAccount", ref(own(u, refId(hero, "gameAccount")).id));
                }
                int heroId = refId(hero, "hero");
                if (!knownHero(heroId)) {
                    throw new Fail(400, "Unknown hero " + heroId);
                }
                stored.add("hero", ref(heroId));
                stored.addProperty("level", hero.get("level").getAsInt());
                stored.addProperty("grade", hero.get("grade").getAsInt());
                stored.addProperty("emblems", str(hero, "emblems"));
                myHeroes.put(stored.get("id").getAsLong(), stored);
                return stored;
            }
            case "POST /api/hero/mine/remove":
                myHeroes.remove(myHero(user(ex), body(ex).get("id").getAsLong()).get("id").getAsLong());
                return new JsonObject();
            case "POST /api/hero/deck":
                return heroesOf(own(user(ex), body(ex).get("id").getAsInt()));
            case "POST /api/team/save":
            case "POST /api/team/update": {
                User u = user(ex);
                JsonObject team = body(ex);
                own(u, refId(team, "gameAccount"));
                required(str(team, "name"), "name");
                if (!team.has("type") || !team.get("type").isJsonObject()) {
                    throw new Fail(400, "Missing type");
                }
                if (!team.has("teamHeroes") || team.get("teamHeroes").isJsonNull()) {
                    team.add("teamHeroes", new JsonArray());
                }
                if (route.endsWith("update")) {
                    team(u, team.get("id").getAsLong());
                } else {
                    team.addProperty("id", nextId++);
                }
                teams.put(team.get("id").getAsLong(), team);
                return team;
            }
            case "GET /api/user/list/uno-messages":
                return messages(user(ex));
            case "POST /api/user/uno-messages": {
                User u = user(ex);
                for (JsonElement el : body(ex).getAsJsonArray("messages")) {
                    JsonObject m = el.getAsJsonObject();
                    if (m.has("id") && !m.get("id").isJsonNull()) {
                        u.messages.removeIf(old -> old.get("id").equals(m.get("id")));
                    } else {
                        m.addProperty("id", nextId++);
                    }
                    u.messages.add(m);
                }
                return messages(u);
            }
            case "POST /api/user/delete/uno-messages": {
                User u = user(ex);
                for (JsonElement el : body(ex).getAsJsonArray("messages")) {
                    JsonElement id = el.getAsJsonObject().get("id");
                    u.messages.removeIf(old -> old.get("id").equals(id));
                }
                return new JsonObject();
            }
            case "POST /api/sharing/my-sent":
            case "POST /api/sharing/my-recieved": {
                Account a = own(user(ex), body(ex).get("id").getAsInt());
                JsonArray list = new JsonArray();
                for (Share s : shares.values()) {
                    if ((route.endsWith("sent") ? s.sender : s.reciever) == a) {
                        list.add(share(s));
                    }
                }
                return list;
            }
            case "POST /api/sharing/create": {
                User u = user(ex);
                JsonObject request = body(ex);
                Account sender = own(u, refId(request, "sender"));
                Account reciever = accounts.get(refId(request, "reciever"));
                if (reciever == null || reciever == sender) {
                    throw new Fail(404, "Unknown game account");
                }
                LocalDateTime weekAgo = LocalDateTime.now().minusDays(7);
                long sentThisWeek = shares.values().stream()
                        .filter(s -> s.sender == sender && s.created.isAfter(weekAgo)).count();
                if (!u.vip && sentThisWeek >= maxWeeklyShares) {
                    throw new Fail(403, "Weekly limit of " + maxWeeklyShares + " requests reached");
                }
                Share s = new Share();
                s.id = nextId++;
                s.sender = sender;
                s.reciever = reciever;
                s.question = str(request, "question");
                s.created = LocalDateTime.now();
                shares.put(s.id, s);
                return new JsonObject();
            }
            case "POST /api/sharing/respond": {
                User u = user(ex);
                JsonObject reply = body(ex);
                Share s = shares.get((long) refId(reply, "shareRequest"));
                if (s == null || s.reciever.owner != u) {
                    throw new Fail(404, "Unknown share request");
                }
                if (s.response != null && s.response.getAsJsonArray("heroes").size() > 0) {
                    throw new Fail(409, "Already answered");
                }
                JsonArray heroes = reply.has("heroList") && !reply.get("heroList").isJsonNull()
                        ? reply.getAsJsonArray("heroList") : new JsonArray();
                if (heroes.size() > 5) {
                    throw new Fail(400, "At most 5 heroes");
                }
                for (JsonElement el : heroes) {
                    JsonObject mine = myHeroes.get((long) refId(el.getAsJsonObject(), "myHero"));
                    if (mine == null || refId(mine, "gameAccount") != s.sender.id) {
                        throw new Fail(400, "Not a hero of the sender");
                    }
                }
                s.response = new JsonObject();
                s.response.addProperty("id", nextId++);
                s.response.add("heroes", heroes);
                return new JsonObject();
            }
            case "POST /api/sharing/sender-heroes": {
                User u = user(ex);
                Account sender = accounts.get(body(ex).get("id").getAsInt());
                boolean asked = shares.values().stream().anyMatch(s -> s.sender == sender && s.reciever.owner == u);
                if (sender == null || !asked) {
                    throw new Fail(404, "Unknown game account");
                }
                if (!sender.acceptShareableDeck) {
                    throw new Fail(403, "This game account does not share its heroes");
                }
                return heroesOf(sender);
            }
            default:
                break;
        }
        switch (head) {
            case "GET /api/user/forgetpass/": {
                checkTrick(ex);
                if (!users.containsKey(arg.toLowerCase())) {
                    throw new Fail(404, "No account uses this e-mail address");
                }
                forgotPasswordRequests.add(users.get(arg.toLowerCase()).username);
                return new JsonObject();
            }
            case "GET /api/gaccount/delete/": {
                User u = user(ex);
                Account a = own(u, Integer.parseInt(arg));
                accounts.remove(a.id);
                myHeroes.values().removeIf(h -> refId(h, "gameAccount") == a.id);
                teams.values().removeIf(t -> refId(t, "gameAccount") == a.id);
                shares.values().removeIf(s -> s.sender == a || s.reciever == a);
                if (u.defaultGameAccount == a.id) {
                    List<Account> left = owned(u);
                    u.defaultGameAccount = left.isEmpty() ? 0 : left.get(0).id;
                }
                return new JsonObject();
            }
            case "GET /api/team/delete/":
                teams.remove(team(user(ex), Long.parseLong(arg)).get("id").getAsLong());
                return new JsonObject();
            case "GET /api/team/mine/": {
                Account a = own(user(ex), Integer.parseInt(arg));
                JsonArray list = new JsonArray();
                teams.values().stream().filter(t -> refId(t, "gameAccount") == a.id).forEach(list::add);
                return list;
            }
            case "GET /api/sharing/search/": {
                User u = user(ex);
                if (arg.length() < 3) {
                    throw new Fail(400, "At least 3 characters");
                }
                JsonArray list = new JsonArray();
                for (Account a : accounts.values()) {
                    if (a.owner != u && a.name.toLowerCase().contains(arg.toLowerCase())) {
                        list.add(account(a));
                    }
                }
                return list;
            }
            default:
                throw new Fail(404, "No such endpoint: " + route);
        }
    }

    private void checkTrick(HttpExchange ex) {
        if (!trick.equals(ex.getRequestHeaders().getFirst("X-Auth-Token"))) {
            throw new Fail(401, "Invalid token");
        }
    }

    private User user(HttpExchange ex) {
        User u = tokens.get(ex.getRequestHeaders().getFirst("X-Auth-Token"));
        if (u == null) {
            throw new Fail(401, "Invalid token");
        }
        return u;
    }

    private String newToken(User u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        return token;
    }

    private Account own(User u, int gameAccountId) {
        Account a = accounts.get(gameAccountId);
        if (a == null || a.owner != u) {
            throw new Fail(404, "Unknown game account");
        }
        return a;
    }

    private List<Account> owned(User u) {
        List<Account> list = new ArrayList<>();
        accounts.values().stream().filter(a -> a.owner == u).forEach(list::add);
        return list;
    }

    private Account newAccount(User u, String name, String alianceName, boolean acceptShareableDeck) {
        Account a = new Account();
        a.id = (int) nextId++;
        a.owner = u;
        a.name = name;
        a.alianceName = alianceName;
        a.acceptShareableDeck = acceptShareableDeck;
        if (owned(u).isEmpty()) {
            u.defaultGameAccount = a.id;
        }
        accounts.put(a.id, a);
        return a;
    }

    private JsonObject myHero(User u, long id) {
        JsonObject h = myHeroes.get(id);
        if (h == null) {
            throw new Fail(404, "Unknown hero");
        }
        own(u, refId(h, "gameAccount"));
        return h;
    }

    private JsonObject team(User u, long id) {
        JsonObject t = teams.get(id);
        if (t == null) {
            throw new Fail(404, "Unknown team");
        }
        own(u, refId(t, "gameAccount"));
        return t;
    }

    private boolean knownHero(int id) {
        for (JsonElement h : data.getAsJsonArray("heroes")) {
            if (h.getAsJsonObject().get("id").getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    private JsonArray heroesOf(Account a) {
        JsonArray list = new JsonArray();
        myHeroes.values().stream().filter(h -> refId(h, "gameAccount") == a.id).forEach(list::add);
        return list;
    }

    private static JsonArray messages(User u) {
        JsonArray list = new JsonArray();
        u.messages.forEach(list::add);
        return list;
    }

    private JsonObject globalUser(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("enabled", true);
        o.addProperty("accountExpired", false);
        o.addProperty("accountLocked", false);
        o.addProperty("passwordExpired", false);
        o.addProperty("name", u.name);
        o.addProperty("token", token);
        o.addProperty("defaultGameAccount", u.defaultGameAccount);
        o.addProperty("isVip", u.vip);
        o.addProperty("expiryDate", u.expiryDate);
        o.addProperty("dateCreated", u.dateCreated);
        JsonArray list = new JsonArray();
        owned(u).forEach(a -> list.add(account(a)));
        o.add("gameAccounts", list);
        return o;
    }

    private JsonObject account(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("name", a.name);
        o.addProperty("validAlianceSubscription", false);
        o.addProperty("alianceName", a.alianceName);
        o.addProperty("acceptShareableDeck", a.acceptShareableDeck);
        o.addProperty("acceptShareNotification", a.acceptShareNotification);
        o.addProperty("defaultGameAccount", a.owner.defaultGameAccount == a.id);
        return o;
    }

    private static JsonObject share(Share s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        JsonObject sender = ref(s.sender.id);
        sender.addProperty("name", s.sender.name);
        o.add("sender", sender);
        JsonObject reciever = ref(s.reciever.id);
        reciever.addProperty("name", s.reciever.name);
        o.add("reciever", reciever);
        o.addProperty("responded", s.response != null);
        o.addProperty("question", s.question);
        o.addProperty("dateCreated", s.created.format(DATE));
        o.add("response", s.response);
        return o;
    }

    private static JsonObject ref(long id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    private static int refId(JsonObject o, String member) {
        return o.getAsJsonObject(member).get("id").getAsInt();
    }

    private static String str(JsonObject o, String member) {
        return o.has(member) && !o.get(member).isJsonNull() ? o.get(member).getAsString() : null;
    }

    private static boolean bool(JsonObject o, String member) {
        return o.has(member) && !o.get(member).isJsonNull() && o.get(member).getAsBoolean();
    }

    private static String required(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(400, "Missing " + name);
        }
        return value;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The text parts of a multipart/form-data body, by name. */
    private static Map<String, String> multipart(HttpExchange ex) throws IOException {
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/form-data") || b < 0) {
            throw new Fail(400, "Expected multipart/form-data");
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> parts = new HashMap<>();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end < 0 || name < 0 || name > end) {
                continue;
            }
            String value = part.substring(end + 4);
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return parts;
    }

    /** Starts the server alone: java -cp ... restserver.RestServer [port] (default 8765), from the project folder. */
    public static void main(String[] args) throws IOException {
        RestServer server = new RestServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765).start();
        System.out.println("Stand-in REST server on " + server.getBaseUrl());
    }
}
