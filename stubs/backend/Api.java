// Endpoint logic of the app's stand-in server: accounts, jobs, applications, payments, messages, kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Api {

    /** A stored record or a response: string-valued fields, lists of records. */
    static class M extends LinkedHashMap<String, Object> {
        String s(String k) {
            Object v = get(k);
            return v == null ? "" : String.valueOf(v);
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (Exception e) {
                return 0;
            }
        }

        M with(Object... kv) {
            for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]);
            return this;
        }

        M with(Map<String, ?> m) {
            putAll(m);
            return this;
        }

        M copy(String... drop) {
            M m = new M();
            m.putAll(this);
            for (String k : drop) m.remove(k);
            return m;
        }
    }

    static class Fail extends RuntimeException {
        Fail(String m) {
            super(m);
        }
    }

    static JsonObject D;
    static long seq = 1000;
    static final Map<String, M> ACC = new LinkedHashMap<>(), ORDERS = new LinkedHashMap<>(), POS = new LinkedHashMap<>(),
            APPS = new LinkedHashMap<>(), COLLECTS = new LinkedHashMap<>(), MSGS = new LinkedHashMap<>(), QAS = new LinkedHashMap<>(),
            MAINT = new LinkedHashMap<>(), BILLS = new LinkedHashMap<>(), SALARY = new LinkedHashMap<>(),
            COUPONS = new LinkedHashMap<>(), PACKS = new LinkedHashMap<>();
    static final List<M> REGS = new ArrayList<>(), EVALS = new ArrayList<>(), CHECKS = new ArrayList<>(), LOGS = new ArrayList<>();
    static final Map<String, String> CODES = new HashMap<>(), CAT_PARENT = new HashMap<>();
    static final Map<String, JsonObject> CATS = new HashMap<>();
    static final Set<String> SIGNED = new HashSet<>(), REDEEMED = new HashSet<>();
    static final Random RND = new Random();

    static synchronized String nextId() {
        return String.valueOf(++seq);
    }

    static void load(JsonObject d) {
        D = d;
        index(d.getAsJsonArray("categories"), "0");
    }

    private static void index(JsonArray list, String parent) {
        if (list == null) return;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            String id = o.get("jobInID").getAsString();
            CATS.put(id, o);
            CAT_PARENT.put(id, parent);
            index(o.getAsJsonArray("jobIntensionList2"), id);
            index(o.getAsJsonArray("jobIntensionList3"), id);
        }
    }

    // ---- helpers ----

    static M ok(Object... kv) {
        return new M().with("state", "true", "exception", "").with(kv);
    }

    static void need(boolean c, String msg) {
        if (!c) throw new Fail(msg);
    }

    static List<M> dataList(String k) {
        List<M> l = Backend.GSON.fromJson(D.get(k), new TypeToken<List<M>>() { }.getType());
        return l == null ? new ArrayList<>() : l;
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static List<String> ids(String s) {
        List<String> r = new ArrayList<>();
        if (s != null) for (String x : s.split("[,\\s]+")) if (!x.isEmpty() && !"null".equals(x)) r.add(x);
        return r;
    }

    static int num(String s, int def) {
        try {
            return (int) Double.parseDouble(s);
        } catch (Exception e) {
            return def;
        }
    }

    /** The account named by accountID whose passWord matches (the credential, or the typed password). */
    static M me(Backend.Req r) {
        M a = ACC.get(r.p("accountID", ""));
        String pw = r.p("passWord", "");
        need(a != null && (pw.equals(a.s("pw")) || md5(pw).equals(a.s("pw"))), "账号或密码错误，请重新登录");
        return a;
    }

    static M me(Backend.Req r, String type) {
        M a = me(r);
        need(type.equals(a.s("type")), "账号类型不符");
        return a;
    }

    static M byPhone(String phone, String type) {
        for (M a : ACC.values()) if (a.s("loginName").equals(phone) && (type == null || type.equals(a.s("type")))) return a;
        return null;
    }

    static void checkCode(Backend.Req r, String phone) {
        String c = CODES.get(phone);
        need(c != null && c.equals(r.p("verificationCode", "")), "验证码错误");
        CODES.remove(phone);
    }

    static List<M> page(List<M> l, Backend.Req r) {
        int size = Math.max(1, num(r.p("pageSize"), 20)), p = Math.max(1, num(r.p("currentPage"), 1));
        int from = Math.min(l.size(), (p - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static <T> List<T> where(Iterable<T> src, Predicate<T> f) {
        List<T> r = new ArrayList<>();
        for (T t : src) if (f.test(t)) r.add(t);
        return r;
    }

    static void msg(String to, String title, String content, String type) {
        String id = nextId();
        MSGS.put(id, new M().with("messageId", id, "to", to, "messageTitle", title, "messageContent", content,
                "messageDate", now(), "readState", "0", "messagePicType", type));
    }

    // ---- accounts ----

    static M newAccount(String type, String phone, String pw) {
        String id = nextId();
        M a = new M().with("accountID", id, "type", type, "loginName", phone, "phoneNumber", phone, "pw", md5(pw),
                "isAuthentication", "0", "regTime", now());
        ACC.put(id, a);
        if ("c".equals(type)) {
            for (M c : dataList("coupons")) if ("1".equals(c.s("onRegister"))) giveCoupon(a, c);
        } else {
            a.with("userName", phone, "realName", "", "niName", "", "sex", "", "age", "", "height", "", "weight", "",
                    "headPic", "", "linkAddr", "", "qrCode", id, "mxNO", id, "invitationCode", Integer.toString(Integer.parseInt(id), 36).toUpperCase(),
                    "isAtSchool", "0", "isBindAlipay", "0", "alipayAccount", "", "accountMoney", "0.00", "availableMoney", "0.00",
                    "frozenMoney", "0.00", "accountIntegral", "0", "userLevel", "1", "userLevelName", "", "userType", "1",
                    "jobIntentionList", new ArrayList<>(), "latitude", "0", "longitude", "0", "schoolName", "", "specialty", "", "email", "", "idCardNo", "");
            double frozen = 0;
            for (M p : dataList("energyPacks")) {
                String code = nextId();
                PACKS.put(code, p.copy("days").with("energyPackCode", code, "owner", id, "isUsed", "0", "uStartTime", today(),
                        "uEndTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L * num(p.s("days"), 30)))));
                frozen += p.d("energyPackAmount");
            }
            a.put("frozenMoney", money(frozen));
        }
        return a;
    }

    static void giveCoupon(M company, M tpl) {
        String id = nextId();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        COUPONS.put(id, tpl.copy("days", "onRegister").with("couponID", id, "owner", company.s("accountID"), "isUsed", "0",
                "uStartTime", now(), "uEndTime", f.format(new Date(System.currentTimeMillis() + 86400000L * num(tpl.s("days"), 30)))));
    }

    static double avg(String field, Predicate<M> f, double def) {
        List<M> l = where(EVALS, f);
        return l.isEmpty() ? def : l.stream().mapToDouble(e -> e.d(field)).average().orElse(def);
    }

    static M companyView(M c, boolean own) {
        String id = c.s("accountID");
        M v = c.copy("pw", "type", "devicetoken");
        if (own) v.put("passWord", c.s("pw"));
        v.put("companyLog", c.s("companyLogo"));
        v.put("publishCount", String.valueOf(where(POS.values(), p -> p.s("accountID").equals(id) && !p.s("checkState").matches("0|1")).size()));
        v.put("couponCount", String.valueOf(where(COUPONS.values(), k -> k.s("owner").equals(id) && "0".equals(couponState(k))).size()));
        v.put("starLevel", String.format("%.1f", avg("startLevel", e -> "work".equals(e.s("kind")) && id.equals(e.s("company")), 5)));
        v.putIfAbsent("companyTagList", new ArrayList<>());
        for (String k : new String[]{"companyName", "companyLogo", "companyAddress", "companyAddress2", "linkMan", "likeManPhone",
                "intro", "hotPhone", "companyBackGround", "cardPic", "generalEmail", "companyScale", "businessLicensePic", "jPushMsg"})
            v.putIfAbsent(k, "");
        return v;
    }

    static M userView(M u) {
        String id = u.s("accountID");
        M v = u.copy("pw", "type", "devicetoken", "openKey");
        v.put("passWord", u.s("pw"));
        v.put("balance", u.s("availableMoney"));
        v.put("mxNo", u.s("mxNO"));
        v.put("collectCount", String.valueOf(where(COLLECTS.values(), c -> c.s("accountID").equals(id)).size()));
        v.put("trainCount", String.valueOf(where(REGS, g -> g.s("accountID").equals(id) && "1".equals(g.s("registType"))).size()));
        v.put("starLevel", String.format("%.1f", avg("startLevel", e -> "user".equals(e.s("kind")) && id.equals(e.s("worker")), 5)));
        return v;
    }

    // ---- positions ----

    static final String[] POS_KEYS = {"jobTitle", "cityID", "jobPositionID", "jobPosition", "jobPosition2", "jobPeople", "jobsalary",
            "jobAddr", "linkMan", "linkManPhone", "jobDescribe", "isInterview", "interviewTime", "interviewAddr", "sex", "ageGroup",
            "height", "weight", "endTime", "applyEndDate", "remark", "workingDress", "workingLunch", "trafficeSubsidy", "otherDemand",
            "otherDemandDes", "langage", "settleUnit", "mLatitude", "mLongitude", "workDate", "addPriceRate", "jobSalaryCompany"};

    static void setPos(M p, Map<String, String> in, String workTime) {
        for (String k : POS_KEYS) if (in.get(k) != null) p.put(k, in.get(k));
        String weal = in.get("jobOtherWealID") != null && !in.get("jobOtherWealID").isEmpty() ? in.get("jobOtherWealID") : in.get("jobOtherWeal");
        if (weal != null) p.put("wealIds", String.join(",", where(ids(weal), w -> weal(w) != null)));
        if (!p.s("applyEndDate").isEmpty() && in.get("endTime") == null) p.put("endTime", p.s("applyEndDate"));
        if (workTime != null) {
            List<M> wt = Backend.GSON.fromJson(workTime, new TypeToken<List<M>>() { }.getType());
            wt.sort(Comparator.comparing(w -> w.s("workDate")));
            p.put("workTime", wt);
        }
        p.putIfAbsent("workTime", new ArrayList<M>());
        JsonObject cat = CATS.get(p.s("jobPositionID"));
        if (cat != null && p.s("jobPosition").isEmpty()) p.put("jobPosition", cat.get("jobIntensionName").getAsString());
        for (M c : dataList("cities")) if (c.s("cityID").equals(p.s("cityID"))) p.put("cityName", c.s("cityName"));
    }

    static Map<String, String> params(Backend.Req r) {
        Map<String, String> m = new HashMap<>();
        for (String k : r.params.keySet()) m.put(k, r.p(k));
        return m;
    }

    static M weal(String id) {
        for (M w : dataList("welfare")) if (w.s("jobOtherWealID").equals(id)) return w;
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<M> workTime(M p) {
        return (List<M>) p.get("workTime");
    }

    static List<String> dates(M p) {
        return workTime(p).stream().map(w -> w.s("workDate")).collect(Collectors.toList());
    }

    static String firstDate(M p) {
        List<String> d = dates(p);
        return d.isEmpty() ? "" : d.get(0);
    }

    static String lastDate(M p) {
        List<String> d = dates(p);
        return d.isEmpty() ? "" : d.get(d.size() - 1);
    }

    static String jobTime(M p) {
        return firstDate(p).equals(lastDate(p)) ? firstDate(p) : firstDate(p) + "~" + lastDate(p);
    }

    static String endTime(M p) {
        return !p.s("endTime").isEmpty() ? p.s("endTime") : lastDate(p).isEmpty() ? "" : lastDate(p) + " 23:59:00";
    }

    static double daySalary(M p, M w) {
        return !w.s("jobsalary2").isEmpty() ? w.d("jobsalary2") : p.d("jobsalary");
    }

    static List<M> hired(M p) {
        return where(APPS.values(), a -> a.s("jobsID").equals(p.s("jobsID")) && a.s("checkState").matches("4|5|6|7"));
    }

    static boolean recruiting(M p) {
        tick(p);
        return p.s("checkState").matches("16|17") && !isEnd(p);
    }

    static boolean isEnd(M p) {
        String e = endTime(p);
        return !e.isEmpty() && e.compareTo(now()) < 0;
    }

    static boolean isFilled(M p) {
        return hired(p).size() >= num(p.s("jobPeople"), 1);
    }

    /** Paid advance positions start on their first work date. */
    static void tick(M p) {
        if ("5".equals(p.s("checkState")) && !firstDate(p).isEmpty() && firstDate(p).compareTo(today()) <= 0) p.put("checkState", "6");
    }

    static M pos(String id) {
        M p = POS.get(id == null ? "" : id.replace(",", ""));
        need(p != null, "岗位不存在");
        tick(p);
        return p;
    }

    static M ownPos(String id, M company) {
        M p = pos(id);
        need(p.s("accountID").equals(company.s("accountID")), "无权操作该岗位");
        return p;
    }

    static String wealNames(M p, String field) {
        List<String> r = new ArrayList<>();
        for (String w : ids(p.s("wealIds"))) if (weal(w) != null) r.add(weal(w).s(field));
        return String.join(",", r);
    }

    static String label(M p) {
        JsonElement l = D.getAsJsonObject("stateLabels").get(p.s("checkState"));
        return l == null ? "" : l.getAsString();
    }

    /** A position as students see it (jobList item, jobDetail, collect and work lists). */
    static M jobView(M p, String viewer) {
        M c = ACC.getOrDefault(p.s("accountID"), new M());
        String id = p.s("jobsID");
        M v = p.copy("wealIds", "workTime", "paidAdvance", "couponAmount").with("jobId", id, "jobTypeName", p.s("jobPosition"), "memberLevel", "1",
                "companyName", c.s("companyName"), "companyLogo", c.s("companyLogo"), "companyId", c.s("accountID"),
                "endTime", endTime(p), "workArea", p.s("cityName"), "jobSalary", p.s("jobsalary"), "salary", p.s("jobsalary"),
                "settleUnit", p.s("settleUnit").isEmpty() ? "元/天" : p.s("settleUnit"), "jobOtherWeal", wealNames(p, "jobOtherWealName"),
                "jobOtherWealColor", wealNames(p, "jobOtherWealColor"), "isFilled", isFilled(p) ? "1" : "0",
                "isEnd", !recruiting(p) ? "1" : "0", "jobDate", dates(p), "jobTime", jobTime(p), "jobContent", p.s("jobDescribe"),
                "starLevel", companyView(c, false).s("starLevel"), "limitLevelName", "", "jobTypeUrl", "", "jobTypeColor", "",
                "jiName", p.s("jobPosition"), "jobType", p.s("jobPositionID"));
        v.put("end", v.s("isEnd").equals("1"));
        v.put("filled", v.s("isFilled").equals("1"));
        List<M> qa = new ArrayList<>();
        for (M q : QAS.values()) if (q.s("jobId").equals(id)) qa.add(q.copy("to"));
        v.put("serviceList", qa);
        M col = null;
        for (M k : COLLECTS.values()) if (k.s("jobId").equals(id) && k.s("accountID").equals(viewer)) col = k;
        v.put("isCollect", col != null ? "1" : "0");
        v.put("collectId", col != null ? col.s("collectId") : "");
        v.put("isSign", where(APPS.values(), a -> a.s("jobsID").equals(id) && a.s("accountID").equals(viewer) && !a.s("checkState").matches("2|3")).isEmpty() ? "0" : "1");
        for (String k : new String[]{"isInterview", "interviewTime", "interviewAddr", "jobAddr", "sex", "height", "weight", "ageGroup", "remark",
                "workingDress", "workingLunch", "trafficeSubsidy", "otherDemand", "otherDemandDes", "langage", "jobPosition2", "jobPeople"})
            v.putIfAbsent(k, "");
        return v;
    }

    /** A position as its company sees it in its order list. */
    static M orderView(M p) {
        return new M().with("jobId", p.s("jobsID"), "jobsID", p.s("jobsID"), "jobID", p.s("jobID"), "jobTitle", p.s("jobTitle"),
                "checkState", p.s("checkState"), "checkStateInfo", label(p), "rackingTime", p.s("rackingTime"),
                "jobdate", jobTime(p), "employPeople", String.valueOf(hired(p).size()), "isInterview", p.s("isInterview"),
                "cancelTime", p.s("cancelTime"), "cancelState", p.s("cancelState"), "finshjobdate", p.s("finshjobdate"),
                "startDay", firstDate(p), "endDay", lastDate(p), "weiyuejin", "0", "jobPosition", p.s("jobPosition"));
    }

    static M userRow(M app) {
        M u = ACC.getOrDefault(app.s("accountID"), new M());
        return new M().with("orderId", app.s("orderId"), "accountID", u.s("accountID"), "realName", u.s("realName"), "age", u.s("age"),
                "height", u.s("height"), "weight", u.s("weight"), "headPic", u.s("headPic"), "mxNo", u.s("mxNO"),
                "practicalExperience", u.s("practicalExperience"));
    }

    // ---- dispatch ----

    static Object handle(String name, Backend.Req r) {
        try {
            return call(name, r);
        } catch (Fail f) {
            return new M().with("state", "false", "exception", f.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    static Object call(String name, Backend.Req r) {
        switch (name) {
            // ---- verification, accounts ----
            case "sendVerificationCode":
            case "sendVerificationCode2": {
                String phone = r.p("phoneNumber", "");
                need(phone.matches("1\\d{10}"), "手机号码格式不正确");
                String t = name.endsWith("2") ? "1" : r.p("oType", "1");
                if ("2".equals(t)) need(byPhone(phone, null) != null, "该手机号未注册");
                else need(byPhone(phone, "3".equals(t) ? "c" : "s") == null, "该手机号已注册");
                String code = String.format("%06d", RND.nextInt(1000000));
                CODES.put(phone, code);
                Backend.LOG.info("verification code for " + phone + ": " + code);
                return ok();
            }
            case "userRegist": {
                String phone = r.p("phoneNumber", "");
                if ("2".equals(r.p("operateType"))) {
                    List<M> l = where(ACC.values(), a -> a.s("loginName").equals(phone));
                    need(!l.isEmpty(), "该手机号未注册");
                    checkCode(r, phone);
                    for (M a : l) a.put("pw", md5(r.p("passWord", "")));
                    return ok();
                }
                need(byPhone(phone, "s") == null, "该手机号已注册");
                need(r.p("passWord", "").length() > 0, "请输入密码");
                checkCode(r, phone);
                return ok().with(userView(newAccount("s", phone, r.p("passWord"))));
            }
            case "companyRegist":
            case "companyRegist2": {
                String phone = r.p("loginName", r.p("phoneNumber", ""));
                need(byPhone(phone, "c") == null, "该手机号已注册");
                need(r.p("passWord", "").length() > 0, "请输入密码");
                checkCode(r, phone);
                M c = newAccount("c", phone, r.p("passWord"));
                for (String k : new String[]{"companyName", "linkMan", "companyAddress", "companyScale", "industry", "institution",
                        "principal", "generalEmail"}) c.put(k, r.p(k, ""));
                c.putAll(r.files);
                return ok().with(companyView(c, true));
            }
            case "mlogin":
            case "login": {
                M a = byPhone(r.p("loginName", ""), name.equals("mlogin") ? "c" : "s");
                need(a != null && md5(r.p("passWord", "")).equals(a.s("pw")), "用户名或密码错误");
                return ok().with(name.equals("mlogin") ? companyView(a, true) : userView(a));
            }
            case "otherLogin": {
                String key = r.p("openType", "") + ":" + r.p("openID", "");
                need(!r.p("openID", "").isEmpty(), "授权失败");
                M a = null;
                for (M x : ACC.values()) if (key.equals(x.s("openKey"))) a = x;
                if (a == null) (a = newAccount("s", "", nextId() + RND.nextLong())).put("openKey", key);
                return ok().with(userView(a));
            }
            case "userRegist2": {
                M a = ACC.get(r.p("accountID", ""));
                need(a != null, "账号不存在");
                if (r.p("passWord") != null) me(r);
                String phone = r.p("phoneNumber", "");
                need(byPhone(phone, a.s("type")) == null, "该手机号已被使用");
                checkCode(r, phone);
                a.with("loginName", phone, "phoneNumber", phone);
                return ok();
            }
            case "sUserRegist2": {
                M a = ACC.get(r.p("accountID", ""));
                need(a != null, "账号不存在");
                String phone = r.p("phoneNumber", "");
                M other = byPhone(phone, "s");
                need(other == null || other == a, "该手机号已被使用");
                need(r.p("passWord", "").length() > 0, "请输入密码");
                checkCode(r, phone);
                a.with("loginName", phone, "phoneNumber", phone, "pw", md5(r.p("passWord")));
                return ok("passWord", a.s("pw"));
            }
            case "uPassWord": {
                M a = me(r);
                need(r.p("newPassWord", "").length() > 0, "请输入新密码");
                a.put("pw", md5(r.p("newPassWord")));
                return ok("passWord", a.s("pw"));
            }
            case "logout":
                me(r).remove("devicetoken");
                return ok();
            case "reportDeviceInfo":
                me(r).put("devicetoken", r.p("devicetoken", r.p("deviceToken", "")));
                return ok();
            case "checkVersion": {
                M latest = Backend.GSON.fromJson(D.get("latestVersion"), M.class);
                String[] mine = r.p("version", "").split("\\."), last = latest.s("versionName").split("\\.");
                int c = 0;
                for (int i = 0; c == 0 && i < Math.max(mine.length, last.length); i++)
                    c = Integer.compare(i < mine.length ? num(mine[i], 0) : 0, i < last.length ? num(last[i], 0) : 0);
                return c < 0 ? ok("isUpdate", "1").with(latest)
                        : ok("isUpdate", "0", "versionCode", "0", "versionName", "", "downloadUrl", "", "updateContent", "");
            }
            case "collectCrash":
                LOGS.add(new M().with(params(r)));
                Backend.LOG.info("crash report from " + r.p("accountID", "?") + ": " + r.p("exceptionLog", ""));
                return ok();

            // ---- company profile ----
            case "companyInfo": {
                if (r.p("passWord") != null) return ok().with(companyView(me(r, "c"), true));
                M c = ACC.get(r.p("accountID", ""));
                need(c != null && "c".equals(c.s("type")), "商家不存在");
                return ok().with(companyView(c, false));
            }
            case "gCompanyInfo":
                return ok().with(companyView(me(r, "c"), false));
            case "editCompanyInfo": {
                M c = me(r, "c");
                for (String k : new String[]{"companyAddress", "companyAddress2", "companyScale", "intro", "linkMan", "likeManPhone",
                        "generalEmail", "companyName", "industry", "institution", "hotPhone"}) if (r.p(k) != null) c.put(k, r.p(k));
                c.putAll(r.files);
                return ok();
            }
            case "gCompanyAuthentication": {
                M c = me(r, "c");
                return ok("companyName", c.s("companyName"), "businessLicensePic", c.s("businessLicensePic"), "isAuthentication", c.s("isAuthentication"));
            }
            case "sCompanyAuthentication": {
                M c = me(r, "c");
                need(!r.p("companyName", "").isEmpty(), "请填写公司名称");
                need(r.files.containsKey("businessLicensePic") || !c.s("businessLicensePic").isEmpty(), "请上传营业执照");
                c.put("companyName", r.p("companyName"));
                c.putAll(r.files);
                c.put("isAuthentication", "1");
                return ok();
            }
            case "dictTable": {
                String t = r.p("dictTableType", "3");
                JsonArray names = D.getAsJsonObject("dict").getAsJsonArray(t);
                need(names != null, "字典不存在");
                M res = ok(t, names);
                if (!"1".equals(t)) {
                    List<M> l = new ArrayList<>();
                    for (JsonElement n : names) l.add(new M().with("dictTableName", n.getAsString(), "dictTableColor", "#3B9DFF"));
                    res.put("dictTableList", l);
                }
                return res;
            }
            case "jobsPositionNum": {
                M c = me(r, "c");
                return ok("jobsPositionNum", String.valueOf(where(POS.values(), p -> p.s("accountID").equals(c.s("accountID"))
                        && p.s("checkState").matches("2|3|5|6|7|16|17")).size()));
            }
            case "unreadMessage": {
                M a = me(r);
                return ok("messageNum", String.valueOf(where(MSGS.values(), m -> m.s("to").equals(a.s("accountID")) && "0".equals(m.s("readState"))).size()));
            }
            case "advertPic":
                return ok("aPicList", where(dataList("adverts"), a -> a.s("userType").equals(r.p("userType", a.s("userType")))));
            case "city":
                return ok("hotCityList", where(dataList("cities"), c -> "1".equals(c.s("hot"))), "cityList", dataList("cities"));
            case "jobOtherWealList":
                return ok("jobOtherWealList", dataList("welfare"));
            case "jobIntentionList":
                return ok("jobIntensionList", D.get("categories"));
            case "categoryList": {
                List<M> l = new ArrayList<>();
                for (JsonElement e : D.getAsJsonArray("categories")) {
                    JsonObject o = e.getAsJsonObject();
                    l.add(new M().with("categoryId", o.get("jobInID").getAsString(), "categoryName", o.get("jobIntensionName").getAsString(),
                            "jobInID", o.get("jobInID").getAsString(), "jobIntensionName", o.get("jobIntensionName").getAsString()));
                }
                return ok("categoryList", l);
            }
            case "jobIntentionDetail": {
                JsonObject cat = CATS.get(r.p("jobInID", ""));
                need(cat != null, "岗位类别不存在");
                M pay = Backend.GSON.fromJson(cat.has("pay") ? cat.get("pay") : D.get("defaultPay"), M.class);
                return ok().with(pay).with("jobInID", cat.get("jobInID").getAsString(), "jobIntensionName", cat.get("jobIntensionName").getAsString());
            }
            case "addPrice":
                return ok("addPrompt", D.get("addPrompt").getAsString(), "addPriceRate", D.get("addPriceRate").getAsString());
            case "evaluationTagList":
                return ok("evaluationTagList", dataList("tags"));
            case "share":
                return ok().with(Backend.GSON.fromJson(D.get("share"), M.class));

            // ---- company: publishing ----
            case "publishOrder": {
                M c = me(r, "c");
                List<Map<String, Object>> jobs = Backend.GSON.fromJson(r.p("jobList", "[]"), new TypeToken<List<Map<String, Object>>>() { }.getType());
                need(!jobs.isEmpty(), "请填写岗位信息");
                String jobID = nextId();
                ORDERS.put(jobID, new M().with("jobID", jobID, "accountID", c.s("accountID"), "jobTitle", r.p("jobTitle", ""),
                        "sendType", r.p("sendType", "1")));
                String last = "";
                for (Map<String, Object> j : jobs) {
                    Map<String, String> in = new HashMap<>();
                    for (Map.Entry<String, Object> e : j.entrySet())
                        if (e.getValue() instanceof String || e.getValue() instanceof Number)
                            in.put(e.getKey(), e.getValue() instanceof Double && (Double) e.getValue() % 1 == 0
                                    ? String.valueOf(((Double) e.getValue()).longValue()) : String.valueOf(e.getValue()));
                    if (j.get("city") instanceof Map) in.put("cityID", String.valueOf(((Map<?, ?>) j.get("city")).get("cityID")));
                    in.put("jobTitle", r.p("jobTitle", in.getOrDefault("jobTitle", "")));
                    last = addPos(c, jobID, in, j.get("workTime") == null ? "[]" : Backend.GSON.toJson(j.get("workTime")));
                }
                return ok("jobID", jobID, "jobsID", last);
            }
            case "publishJobDetail": {
                M c = me(r, "c");
                M o = ORDERS.get(r.p("jobID", ""));
                need(o != null && o.s("accountID").equals(c.s("accountID")), "招聘需求不存在");
                Map<String, String> in = params(r);
                in.put("jobTitle", o.s("jobTitle"));
                return ok("jobID", o.s("jobID"), "jobsID", addPos(c, o.s("jobID"), in, r.p("workTime", "[]")));
            }
            case "editJobDetail":
            case "editOrder": {
                M p = ownPos(r.p("jobsID"), me(r, "c"));
                setPos(p, params(r), r.p("workTime"));
                if (r.p("sendType") != null) ORDERS.get(p.s("jobID")).put("sendType", r.p("sendType"));
                return ok("jobID", p.s("jobID"), "jobsID", p.s("jobsID"));
            }
            case "getJobDetail": {
                M c = me(r, "c");
                M o = ORDERS.get(r.p("jobID", ""));
                need(o != null && o.s("accountID").equals(c.s("accountID")), "招聘需求不存在");
                List<M> l = new ArrayList<>();
                double total = 0;
                for (M p : POS.values())
                    if (p.s("jobID").equals(o.s("jobID"))) {
                        for (M w : workTime(p)) total += daySalary(p, w) * num(p.s("jobPeople"), 1);
                        l.add(new M().with("jobsID", p.s("jobsID"), "jobID", p.s("jobID"), "jobIntensionName", p.s("jobPosition"),
                                "jobPosition", p.s("jobPosition"), "jobPeople", p.s("jobPeople"), "workTime", workTime(p), "checkState", p.s("checkState")));
                    }
                return ok("jobTitle", o.s("jobTitle"), "jobNumber", String.valueOf(l.size()), "totalMoney", money(total), "jobList", l);
            }
            case "getOrder": {
                M p = ownPos(r.p("jobsID"), me(r, "c"));
                M o = ORDERS.get(p.s("jobID"));
                M v = p.copy("wealIds").with("sendType", o.s("sendType"), "jobOtherWeal", wealNames(p, "jobOtherWealName"),
                        "jobOtherWealID", p.s("wealIds"), "jobOtherWealNames", wealNames(p, "jobOtherWealName"),
                        "jobOtherWealColor", wealNames(p, "jobOtherWealColor"), "jobOtherWealColors", wealNames(p, "jobOtherWealColor"),
                        "jobTypeName", p.s("jobPosition"), "applyEndDate", endTime(p), "endTime", endTime(p),
                        "city", new M().with("cityID", p.s("cityID"), "cityName", p.s("cityName")), "jobIntensionList3", new ArrayList<>());
                for (String k : POS_KEYS) v.putIfAbsent(k, "");
                v.put("jobPositionID", String.valueOf(num(p.s("jobPositionID"), 0)));
                v.put("jobPeople", String.valueOf(num(p.s("jobPeople"), 1)));
                if (p.s("sex").isEmpty()) v.put("sex", "2");
                return ok().with(v);
            }
            case "changeCheckState": {
                M c = me(r, "c");
                for (String id : ids(r.p("jobsID"))) {
                    M p = ownPos(id, c);
                    if (p.s("checkState").matches("1|2")) p.with("checkState", "16", "rackingTime", now());
                }
                return ok();
            }
            case "mJobDetail": {
                M p = ownPos(r.p("jobsID"), me(r, "c"));
                List<M> emp = new ArrayList<>();
                for (M a : hired(p)) emp.add(userRow(a));
                return ok().with(jobView(p, "")).with("jobsID", p.s("jobsID"), "employPeople", String.valueOf(emp.size()), "employList", emp,
                        "jobCity", p.s("cityName"));
            }
            case "getReport": {
                M p = ownPos(r.p("jobsID"), me(r, "c"));
                need(r.p("email", "").contains("@"), "请输入正确的邮箱");
                Backend.LOG.info("report of position " + p.s("jobsID") + " (" + hired(p).size() + " hired) requested to " + r.p("email"));
                return ok();
            }

            // ---- company: order lifecycle ----
            case "companyOrderList": {
                M c = me(r, "c");
                String[] tabs = {"[^0]|\\d\\d+", "1", "2|3|4|15|16|17|21|51", "5|6|7|31|41|42", "7|9|10|41|42|43|44"};
                String re = tabs[Math.min(4, Math.max(0, num(r.p("searchState"), 0)))];
                String kw = r.p("keyWord", "");
                List<M> l = new ArrayList<>();
                for (M p : POS.values()) {
                    tick(p);
                    if (p.s("accountID").equals(c.s("accountID")) && p.s("checkState").matches(re)
                            && (p.s("jobTitle").contains(kw) || p.s("jobPosition").contains(kw))) l.add(orderView(p));
                }
                java.util.Collections.reverse(l);
                return ok("jobList", page(l, r));
            }
            case "updateOrderState": {
                M c = me(r, "c");
                M p = ownPos(r.p("jobsID"), c);
                String to = r.p("checkState", ""), st = p.s("checkState");
                if ("0".equals(to)) {
                    need("1".equals(st), "只能删除未发布的岗位");
                    POS.remove(p.s("jobsID"));
                    if (where(POS.values(), x -> x.s("jobID").equals(p.s("jobID"))).isEmpty()) ORDERS.remove(p.s("jobID"));
                } else if ("2".equals(to)) {
                    need("1".equals(st), "该岗位已发布");
                    p.with("checkState", "16", "rackingTime", now());
                } else if ("7".equals(to)) {
                    need(st.matches("5|6"), "该岗位未开工");
                    String f = lastDate(p).compareTo(today()) < 0 ? lastDate(p) : today();
                    p.with("checkState", "7", "finshjobdate", f + " 00:00:00");
                } else throw new Fail("不支持的操作");
                return ok();
            }
            case "updateCancelOrderState": {
                M c = me(r, "c");
                M p = ownPos(r.p("jobsID"), c);
                String to = r.p("checkState", "");
                need(to.matches("\\d+"), "该订单当前不能取消");
                p.with("checkState", to, "cancelTime", now(), "cancelState", "0");
                if (!r.p("cancelReason", "").isEmpty())
                    CHECKS.add(new M().with("jobsID", p.s("jobsID"), "accountName", c.s("companyName"), "checkTime", now(),
                            "checkcontent", r.p("cancelReason") + " (" + r.p("cancelLinkMan", "") + " " + r.p("cancelLinkManPhone", "") + ")", "contentType", "1"));
                return ok();
            }
            case "jobDetailCheckInfo": {
                M p = ownPos(r.p("jobsID"), me(r, "c"));
                List<M> l = new ArrayList<>();
                for (M k : CHECKS) if (k.s("jobsID").equals(p.s("jobsID"))) l.add(k.copy("jobsID"));
                return ok().with(orderView(p)).with("checkList", l);
            }
            case "reason": {
                M c = me(r, "c");
                M p = ownPos(r.p("jobsID"), c);
                need(!r.p("reason", "").isEmpty(), "请输入内容");
                CHECKS.add(new M().with("jobsID", p.s("jobsID"), "accountName", c.s("companyName"), "checkTime", now(),
                        "checkcontent", r.p("reason"), "contentType", "1"));
                return ok();
            }
            case "interviewList":
            case "employmentList": {
                M c = me(r, "c");
                String job = r.p("jobId", r.p("jobsID"));
                M p = job != null || "interviewList".equals(name) ? ownPos(job, c) : null;
                String re = "interviewList".equals(name) && "0".equals(r.p("dataType", "0")) ? "1" : "employmentList".equals(name) ? "4|5|6|7" : "8|4|5|6|7";
                List<M> l = new ArrayList<>();
                for (M a : APPS.values())
                    if ((p == null ? POS.getOrDefault(a.s("jobsID"), new M()).s("accountID").equals(c.s("accountID")) : a.s("jobsID").equals(p.s("jobsID")))
                            && a.s("checkState").matches(re)) l.add(userRow(a));
                return ok("userList", page(l, r));
            }
            case "interviewOperate": {
                M c = me(r, "c");
                String to = "3".equals(r.p("oType")) ? "8" : "3";
                for (String id : ids(r.p("orderID"))) {
                    M a = APPS.get(id);
                    need(a != null, "报名记录不存在");
                    ownPos(a.s("jobsID"), c);
                    if (a.s("checkState").matches("1|8")) a.put("checkState", to);
                }
                return ok();
            }
            case "updateOrderState2": {
                M c = me(r, "c");
                M p = ownPos(r.p("jobsID"), c);
                int n = 0;
                for (String id : ids(r.p("orderID"))) {
                    M a = APPS.get(id);
                    if (a != null && a.s("jobsID").equals(p.s("jobsID")) && a.s("checkState").matches("1|8")) {
                        a.put("checkState", "4");
                        n++;
                    }
                }
                need(n > 0 || !hired(p).isEmpty(), "请选择录用人员");
                if (p.s("checkState").matches("16|17")) p.put("checkState", "17");
                p.put("employPeople", String.valueOf(hired(p).size()));
                return ok();
            }
            case "getPayInfo":
            case "getBackPayInfo":
                return quote(me(r, "c"), r, name.equals("getPayInfo") ? "0" : "1");
            case "payJob":
                return pay(me(r, "c"), r);
            case "couponList": {
                M c = me(r, "c");
                List<M> l = new ArrayList<>();
                for (M k : COUPONS.values()) if (k.s("owner").equals(c.s("accountID"))) l.add(k.copy("owner").with("isUsed", couponState(k)));
                return ok("couponList", l);
            }
            case "addAccountCoupon": {
                M c = me(r, "c");
                String code = r.p("redeemCode", r.p("couponCode", r.p("code", "")));
                M tpl = null;
                for (M t : dataList("coupons")) if (!t.s("redeemCode").isEmpty() && t.s("redeemCode").equalsIgnoreCase(code)) tpl = t;
                need(tpl != null, "兑换码无效");
                need(REDEEMED.add(c.s("accountID") + ":" + tpl.s("redeemCode")), "该兑换码已使用");
                giveCoupon(c, tpl);
                return ok();
            }
            case "b2CEvaluationList": {
                M p = ownPos(r.p("jobsId", r.p("jobsID")), me(r, "c"));
                List<M> l = new ArrayList<>();
                for (M a : hired(p)) {
                    String w = a.s("accountID");
                    l.add(userRow(a).with("isEvaluation", where(EVALS, e -> "user".equals(e.s("kind")) && e.s("jobsID").equals(p.s("jobsID"))
                            && e.s("worker").equals(w)).isEmpty() ? "0" : "1"));
                }
                return ok().with(orderView(p)).with("rackingTime", p.s("rackingTime").isEmpty() ? now() : p.s("rackingTime"),
                        "total", String.valueOf(l.size()), "count", String.valueOf(l.size()), "pageSize", r.p("pageSize", "20"),
                        "currentPage", r.p("currentPage", "1"), "userList", page(l, r));
            }
            case "evaluationUser": {
                M c = me(r, "c");
                M p = ownPos(r.p("jobID", r.p("jobsID")), c);
                List<String> ws = ids(r.p("accountIDs"));
                need(!ws.isEmpty(), "请选择评价对象");
                for (String w : ws) {
                    need(!where(hired(p), a -> a.s("accountID").equals(w)).isEmpty(), "只能评价录用人员");
                    EVALS.removeIf(e -> "user".equals(e.s("kind")) && e.s("jobsID").equals(p.s("jobsID")) && e.s("worker").equals(w));
                    EVALS.add(new M().with("kind", "user", "jobsID", p.s("jobsID"), "worker", w, "startLevel", r.p("startLevel", "5"),
                            "looksLevel", r.p("looksLevel", ""), "attitudeLevel", r.p("attitudeLevel", ""), "evaluationContent", r.p("evaluationContent", "")));
                }
                return ok();
            }
            case "evaluationWork": {
                M a = me(r);
                M e = new M().with("kind", "c".equals(a.s("type")) ? "platform" : "work", "by", a.s("accountID"), "startLevel", r.p("startLevel", "5"),
                        "evaluationContent", r.p("evaluationContent", ""), "tagIDS", String.join(",", r.all("tagIDS")));
                if ("s".equals(a.s("type"))) {
                    M p = pos(r.p("jobID"));
                    List<M> mine = where(APPS.values(), x -> x.s("jobsID").equals(p.s("jobsID")) && x.s("accountID").equals(a.s("accountID"))
                            && "5".equals(x.s("checkState")));
                    need(!mine.isEmpty(), "该工作暂不能评价");
                    for (M x : mine) x.put("checkState", "6");
                    e.with("jobsID", p.s("jobsID"), "company", p.s("accountID"));
                } else {
                    e.with("jobsID", ownPos(r.p("jobID"), a).s("jobsID"));
                }
                EVALS.add(e);
                return ok();
            }

            // ---- company: site control, attendance, messages ----
            case "sceneControl2": {
                M c = me(r, "c");
                List<M> l = new ArrayList<>();
                for (M p : POS.values()) {
                    tick(p);
                    if (p.s("accountID").equals(c.s("accountID")) && p.s("checkState").matches("5|6"))
                        l.add(new M().with("jobsID", p.s("jobsID"), "jobPicUrl", c.s("companyLogo"), "jobTitle", p.s("jobTitle"),
                                "employPeople", String.valueOf(hired(p).size()), "jobPosition", p.s("jobPosition"), "jobPosition2", p.s("jobPosition2")));
                }
                return ok("controllerList", page(l, r));
            }
            case "signUserWorkDateList": {
                M p = ownPos(r.p("jobsID"), me(r, "c"));
                List<String> d = dates(p);
                String pick = d.contains(today()) ? today() : d.isEmpty() ? "" : d.get(0);
                List<M> l = new ArrayList<>();
                for (String x : d) l.add(new M().with("workDate", x, "defult", x.equals(pick) ? "1" : "0"));
                return ok("workDateList", l);
            }
            case "signUserList": {
                M p = ownPos(r.p("jobsID"), me(r, "c"));
                String day = r.p("jobDate", today());
                List<M> l = new ArrayList<>();
                for (M a : hired(p))
                    l.add(userRow(a).with("isSigned", SIGNED.contains(p.s("jobsID") + "|" + a.s("accountID") + "|" + day) ? "1" : "0"));
                return ok("signUserList", l);
            }
            case "signUser": {
                M p = ownPos(r.p("jobID", r.p("jobsID")), me(r, "c"));
                String day = r.p("jobDate", today());
                int n = 0;
                for (String w : ids(r.p("accountIDs")))
                    if (!where(hired(p), a -> a.s("accountID").equals(w)).isEmpty()) {
                        SIGNED.add(p.s("jobsID") + "|" + w + "|" + day);
                        n++;
                    }
                need(n > 0, "该人员未被录用到此岗位");
                return ok();
            }
            case "mapUserList": {
                M p = ownPos(r.p("jobsId", r.p("jobsID")), me(r, "c"));
                List<M> l = new ArrayList<>();
                for (M a : hired(p)) {
                    M u = ACC.get(a.s("accountID"));
                    l.add(new M().with("accountID", u.s("accountID"), "passWord", u.s("pw"), "realName", u.s("realName"), "phone", u.s("phoneNumber"),
                            "mLatitude", u.s("latitude"), "mLongitude", u.s("longitude")));
                }
                return ok("userList", l);
            }
            case "groupSendUserList": {
                M p = ownPos(r.p("jobId", r.p("jobsID")), me(r, "c"));
                List<M> l = new ArrayList<>();
                for (M a : hired(p)) l.add(userRow(a));
                return ok("userList", page(l, r));
            }
            case "sendGroupMessage": {
                M c = me(r, "c");
                List<String> to = where(ids(r.p("accountIDs")), w -> ACC.containsKey(w));
                need(!to.isEmpty(), "请选择收信人");
                need(!r.p("messageContent", "").isEmpty(), "请输入消息内容");
                for (String w : to) msg(w, r.p("messageTitle", c.s("companyName")), r.p("messageContent"), "1");
                return ok();
            }

            // ---- students: jobs ----
            case "jobList":
            case "hotJobList": {
                M u = ACC.get(r.p("accountID", ""));
                if (u != null && r.p("latidude") != null && !"0".equals(r.p("latidude")))
                    u.with("latitude", r.p("latidude"), "longitude", r.p("longitude", "0"));
                String city = r.p("cityID", ""), kw = r.p("keyWords", r.p("keyWord", "")), cat = r.p("categoryId", "0"), in = r.p("jobIntentionID", "0");
                List<M> l = where(POS.values(), p -> recruiting(p) && (city.isEmpty() || city.equals(p.s("cityID")))
                        && under(p.s("jobPositionID"), cat) && under(p.s("jobPositionID"), in)
                        && (kw.isEmpty() || (p.s("jobTitle") + p.s("jobPosition") + p.s("jobPosition2") + p.s("jobAddr")
                        + ACC.getOrDefault(p.s("accountID"), new M()).s("companyName")).contains(kw)));
                double lat = num(r.p("latidude"), 0), lng = num(r.p("longitude"), 0);
                String ob = name.equals("hotJobList") ? "4" : r.p("orderBy", "1");
                Comparator<M> cmp = "3".equals(ob) ? Comparator.comparingDouble(p -> -p.d("jobsalary"))
                        : "2".equals(ob) ? Comparator.comparingDouble(p -> Math.hypot(p.d("mLatitude") - lat, p.d("mLongitude") - lng))
                        : "4".equals(ob) ? Comparator.comparingInt(p -> -where(APPS.values(), a -> a.s("jobsID").equals(p.s("jobsID"))).size())
                        : Comparator.comparing(p -> p.s("rackingTime"), Comparator.reverseOrder());
                l.sort(cmp);
                List<M> out = new ArrayList<>();
                for (M p : page(l, r)) out.add(jobView(p, r.p("accountID", "")));
                return ok("jobList", out);
            }
            case "jobDetail": {
                M p = pos(r.p("jobId", r.p("jobsID")));
                return ok().with(jobView(p, r.p("accountID", "")));
            }
            case "addJobCollect": {
                M u = me(r, "s");
                M p = pos(r.p("jobId"));
                for (M k : COLLECTS.values())
                    if (k.s("jobId").equals(p.s("jobsID")) && k.s("accountID").equals(u.s("accountID"))) return ok("collectId", k.s("collectId"));
                String id = nextId();
                COLLECTS.put(id, new M().with("collectId", id, "jobId", p.s("jobsID"), "accountID", u.s("accountID")));
                return ok("collectId", id);
            }
            case "deleteCollect": {
                M u = me(r, "s");
                List<String> jobs = ids(r.p("jobsID", r.p("jobId", "")));
                String cid = r.p("collectId", "");
                COLLECTS.values().removeIf(k -> k.s("accountID").equals(u.s("accountID")) && (k.s("collectId").equals(cid) || jobs.contains(k.s("jobId"))));
                return ok();
            }
            case "collectList": {
                M u = me(r, "s");
                List<M> l = new ArrayList<>();
                for (M k : COLLECTS.values())
                    if (k.s("accountID").equals(u.s("accountID")) && POS.containsKey(k.s("jobId"))) l.add(jobView(POS.get(k.s("jobId")), u.s("accountID")));
                java.util.Collections.reverse(l);
                return ok("collectList", page(l, r));
            }
            case "addJobQuestion": {
                M a = me(r);
                need(!r.p("question", "").isEmpty(), "请输入问题");
                String id = nextId(), job = r.p("jobId", "");
                if (!job.isEmpty()) pos(job);
                QAS.put(id, new M().with("qaid", id, "jobId", job, "question", r.p("question"), "answer", "", "questionType", r.p("questionType", "1"),
                        "questionTypeName", "", "accountName", a.s("realName").isEmpty() ? a.s("loginName") : a.s("realName"),
                        "qaccountID", a.s("accountID"), "qaccountName", a.s("realName"), "aacountId", "", "time", now()));
                return ok("qaid", id);
            }
            case "jobSignUp": {
                M u = me(r, "s");
                M p = pos(r.p("jobId"));
                need(recruiting(p), "该岗位已停止招聘");
                need(!isFilled(p), "该岗位已招满");
                need(where(APPS.values(), a -> a.s("jobsID").equals(p.s("jobsID")) && a.s("accountID").equals(u.s("accountID"))
                        && !a.s("checkState").matches("2|3")).isEmpty(), "您已报名该岗位");
                String id = nextId();
                APPS.put(id, new M().with("orderId", id, "jobsID", p.s("jobsID"), "accountID", u.s("accountID"), "checkState", "1", "time", now()));
                return ok("orderId", id);
            }

            // ---- students: profile, work, money ----
            case "userInfo":
                return ok().with(userView(me(r, "s")));
            case "editUserInfo": {
                M u = me(r, "s");
                for (String k : new String[]{"userName", "realName", "sex", "height", "weight", "schoolName", "specialty", "linkAddr", "email", "qq",
                        "resume", "practicalExperience", "emergencyContact", "emergencyPhone", "idCardNo", "province", "city", "area", "niName"})
                    if (r.p(k) != null) u.put(k, k.matches("height|weight") ? r.p(k).replaceAll("[^\\d.]", "") : r.p(k));
                if (r.p("isAtSchool") != null) u.put("isAtSchool", String.valueOf(num(r.p("isAtSchool"), 0)));
                String school = r.p("schoolId");
                if (school != null) {
                    JsonArray names = D.getAsJsonObject("dict").getAsJsonArray("1");
                    int i = num(school, -1);
                    u.put("schoolName", i >= 0 && i < names.size() ? names.get(i).getAsString() : school);
                }
                if (u.s("idCardNo").length() == 18) u.put("age", String.valueOf(Integer.parseInt(today().substring(0, 4)) - num(u.s("idCardNo").substring(6, 10), 0)));
                if (r.p("jobIntention") != null) {
                    List<M> l = new ArrayList<>();
                    for (String id : ids(r.p("jobIntention")))
                        if (CATS.containsKey(id)) l.add(new M().with("jobIntentionID", id, "jobIntention", CATS.get(id).get("jobIntensionName").getAsString()));
                    u.put("jobIntentionList", l);
                }
                u.putAll(r.files);
                return ok();
            }
            case "uploadPhoto": {
                M u = me(r, "s");
                String url = r.files.get("photo");
                need(url != null, "请选择图片");
                u.put(new String[]{"headPic", "idCardFront", "idCardOpposite"}[Math.min(2, Math.max(0, num(r.p("photoType"), 1) - 1))], url);
                return ok("url", url);
            }
            case "gUserAuthentication": {
                M u = me(r, "s");
                return ok("realName", u.s("realName"), "idCardNo", u.s("idCardNo"), "idCardFront", u.s("idCardFront"),
                        "idCardOpposite", u.s("idCardOpposite"), "isAuthentication", u.s("isAuthentication"));
            }
            case "sUserAuthentication": {
                M u = me(r, "s");
                need(!r.p("realName", "").isEmpty(), "请填写真实姓名");
                need(r.p("idCardNo", "").matches("\\d{17}[\\dXx]"), "身份证号码格式不正确");
                u.with("realName", r.p("realName"), "idCardNo", r.p("idCardNo"), "isAuthentication", "1");
                u.put("age", String.valueOf(Integer.parseInt(today().substring(0, 4)) - num(r.p("idCardNo").substring(6, 10), 0)));
                u.putAll(r.files);
                return ok();
            }
            case "practiceList": {
                M u = me(r, "s");
                List<M> l = new ArrayList<>();
                for (M a : APPS.values())
                    if (a.s("accountID").equals(u.s("accountID")) && a.s("checkState").matches("4|5|6|7") && POS.containsKey(a.s("jobsID")))
                        l.add(new M().with("practiceTitle", POS.get(a.s("jobsID")).s("jobTitle"), "practiceTime", jobTime(POS.get(a.s("jobsID")))));
                return ok("practiceList", page(l, r));
            }
            case "myWorkList": {
                M u = me(r, "s");
                int tab = num(r.p("searchState"), 0);
                String kw = r.p("keyWord", "");
                List<M> l = new ArrayList<>();
                for (M a : APPS.values()) {
                    M p = POS.get(a.s("jobsID"));
                    if (p == null || !a.s("accountID").equals(u.s("accountID"))) continue;
                    tick(p);
                    String st = a.s("checkState");
                    boolean started = !firstDate(p).isEmpty() && firstDate(p).compareTo(today()) <= 0;
                    boolean in = tab == 1 ? st.matches("1|4|8") && !started : tab == 2 ? "4".equals(st) && started
                            : tab == 3 ? st.matches("5|6|7") : tab != 4 || "5".equals(st);
                    if (in && (p.s("jobTitle") + p.s("jobPosition")).contains(kw))
                        l.add(jobView(p, u.s("accountID")).with("orderId", a.s("orderId"), "checkState", st));
                }
                java.util.Collections.reverse(l);
                return ok("workList", page(l, r));
            }
            case "cancelOrder": {
                M u = me(r, "s");
                M a = APPS.get(r.p("orderId", r.p("orderID", "")));
                need(a != null && a.s("accountID").equals(u.s("accountID")), "报名记录不存在");
                need(a.s("checkState").matches("1|8"), "当前状态不能取消");
                a.put("checkState", "2");
                return ok();
            }
            case "salaryList": {
                M u = me(r, "s");
                boolean open = "1".equals(r.p("salaryState"));
                List<M> l = new ArrayList<>();
                for (M s : SALARY.values())
                    if (s.s("accountID").equals(u.s("accountID")) && (!open || s.s("salaryState").matches("0|4"))) l.add(s.copy("accountID"));
                java.util.Collections.reverse(l);
                return ok("salaryList", page(l, r));
            }
            case "salaryDetail": {
                M u = me(r, "s");
                M s = SALARY.get(r.p("orderID", ""));
                need(s != null && s.s("accountID").equals(u.s("accountID")), "工资记录不存在");
                return ok().with(s.copy("accountID"));
            }
            case "bindAlipay": {
                M u = me(r);
                need(!r.p("alipayAccount", "").isEmpty(), "请输入支付宝账号");
                u.with("alipayAccount", r.p("alipayAccount"), "isBindAlipay", "1");
                if (r.p("realName") != null && u.s("realName").isEmpty()) u.put("realName", r.p("realName"));
                return ok();
            }
            case "cashMoney": {
                M u = me(r, "s");
                double amt = new M().with("v", r.p("cashMoney", "0")).d("v");
                need("1".equals(u.s("isBindAlipay")), "请先绑定支付宝");
                need(amt > 0 && amt <= u.d("availableMoney") + 1e-9, "提现金额超出可用余额");
                u.with("availableMoney", money(u.d("availableMoney") - amt), "accountMoney", money(u.d("accountMoney") - amt));
                String when = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 2 * 86400000L));
                Backend.LOG.info("withdrawal " + money(amt) + " to alipay " + u.s("alipayAccount"));
                return ok("cashMoneyTime", "预计" + when + "前到账");
            }
            case "energyPackList": {
                M u = me(r, "s");
                List<M> l = new ArrayList<>();
                for (M p : PACKS.values()) if (p.s("owner").equals(u.s("accountID"))) l.add(p.copy("owner").with("isUsed", packState(p)));
                return ok("allowCount", String.valueOf(where(l, p -> "0".equals(p.s("isUsed"))).size()), "energyPackageList", l);
            }
            case "energyPackCharge": {
                M u = me(r, "s");
                M p = PACKS.get(r.p("energyPackCode", ""));
                need(p != null && p.s("owner").equals(u.s("accountID")), "能量包不存在");
                need("0".equals(packState(p)), "该能量包不可用");
                p.put("isUsed", "1");
                double a = p.d("energyPackAmount");
                u.with("frozenMoney", money(Math.max(0, u.d("frozenMoney") - a)), "accountMoney", money(u.d("accountMoney") + a),
                        "availableMoney", money(u.d("availableMoney") + a));
                return ok("accountMoney", u.s("accountMoney"));
            }
            case "messageList": {
                M a = me(r);
                List<M> l = new ArrayList<>();
                for (M m : MSGS.values()) if (m.s("to").equals(a.s("accountID"))) l.add(m.copy("to"));
                java.util.Collections.reverse(l);
                return ok("messageList", page(l, r));
            }
            case "operationMessage": {
                M a = me(r);
                M m = MSGS.get(r.p("messageId", ""));
                need(m != null && m.s("to").equals(a.s("accountID")), "消息不存在");
                m.put("readState", "1");
                return ok();
            }
            case "delMessageList": {
                M a = me(r);
                MSGS.values().removeIf(m -> m.s("to").equals(a.s("accountID")));
                return ok();
            }
            case "maintainAdd": {
                M u = me(r, "s");
                M p = pos(r.p("jobsID", r.p("jobId")));
                need(!r.p("question", "").isEmpty(), "请输入维权内容");
                M c = null;
                for (M m : MAINT.values()) if (m.s("accountID").equals(u.s("accountID")) && m.s("jobId").equals(p.s("jobsID"))) c = m;
                if (c == null) {
                    String id = nextId();
                    MAINT.put(id, c = new M().with("maintainID", id, "accountID", u.s("accountID"), "jobId", p.s("jobsID"), "replyState", "0",
                            "replyList", new ArrayList<M>()));
                }
                c.put("maintainTime", now());
                ((List<M>) c.get("replyList")).add(new M().with("qaId", nextId(), "question", r.p("question"), "qPeople", u.s("realName"),
                        "qaccountID", u.s("accountID"), "qHeadPic", u.s("headPic"), "answer", "", "aacountID", "", "apeople", "", "aHeadPic", ""));
                return ok();
            }
            case "maintainList": {
                M u = me(r, "s");
                List<M> l = new ArrayList<>();
                for (M m : MAINT.values())
                    if (m.s("accountID").equals(u.s("accountID")) && POS.containsKey(m.s("jobId")))
                        l.add(jobView(POS.get(m.s("jobId")), u.s("accountID")).with("replyState", m.s("replyState"),
                                "maintainTime", m.s("maintainTime"), "replyList", m.get("replyList")));
                java.util.Collections.reverse(l);
                return ok("jobList", page(l, r));
            }

            // ---- events, trainings ----
            case "activityList": {
                me(r);
                String t = r.p("accountType", "1");
                return ok("actList", page(where(dataList("events"), e -> e.s("accountType").matches("0|" + t)), r));
            }
            case "discoverList": {
                me(r);
                String t = r.p("accountType", "1");
                List<M> acts = new ArrayList<>(), trains = new ArrayList<>();
                for (M e : dataList("events"))
                    if (e.s("accountType").matches("0|" + t) && "1".equals(e.s("featured")))
                        acts.add(new M().with("actID", e.s("actId"), "actImage", e.s("actImage"), "actUrl", e.s("actUrl")));
                for (M e : dataList("trainings"))
                    if ("1".equals(e.s("featured"))) trains.add(new M().with("trainID", e.s("trainId"), "trainImage", e.s("trainImage")));
                return ok("actList", acts, "trainList", trains);
            }
            case "trainList": {
                me(r);
                String area = r.p("areaCode", ""), type = r.p("trainType", "0");
                return ok("trainList", page(where(dataList("trainings"), e -> (area.isEmpty() || e.s("areaCode").matches("0|" + area))
                        && ("0".equals(type) || e.s("trainType").equals(type))), r));
            }
            case "signUp": {
                M a = me(r);
                String t = r.p("registType", "2"), id = r.p("registID", "");
                boolean train = "1".equals(t);
                need(!where(dataList(train ? "trainings" : "events"), e -> e.s(train ? "trainId" : "actId").equals(id)).isEmpty(), train ? "培训不存在" : "活动不存在");
                need(where(REGS, g -> g.s("accountID").equals(a.s("accountID")) && g.s("registType").equals(t) && g.s("registID").equals(id)).isEmpty(), "您已报名");
                REGS.add(new M().with("accountID", a.s("accountID"), "registType", t, "registID", id, "time", now()));
                return ok();
            }
            case "myTrainList": {
                M a = me(r);
                List<M> l = new ArrayList<>();
                for (M g : REGS)
                    if (g.s("accountID").equals(a.s("accountID")) && "1".equals(g.s("registType")))
                        for (M e : dataList("trainings")) if (e.s("trainId").equals(g.s("registID"))) l.add(e);
                return ok("trainList", page(l, r));
            }
            default:
                throw new Fail("未知接口: " + name);
        }
    }

    static boolean under(String leaf, String cat) {
        if (cat == null || cat.isEmpty() || "0".equals(cat)) return true;
        for (String c = leaf; c != null && !"0".equals(c); c = CAT_PARENT.get(c)) if (c.equals(cat)) return true;
        return false;
    }

    static String addPos(M c, String jobID, Map<String, String> in, String workTime) {
        String id = nextId();
        M p = new M().with("jobsID", id, "jobID", jobID, "accountID", c.s("accountID"), "checkState", "1", "rackingTime", now(),
                "cancelTime", "", "cancelState", "", "finshjobdate", "", "employPeople", "0");
        setPos(p, in, workTime);
        POS.put(id, p);
        return id;
    }

    static String couponState(M k) {
        return "1".equals(k.s("isUsed")) ? "1" : k.s("uEndTime").compareTo(now()) < 0 ? "2" : "0";
    }

    static String packState(M p) {
        return "1".equals(p.s("isUsed")) ? "1" : p.s("uEndTime").compareTo(today()) < 0 ? "2" : "0";
    }

    /** Bill for the advance (type 0, positions 3/17) or the final payment (type 1, positions 7/42). */
    static M quote(M c, Backend.Req r, String type) {
        List<String> jobs = new ArrayList<>();
        if ("0".equals(type)) {
            List<M> lines = Backend.GSON.fromJson(r.p("postPayInfo", "[]"), new TypeToken<List<M>>() { }.getType());
            for (M l : lines) jobs.addAll(ids(l.s("jobsID")));
        } else jobs.addAll(ids(r.p("jobsID")));
        need(!jobs.isEmpty(), "请选择岗位");
        double scale = D.get("payScale").getAsDouble(), fee = "1".equals(type) ? D.get("fee").getAsDouble() : 0, total = 0, before = 0, coupon = 0;
        String billId = nextId();
        List<M> list = new ArrayList<>();
        for (String j : jobs) {
            M p = ownPos(j, c);
            need(p.s("checkState").matches("0".equals(type) ? "3|17" : "7|42"), "该岗位当前不需付款");
            int people = "0".equals(type) ? Math.max(hired(p).size(), 1) : hired(p).size();
            double amt = 0;
            for (M w : workTime(p)) amt += daySalary(p, w) * people;
            total += amt;
            before += p.d("paidAdvance");
            coupon += p.d("couponAmount");
            list.add(new M().with("payID", nextId(), "jobsID", p.s("jobsID"), "jobPosition", p.s("jobPosition"), "jobSalary", p.s("jobsalary"),
                    "jobPeople", String.valueOf(people), "jobTime", String.valueOf(workTime(p).size()), "jobSalaryAmount", money(amt),
                    "due", money("0".equals(type) ? amt * scale / 100 : amt - p.d("paidAdvance") - p.d("couponAmount"))));
        }
        double due = "0".equals(type) ? total * scale / 100 : Math.max(0, total - before - coupon) + fee;
        M bill = new M().with("payID", billId, "type", type, "owner", c.s("accountID"), "lines", list, "due", money(due), "paid", "0");
        BILLS.put(billId, bill);
        for (M l : list) BILLS.put(l.s("payID"), bill);
        return ok("payID", billId, "jobsID", billId, "jobsList", list, "payScale", money(scale), "allJobSalaryAmount", money(due),
                "beforeAllJobSalaryAmount", money(before), "couponAmount", money(coupon), "fee", money(fee),
                "companyName", c.s("companyName"), "recAddress", c.s("companyAddress"));
    }

    @SuppressWarnings("unchecked")
    static M pay(M c, Backend.Req r) {
        List<M> info = Backend.GSON.fromJson(r.p("postPayInfo", "[]"), new TypeToken<List<M>>() { }.getType());
        M bill = BILLS.get(r.p("payID", ""));
        for (M i : info) if (bill == null) bill = BILLS.get(i.s("payID"));
        need(bill != null && bill.s("owner").equals(c.s("accountID")), "账单不存在");
        need("0".equals(bill.s("paid")), "该账单已支付");
        need(bill.s("type").equals(r.p("payType", bill.s("type"))), "支付类型不符");
        List<M> lines = (List<M>) bill.get("lines");
        for (M l : lines) need(ownPos(l.s("jobsID"), c).s("checkState").matches("0".equals(bill.s("type")) ? "3|17" : "7|42"), "该岗位当前不需付款");
        String couponID = "";
        for (M i : info) if (!i.s("couponID").isEmpty()) couponID = i.s("couponID");
        M coupon = COUPONS.get(couponID);
        if (!couponID.isEmpty()) {
            need("0".equals(bill.s("type")) && lines.size() == 1, "该账单不能使用优惠券");
            need(coupon != null && coupon.s("owner").equals(c.s("accountID")) && "0".equals(couponState(coupon)), "优惠券不可用");
            coupon.put("isUsed", "1");
        }
        bill.with("paid", "1", "payChannel", r.p("payChannel", ""), "paidTime", now(), "couponID", couponID);
        for (M l : lines) {
            M p = POS.get(l.s("jobsID"));
            if ("0".equals(bill.s("type"))) {
                double off = coupon == null ? 0 : coupon.d("couponAmount");
                p.with("checkState", "5", "couponAmount", money(off),
                        "paidAdvance", money(Math.max(0.01, l.d("due") - off * D.get("payScale").getAsDouble() / 100)));
                tick(p);
                continue;
            }
            p.put("checkState", "10");
            for (M a : hired(p)) {
                if (!"4".equals(a.s("checkState"))) continue;
                a.put("checkState", "5");
                double sum = 0;
                for (M w : workTime(p)) sum += daySalary(p, w);
                M u = ACC.get(a.s("accountID"));
                u.with("accountMoney", money(u.d("accountMoney") + sum), "availableMoney", money(u.d("availableMoney") + sum));
                SALARY.put(a.s("orderId"), new M().with("orderID", a.s("orderId"), "accountID", u.s("accountID"), "salaryMoney", money(sum),
                        "totalSalary", money(sum), "salaryTime", new SimpleDateFormat("yyyyMMdd").format(new Date()), "salaryState", "1",
                        "jobTitle", p.s("jobTitle"), "jobAddr", p.s("jobAddr"), "companyName", c.s("companyName"), "jobsalary", p.s("jobsalary"),
                        "workTime", String.valueOf(workTime(p).size()), "jobStartTime", firstDate(p), "jobEndTime", lastDate(p)));
                msg(u.s("accountID"), "工资到账", p.s("jobTitle") + " 工资" + money(sum) + "元已转入您的账户", "1");
            }
        }
        return ok();
    }

    /** The static pages the app opens (about, agreements, help, event/training details, sign-in, download, share). */
    static String page(String file, Backend.Req r) {
        JsonObject pages = D.getAsJsonObject("pages");
        String title, body;
        if ("details.html".equals(file)) {
            boolean train = "2".equals(r.p("actType"));
            String id = r.p("actID", "");
            List<M> l = where(dataList(train ? "trainings" : "events"), e -> e.s(train ? "trainId" : "actId").equals(id));
            if (l.isEmpty()) return null;
            M e = l.get(0);
            title = e.s(train ? "trainTitle" : "actTitle");
            body = e.s(train ? "trainTime" : "actTime") + " " + e.s(train ? "trainAddr" : "actAddr") + "<p>" + e.s(train ? "trainContent" : "actContent");
        } else if ("share.jsp".equals(file)) {
            title = r.p("job", "").replaceAll("[<>&\"]", "");
            body = (r.p("salary", "") + " " + r.p("place", "")).replaceAll("[<>&\"]", "");
        } else {
            if (!pages.has(file)) return null;
            JsonObject p = pages.getAsJsonObject(file);
            title = p.get("title").getAsString();
            body = p.get("body").getAsString();
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                + body + "</p></body></html>";
    }
}
