// Stand-in for the company's backend (not to be had here): a small in-memory HTTP server on a loopback
// port, seeded from stubs/server/seed.json (system property "standin.seed" overrides the path), that
// computes every answer from what it was sent. Replies are {"code":0,"data":...}, refusals {"code":-1,"data":""}.
//
// Actions are answered by name (see answer()):
// - a few handlers: Login, RefreshOnlineUser, XAPIs, IsMobileExisted, MyEventNumbers, HasMyTasks, StatShopTypes,
//   UploadToken, ApproveWorkflow, ReadEventFlow, SetProfile; accounts: SendVerCode makes a fresh code for the
//   mobile and keeps it as the SMS the user receives (an "Sms" record), which CheckVerCode, Signup, RegCustomer,
//   InitPwd and ChangeMobile accept only; ResetPwd checks the original password, or with an empty one that the
//   user's code was just checked; ApplyOrInvite2Join; cameras, routers and their bills (deviceActions); the work
//   logs' likes, forwards and comments; people:
//   SetDepartmentManager, SetUserDepartment, Resign (status 5), SendInvitation (status 3), ImportExternalUser (the
//   person with that mobile, who joins the members of the vendorship whose vendor is the posted peer); vendorships,
//   sale agents and brand owners (vendorActions); AllDepartments with topLevel=1 (those with no parent); a person's birthday and
//   bgndate (yyyy-MM-dd) are kept as ms; the captcha at /sc/vpic; any multipart POST is an upload;
// - storage: New*/Add*/Write*/Apply2*/Reg*/Signup create a record in the collection the rest of the name
//   gives (posted fields + id, creator, time; data = new id); Set* changes the record named by id;
//   Remove*/Del*/Cancel*/Disband* delete by id, ids or users; a field naming another record (department, manager,
//   user, shop, contract, task; province, city, district: a District) gets its name beside it (departmentName),
//   and is left out when posted empty; NewConst/SetConst keep "value" as "val"; a field ending in "date" sent as
//   yyyy-MM-dd or empty is kept as a time (0 if empty); a plural name (ChainShops, MyWaybills) lists the
//   collection, a singular one (ChainShop) answers the first matching record, code -1 if none matches, "" if the
//   collection holds nothing. TABLE maps the names that don't follow the pattern. Names that match nothing answer
//   "" and are only recorded.
// - list filter: a record is kept unless it holds a posted field with another value ("name" and "title" match by
//   substring); userId, session, owner, f, offset, psize, empty values and "0"/"-1" (meaning 'all') are
//   not filters. Paging: offset = first item, 20 a page (psize when given); offset or psize -1 = all.
// Billing stand-in: the seeded account's "modules" is "" and "copyright" 1, and nothing here changes them.
package com.bravedex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class StandInServer {
    private static final List<String> CREATE = Arrays.asList("New", "Add", "Write", "Apply2", "Reg");
    private static final List<String> UPDATE = Arrays.asList("Set");
    private static final List<String> DELETE = Arrays.asList("Remove", "Del", "Cancel", "Disband");
    private static final List<String> NOT_FILTERS = Arrays.asList("f", "userId", "session", "owner", "offset", "psize");
    private static final List<String> NOT_STORED = Arrays.asList("f", "userId", "session");
    /** A field naming another record gets that record's name beside it (department -> departmentName). */
    private static final String[][] NAMED = {{"department", "Department"}, {"manager", "User"}, {"user", "User"},
            {"handover", "User"}, {"shop", "ChainShop"}, {"contract", "Project"}, {"task", "Task"},
            {"province", "District"}, {"city", "District"}, {"district", "District"}};
    /** Names that don't follow the pattern: name -> "op:Collection" (op new, set, del, list, page, get). */
    private static final Map<String, String> TABLE = new HashMap<String, String>();

    static {
        String[] t = {"Signup=new:User", "SendMessage=new:Message", "ApplyPayment=new:Payment",
                "ApplyExpense=new:Expense", "Apply2SetupShop=new:ShopSetupApp", "Apply2CloseShop=new:ShopCloseApp",
                "NewProcessTask=new:Task", "SetProcessTask=set:Task", "ProcessTask=get:Task",
                "ReceivedTasks=list:Task", "AssignedTasks=list:Task", "GlobalTasks=list:Task",
                "SupplierTasks=list:Task", "ProjectTasks=list:Task", "ContractTasks=list:Task", "CipTasks=list:Task",
                "PatrolReformTasks=list:Task", "Messages=page:Message", "AllDepartments=list:Department",
                "Constants=list:Const", "AgentChainShops=list:ChainShop", "FocusedShops=list:ChainShop",
                "Complaint=get:WaybillComplaint", "WorkReportsByShop=list:WorkReport",
                "RemoveExpressAddresses=del:ExpressAddress", "RemoveHotWords=del:HotWord", "TrialProduct=new:Trial",
                "UserComments=list:Comment", "RecallWorkReport=del:WorkReport", "WorkReportByShop=get:WorkReport",
                "ImportClient=new:Client", "SetAccount=set:User", "RemoveSaleagent=del:Vendorship"};
        for (String e : t) TABLE.put(e.substring(0, e.indexOf('=')), e.substring(e.indexOf('=') + 1));
    }

    private static final Map<String, String[]> TASK_FLOW = new HashMap<String, String[]>();

    static {
        String[] t = {"AcceptTask=4,13,1,已接受任务", "RefuseTask=3,13,1,已拒绝任务", "FinishTask=6,4,1,申请验收",
                "ReceiptTask=8,5,0,验收通过", "RejectTask=7,6,0,验收未通过", "ApplyExtendTaskPeriod=,7,1,申请延期至",
                "ReplyExtendTaskPeriod0=,13,0,同意延期", "ReplyExtendTaskPeriod1=,13,0,不同意延期",
                "ReassignTask=2,1,0,转派任务", "CancelTask=,15,0,取消了任务"};
        for (String e : t) TASK_FLOW.put(e.substring(0, e.indexOf('=')), e.substring(e.indexOf('=') + 1).split(",", -1));
    }

    static {
        TABLE.put("ShopArticles", "list:Article");
        TABLE.put("ReportedReports", "list:WorkReport");
        TABLE.put("TraceWaybill", "list:WaybillTrace");
    }

    static {
        TABLE.put("MyOpeningTaskNames", "list:Task");
    }

    static {
        TABLE.put("MyApprovalCopies", "list:ApprovalCopy");
    }

    static {
        for (String e : new String[]{"ContractProcess=list:ProcessNode", "ShopSubcontracts=list:Subcontract"})
            TABLE.put(e.substring(0, e.indexOf('=')), e.substring(e.indexOf('=') + 1));
    }

    static {
        TABLE.put("GenTaskTreeMode", "list:Task");
    }

    private static StandInServer running;

    private final HttpServer http;
    private final Random random = new Random();
    private final Map<String, List<Map<String, Object>>> store = new LinkedHashMap<String, List<Map<String, Object>>>();
    private final Map<String, List<Map<String, String>>> log = new LinkedHashMap<String, List<Map<String, String>>>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    /** Mobiles whose SMS code was just checked (CheckVerCode), for a ResetPwd with no original password. */
    private final Set<String> checked = new HashSet<String>();
    /** The bytes of each uploaded file, by its id: what /files/<id> serves. */
    private final Map<String, byte[]> uploaded = new HashMap<String, byte[]>();
    private List<Map<String, Object>> accounts;
    private long nextId;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        reset();
        http.start();
    }

    /** Starts the server once per JVM and returns the running one. */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/services";
    }

    /** Reloads the seed and forgets every record, request and session. */
    @SuppressWarnings("unchecked")
    public synchronized void reset() {
        Map<String, Object> seed;
        try {
            String path = System.getProperty("standin.seed", "stubs/server/seed.json");
            seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        store.clear();
        log.clear();
        sessions.clear();
        checked.clear();
        nextId = 100;
        accounts = (List<Map<String, Object>>) seed.get("accounts");
        for (Map.Entry<String, Object> e : ((Map<String, Object>) seed.get("collections")).entrySet()) {
            for (Object r : (List<Object>) e.getValue()) add(e.getKey(), (Map<String, Object>) r);
        }
    }

    /** The decoded forms posted to an action, oldest first (multipart uploads are under "Upload"). */
    public synchronized List<Map<String, String>> requests(String action) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (Map<String, String> m : collection(log, action)) out.add(new LinkedHashMap<String, String>(m));
        return out;
    }

    public synchronized List<Map<String, Object>> records(String collection) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : collection(store, collection)) out.add(new LinkedHashMap<String, Object>(r));
        return out;
    }

    /** Adds a record, replacing the one with the same id; an id is assigned when it has none. */
    public synchronized void put(String collection, Map<String, Object> record) {
        collection(store, collection).remove(record.get("id") == null ? null : find(collection, str(record.get("id"))));
        add(collection, record);
    }

    private Object add(String collection, Map<String, Object> record) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        if (record.get("id") == null) r.put("id", nextId++);
        else nextId = Math.max(nextId, Long.parseLong(str(record.get("id"))) + 1);
        r.putAll(record);
        collection(store, collection).add(r);
        return r.get("id");
    }

    public static void main(String[] args) {
        System.out.println(start().baseUrl());
    }

    private static <T> List<T> collection(Map<String, List<T>> m, String key) {
        List<T> l = m.get(key);
        if (l == null) m.put(key, l = new ArrayList<T>());
        return l;
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String path = ex.getRequestURI().getPath();
        String reply;
        String replyType = "application/json; charset=utf-8";
        byte[] file;
        synchronized (this) {
            file = path.contains("/files/") ? uploaded.get(path.substring(path.lastIndexOf('/') + 1)) : null;
            if (file != null) {
                reply = "";
                replyType = "application/octet-stream";
            } else if (type.startsWith("multipart/form-data")) {
                reply = upload(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else {
                Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
                form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
                String action = form.get("f");
                if (action == null || action.isEmpty()) action = path.substring(path.lastIndexOf('/') + 1);
                collection(log, action).add(form);
                if (path.endsWith("/sc/vpic")) {
                    reply = captcha();
                    replyType = "text/plain; charset=utf-8";
                } else {
                    reply = answer(action, form);
                }
            }
        }
        byte[] out = file != null ? file : reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", replyType);
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private String answer(String action, Map<String, String> form) {
        String uid = form.get("userId");
        String devices = deviceActions(action, form); if (devices != null) return devices;
        String announcement = announcementActions(action, form);
        if (announcement != null) return announcement;
        String shops = shopActions(action, form);
        if (shops != null) return shops;
        String applications = shopApplicationActions(action, form);
        if (applications != null) return applications;
        String logistics = logisticsActions(action, form); if (logistics != null) return logistics;
        String sales = salesActions(action, form);
        if (sales != null) return sales;
        String tasks = taskActions(action, form);
        if (tasks != null) return tasks;
        String taskLists = taskListActions(action, form);
        if (taskLists != null) return taskLists;
        String more = moreApplicationActions(action, form); if (more != null) return more;
        String work = workApplicationActions(action, form);
        if (work != null) return work;
        String flows = flowAndPaymentActions(action, form); if (flows != null) return flows;
        String orderLife = orderLifeActions(action, form); if (orderLife != null) return orderLife;
        String projects = projectActions(action, form); if (projects != null) return projects;
        String quotes = quoteActions(action, form); if (quotes != null) return quotes;
        String documents = documentActions(action, form); if (documents != null) return documents;
        String dialogs = dialogActions(action, form); if (dialogs != null) return dialogs;
        if (action.equals("Login")) {
            Map<String, Object> acc = account("account", form.get("user"));
            if (acc == null || !str(acc.get("password")).equals(form.get("token"))) return fail();
            String id = str(acc.get("user"));
            sessions.put(id, UUID.randomUUID().toString().replace("-", ""));
            return user(id);
        }
        if (action.equals("RefreshOnlineUser")) return user(uid);
        if (action.equals("XAPIs")) return ok(new ArrayList<Object>());
        if (action.equals("SendVerCode")) {
            Map<String, Object> sms = new LinkedHashMap<String, Object>();
            sms.put("mobile", form.get("mobile"));
            sms.put("code", String.format("%04d", random.nextInt(10000)));
            sms.put("time", System.currentTimeMillis());
            add("Sms", sms);
            return ok("");
        }
        if (action.equals("CheckVerCode")) {
            if (!codeSent(form.get("mobile"), form.get("code"))) return fail(-4);
            checked.add(form.get("mobile"));
            return ok("");
        }
        if (action.equals("InitPwd") || action.equals("ResetPwd")) return password(action, form);
        if (action.equals("Signup") || action.equals("RegCustomer")) return signup(action, form);
        if (action.equals("ChangeMobile")) {
            Map<String, Object> acc = account("user", uid);
            if (acc == null || !str(acc.get("password")).equals(form.get("token"))) return fail(-5);
            if (!codeSent(form.get("mobile"), form.get("vcode"))) return fail(-4);
            if (account("account", form.get("mobile")) != null) return fail(-23);
            acc.put("account", form.get("mobile"));
            find("User", uid).put("mobile", form.get("mobile"));
            find("User", uid).put("account", form.get("mobile"));
            return ok("");
        }
        if (action.equals("ApplyOrInvite2Join")) {
            Map<String, Object> u = find("User", form.get("user")), org = find("Customer", form.get("org"));
            if (u == null || org == null) return fail();
            u.put("owner", org.get("id"));
            u.put("ownerName", org.get("name"));
            u.put("status", 4L);
            return ok("");
        }
        if (action.equals("WriteWorkReport")) {
            Map<String, Object> r = fields(form), poster = find("User", uid);
            nameLinks(r);
            r.put("account", typed(uid));
            r.put("name", poster == null ? "" : poster.get("name"));
            r.put("extprops", poster == null ? "" : poster.get("headurl"));
            r.put("summary", form.get("content"));
            r.put("rptdate", System.currentTimeMillis());
            for (String k : new String[]{"likes", "forwards", "isLiker", "comments"}) r.put(k, 0L);
            return ok(str(add("WorkReport", r)));
        }
        if (action.equals("LikeWorkReport") || action.equals("ForwardWorkReport")) {
            Map<String, Object> r = find("WorkReport", form.get("id"));
            if (r == null) return fail();
            boolean like = action.equals("LikeWorkReport"), undo = like && number(str(r.get("isLiker")), 0) == 1;
            if (like) r.put("isLiker", undo ? 0L : 1L);
            String key = like ? "likes" : "forwards";
            r.put(key, (long) number(str(r.get(key)), 0) + (undo ? -1 : 1));
            return ok("");
        }
        if (action.equals("LeaveComment")) {
            Map<String, Object> r = find("WorkReport", form.get("id")), poster = find("User", uid);
            if (r == null) return fail();
            Map<String, Object> c = fields(form);
            c.remove("id");
            c.put("workreport", r.get("id"));
            c.put("poster", typed(uid));
            c.put("posterName", poster == null ? "" : poster.get("name"));
            c.put("time", System.currentTimeMillis());
            r.put("comments", (long) number(str(r.get("comments")), 0) + 1);
            return ok(str(add("Comment", c)));
        }
        if (action.equals("IsMobileExisted")) return ok(count("User", "mobile", form.get("mobile")));
        if (action.equals("MyEventNumbers")) return ok(count("EventFlow", "status", "1"));
        if (action.equals("HasMyTasks")) return ok(collection(store, "Task").size());
        if (action.equals("StatShopTypes")) return ok(shopTypes());
        if (action.equals("UploadToken")) return ok(UUID.randomUUID().toString());
        if (action.equals("ApproveWorkflow")) {
            for (List<Map<String, Object>> l : store.values())
                for (Map<String, Object> r : l)
                    if (str(r.get("id")).equals(form.get("form"))) r.put("approval", "1".equals(form.get("reject")) ? 3L : 2L);
            return read(form.get("event"));
        }
        if (action.equals("ReadEventFlow")) return read(form.get("id"));
        if (action.equals("SetProfile")) return update("User", uid, form);

        if (action.equals("AllDepartments") && "1".equals(form.get("topLevel"))) {
            List<Map<String, Object>> top = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> d : collection(store, "Department")) if (str(d.get("parent")).matches("0|null")) top.add(d);
            return ok(top);
        }
        if (action.equals("SetDepartmentManager")) {
            Map<String, String> f = new LinkedHashMap<String, String>();
            f.put("manager", form.get("user"));
            return update("Department", form.get("department"), f);
        }
        if (action.equals("SetUserDepartment") || action.equals("Resign") || action.equals("SendInvitation")) {
            Map<String, String> f = new LinkedHashMap<String, String>(form);
            if (action.equals("Resign")) f.put("status", "5");
            if (action.equals("SendInvitation")) f.put("status", "3");
            String users = form.get(action.equals("SetUserDepartment") ? "users" : "user");
            for (String id : users.split(",")) update("User", id.trim(), f);
            return ok("");
        }
        String vendors = vendorActions(action, form); if (vendors != null) return vendors;
        if (action.equals("ImportExternalUser")) {
            Map<String, Object> r = fields(form), u = null;
            for (Map<String, Object> x : collection(store, "User")) if (str(x.get("mobile")).equals(form.get("mobile"))) u = x;
            if (u != null) for (String k : new String[]{"name", "headurl", "title"}) r.put(k, u.get(k));
            String id = str(add("ExternalUser", r));
            for (Map<String, Object> v : collection(store, "Vendorship")) {
                if (form.get("peer") == null || !str(v.get("vendor")).equals(form.get("peer"))) continue;
                if (!(v.get("members") instanceof List)) v.put("members", new ArrayList<Object>());
                members(v).add(find("ExternalUser", id));
            }
            return ok(id);
        }
        String op, coll;
        String rule = TABLE.get(action);
        if (rule != null) {
            op = rule.substring(0, rule.indexOf(':'));
            coll = rule.substring(rule.indexOf(':') + 1);
        } else if (strip(action, CREATE) != null) {
            op = "new";
            coll = strip(action, CREATE);
        } else if (strip(action, UPDATE) != null) {
            op = "set";
            coll = strip(action, UPDATE);
        } else if (strip(action, DELETE) != null) {
            op = "del";
            coll = singular(strip(action, DELETE));
        } else {
            String name = strip(action, Arrays.asList("My"));
            if (name == null) name = action;
            boolean plural = name.endsWith("s") && !name.endsWith("ss");
            op = plural ? "list" : "get";
            coll = plural ? singular(name) : name;
            if (!plural && collection(store, coll).isEmpty()) return ok("");
        }
        List<Map<String, Object>> records = collection(store, coll);
        if (coll.equals("Const") && form.containsKey("value")) {
            form = new LinkedHashMap<String, String>(form);
            form.put("val", form.get("value"));
        }
        if (op.equals("new")) {
            Map<String, Object> existing = find(coll, form.get("id"));
            if (existing != null) return update(coll, form.get("id"), form);
            Map<String, Object> r = fields(form);
            r.remove("id");
            r.put("creator", typed(uid));
            r.put("time", System.currentTimeMillis());
            nameLinks(r);
            return ok(str(add(coll, r)));
        }
        if (op.equals("set")) return update(coll, form.get("id"), form);
        if (op.equals("del")) {
            String ids = form.get("ids") != null ? form.get("ids") : form.get("users") != null ? form.get("users") : String.valueOf(form.get("id"));
            List<String> gone = Arrays.asList(ids.split(","));
            for (int k = records.size() - 1; k >= 0; k--) if (gone.contains(str(records.get(k).get("id")))) records.remove(k);
            return ok("");
        }
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : records) if (matches(r, form)) found.add(r);
        if (op.equals("get")) return found.isEmpty() ? fail() : ok(found.get(0));
        int size = number(form.get("psize"), 20), offset = number(form.get("offset"), 0);
        if (op.equals("page")) offset *= size;
        if (offset < 0 || size < 0) return ok(found);
        return ok(found.subList(Math.min(offset, found.size()), Math.min(offset + size, found.size())));
    }

    /**
     * Vendorships (suppliers type 1, sale agents type 3): a new one names its vendor's company (Customer: name, contact,
     * telephone, address) and is in force (status 1); Vendorships and SaleAgents (type 3) list the company's own, BrandOwners
     * the type 3 ones naming the asker's company as vendor, shown as the company that made them; Vendorship/SaleAgent open one.
     */
    private String vendorActions(String action, Map<String, String> form) {
        if (!action.matches("NewVendorship|Vendorships|Vendorship|SaleAgents|SaleAgent|BrandOwners")) return null;
        if (action.equals("NewVendorship")) {
            Map<String, Object> r = fields(form);
            r.remove("id");
            r.put("creator", typed(form.get("userId")));
            r.put("time", System.currentTimeMillis());
            r.put("status", 1L);
            return ok(str(add("Vendorship", company(r, r.get("vendor")))));
        }
        Map<String, String> f = new LinkedHashMap<String, String>(form);
        if (action.startsWith("SaleAgent") || action.equals("BrandOwners")) f.put("type", "3");
        boolean one = action.matches("Vendorship|SaleAgent");
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : collection(store, "Vendorship")) {
            boolean peer = str(r.get("vendor")).equals(form.get("owner"));
            if (!one && peer != action.equals("BrandOwners")) continue;
            Map<String, Object> o = new LinkedHashMap<String, Object>(r), catalog = find("Const", str(r.get("catalog")));
            if (peer) company(o, r.get("owner"));
            if (catalog != null) o.put("catalogName", catalog.get("val"));
            if (matches(o, f)) found.add(o);
        }
        if (one) return found.isEmpty() ? fail() : ok(found.get(0));
        return page(found, f);
    }

    /** Puts the name, contact, telephone and address of a company (Customer) into a vendorship. */
    private Map<String, Object> company(Map<String, Object> v, Object customer) {
        Map<String, Object> c = find("Customer", str(customer));
        if (c != null) for (String k : new String[]{"name", "alias", "contactor", "telephone", "address", "provinceName", "cityName",
                "districtName", "logourl", "bizlid", "bank", "bankName", "bankNum", "eid"}) v.put(k, c.get(k));
        return v;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> members(Map<String, Object> vendorship) {
        return (List<Object>) vendorship.get("members");
    }

    /**
     * Devices: "Camera" {uuid, token, name, status 2 unregistered} and "Router" {seq, sim, name, status 2} records are
     * put by a test or a try. AcceptCamera/AcceptRouter register one (3, the signer's company), BindCamera and
     * ActivateRouter bind it to a shop (4), UnbindCamera/PauseRouter unbind it (5), Cancel* scraps (deletes) it; a router
     * keeps its Wi-Fi, its SIM's today/month/quota traffic and alert value. Bills are the held "VideoServiceBill" and
     * "DataServiceBill" records of the posted year; PoolTraffic and ServiceSubscription the held record of that name.
     */
    private String deviceActions(String action, Map<String, String> form) {
        boolean camera = action.matches("Cameras|Camera|ProjectCameras|AcceptCamera|BindCamera|UnbindCamera|RenameCamera|SetCameraToken|CancelCamera|NewCamera");
        if (!camera && !action.matches("ShopDevices|Routers|Router|AcceptRouter|ActivateRouter|PauseRouter|RenameRouter|CancelRouter|"
                + "RebootRouters|ResetRouter|SetWifi|SimTraffic|SetAlertTraffic|PoolTraffic|ServiceSubscription|VideoServiceBill|DataServiceBill"))
            return null;
        String coll = camera ? "Camera" : "Router", key = camera ? "uuid" : "seq";
        Map<String, Object> r = find(coll, form.get("id"));
        if (r == null && form.get(key) != null) for (Map<String, Object> x : collection(store, coll)) if (str(x.get(key)).equals(form.get(key))) r = x;
        List<Object> out = new ArrayList<Object>();
        if (action.matches("Cameras|ProjectCameras|ShopDevices|Routers")) {
            Map<String, String> f = new LinkedHashMap<String, String>(form);
            if (form.containsKey("order")) f.put("contract", f.remove("order"));
            if (form.containsKey("project")) f.put("contract", f.remove("project"));
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (String c : action.equals("ShopDevices") ? new String[]{"Camera", "Router"} : new String[]{coll})
                for (Map<String, Object> x : collection(store, c)) if (matches(device(c, x), f)) found.add(device(c, x));
            return action.equals("Routers") || action.equals("Cameras") ? page(found, f) : ok(found);
        }
        if (action.equals("NewCamera")) {
            r = fields(form);
            r.remove("id");
            for (String k : new String[]{"uuid", "token"}) r.put(k, form.get(k));
            r.put("status", 3L);
            r.put("accDate", System.currentTimeMillis());
            return ok(str(add("Camera", r)));
        }
        if (action.matches("VideoServiceBill|DataServiceBill")) {
            for (Map<String, Object> b : collection(store, action)) if (str(b.get("year")).equals(form.get("year"))) out.add(b);
            return ok(out);
        }
        if (action.matches("PoolTraffic|ServiceSubscription|SetAlertTraffic") && !form.containsKey("sim")) {
            List<Map<String, Object>> held = collection(store, action.equals("PoolTraffic") ? action : "ServiceSubscription");
            if (held.isEmpty() && action.equals("SetAlertTraffic")) add("ServiceSubscription", new LinkedHashMap<String, Object>());
            Map<String, Object> h = held.isEmpty() ? new LinkedHashMap<String, Object>() : held.get(0);
            if (action.equals("SetAlertTraffic")) {
                h.put("alerter", form.get("alerter"));
                h.put("mobile", form.get("mobile"));
                return ok("");
            }
            Map<String, Object> o = new LinkedHashMap<String, Object>(h);
            if (action.equals("PoolTraffic")) o.put("actcpes", count("Router", "status", "4"));
            return ok(o);
        }
        if (action.matches("SimTraffic|SetAlertTraffic"))
            for (Map<String, Object> x : collection(store, "Router")) if (str(x.get("sim")).equals(form.get("sim"))) r = x;
        if (r == null) return fail();
        long now = System.currentTimeMillis();
        if (action.equals("Camera") || action.equals("Router")) return ok(device(coll, r));
        if (action.equals("SimTraffic")) {
            Map<String, Object> t = new LinkedHashMap<String, Object>();
            for (String k : new String[]{"Today", "Month", "Quota", "Alert"}) t.put(k, amount(r.get(k.toLowerCase())));
            return ok(t);
        }
        if (action.matches("Accept.*")) {
            if (r.get("status") != null && !str(r.get("status")).equals("2")) return fail();
            r.put("status", 3L);
            r.put("owner", typed(form.get("owner")));
            r.put("acceptor", typed(form.get("userId")));
            r.put("accDate", now);
        }
        if (action.matches("BindCamera|ActivateRouter")) {
            Map<String, Object> shop = find("ChainShop", form.get("shop"));
            if (shop == null) return fail();
            r.put("status", 4L);
            r.put("shop", shop.get("id"));
            r.put("targetName", shop.get("name"));
            r.put("actDate", now);
        }
        if (action.matches("UnbindCamera|PauseRouter")) {
            r.put("status", 5L);
            r.put("shop", 0L);
            r.put("targetName", "");
        }
        if (action.matches("Cancel.*")) collection(store, coll).remove(r);
        if (action.matches("Rename.*")) r.put("name", form.get("name"));
        if (action.equals("SetCameraToken")) r.put("token", form.get("token"));
        if (action.equals("SetWifi")) for (String k : new String[]{"ssid", "password"}) r.put(k, form.get(k));
        if (action.equals("ResetRouter")) for (String k : new String[]{"ssid", "password"}) r.remove(k);
        if (action.equals("RebootRouters")) r.put("reboots", (long) amount(r.get("reboots")) + 1);
        if (action.equals("SetAlertTraffic")) r.put("alert", typed(form.get("value")));
        return ok("");
    }

    /** A camera or router as the lists read it: the camera's serial is its seq too, text fields never null, shop and contract 0 if none. */
    private static Map<String, Object> device(String coll, Map<String, Object> r) {
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"name", "productName", "seq", "targetName", "token", "uuid", "vendorName", "sim"}) o.put(k, "");
        for (String k : new String[]{"shop", "contract"}) o.put(k, 0L);
        o.putAll(r);
        if (coll.equals("Camera")) o.put("seq", o.get("uuid"));
        o.put("ownerName", coll.equals("Camera") ? "camera" : "router");
        if (o.get("status") == null) o.put("status", 2L);
        return o;
    }

    /**
     * Construction orders (Subcontract) and their projects: PauseSubcontract stopped=1 pauses (the status negated),
     * stopped=0 cancels (status 0); RestartSubcontract undoes a pause; SetSubcontract keeps bgn/due as bgndate/duedate;
     * ConvertOid2Cid answers the order's contract (or project); Contract is the Project record.
     */
    private String orderLifeActions(String action, Map<String, String> form) {
        Map<String, Object> order = find("Subcontract", form.get("id"));
        if (action.equals("PauseSubcontract") || action.equals("RestartSubcontract")) {
            if (order == null) return fail();
            long status = Math.abs(Long.parseLong(str(order.get("status"))));
            order.put("status", action.startsWith("Restart") ? status : "1".equals(form.get("stopped")) ? -status : 0L);
            return ok("");
        }
        if (action.equals("SetSubcontract") && form.containsKey("bgn")) {
            if (order == null) return fail();
            order.put("bgndate", millis(form.get("bgn")));
            order.put("duedate", millis(form.get("due")));
            return ok("");
        }
        if (action.equals("ConvertOid2Cid")) {
            Map<String, Object> o = find("Subcontract", form.get("order"));
            return o == null ? fail() : ok(o.containsKey("contract") ? o.get("contract") : o.get("project"));
        }
        if (action.equals("Contract")) {
            Map<String, Object> p = find("Project", form.get("id"));
            return p == null ? fail() : ok(p);
        }
        return inspectionActions(action, form);
    }

    /**
     * Inspections: ProjectPatrolReportings counts each project's reports; AcceptanceReports of one party (pop 0 or 1); ContractOfProject is the project's vendor,
     * with its foreman as the executor (value) and the project's dates;
     * a new report is the poster's (acceptor, party A: pop 0) with its place and cc {id: name}; type-2 comments are on a report.
     * Completion by id or order ({} if none); AcceptCompletion passes (status 3) or keeps the ratings; RejectCompletion
     * (status 4, comment). Repairs: TodoServiceOrders are the status-1 ones, ServiceOrders the others,
     * TransferedServiceOrders those with an agent; RebutServiceOrder refuses one (status 3) with its reason.
     */
    private String inspectionActions(String action, Map<String, String> form) {
        String uid = form.get("userId");
        Map<String, Object> me = find("User", uid);
        if (action.equals("ProjectPatrolReportings")) {
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> p : collection(store, "Project")) {
                if (!matches(p, Collections.singletonMap("name", form.get("name") == null ? "" : form.get("name")))) continue;
                Map<String, Object> e = new LinkedHashMap<String, Object>(p);
                long n = 0, last = 0;
                for (Map<String, Object> r : collection(store, "AcceptanceReport")) {
                    if (!str(r.get("contract")).equals(str(p.get("id")))) continue;
                    n++;
                    if (r.get("acceptDate") instanceof Number) last = Math.max(last, ((Number) r.get("acceptDate")).longValue());
                }
                e.put("project", p.get("id"));
                e.put("reports", n);
                e.put("lastDate", last);
                out.add(e);
            }
            return ok(out);
        }
        if (action.equals("AcceptanceReports") && form.containsKey("pop")) {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> r : collection(store, "AcceptanceReport"))
                if (matches(r, form) && (r.get("pop") == null || str(r.get("pop")).equals(form.get("pop")))) out.add(r);
            return ok(out);
        }
        if (action.equals("ContractOfProject")) {
            Map<String, Object> p = find("Project", form.get("project")), c = new LinkedHashMap<String, Object>();
            if (p == null) return fail();
            c.put("id", p.get("id"));
            c.put("name", p.get("vendorName"));
            c.put("owner", p.get("vendor"));
            c.put("value", p.get("foreman") == null ? 0L : p.get("foreman"));
            for (String[] k : new String[][]{{"bgndate", "begindate"}, {"duedate", "duedate"}, {"compdate", "acompdate"}})
                c.put(k[0], p.get(k[0]) != null ? p.get(k[0]) : p.get(k[1]) != null ? p.get(k[1]) : 0L);
            return ok(c);
        }
        if (action.equals("NewAcceptanceReport") || action.equals("SetAcceptanceReport")) {
            Map<String, String> f = new LinkedHashMap<String, String>(form);
            f.put("acceptPlace", form.get("place"));
            if (action.startsWith("Set")) return update("AcceptanceReport", form.get("id"), f);
            Map<String, Object> r = fields(f);
            r.put("cc", ccNames(form));
            r.put("acceptor", typed(uid));
            r.put("acceptorName", me == null ? "" : me.get("name"));
            r.put("acceptDate", System.currentTimeMillis());
            r.put("pop", 0L);
            r.put("reformTask", 0L);
            nameLinks(r);
            return ok(str(add("AcceptanceReport", r)));
        }
        if (action.equals("LeaveComment") && "2".equals(form.get("type"))) {
            Map<String, Object> c = fields(form);
            c.remove("id");
            c.put("workreport", typed(form.get("id")));
            c.put("poster", typed(uid));
            c.put("posterName", me == null ? "" : me.get("name"));
            c.put("time", System.currentTimeMillis());
            return ok(str(add("Comment", c)));
        }
        if (action.equals("Completion")) {
            for (Map<String, Object> c : collection(store, "Completion"))
                if (str(c.get("id")).equals(form.get("id")) || "0".equals(form.get("id")) && str(c.get("order")).equals(form.get("order"))) return ok(c);
            return ok(new LinkedHashMap<String, Object>());
        }
        if (action.equals("AcceptCompletion") || action.equals("RejectCompletion")) {
            Map<String, Object> c = find("Completion", form.get("id")), event = find("EventFlow", form.get("event"));
            if (c == null) return fail();
            if (event != null) event.put("status", 2L);
            if (form.containsKey("rating1")) return update("Completion", form.get("id"), form);
            c.put("status", action.startsWith("Accept") ? 3L : 4L);
            if (form.containsKey("reason")) c.put("comment", form.get("reason"));
            return ok("");
        }
        if (action.equals("RebutServiceOrder")) {
            Map<String, Object> r = find("ServiceOrder", form.get("id"));
            if (r == null) return fail();
            r.put("status", 3L);
            r.put("reason", form.get("reason"));
            return ok("");
        }
        if (action.endsWith("ServiceOrders")) {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            Map<String, String> f = new LinkedHashMap<String, String>(form);
            f.remove("status");
            for (Map<String, Object> r : collection(store, "ServiceOrder")) {
                boolean todo = str(r.get("status")).equals("1"), sent = !str(r.get("agent")).matches("0|null");
                if (matches(r, f) && (action.startsWith("Todo") ? todo : action.startsWith("Transfered") ? sent : !todo)) out.add(r);
            }
            return ok(out);
        }
        return null;
    }

    /**
     * Projects and construction orders: ContractOverview counts the projects begun in [bgn, due] (of the type, if one)
     * by status 1 todo, 2 doing, 3 delay, 4 done, 5 cancel (orders: their orderedTasks);
     * EventFlows with a contract lists its events; Subcontracts with contractor=1 are the ones I
     * assigned; AssignedOrders are a project's orders (or its shop's with no project); a new order is a plan (status 1)
     * or dispatched (2, planned=2), named after its shop, with its director's name and mobile and its vendor's name.
     */
    private String projectActions(String action, Map<String, String> form) {
        if (action.equals("ContractOverview")) {
            Map<String, Object> o = new LinkedHashMap<String, Object>();
            String[] st = {"", "todo", "doing", "delay", "done", "cancel"};
            for (String k : new String[]{"quantity", "area", "todoQty", "doingQty", "delayQty", "doneQty", "cancelQty", "todoArea", "doingArea",
                    "delayArea", "doneArea", "cancelArea", "todoOrders", "doingOrders", "delayOrders", "doneOrders"}) o.put(k, 0.0);
            for (Map<String, Object> p : collection(store, "Project")) {
                long bgn = p.get("bgndate") instanceof Number ? ((Number) p.get("bgndate")).longValue() : 0;
                if (bgn < millis(form.get("bgn")) || bgn > millis(form.get("due")) + 86399999L
                        || !form.get("type").matches("0|") && !form.get("type").equals(str(p.get("type")))) continue;
                int s = number(str(p.get("status")), 1);
                double area = p.get("area") instanceof Number ? ((Number) p.get("area")).doubleValue() : 0;
                o.put("quantity", (Double) o.get("quantity") + 1);
                o.put("area", (Double) o.get("area") + area);
                o.put(st[s] + "Qty", (Double) o.get(st[s] + "Qty") + 1);
                o.put(st[s] + "Area", (Double) o.get(st[s] + "Area") + area);
                if (s < 5) o.put(st[s] + "Orders", (Double) o.get(st[s] + "Orders") + (p.get("orderedTasks") instanceof Number ? ((Number) p.get("orderedTasks")).doubleValue() : 0));
            }
            return ok(o);
        }
        if (action.equals("EventFlows") && form.containsKey("contract") || action.equals("Subcontracts") || action.equals("AssignedOrders")) {
            Map<String, Object> project = find("Project", form.get("project"));
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> r : collection(store, action.equals("EventFlows") ? "EventFlow" : "Subcontract")) {
                boolean in = action.equals("EventFlows") ? str(r.get("contract")).equals(form.get("contract"))
                        : action.equals("Subcontracts") ? (!"1".equals(form.get("contractor")) || str(r.get("assigner")).equals(form.get("userId"))) && matches(r, form)
                        : project != null && (str(r.get("project")).equals(form.get("project")) || str(r.get("project")).matches("0|null") && str(r.get("shop")).equals(str(project.get("shop"))));
                if (in) found.add(r);
            }
            int offset = number(form.get("offset"), 0);
            return ok(offset < 0 ? found : found.subList(Math.min(offset, found.size()), Math.min(offset + 20, found.size())));
        }
        if (!action.equals("NewSubcontract") || find("Subcontract", form.get("id")) != null) return null;
        Map<String, Object> r = fields(form), shop = find("ChainShop", form.get("shop")), director = find("User", form.get("director"));
        Map<String, Object> vendor = find("Vendorship", form.get("vendor"));
        if (vendor != null) r.put("vendorName", vendor.get("name"));
        r.put("creator", typed(form.get("userId")));
        r.put("time", System.currentTimeMillis());
        r.put("status", "2".equals(form.get("planned")) ? 2L : 1L);
        r.put("name", shop == null ? "" : shop.get("name"));
        r.put("brandName", shop == null ? "" : shop.get("brandName"));
        r.put("directorName", director == null ? "" : director.get("name"));
        r.put("directorMobile", director == null ? "" : director.get("mobile"));
        nameLinks(r);
        return ok(str(add("Subcontract", r)));
    }

    /**
     * Quotes ("Agreement" records with quotations[] of quotas[]): amount = sum of cprice x quantity, taxAmount = each
     * table's amount x ratio; MyAgreements are those the user directs, ApprovalAgreements those whose steps name the
     * user as acceptor; Agreements with a shop list its quotes, without one the shops (filtered as ChainShops) with
     * their quotes summed by type (at1..at6), as ShopsOutlay/AgreementsOutlay sum the filtered ones; OrderAgreements
     * {outlayType 1 pending (in approval) / 2 confirmed (status 6 on)}; ApplyPriceConfirm puts the quote into approval with the
     * flow's steps, ConfirmAgreement makes it confirmed (6); CommentAgreement keeps an AgreementComment and marks the
     * table commented; SetShopDecorationAmount keeps the shop's historical amount as a confirmed new-fit-out quote.
     */
    private String quoteActions(String action, Map<String, String> form) {
        String uid = form.get("userId");
        Map<String, Object> q = find("Agreement", form.get(action.equals("Agreement") || action.equals("ConfirmAgreement")
                || action.equals("AgreementFiles") ? "id" : "agreement"));
        Map<String, String> f = new LinkedHashMap<String, String>(form);
        for (String k : new String[]{"pop", "outlayType", "step"}) f.remove(k);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        if (action.equals("Agreement")) return q == null ? fail() : ok(priced(q));
        if (action.equals("AgreementFiles")) return q == null ? fail() : ok(q.get("files") == null ? out : q.get("files"));
        if (action.equals("MyAgreements") || action.equals("OrderAgreements") || action.equals("Agreements") && form.get("shop") != null
                || action.equals("AgreementsOutlay")) {
            String outlay = String.valueOf(form.get("outlayType"));
            for (Map<String, Object> r : collection(store, "Agreement")) {
                int status = number(str(r.get("status")), 0);
                boolean kept = outlay.equals("1") ? status < 6 && status != 5 : !outlay.equals("2") || status >= 6;
                if (kept && matches(r, f) && (!action.startsWith("My") || str(r.get("director")).equals(uid))) out.add(priced(r));
            }
            return action.equals("AgreementsOutlay") ? ok(outlay(out)) : page(out, form);
        }
        if (action.equals("Agreements") || action.equals("ShopsOutlay")) {
            List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> shop : collection(store, "ChainShop")) {
                if (!matches(shop, f)) continue;
                List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> r : collection(store, "Agreement")) if (str(r.get("shop")).equals(str(shop.get("id")))) mine.add(priced(r));
                all.addAll(mine);
                Map<String, Object> row = new LinkedHashMap<String, Object>(shop);
                row.putAll(outlay(mine));
                out.add(row);
            }
            return action.equals("ShopsOutlay") ? ok(outlay(all)) : page(out, form);
        }
        if (action.equals("ApprovalAgreements")) {
            for (Map<String, Object> r : collection(store, "Agreement")) {
                Object steps = r.get("steps");
                if (!(steps instanceof Map) || !String.valueOf(steps).matches(".*acceptor=" + uid + "\\b.*")) continue;
                Map<String, Object> a = new LinkedHashMap<String, Object>();
                for (String k : new String[]{"id", "name", "status", "applyDate"}) a.put(k, r.get(k));
                a.put("form", r.get("id"));
                a.put("applierName", r.get("creatorName"));
                out.add(a);
            }
            return page(out, form);
        }
        if (action.equals("ApplyPriceConfirm") || action.equals("ConfirmAgreement")) {
            if (q == null) return fail();
            Map<String, Object> flow = find("Workflow", form.get("workflow"));
            q.put("status", action.equals("ConfirmAgreement") ? 6L : 4L);
            if (flow != null) {
                q.put("approval", 1L);
                q.put("workflow", flow.get("id"));
                q.put("steps", flow.get("steps"));
                q.put("applyDate", System.currentTimeMillis());
            }
            return ok("");
        }
        if (action.equals("AgreementComments")) {
            for (Map<String, Object> c : collection(store, "AgreementComment")) if (matches(c, form)) out.add(c);
            return ok(out);
        }
        if (action.equals("CommentAgreement")) {
            if (q == null) return fail();
            Map<String, Object> c = fields(form), me = find("User", uid);
            c.put("commenter", typed(uid));
            c.put("commenterName", me == null ? "" : me.get("name"));
            c.put("postdate", System.currentTimeMillis());
            for (Object t : (List<?>) q.get("quotations"))
                if (str(((Map<?, ?>) t).get("id")).equals(form.get("quotation"))) ((Map<String, Object>) t).put("comment", 2L);
            return ok(str(add("AgreementComment", c)));
        }
        if (action.equals("SetShopDecorationAmount")) {
            Map<String, Object> shop = find("ChainShop", form.get("shop")), h = null;
            if (shop == null) return fail();
            for (Map<String, Object> r : collection(store, "Agreement")) if (str(r.get("shop")).equals(form.get("shop")) && r.get("historical") != null) h = r;
            boolean fresh = h == null;
            if (fresh) h = new LinkedHashMap<String, Object>();
            h.put("shop", shop.get("id"));
            h.put("name", "历史报价");
            h.put("type", 1L);
            h.put("historical", 1L);
            h.put("status", 6L);
            h.put("amount", typed(form.get("amount")));
            h.put("taxAmount", 0L);
            if (fresh) add("Agreement", h);
            return ok("");
        }
        return null;
    }

    /** A copy of the quote with its amount, taxAmount and camount worked out from its tables. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> priced(Map<String, Object> q) {
        Map<String, Object> r = new LinkedHashMap<String, Object>(q);
        if (!(q.get("quotations") instanceof List)) return r;
        double amount = 0, tax = 0;
        for (Object t : (List<?>) q.get("quotations")) {
            double sum = 0;
            Object quotas = ((Map<?, ?>) t).get("quotas");
            if (quotas instanceof List) for (Object x : (List<?>) quotas)
                sum += Double.parseDouble(str(((Map<?, ?>) x).get("cprice"))) * Double.parseDouble(str(((Map<?, ?>) x).get("quantity")));
            amount += sum;
            tax += sum * Double.parseDouble(String.valueOf(((Map<?, ?>) t).get("ratio")));
        }
        r.put("amount", amount);
        r.put("taxAmount", tax);
        r.put("camount", amount + tax);
        return r;
    }

    /** The quotes' amounts with tax summed by type: at1..at6. */
    private static Map<String, Object> outlay(List<Map<String, Object>> quotes) {
        Map<String, Object> at = new LinkedHashMap<String, Object>();
        for (int t = 1; t <= 6; t++) {
            double sum = 0;
            for (Map<String, Object> r : quotes)
                if (str(r.get("type")).equals(String.valueOf(t)))
                    sum += Double.parseDouble(str(r.get("amount"))) + Double.parseDouble(str(r.get("taxAmount")));
            at.put("at" + t, sum);
        }
        return at;
    }

    private static String page(List<Map<String, Object>> found, Map<String, String> form) {
        int size = number(form.get("psize"), 20), offset = number(form.get("offset"), 0);
        if (offset < 0 || size < 0) return ok(found);
        return ok(found.subList(Math.min(offset, found.size()), Math.min(offset + size, found.size())));
    }

    /**
     * A task between its assigner (creator) and executor (manager): each action sets the task's status, reads the
     * event it answers and leaves the other party an EventFlow {account, catalog 1, status 1, type, target, content}.
     * Rule: status ("" keeps it), event type, 1 if it goes to the assigner, what the actor did. Task names: HotWords
     * lists a catalog (critical=1 with the crucial ones), each with its standards (terms) from the summary split by η.
     */
    private String taskActions(String action, Map<String, String> form) {
        if (action.equals("TaskEventFlows")) {
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> e : collection(store, "EventFlow")) if (str(e.get("target")).equals(form.get("task"))) found.add(e);
            return ok(found);
        }
        if (action.equals("HotWords") || action.equals("HotWord")) {
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> w : collection(store, "HotWord")) {
                if (action.equals("HotWord") ? !str(w.get("id")).equals(form.get("id")) : !str(w.get("catalog")).equals(form.get("catalog"))
                        || !"1".equals(form.get("critical")) && "1".equals(str(w.get("critical")))) continue;
                w.put("terms", w.get("summary") == null || str(w.get("summary")).isEmpty() ? new ArrayList<Object>() : Arrays.asList(str(w.get("summary")).split("η")));
                found.add(w);
            }
            return action.equals("HotWords") ? ok(found) : found.isEmpty() ? fail() : ok(found.get(0));
        }
        String[] rule = TASK_FLOW.get(action + ("ReplyExtendTaskPeriod".equals(action) ? form.get("reject") : ""));
        if (rule == null) return null;
        Map<String, Object> t = find("Task", form.containsKey("task") ? form.get("task") : form.get("id"));
        if (t == null) return fail();
        Map<String, Object> actor = find("User", form.get("userId")), read = find("EventFlow", form.get("event"));
        if (read != null) read.put("status", 2L);
        if (!rule[0].isEmpty()) t.put("status", Long.parseLong(rule[0]));
        if (action.equals("FinishTask")) t.put("xfiles", fields(form).get("files"));
        if (action.equals("RejectTask")) t.put("fails", form.get("fails"));
        if ("0".equals(form.get("reject"))) t.put("duedate", millis(form.get("extdate")));
        if (action.equals("ReassignTask")) {
            t.put("manager", typed(form.get("executors")));
            t.put("managerName", str(find("User", form.get("executors")).get("name")));
        }
        Map<String, Object> e = new LinkedHashMap<String, Object>();
        e.put("account", t.get(rule[2].equals("1") ? "assigner" : "manager"));
        for (Object[] kv : new Object[][]{{"catalog", 1L}, {"status", 1L}, {"type", Long.parseLong(rule[1])}, {"target", t.get("id")},
                {"content", (actor == null ? "" : str(actor.get("name"))) + rule[3] + (form.containsKey("period") ? form.get("period") : "") + ":" + t.get("name")},
                {"occtime", System.currentTimeMillis()}}) e.put((String) kv[0], kv[1]);
        add("EventFlow", e);
        if (action.equals("CancelTask")) collection(store, "Task").remove(t);
        return ok("");
    }

    /** A task's days (bgn/due) kept as bgndate/duedate too, its executors counted, its executor (the first), assigner and cc named. */
    private void taskFields(Map<String, Object> t, Map<String, String> form) {
        for (String k : new String[]{"bgn", "due"}) if (form.get(k) != null) t.put(k + "date", millis(form.get(k)));
        if (!str(form.get("executors")).matches("null|")) {
            t.put("manager", typed(form.get("executors").split(",")[0]));
            t.put("executors", (long) form.get("executors").split(",").length);
        }
        t.put("cc", ccNames(form));
        for (String k : new String[]{"manager", "assigner"}) {
            Map<String, Object> u = find("User", str(t.get(k)));
            if (u != null) t.put((k.equals("manager") ? "executor" : k) + "Name", u.get("name"));
        }
    }

    /**
     * Task lists by kind: project (a contract, no supplier owner), supplier (an owner), non-project (neither, nor a
     * rectification, type 2 or 5), rectification, received (I run it: the manager) and assigned (mine); with
     * numbers=1 the counts of the matching tasks by status {"1".."4": n}; a new task is pending (status 1), the
     * poster's (assigner), run by its first executor (manager), who is left a to-do (EventFlow type 1), its cc
     * named by user id, empty people fields left out; the poster's own company as owner is no supplier. A changed task
     * (SetProcessTask, or NewProcessTask with the id of one) is named and dated again (taskFields).
     */
    private String taskListActions(String action, Map<String, String> form) {
        String uid = form.get("userId");
        if (action.equals("NewProcessTask") && find("Task", form.get("id")) == null) {
            Map<String, Object> r = fields(form);
            r.remove("id");
            r.put("creator", typed(uid));
            r.put("time", System.currentTimeMillis());
            r.put("status", 1L);
            r.put("assigner", typed(uid));
            r.put("manager", typed(str(form.get("executors")).split(",")[0]));
            for (String k : new String[]{"executors", "acceptors", "manager"}) if ("".equals(r.get(k))) r.remove(k);
            if (find("User", uid) != null && str(find("User", uid).get("owner")).equals(str(r.get("owner")))) r.remove("owner");
            nameLinks(r);
            taskFields(r, form);
            Object id = add("Task", r);
            if (r.get("manager") != null) event(r.get("manager"), Collections.<String, Object>singletonMap("form", id), str(r.get("assignerName")) + "分配任务:" + r.get("name"), 1L);
            return ok(str(id));
        }
        if (action.matches("NewProcessTask|SetProcessTask") && find("Task", form.get("id")) != null) {
            String reply = update("Task", form.get("id"), form);
            taskFields(find("Task", form.get("id")), form);
            return reply;
        }
        int kind = Arrays.asList("ProjectTasks", "SupplierTasks", "GlobalTasks", "PatrolReformTasks", "ReceivedTasks", "AssignedTasks").indexOf(action);
        if (kind < 0) return null;
        Map<String, String> f = new LinkedHashMap<String, String>(form);
        f.remove("numbers");
        String status = f.remove("status");
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : collection(store, "Task")) {
            boolean project = !str(t.get("contract")).matches("null|0|"), supplier = !str(t.get("owner")).matches("null|0|");
            boolean reform = str(t.get("type")).matches("2|5");
            boolean in = kind == 0 ? project && !supplier : kind == 1 ? supplier : kind == 2 ? !project && !supplier && !reform
                    : kind == 3 ? reform : kind == 4 ? str(t.get("manager")).equals(uid) : str(t.get("creator")).equals(uid);
            if (!in || !matches(t, f)) continue;
            String s = str(t.get("status"));
            counts.put(s, counts.containsKey(s) ? counts.get(s) + 1 : 1);
            if (status == null || status.matches("0|") || s.equals(status)) found.add(t);
        }
        if ("1".equals(form.get("numbers"))) return ok(counts);
        int size = number(form.get("psize"), 20), offset = number(form.get("offset"), 0);
        if (offset < 0 || size < 0) return ok(found);
        return ok(found.subList(Math.min(offset, found.size()), Math.min(offset + size, found.size())));
    }

    /**
     * Announcements: a shop's receipt is a WorkReport naming the article and the shop; UnreportedShops lists the shops
     * without one, WorkReportByShop {shop, article} answers it, or {id: 0} when the shop has sent none.
     */
    private String announcementActions(String action, Map<String, String> form) {
        if (action.equals("UnreportedShops")) {
            List<Map<String, Object>> shops = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> s : collection(store, "ChainShop")) if (receipt(form.get("article"), str(s.get("id"))) == null) shops.add(s);
            int offset = number(form.get("offset"), 0);
            return ok(shops.subList(Math.min(offset, shops.size()), Math.min(offset + 20, shops.size())));
        }
        if (!action.equals("WorkReportByShop") || !form.containsKey("article")) return null;
        Map<String, Object> r = receipt(form.get("article"), form.get("shop"));
        return ok(r != null ? r : Collections.singletonMap("id", 0));
    }

    private Map<String, Object> receipt(String article, String shop) {
        for (Map<String, Object> r : collection(store, "WorkReport"))
            if (str(r.get("article")).equals(article) && str(r.get("shop")).equals(shop)) return r;
        return null;
    }

    /**
     * Shops: dates sent as yyyy-MM-dd are kept as times and linked people, brand, region and version get their names;
     * open (status 3) and close (4, only once a ShopCloseApp of the shop is approved); focus marks (FocusedShops);
     * shops run through an agent (AgentChainShops); a shop's clerks are the users of its team, the manager's motto "1".
     */
    private String shopActions(String action, Map<String, String> form) {
        Map<String, String> f = new LinkedHashMap<String, String>(form);
        for (String k : new String[]{"bgndate", "duedate", "date"}) {
            try {
                if (f.containsKey(k)) f.put(k, String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(f.get(k)).getTime()));
            } catch (java.text.ParseException e) {
                f.put(k, "0");
            }
        }
        Map<String, Object> shop = find("ChainShop", action.equals("SetShopManager") || action.equals("ShopSalesmen") ? f.get("shop") : f.get("id"));
        if (action.equals("NewChainShop") || action.equals("SetChainShop") || action.equals("SetShopManager")) {
            if (action.equals("NewChainShop")) {
                f.remove("id");
                f.put("creator", f.get("userId"));
                shop = find("ChainShop", str(add("ChainShop", new LinkedHashMap<String, Object>())));
            }
            if (action.equals("SetShopManager")) f = Collections.singletonMap("manager", f.get("user"));
            if (shop == null) return fail();
            shop.putAll(fields(f));
            nameLinks(shop);
            String[][] links = {{"director", "User"}, {"manager", "User"}, {"brand", "Brand"}, {"zone", "Department"}, {"version", "BrandVersion"}};
            for (String[] l : links) {
                Map<String, Object> linked = find(l[1], str(shop.get(l[0])));
                if (linked != null) shop.put(l[0] + "Name", linked.containsKey("val") ? linked.get("val") : linked.get("name"));
                if (linked != null && l[1].equals("User")) shop.put(l[0] + "Mobile", linked.get("mobile"));
            }
            return ok(action.equals("NewChainShop") ? str(shop.get("id")) : "");
        }
        if (action.matches("Can(Open|Close)Shop|OpenShop|CloseShop") && shop == null) return fail();
        if (action.equals("CanCloseShop")) {
            Map<String, Object> app = null;
            for (Map<String, Object> r : collection(store, "ShopCloseApp")) if (str(r.get("shop")).equals(f.get("id"))) app = r;
            return app == null ? fail(-83) : !str(app.get("approval")).equals("2") ? fail(-84) : ok("");
        }
        if (action.equals("CanOpenShop")) return ok("");
        if (action.equals("OpenShop") || action.equals("CloseShop")) {
            shop.put("status", action.equals("OpenShop") ? 3L : 4L);
            if (action.equals("OpenShop")) shop.put("duedate", typed(f.get("date")));
            return ok("");
        }
        if (action.equals("FocusShops") || action.equals("UnfocusShops")) {
            for (String id : f.get("shops").split(",")) {
                Map<String, Object> s = find("ChainShop", id.trim());
                if (s != null) s.put("focused", action.equals("FocusShops") ? 1L : 0L);
            }
            return ok("");
        }
        if (action.equals("FocusedShops") || action.equals("AgentChainShops") || action.equals("ShopSalesmen")) {
            boolean clerks = action.equals("ShopSalesmen");
            String key = clerks ? "team" : action.equals("FocusedShops") ? "focused" : "agent";
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> r : collection(store, clerks ? "User" : "ChainShop")) {
                if (clerks ? !str(r.get(key)).equals(f.get("shop")) : !(r.get(key) instanceof Number) || ((Number) r.get(key)).longValue() == 0 || !matches(r, f)) continue;
                Map<String, Object> o = new LinkedHashMap<String, Object>(r);
                if (clerks) o.put("motto", str(r.get("id")).equals(str(shop == null ? null : shop.get("manager"))) ? "1" : "0");
                out.add(o);
            }
            return ok(out);
        }
        if (action.equals("RemoveSalesman")) {
            for (String id : f.get("users").split(",")) {
                Map<String, Object> u = find("User", id.trim());
                if (u != null) u.put("team", 0L);
                if (u != null && "1".equals(f.get("permanent"))) u.put("status", 5L);
            }
            return ok("");
        }
        return null;
    }

    /**
     * Shops: a new inspection is the poster's (acceptor, date) and its cc ids answer as {id: name}; a new open or close-shop
     * application is the poster's, pending (approval 1, status 1) with its workflow's steps, a close one with its shop and
     * its yyyy-MM-dd dates as times; a type 4 comment is on an inspection.
     */
    private String shopApplicationActions(String action, Map<String, String> form) {
        String uid = form.get("userId");
        Map<String, Object> me = find("User", uid);
        if (action.equals("LeaveComment") && "4".equals(form.get("type"))) {
            if (find("PatrolReport", form.get("id")) == null) return fail();
            Map<String, Object> c = fields(form);
            c.put("workreport", c.remove("id"));
            c.put("poster", typed(uid));
            c.put("posterName", me == null ? "" : me.get("name"));
            c.put("time", System.currentTimeMillis());
            return ok(str(add("Comment", c)));
        }
        String coll = action.equals("NewPatrolReport") || action.equals("SetPatrolReport") ? "PatrolReport"
                : action.equals("Apply2SetupShop") ? "ShopSetupApp" : action.equals("Apply2CloseShop") ? "ShopCloseApp" : null;
        boolean set = action.startsWith("Set"), known = coll != null && find(coll, form.get("id")) != null;
        if (coll == null || set != known) return null;
        Map<String, Object> cc = ccNames(form);
        if (action.equals("SetPatrolReport")) {
            update(coll, form.get("id"), form);
            find(coll, form.get("id")).put("cc", cc);
            return ok("");
        }
        Map<String, Object> r = fields(form);
        r.remove("id");
        nameLinks(r);
        long now = System.currentTimeMillis();
        String who = coll.equals("PatrolReport") ? "acceptor" : "applier";
        r.put("creator", typed(uid));
        r.put(who, typed(uid));
        r.put(who + "Name", me == null ? "" : me.get("name"));
        r.put(coll.equals("PatrolReport") ? "acceptDate" : "applyDate", now);
        if (coll.equals("PatrolReport")) {
            r.put("reformTask", 0L);
            r.put("cc", cc);
        } else {
            Map<String, Object> flow = find("Workflow", form.get("workflow")), shop = find("ChainShop", form.get("shop"));
            r.put("approval", 1L);
            r.put("status", 1L);
            r.put("steps", flow == null ? new LinkedHashMap<String, Object>() : flow.get("steps"));
            if (shop != null) r.put("chainShop", shop);
            for (String k : new String[]{"bgndate", "duedate"})
                if (str(r.get(k)).matches("\\d{4}-\\d\\d-\\d\\d")) r.put(k, java.sql.Date.valueOf(str(r.get(k))).getTime());
        }
        return ok(str(add(coll, r)));
    }

    /**
     * Logistics: NewWaybill keeps the parcel with its sender (the signed-in user), the two places' names, a waybill
     * number (seq) and carrier number (seqx), status 1 (待取件) and orderdate; MyWaybills {dir 1 sent / 2 received},
     * Waybills and WaybillComplaints {bgn, due: yyyy-MM-dd} list by those; NewWaybillComplaint keeps the complainer's
     * name and mobile, applydate, status 1; SetDepartmentManager of a warehouse makes that person its manager; the
     * freight bills sum the waybills of the year (by orderdate) whose departure (sents, dpays, amount = charge +
     * inscharge, paid when pstatus 1) or destination (recvs) is in the bill's scope; with list=1 per month.
     */
    private String logisticsActions(String action, Map<String, String> form) {
        String uid = form.get("userId");
        if (action.equals("NewWaybill")) {
            Map<String, Object> r = fields(form), user = find("User", uid);
            long id = nextId;
            r.put("sender", typed(uid));
            r.put("senderName", user == null ? "" : user.get("name"));
            r.put("senderMobile", user == null ? "" : user.get("mobile"));
            Map<String, Object> from = place(form.get("deptype"), form.get("departure")), to = place(form.get("destype"), form.get("destination"));
            r.put("depname", from == null ? "" : from.get("name"));
            r.put("depaddr", from == null ? "" : "" + from.get("provinceName") + from.get("cityName") + from.get("districtName") + from.get("address"));
            r.put("desname", to == null ? form.get("recverName") : to.get("name"));
            r.put("quantity", typed(form.get("qty")));
            r.put("seq", String.format("YD%08d", id));
            r.put("seqx", String.format("JD%08d", id));
            r.put("status", 1L);
            r.put("orderdate", System.currentTimeMillis());
            return ok(str(add("Waybill", r)));
        }
        if (action.equals("NewWaybillComplaint")) {
            Map<String, Object> r = fields(form), user = find("User", form.get("creator"));
            r.put("creatorName", user == null ? "" : user.get("name"));
            r.put("creatorMobile", user == null ? "" : user.get("mobile"));
            r.put("applydate", System.currentTimeMillis());
            r.put("status", 1L);
            return ok(str(add("WaybillComplaint", r)));
        }
        if (action.equals("MyWaybills") || action.equals("Waybills") || action.equals("WaybillComplaints")) {
            boolean complaints = action.equals("WaybillComplaints");
            Map<String, String> f = new LinkedHashMap<String, String>(form);
            String dir = f.remove("dir"), bgn = f.remove("bgn"), due = f.remove("due");
            long from = day(bgn, 0), to = due == null || due.isEmpty() ? Long.MAX_VALUE : day(due, 1);
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> r : collection(store, complaints ? "WaybillComplaint" : "Waybill")) {
                long t = (long) amount(r.get(complaints ? "applydate" : "orderdate"));
                boolean mine = dir == null || str(r.get(dir.equals("1") ? "sender" : "receiver")).equals(uid);
                if (mine && t >= from && t < to && matches(r, f)) found.add(r);
            }
            int offset = number(form.get("offset"), 0);
            return ok(found.subList(Math.min(offset, found.size()), Math.min(offset + 20, found.size())));
        }
        if (action.equals("SetDepartmentManager") && find("Warehouse", form.get("department")) != null) {
            Map<String, Object> w = find("Warehouse", form.get("department")), user = find("User", form.get("user"));
            w.put("manager", typed(form.get("user")));
            w.put("managerName", user == null ? "" : user.get("name"));
            w.put("contactor", user == null ? "" : user.get("name"));
            w.put("telephone", user == null ? "" : user.get("mobile"));
            return ok("");
        }
        if (!action.endsWith("FreightBill")) return null;
        int year = number(form.get("year"), Calendar.getInstance().get(Calendar.YEAR));
        List<Map<String, Object>> months = new ArrayList<Map<String, Object>>();
        for (int m = 0; m <= 12; m++) {
            Map<String, Object> b = new LinkedHashMap<String, Object>();
            b.put("month", m);
            b.put("year", year);
            for (String k : new String[]{"amount", "paid"}) b.put(k, 0.0);
            for (String k : new String[]{"sents", "recvs", "dpays"}) b.put(k, 0L);
            months.add(b);
        }
        for (Map<String, Object> w : collection(store, "Waybill")) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis((long) amount(w.get("orderdate")));
            boolean sent = inScope(action, form, w.get("deptype"), w.get("departure")), recv = inScope(action, form, w.get("destype"), w.get("destination"));
            if (c.get(Calendar.YEAR) != year || !sent && !recv) continue;
            double fee = amount(w.get("charge")) + amount(w.get("inscharge"));
            for (Map<String, Object> b : Arrays.asList(months.get(0), months.get(c.get(Calendar.MONTH) + 1))) {
                if (sent) {
                    b.put("amount", (Double) b.get("amount") + fee);
                    if ("1".equals(str(w.get("pstatus")))) b.put("paid", (Double) b.get("paid") + fee);
                    b.put("sents", (Long) b.get("sents") + 1);
                    if ("1".equals(str(w.get("destpay")))) b.put("dpays", (Long) b.get("dpays") + 1);
                }
                if (recv) b.put("recvs", (Long) b.get("recvs") + 1);
            }
        }
        return "1".equals(form.get("list")) ? ok(months.subList(1, 13)) : ok(months.get(0));
    }

    /** The place a waybill names: 1 a shop, 2 a warehouse, 3 a company (express) address; 4 a consumer (none). */
    private Map<String, Object> place(String type, String id) {
        String[] colls = {"ChainShop", "Warehouse", "ExpressAddress"};
        int t = number(type, 0);
        return t >= 1 && t <= 3 ? find(colls[t - 1], id) : null;
    }

    /** Company: its shops, warehouses and addresses; zone: shops of the zone/brand given; warehouse; office: addresses; shop. */
    private boolean inScope(String action, Map<String, String> form, Object type, Object id) {
        String t = str(type);
        Map<String, Object> shop = t.equals("1") ? find("ChainShop", str(id)) : null;
        if (action.startsWith("Company")) return t.matches("[123]");
        if (action.startsWith("Zone")) return shop != null && matches(shop, form);
        if (action.startsWith("Warehouse")) return t.equals("2") && (number(form.get("warehouse"), 0) <= 0 || str(id).equals(form.get("warehouse")));
        if (action.startsWith("Office")) return t.equals("3");
        return shop != null && str(id).equals(form.get("shop"));
    }

    private static double amount(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    /** The start of a yyyy-MM-dd day in ms, plus the given days; an empty or unreadable day is 0. */
    private static long day(String v, int plus) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(v));
            c.add(Calendar.DAY_OF_MONTH, plus);
            return c.getTimeInMillis();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Regions and sales: Departments under parent 0 are the top-level ones; ChainShops of a zone are the shops in
     * it or its sub-zones (zones: departments of type 4). Plans ("SalesPlan" {shop, year, amount, months csv}) and
     * sales ("Sale" {shop, seller, date yyyy-MM-dd, amount}) give every figure: expect = the plan's months, actual =
     * the sales, per shop, m² and seller. Null when the action is not one of these.
     */
    private String salesActions(String action, Map<String, String> form) {
        int year = number(form.get("year"), 0), month = number(form.get("month"), 0);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        if (action.equals("Departments") && "0".equals(form.get("parent"))) {
            for (Map<String, Object> d : collection(store, "Department"))
                if (str(d.get("parent")).matches("0|null") && str(d.get("type")).equals(form.get("type"))) out.add(d);
            return ok(out);
        }
        if (action.equals("ChainShops") && number(form.get("zone"), 0) > 0) {
            int offset = number(form.get("offset"), 0);
            Map<String, String> rest = new HashMap<String, String>(form);
            rest.remove("zone");
            for (Map<String, Object> s : shops(form)) if (matches(s, rest)) out.add(s);
            return ok(out.subList(Math.min(offset, out.size()), Math.min(offset + 20, out.size())));
        }
        if (action.equals("SubZonesSalesPlan") || action.equals("ShopsSalesPlan")) {
            boolean zones = action.equals("SubZonesSalesPlan");
            for (Map<String, Object> r : collection(store, zones ? "Department" : "ChainShop")) {
                if (!str(r.get(zones ? "parent" : "zone")).equals(form.get(zones ? "parent" : "zone")) || zones && !str(r.get("type")).equals("4")) continue;
                Map<String, Object> row = new LinkedHashMap<String, Object>(r);
                Map<String, String> scope = new HashMap<String, String>();
                scope.put(zones ? "zone" : "shop", str(r.get("id")));
                row.put("value", figures(shops(scope), year, 0, 0)[0]);
                out.add(row);
            }
            return ok(out);
        }
        if (action.equals("ShopYearlySalesPlan")) {
            double[] plan = plan(form.get("shop"), year);
            Map<String, Object> r = new LinkedHashMap<String, Object>();
            r.put("expect", figures(shops(form), year, 0, 0)[0]);
            for (int m = 1; m <= 12; m++) r.put("month" + m, plan[m - 1]);
            return ok(r);
        }
        if (action.equals("NewShopYearlySalesPlan") || action.equals("BreakDownYearlySalesPlan")) {
            Map<String, Object> r = null;
            for (Map<String, Object> p : collection(store, "SalesPlan"))
                if (str(p.get("shop")).equals(form.get("shop")) && number(str(p.get("year")), 0) == year) r = p;
            boolean fresh = r == null;
            if (fresh) r = new LinkedHashMap<String, Object>();
            r.put("shop", typed(form.get("shop")));
            r.put("year", (long) year);
            r.put("amount", typed(form.get("amount")));
            r.put("months", form.containsKey("months") ? form.get("months") : "0,0,0,0,0,0,0,0,0,0,0," + form.get("amount"));
            if (fresh) add("SalesPlan", r);
            return ok("");
        }
        if (action.equals("PerformanceReport") || action.equals("ShopPerformanceReport")) {
            double[] f = figures(shops(form), year, month, 0);
            boolean one = action.startsWith("Shop");
            String[] keys = one ? new String[]{"expect", "actual", "", "area", "quantity"} : new String[]{"cexpect", "cactual", "cshops", "careas", "csalesmen"};
            Map<String, Object> r = new LinkedHashMap<String, Object>();
            for (int k = 0; k < 5; k++) if (!keys[k].isEmpty()) r.put(keys[k], k < 2 ? (Object) f[k] : (Object) (long) f[k]);
            return ok(r);
        }
        if (action.matches("(Shop)?(Monthly|Daily)Performance")) {
            boolean daily = action.contains("Daily");
            int n = daily ? new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH) : 12;
            Map<String, Object> r = new LinkedHashMap<String, Object>();
            String[] keys = {"expect", "actual", "shop", "area", "seller"};
            for (String k : keys) r.put(k, new ArrayList<Object>());
            for (int i = 1; i <= n; i++) {
                double[] f = figures(shops(form), year, daily ? month : i, daily ? i : 0);
                double[] v = {f[0], f[1], f[2] == 0 ? 0 : f[1] / f[2], f[3] == 0 ? 0 : f[1] / f[3], f[4] == 0 ? 0 : f[1] / f[4]};
                for (int k = 0; k < 5; k++) ((List<Object>) r.get(keys[k])).add(v[k]);
            }
            return ok(r);
        }
        if (action.equals("ShopRanking")) {
            for (Map<String, Object> shop : shops(form)) {
                double[] f = figures(Collections.singletonList(shop), year, month, 0);
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                r.put("id", shop.get("id"));
                r.put("name", shop.get("name"));
                r.put("expect", f[0]);
                r.put("actual", f[1]);
                r.put("field", shop.get("coverurl"));
                out.add(r);
            }
            final boolean ratio = "1".equals(form.get("ratio")), desc = "1".equals(form.get("desc"));
            Collections.sort(out, (a, b) -> {
                double x = (Double) a.get("actual") / (ratio ? Math.max((Double) a.get("expect"), 1e-9) : 1);
                double y = (Double) b.get("actual") / (ratio ? Math.max((Double) b.get("expect"), 1e-9) : 1);
                return desc ? Double.compare(y, x) : Double.compare(x, y);
            });
            return ok(out);
        }
        if (action.equals("SalesmenSalesAmount")) {
            Map<String, Double> by = new LinkedHashMap<String, Double>();
            double total = 0;
            for (Map<String, Object> s : sales(form.get("shop"), year, month, 0)) {
                double a = ((Number) s.get("amount")).doubleValue();
                by.put(str(s.get("seller")), (by.containsKey(str(s.get("seller"))) ? by.get(str(s.get("seller"))) : 0) + a);
                total += a;
            }
            for (Map.Entry<String, Double> e : by.entrySet()) {
                Map<String, Object> u = find("User", e.getKey()), r = new LinkedHashMap<String, Object>();
                r.put("name", u == null ? "" : u.get("name"));
                r.put("headurl", u == null ? "" : u.get("headurl"));
                r.put("fvalue", e.getValue());
                out.add(r);
            }
            Collections.sort(out, (a, b) -> Double.compare((Double) b.get("fvalue"), (Double) a.get("fvalue")));
            Map<String, Object> r = new LinkedHashMap<String, Object>();
            r.put("actual", total);
            r.put("salesmen", out);
            return ok(r);
        }
        return null;
    }

    /**
     * More of the work applications: constants asked with objects=0 as a map {id: val}; an expense's details
     * "subject,detail,amount,day/..." kept as rows with the subject's name, and their total, named by the subjects;
     * an unnamed routine app named by its detail, its bgn/due kept as bgndate/duedate; an article's form type from
     * its type (1 sales material 21, 2 shop notice 23); the approvals (ApprovalRecords) and copies
     * (MyApprovalCopies) listed are the user's own.
     */
    private String moreApplicationActions(String action, Map<String, String> form) {
        if (action.equals("Constants") && "0".equals(form.get("objects"))) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            for (Map<String, Object> c : collection(store, "Const")) if (str(c.get("type")).equals(form.get("type"))) m.put(str(c.get("id")), c.get("val"));
            return ok(m);
        }
        if (action.equals("ApprovalRecords") || action.equals("MyApprovalCopies")) {
            boolean copies = action.equals("MyApprovalCopies");
            List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> r : collection(store, copies ? "ApprovalCopy" : "ApprovalRecord"))
                if (str(r.get(copies ? "receiver" : "approver")).equals(form.get("userId"))) mine.add(r);
            int offset = number(form.get("offset"), 0);
            return ok(mine.subList(Math.min(offset, mine.size()), Math.min(offset + 20, mine.size())));
        }
        Map<String, String> f = new LinkedHashMap<String, String>(form);
        try {
            if (action.equals("NewArticle")) f.put("formType", "2".equals(form.get("type")) ? "23" : "21");
            else if (action.equals("NewRoutineApp"))
                for (String k : new String[]{"bgn", "due"})
                    f.put(k + "date", str(form.get(k)).isEmpty() ? "0" : String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(form.get(k)).getTime()));
            else if (!action.equals("ApplyExpense")) return null;
            if (action.equals("NewRoutineApp") && str(form.get("xname")).isEmpty()) f.put("name", str(form.get("detail")));
            if (action.equals("ApplyExpense")) {
                StringBuilder names = new StringBuilder();
                for (String d : str(form.get("details")).split("/")) {
                    Map<String, Object> c = find("Const", d.split(",")[0]);
                    if (c != null) names.append(names.length() > 0 ? "、" : "").append(str(c.get("val")));
                }
                f.put("name", names.toString());
            }
            String reply = workApplicationActions(action, f);
            for (Map<String, Object> e : collection(store, "Expense")) {
                if (!(e.get("details") instanceof String)) continue;
                List<Object> rows = new ArrayList<Object>();
                double total = 0;
                for (String d : str(e.get("details")).split("/")) {
                    String[] v = d.split(",", -1);
                    if (v.length < 4) continue;
                    Map<String, Object> row = new LinkedHashMap<String, Object>(), c = find("Const", v[0]);
                    row.put("subject", typed(v[0]));
                    row.put("subjectName", c == null ? "" : c.get("val"));
                    row.put("detail", v[1]);
                    row.put("amount", Double.parseDouble(v[2]));
                    row.put("occdate", new java.text.SimpleDateFormat("yyyy-MM-dd").parse(v[3]).getTime());
                    total += Double.parseDouble(v[2]);
                    rows.add(row);
                }
                e.put("details", rows);
                e.put("amount", total);
            }
            return reply;
        } catch (java.text.ParseException e) {
            return fail();
        }
    }

    /**
     * Work applications (action -> collection:formType): a new one is pending (approval 1) with its flow's steps, listed
     * as the applier's WorkflowInstance, sent to the first step's acceptor as a to-do EventFlow (its account) and copied to its cc;
     * an Article names its zone (a Department) and brand ("" if none);
     * ApproveWorkflow settles it (ApprovalRecord, EventFlow for the applier); a cancel removes it with its instance.
     */
    private String workApplicationActions(String action, Map<String, String> form) {
        String[] apps = {"NewCommonForm=CommonForm:1", "ApplyPayment=Payment:30", "ApplyExpense=Expense:3", "NewRoutineApp=RoutineApp:0",
                "SendMessage=Message:22", "NewArticle=Article:0", "CancelCommonForm=CommonForm:1", "RemovePayment=Payment:30",
                "CancelExpense=Expense:3", "CancelRoutineApp=RoutineApp:0", "RemoveMessage=Message:22", "RemoveArticle=Article:0"};
        String uid = form.get("userId");
        Map<String, Object> me = find("User", uid);
        String myName = me == null ? "" : str(me.get("name"));
        if (action.equals("ApproveWorkflow")) {
            Map<String, Object> inst = null;
            for (Map<String, Object> i : collection(store, "WorkflowInstance"))
                if (str(i.get("form")).equals(form.get("form")) && str(i.get("formType")).equals(form.get("type"))) inst = i;
            if (inst == null) return null;
            Map<String, Object> app = find(str(inst.get("coll")), form.get("form"));
            long approval = "1".equals(form.get("reject")) ? 3L : 2L;
            inst.put("approval", approval);
            if (app != null) {
                app.put("approval", approval);
                for (Object st : ((Map<?, ?>) app.get("steps")).values()) ((Map<String, Object>) st).put("status", approval);
            }
            Map<String, Object> rec = new LinkedHashMap<String, Object>(inst);
            rec.remove("id");
            rec.put("approver", typed(uid));
            rec.put("reviewDate", System.currentTimeMillis());
            add("ApprovalRecord", rec);
            event(inst.get("applier"), inst, str(inst.get("name")) + (approval == 2L ? "已通过" : "被驳回"), approval == 2L ? 5L : 6L);
            return read(form.get("event"));
        }
        for (String a : apps) {
            if (!a.startsWith(action + "=")) continue;
            String coll = a.substring(a.indexOf('=') + 1, a.indexOf(':'));
            long type = number(a.substring(a.indexOf(':') + 1), 0);
            if (type == 0) type = number(form.get("formType"), 0);
            if (!action.startsWith("New") && !action.startsWith("Apply") && !action.startsWith("Send")) {
                List<Map<String, Object>> insts = collection(store, "WorkflowInstance");
                for (int k = insts.size() - 1; k >= 0; k--)
                    if (str(insts.get(k).get("form")).equals(form.get("id")) && str(insts.get(k).get("coll")).equals(coll)) insts.remove(k);
                return null;
            }
            Map<String, Object> old = find(coll, form.get("id")), flow = find("Workflow", form.get("workflow"));
            Map<String, Object> r = fields(form);
            r.remove("id");
            nameLinks(r);
            for (String[] l : coll.equals("Article") ? new String[][]{{"zone", "Department"}, {"brand", "Brand"}} : new String[0][]) {
                Map<String, Object> linked = find(l[1], str(r.get(l[0])));
                r.put(l[0] + "Name", linked == null ? "" : linked.containsKey("val") ? linked.get("val") : linked.get("name"));
            }
            Map<String, Object> cc = ccNames(form);
            r.put("cc", cc);
            r.put("formType", type);
            r.put("approval", 1L);
            if (str(r.get("deadline")).matches("\\d{4}-\\d\\d-\\d\\d")) r.put("deadline", java.sql.Date.valueOf(str(r.get("deadline"))).getTime());
            if (flow != null || old == null) r.put("steps", copy(flow == null ? new LinkedHashMap<String, Object>() : flow.get("steps")));
            if (old != null) {
                keepFiles(old, r);
                old.putAll(r);
                for (Map<String, Object> i : collection(store, "WorkflowInstance"))
                    if (str(i.get("form")).equals(form.get("id")) && str(i.get("coll")).equals(coll)) i.put("approval", 1L);
                return ok("");
            }
            long now = System.currentTimeMillis();
            r.put("creator", typed(uid));
            r.put("applier", typed(uid));
            r.put("applierName", myName);
            r.put("applyDate", now);
            r.put("status", 1L);
            Object id = add(coll, r);
            Map<String, Object> inst = new LinkedHashMap<String, Object>();
            String name = "";
            for (String k : new String[]{"summary", "payee", "xname", "title", "name"}) if (r.get(k) != null && !str(r.get(k)).isEmpty()) name = str(r.get(k));
            for (Object[] kv : new Object[][]{{"form", id}, {"formType", type}, {"coll", coll}, {"name", name}, {"applier", typed(uid)},
                    {"applierName", myName}, {"creator", typed(uid)}, {"creatorName", myName}, {"applyDate", now}, {"instdate", now}, {"approval", 1L}})
                inst.put(str(kv[0]), kv[1]);
            add("WorkflowInstance", inst);
            Map<?, ?> steps = (Map<?, ?>) r.get("steps");
            Object first = steps.isEmpty() ? null : ((Map<?, ?>) steps.values().iterator().next()).get("acceptor");
            event(first, inst, myName + "的" + name + "待审批", 16L);
            for (String to : cc.keySet()) {
                Map<String, Object> c = new LinkedHashMap<String, Object>();
                for (Object[] kv : new Object[][]{{"receiver", typed(to)}, {"sender", typed(uid)}, {"senderName", myName}, {"ccdate", now},
                        {"targetName", name}, {"catalog", type}, {"target", id}}) c.put(str(kv[0]), kv[1]);
                add("ApprovalCopy", c);
            }
            return ok(str(id));
        }
        return null;
    }

    /** Form types by number, as the server names them for a workflow. */
    private static final String[] FORM_TYPES = ("1=通用申请,3=报销申请,9=请假申请,20=报价申请,21=销售资料,22=公告申请,23=店铺公告,24=开店申请,"
            + "25=重装申请,26=移位申请,27=撤柜申请,28=报修申请,29=装修付款申请,30=付款申请").split(",");

    /**
     * Approval flows and payments. NewWorkflow/SetWorkflow keep the steps (posted as JSON) as a map, the type as formType with its
     * name, the catalog's name and the creator's. Payments/Expenses filter by department (the applier's when the form has none),
     * status and, for payments, kind ("vendor": 0 other = formType 30, 1 decoration = 29); PayExpense/PayPayments mark them paid
     * (status 2) and keep the voucher files.
     */
    private String flowAndPaymentActions(String action, Map<String, String> form) {
        if (action.equals("NewWorkflow") || action.equals("SetWorkflow")) {
            Map<String, Object> r = find("Workflow", form.get("id")), f = fields(form), c = find("Const", form.get("catalog"));
            if (action.equals("SetWorkflow") && r == null) return fail();
            f.remove("id");
            f.put("steps", Json.parse(form.get("steps")));
            f.put("formType", f.get("type"));
            for (String t : FORM_TYPES) if (t.startsWith(form.get("type") + "=")) f.put("formTypeName", t.substring(t.indexOf('=') + 1));
            f.put("catalogName", c == null ? "" : c.get("val"));
            if (r != null) {
                r.putAll(f);
                return ok("");
            }
            Map<String, Object> me = find("User", form.get("userId"));
            f.put("creator", typed(form.get("userId")));
            f.put("creatorName", me == null ? "" : me.get("name"));
            f.put("instdate", System.currentTimeMillis());
            return ok(str(add("Workflow", f)));
        }
        if (action.equals("PayExpense") || action.equals("PayPayments")) {
            String coll = action.equals("PayExpense") ? "Expense" : "Payment";
            for (String id : str(action.equals("PayExpense") ? form.get("id") : form.get("ids")).split(",")) {
                Map<String, Object> r = find(coll, id.trim());
                if (r == null) return fail();
                r.put("status", 2L);
                r.put("vouchers", fields(form).get("files"));
            }
            return ok("");
        }
        if (!action.equals("Payments") && !(action.equals("Expenses") && !form.containsKey("applier"))) return null;
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        String kind = form.get("vendor");
        for (Map<String, Object> r : collection(store, singular(action))) {
            Map<String, Object> applier = find("User", str(r.get("applier")));
            Object department = r.get("department") != null ? r.get("department") : applier == null ? null : applier.get("department");
            if (number(form.get("department"), 0) > 0 && !str(department).equals(form.get("department"))) continue;
            if (number(form.get("status"), 0) > 0 && !str(r.get("status")).equals(form.get("status"))) continue;
            if ("0".equals(kind) && !str(r.get("formType")).equals("30") || "1".equals(kind) && !str(r.get("formType")).equals("29")) continue;
            found.add(r);
        }
        int offset = number(form.get("offset"), 0);
        return ok(found.subList(Math.min(offset, found.size()), Math.min(offset + 20, found.size())));
    }

    /** The shops of a form's shop, zone (with its sub-zones) and brand; 0 or none = all. */
    private List<Map<String, Object>> shops(Map<String, String> form) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        String shop = form.get("shop"), brand = form.get("brand");
        for (Map<String, Object> s : collection(store, "ChainShop")) {
            if (number(shop, 0) > 0 && !str(s.get("id")).equals(shop)) continue;
            if (number(brand, 0) > 0 && !str(s.get("brand")).equals(brand)) continue;
            String z = str(s.get("zone"));
            if (number(form.get("zone"), 0) > 0) {
                while (!z.equals(form.get("zone")) && find("Department", z) != null) z = str(find("Department", z).get("parent"));
                if (!z.equals(form.get("zone"))) continue;
            }
            out.add(s);
        }
        return out;
    }

    /** A shop's plan for the year, by month. */
    private double[] plan(String shop, int year) {
        double[] months = new double[12];
        for (Map<String, Object> p : collection(store, "SalesPlan")) {
            if (!str(p.get("shop")).equals(shop) || number(str(p.get("year")), 0) != year) continue;
            String[] v = str(p.get("months")).split(",");
            for (int m = 0; m < 12 && m < v.length; m++) months[m] = Double.parseDouble(v[m]);
        }
        return months;
    }

    /** The sales of a shop in a year, month (0 = all) and day (0 = all). */
    private List<Map<String, Object>> sales(String shop, int year, int month, int day) {
        String prefix = year + (month > 0 ? String.format("-%02d", month) : "") + (day > 0 ? String.format("-%02d", day) : "");
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> s : collection(store, "Sale"))
            if (str(s.get("shop")).equals(shop) && str(s.get("date")).startsWith(prefix)) out.add(s);
        return out;
    }

    /** {expect, actual, shops, m², sellers} of the shops in a year, month (0 = all) and day (0 = all; a day expects its month's plan / days). */
    private double[] figures(List<Map<String, Object>> shops, int year, int month, int day) {
        double[] f = new double[5];
        Set<String> sellers = new HashSet<String>();
        for (Map<String, Object> shop : shops) {
            double[] plan = plan(str(shop.get("id")), year);
            double expect = 0;
            for (int m = 1; m <= 12; m++) if (month == 0 || m == month) expect += plan[m - 1];
            f[0] += day > 0 ? expect / new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH) : expect;
            for (Map<String, Object> s : sales(str(shop.get("id")), year, month, day)) {
                f[1] += ((Number) s.get("amount")).doubleValue();
                sellers.add(str(s.get("seller")));
            }
            f[2]++;
            f[3] += shop.get("area") instanceof Number ? ((Number) shop.get("area")).doubleValue() : 0;
        }
        f[4] = sellers.size();
        return f;
    }

    private void event(Object receiver, Map<String, Object> inst, String content, long type) {
        Map<String, Object> e = new LinkedHashMap<String, Object>();
        for (Object[] kv : new Object[][]{{"account", receiver}, {"catalog", 1L}, {"status", 1L}, {"type", type},
                {"formType", inst.get("formType")}, {"target", inst.get("form")}, {"content", content}, {"occtime", System.currentTimeMillis()}})
            e.put(str(kv[0]), kv[1]);
        add("EventFlow", e);
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) m.put(String.valueOf(e.getKey()), copy(e.getValue()));
            return m;
        }
        return o;
    }

    /** Marks the EventFlow (notification) read: status 2. */
    private String read(String id) {
        Map<String, Object> event = find("EventFlow", id);
        if (event != null) event.put("status", 2L);
        return ok("");
    }

    private String user(String id) {
        Map<String, Object> u = find("User", id);
        if (u == null) return fail();
        Map<String, Object> out = new LinkedHashMap<String, Object>(u);
        out.put("session", sessions.containsKey(id) ? sessions.get(id) : "");
        out.put("server", baseUrl());
        out.put("xserver", baseUrl());
        return ok(out);
    }

    /** InitPwd {mobile, vcode, token} and ResetPwd {original ("" after an SMS check), token} set the password. */
    private String password(String action, Map<String, String> form) {
        Map<String, Object> acc = action.equals("InitPwd") ? account("account", form.get("mobile")) : account("user", form.get("userId"));
        String original = form.containsKey("original") ? form.get("original") : "";
        if (acc == null) return fail(-17);
        if (action.equals("InitPwd") && !codeSent(form.get("mobile"), form.get("vcode"))) return fail(-4);
        if (action.equals("ResetPwd") && (original.isEmpty() ? !checked.remove(str(acc.get("account")))
                : !original.equals(str(acc.get("password"))))) return fail(-5);
        acc.put("password", form.get("token"));
        return ok("");
    }

    /** The latest code sent to the mobile is the given one. */
    private boolean codeSent(String mobile, String code) {
        List<Map<String, Object>> sent = collection(store, "Sms");
        for (int k = sent.size() - 1; k >= 0; k--)
            if (str(sent.get(k).get("mobile")).equals(mobile)) return str(sent.get(k).get("code")).equals(code);
        return false;
    }

    /**
     * Signup {name, mobile, token, vcode} makes a person with no company; RegCustomer {name, alias, contactor,
     * telephone, token, vcode} makes a company (Customer) and its owner account. A signed-in user's RegCustomer
     * (no code) makes the company and joins that user to it; a signed-in Signup adds a member of the signer's company
     * without an account: status 2 (not invited), in the department given as team.
     */
    private String signup(String action, Map<String, String> form) {
        boolean company = action.equals("RegCustomer");
        String mobile = form.get(company ? "telephone" : "mobile");
        String uid = form.get("userId");
        boolean signedIn = uid != null && sessions.containsKey(uid) && sessions.get(uid).equals(form.get("session"));
        if (!signedIn && !codeSent(mobile, form.get("vcode"))) return fail(-4);
        if (!signedIn && account("account", mobile) != null) return fail(-23);
        Map<String, Object> u = signedIn && company ? find("User", uid) : new LinkedHashMap<String, Object>();
        if (company) {
            Map<String, Object> c = fields(form);
            for (String k : new String[]{"id", "users", "token", "vcode", "type", "owner"}) c.remove(k);
            Object org = add("Customer", c);
            u.put("owner", org);
            u.put("ownerName", form.get("name"));
            u.put("ownerAlias", form.get("alias"));
            u.put("ownerType", 2L);
            u.put("status", 1L);
            u.put("role", new ArrayList<Object>(Collections.singletonList(1L)));
            u.put("roles", "1");
        }
        if (signedIn && company) return ok(str(u.get("owner")));
        if (!company) {
            u.putAll(fields(form));
            if (signedIn) {
                for (String k : new String[]{"owner", "ownerName", "ownerType"}) u.put(k, find("User", uid).get(k));
                u.put("status", 2L);
                if (u.get("team") != null) u.put("department", u.get("team"));
            }
            days(u);
            nameLinks(u);
            for (String k : new String[]{"id", "token", "vcode", "users"}) u.remove(k);
            if (!signedIn) {
                u.put("owner", 0L);
                u.put("ownerName", "");
                u.put("ownerType", 0L);
                u.put("status", 2L);
                u.put("role", new ArrayList<Object>());
                u.put("roles", "");
            }
        } else {
            u.put("name", form.get("contactor"));
        }
        u.put("mobile", mobile);
        u.put("account", mobile);
        u.put("type", 1L);
        for (String k : new String[]{"modules", "title", "headurl", "ownerLogoUrl", "departmentName", "imUser", "extprops", "files", "portlet"})
            if (!u.containsKey(k)) u.put(k, "");
        u.put("copyright", 1L);
        Object id = add("User", u);
        if (form.get("token") != null && !signedIn) {
            Map<String, Object> acc = new LinkedHashMap<String, Object>();
            acc.put("account", mobile);
            acc.put("password", form.get("token"));
            acc.put("user", id);
            accounts.add(acc);
        }
        return ok(str(id));
    }

    private Map<String, Object> account(String key, String value) {
        for (Map<String, Object> a : accounts) if (str(a.get(key)).equals(value)) return a;
        return null;
    }

    private String update(String coll, String id, Map<String, String> form) {
        Map<String, Object> r = find(coll, id);
        if (r != null) {
            Map<String, Object> f = fields(form);
            f.remove("id");
            f.remove("owner");
            keepFiles(r, f);
            r.putAll(f);
            if (coll.equals("User")) days(r);
            nameLinks(r);
        }
        return ok("");
    }

    /** An edit adds its posted files/xfiles to those the record holds, each once: the forms post only this edit's new picks. */
    @SuppressWarnings("unchecked")
    private static void keepFiles(Map<String, Object> r, Map<String, Object> f) {
        for (String k : new String[]{"files", "xfiles"}) {
            if (!(r.get(k) instanceof List) || !(f.get(k) instanceof List)) continue;
            List<Object> all = new ArrayList<Object>((List<Object>) r.get(k));
            Set<String> ids = new HashSet<String>();
            for (Object o : all) ids.add(fileId(o));
            for (Object o : (List<Object>) f.get(k)) if (ids.add(fileId(o))) all.add(o);
            f.put(k, all);
        }
    }

    private static String fileId(Object entry) {
        return str(((Map<?, ?>) entry).get("id"));
    }

    private void nameLinks(Map<String, Object> r) {
        for (String[] n : NAMED) {
            Map<String, Object> linked = r.get(n[0]) == null ? null : find(n[1], str(r.get(n[0])));
            if (linked != null) r.put(n[0] + "Name", linked.get("name"));
        }
    }

    /** A person's birthday and start date, posted as yyyy-MM-dd or empty, are kept as that day's time in ms (0). */
    private static void days(Map<String, Object> u) {
        for (String k : new String[]{"birthday", "bgndate"}) {
            if (!(u.get(k) instanceof String)) continue;
            try {
                String v = (String) u.get(k);
                u.put(k, v.isEmpty() ? 0L : new java.text.SimpleDateFormat("yyyy-MM-dd").parse(v).getTime());
            } catch (java.text.ParseException e) {
                u.put(k, 0L);
            }
        }
    }

    /** A field naming another record; posted empty it names none and is left out (unchanged). */
    private static boolean linked(String key) {
        for (String[] n : NAMED) if (n[0].equals(key)) return true;
        return false;
    }

    private Map<String, Object> find(String coll, String id) {
        for (Map<String, Object> r : collection(store, coll)) if (str(r.get("id")).equals(id)) return r;
        return null;
    }

    private int count(String coll, String key, String value) {
        int n = 0;
        for (Map<String, Object> r : collection(store, coll)) if (str(r.get(key)).equals(value)) n++;
        return n;
    }

    private boolean matches(Map<String, Object> r, Map<String, String> form) {
        for (Map.Entry<String, String> e : form.entrySet()) {
            String k = e.getKey(), v = e.getValue();
            if (NOT_FILTERS.contains(k) || v.isEmpty() || v.equals("0") || v.equals("-1") || !r.containsKey(k)) continue;
            String have = str(r.get(k));
            if (!have.equals(v) && !((k.equals("name") || k.equals("title")) && have.contains(v))) return false;
        }
        return true;
    }

    /** The posted fields as record values; "files"/"xfiles" id lists become the uploaded files' entries (id, name, postfix, url). */
    private Map<String, Object> fields(Map<String, String> form) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (NOT_STORED.contains(e.getKey()) || e.getValue().isEmpty() && linked(e.getKey())) continue;
            if (e.getKey().endsWith("date") && e.getValue().matches("(\\d{4}-\\d{2}-\\d{2})?")) {
                r.put(e.getKey(), millis(e.getValue()));
                continue;
            }
            if (!e.getKey().equals("files") && !e.getKey().equals("xfiles")) {
                r.put(e.getKey(), typed(e.getValue()));
                continue;
            }
            List<Object> files = new ArrayList<Object>();
            for (String id : e.getValue().split(",")) {
                if (id.trim().isEmpty()) continue;
                Map<String, Object> f = find("File", id.trim());
                Map<String, Object> entry = new LinkedHashMap<String, Object>();
                entry.put("id", typed(id.trim()));
                entry.put("name", f == null ? "" : f.get("name"));
                entry.put("url", f == null ? "" : baseUrl() + "/files/" + f.get("id"));
                entry.put("postfix", postfix(str(entry.get("name"))));
                files.add(entry);
            }
            r.put(e.getKey(), files);
        }
        return r;
    }

    /** A day posted as yyyy-MM-dd, as the time the app reads back; 0 when none was picked. */
    private static long millis(String day) {
        try {
            return day.isEmpty() ? 0L : new java.text.SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ChainShop records grouped by type: every shop counts as regular (no discount data is kept). */
    private List<Object> shopTypes() {
        Map<String, Map<String, Object>> byType = new LinkedHashMap<String, Map<String, Object>>();
        for (Map<String, Object> shop : collection(store, "ChainShop")) {
            Map<String, Object> s = byType.get(str(shop.get("type")));
            if (s == null) {
                byType.put(str(shop.get("type")), s = new LinkedHashMap<String, Object>());
                s.put("type", shop.get("type"));
                s.put("discountArea", 0.0);
                s.put("regularArea", 0.0);
                s.put("discountQty", 0);
                s.put("regularQty", 0);
            }
            Object area = shop.get("area");
            s.put("regularArea", (Double) s.get("regularArea") + (area instanceof Number ? ((Number) area).doubleValue() : 0));
            s.put("regularQty", (Integer) s.get("regularQty") + 1);
        }
        return new ArrayList<Object>(byType.values());
    }

    /** Multipart upload: the text parts (and the file's name and size) become a "File" record; data = its id. */
    private String upload(byte[] body, String boundary) {
        Map<String, String> form = new LinkedHashMap<String, String>();
        Map<String, Object> file = new LinkedHashMap<String, Object>();
        byte[] bytes = new byte[0];
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                file.put("name", fileName);
                file.put("size", (long) content.length());
                bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        collection(log, "Upload").add(form);
        for (Map.Entry<String, String> e : form.entrySet()) file.put(e.getKey(), typed(e.getValue()));
        file.put("time", System.currentTimeMillis());
        String id = str(add("File", file));
        uploaded.put(id, bytes);
        return ok(id);
    }

    private static String attribute(String head, String name) {
        Matcher m = Pattern.compile("[ ;]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    /** Plain text "<4 letters>,<base64 PNG>"; the code is kept as a "Captcha" record. */
    private String captcha() throws IOException {
        StringBuilder code = new StringBuilder();
        for (int k = 0; k < 4; k++) code.append((char) ('A' + random.nextInt(26)));
        BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.DARK_GRAY);
        g.drawString(code.toString(), 12, 21);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("code", code.toString());
        put("Captcha", r);
        return code + "," + Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static String strip(String name, List<String> prefixes) {
        for (String p : prefixes)
            if (name.length() > p.length() && name.startsWith(p) && Character.isUpperCase(name.charAt(p.length())))
                return name.substring(p.length());
        return null;
    }

    private static String singular(String name) {
        if (name.endsWith("ies")) return name.substring(0, name.length() - 3) + "y";
        if (name.endsWith("sses") || name.endsWith("xes") || name.endsWith("ches") || name.endsWith("shes"))
            return name.substring(0, name.length() - 2);
        return name.endsWith("s") && !name.endsWith("ss") ? name.substring(0, name.length() - 1) : name;
    }

    /** Whole numbers become Long, decimals Double (no leading zeros, so phone-like "0755…" stays text). */
    private static Object typed(String v) {
        if (v == null) return null;
        if (v.matches("-?(0|[1-9]\\d{0,17})")) return Long.valueOf(v);
        if (v.matches("-?(0|[1-9]\\d{0,14})\\.\\d{1,6}")) return Double.valueOf(v);
        return v;
    }

    private static int number(String v, int empty) {
        return v == null || v.isEmpty() ? empty : Integer.parseInt(v);
    }

    private static String str(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    private static String ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", 0);
        m.put("data", data);
        return Json.write(m);
    }

    private static String fail() {
        return fail(-1);
    }

    private static String fail(int code) {
        return "{\"code\":" + code + ",\"data\":\"\"}";
    }

    /** Dialogs: JoinOrg {reject, user} answers an invitation: the user joins (status 1) or stays outside (status 2). */
    private String dialogActions(String action, Map<String, String> form) {
        if (!action.equals("JoinOrg")) return null;
        Map<String, Object> u = find("User", form.get("user"));
        if (u == null) return fail();
        u.put("status", "1".equals(form.get("reject")) ? 2L : 1L);
        return ok("");
    }

    /**
     * Documents: folders are "Folder" records {name, parent, ownership, token}, files the uploads with x:folder and
     * x:ownership; a folder with a token is encrypted (attr 3). ShareFiles keeps a "Share" {file, sharer, users,
     * department, contract} per file: the shared root (6) holds "I shared" (7) and "shared with me" (8).
     */
    private String documentActions(String action, Map<String, String> form) {
        String uid = form.get("userId");
        if (action.equals("FolderContents")) {
            String ownership = form.get("ownership"), parent = form.get("parent");
            List<Object> children = new ArrayList<Object>(), files = new ArrayList<Object>();
            for (int o = 7; o <= 8 && ownership.equals("6"); o++) children.add(Json.parse("{\"id\":0,\"ownership\":" + o + "}"));
            for (Map<String, Object> f : collection(store, "Folder"))
                if (str(f.get("ownership")).equals(ownership) && str(f.get("parent")).equals(parent)
                        && (!ownership.equals("1") || str(f.get("creator")).equals(uid))) children.add(document(f, false));
            for (Map<String, Object> f : collection(store, "File"))
                if (ownership.matches("[78]") ? shared(f, ownership.equals("7"), uid)
                        : str(f.get("x:ownership")).equals(ownership) && str(f.get("x:folder")).equals(parent)) files.add(document(f, true));
            int offset = number(form.get("offset"), 0);
            Map<String, Object> r = new LinkedHashMap<String, Object>();
            r.put("children", children.subList(Math.min(offset, children.size()), Math.min(offset + 20, children.size())));
            r.put("files", files.subList(Math.min(offset, files.size()), Math.min(offset + 20, files.size())));
            return ok(r);
        }
        if (action.equals("RenameFile") || action.equals("RenameFolder")) {
            Map<String, Object> r = find(action.equals("RenameFile") ? "File" : "Folder", form.get("id"));
            if (r == null) return fail();
            r.put("name", form.get("name"));
            return ok("");
        }
        if (action.equals("RemoveDocs")) {
            List<String> files = Arrays.asList(str(form.get("files")).split(","));
            for (String coll : new String[]{"File", "Folder"}) {
                List<String> gone = coll.equals("File") ? files : Arrays.asList(str(form.get("folders")).split(","));
                for (Iterator<Map<String, Object>> i = collection(store, coll).iterator(); i.hasNext(); )
                    if (gone.contains(str(i.next().get("id")))) i.remove();
            }
            for (List<Map<String, Object>> l : store.values())
                for (Map<String, Object> r : l)
                    for (String k : new String[]{"files", "xfiles"})
                        if (r.get(k) instanceof List)
                            for (Iterator<?> i = ((List<?>) r.get(k)).iterator(); i.hasNext(); ) if (files.contains(fileId(i.next()))) i.remove();
            return ok("");
        }
        if (action.equals("FolderPermission") || action.equals("SetFolderToken")) {
            Map<String, Object> f = find("Folder", form.get("id"));
            if (f == null) return fail();
            if (action.equals("SetFolderToken")) f.put("token", form.get("token"));
            return str(f.get("token")).equals(form.get("token")) ? ok("") : fail(-40);
        }
        if (action.equals("ShareFiles") || action.equals("UnshareFiles")) {
            List<String> files = Arrays.asList(form.get("files").split(","));
            for (Iterator<Map<String, Object>> i = collection(store, "Share").iterator(); i.hasNext(); )
                if (files.contains(str(i.next().get("file"))) && action.equals("UnshareFiles")) i.remove();
            for (String id : files) {
                if (action.equals("UnshareFiles") || id.isEmpty()) continue;
                Map<String, Object> share = new LinkedHashMap<String, Object>();
                share.put("file", id);
                share.put("sharer", uid);
                for (String k : new String[]{"users", "department", "contract"}) share.put(k, str(form.get(k)));
                add("Share", share);
            }
            return ok("");
        }
        if (action.equals("UsedSpace")) {
            long used = 0;
            for (Map<String, Object> f : collection(store, "File")) if (f.containsKey("x:folder")) used += ((Number) f.get("size")).longValue();
            Map<String, Object> customer = find("Customer", str(find("User", uid).get("owner"))), r = new LinkedHashMap<String, Object>();
            r.put("allquota", customer != null && customer.get("quota") != null ? customer.get("quota") : 1024);
            r.put("myquota", used / (1024 * 1024));
            return ok(r);
        }
        return null;
    }

    /** A folder or file as the app reads it (DocumentEntity); a file's bytes are at its resurl. */
    private Map<String, Object> document(Map<String, Object> r, boolean file) {
        Map<String, Object> d = new LinkedHashMap<String, Object>(r);
        d.remove("token");
        d.put("mkdate", r.get("time"));
        d.put("creatorName", find("User", str(file ? r.get("x:creator") : r.get("creator"))) == null ? "" : find("User", str(file ? r.get("x:creator") : r.get("creator"))).get("name"));
        if (!file) d.put("attr", str(r.get("token")).matches("null|") ? 0 : 3);
        if (!file) return d;
        for (String k : new String[]{"owner", "creator", "ownership", "folder"}) d.put(k.equals("folder") ? "parent" : k, r.get("x:" + k));
        d.put("postfix", postfix(str(r.get("name"))));
        d.put("resurl", baseUrl() + "/files/" + r.get("id"));
        return d;
    }

    /** The posted cc (user ids) as {id: name}, leaving out ids that name no user. */
    private Map<String, Object> ccNames(Map<String, String> form) {
        Map<String, Object> cc = new LinkedHashMap<String, Object>();
        for (String id : str(form.get("cc")).split(",")) if (find("User", id.trim()) != null) cc.put(id.trim(), find("User", id.trim()).get("name"));
        return cc;
    }

    /** A file name's extension ("" if none). */
    private static String postfix(String name) {
        return name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
    }

    /** Whether a file is among those the user shared (mine) or those shared with the user or their department. */
    private boolean shared(Map<String, Object> file, boolean mine, String uid) {
        String department = str(find("User", uid).get("department"));
        for (Map<String, Object> s : collection(store, "Share")) {
            if (!str(s.get("file")).equals(str(file.get("id")))) continue;
            if (mine ? str(s.get("sharer")).equals(uid)
                    : Arrays.asList(str(s.get("users")).split(",")).contains(uid) || str(s.get("department")).equals(department)) return true;
        }
        return false;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<String, String>();
        if (body == null || body.isEmpty()) return form;
        try {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                form.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
