/*
 * Stand-in for the event app's server, which can't be had (accounts, email PINs and invitation
 * tokens, event activation, configuration documents, nav docs' data sources and app scripts, legal
 * documents, device status, file upload and download, WebSocket signals). It serves one sample
 * event and a few accounts from the data files beside it (backend/data/*.json) and keeps what the
 * app posts in memory. HTTP and WebSocket come from OkHttp's MockWebServer.
 *
 * In-process: BackendStandIn.start() returns its base URL and points core.ApiConfig at it.
 * Standalone: main(), on the port given as first argument or by BACKEND_PORT (default 8765).
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class BackendStandIn extends Dispatcher {

    /** The setting core.ApiConfig reads. */
    public static final String BASE_URL_PROPERTY = "prirero.api.baseUrl";
    public static final int DEFAULT_PORT = 8765;

    private static BackendStandIn running;

    private final ObjectMapper json = new ObjectMapper();
    private final MockWebServer server = new MockWebServer();
    private final Random random = new Random();
    private String baseUrl;

    private final Map<String, ObjectNode> accounts = new ConcurrentHashMap<>();
    /** session token -> email */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** temporary PIN token -> {email, pin, tries} */
    private final Map<String, ObjectNode> pins = new ConcurrentHashMap<>();
    /** password reset token -> email */
    private final Map<String, String> resetTokens = new ConcurrentHashMap<>();
    /** the mails the server would send (PINs, reset and sign-up links), newest last */
    private final List<ObjectNode> outbox = new CopyOnWriteArrayList<>();
    /** eid -> event document */
    private final Map<String, ObjectNode> events = new ConcurrentHashMap<>();
    /** eid -> (document key -> document) */
    private final Map<String, Map<String, JsonNode>> docs = new ConcurrentHashMap<>();
    private final Map<String, Buffer> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    /** auth key -> participant {pid, eid, email, name} */
    private final Map<String, ObjectNode> participants = new ConcurrentHashMap<>();
    /** The leads app scripts (LeadsScripts). */
    private LeadsScripts leads;
    /** The agenda app scripts (AgendaScripts). */
    private final AgendaScripts agenda = new AgendaScripts(json);
    /** The feed app scripts (FeedScripts). */
    private final FeedScripts feed = new FeedScripts(json);
    /** The meetings and notes app scripts (MeetingScripts, NotesScripts). */
    private final MeetingScripts meetings = new MeetingScripts(json);
    private final NotesScripts notes = new NotesScripts();
    /** The conversation app scripts (ConversationScripts). */
    private final ConversationScripts conversations = new ConversationScripts(json);
    /** The attendance scanner's sessions API (SessionsApi). */
    private final SessionsApi sessionsApi = new SessionsApi(json);
    private final Map<String, JsonNode> deviceStatus = new ConcurrentHashMap<>();
    private final Map<WebSocket, List<String>> sockets = new ConcurrentHashMap<>();
    private ObjectNode legal;
    private JsonNode login;
    /** The members a third-party client knows (its login form's fields), and their events. */
    private JsonNode thirdParty;
    private int nextId = 1000;

    /** Starts the stand-in on a free local port (once per JVM) and points ApiConfig at it. */
    public static synchronized String start() {
        if (running == null) {
            running = new BackendStandIn();
            running.listen(0);
        }
        System.setProperty(BASE_URL_PROPERTY, running.baseUrl);
        return running.baseUrl;
    }

    /** The running in-process stand-in, for reading what the app sent (e.g. the mailed PIN). */
    public static synchronized BackendStandIn get() {
        start();
        return running;
    }

    public static void main(String[] args) throws Exception {
        String port = args.length > 0 ? args[0] : System.getenv("BACKEND_PORT");
        BackendStandIn backend = new BackendStandIn();
        backend.listen(port == null || port.isEmpty() ? DEFAULT_PORT : Integer.parseInt(port));
        System.out.println("backend stand-in at " + backend.baseUrl + " (set -D" + BASE_URL_PROPERTY + "=" + backend.baseUrl + ")");
        Thread.currentThread().join();
    }

    /** Back to the shipped data: what tests posted, deleted or signed in is forgotten. */
    public static synchronized void reset() {
        BackendStandIn backend = get();
        for (Map<?, ?> m : List.of(backend.accounts, backend.sessions, backend.pins, backend.resetTokens, backend.events,
                backend.docs, backend.files, backend.fileTypes, backend.participants, backend.deviceStatus)) {
            m.clear();
        }
        backend.outbox.clear();
        try {
            backend.load();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The last mail sent to an address (kind "pin", "reset" or "signup"), or null. */
    public ObjectNode lastMail(String email) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).path("to").asText().equalsIgnoreCase(email)) return outbox.get(i);
        }
        return null;
    }

    /** The status a device last posted, or null. */
    public JsonNode deviceStatus(String deviceId) {
        return deviceStatus.get(deviceId);
    }

    public JsonNode document(String eid, String key) {
        Map<String, JsonNode> store = docs.get(eid);
        return store == null ? null : store.get(key);
    }

    private void listen(int port) {
        try {
            server.setDispatcher(this);
            server.start(InetAddress.getByName("127.0.0.1"), port);
            baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
            load();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    private JsonNode read(String name) throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("data/" + name)) {
            if (in == null) throw new IOException("missing data file " + name);
            // Links in the data name this server as {{base}}.
            return json.readTree(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{{base}}", baseUrl));
        }
    }

    private void load() throws IOException {
        for (JsonNode account : read("accounts.json")) {
            accounts.put(account.path("email").asText().toLowerCase(), (ObjectNode) account);
        }
        legal = (ObjectNode) read("legal.json");
        leads = new LeadsScripts(json, (ArrayNode) read("leads.json"));
        login = read("login.json");
        thirdParty = read("thirdparty.json");
        ObjectNode sample = (ObjectNode) read("event.json");
        ObjectNode event = (ObjectNode) sample.get("event");
        String eid = event.path("eid").asText();
        // The node serving the event is this server.
        event.put("node_url", baseUrl);
        events.put(eid, event);
        Map<String, JsonNode> store = new ConcurrentHashMap<>();
        Iterator<Map.Entry<String, JsonNode>> it = sample.get("docs").fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            store.put(e.getKey(), e.getValue());
        }
        docs.put(eid, store);
        String[][] shipped = {{"document.pdf", "application/pdf"}, {"icon.png", "image/png"},
                {"captions.mpd", "application/dash+xml"}, {"captions_en.vtt", "text/vtt"}, {"captions_de.vtt", "text/vtt"}};
        for (String[] f : shipped) {
            try (InputStream in = BackendStandIn.class.getResourceAsStream("data/" + f[0])) {
                files.put(f[0], new Buffer().readFrom(in));
                fileTypes.put(f[0], f[1]);
            }
        }
    }

    // ---------------------------------------------------------------- dispatch

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> segments = new ArrayList<>();
        for (String s : url.pathSegments()) if (!s.isEmpty()) segments.add(s);
        String path = String.join("/", segments);
        String method = request.getMethod();
        try {
            if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                return new MockResponse().withWebSocketUpgrade(new SignalSocket());
            }
            String contentType = request.getHeader("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/")) {
                return multipart(segments, request, contentType);
            }
            if (!segments.isEmpty() && segments.get(0).equals("files")) return file(method, segments, request);
            JsonNode body = body(request, url);
            if (path.startsWith("account/") || path.startsWith("tokens/")) return account(path, body);
            if (path.startsWith("legal/")) return legal(segments, request);
            if (segments.size() == 2 && segments.get(0).equals("node")) return nodeInfo(segments.get(1));
            if (segments.size() >= 6 && path.startsWith("api/v1/eid/") && events.containsKey(segments.get(3))
                    && segments.get(4).equals("live-stream")) {
                return liveStream(method, segments.get(3), segments.subList(5, segments.size()), body);
            }
            if (segments.size() >= 2 && segments.get(0).equals("api") && events.containsKey(segments.get(1))) {
                return event(method, segments.get(1), segments.subList(2, segments.size()), body, request);
            }
            if (path.equals("config/login")) return ok(login);
            if (path.equals("tpl/login")) return thirdPartyLogin(body);
            return error(404, 1000, "No such resource: " + path);
        } catch (Exception e) {
            return error(500, 1500, String.valueOf(e));
        }
    }

    private JsonNode body(RecordedRequest request, HttpUrl url) throws IOException {
        ObjectNode query = json.createObjectNode();
        for (String name : url.queryParameterNames()) query.put(name, url.queryParameter(name));
        if (request.getBodySize() <= 0) return query;
        String text = request.getBody().readUtf8();
        if (text.isEmpty()) return query;
        String type = request.getHeader("Content-Type");
        boolean jsonText = text.trim().startsWith("{") || text.trim().startsWith("[");
        if (!jsonText && type != null && type.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl form = HttpUrl.get("http://x/?" + text);
            for (String name : form.queryParameterNames()) query.put(name, form.queryParameter(name));
            return query;
        }
        JsonNode parsed = json.readTree(text);
        if (parsed instanceof ObjectNode) ((ObjectNode) parsed).setAll(query);
        return parsed;
    }

    private MockResponse ok(Object body) throws IOException {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(json.writeValueAsString(body));
    }

    /** The error body the app reads as ServiceErrorInfo: {"error": text, "error_code": code}. */
    private MockResponse error(int status, int code, String text) {
        ObjectNode e = json.createObjectNode().put("error", text).put("error_code", code);
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(e.toString());
    }

    // ---------------------------------------------------------------- live streams

    /** A live stream of the event ("live-stream/<id>" in its docs), the questions posted to it and its watching. */
    private MockResponse liveStream(String method, String eid, List<String> rest, JsonNode body) throws IOException {
        String id = rest.get(0);
        JsonNode stream = document(eid, "live-stream/" + id);
        if (stream == null) return error(404, 1000, "No such live stream: " + id);
        String action = rest.size() > 1 ? rest.get(1) : "";
        if (method.equals("GET") && action.isEmpty()) return ok(stream);
        if (method.equals("POST") && action.equals("questions")) {
            String text = body.path("question").asText("").trim();
            if (text.isEmpty()) return error(400, 1400, "A question needs a text");
            ObjectNode question = json.createObjectNode().put("_id", UUID.randomUUID().toString())
                    .put("text", text).put("anonymous", body.path("anonymous").asBoolean(false)).put("upvotes", 0);
            docs.get(eid).compute("live-stream/" + id + "/questions",
                    (k, list) -> (list == null ? json.createArrayNode() : (ArrayNode) list).add(question));
            return ok(question);
        }
        if (method.equals("GET") && action.equals("questions")) {
            JsonNode questions = document(eid, "live-stream/" + id + "/questions");
            return ok(questions == null ? json.createArrayNode() : questions);
        }
        if (method.equals("GET") && action.equals("viewers")) {
            return ok(stream.has("viewers") ? stream.path("viewers") : json.createArrayNode());
        }
        if (action.equals("reactions")) {
            ObjectNode reactions = ((ObjectNode) stream).withObject("/interaction/reactions");
            if (method.equals("POST")) reactions.put("claps", reactions.path("claps").asInt(0) + body.path("claps").asInt(0));
            return ok(json.createObjectNode().put("claps", reactions.path("claps").asInt(0)));
        }
        if (method.equals("GET") && action.equals("initial-state")) {
            ObjectNode state = json.createObjectNode();
            JsonNode poll = document(eid, "live-stream/" + id + "/poll");
            if (poll != null) state.set("poll", poll);
            return ok(state);
        }
        if (method.equals("POST") && action.equals("poll") && rest.size() > 2) return answerPoll(eid, id, rest.get(2), body);
        if (method.equals("POST") && action.equals("start-watching")) return ok(stream.path("interaction"));
        if (method.equals("POST") && action.equals("stop-watching")) return ok(json.createObjectNode());
        return error(404, 1000, "No such live stream call: " + String.join("/", rest));
    }

    /**
     * An answer to the stream's running poll ("live-stream/<id>/poll": its execution, results and the
     * user's answer). A poll with answers takes one of their ids, once; a word cloud (no answers) takes
     * any words. Each answer counts one vote in the results; the execution is answered.
     */
    private synchronized MockResponse answerPoll(String eid, String id, String executionId, JsonNode body) throws IOException {
        JsonNode poll = document(eid, "live-stream/" + id + "/poll");
        JsonNode execution = poll == null ? null : poll.path("pollExecution");
        if (execution == null || !execution.path("_id").asText().equals(executionId)) {
            return error(404, 1000, "No such poll execution: " + executionId);
        }
        List<String> answers = new ArrayList<>();
        for (JsonNode a : body.path("answers")) if (!a.asText("").trim().isEmpty()) answers.add(a.asText().trim());
        if (answers.isEmpty()) return error(400, 1400, "ANSWER_EMPTY");
        JsonNode choices = execution.path("answers");
        if (choices.size() > 0) {
            if (poll.hasNonNull("userAnswer")) return error(400, 1400, "ANSWER_LIMIT_EXCEEDED");
            for (String a : answers) {
                boolean known = false;
                for (JsonNode c : choices) known |= c.path("_id").asText().equals(a);
                if (!known) return error(400, 1400, "No such answer: " + a);
            }
        }
        ObjectNode results = ((ObjectNode) poll).withObject("/results");
        for (String a : answers) results.put(a, results.path(a).asInt(0) + 1);
        ((ObjectNode) poll).put("userAnswer", answers.get(0));
        return ok(execution);
    }

    // ---------------------------------------------------------------- accounts

    private MockResponse account(String path, JsonNode body) throws IOException {
        String email = body.path("email").asText("").trim().toLowerCase();
        ObjectNode account = accounts.get(email);
        switch (path) {
            case "account/exists":
                return ok(json.createObjectNode().put("exists", account != null).put("email", email));
            case "account/signin":
                if (account == null || !account.path("password").asText().equals(body.path("password").asText())) {
                    return error(401, 1101, "Wrong email or password");
                }
                return ok(session(email));
            case "account/signup":
                if (email.isEmpty() || !email.contains("@")) return error(400, 1103, "Invalid email address");
                if (account != null) return error(409, 1102, "An account with this email already exists");
                if (strength(body.path("password").asText("")) < 1) return error(400, 1104, "Password too weak");
                accounts.put(email, newAccount(email, body.path("password").asText()));
                // The confirmation mail's link signs the new account in (the app's invitation link).
                ObjectNode created = session(email);
                outbox.add(json.createObjectNode().put("to", email).put("kind", "signup").put("link", link(body,
                        "invite", "invitationToken", created.path("token").asText()) + "&email=" + encode(email)));
                return ok(created.put("ok", true));
            case "account/pin": {
                // The email activation: a PIN is "mailed" (kept in the outbox and printed) and the
                // temporary token that goes with it is answered.
                if (email.isEmpty() || !email.contains("@")) return error(400, 1707, "Unknown email");
                String token = UUID.randomUUID().toString();
                String pin = String.format("%04d", random.nextInt(10000));
                pins.put(token, json.createObjectNode().put("email", email).put("pin", pin).put("tries", 0));
                outbox.add(json.createObjectNode().put("to", email).put("kind", "pin").put("pin", pin));
                System.out.println("backend stand-in: PIN for " + email + " is " + pin);
                ObjectNode answer = json.createObjectNode().put("token", token).put("email", email).put("create_account", account == null);
                if (account == null) answer.putObject("form").putObject("fname").put("label", "First name").put("required", true);
                return ok(answer);
            }
            case "tokens/invitations/validate":
                return validate(body);
            case "tokens/invitations/revoke":
                return sessions.remove(body.path("token").asText()) == null
                        ? error(404, 1160, "Unknown token")
                        : ok(json.createObjectNode().put("ok", true));
            case "account/password/reset": {
                if (account == null) return error(404, 1707, "Unknown email");
                String token = UUID.randomUUID().toString();
                resetTokens.put(token, email);
                outbox.add(json.createObjectNode().put("to", email).put("kind", "reset").put("token", token)
                        .put("link", link(body, "password-reset", "resetPasswordToken", token)));
                return ok(json.createObjectNode().put("ok", true).put("email", email));
            }
            case "account/password/change": {
                String token = body.path("token").asText();
                String owner = resetTokens.containsKey(token) ? resetTokens.remove(token) : sessions.get(token);
                if (owner == null) return error(401, 1105, "Invalid or expired token");
                String password = body.path("newPassword").asText(body.path("new_password").asText(""));
                if (strength(password) < 1) return error(400, 1104, "Password too weak");
                accounts.get(owner).put("password", password);
                return ok(json.createObjectNode().put("ok", true).put("email", owner));
            }
            case "account/password/check": {
                return ok(json.createObjectNode().put("score", strength(body.path("password").asText(""))));
            }
            default:
                return error(404, 1000, "No such resource: " + path);
        }
    }

    /**
     * A third-party client's login: the posted form fields must all match one of its members; the
     * answer names the member's account and an invitation to each of its events.
     */
    private MockResponse thirdPartyLogin(JsonNode body) throws IOException {
        for (JsonNode member : thirdParty) {
            boolean matches = true;
            Iterator<String> fields = member.fieldNames();
            while (fields.hasNext()) {
                String field = fields.next();
                if (field.equals("accountName") || field.equals("events")) continue;
                if (!member.path(field).asText().equals(body.path(field).asText())) matches = false;
            }
            if (!matches) continue;
            ObjectNode answer = json.createObjectNode().put("account_name", member.path("accountName").asText());
            ArrayNode invitations = answer.putArray("invitations");
            for (JsonNode eid : member.path("events")) {
                ObjectNode event = events.get(eid.asText());
                if (event != null) {
                    invitations.addObject().put("eid", eid.asText()).put("actcode", event.path("short_code").asText())
                            .put("node_url", event.path("node_url").asText());
                }
            }
            return ok(answer);
        }
        return error(401, 1704, "Unknown member or wrong PIN");
    }

    /** A mailed link into the app: its scheme (as the request names it), page and token. */
    private static String link(JsonNode body, String page, String tokenName, String token) {
        return body.path("scheme").asText("prirero") + "://" + page + "?" + tokenName + "=" + encode(token);
    }

    private static String encode(String value) {
        return java.net.URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private ObjectNode newAccount(String email, String password) {
        ObjectNode account = json.createObjectNode().put("email", email).put("password", password);
        account.putArray("events");
        return account;
    }

    private ObjectNode session(String email) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, email);
        return json.createObjectNode().put("token", token).put("email", email);
    }

    /** 0 (low) .. 3 (very strong): below 8 signs 0, else a point each for a digit, mixed case, another sign. */
    private static int strength(String password) {
        if (password.length() < 8) return 0;
        int score = 0;
        if (password.matches(".*\\d.*")) score++;
        if (password.matches(".*[a-z].*") && password.matches(".*[A-Z].*")) score++;
        if (password.matches(".*[^A-Za-z0-9].*")) score++;
        return Math.min(score, 3);
    }

    /** An emailed PIN with its temporary token, or a session token, gives the account. */
    private MockResponse validate(JsonNode body) throws IOException {
        String token = body.path("token").asText();
        ObjectNode pending = pins.get(token);
        String email;
        if (pending != null) {
            if (pending.path("tries").asInt() >= 3) return error(400, 1162, "Too many tries");
            if (!pending.path("pin").asText().equals(body.path("code").asText())) {
                pending.put("tries", pending.path("tries").asInt() + 1);
                return error(400, pending.path("tries").asInt() >= 3 ? 1163 : 1161, "Invalid PIN code");
            }
            pins.remove(token);
            email = pending.path("email").asText();
            // A new address gets its account with the form's values.
            if (!accounts.containsKey(email)) {
                ObjectNode created = newAccount(email, "");
                if (body.path("form").isObject()) created.setAll((ObjectNode) body.get("form"));
                accounts.put(email, created);
            }
        } else {
            email = sessions.get(token);
            if (email == null) return error(401, 1159, "Expired token");
        }
        ObjectNode answer = pending != null ? session(email) : json.createObjectNode().put("token", token).put("email", email);
        ObjectNode account = answer.putObject("account").put("email", email);
        ArrayNode list = account.putArray("events");
        for (JsonNode eid : accounts.get(email).path("events")) {
            ObjectNode event = events.get(eid.asText());
            if (event != null) list.add(summary(event));
        }
        return ok(answer);
    }

    private ObjectNode summary(ObjectNode event) {
        ObjectNode s = json.createObjectNode();
        for (String f : new String[]{"eid", "short_code", "name", "node_url", "event_description", "img_url"}) {
            if (event.has(f)) s.set(f, event.get(f));
        }
        return s;
    }

    // ---------------------------------------------------------------- legal documents

    private MockResponse legal(List<String> segments, RecordedRequest request) throws IOException {
        if (segments.size() >= 3 && segments.get(1).equals("requirements")) {
            ArrayNode result = json.createArrayNode();
            for (JsonNode r : legal.path("requirements")) {
                String scope = r.path("short_code").asText("");
                // The app's own requirements, plus the event's when a short code is given.
                if (scope.isEmpty() || (segments.size() > 3 && scope.equalsIgnoreCase(segments.get(3)))) result.add(r);
            }
            ObjectNode answer = json.createObjectNode();
            answer.set("legal_requirements", result);
            return ok(answer);
        }
        if (segments.size() == 4 && segments.get(1).equals("documents")) {
            JsonNode documents = segments.get(3).equals("event-list")
                    ? legal.path("event_list") : legal.path("documents");
            String etag = "\"" + Integer.toHexString(documents.toString().hashCode()) + "\"";
            if (etag.equals(request.getHeader("If-None-Match"))) return new MockResponse().setResponseCode(304);
            return ok(documents).setHeader("ETag", etag);
        }
        if (segments.size() == 3 && segments.get(1).equals("documents")) {
            JsonNode page = legal.path("documents").path("list_of_links").path(baseUrl + String.join("/", segments));
            if (page.isMissingNode()) return error(404, 1000, "No such legal document");
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page.path("en").asText());
        }
        return error(404, 1000, "No such legal resource");
    }

    // ---------------------------------------------------------------- events

    private MockResponse nodeInfo(String code) throws IOException {
        for (ObjectNode event : events.values()) {
            if (event.path("short_code").asText().equalsIgnoreCase(code)) {
                return ok(json.createObjectNode().put("node_url", baseUrl).put("event_id", event.path("eid").asText())
                        .put("eid", event.path("eid").asText()));
            }
        }
        return error(404, 1001, "Unknown event code");
    }

    private MockResponse event(String method, String eid, List<String> rest, JsonNode body, RecordedRequest request) throws IOException {
        ObjectNode event = events.get(eid);
        Map<String, JsonNode> store = docs.get(eid);
        String key = String.join("/", rest);
        if (key.isEmpty()) return ok(event);
        if (key.equals("activate")) {
            if (!event.path("short_code").asText().equalsIgnoreCase(body.path("code").asText().trim())) {
                return error(403, 1002, "Wrong activation code");
            }
            ObjectNode activated = event.deepCopy();
            String pid = "p" + (nextId++);
            activated.put("pid", pid);
            activated.put("app_eidpid", eid + "-" + pid);
            String authKey = UUID.randomUUID().toString();
            activated.put("auth_key", authKey);
            // The participant the key stands for, with the account that activated, if signed in.
            // The key the participant's own code carries ("DB<pid>-<key>").
            String privateKey = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            activated.put("private_key", privateKey);
            ObjectNode participant = json.createObjectNode().put("pid", pid).put("eid", eid).put("private_key", privateKey);
            String email = sessions.get(String.valueOf(request.getHeader("x-auth-token")));
            if (email != null) participant.put("email", email).put("name", accounts.get(email).path("name").asText(""));
            participants.put(authKey, participant);
            activated.put("act_code", body.path("code").asText());
            // The configuration documents as they stand now.
            activated.set("theme", store.get("config/theme"));
            activated.set("all_navs", store.get("nav"));
            activated.set("bottom_bar_items", store.get("config/bottombar").path("items"));
            // The configuration documents by name (the bottom bar's), and the agenda to read offline.
            ObjectNode config = activated.putObject("config");
            config.set("bottombar", store.get("config/bottombar"));
            activated.set("offline_agenda", agenda.offline(store.get("sources/agenda")));
            if (body.has("pax_value")) activated.put("pax_value", body.path("pax_value").asText());
            return ok(activated);
        }
        if (key.equals("bootstrap")) {
            // The event as the session sees it, and the user the auth key belongs to.
            ObjectNode answer = json.createObjectNode();
            answer.set("event", event);
            ObjectNode participant = participants.get(String.valueOf(authKey(request)));
            if (participant == null) return error(401, 1008, "Unknown auth key");
            answer.set("user", participant);
            return ok(answer);
        }
        if (key.equals("log/app/status")) {
            deviceStatus.put(body.path("device_id").asText("unknown"), body);
            return ok(json.createObjectNode().put("ok", true).put("devices", deviceStatus.size()));
        }
        if (rest.size() >= 2 && rest.get(0).equals("sessions")) return session(method, eid, store, rest, body);
        if (method.equals("GET")) {
            JsonNode doc = store.get(key);
            if (doc == null) return error(404, 1003, "No such document: " + key);
            // Lists are filtered by the query's values (e.g. ?conversation_id=c1).
            return ok(doc instanceof ArrayNode && body instanceof ObjectNode ? filter((ArrayNode) doc, (ObjectNode) body) : doc);
        }
        if (method.equals("DELETE")) {
            String collection = String.join("/", rest.subList(0, rest.size() - 1));
            JsonNode list = store.get(collection);
            if (!(list instanceof ArrayNode) || remove((ArrayNode) list, rest.get(rest.size() - 1)) == null) {
                return error(404, 1004, "No such item: " + key);
            }
            changed(eid, collection);
            return ok(json.createObjectNode().put("ok", true));
        }
        if (key.equals("notifications/get-all-notifications")) {
            // The event's notifications that are due, and those to come when asked for.
            ArrayNode due = json.createArrayNode();
            for (JsonNode n : store.get("notifications")) {
                if (body.path("includeFutureNotifications").asBoolean(false)
                        || n.path("timestamp").asLong() <= System.currentTimeMillis() / 1000) due.add(n);
            }
            return ok(json.createObjectNode().set("response", due));
        }
        if (rest.size() == 2 && rest.get(0).equals("agenda")) {
            JsonNode response = agenda.run(rest.get(1), store, body);
            if (response != null) return ok(json.createObjectNode().set("response", response));
        }
        if (rest.size() == 2 && rest.get(0).equals("feed-ui")) {
            ObjectNode participant = participants.get(String.valueOf(request.getHeader("x-auth-token")));
            JsonNode response = feed.run(rest.get(1), store, body, participant == null ? "" : participant.path("name").asText(""));
            if (response != null) {
                changed(eid, FeedScripts.POSTS);
                return ok(json.createObjectNode().set("response", response));
            }
        }
        if (rest.size() == 2 && rest.get(0).equals("conversation")) {
            JsonNode response = conversations.run(rest.get(1), store, body, sender(request));
            if (response != null) {
                if (rest.get(1).equals("send-message")) changed(eid, ConversationScripts.MESSAGES);
                if (!rest.get(1).equals("details") && !rest.get(1).equals("send-message")) changed(eid, ConversationScripts.DETAILS);
                return ok(json.createObjectNode().set("response", response));
            }
        }
        if (rest.size() == 2 && rest.get(0).equals("chats")) {
            JsonNode response = conversations.call(rest.get(1), store, body, sender(request));
            if (response != null) {
                changed(eid, ConversationScripts.DETAILS);
                return ok(json.createObjectNode().set("response", response));
            }
        }
        if (key.equals("leads/add-lead") || key.equals("qr-scanner/scan")) {
            ObjectNode scanned = leads.scanned(body.path("data").asText("").trim());
            if (scanned != null) return ok(scanned);
        }
        if (rest.size() == 2 && rest.get(0).equals("leads")) {
            JsonNode response = leads.run(rest.get(1), body);
            if (response != null) return ok(json.createObjectNode().set("response", response));
            ObjectNode scanner = rest.get(1).equals("scan-lead") ? leads.scan(store.get("nav")) : null;
            if (scanner != null) return ok(scanner);
        }
        if (rest.size() == 2 && (rest.get(0).equals("meetings") || rest.get(0).equals("notes"))) {
            JsonNode response = rest.get(0).equals("notes") ? notes.run(rest.get(1), store, body) : meetings.run(rest.get(1), store, body);
            if (response != null) {
                if (!rest.get(1).equals("participants_list")) changed(eid, "sources/" + rest.get(0));
                return ok(json.createObjectNode().set("response", response));
            }
        }
        if (key.equals("actions/open-document")) {
            String id = body.path("id").asText();
            ObjectNode opened = leads.open(id);
            for (JsonNode d : store.get("sources/documents")) {
                // An event document opens as the document nav the app shows it in.
                if (opened == null && d.path("id").asText().equals(id)) {
                    opened = leads.present(json.createObjectNode().put("id", id).put("navtype", "document_nav")
                            .put("title", d.path("title").asText()).put("doc_id", id).put("doc_location", d.path("url").asText()));
                }
            }
            if (opened != null) return ok(opened);
        }
        return source(eid, store, rest, body);
    }

    /** A session's check-in details (GET sessions/<id>) and a participant's check-in (POST sessions/<id>/check_in). */
    private MockResponse session(String method, String eid, Map<String, JsonNode> store, List<String> rest, JsonNode body) throws IOException {
        String id = rest.get(1);
        if (sessionsApi.details(store, id) == null) return error(404, 1003, "No such session: " + id);
        if (rest.size() == 2 && method.equals("GET")) return ok(sessionsApi.details(store, id));
        if (rest.size() != 3 || !rest.get(2).equals("check_in") || !method.equals("POST")) return error(404, 1000, "No such session call");
        int refused = sessionsApi.checkIn(store, id, body);
        if (refused == 1004) return error(404, refused, "No such participant: " + body.path("pid").asText());
        if (refused != 0) return error(400, refused, refused == 2113 ? "Already checked in" : "Not registered for this session");
        changed(eid, "sessions/" + id);
        return ok(sessionsApi.details(store, id));
    }

    /**
     * A data source or app script: the path names a stored collection, optionally followed by an
     * action (add, update, delete, get); without one, the body's "action" or a read with the
     * body's values as filters.
     */
    private MockResponse source(String eid, Map<String, JsonNode> store, List<String> rest, JsonNode body) throws IOException {
        String key = String.join("/", rest);
        String action = body.path("action").asText("");
        if (!store.containsKey(key) && rest.size() > 1 && store.containsKey(String.join("/", rest.subList(0, rest.size() - 1)))) {
            action = rest.get(rest.size() - 1);
            key = String.join("/", rest.subList(0, rest.size() - 1));
        }
        JsonNode doc = store.get(key);
        if (doc == null) return error(404, 1003, "No such data source: " + key);
        ObjectNode params = body instanceof ObjectNode ? ((ObjectNode) body).deepCopy() : json.createObjectNode();
        params.remove("action");
        JsonNode item = params.has("item") ? params.get("item") : params;
        JsonNode response;
        switch (action) {
            case "add": case "create": case "send": {
                if (!(doc instanceof ArrayNode)) return error(400, 1005, key + " is not a list");
                ObjectNode added = item.deepCopy();
                if (!added.has("id")) added.put("id", key.substring(key.lastIndexOf('/') + 1) + "-" + (nextId++));
                added.put("created_at", System.currentTimeMillis() / 1000);
                ((ArrayNode) doc).add(added);
                response = added;
                break;
            }
            case "update": case "edit": case "save": {
                ObjectNode target = doc instanceof ArrayNode ? find((ArrayNode) doc, item.path("id").asText()) : (ObjectNode) doc;
                if (target == null) return error(404, 1004, "No such item: " + item.path("id").asText());
                target.setAll((ObjectNode) item);
                response = target;
                break;
            }
            case "delete": case "remove": {
                if (!(doc instanceof ArrayNode)) return error(400, 1005, key + " is not a list");
                response = remove((ArrayNode) doc, item.path("id").asText());
                if (response == null) return error(404, 1004, "No such item: " + item.path("id").asText());
                break;
            }
            case "": case "get": case "list":
                // The agenda's day pages ask for one page of it.
                if (key.equals("sources/agenda") && params.has("page")) {
                    response = agenda.sessions(doc, params);
                    break;
                }
                // The home data's posts are filtered as a list is.
                if (key.equals(FeedScripts.POSTS)) {
                    response = ((ObjectNode) doc).deepCopy().set(FeedScripts.BLOCKS, filter((ArrayNode) doc.get(FeedScripts.BLOCKS), params));
                    break;
                }
                response = doc instanceof ArrayNode ? filter((ArrayNode) doc, params) : doc;
                break;
            default:
                return error(400, 1006, "Unknown action " + action + " for " + key);
        }
        ObjectNode answer = json.createObjectNode();
        answer.set("response", response);
        ArrayNode answerEvents = answer.putArray("events");
        if (!action.isEmpty() && !action.equals("get") && !action.equals("list")) {
            changed(eid, key);
            // The app runs it with its signal function, which sends it on the event's socket.
            answerEvents.addObject().put("method", "signalhandler").putObject("params").put("name", "sendSignal")
                    .putObject("signal").put("type", "nav/update").putArray("uuids").add(key);
        }
        return ok(answer);
    }

    private ObjectNode find(ArrayNode list, String id) {
        for (JsonNode n : list) if (n.path("id").asText().equals(id)) return (ObjectNode) n;
        return null;
    }

    private JsonNode remove(ArrayNode list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path("id").asText().equals(id)) return list.remove(i);
        }
        return null;
    }

    /** The items whose fields equal every given scalar parameter that items carry; a "search" keeps items with a text holding its words. */
    private ArrayNode filter(ArrayNode list, ObjectNode params) {
        ArrayNode result = json.createArrayNode();
        for (JsonNode n : list) {
            boolean match = true;
            Iterator<Map.Entry<String, JsonNode>> it = params.fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> p = it.next();
                if (p.getKey().equals("search") && !n.has("search")) {
                    match &= mentions(n, p.getValue().asText().trim().toLowerCase());
                    continue;
                }
                if (p.getValue().isValueNode() && n.has(p.getKey()) && !n.get(p.getKey()).asText().equals(p.getValue().asText())) match = false;
            }
            if (match) result.add(n);
        }
        return result;
    }

    private static boolean mentions(JsonNode item, String words) {
        for (JsonNode value : item) if (value.isTextual() && value.asText().toLowerCase().contains(words)) return true;
        return false;
    }

    /** The event key a request carries (the app sends it as X-Auth-Key or x-auth-token). */
    private static String authKey(RecordedRequest request) {
        String key = request.getHeader("X-Auth-Key");
        return key != null ? key : request.getHeader("x-auth-token");
    }

    /** The participant who sends a request: the pid of the app's X-App-EIDPID ("<eid>-<pid>"). */
    private static String sender(RecordedRequest request) {
        String eidpid = String.valueOf(request.getHeader("X-App-EIDPID"));
        return eidpid.substring(eidpid.lastIndexOf('-') + 1);
    }

    /** Tells the registered sockets: sessions' changes as session/update, others as nav/update. */
    private void changed(String eid, String key) {
        String type = key.contains("session") || key.contains("agenda") ? "session/update" : "nav/update";
        ObjectNode message = json.createObjectNode();
        message.putObject("signal").put("type", type).put("eid", eid).putArray("uuids").add(key);
        for (Map.Entry<WebSocket, List<String>> s : sockets.entrySet()) {
            if (s.getValue().contains(type)) s.getKey().send(message.toString());
        }
    }

    // ---------------------------------------------------------------- files

    private MockResponse file(String method, List<String> segments, RecordedRequest request) throws IOException {
        String name = String.join("/", segments.subList(1, segments.size()));
        if (method.equals("PUT") || method.equals("POST")) {
            if (name.isEmpty()) name = UUID.randomUUID().toString();
            Buffer bytes = request.getBody().clone();
            files.put(name, bytes);
            String type = request.getHeader("Content-Type");
            fileTypes.put(name, type == null ? "application/octet-stream" : type);
            // Answered as a document store answers a write too (ok and the new revision): saveattach writes its document here.
            return ok(json.createObjectNode().put("url", baseUrl + "files/" + name).put("size", bytes.size()).put("ok", true).put("rev", String.valueOf(nextId++)));
        }
        // An event's media address as the app builds it (files/<eid>/<association>/<name>) names a stored file.
        if (!files.containsKey(name) && segments.size() > 3 && events.containsKey(segments.get(1))) name = segments.get(segments.size() - 1);
        Buffer stored = files.get(name);
        if (stored == null) return error(404, 1007, "No such file: " + name);
        if (method.equals("DELETE")) {
            files.remove(name);
            return ok(json.createObjectNode().put("ok", true));
        }
        return new MockResponse().setHeader("Content-Type", fileTypes.get(name)).setBody(stored.clone());
    }

    /** Multipart posts (app scripts with media): files are stored, text parts become the item. */
    private MockResponse multipart(List<String> segments, RecordedRequest request, String contentType) throws IOException {
        String boundary = MediaType.get(contentType).parameter("boundary");
        ObjectNode fields = json.createObjectNode();
        ArrayNode media = json.createArrayNode();
        try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                String name = disposition == null ? "part" : attribute(disposition, "name");
                String filename = disposition == null ? null : attribute(disposition, "filename");
                Buffer bytes = new Buffer();
                part.body().readAll(bytes);
                if (filename != null) {
                    String stored = UUID.randomUUID() + "-" + filename;
                    files.put(stored, bytes);
                    String type = part.headers().get("Content-Type");
                    fileTypes.put(stored, type == null ? "application/octet-stream" : type);
                    media.addObject().put("name", name).put("url", baseUrl + "files/" + stored);
                } else {
                    String text = bytes.readUtf8();
                    JsonNode value;
                    try {
                        value = json.readTree(text);
                    } catch (IOException notJson) {
                        value = json.getNodeFactory().textNode(text);
                    }
                    if (value instanceof ObjectNode && (name.equals("params") || name.equals("data"))) fields.setAll((ObjectNode) value);
                    else fields.set(name, value == null ? json.getNodeFactory().textNode(text) : value);
                }
            }
        }
        if (media.size() > 0) fields.set("media", media);
        if (segments.size() >= 2 && segments.get(0).equals("api") && events.containsKey(segments.get(1))) {
            String eid = segments.get(1);
            if (segments.size() == 4 && segments.get(2).equals("notes")) return event("POST", eid, segments.subList(2, 4), fields, request);
            return source(eid, docs.get(eid), segments.subList(2, segments.size()), fields);
        }
        return ok(fields);
    }

    private static String attribute(String header, String name) {
        for (String p : header.split(";")) {
            String t = p.trim();
            if (t.startsWith(name + "=")) return t.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    // ---------------------------------------------------------------- signals

    /**
     * Clients send {"type": "register" | "unregister", "signalType": T} or {"type": "signal",
     * "signal": {"type": T, ...}}; a sent signal goes to every socket registered for its type as
     * {"signal": {...}}. Primus pings are answered with pongs.
     */
    private final class SignalSocket extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.put(webSocket, new CopyOnWriteArrayList<>());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (text.contains("primus::ping")) {
                webSocket.send(text.replace("ping", "pong"));
                return;
            }
            try {
                JsonNode message = json.readTree(text);
                List<String> types = sockets.get(webSocket);
                String kind = message.path("type").asText();
                if (kind.equals("register")) types.add(message.path("signalType").asText());
                if (kind.equals("unregister")) types.remove(message.path("signalType").asText());
                if (kind.equals("signal")) {
                    String type = message.get("signal").path("type").asText();
                    for (Map.Entry<WebSocket, List<String>> s : sockets.entrySet()) {
                        if (s.getValue().contains(type)) s.getKey().send(json.createObjectNode().set("signal", message.get("signal")).toString());
                    }
                }
            } catch (IOException e) {
                webSocket.send(json.createObjectNode().put("error", "unreadable message").toString());
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    }
}
