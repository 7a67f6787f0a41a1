/*
 * Stand-in for the app's back end (the project-tracking server behind network/api/Api.java), which cannot
 * be had here: a small working replacement on com.sun.net.httpserver and Gson, listening on
 * 127.0.0.1:18766, with its data in memory, seeded from seed.json beside this file.
 */
package kfzs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** Tests call start() then reset(); main runs it alone. */
public final class BackEnd {
    /**
     * Serves the app's JSON API from memory. start() binds the loopback port, and each request
     * goes through exchange, which parses query and form parameters, runs route under the class
     * lock and replies with the returned map as JSON, a FileItem as raw bytes, or a 404 when route
     * returns null. reset() reloads seed.json, replacing each string's leading "T-n" with the date
     * n days before today, and fills missing done lists with the steps below currentStep for
     * approved projects. Paths under /web/ need a JSESSIONID cookie from /public/login, and SAVES
     * maps the step-record save paths to steps 2 to 10. submit, skip and advance move projects
     * from step 1 to 11, and msg queues the notifications.
     */
    public static final int PORT = 18766;
    static final String[] STEPS = {"", "企业来函/来电", "背景调查", "来区对接", "意向选址", "递交计划书", "赴企考察",
            "尽职调查", "项目谈判", "法制审核", "签订协议", "签约完成"};
    static final String[] KEYS = {"", "qylh", "bjdc", "lqdj", "tgxz", "tjjh", "sdkc", "jzdc", "xmtp", "fzsh", "qdxy"};
    static final Map<String, Integer> SAVES = new HashMap<>();
    static {
        String[] s = {"project_background", "project_butt", "project_site", "project_proposal", "project_investigate",
                "project_due", "project_negotiation", "project_audit", "project_agreement"};
        for (int i = 0; i < s.length; i++) SAVES.put("/web/" + s[i] + "/save", i + 2);
    }
    static final Gson GSON = new Gson();
    static final Map<String, Integer> SESSIONS = new HashMap<>();
    static HttpServer server;
    static Data d;

    static class User { int id, userType; String username, password, name, mobile, address, header, headerJob; }
    static class Type { int id; String name; }
    static class Project {
        int id, headDept, currentStep, audit, stepDept, stepStatus, delFlag, companyUser;
        String projectName, companyName, contact, contactJob, contactTel, projectTime, projectAddress,
                createDate, updateDate, stopDate, remark, signDate;
        List<Integer> done, held = new ArrayList<>();
    }
    static class Rec { int id, projectId, step; String createDate; List<Integer> files = new ArrayList<>(); Map<String, String> f = new LinkedHashMap<>(); }
    static class Msg { int id, userId, projectId, msgType, msgStatus, noteId, curStep; String curApproval, msgDate; }
    static class Note { int id, projectId, userId, type, audit; String content, createDate; }
    static class Contact { String id, name, job, phone, address, company, email, remark; int userId; }
    static class FileItem { int id; String name, content; transient byte[] data; }
    static class App { int versionCode; String url, updateInfo; }
    static class Data {
        List<User> users; List<Type> types; List<Project> projects; List<Rec> records; List<Msg> msgs;
        List<Note> notes; List<Contact> contacts; List<FileItem> files; App app; int seq = 1000;
    }

