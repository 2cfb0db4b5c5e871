package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the product's back end, which can't be had: a small HTTP server (the JDK's) on
 * 127.0.0.1 that serves the paths the app's NetworkManager calls, in the wrappers its parsers read
 * (code 9200 for success, msg, state, data), and does the work for real: stores uploads and serves
 * them back, issues session codes, recognises ID card images against the registry in
 * stubs/backend/registry, scores faces by image similarity, keeps people, checks, signatures,
 * parties, record pages, room recording states and dossier event logs in memory.
 * A request without an accepted token in Authorization answers code 9401. The paid FaceID
 * service is not rebuilt: any path under faceid/ refuses the signature in FaceID's error shape.
 * <p>
 * Run: java -cp target/classes:&lt;gson jar&gt; backend.BackendServer PORT TOKEN[,TOKEN...] DATA_DIR [REGISTRY_DIR]
 */
public class BackendServer {
    public static final int OK = 9200;
    public static final int FAILED = 9400;
    public static final int UNAUTHORIZED = 9401;
    // Least similarity for a picture to count as a registry card
    private static final double CARD_MATCH = 85;
    private static final double PASS_SCORE = 70;
    private static final String[] PERSON_FIELDS = {"name", "idCard", "sex", "birthDay", "nation", "address",
            "organization", "expiryDateStart", "expiryDateEnd"};

    private interface Route {
        Object handle(Call call) throws IOException;
    }

    /** A refused request: answered with code 9400 and this message. */
    private static class ApiError extends RuntimeException {
        ApiError(String message) {
            super(message);
        }
    }

    private static class Call {
        HttpExchange exchange;
        byte[] body;
        JsonObject json;

        String str(String key) {
            JsonElement value = json.get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }
    }

    /** One identity check, opened by getUniqCode; becomes a record once the person is saved. */
    private static class Session {
        String code;
        String frontUrl;
        String backUrl;
        JsonObject person;
        long savedAt;
        BigDecimal score;
        String photoUrl;
        int verifyState;
        Integer verifyType;
        String autographUrl;
        String fingerprintUrl;
    }

    private final Gson mGson = new Gson();
    private final HttpServer mServer;
    private final Set<String> mTokens;
    private final File mDataDir;
    private final Registry mRegistry;
    private final Map<String, Route> mRoutes = new HashMap<>();
    private final Map<String, Session> mSessions = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> mParties = new LinkedHashMap<>();
    private final Map<String, List<String>> mRecordingRooms = new HashMap<>();
    private final Map<String, List<JsonObject>> mDossierEvents = new HashMap<>();
    private final Map<String, JsonObject> mSignatures = new HashMap<>();

    public BackendServer(int port, Collection<String> tokens, File dataDir, File registryDir) throws IOException {
        mTokens = new HashSet<>(tokens);
        mDataDir = dataDir;
        mDataDir.mkdirs();
        mRegistry = new Registry(registryDir);
        mRoutes.put("notary/file/single/upload", this::upload);
        mRoutes.put("sa/api/getUniqCode", this::uniqCode);
        mRoutes.put("sa/api/ocrIdCard", this::ocrIdCard);
        mRoutes.put("sa/api/idCard/save", this::savePerson);
        mRoutes.put("sa/api/verifyFace", this::verifyFace);
        mRoutes.put("sa/api/compareFace", this::compareFace);
        mRoutes.put("sa/api/verify/saveRecord", this::saveCheck);
        mRoutes.put("sa/api/verifyRecord/save", this::saveSignature);
        mRoutes.put("notary/app/parties/partiesAuth/saveParties", this::saveParty);
        mRoutes.put("sa/api/verifyRecord/page", this::recordPage);
        mRoutes.put("wx/api/video-meeting/start-record", this::startRecord);
        mRoutes.put("wx/api/video-meeting/stop-record", this::stopRecord);
        mRoutes.put("notary/app/event/dossierEvent/eventVideoRecord/save", this::dossierEvent);
        mRoutes.put("notary/app/dossier/dossierMaterial/updateRecordSign", this::recordSign);
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.start();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 3) {
            System.err.println("usage: BackendServer PORT TOKEN[,TOKEN...] DATA_DIR [REGISTRY_DIR]");
            System.exit(2);
        }
        BackendServer server = new BackendServer(Integer.parseInt(args[0]), Arrays.asList(args[1].split(",")),
                new File(args[2]), new File(args.length > 3 ? args[3] : "stubs/backend/registry"));
        System.out.println("Back end stand-in at " + server.baseUrl());
    }

    /** The address to give the app as its server (GlobalContext.BASE_URL), ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The event log of a dossier, oldest first. */
    public synchronized List<JsonObject> dossierEvents(String dossierId) {
        return new ArrayList<>(mDossierEvents.getOrDefault(dossierId, new ArrayList<JsonObject>()));
    }

    /** The signature stored for a party (or, without a party, for a message id). */
    public synchronized JsonObject signature(String id) {
        return mSignatures.get(id);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                serveFile(exchange, path.substring("files/".length()));
                return;
            }
            if (path.startsWith("faceid/")) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("request_id", UUID.randomUUID().toString());
                error.put("time_used", 0);
                error.put("error", "AUTHENTICATION_ERROR");
                send(exchange, 401, mGson.toJson(error));
                return;
            }
            Route route = mRoutes.get(path);
            if (route == null) {
                send(exchange, 404, "{\"message\":\"Not Found\",\"state\":\"404\"}");
                return;
            }
            Call call = new Call();
            call.exchange = exchange;
            call.body = readAll(exchange.getRequestBody());
            if (!mTokens.contains(exchange.getRequestHeaders().getFirst("Authorization"))) {
                reply(exchange, UNAUTHORIZED, "登录已失效，请重新登录", null);
                return;
            }
            String text = new String(call.body, StandardCharsets.UTF_8).trim();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            call.json = new JsonObject();
            if (!text.isEmpty() && (type == null || !type.startsWith("multipart/"))) {
                try {
                    call.json = JsonParser.parseString(text).getAsJsonObject();
                } catch (JsonParseException | IllegalStateException e) {
                    throw new ApiError("请求数据格式错误");
                }
            }
            Object data;
            synchronized (this) {
                data = route.handle(call);
            }
            reply(exchange, OK, "操作成功", data);
        } catch (ApiError e) {
            reply(exchange, FAILED, e.getMessage(), null);
        } catch (RuntimeException | IOException e) {
            send(exchange, 500, "{\"message\":\"" + e.getClass().getSimpleName() + "\",\"state\":\"500\"}");
        }
    }

    private void reply(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        Map<String, Object> wrapper = new LinkedHashMap<>();
        wrapper.put("code", code);
        wrapper.put("state", code);
        wrapper.put("msg", msg);
        wrapper.put("data", data);
        send(exchange, 200, mGson.toJson(wrapper));
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        File file = storedFile(name);
        if (file == null) {
            send(exchange, 404, "{\"message\":\"Not Found\",\"state\":\"404\"}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private File storedFile(String name) {
        if (name == null || !name.matches("[A-Za-z0-9_.-]+")) {
            return null;
        }
        File file = new File(mDataDir, name);
        return file.isFile() ? file : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static String required(Call call, String key) {
        String value = call.str(key);
        if (value.isEmpty()) {
            throw new ApiError("缺少参数：" + key);
        }
        return value;
    }

    private Session session(String code) {
        Session session = mSessions.get(code);
        if (session == null) {
            throw new ApiError("会话码无效：" + code);
        }
        return session;
    }

    private static String fileUrl(Call call, String name) {
        return "http://" + call.exchange.getRequestHeaders().getFirst("Host") + "/files/" + name;
    }

    /** The name of an uploaded file that a request names by file name or by URL. */
    private String uploadedName(Call call, String nameKey, String urlKey) {
        String name = call.str(nameKey);
        if (storedFile(name) == null) {
            String url = call.str(urlKey);
            name = url.substring(url.lastIndexOf('/') + 1);
        }
        if (storedFile(name) == null) {
            throw new ApiError("图片不存在，请先上传");
        }
        return name;
    }

    private BufferedImage image(byte[] data) {
        BufferedImage image = Registry.read(data);
        if (image == null) {
            throw new ApiError("图片无法识别");
        }
        return image;
    }

    private BufferedImage uploadedImage(String name) throws IOException {
        return image(Files.readAllBytes(storedFile(name).toPath()));
    }

    private static BigDecimal score(double similarity) {
        return new BigDecimal(similarity).setScale(2, RoundingMode.HALF_UP);
    }

    private static Map<String, Object> scoreData(BigDecimal score) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("score", score);
        return data;
    }

    private Object upload(Call call) throws IOException {
        for (Multipart.Part part : Multipart.parse(call.exchange.getRequestHeaders().getFirst("Content-Type"),
                call.body)) {
            if (part.fileName == null || part.data.length == 0) {
                continue;
            }
            String ext = part.fileName.contains(".")
                    ? part.fileName.substring(part.fileName.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : "";
            String name = UUID.randomUUID().toString().replace("-", "") + ext;
            Files.write(new File(mDataDir, name).toPath(), part.data);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("name", name);
            data.put("url", fileUrl(call, name));
            return data;
        }
        throw new ApiError("没有上传文件");
    }

    private Object uniqCode(Call call) {
        Session session = new Session();
        session.code = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(session.code, session);
        return session.code;
    }

    private Object ocrIdCard(Call call) throws IOException {
        Session session = session(call.str("uniqCode"));
        String name = uploadedName(call, "fileName", "imageUrl");
        Registry.Match match = mRegistry.bestCard(uploadedImage(name));
        if (match.score < CARD_MATCH) {
            throw new ApiError("未识别到身份证，请重新拍摄");
        }
        Registry.Person p = match.person;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sid", match.side);
        if ("FRONT".equals(match.side)) {
            session.frontUrl = fileUrl(call, name);
            data.put("name", p.name);
            data.put("sex", p.sex);
            data.put("nation", p.nation);
            data.put("birthDay", p.birthDay);
            data.put("address", p.address);
            data.put("idCard", p.idCard);
            data.put("portrait", Base64.getEncoder().encodeToString(p.portrait));
        } else {
            session.backUrl = fileUrl(call, name);
            data.put("organization", p.organization);
            data.put("expiryDateStart", p.expiryDateStart);
            data.put("expiryDateEnd", p.expiryDateEnd);
        }
        return data;
    }

    private Object savePerson(Call call) {
        Session session = session(call.str("uniqCode"));
        List<String> missing = new ArrayList<>();
        for (String field : PERSON_FIELDS) {
            if (call.str(field).isEmpty()) {
                missing.add(field);
            }
        }
        if (!missing.isEmpty()) {
            throw new ApiError("缺少必填项：" + String.join(",", missing));
        }
        session.person = call.json;
        session.savedAt = System.currentTimeMillis();
        return null;
    }

    /** Keeps a face check on the session it names, if any. */
    private void keepCheck(Call call, String codeKey, BigDecimal score, String photoUrl, int type, int result) {
        Session session = mSessions.get(call.str(codeKey));
        if (session != null) {
            session.score = score;
            session.photoUrl = photoUrl;
            session.verifyType = type;
            session.verifyState = result;
        }
    }

    private Object verifyFace(Call call) throws IOException {
        Registry.Person p = mRegistry.byIdCard(required(call, "idCardNumber"));
        if (p == null || !p.name.equals(call.str("name"))) {
            throw new ApiError("姓名与身份证号不匹配");
        }
        String name = uploadedName(call, "fileName", "imageUrl");
        BigDecimal score = score(Registry.faceSimilarity(p, uploadedImage(name)));
        keepCheck(call, "uniqCode", score, fileUrl(call, name), 4, score.doubleValue() >= PASS_SCORE ? 1 : 0);
        return scoreData(score);
    }

    private Object compareFace(Call call) throws IOException {
        String name = uploadedName(call, "fileName", "imageUrl");
        BufferedImage original;
        if (!call.str("originalImageBase64").isEmpty()) {
            try {
                original = image(Base64.getMimeDecoder().decode(call.str("originalImageBase64")));
            } catch (IllegalArgumentException e) {
                throw new ApiError("原始照片数据无效");
            }
        } else {
            original = uploadedImage(uploadedName(call, "originalFileName", "originalImageUrl"));
        }
        BigDecimal score = score(Registry.similarity(uploadedImage(name), original));
        keepCheck(call, "uniqCode", score, fileUrl(call, name), 3, score.doubleValue() >= PASS_SCORE ? 1 : 0);
        return scoreData(score);
    }

    private Object saveCheck(Call call) {
        session(call.str("businessId"));
        JsonObject resultData = call.json.getAsJsonObject("resultData");
        BigDecimal score = resultData == null || !resultData.has("score") ? null
                : resultData.get("score").getAsBigDecimal();
        int type = call.json.has("type") ? call.json.get("type").getAsInt() : 0;
        int result = call.json.has("result") ? call.json.get("result").getAsInt() : 0;
        keepCheck(call, "businessId", score, call.str("fileUrl"), type, result);
        return null;
    }

    private Object saveSignature(Call call) {
        Session session = session(call.str("requestId"));
        if (session.person == null) {
            throw new ApiError("未找到当事人信息");
        }
        session.autographUrl = required(call, "autographUrl");
        session.fingerprintUrl = call.str("fingerprintUrl");
        // The value stands for the session's party; saveParties turns it into the party
        return Base64.getEncoder().encodeToString(session.code.getBytes(StandardCharsets.UTF_8));
    }

    private Object saveParty(Call call) {
        String code;
        try {
            code = new String(Base64.getDecoder().decode(required(call, "data")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiError("当事人数据无效");
        }
        Session session = session(code);
        if (session.person == null || session.autographUrl == null) {
            throw new ApiError("当事人未完成认证");
        }
        Registry.Person known = mRegistry.byIdCard(session.person.get("idCard").getAsString());
        Map<String, Object> party = new LinkedHashMap<>();
        party.put("id", String.valueOf(mParties.size() + 1));
        party.put("name", session.person.get("name").getAsString());
        party.put("pinyinName", known == null ? null : known.pinyinName);
        party.put("address", session.person.get("address").getAsString());
        party.put("credentialsSc", session.person.get("idCard").getAsString());
        party.put("physicalPortrait", session.photoUrl);
        mParties.put((String) party.get("id"), party);
        return party;
    }

    private Object recordPage(Call call) {
        List<Session> records = new ArrayList<>();
        for (Session session : mSessions.values()) {
            boolean stateMatches = !call.json.has("verifyState")
                    || call.json.get("verifyState").getAsInt() == session.verifyState;
            if (session.person != null && stateMatches) {
                records.add(session);
            }
        }
        records.sort(Comparator.comparingLong((Session s) -> s.savedAt).reversed());
        int size = call.json.has("size") ? Math.max(1, call.json.get("size").getAsInt()) : 10;
        int current = call.json.has("current") ? Math.max(0, call.json.get("current").getAsInt()) : 0;
        List<Map<String, Object>> page = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        for (Session s : records.subList(Math.min(records.size(), current * size),
                Math.min(records.size(), (current + 1) * size))) {
            JsonObject person = s.person;
            Map<String, Object> resultData = new LinkedHashMap<>();
            for (String key : new String[]{"name", "sex", "nation", "address", "organization", "birthDay"}) {
                resultData.put(key, person.get(key).getAsString());
            }
            resultData.put("expiryDate", person.get("expiryDateStart").getAsString() + "-"
                    + person.get("expiryDateEnd").getAsString());
            Map<String, Object> verifyData = new LinkedHashMap<>();
            verifyData.put("idCardPositive", s.frontUrl);
            verifyData.put("idCardBack", s.backUrl);
            verifyData.put("portrait", s.photoUrl);
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("requestId", s.code);
            record.put("recordDate", format.format(new Date(s.savedAt)));
            record.put("litigantName", person.get("name").getAsString());
            record.put("litigantIdCard", person.get("idCard").getAsString());
            record.put("litigantPhone", person.has("phone") ? person.get("phone").getAsString() : null);
            record.put("verifyType", s.verifyType);
            record.put("verifyState", s.verifyState);
            record.put("score", s.score == null ? BigDecimal.ZERO : s.score);
            record.put("portraitUrl", s.photoUrl);
            record.put("autographUrl", s.autographUrl);
            record.put("verifyData", verifyData);
            record.put("resultData", resultData);
            page.add(record);
        }
        Map<String, Object> lzPage = new LinkedHashMap<>();
        lzPage.put("total", records.size());
        lzPage.put("current", current);
        lzPage.put("size", size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", page);
        data.put("lzPage", lzPage);
        return data;
    }

    private Object startRecord(Call call) {
        List<String> users = new ArrayList<>();
        if (call.json.has("userIds")) {
            for (JsonElement user : call.json.getAsJsonArray("userIds")) {
                users.add(user.getAsString());
            }
        }
        mRecordingRooms.put(required(call, "roomId"), users);
        return new JsonObject();
    }

    private Object stopRecord(Call call) {
        if (mRecordingRooms.remove(required(call, "roomId")) == null) {
            throw new ApiError("房间没有在录制");
        }
        return new JsonObject();
    }

    private Object dossierEvent(Call call) {
        JsonObject event = new JsonObject();
        event.addProperty("operateType", call.str("operateType"));
        event.addProperty("operateDescribe", call.str("operateDescribe"));
        event.addProperty("time", System.currentTimeMillis());
        mDossierEvents.computeIfAbsent(required(call, "dossierId"), k -> new ArrayList<>()).add(event);
        return null;
    }

    private Object recordSign(Call call) {
        required(call, "signatureUrl");
        String id = call.str("partiesId").isEmpty() ? required(call, "msgId") : call.str("partiesId");
        mSignatures.put(id, call.json);
        return "签名已保存";
    }
}
