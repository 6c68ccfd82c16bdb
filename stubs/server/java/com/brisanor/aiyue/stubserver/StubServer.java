// A stand-in for the app's backend server, which cannot be had: the HTTP server and its endpoints.
package com.brisanor.aiyue.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers every endpoint of the app's RetrofitServer under /api/ from the data set (StubData) and
 * the per-user state (StubUsers), and serves the covers, banner images, web pages and update apk
 * its answers point to. Every API reply is HTTP 200 JSON {"success":..,"msg":..,"data":..}; an
 * error is success:false with a message. The JSON keys are the field names of the app's response
 * classes in model.resp.
 *
 * <p>Settings (system properties, read at start): aiyue.stub.version (the newest app version,
 * default 1.1.1 = no update), aiyue.stub.forceUpdate (true/false), aiyue.stub.dialog (book, image
 * or none), aiyue.stub.log (true prints each request).
 */
public class StubServer {

    /** The version of the app itself; a newer server version is offered as an update. */
    public static final String APP_VERSION = "1.1.1";

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final StubData data = new StubData();
    private final StubUsers users = new StubUsers();
    private final Map<String, Function<Request, Map<String, Object>>> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final boolean log;

    private volatile String latestVersion;
    private volatile boolean forceUpdate;
    private volatile String dialogMode;

    /** An error answered as success:false with this message. */
    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    /** A request's method, path, merged query and form fields, multipart parts and token. */
    private static class Request {
        String method;
        String path;
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        String token = "";

        String text(String name) {
            String value = fields.get(name);
            return value == null ? "" : value.trim();
        }

        int number(String name, int fallback) {
            String value = text(name);
            if (value.isEmpty()) {
                return fallback;
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new Fail("参数错误: " + name);
            }
        }
    }

    /** One part of a multipart body. */
    private static class Part {
        String name;
        String fileName;
        byte[] body;
    }

