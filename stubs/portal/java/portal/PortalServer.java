// Stands in for the portal backend the app reaches through net/DFConfig (its base URL comes from the
// system property "portal.url"). An HTTP server on 127.0.0.1 that keeps its state in memory, seeded
// from portal-data.json on the classpath, and computes every answer from that state and the request.
// The answers carry the envelope net/NetOkTool reads: {"code":200,"msg":"...","data":...}.
package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Requests are answered one at a time, because handle is synchronized; paths outside api/ go to
 * serveFile, which returns an uploaded file or builds an image, zip, PDF, APK text or HTML page on
 * the fly. For api/ paths, api first finds the caller by the token header unless the path is in
 * OPEN, then matches the exact path or, failing that, the path without its last segment, which
 * then carries an id or account. A thrown Fail sets the envelope's code and message while the HTTP
 * status stays 200. A forgotten password needs appSendCodeToEmailOrPhone first, then
 * appforgetPasswordIAMUpdate, or appCheckCodeToEmailOrPhone followed by appforgetPasswordIAMNew.
 */
public class PortalServer {

    // ---------------------------------------------------------------- state (public for tests)

    public static class Plugin {
        public int pluginId, singlePluginVersion, oldVersion, sourceType, produceTypeId;
        public String title, webUrl, webImage, frameworkName, iconFlag;
    }

    public static class ProduceType {
        public int produceTypeId;
        public String title;
        public List<Plugin> plugins;
    }

    public static class Avatar {
        public int id;
        public String employeeNumber, headPicture;
    }

    public static class Message {
        public String messageId, title, content, time;
        public boolean isRead;
    }

    /** A pending (status 0) or done (status 1) work item. */
    public static class Work {
        public int id, status;
        public String pendNumber, pendName, pendTypeName, unit, time, appApprove, appView;
    }

    public static class User {
        public String account, password, userName, mobilePhone, email, nationalIdentifier, userFlag,
                isFirstLogin, orgName, positionName;
        /** The one active token; a new login replaces it. */
        public String token;
        public Avatar avatar;
        public List<Plugin> panel;
        public List<Message> messages;
        public List<Work> pending;
    }

    public static class News {
        public int newsId, pageView;
        public String title, author, time, imageUrl, content;
    }

    public static class Nav {
        public int sort;
        public String title, content, imageUrlOne, imageUrlTwo;
    }

    public static class Agreement {
        public String title, content;
    }

    /** The latest app release; a test may change versionId to offer an update. */
    public static class AppVersion {
        public int id, versionId, isRequired, deviceType;
        public String versionNumber, description, downloadUrl;
    }

    /** A verification code sent for a forgotten password. */
    public static class Code {
        public String uid, target, code, account;
        public boolean checked;
    }

    private static class Data {
        int pluginVersion;
        List<ProduceType> produceTypes;
        List<User> users;
        List<News> news;
        List<Nav> navigation;
        List<Agreement> agreements;
        AppVersion appVersion;
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Code> codes = new ConcurrentHashMap<>();
    /** Uploaded files by path (relative to url()). */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    public volatile AppVersion appVersion;
    private final List<ProduceType> produceTypes;
    /** The news, newest first; tests may change them. */
    public final List<News> news;
    private final List<Nav> navigation;
    private final List<Agreement> agreements;
    private final int pluginVersion;

    private static final Set<String> OPEN = Set.of(
            "authority-management-service/authApp/appPasswordLogin",
            "authority-management-service/auth/findEmployeeByEmpNo",
            "authority-management-service/authApp/appSendCodeToEmailOrPhone",
            "authority-management-service/authApp/appforgetPasswordIAMUpdate",
            "authority-management-service/authApp/appCheckCodeToEmailOrPhone",
            "authority-management-service/authApp/appforgetPasswordIAMNew");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private int uploadSeq;