    public static synchronized void start() {
        if (server != null) return;
        reset();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("port " + PORT + " is taken", e);
        }
        server.createContext("/", BackEnd::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "back-end"); t.setDaemon(true); return t; }));
        server.start();
    }

    /** Restores the seed data (sessions stay valid: user ids do not change). */
    public static synchronized void reset() {
        String text;
        try (InputStream in = BackEnd.class.getResourceAsStream("seed.json")) {
            text = in != null ? new String(readAll(in), StandardCharsets.UTF_8)
                    : new String(Files.readAllBytes(Paths.get("stubs/server/kfzs/server/seed.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
        Matcher m = Pattern.compile("\"T-(\\d+)").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, "\"" + LocalDate.now().minusDays(Integer.parseInt(m.group(1))));
        m.appendTail(sb);
        d = GSON.fromJson(sb.toString(), Data.class);
        for (Project p : d.projects) {
            if (p.done == null) {
                p.done = new ArrayList<>();
                for (int s = 1; p.audit == 1 && s < p.currentStep; s++) p.done.add(s);
            }
        }
        for (FileItem f : d.files) f.data = f.content.getBytes(StandardCharsets.UTF_8);
    }

    /** For tests: the versionCode app.json announces (reset() restores the seed's). */
    public static synchronized void setAppVersion(int versionCode) {
        d.app.versionCode = versionCode;
    }

    public static void main(String[] args) {
        start();
        System.out.println("Back-end stand-in listening on http://127.0.0.1:" + PORT);
    }

    // ---------------------------------------------------------------- HTTP

    static void exchange(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String path = ex.getRequestURI().getPath();
        String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Object reply;
        try {
            synchronized (BackEnd.class) {
                reply = route(ex, path, params(ex.getRequestURI().getRawQuery(), ctype.startsWith("application/x-www-form-urlencoded")
                        ? new String(body, StandardCharsets.UTF_8) : null), body, ctype);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = err(500, "服务器错误：" + e);
        }
        int status = 200;
        byte[] out;
        if (reply instanceof FileItem) {
            FileItem f = (FileItem) reply;
            out = f.data;
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + f.id + "\"");
        } else {
            if (reply == null) { status = 404; reply = err(404, "接口不存在：" + path); }
            out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    static Object route(HttpExchange ex, String path, Map<String, String> q, byte[] body, String ctype) {
        switch (path) {
            case "/public/login": return login(ex, q);
            case "/index": return index(q);
            case "/indexIndustry": return industry(q);
            case "/indexCount": return indexCount();
            case "/public/res/app/app.json": return d.app;
            case "/public/res/app/kfzs.apk": return file(4);
            case "/public/uploadBatch": return upload(body, ctype);
        }
        if (path.startsWith("/public/download/")) {
            return file(parse(path.substring("/public/download/".length())));
        }
        if (!path.startsWith("/web/")) return null;
        User me = session(ex);
        if (me == null) return err(401, "请先登录");
        Integer step = SAVES.get(path);
        if (step != null) return saveRecord(q, step);
        switch (path) {
            case "/web/user/password": return password(me, q);
            case "/web/user/select": return ok(m("list", d.users.stream().filter(u -> u.userType == i(q, "userType"))
                    .map(u -> m("id", u.id, "name", u.name)).collect(Collectors.toList())));
            case "/web/project/type/select": return ok(m("list", d.types));
            case "/web/project/list": return projectList(me, q);
            case "/web/project/save": return saveProject(me, q);
            case "/web/record/query": return query(me, q);
            case "/web/record/detail": return detail(me, q);
            case "/web/record/submit": return submit(me, q);
            case "/web/project/skipStep": return skip(me, q);
            case "/web/project/stagnancy": return stagnancy(me, q);
            case "/web/msg/reason": return reason(me, q);
            case "/web/project/exit": return exit(me, q);
            case "/web/msg/save": return saveMsg(me, q);
            case "/web/msg/list": return msgList(me, q);
            case "/web/msg/update": return msgUpdate(me, q);
            case "/web/msg/audit": return msgAudit(me, q);
            case "/web/m/myProject": return myProject(me, q);
            case "/web/m/signRank": return signRank(q);
            case "/web/m/myContact": return myContact(me, q);
            case "/web/contact/delete": return delContact(me, q);
            case "/web/contact/saveBatch": return saveContacts(me, q);
        }
        return null;
    }

    // ---------------------------------------------------------------- users

    static Object login(HttpExchange ex, Map<String, String> q) {
        User u = d.users.stream().filter(x -> x.username.equals(s(q, "username")) && x.password.equals(s(q, "password")))
                .findFirst().orElse(null);
        if (u == null) return err(1, "用户名或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(token, u.id);
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + token + "; Path=/");
        return ok(m("user", m("id", u.id, "userType", u.userType, "status", true, "username", u.username, "name", u.name,
                "mobile", u.mobile, "address", u.address, "header", u.header, "headerJob", u.headerJob)));
    }

    static User session(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String c : header.split(";")) {
                c = c.trim();
                if (c.startsWith("JSESSIONID=") && SESSIONS.containsKey(c.substring(11))) return user(SESSIONS.get(c.substring(11)));
            }
        }
        return null;
    }

    static Object password(User me, Map<String, String> q) {
        if (!me.password.equals(s(q, "password"))) return err(1, "原密码错误");
        if (s(q, "newPassword").isEmpty()) return err(1, "新密码不能为空");
        me.password = s(q, "newPassword");
        return ok(null);
    }

    // ---------------------------------------------------------------- dashboard

    static Object index(Map<String, String> q) {
        String b = s(q, "beginDate"), e = s(q, "endDate");
        if (b.isEmpty() && e.isEmpty()) { b = monthStart(); e = today(); }
        List<Project> ok = filter(p -> p.audit == 1);
        String year = today().substring(0, 4), month = today().substring(0, 7);
        Map<String, Object> topone = banner(ok, p -> p.createDate.startsWith(month), p -> p.signDate.startsWith(month),
                p -> p.stopDate != null && p.stopDate.startsWith(month));
        Map<String, Object> all = banner(ok, p -> true, p -> p.signDate.startsWith(year), p -> true);
        List<Object> mid = new ArrayList<>();
        for (int s = 1; s <= 11; s++) {
            int step = s;
            List<Project> at = filter(p -> p.currentStep == step);
            String fb = b, fe = e;
            mid.add(m("stepId", s, "stepName", STEPS[s], "allTotal", at.size(),
                    "newTotal", at.stream().filter(p -> inRange(p.createDate, fb, fe)).count(),
                    "list", d.types.stream().map(t -> m("typeId", t.id, "typeName", t.name,
                            "num", at.stream().filter(p -> typeId(p) == t.id).count())).collect(Collectors.toList())));
        }
        return ok(m("topone", topone, "toponeAll", all, "midOneList", mid));
    }

    static Map<String, Object> banner(List<Project> ok, Predicate<Project> created, Predicate<Project> signed, Predicate<Project> stopped) {
        List<Project> sign = ok.stream().filter(p -> p.currentStep == 11 && p.signDate != null && signed.test(p)).collect(Collectors.toList());
        return m("projectNum", ok.stream().filter(created).count(), "agreementNum", sign.size(),
                "agreementPrice", num(sign.stream().mapToDouble(BackEnd::signPrice).sum()),
                "stagnancyNum", ok.stream().filter(p -> p.delFlag != 0 && stopped.test(p)).count());
    }

    static Object industry(Map<String, String> q) {
        String st = s(q, "status");
        List<Project> ps = filter(p -> p.audit == 1 && inRange(p.createDate, s(q, "beginDate"), s(q, "endDate"))
                && (st.isEmpty() || st.equals(state(p))));
        List<Object> list = new ArrayList<>();
        for (Type t : d.types) {
            long n = ps.stream().filter(p -> typeId(p) == t.id).count();
            if (n > 0) list.add(m("name", t.name, "value", n));
        }
        return ok(m("list", list));
    }

    static Object indexCount() {
        List<Object> list = new ArrayList<>();
        for (User u : d.users) {
            if (u.userType != 1) continue;
            List<Project> ps = filter(p -> p.audit == 1 && p.headDept == u.id);
            list.add(m("headId", u.id, "headName", u.name, "talkNum", ps.stream().filter(p -> state(p).equals("talk")).count(),
                    "signNum", ps.stream().filter(p -> state(p).equals("sign")).count(),
                    "stagnancyNum", ps.stream().filter(p -> state(p).equals("stagnancy")).count()));
        }
        return ok(m("count", list));
    }

    static String state(Project p) {
        return p.delFlag != 0 ? "stagnancy" : p.currentStep == 11 ? "sign" : "talk";
    }

    static Object signRank(Map<String, String> q) {
        List<Object[]> rank = new ArrayList<>();
        for (User u : d.users) {
            List<Project> signed = filter(p -> p.headDept == u.id && p.currentStep == 11 && inRange(p.signDate, s(q, "startTime"), s(q, "endTime")));
            if (u.userType == 1 && !signed.isEmpty()) rank.add(new Object[]{u.name, signed.stream().mapToDouble(BackEnd::signPrice).sum()});
        }
        rank.sort((a, b) -> Double.compare((Double) b[1], (Double) a[1]));
        return ok(m("list", rank.stream().map(r -> m("srName", r[0], "srPrice", num((Double) r[1]))).collect(Collectors.toList())));
    }

    // ---------------------------------------------------------------- projects

    static Object projectList(User me, Map<String, String> q) {
        String major = s(q, "major");
        List<String> flags = major.isEmpty() ? Collections.emptyList()
                : Arrays.stream(major.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
        List<Project> ps = filter(p -> (me.userType != 3 || p.companyUser == me.id)
                && p.projectName.contains(s(q, "projectName"))
                && (s(q, "currentStep").isEmpty() || s(q, "currentStep").equals("" + p.currentStep))
                && (s(q, "projectHeadDept").isEmpty() || s(q, "projectHeadDept").equals("" + p.headDept))
                && (s(q, "projectTypeId").isEmpty() || s(q, "projectTypeId").equals("" + typeId(p)))
                && inRange(p.createDate, s(q, "startTime"), s(q, "endTime"))
                && (i(q, "tz") != 1 || p.delFlag != 0)
                && (!s(q, "audFlag").equals("1") || p.audit == 1)
                && (flags.isEmpty() || flags(p).stream().anyMatch(f -> flags.stream().anyMatch(f::contains))));
        return page(q, ps, p -> row(p, me));
    }

    static <T> Object page(Map<String, String> q, List<T> all, Function<T, Object> row) {
        int size = i(q, "pageSize") > 0 ? i(q, "pageSize") : 20, no = Math.max(1, i(q, "pageNo"));
        return ok(m("page", m("total", all.size(), "pageNo", no, "pageSize", size, "list", all.stream().skip((long) (no - 1) * size)
                .limit(size).map(row).collect(Collectors.toList()))));
    }

    static Object myProject(User me, Map<String, String> q) {
        String type = s(q, "type");
        List<Object> list = filter(p -> p.projectName.contains(s(q, "projectName")) && (type.equals("head") ? p.headDept == me.id
                : type.equals("part") ? p.held.contains(me.id)
                : (p.headDept == me.id || p.held.contains(me.id)) && p.audit == 1 && state(p).equals("talk")))
                .stream().map(p -> row(p, me)).collect(Collectors.toList());
        return ok(m("list", list, "size", list.size()));
    }

    /** One project as the list rows, the step-1 record and the details header read it. */
    static Map<String, Object> row(Project p, User me) {
        List<String> flags = flags(p);
        Type t = type(typeId(p));
        return m("id", p.id, "projectName", p.projectName, "companyName", p.companyName, "contact", p.contact,
                "contactJob", p.contactJob, "contactTel", p.contactTel, "projectTime", p.projectTime, "projectAddress", p.projectAddress,
                "currentStep", "" + p.currentStep, "createDate", p.createDate, "updateDate", p.updateDate,
                "projectHeadDept", "" + p.headDept, "projectHeadDeptName", name(p.headDept),
                "projectStepDept", "" + stepDept(p), "projectStepDeptName", name(stepDept(p)),
                "projectTypeId", t == null ? null : "" + t.id, "projectTypeName", t == null ? null : t.name,
                "projectFlags", flags, "projectFlag", flags.isEmpty() ? null : String.join(",", flags),
                "optFlag", me.userType == 0 || p.headDept == me.id || stepDept(p) == me.id, "tz", p.delFlag != 0,
                "delFlag", "" + p.delFlag, "remark", p.remark, "audFlag", "" + p.audit);
    }

    static Object saveProject(User me, Map<String, String> q) {
        Project p;
        boolean fresh = s(q, "projectId").isEmpty();
        if (fresh) {
            if (s(q, "projectName").isEmpty()) return err(1, "项目名称不能为空");
            p = new Project();
            p.id = ++d.seq;
            p.projectName = s(q, "projectName");
            p.headDept = me.id;
            p.currentStep = 1;
            p.done = new ArrayList<>();
            p.createDate = today();
            d.projects.add(p);
        } else if ((p = project(i(q, "projectId"))) == null) {
            return err(1, "项目不存在");
        }
        if (q.containsKey("companyName")) { // the company account of that name sees the project
            p.companyName = s(q, "companyName");
            p.companyUser = 0;
            for (User u : d.users) if (u.userType == 3 && u.name.equals(p.companyName)) p.companyUser = u.id;
        }
        if (q.containsKey("contact")) p.contact = s(q, "contact");
        if (q.containsKey("contactJob")) p.contactJob = s(q, "contactJob");
        if (q.containsKey("contactTel")) p.contactTel = s(q, "contactTel");
        if (q.containsKey("projectTime")) p.projectTime = s(q, "projectTime");
        if (q.containsKey("projectAddress")) p.projectAddress = s(q, "projectAddress");
        p.updateDate = today();
        if (fresh || p.audit == 2) { // new, or refused and amended: waits for an admin's approval
            p.audit = 0;
            for (User a : d.users) if (a.userType == 0) msg(a.id, 3, p, 1, name(p.headDept) + "新建了项目" + p.projectName + "，请审核");
        }
        return ok(null);
    }

    static Object saveRecord(Map<String, String> q, int step) {
        Rec r;
        if (!s(q, "id").isEmpty()) {
            r = d.records.stream().filter(x -> s(q, "id").equals("" + x.id)).findFirst().orElse(null);
            if (r == null) return err(1, "记录不存在");
        } else {
            if (project(i(q, "projectId")) == null) return err(1, "项目不存在");
            r = new Rec();
            r.id = ++d.seq;
            r.projectId = i(q, "projectId");
            r.step = step;
            r.createDate = now();
            d.records.add(r);
        }
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (!Arrays.asList("id", "projectId", "projectFileId", "status").contains(e.getKey())) r.f.put(e.getKey(), e.getValue());
        }
        for (String f : s(q, "projectFileId").split(",")) if (parse(f) > 0 && !r.files.contains(parse(f))) r.files.add(parse(f));
        project(r.projectId).updateDate = today();
        return ok(null);
    }

    static Object query(User me, Map<String, String> q) {
        Project p = project(i(q, "projectId"));
        if (p == null) return err(1, "项目不存在");
        int step = Math.min(10, Math.max(1, i(q, "step")));
        boolean boss = me.userType == 0 || p.headDept == me.id;
        int btn = 4;
        List<Object> jiaoban = new ArrayList<>(), shenhe = new ArrayList<>();
        if (step == 1 && p.audit == 0) {
            shenhe.add(m("curApproval", name(p.headDept) + "新建的项目待审核"));
            if (me.userType == 0) btn = 3;
        } else if (step == p.currentStep && step > 1 && p.delFlag == 0) {
            if (p.stepStatus == 0 && boss) btn = 1;
            if (p.stepStatus == 1) {
                jiaoban.add(m("showTips", "已交办给" + name(p.stepDept) + "办理"));
                btn = p.stepDept == me.id ? 7 : boss ? 2 : 4;
            }
            if (p.stepStatus == 3) {
                shenhe.add(m("curApproval", name(p.stepDept) + "提交了" + STEPS[step] + "，待牵头单位审核"));
                btn = boss ? 3 : 4;
            }
        }
        List<Object> list = step == 1 ? Collections.singletonList(row(p, me)) : records(p, step);
        return ok(m("btnStatus", btn, "jiaoban", jiaoban, "shenhe", shenhe, "list", list, "projectHeadDept", "" + p.headDept,
                "projectName", p.projectName, "companyName", p.companyName, "projectHeadDeptName", name(p.headDept),
                "projectStep", p.done.stream().map(String::valueOf).collect(Collectors.joining(","))));
    }

    static Object detail(User me, Map<String, String> q) {
        Project p = project(i(q, "projectId"));
        if (p == null) return err(1, "项目不存在");
        List<Object> map = new ArrayList<>();
        map.add(m("step", "1", "qylh", Collections.singletonList(row(p, me))));
        for (int s = 2; s <= 10; s++) {
            List<Object> recs = records(p, s);
            if (!recs.isEmpty()) map.add(m("step", "" + s, KEYS[s], recs));
        }
        List<Object> head = new ArrayList<>(), custom = new ArrayList<>();
        for (Note n : d.notes) {
            if (n.projectId != p.id) continue;
            User u = user(n.userId);
            if (n.type == 1) head.add(m("headName", u == null ? "" : u.name, "job", u == null ? "" : u.headerJob, "createDate", n.createDate, "content", n.content));
            if (n.type == 4 && n.audit == 1) custom.add(m("createDate", n.createDate, "content", n.content));
        }
        return ok(m("map", map, "headlist", head, "customlist", custom));
    }

    static List<Object> records(Project p, int step) {
        List<Object> out = new ArrayList<>();
        d.records.stream().filter(r -> r.projectId == p.id && r.step == step)
                .sorted((a, b) -> a.createDate.equals(b.createDate) ? b.id - a.id : b.createDate.compareTo(a.createDate)).forEach(r -> {
            Map<String, Object> v = m("id", r.id, "projectId", r.projectId, "step", "" + r.step, "createDate", r.createDate);
            v.putAll(r.f);
            if (step == 2) v.put("projectTypeName", type(parse(r.f.get("projectTypeId"))) == null ? "" : type(parse(r.f.get("projectTypeId"))).name);
            if (step == 8) v.put("leaderDeptName", name(parse(r.f.get("leaderDept"))));
            v.put("fileList", r.files.stream().map(BackEnd::file).filter(Objects::nonNull)
                    .map(f -> m("id", f.id, "remark", f.name)).collect(Collectors.toList()));
            out.add(v);
        });
        return out;
    }

    static Object submit(User me, Map<String, String> q) {
        Project p = project(i(q, "projectId"));
        if (p == null) return err(1, "项目不存在");
        int step = i(q, "step"), st = i(q, "status");
        boolean boss = me.userType == 0 || p.headDept == me.id;
        if (step == 1) {
            if (me.userType != 0) return err(1, "只有管理员可以审核新建项目");
            if (p.audit == 1) return err(1, "该项目已审核");
            if (st != 4 && st != 5) return err(1, "状态错误");
            if (st == 4) {
                p.audit = 1;
                advance(p);
            } else {
                p.audit = 2;
            }
            msg(p.headDept, 1, p, p.currentStep, "项目" + p.projectName + (st == 4 ? "已通过审核" : "未通过审核"));
            return ok(null);
        }
        if (p.delFlag != 0) return err(1, "项目已停滞");
        if (step != p.currentStep) return err(1, "不是项目的当前阶段");
        switch (st) {
            case 1:
                User u = user(i(q, "stepUserId"));
                if (!boss || p.stepStatus != 0) return err(1, "无法交办");
                if (u == null || u.userType != 1) return err(1, "请选择交办单位");
                p.stepDept = u.id;
                p.stepStatus = 1;
                if (!p.held.contains(u.id)) p.held.add(u.id);
                msg(u.id, 2, p, step, "您有新的交办任务：" + p.projectName + "-" + STEPS[step]);
                break;
            case 0:
                if (!boss || p.stepStatus != 1) return err(1, "没有可撤销的交办");
                p.stepStatus = 0;
                p.stepDept = 0;
                break;
            case 3:
                if (p.stepStatus != 1 || p.stepDept != me.id) return err(1, "无权提交");
                p.stepStatus = 3;
                msg(p.headDept, 3, p, step, me.name + "提交了" + p.projectName + "-" + STEPS[step] + "，请审核");
                break;
            case 4:
                if (!boss && (p.stepStatus != 1 || p.stepDept != me.id || step == 10)) return err(1, "无权发布");
                advance(p);
                break;
            case 5:
                if (!boss || p.stepStatus != 3) return err(1, "没有待审核的提交");
                p.stepStatus = 1;
                msg(p.stepDept, 7, p, step, "您提交的" + p.projectName + "-" + STEPS[step] + "未通过审核，请修改后重新提交");
                break;
            default:
                return err(1, "状态错误");
        }
        p.updateDate = today();
        return ok(null);
    }

    static void advance(Project p) {
        if (!p.done.contains(p.currentStep)) p.done.add(p.currentStep);
        if (p.currentStep == 10) p.signDate = today();
        p.currentStep = Math.min(11, p.currentStep + 1);
        p.stepStatus = 0;
        p.stepDept = 0;
        p.updateDate = today();
    }

    static Object skip(User me, Map<String, String> q) {
        Project p = project(i(q, "projectId"));
        if (p == null) return err(1, "项目不存在");
        if (me.userType != 0 && p.headDept != me.id) return err(1, "无权操作");
        if (p.currentStep != i(q, "step") || p.stepStatus != 0) return err(1, "当前阶段不能跳过");
        advance(p);
        return ok(null);
    }

    static Object stagnancy(User me, Map<String, String> q) {
        Project p = project(i(q, "id"));
        if (p == null) return err(1, "项目不存在");
        if (me.userType != 0 && p.headDept != me.id) return err(1, "无权操作");
        p.delFlag = i(q, "flag") == 0 ? 0 : -1;
        p.stopDate = p.delFlag == 0 ? null : today();
        p.remark = null;
        p.updateDate = today();
        return ok(null);
    }

    static Object reason(User me, Map<String, String> q) {
        Project p = project(i(q, "projectId"));
        if (p == null) return err(1, "项目不存在");
        if (p.delFlag == 0) return err(1, "项目未停滞");
        p.remark = s(q, "reason");
        return ok(null);
    }

    static Object exit(User me, Map<String, String> q) {
        Project p = project(i(q, "id"));
        if (p == null) return err(1, "项目不存在");
        if (me.userType != 0) return err(1, "只有管理员可以删除项目");
        d.projects.remove(p);
        d.records.removeIf(r -> r.projectId == p.id);
        d.msgs.removeIf(x -> x.projectId == p.id);
        d.notes.removeIf(n -> n.projectId == p.id);
        return ok(null);
    }

    // ---------------------------------------------------------------- messages

    static Object saveMsg(User me, Map<String, String> q) {
        Project p = project(i(q, "projectId"));
        String content = s(q, "curApproval");
        if (p == null) return err(1, "项目不存在");
        if (content.isEmpty()) return err(1, "内容不能为空");
        Note n = new Note();
        n.id = ++d.seq;
        n.projectId = p.id;
        n.userId = me.id;
        n.type = i(q, "msgType") == 4 ? 4 : 1;
        n.content = content;
        n.createDate = now();
        d.notes.add(n);
        if (n.type == 4) {
            for (User a : d.users) if (a.userType == 0) msg(a.id, 4, p, p.currentStep, me.name + "意见：" + content).noteId = n.id;
        } else {
            msg(p.headDept, 1, p, p.currentStep, me.name + "指示：" + content);
            if (p.stepStatus != 0 && p.stepDept != p.headDept) msg(p.stepDept, 1, p, p.currentStep, me.name + "指示：" + content);
        }
        return ok(null);
    }

    static Msg msg(int to, int type, Project p, int step, String text) {
        Msg x = new Msg();
        x.id = ++d.seq;
        x.userId = to;
        x.projectId = p.id;
        x.msgType = type;
        x.curStep = step;
        x.curApproval = text;
        x.msgDate = now();
        d.msgs.add(x);
        return x;
    }

    static Object msgList(User me, Map<String, String> q) {
        List<Msg> ms = d.msgs.stream().filter(x -> x.userId == me.id)
                .sorted((a, b) -> a.msgDate.equals(b.msgDate) ? b.id - a.id : b.msgDate.compareTo(a.msgDate)).collect(Collectors.toList());
        return page(q, ms, x -> m("id", x.id, "msgType", x.msgType, "msgStatus", x.msgStatus, "curApproval", x.curApproval, "msgDate", x.msgDate,
                "projectId", x.projectId, "projectName", project(x.projectId) == null ? "" : project(x.projectId).projectName,
                "curStep", "" + x.curStep));
    }

    static Msg myMsg(User me, Map<String, String> q) {
        return d.msgs.stream().filter(x -> x.userId == me.id && s(q, "id").equals("" + x.id)).findFirst().orElse(null);
    }

    static Object msgUpdate(User me, Map<String, String> q) {
        Msg x = myMsg(me, q);
        if (x == null) return err(1, "消息不存在");
        x.msgStatus = 1;
        return ok(null);
    }

    static Object msgAudit(User me, Map<String, String> q) {
        Msg x = myMsg(me, q);
        Note n = x == null ? null : d.notes.stream().filter(o -> o.id == x.noteId).findFirst().orElse(null);
        if (n == null) return err(1, "没有可审核的意见");
        if (n.audit != 0) return err(1, "该意见已审核");
        n.audit = Boolean.parseBoolean(s(q, "audit")) ? 1 : 2;
        x.msgStatus = 1;
        Project p = project(n.projectId);
        msg(n.userId, 1, p, p.currentStep, "您对" + p.projectName + "的意见" + (n.audit == 1 ? "已被采纳" : "未被采纳") + "：" + n.content);
        return ok(null);
    }

    // ---------------------------------------------------------------- contacts and files

    static Object myContact(User me, Map<String, String> q) {
        String t = s(q, "searchText");
        return ok(m("list", d.contacts.stream().filter(c -> c.userId == me.id && (String.valueOf(c.name).contains(t)
                || String.valueOf(c.phone).contains(t) || String.valueOf(c.company).contains(t))).collect(Collectors.toList())));
    }

    static Object delContact(User me, Map<String, String> q) {
        return d.contacts.removeIf(c -> c.userId == me.id && s(q, "id").equals(c.id)) ? ok(null) : err(1, "联系人不存在");
    }

    static Object saveContacts(User me, Map<String, String> q) {
        List<Contact> list = GSON.fromJson(s(q, "list"), new TypeToken<List<Contact>>() {}.getType());
        if (list == null) return err(1, "没有联系人");
        for (Contact c : list) {
            if (d.contacts.stream().anyMatch(o -> o.userId == me.id && Objects.equals(o.name, c.name) && Objects.equals(o.phone, c.phone))) continue;
            c.id = "" + ++d.seq;
            c.userId = me.id;
            d.contacts.add(c);
        }
        return ok(null);
    }

    static Object upload(byte[] body, String ctype) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
        if (!bm.find()) return err(1, "请上传文件");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        List<String> ids = new ArrayList<>();
        for (String part : text.split(Pattern.quote("--" + bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = new String(part.substring(0, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!fm.find()) continue;
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            FileItem f = new FileItem();
            f.id = ++d.seq;
            f.name = fm.group(1);
            f.data = content.getBytes(StandardCharsets.ISO_8859_1);
            d.files.add(f);
            ids.add("" + f.id);
        }
        return ids.isEmpty() ? err(1, "请上传文件") : ok(m("ids", ids));
    }

    // ---------------------------------------------------------------- helpers

    static List<Project> filter(Predicate<Project> test) {
        return d.projects.stream().filter(test)
                .sorted((a, b) -> a.createDate.equals(b.createDate) ? b.id - a.id : b.createDate.compareTo(a.createDate))
                .collect(Collectors.toList());
    }

    static Project project(int id) { return d.projects.stream().filter(p -> p.id == id).findFirst().orElse(null); }
    static User user(int id) { return d.users.stream().filter(u -> u.id == id).findFirst().orElse(null); }
    static Type type(int id) { return d.types.stream().filter(t -> t.id == id).findFirst().orElse(null); }
    static FileItem file(int id) { return d.files.stream().filter(f -> f.id == id).findFirst().orElse(null); }
    static String name(int userId) { User u = user(userId); return u == null ? "" : u.name; }
    static int stepDept(Project p) { return p.stepStatus != 0 ? p.stepDept : p.headDept; }

    /** The latest record of a step, or null. */
    static Rec last(Project p, int step) {
        return d.records.stream().filter(r -> r.projectId == p.id && r.step == step)
                .max(Comparator.comparing((Rec r) -> r.createDate).thenComparing(r -> r.id)).orElse(null);
    }

    /** The project type is the one its latest background check (step 2) names. */
    static int typeId(Project p) { Rec r = last(p, 2); return r == null ? 0 : parse(r.f.get("projectTypeId")); }

    static double signPrice(Project p) {
        Rec r = last(p, 10);
        try { return r == null ? 0 : Double.parseDouble(r.f.get("signPrice")); } catch (RuntimeException e) { return 0; }
    }

    /** Company ranks of the latest background check, then the signing activity. */
    static List<String> flags(Project p) {
        List<String> out = new ArrayList<>();
        Rec bg = last(p, 2), sign = last(p, 10);
        if (bg != null) for (String f : bg.f.getOrDefault("companyRank", "").split(",")) if (!f.trim().isEmpty()) out.add(f.trim());
        if (sign != null && !sign.f.getOrDefault("signActiv", "").isEmpty()) out.add(sign.f.get("signActiv"));
        return out;
    }

    static boolean inRange(String date, String begin, String end) {
        if (date == null) return false;
        String day = date.substring(0, Math.min(10, date.length()));
        return (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    static String today() { return LocalDate.now().toString(); }
    static String monthStart() { return LocalDate.now().withDayOfMonth(1).toString(); }
    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }
    static String num(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v); }
    static int parse(String v) { try { return Integer.parseInt(v.trim()); } catch (RuntimeException e) { return 0; } }
    static String s(Map<String, String> q, String k) { return q.getOrDefault(k, ""); }
    static int i(Map<String, String> q, String k) { return parse(s(q, k)); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) map.put((String) kv[k], kv[k + 1]);
        return map;
    }

    static Map<String, Object> ok(Object data) { return m("code", 0, "msg", "操作成功", "data", data); }
    static Map<String, Object> err(int code, String msg) { return m("code", code, "msg", msg); }

    static Map<String, String> params(String query, String form) {
        Map<String, String> q = new HashMap<>();
        for (String src : new String[]{query, form}) {
            if (src == null || src.isEmpty()) continue;
            for (String pair : src.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return q;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