    private StubServer(int port) throws IOException {
        latestVersion = System.getProperty("aiyue.stub.version", data.store.version.current);
        forceUpdate = Boolean.getBoolean("aiyue.stub.forceUpdate");
        dialogMode = System.getProperty("aiyue.stub.dialog", data.store.dialog.mode);
        log = Boolean.getBoolean("aiyue.stub.log");
        for (StubData.Book book : data.books) {
            images.put("/covers/" + book.id + ".png", StubData.solidPng(120, 160, book.color));
        }
        for (int i = 0; i < data.store.banners.size(); i++) {
            images.put("/banners/" + i + ".png", StubData.solidPng(360, 150, data.store.banners.get(i).color));
        }
        images.put("/banners/dialog.png", StubData.solidPng(266, 296, data.store.dialog.image.color));
        addRoutes();

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 at the port, or at a free port when it is 0. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stub server on port " + port, e);
        }
    }

    /** The base URL without "/api", for example http://127.0.0.1:8080. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The SMS code last sent to the phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return users.smsCode(phone);
    }

    /** Sets the newest version the version check offers; APP_VERSION or lower offers none. */
    public void setLatestVersion(String version, boolean force) {
        latestVersion = version;
        forceUpdate = force;
    }

    /** Sets the start-up dialog: "book", "image" or "none". */
    public void setDialogMode(String mode) {
        dialogMode = mode;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = start(port);
        System.out.println("Stub server running at " + stub.baseUrl()
                + " (start the app with -Daiyue.api=" + stub.baseUrl() + ")");
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (log) {
                System.out.println("[stub server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            }
            if (path.startsWith("/api/")) {
                handleApi(exchange, path.substring("/api/".length()));
            } else if (images.containsKey(path)) {
                send(exchange, 200, "image/png", images.get(path));
            } else if (path.startsWith("/pages/") && StubData.resourceBytes("pages/" + path.substring(7)) != null) {
                send(exchange, 200, "text/html; charset=utf-8", StubData.resourceBytes("pages/" + path.substring(7)));
            } else if (path.startsWith("/download/") && path.endsWith(".apk") && isUpdate()) {
                send(exchange, 200, "application/vnd.android.package-archive", apkBytes());
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private void handleApi(HttpExchange exchange, String route) throws IOException {
        Map<String, Object> reply;
        try {
            Request request = parse(exchange, route);
            Function<Request, Map<String, Object>> handler = routes.get(route);
            if (handler == null) {
                throw new Fail("接口不存在: " + route);
            }
            synchronized (this) {
                reply = handler.apply(request);
            }
        } catch (Fail e) {
            reply = fail(e.getMessage());
        } catch (RuntimeException e) {
            reply = fail("服务器错误: " + e);
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // A fixed length sends the Content-Length header (the app's download progress needs it).
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request parse(HttpExchange exchange, String route) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = route;
        Headers headers = exchange.getRequestHeaders();
        // The header may come twice (the interceptor's and the method's own); take a non-empty one.
        List<String> tokens = headers.get("authtoken");
        if (tokens != null) {
            for (String token : tokens) {
                if (token != null && !token.trim().isEmpty()) {
                    request.token = token.trim();
                    break;
                }
            }
        }
        parseForm(exchange.getRequestURI().getRawQuery(), request.fields);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = headers.getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.fields);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (boundary.find()) {
                parseMultipart(body, boundary.group(1), request);
            }
        }
        return request;
    }

    private static void parseForm(String text, Map<String, String> fields) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.put(name, value);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length;
            // "--" after the delimiter ends the body.
            if (headerStart + 1 < body.length && body[headerStart] == '-' && body[headerStart + 1] == '-') {
                break;
            }
            headerStart += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String partHeaders = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            Part part = new Part();
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(partHeaders);
            part.fileName = file.find() ? file.group(1) : null;
            // name= after a ; or a space, so that filename= is not taken for it.
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(partHeaders);
            part.name = name.find() ? name.group(1) : "";
            int bodyEnd = next - 2;
            part.body = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, bodyEnd));
            request.parts.add(part);
            if (part.fileName == null) {
                request.fields.put(part.name, new String(part.body, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- replies ----

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("msg", "");
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", false);
        reply.put("msg", message);
        reply.put("data", null);
        return reply;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> list(List<?> items) {
        return map("list", items);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** One page (0-based index) of the list. */
    private static <T> List<T> page(List<T> items, Request request) {
        int index = Math.max(0, request.number("pageIndex", 0));
        int size = request.number("pageSize", 10);
        if (size <= 0) {
            size = 10;
        }
        long from = (long) index * size;
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList((int) from, (int) Math.min(items.size(), from + size)));
    }

    /** A book as BookStoreResp.DataBean.NovelsBean. */
    private Map<String, Object> novel(StubData.Book book) {
        return map("id", book.id,
                "novelname", book.name,
                "author", book.author,
                "des", book.description,
                "coverpath", cover(book),
                "across_cover", cover(book),
                "typeName", data.categoryName(book.category),
                "url", "");
    }

    private List<Map<String, Object>> novels(List<StubData.Book> books) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (StubData.Book book : books) {
            list.add(novel(book));
        }
        return list;
    }

    /** The cover's address; an upload has none, so the app shows its placeholder. */
    private String cover(StubData.Book book) {
        return book.color == null ? "" : baseUrl() + "/covers/" + book.id + ".png";
    }

    // ---- users ----

    private StubUsers.User user(Request request) {
        StubUsers.User user = users.byToken(request.token);
        if (user == null) {
            throw new Fail(request.token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        }
        return user;
    }

    private StubData.Book book(Request request, String field) {
        StubData.Book book = data.book(request.number(field, 0));
        if (book == null) {
            throw new Fail("书籍不存在");
        }
        return book;
    }

    /** UserInfoResp: the token beside data; page is where the user's promotion link leads. */
    private Map<String, Object> userReply(StubUsers.User user) {
        StubData.Link link = data.store.links.get(user.linkId);
        Map<String, Object> page = link == null ? map("novelId", 0, "chapterId", 0, "url", "")
                : map("novelId", link.novelId, "chapterId", link.chapterId,
                        "url", link.page == null ? "" : baseUrl() + "/pages/" + link.page);
        Map<String, Object> reply = ok(map("id", user.id,
                "linkId", user.linkId,
                "avatar", user.avatar,
                "nickname", user.nickname,
                "userName", user.userName,
                "phone", user.phone,
                "page", page));
        reply.put("authtoken", user.token);
        return reply;
    }

    // ---- endpoints ----

    private void addRoutes() {
        routes.put("client/user/login", this::login);
        routes.put("client/user/info", r -> userReply(user(r)));
        routes.put("client/user/sendSms", this::sendSms);
        routes.put("client/user/loginPhone", this::loginPhone);
        routes.put("client/user/del", this::deleteUser);
        routes.put("client/user/adId", r -> ok(map("gromore", map("appid", data.store.adAppId))));
        routes.put("client/user/contact", r -> ok(map("QQ", data.store.contactQQ)));
        routes.put("client/user/dialog", this::dialog);
        routes.put("client/user/version", this::version);
        routes.put("client/user/bookrackAdd", this::shelfAdd);
        routes.put("client/user/bookrackDel", this::shelfDelete);
        routes.put("client/user/bookrackList", this::shelfList);
        routes.put("client/user/readHistory", this::history);
        routes.put("client/novel/addReadHistory", this::recordHistory);
        routes.put("client/user/complain", this::feedback);
        routes.put("client/user/complaintList1", this::feedbackList);
        routes.put("client/user/complaintNoReadCount", this::feedbackUnread);
        routes.put("client/novel/upload", this::upload);
        routes.put("client/novel/uploadList", this::uploadList);
        routes.put("client/novel/home", this::home);
        routes.put("client/novel/more", this::more);
        routes.put("client/novel/rank", this::rank);
        routes.put("client/novel/appTypeList", this::categories);
        routes.put("client/novel/appList", this::categoryList);
        routes.put("client/novel/detail", this::detail);
        routes.put("client/novel/catalogList", this::catalog);
        routes.put("client/novel/chapter", this::chapter);
        routes.put("client/novel/recommended", this::recommended);
        routes.put("client/novel/like", this::like);
        routes.put("client/novel/searchKey", r -> ok(new ArrayList<>(data.store.searchKeys)));
        routes.put("client/novel/search", this::search);
    }

    /** Device login: the same deviceId gets the same user and token until the account is deleted. */
    private Map<String, Object> login(Request request) {
        String deviceId = request.text("deviceId");
        if (deviceId.isEmpty()) {
            throw new Fail("缺少设备号");
        }
        return userReply(users.loginDevice(deviceId, request.text("linkId")));
    }

    private Map<String, Object> sendSms(Request request) {
        String phone = request.text("phone");
        if (!PHONE.matcher(phone).matches()) {
            throw new Fail("手机号格式不正确");
        }
        String code = users.newSmsCode(phone);
        System.out.println("[stub server] SMS code for " + phone + ": " + code);
        return ok(null);
    }

    /**
     * Phone login: checks the code, then answers the phone's user (the caller itself when the phone
     * is new, which binds it) with a new token, and points the caller's device at that user.
     */
    private Map<String, Object> loginPhone(Request request) {
        String phone = request.text("phone");
        String code = request.text("code");
        String expected = users.smsCode(phone);
        if (expected == null) {
            throw new Fail("请先获取验证码");
        }
        if (!expected.equals(code)) {
            throw new Fail("验证码错误");
        }
        users.useSmsCode(phone);
        StubUsers.User caller = users.byToken(request.token);
        StubUsers.User user = users.byPhone(phone);
        if (user == null) {
            user = caller != null ? caller : users.newUser();
            user.phone = phone;
        }
        users.renewToken(user);
        if (caller != null && caller != user) {
            users.moveDevice(caller.deviceId, user);
        }
        return userReply(user);
    }

    private Map<String, Object> deleteUser(Request request) {
        users.delete(user(request));
        return ok(null);
    }

    private Map<String, Object> dialog(Request request) {
        if ("book".equals(dialogMode)) {
            StubData.Book book = data.book(data.store.dialog.book.get("novelId"));
            return ok(map("book", true, "img", cover(book), "name", book.name, "url", "", "novel", novel(book)));
        }
        if ("image".equals(dialogMode)) {
            StubData.Banner image = data.store.dialog.image;
            return ok(map("book", false, "img", baseUrl() + "/banners/dialog.png", "name", image.title,
                    "url", baseUrl() + "/pages/" + image.page, "novel", null));
        }
        return ok(null);
    }

    private boolean isUpdate() {
        return versionNumber(latestVersion) > versionNumber(APP_VERSION);
    }

    /** Three parts, a missing one 0, so "2.0" comes after "1.1.1". */
    private static long versionNumber(String version) {
        String[] parts = version.split("\\.");
        long number = 0;
        for (int i = 0; i < 3; i++) {
            number = number * 1000 + (i < parts.length ? Integer.parseInt(parts[i].trim()) : 0);
        }
        return number;
    }

    private Map<String, Object> version(Request request) {
        String apk = isUpdate() ? baseUrl() + "/download/aiyue-" + latestVersion + ".apk" : "";
        return ok(map("version", latestVersion, "remark", data.store.version.remark, "apk", apk,
                "forceUpdate", forceUpdate && isUpdate()));
    }

    /** The update file: filler bytes standing for the new apk. */
    private byte[] apkBytes() {
        byte[] bytes = new byte[64 * 1024];
        byte[] name = ("aiyue " + latestVersion + " ").getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = name[i % name.length];
        }
        return bytes;
    }

    private Map<String, Object> shelfAdd(Request request) {
        StubUsers.User user = user(request);
        StubData.Book book = book(request, "novelId");
        user.shelf.putIfAbsent(book.id, System.currentTimeMillis());
        return ok(null);
    }

    private Map<String, Object> shelfDelete(Request request) {
        StubUsers.User user = user(request);
        if (user.shelf.remove(request.number("novelId", 0)) == null) {
            throw new Fail("书架中没有这本书");
        }
        return ok(null);
    }

    /** BookShelfResp: the shelf, last added first, with the last chapter read of each book. */
    private Map<String, Object> shelfList(Request request) {
        StubUsers.User user = user(request);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<Integer, Long> entry : user.shelf.entrySet()) {
            StubData.Book book = data.book(entry.getKey());
            StubUsers.Read read = user.history.get(book.id);
            int chapterId = read == null ? 0 : read.chapterId;
            items.add(map("novelid", book.id,
                    "novelname", book.name,
                    "coverpath", cover(book),
                    "chapters", book.chapters.size(),
                    "created", time(entry.getValue()),
                    "chapter_id", chapterId,
                    "title", chapterId > 0 ? book.chapters.get(chapterId - 1).title : "",
                    "percent", chapterId * 100 / book.chapters.size() + "%",
                    "author", book.author));
        }
        Collections.reverse(items);
        return ok(list(items));
    }

    private Map<String, Object> recordHistory(Request request) {
        StubUsers.User user = user(request);
        StubData.Book book = book(request, "novelId");
        int chapterId = request.number("chapterId", 0);
        if (chapterId < 1 || chapterId > book.chapters.size()) {
            throw new Fail("章节不存在");
        }
        StubUsers.Read read = new StubUsers.Read();
        read.chapterId = chapterId;
        read.time = System.currentTimeMillis();
        user.history.remove(book.id);
        user.history.put(book.id, read);
        return ok(null);
    }

    /** HistoryResp: one entry per book read, the most recent first. */
    private Map<String, Object> history(Request request) {
        StubUsers.User user = user(request);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<Integer, StubUsers.Read> entry : user.history.entrySet()) {
            StubData.Book book = data.book(entry.getKey());
            StubUsers.Read read = entry.getValue();
            items.add(map("novel_id", book.id,
                    "novelname", book.name,
                    "author", book.author,
                    "coverpath", cover(book),
                    "chapters", book.chapters.size(),
                    "chapter_id", read.chapterId,
                    "chapter_title", book.chapters.get(read.chapterId - 1).title,
                    "updated", time(read.time),
                    "inBookRack", user.shelf.containsKey(book.id) ? 1 : 0));
        }
        Collections.reverse(items);
        return ok(list(items));
    }

    private Map<String, Object> feedback(Request request) {
        StubUsers.User user = user(request);
        String des = request.text("des");
        if (des.isEmpty()) {
            throw new Fail("反馈内容不能为空");
        }
        StubUsers.Feedback feedback = new StubUsers.Feedback();
        feedback.phone = request.text("phone");
        feedback.des = des;
        feedback.time = System.currentTimeMillis();
        user.feedback.add(feedback);
        return ok(null);
    }

    /** FeedbackListResp: the user's feedback, newest first; listing marks it read. */
    private Map<String, Object> feedbackList(Request request) {
        StubUsers.User user = user(request);
        List<Map<String, Object>> items = new ArrayList<>();
        for (StubUsers.Feedback feedback : user.feedback) {
            items.add(0, map("des", feedback.des, "ctime", time(feedback.time)));
            feedback.read = true;
        }
        return ok(items);
    }

    private Map<String, Object> feedbackUnread(Request request) {
        int count = 0;
        for (StubUsers.Feedback feedback : user(request).feedback) {
            if (!feedback.read) {
                count++;
            }
        }
        return ok(count);
    }

    /**
     * Multipart upload: title, des and file parts; kept as the user's upload under review, and the
     * files' text (UTF-8) as a book that look-ups by id find.
     */
    private Map<String, Object> upload(Request request) {
        StubUsers.User user = user(request);
        StubUsers.Upload upload = new StubUsers.Upload();
        upload.title = request.text("title");
        upload.des = request.text("des");
        StringBuilder text = new StringBuilder();
        for (Part part : request.parts) {
            if (part.fileName != null) {
                upload.files.add(part.fileName);
                upload.size += part.body.length;
                text.append(new String(part.body, StandardCharsets.UTF_8)).append('\n');
            }
        }
        if (upload.title.isEmpty()) {
            throw new Fail("书名不能为空");
        }
        if (upload.files.isEmpty()) {
            throw new Fail("请选择要上传的文件");
        }
        upload.id = users.nextUploadId();
        upload.time = System.currentTimeMillis();
        user.uploads.add(upload);
        data.addUpload(StubData.textBook(upload.id, upload.title, upload.des,
                user.phone.isEmpty() ? "游客" + user.id : user.phone, text.toString()));
        return ok(null);
    }

    /** UploadNovelResp: the user's uploads as shelf items, newest first. */
    private Map<String, Object> uploadList(Request request) {
        StubUsers.User user = user(request);
        List<Map<String, Object>> items = new ArrayList<>();
        for (StubUsers.Upload upload : user.uploads) {
            StubData.Book book = data.book(upload.id);
            items.add(0, map("novelid", upload.id,
                    "novelname", upload.title,
                    "coverpath", "",
                    "chapters", book.chapters.size(),
                    "created", time(upload.time),
                    "chapter_id", 0,
                    "title", String.join(", ", upload.files),
                    "percent", "审核中",
                    "author", book.author));
        }
        return ok(items);
    }

    private StubData.Style style(Request request) {
        StubData.Style style = data.store.styles.get(request.text("style"));
        if (style == null) {
            throw new Fail("频道不存在: " + request.text("style"));
        }
        return style;
    }

    /**
     * BookStoreResp. Without name: the tab's sections, each with its first "show" books. With
     * name=banner: one section holding the banners. With another name: that section in full.
     */
    private Map<String, Object> home(Request request) {
        StubData.Style style = style(request);
        String name = request.text("name");
        List<Map<String, Object>> sections = new ArrayList<>();
        if (name.equals("banner")) {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (int i = 0; i < data.store.banners.size(); i++) {
                StubData.Banner banner = data.store.banners.get(i);
                Map<String, Object> item;
                if (banner.novelId > 0) {
                    item = novel(data.book(banner.novelId));
                } else {
                    // A web banner: a positive id (ids of 0 and below are ad frames in the app).
                    item = map("id", 1000 + i, "novelname", banner.title, "author", "", "des", "",
                            "coverpath", "", "typeName", "", "url", baseUrl() + "/pages/" + banner.page);
                }
                item.put("across_cover", baseUrl() + "/banners/" + i + ".png");
                banners.add(item);
            }
            sections.add(map("name", "banner", "type", 0, "novels", banners));
            return ok(sections);
        }
        for (StubData.Section section : style.sections) {
            if (name.isEmpty() || name.equals(section.name)) {
                List<StubData.Book> books = data.books(section.books);
                int shown = name.isEmpty() ? Math.min(section.show, books.size()) : books.size();
                sections.add(map("name", section.name, "type", section.type,
                        "novels", novels(books.subList(0, shown))));
            }
        }
        if (sections.isEmpty()) {
            throw new Fail("分区不存在: " + name);
        }
        return ok(sections);
    }

    /**
     * NovelContentResp for the more page: a page of the tab's section or list called name; for an
     * unknown name, the tab's channel, most read first.
     */
    private Map<String, Object> more(Request request) {
        StubData.Style style = style(request);
        String name = request.text("name");
        List<StubData.Book> books = null;
        for (StubData.Section section : style.sections) {
            if (section.name.equals(name)) {
                books = data.books(section.books);
            }
        }
        if (books == null && style.lists != null && style.lists.containsKey(name)) {
            books = data.books(style.lists.get(name));
        }
        if (books == null) {
            books = data.byHot(style.channel);
        }
        return ok(list(novels(page(books, request))));
    }

    /** NovelContentResp: a page of rank type_field (0 all, 1 male, 2 female), most read first. */
    private Map<String, Object> rank(Request request) {
        StubData.Rank rank = data.store.ranks.get(String.valueOf(request.number("type_field", 0)));
        if (rank == null) {
            throw new Fail("榜单不存在");
        }
        return ok(list(novels(page(data.byHot(rank.channel), request))));
    }

    /** NovelCategoryResp: the categories that have books, as code and name. */
    private Map<String, Object> categories(Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String code : data.store.categories.keySet()) {
            for (StubData.Book book : data.books) {
                if (book.category.equals(code)) {
                    items.add(map("code", code, "name", data.categoryName(code)));
                    break;
                }
            }
        }
        return ok(items);
    }

    /**
     * NovelContentResp: a page of the books filtered by type (category code; empty, "all" or -1:
     * any), type_field (channel: 1 or male, 2 or female; else any) and update_status (1, serial or
     * 连载: serialising; 2, finished or 完结: finished; else any), most read first.
     */
    private Map<String, Object> categoryList(Request request) {
        String type = request.text("type");
        String channel = request.text("type_field");
        String status = request.text("update_status");
        boolean anyType = type.isEmpty() || type.equals("all") || type.equals("-1") || type.equals("0");
        String wantChannel = channel.equals("1") || channel.equals("male") ? "male"
                : channel.equals("2") || channel.equals("female") ? "female" : null;
        String wantStatus = status.equals("1") || status.equals("serial") || status.equals("连载") ? "serial"
                : status.equals("2") || status.equals("finished") || status.equals("完结") ? "finished" : null;
        List<StubData.Book> books = new ArrayList<>();
        for (StubData.Book book : data.byHot("all")) {
            if ((anyType || book.category.equals(type) || data.categoryName(book.category).equals(type))
                    && (wantChannel == null || book.channel.equals(wantChannel))
                    && (wantStatus == null || book.status.equals(wantStatus))) {
                books.add(book);
            }
        }
        return ok(list(novels(page(books, request))));
    }

    /** BookDetailResp: the book with the user's shelf flag and last chapter read. */
    private Map<String, Object> detail(Request request) {
        StubData.Book book = book(request, "novelId");
        StubUsers.User user = users.byToken(request.token);
        StubUsers.Read read = user == null ? null : user.history.get(book.id);
        return ok(map("id", book.id,
                "novelname", book.name,
                "author", book.author,
                "coverpath", cover(book),
                "chapters", book.chapters.size(),
                "inBookRack", user != null && user.shelf.containsKey(book.id) ? 1 : 0,
                "hisChapterId", read == null ? 0 : read.chapterId,
                "des", book.description));
    }

    /** CatalogResp: a page of the chapter list, with the total and the first paid chapter. */
    private Map<String, Object> catalog(Request request) {
        StubData.Book book = book(request, "novelId");
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < book.chapters.size(); i++) {
            items.add(map("sort", i + 1, "title", book.chapters.get(i).title));
        }
        return ok(map("chapters", book.chapters.size(),
                "payChapter", StubData.payChapter(book),
                "list", page(items, request)));
    }

    /**
     * NovelDetailResp: chapter sort (1-based) of the book. A paid chapter answers code -1 and
     * still carries its text; the app keeps it locked until unlocked on the device.
     */
    private Map<String, Object> chapter(Request request) {
        StubData.Book book = book(request, "novelId");
        int sort = Math.max(1, request.number("sort", 1));
        if (sort > book.chapters.size()) {
            throw new Fail("没有更多章节了");
        }
        StubData.Chapter chapter = book.chapters.get(sort - 1);
        StubUsers.User user = users.byToken(request.token);
        Map<String, Object> reply = ok(map("novel_id", book.id,
                "sort", sort,
                "title", chapter.title,
                "content", StubData.content(chapter),
                "novelname", book.name,
                "coverpath", cover(book),
                "author", book.author,
                "chapters", book.chapters.size(),
                "inBookRack", user != null && user.shelf.containsKey(book.id)));
        reply.put("code", sort >= StubData.payChapter(book) ? -1 : 0);
        return reply;
    }

    /** BookRecommendResp: other books of the same channel, most read first. */
    private Map<String, Object> recommended(Request request) {
        StubData.Book book = data.book(request.number("novelId", 0));
        List<StubData.Book> books = data.byHot(book == null ? "all" : book.channel);
        books.remove(book);
        return ok(novels(books.subList(0, Math.min(6, books.size()))));
    }

    /** BookRecommendResp: other books, those of the same category first, then the most read. */
    private Map<String, Object> like(Request request) {
        StubData.Book book = book(request, "novelId");
        List<StubData.Book> books = new ArrayList<>();
        for (StubData.Book other : data.byHot("all")) {
            if (other != book && other.category.equals(book.category)) {
                books.add(other);
            }
        }
        for (StubData.Book other : data.byHot("all")) {
            if (other != book && !books.contains(other)) {
                books.add(other);
            }
        }
        return ok(novels(books.subList(0, Math.min(6, books.size()))));
    }

    /** SearchBookResp: books whose name or author contains the key. */
    private Map<String, Object> search(Request request) {
        String key = request.text("searchKey").toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            throw new Fail("搜索词不能为空");
        }
        List<StubData.Book> books = new ArrayList<>();
        for (StubData.Book book : data.byHot("all")) {
            if (book.name.toLowerCase(Locale.ROOT).contains(key)
                    || book.author.toLowerCase(Locale.ROOT).contains(key)) {
                books.add(book);
            }
        }
        return ok(list(novels(books)));
    }
}