    private PortalServer() {
        InputStream in = PortalServer.class.getClassLoader().getResourceAsStream("portal-data.json");
        if (in == null) throw new IllegalStateException("portal-data.json not on the classpath");
        Data d = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        produceTypes = d.produceTypes;
        news = d.news;
        navigation = d.navigation;
        agreements = d.agreements;
        appVersion = d.appVersion;
        pluginVersion = d.pluginVersion;
        for (ProduceType t : produceTypes) {
            for (Plugin p : t.plugins) p.produceTypeId = t.produceTypeId;
        }
        for (User u : d.users) {
            users.put(u.account, u);
            // the data file names panel plugins by id; the panel holds full copies, as a save does
            u.panel.replaceAll(p -> {
                Plugin c = gson.fromJson(gson.toJson(plugin(p.pluginId)), Plugin.class);
                c.iconFlag = "minus";
                return c;
            });
            for (Work w : u.pending) {
                String page = "page/work/" + w.pendNumber;
                if (w.status == 0 && w.appApprove == null) w.appApprove = page;
                if (w.status == 1 && w.appView == null) w.appView = page;
            }
        }
    }

    // ---------------------------------------------------------------- public API

    /** Starts a server on 127.0.0.1 at the port (0 = any free port). */
    public static PortalServer start(int port) {
        PortalServer s = new PortalServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    /** The base URL, ending with '/', for the app's system property "portal.url". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized User user(String account) {
        return users.get(account);
    }

    /** The code sent under this uid, or null. */
    public synchronized String codeFor(String uid) {
        Code c = codes.get(uid);
        return c == null ? null : c.code;
    }

    /** The latest code sent to this phone number or email, or null. */
    public synchronized String latestCode(String target) {
        String code = null;
        for (Code c : codes.values()) {
            if (c.target.equals(target)) code = c.code;
        }
        return code;
    }

    public static void main(String[] args) {
        PortalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (!path.startsWith("api/")) {
            serveFile(ex, path);
            return;
        }
        JsonObject env = new JsonObject();
        try {
            Object data = api(path.substring(4), ex.getRequestHeaders().getFirst("token"),
                    ex.getRequestHeaders().getFirst("Content-Type"), raw);
            env.addProperty("code", 200);
            env.addProperty("msg", "操作成功");
            env.add("data", gson.toJsonTree(data));
        } catch (Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.addProperty("code", 500);
            env.addProperty("msg", "服务器内部错误");
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object api(String path, String token, String contentType, byte[] raw) {
        User me = null;
        if (!OPEN.contains(path)) {
            me = users.values().stream().filter(u -> token != null && token.equals(u.token)).findFirst().orElse(null);
            if (me == null) throw new Fail(403, "登录已失效,请重新登录");
        }
        JsonObject req = new JsonObject();
        if (contentType != null && contentType.startsWith("application/json") && raw.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) req = e.getAsJsonObject();
            } catch (JsonParseException e) {
                throw new Fail(400, "请求格式错误");
            }
        }
        switch (path) {
            case "authority-management-service/authApp/appPasswordLogin": {
                User u = users.get(b64(req, "userAccount"));
                if (u == null || !u.password.equals(b64(req, "password"))) throw new Fail(500, "账号或密码错误");
                u.token = UUID.randomUUID().toString().replace("-", "");
                return map("token", u.token, "ticket", "", "userAccountKey", u.account, "userInfo", userInfo(u));
            }
            case "portal-management-service/appVersion/version/getVersion": {
                AppVersion v = appVersion;
                if (v == null || !String.valueOf(v.deviceType).equals(str(req, "deviceType"))) return null;
                return map("id", v.id, "versionId", v.versionId, "versionNumber", v.versionNumber,
                        "description", v.description, "downloadUrl", abs(v.downloadUrl),
                        "isRequired", v.isRequired, "deviceType", v.deviceType, "isDeleted", 0);
            }
            case "portal-service/news/getDisclaimerList":
                return agreements;
            case "portal-management-service/newsInterface/ifUnReadNotification":
                return me.messages.stream().anyMatch(m -> !m.isRead);
            case "portal-service/pendingWork/pendingWorkAppListReform":
            case "portal-service/pendingWork/pendingWorkAppList":
                return upcoming(me, req);
            case "portal-management-service/portalMobilePanel/editPortalMobilePanel": {
                User u = found(str(req, "employeeNumber"));
                if (u != me) throw new Fail(500, "只能修改本人的应用面板");
                try {
                    JsonObject panel = JsonParser.parseString(str(req, "panelJson")).getAsJsonObject();
                    Plugin[] list = gson.fromJson(panel.get("pluginList"), Plugin[].class);
                    u.panel = new ArrayList<>(List.of(list));
                } catch (RuntimeException e) {
                    throw new Fail(400, "应用面板数据格式错误");
                }
                return null;
            }
            case "portal-management-service/appVersion/system/now":
                return map("pluginVersion", pluginVersion);
            case "portal-management-service/appPlugin/index/getUserNotAddPlugins": {
                Set<Integer> mine = me.panel.stream().map(p -> p.pluginId).collect(Collectors.toSet());
                List<Object> types = new ArrayList<>();
                for (ProduceType t : produceTypes) {
                    List<Object> list = new ArrayList<>();
                    for (Plugin p : t.plugins) {
                        list.add(map("pluginId", p.pluginId, "singlePluginVersion", p.singlePluginVersion,
                                "oldVersion", p.oldVersion, "webImage", abs(p.webImage), "frameworkName", p.frameworkName,
                                "webUrl", abs(p.webUrl), "title", p.title, "iconFlag", mine.contains(p.pluginId) ? "empty" : "plus",
                                "sourceType", p.sourceType, "produceTypeId", p.produceTypeId));
                    }
                    types.add(map("produceTypeITitle", t.title, "produceTypeId", t.produceTypeId, "pluginList", list));
                }
                return map("pluginVersion", String.valueOf(pluginVersion), "produceList", types);
            }
            case "portal-management-service/newsInterface/newNotice":
                return map("newsList", page(news, req).stream().map(this::newsItem).collect(Collectors.toList()));
            case "portal-management-service/newsInterface/searchList": {
                String text = Objects.toString(str(req, "searchContent"), "").trim().toLowerCase();
                List<Object> plugins = new ArrayList<>();
                for (ProduceType t : produceTypes) {
                    for (Plugin p : t.plugins) {
                        if (!p.title.toLowerCase().contains(text)) continue;
                        plugins.add(map("pluginId", p.pluginId, "pluginName", p.title, "imageUrl", abs(p.webImage),
                                "webUrl", abs(p.webUrl), "sourceType", p.sourceType, "singlePluginVersion", p.singlePluginVersion,
                                "oldVersion", p.oldVersion, "frameworkName", p.frameworkName));
                    }
                }
                List<Object> found = news.stream().filter(n -> n.title.toLowerCase().contains(text))
                        .map(this::newsItem).collect(Collectors.toList());
                return map("searchList", List.of(map("pluginList", plugins, "newsList", List.of()),
                        map("pluginList", List.of(), "newsList", found)));
            }
            case "portal-management-service/newsInterface/getAppNotificationList":
                return map("messageList", page(me.messages, req));
            case "portal-management-service/newsInterface/getAppNotification": {
                String id = str(req, "messageId");
                Message m = me.messages.stream().filter(x -> x.messageId.equals(id)).findFirst()
                        .orElseThrow(() -> new Fail(500, "消息不存在"));
                m.isRead = true;
                return m;
            }
            case "portal-service/notification/readNotificationPcAll":
                me.messages.forEach(m -> m.isRead = true);
                return null;
            case "portal-service/appServiceNavigation/appServiceNavigationList": {
                List<Nav> list = new ArrayList<>(navigation);
                if ("sort".equals(str(req, "orderBy"))) {
                    Comparator<Nav> bySort = Comparator.comparingInt(n -> n.sort);
                    list.sort("desc".equals(str(req, "order")) ? bySort.reversed() : bySort);
                }
                return map("result", list.stream().map(n -> map("title", n.title, "content", n.content,
                        "imageUrlOne", abs(n.imageUrlOne), "imageUrlTwo", abs(n.imageUrlTwo), "sort", n.sort,
                        "show", false)).collect(Collectors.toList()));
            }
            case "portal-service/employee/uploadFiles": {
                byte[] file = filePart(raw, contentType);
                if (file == null) throw new Fail(400, "未收到上传文件");
                String name = "files/upload/" + (++uploadSeq) + ".jpg";
                uploads.put(name, file);
                return abs(name);
            }
            case "portal-service/employee/updateHeadPicture": {
                User u = found(str(req, "employeeNumber"));
                if (u != me || !String.valueOf(u.avatar.id).equals(str(req, "id"))) throw new Fail(500, "头像记录不存在");
                String pic = str(req, "headPicture");
                if (pic == null || pic.isEmpty()) throw new Fail(400, "头像地址不能为空");
                u.avatar.headPicture = pic;
                return avatar(u);
            }
            case "authority-management-service/authApp/appUpdatePasswordIAM": {
                User u = found(b64(req, "userAccount"));
                if (u != me) throw new Fail(500, "只能修改本人的密码");
                if (!u.password.equals(b64(req, "oldPassword"))) throw new Fail(500, "原密码错误");
                setPassword(u, b64(req, "password"), b64(req, "confirmPassword"));
                return null;
            }
            case "authority-management-service/authApp/appForceUpdatePasswordIAM": {
                User u = found(b64(req, "userAccount"));
                if (u != me) throw new Fail(500, "只能修改本人的密码");
                setPassword(u, b64(req, "password"), b64(req, "confirmPassword"));
                u.isFirstLogin = "no";
                return map("ticket", "", "token", u.token, "userAccountKey", u.account, "userInfo", userInfo(u));
            }
            case "authority-management-service/authApp/appCheckPasswordBeforeHand": {
                User u = found(b64(req, "userAccount"));
                if (u != me || !u.password.equals(b64(req, "password"))) throw new Fail(500, "密码错误");
                return null;
            }
            case "authority-management-service/auth/findEmployeeByEmpNo": {
                String input = b64(req, "userAccount");
                boolean byEmpNo = "1".equals(str(req, "flag"));
                User u = users.values().stream().filter(x -> input.equals(byEmpNo ? x.account : x.mobilePhone))
                        .findFirst().orElseThrow(() -> new Fail(500, byEmpNo ? "该员工号不存在" : "该手机号未绑定员工"));
                return userInfo(u);
            }
            case "authority-management-service/authApp/appSendCodeToEmailOrPhone": {
                boolean byEmail = "1".equals(str(req, "flag"));
                String target = str(req, byEmail ? "email" : "mobile");
                User u = users.values().stream().filter(x -> x.mobilePhone.equals(target) || x.email.equals(target))
                        .findFirst().orElseThrow(() -> new Fail(500, byEmail ? "该邮箱未绑定账号" : "该手机号未绑定账号"));
                Code c = new Code();
                c.uid = UUID.randomUUID().toString();
                c.code = String.format("%06d", random.nextInt(1000000));
                c.target = target;
                c.account = u.account;
                codes.put(c.uid, c);
                return map("uid", c.uid);
            }
            case "authority-management-service/authApp/appforgetPasswordIAMUpdate": {
                String mobile = str(req, "mobile");
                User u = users.get(b64(req, "userAccount"));
                if (u == null || !u.mobilePhone.equals(mobile)) throw new Fail(500, "账号与手机号不匹配");
                Code c = checkCode(str(req, "emailOrPhoneCode"));
                if (!c.target.equals(mobile)) throw new Fail(500, "验证码错误");
                setPassword(u, str(req, "password"), str(req, "confirmPassword"));
                codes.remove(c.uid);
                return null;
            }
            case "authority-management-service/authApp/appCheckCodeToEmailOrPhone": {
                Code c = checkCode(str(req, "captureCode"));
                c.checked = true;
                return map("uid", c.uid);
            }
            case "authority-management-service/authApp/appforgetPasswordIAMNew": {
                User u = users.get(b64(req, "userAccount"));
                if (u == null) throw new Fail(500, "账号不存在");
                Code c = codes.values().stream().filter(x -> x.checked && x.account.equals(u.account)).findFirst()
                        .orElseThrow(() -> new Fail(500, "请先完成验证码校验"));
                setPassword(u, str(req, "password"), str(req, "confirmPassword"));
                codes.remove(c.uid);
                return null;
            }
            default:
                break;
        }
        // paths the app completes with an id or account number
        int slash = path.lastIndexOf('/');
        String head = path.substring(0, Math.max(slash, 0));
        String arg = path.substring(slash + 1);
        switch (head) {
            case "authority-management-service/org-api/updateLoginStatus": {
                User u = found(arg);
                u.isFirstLogin = "no";
                return map("isFirstLogin", u.isFirstLogin);
            }
            case "portal-service/pendingWork/pendingWorkCount":
                return me.pending.stream().filter(w -> String.valueOf(w.status).equals(arg)).count();
            case "portal-management-service/portalMobilePanel/queryByEmpNo": {
                List<Object> list = found(arg).panel.stream().map(this::userPlugin).collect(Collectors.toList());
                list.add(map("pluginId", "0", "singlePluginVersion", "0", "oldVersion", "0", "iconFlag", "",
                        "webUrl", "", "frameworkName", "", "title", "更多", "webImage", abs("img/more.png"),
                        "produceTypeId", 0, "sourceType", 0));
                return map("pluginList", list);
            }
            case "portal-management-service/portalMobilePanel/queryMyPulginsByEmpNo":
                return map("pluginList", found(arg).panel.stream().map(this::userPlugin).collect(Collectors.toList()));
            case "portal-management-service/news/getNewsDetailById":
            case "portal-management-service/newsInterface/getBannerDetail": {
                News n = news.stream().filter(x -> String.valueOf(x.newsId).equals(arg)).findFirst()
                        .orElseThrow(() -> new Fail(500, "新闻不存在"));
                n.pageView++;
                return map("newsId", n.newsId, "title", n.title, "content", n.content.replace("{base}", url()),
                        "publishTime", ms(n.time), "pageView", n.pageView, "updateBy", n.author, "author", n.author);
            }
            case "portal-service/employee/getHeadPicture":
                return avatar(found(arg));
            case "organization-management-service/emp/external/getProfileEmp1": {
                User u = found(arg);
                return map("employeeNo", u.account, "userName", u.userName, "orgName", u.orgName,
                        "positionName", u.positionName, "mobilePhone", u.mobilePhone, "email", u.email);
            }
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- answers

    private Map<String, Object> upcoming(User me, JsonObject req) {
        JsonElement pm = req.get("parameterMap");
        String status = pm != null && pm.isJsonObject() ? str(pm.getAsJsonObject(), "status") : null;
        String wanted = status == null ? "0" : status;
        List<Work> all = me.pending.stream().filter(w -> String.valueOf(w.status).equals(wanted)).collect(Collectors.toList());
        List<Object> rows = page(all, req).stream().map(w -> map("id", w.id, "pendNumber", w.pendNumber,
                "pendName", w.pendName, "pendTypeName", w.pendTypeName, "unit", w.unit, "content", w.pendName,
                "createTime", ms(w.time), "updateTime", ms(w.time), "status", w.status, "userAccount", me.account,
                "appApprove", abs(w.appApprove), "appView", abs(w.appView), "reserved", w.time.substring(5, 16)))
                .collect(Collectors.toList());
        return map("pageNo", num(req, "pageNo", 1), "pageSize", num(req, "pageSize", 10), "order", "desc",
                "orderBy", "createTime", "parameterMap", map("status", wanted, "userAccount", me.account),
                "totalCount", all.size(), "result", rows);
    }

    private Map<String, Object> userPlugin(Plugin p) {
        return map("pluginId", String.valueOf(p.pluginId), "singlePluginVersion", String.valueOf(p.singlePluginVersion),
                "oldVersion", String.valueOf(p.oldVersion), "iconFlag", p.iconFlag, "webUrl", abs(p.webUrl),
                "frameworkName", p.frameworkName, "title", p.title, "webImage", abs(p.webImage),
                "produceTypeId", p.produceTypeId, "sourceType", p.sourceType);
    }

    private Map<String, Object> newsItem(News n) {
        return map("newsId", n.newsId, "title", n.title, "imageUrl", abs(n.imageUrl), "time", ms(n.time),
                "author", n.author, "webUrl", "");
    }

    private Map<String, Object> userInfo(User u) {
        // the account lookup answers the phone in updateBy and the employee number in createBy
        return map("userAccount", u.account, "employeeNo", u.account, "userName", u.userName, "employeeName", u.userName,
                "isFirstLogin", u.isFirstLogin, "nationalIdentifier", u.nationalIdentifier, "mobilePhone", u.mobilePhone,
                "email", u.email, "userFlag", u.userFlag, "orgName", u.orgName, "createBy", u.account,
                "updateBy", u.mobilePhone);
    }

    private Map<String, Object> avatar(User u) {
        return map("id", u.avatar.id, "employeeNumber", u.avatar.employeeNumber, "headPicture", abs(u.avatar.headPicture));
    }

    private Plugin plugin(int id) {
        for (ProduceType t : produceTypes) {
            for (Plugin p : t.plugins) {
                if (p.pluginId == id) return p;
            }
        }
        return null;
    }

    private User found(String account) {
        User u = account == null ? null : users.get(account);
        if (u == null) throw new Fail(500, "用户不存在");
        return u;
    }

    private static void setPassword(User u, String password, String confirm) {
        if (password == null || password.isEmpty()) throw new Fail(500, "新密码不能为空");
        if (!password.equals(confirm)) throw new Fail(500, "两次输入的密码不一致");
        u.password = password;
    }

    /** Checks a {"uid":..,"code":..} string against the codes sent. */
    private Code checkCode(String json) {
        try {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            Code c = codes.get(str(o, "uid"));
            if (c != null && c.code.equals(str(o, "code"))) return c;
        } catch (RuntimeException ignored) {
            // a missing or malformed code is a wrong code
        }
        throw new Fail(500, "验证码错误");
    }

    // ---------------------------------------------------------------- files served over GET

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = uploads.get(path);
        String type = "image/jpeg";
        if (bytes == null && path.startsWith("img/") && path.endsWith(".png")) {
            bytes = png(path);
            type = "image/png";
        } else if (bytes == null && path.matches("files/plugin-\\d+\\.zip")) {
            Plugin p = plugin(Integer.parseInt(path.replaceAll("\\D", "")));
            if (p != null && p.sourceType == 2) bytes = zip(p.title);
            type = "application/zip";
        } else if (bytes == null && path.startsWith("files/") && path.endsWith(".pdf")) {
            bytes = pdf(path.substring(6));
            type = "application/pdf";
        } else if (bytes == null && path.startsWith("files/") && path.endsWith(".apk")) {
            AppVersion v = appVersion;
            bytes = ("APK " + (v == null ? "" : v.versionNumber)).getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.android.package-archive";
        } else if (bytes == null && path.startsWith("page/")) {
            String title = pageTitle(path);
            if (title != null) bytes = html(title).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        if (bytes == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, bytes);
    }

    /** The title of a plugin page (page/plugin/{id}) or work page (page/work/{pendNumber}). */
    private String pageTitle(String path) {
        String id = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("page/plugin/") && id.matches("\\d+")) {
            Plugin p = plugin(Integer.parseInt(id));
            return p == null ? null : p.title;
        }
        for (User u : users.values()) {
            for (Work w : u.pending) {
                if (path.startsWith("page/work/") && w.pendNumber.equals(id)) return w.pendName;
            }
        }
        return null;
    }

    private static String html(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3></body></html>";
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The offline package of a sourceType-2 plugin: dist/index.html inside. */
    private static byte[] zip(String title) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("dist/index.html"));
            zip.write(html(title).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** A one-page PDF showing the (ASCII) file name. */
    private static byte[] pdf(String text) {
        String content = "BT /F1 14 Tf 20 100 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 200]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + content.length() + ">>\nstream\n" + content + "\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<</Size ").append(objs.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref)
                .append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] filePart(byte[] body, String contentType) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"file\"")) continue;
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private String abs(String path) {
        return path == null || path.isEmpty() || path.contains("://") ? path : url() + path;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A field as text (numbers too), or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key, int def) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** A Base64 (UTF-8) field, trimmed before decoding; Android's line breaks are accepted. */
    private static String b64(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) return "";
        try {
            return new String(Base64.getMimeDecoder().decode(s.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "参数格式错误");
        }
    }

    private static <T> List<T> page(List<T> all, JsonObject req) {
        int size = Math.max(num(req, "pageSize", 10), 1);
        int from = (Math.max(num(req, "pageNo", 1), 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private static long ms(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new Fail(500, "时间格式错误");
        }
    }
}
