/*
 * Part of the stand-in for the app's own server (its backend can't be had here): accounts,
 * sessions, profiles, follows, invitations and rankings.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Users are rows of the "users" table; "id" is the user id (uId), "duoduoId" the account number
 * shown to the user, "pwd" the password digest the app sends (it hashes passwords itself). A login
 * sets the cookie UUID_TOKEN, which names the session until logout.
 */
final class Accounts {
    static final String SESSION_COOKIE = "UUID_TOKEN";
    static final String CLIENT_COOKIE = "BT_CLIENT";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The text of the captcha picture drawn last (see StubServer.lastCaptcha). */
    static String lastCaptcha;

    private Accounts() {
    }

    /** Seed users name a plain "password"; the store keeps its digest, as the app sends it. */
    static void prepare(Store store) {
        for (JsonObject u : store.t("users").all()) {
            if (u.has("password")) {
                u.addProperty("pwd", md5(J.s(u, "password")));
                u.remove("password");
            }
            if (!u.has("duoduoId")) {
                u.addProperty("duoduoId", String.valueOf(10000000 + J.l(u, "id")));
            }
        }
    }

    static void register() {
        StubServer.on("mobile", "zhuce", Accounts::registerByCaptcha);
        StubServer.on("mobile", "phoneCaptcha", Accounts::phoneCaptcha);
        StubServer.on("mobile", "phoneNumberReg", Accounts::registerByPhone);
        StubServer.on("mobile", "phoneNumberFindPwd", Accounts::resetPassword);
        StubServer.on("mobile", "login", Accounts::login);
        StubServer.on("base", "logout", Accounts::logout);
        StubServer.on("base", "modifyPassWord", Accounts::modifyPassword);
        StubServer.on("base", "captcha4m", c -> captcha(c, "reg"));
        StubServer.on("mobile", "captcha4SMSMsg", c -> captcha(c, "sms"));
        StubServer.on("mobile", "myinfo queryMsgRemindCountsMap", c -> userView(c, c.user()));
        StubServer.on("mobile", "updateNickName", Accounts::updateNickName);
        StubServer.on("mobile", "updateHeadIcon", c -> {
            c.user().addProperty("upicUrl", c.need("picUrl"));
            return null;
        });
        StubServer.on("mobile", "updateSchoolInfo", Accounts::updateSchoolInfo);
        StubServer.on("mobile", "myExInfo", c -> {
            JsonObject ex = J.obj(c.user(), "exInfo");
            return J.o("userExInfo", ex == null ? new JsonObject() : ex);
        });
        StubServer.on("mobile", "oneinfo", Accounts::otherUserInfo);
        StubServer.on("mobile", "getPicUrlFromDuoduoId", c -> {
            JsonObject u = byAccount(c.store, c.need("duoduoId"));
            if (u == null) {
                throw new Fail(-2, "用户不存在");
            }
            return J.o("picUrl", J.s(u, "upicUrl"), "name", J.s(u, "uName"));
        });
        StubServer.on("mobile", "followingUser", c -> follow(c, true));
        StubServer.on("mobile", "unFollowingUser", c -> follow(c, false));
        StubServer.on("mobile", "selectFollowing", c -> relations(c, true));
        StubServer.on("mobile", "selectFollowed", c -> relations(c, false));
        StubServer.on("mobile", "getPhoneBookFriend", Accounts::phoneBookFriends);
        StubServer.on("mobile", "invitePhoneBoolFriend", c -> invite(c, "phoneNumbers", 0));
        StubServer.on("mobile", "inviteFriendsBinding", c -> invite(c, "bindingAccounts", c.num("bindingType", 1)));
        StubServer.on("mobile", "getBindingRelationShips", Accounts::bindingRelations);
        StubServer.on("mobile", "binding", Accounts::bind);
        StubServer.on("mobile", "disBinding", c -> {
            JsonObject me = c.user();
            if (J.s(me, "xlBindingAccount") == null) {
                throw new Fail(-1, "尚未绑定");
            }
            me.remove("xlBindingAccount");
            me.remove("xlToken");
            return null;
        });
        StubServer.on("mobile", "adinvinfo", Accounts::inviteCode);
        StubServer.on("", "wap/chongzhi/redirectToPhoneBinding", Accounts::bindPhonePage);
        StubServer.on("mobile", "feedback", c -> {
            c.store.t("feedback").add(J.o("uId", c.myId(), "msg", c.need("msg"), "deviceName", c.str("deviceName"),
                    "osVersion", c.str("osVersion"), "versionName", c.str("versionName"), "account", c.str("account"),
                    "tel", c.str("tel"), "time", c.now));
            return null;
        });
        StubServer.on("mobile", "share", Accounts::share);
        StubServer.on("mobile", "openclient", c -> {
            event(c, "open");
            return null;
        });
        // Background calls (as openclient): logged out they are answered without asking for a login.
        StubServer.on("mobile", "heartBeat", c -> {
            JsonObject me = c.me();
            if (me != null) {
                me.addProperty("lastSeen", c.now);
            }
            return null;
        });
        StubServer.on("mobile", "serviceTime", c -> J.o("currentTimeMillis", c.now, "date", J.time(c.now)));
        StubServer.on("mobile", "readStarLvlupRemind", c -> {
            c.user().addProperty("lvlupRemind", 0);
            return null;
        });
        StubServer.on("mobile", "starInfo", Accounts::starInfo);
        StubServer.on("mobile", "qatop", Accounts::rank);
    }

    // ------------------------------------------------------------------ helpers

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    /** The user whose account number, phone number or id is the given one. */
    static JsonObject byAccount(Store store, String account) {
        String a = account == null ? "" : account.trim();
        return store.t("users").first(u -> a.equals(J.s(u, "duoduoId")) || a.equals(J.s(u, "phoneNumber")));
    }

    static JsonObject userOf(Store store, Object uid) {
        return store.t("users").get(uid);
    }

    /** Records something the user did (share, open, ...), for the daily tasks. */
    static void event(Call c, String kind) {
        c.store.t("events").add(J.o("uId", c.myId(), "kind", kind, "time", c.now));
    }

    static int eventsToday(Store store, String uid, String kind, long now) {
        String today = J.day(now);
        return store.t("events").count(e -> uid.equals(J.s(e, "uId")) && kind.equals(J.s(e, "kind"))
                && today.equals(J.day(J.l(e, "time"))));
    }

    static void addWendou(JsonObject user, int amount) {
        user.addProperty("wendou", J.i(user, "wendou") + amount);
    }

    /** Takes wendou from the user, or refuses (code -4) when the balance is short. */
    static void pay(JsonObject user, int amount) throws Fail {
        if (amount < 0) {
            throw new Fail(-1, "数量不正确");
        }
        if (J.i(user, "wendou") < amount) {
            throw new Fail(-4, "问豆不足，需要" + amount + "问豆，当前只有" + J.i(user, "wendou") + "问豆");
        }
        addWendou(user, -amount);
    }

    static void addExp(JsonObject user, int amount) {
        user.addProperty("exp", J.i(user, "exp") + amount);
    }

    /** The figures of a user that stars and rankings are computed from, by requirement id. */
    static Map<String, Integer> stats(Store store, String uid) {
        List<JsonObject> answers = store.t("answers").where(a -> uid.equals(J.s(a, "uId")));
        int zan = 0;
        int adopted = 0;
        for (JsonObject a : answers) {
            zan += J.i(a, "supportNum");
            adopted += J.b(a, "isAdopted") ? 1 : 0;
        }
        Map<String, Integer> stats = new TreeMap<>();
        stats.put("answers", answers.size());
        stats.put("adopted", adopted);
        stats.put("zan", zan);
        stats.put("questions", store.t("questions").count(q -> uid.equals(J.s(q, "uId"))));
        JsonObject user = userOf(store, uid);
        stats.put("exp", J.i(user, "exp"));
        return stats;
    }

    /** The highest star tier whose requirements the user meets (seed config starLevelConfigs). */
    static int starType(Store store, String uid) {
        Map<String, Integer> stats = stats(store, uid);
        JsonObject names = J.obj(store.config(), "starRequirementStats");
        int best = 0;
        for (JsonObject tier : J.objs(store.config(), "starLevelConfigs")) {
            boolean met = true;
            for (JsonObject required : J.objs(tier, "starRequireds")) {
                String stat = J.s(names, J.s(required, "id"));
                met &= stats.getOrDefault(stat, 0) >= J.i(required, "value");
            }
            if (met) {
                best = Math.max(best, J.i(tier, "starType"));
            }
        }
        return best;
    }

    /** Call after a user's figures changed: a higher star is stored and remembered to be told. */
    static void checkStar(Store store, String uid) {
        JsonObject user = userOf(store, uid);
        if (user == null) {
            return;
        }
        int star = starType(store, uid);
        if (star > J.i(user, "starType")) {
            user.addProperty("lvlupRemind", star);
        }
        user.addProperty("starType", star);
    }

    static JsonObject level(Store store, int exp) {
        JsonObject level = J.o("level", 0, "title", "");
        for (JsonObject l : J.objs(store.config(), "levels")) {
            if (exp >= J.i(l, "minExp")) {
                level = l;
            }
        }
        return level;
    }

    /** The logged-in user's profile with the figures counted from what is stored (User bean). */
    static JsonObject userView(Call c, JsonObject u) {
        Store store = c.store;
        String uid = J.s(u, "id");
        JsonObject v = J.pick(u, "uName upicUrl duoduoId phoneNumber xlBindingAccount wendou exp qiPaoId isInvited lvlupRemind");
        v.addProperty("uId", uid);
        JsonObject level = level(store, J.i(u, "exp"));
        v.addProperty("level", J.i(level, "level"));
        v.addProperty("title", J.s(level, "title"));
        int star = starType(store, uid);
        v.addProperty("starType", star);
        v.addProperty("starTypeNW", star);
        Map<String, Integer> stats = stats(store, uid);
        v.addProperty("wenTiNums", stats.get("questions"));
        v.addProperty("daAnNums", stats.get("answers"));
        v.addProperty("adoptedDaAnNum", stats.get("adopted"));
        v.addProperty("zanNum", stats.get("zan"));
        v.addProperty("collectNum", store.targets("markQ", uid).size() + store.targets("markS", uid).size());
        v.addProperty("eChatNum", store.t("questions").count(q -> uid.equals(J.s(q, "uId")) && J.i(q, "type") == 2));
        v.addProperty("followingCount", store.targets("follow", uid).size());
        String today = J.day(c.now);
        int todayZan = 0;
        for (JsonObject comment : store.t("dailyComments").where(x -> uid.equals(J.s(x, "userId")))) {
            for (String when : store.targets("dpcZanDay", J.s(comment, "id"))) {
                todayZan += today.equals(when.substring(0, Math.min(10, when.length()))) ? 1 : 0;
            }
        }
        v.addProperty("todayDpBeZanNum", todayZan);
        v.addProperty("dtUnReadCount", Questions.dtUnread(c, uid));
        v.add("remindCountMap", Community.unreadByModule(store, uid));
        return v;
    }

    /** Author of a circle topic or comment (CircleUser bean). */
    static JsonObject circleUser(Store store, String uid) {
        JsonObject u = userOf(store, uid);
        return J.o("uId", uid, "uName", J.s(u, "uName"), "uPicUrl", J.s(u, "upicUrl"), "sex", J.i(u, "sex"),
                "type", J.i(u, "uType"), "starType", J.i(u, "starType"), "fromMtClient", false);
    }

    // ------------------------------------------------------------------ register, log in

    /** A fresh account; the nick name defaults to one made from the account number. */
    private static JsonObject newUser(Call c, String pwd, String nickName, String phone) throws Fail {
        if (pwd == null || pwd.isEmpty()) {
            throw new Fail(-1, "密码不能为空");
        }
        if (nickName != null && !nickName.isEmpty()
                && c.store.t("users").first(u -> nickName.equals(J.s(u, "uName"))) != null) {
            throw new Fail(-4, "昵称已被使用");
        }
        JsonObject u = c.store.t("users").add(J.o("pwd", pwd, "phoneNumber", phone, "registerTime", c.now,
                "wendou", J.i(c.store.config(), "newUserWendou"), "exp", 0, "qiPaoId", 0, "uType", 0));
        String duoduoId = String.valueOf(10000000 + J.l(u, "id"));
        u.addProperty("duoduoId", duoduoId);
        u.addProperty("uName", nickName == null || nickName.isEmpty() ? "用户" + duoduoId : nickName);
        JsonObject config = c.store.config();
        Community.message(c, J.s(u, "id"), "0", 3, 1, J.s(config, "welcomeTitle"),
                J.o("content", J.s(config, "welcomeText"), "awardWendou", J.i(config, "newUserWendou")));
        return u;
    }

    private static void checkCaptcha(Call c, String kind, String given, int code) throws Fail {
        String client = c.cookies.get(CLIENT_COOKIE);
        String expected = client == null ? null : c.store.captchas.get(client + kind);
        if (expected == null || given == null || !expected.equalsIgnoreCase(given.trim())) {
            throw new Fail(code, expected == null ? "请先获取验证码" : "验证码错误");
        }
        // A captcha is good for one try.
        c.store.captchas.remove(client + kind);
    }

    private static Object registerByCaptcha(Call c) throws Fail {
        checkCaptcha(c, "reg", c.str("captcha"), -11);
        JsonObject u = newUser(c, c.str("pwd"), c.str("nickName"), null);
        return J.o("duoduoId", J.l(u, "duoduoId"));
    }

    /** Sends (here: stores) a text message code; asks for the picture captcha first (code -11). */
    private static Object phoneCaptcha(Call c) throws Fail {
        String phone = c.need("phoneNumber");
        checkCaptcha(c, "sms", c.str("captcha"), -11);
        boolean known = byAccount(c.store, phone) != null;
        if (c.bool("forRegiest") && known) {
            throw new Fail(-72, "该手机号已注册");
        }
        if (!c.bool("forRegiest") && !known) {
            throw new Fail(-2, "该手机号未注册");
        }
        sendSmsCode(c, phone);
        return null;
    }

    /**
     * No text message is sent: the code is only stored, put in the X-Stub-Sms-Code response header
     * and printed to standard output.
     */
    private static void sendSmsCode(Call c, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.store.smsCodes.put(phone, code);
        c.headers.put("X-Stub-Sms-Code", code);
        System.out.println("[stubserver] text message to " + phone + ": " + code);
    }

    /**
     * The web server's phone binding page: a form (phoneNumber, captcha) whose "send" button sends
     * the text message code and whose "bind" button binds the number to the user of the session
     * cookie; a bound number goes on to bt://cmd=bindMobile#_#phoneNumber=N, which the app's web
     * view takes.
     */
    private static Object bindPhonePage(Call c) {
        JsonObject me = c.me();
        String phone = c.text("phoneNumber").trim();
        String note = "";
        if (me == null) {
            note = "请先登录";
        } else if ("POST".equals(c.method)) {
            JsonObject owner = byAccount(c.store, phone);
            if (!phone.matches("1\\d{10}")) {
                note = "请输入正确的手机号";
            } else if (owner != null) {
                note = "该手机号已被绑定";
            } else if (c.str("send") != null) {
                sendSmsCode(c, phone);
                note = "验证码已发送";
            } else {
                try {
                    checkSmsCode(c, phone);
                    me.addProperty("phoneNumber", phone);
                    String done = "bt://cmd=bindMobile#_#phoneNumber=" + phone;
                    Community.page(c, "绑定成功", new StringBuilder("<meta http-equiv=\"refresh\" content=\"0;url=")
                            .append(done).append("\"><p><a href=\"").append(done).append("\">完成</a></p>"));
                    return null;
                } catch (Fail wrong) {
                    note = wrong.getMessage();
                }
            }
        }
        Community.page(c, "绑定手机", new StringBuilder("<form method=\"post\"><p>手机号 <input type=\"tel\" name=\"phoneNumber\" value=\"")
                .append(Community.escape(phone).replace("\"", "&quot;"))
                .append("\"> <button name=\"send\" value=\"1\">获取验证码</button></p><p>验证码 <input name=\"captcha\"></p>")
                .append("<p><button name=\"bind\" value=\"1\">绑定</button></p><p>").append(note).append("</p></form>"));
        return null;
    }

    private static void checkSmsCode(Call c, String phone) throws Fail {
        String code = c.store.smsCodes.get(phone);
        if (code == null || !code.equals(c.text("captcha").trim())) {
            throw new Fail(-5, "短信验证码错误");
        }
        c.store.smsCodes.remove(phone);
    }

    private static Object registerByPhone(Call c) throws Fail {
        String phone = c.need("phoneNumber");
        if (byAccount(c.store, phone) != null) {
            throw new Fail(-72, "该手机号已注册");
        }
        checkSmsCode(c, phone);
        JsonObject u = newUser(c, c.str("pwd"), c.str("nickName"), phone);
        return J.o("duoduoId", J.l(u, "duoduoId"));
    }

    private static Object resetPassword(Call c) throws Fail {
        String phone = c.need("phoneNumber");
        JsonObject u = byAccount(c.store, phone);
        if (u == null) {
            throw new Fail(-2, "该手机号未注册");
        }
        checkSmsCode(c, phone);
        u.addProperty("pwd", c.need("newPwd"));
        // Sessions opened with the old password end.
        c.store.sessions.values().removeIf(uid -> uid.equals(J.s(u, "id")));
        return null;
    }

    private static Object login(Call c) throws Fail {
        JsonObject u = byAccount(c.store, c.need("account"));
        String pwd = c.text("pwd");
        if (u == null || !pwd.equalsIgnoreCase(J.s(u, "pwd"))) {
            throw new Fail(-3, "账号或密码错误");
        }
        String token = token();
        c.store.sessions.put(token, J.s(u, "id"));
        c.setCookie(SESSION_COOKIE, token, 30L * 24 * 3600);
        u.add("lastLogin", J.o("dId", c.str("dId"), "p", c.str("p"), "pv", c.str("pv"), "vc", c.str("vc"),
                "vn", c.str("vn"), "c", c.str("c"), "time", c.now));
        u.addProperty("lastSeen", c.now);
        return J.o("uid", J.s(u, "id"));
    }

    private static Object logout(Call c) {
        String token = c.cookies.get(SESSION_COOKIE);
        if (token != null) {
            c.store.sessions.remove(token);
        }
        c.setCookie(SESSION_COOKIE, "deleted", -3600);
        return null;
    }

    /** Works without a session: the account and the old password name the user. */
    private static Object modifyPassword(Call c) throws Fail {
        String account = c.str("duoduoId");
        JsonObject u = account == null || account.isEmpty() ? c.user() : byAccount(c.store, account);
        if (u == null || !c.text("oldPsd").equalsIgnoreCase(J.s(u, "pwd"))) {
            throw new Fail(-3, "原密码错误");
        }
        u.addProperty("pwd", c.need("newPsd"));
        return null;
    }

    /** A captcha picture: four digits drawn as segments; its text is kept for this client. */
    private static Object captcha(Call c, String kind) throws IOException {
        String client = c.cookies.get(CLIENT_COOKIE);
        if (client == null) {
            client = token();
            c.setCookie(CLIENT_COOKIE, client, 365L * 24 * 3600);
        }
        String text = String.format("%04d", RANDOM.nextInt(10000));
        c.store.captchas.put(client + kind, text);
        lastCaptcha = text;
        c.raw = digitsPng(text);
        c.rawType = "image/png";
        return null;
    }

    private static final int[] SEGMENTS = {0x77, 0x24, 0x5d, 0x6d, 0x2e, 0x6b, 0x7b, 0x25, 0x7f, 0x6f};

    static byte[] digitsPng(String digits) throws IOException {
        BufferedImage image = new BufferedImage(24 * digits.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xf4f0e0));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x203060));
        for (int i = 0; i < digits.length(); i++) {
            int bits = SEGMENTS[digits.charAt(i) - '0'];
            int x = 6 + 24 * i;
            // top, upper left, upper right, middle, lower left, lower right, bottom
            int[][] rects = {{x, 4, 16, 3}, {x, 4, 3, 16}, {x + 13, 4, 3, 16}, {x, 18, 16, 3},
                    {x, 18, 3, 17}, {x + 13, 18, 3, 17}, {x, 33, 16, 3}};
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) != 0) {
                    g.fillRect(rects[s][0], rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ profile

    private static Object updateNickName(Call c) throws Fail {
        JsonObject me = c.user();
        String name = c.need("newNickName");
        JsonObject other = c.store.t("users").first(u -> name.equals(J.s(u, "uName")));
        if (other != null && other != me) {
            throw new Fail(-4, "昵称已被使用");
        }
        me.addProperty("uName", name);
        return null;
    }

    private static Object updateSchoolInfo(Call c) throws Fail {
        JsonObject me = c.user();
        JsonObject ex = J.obj(me, "exInfo");
        if (ex == null) {
            ex = new JsonObject();
            me.add("exInfo", ex);
        }
        for (String key : new String[]{"provinceId", "cityId", "areaId", "grade", "schoolId"}) {
            if (c.str(key) != null) {
                ex.addProperty(key, c.num(key, 0));
            }
        }
        for (String key : new String[]{"provinceName", "cityName", "areaName"}) {
            if (c.str(key) != null) {
                ex.addProperty(key, c.str(key));
            }
        }
        if (c.str("schoolName") != null) {
            ex.addProperty("newSchoolName", c.str("schoolName"));
        }
        return null;
    }

    private static Object otherUserInfo(Call c) throws Fail {
        String uid = c.need("userIdString");
        JsonObject u = c.store.t("users").need(uid, "用户");
        Map<String, Integer> stats = stats(c.store, uid);
        JsonObject v = J.pick(u, "uName upicUrl duoduoId");
        v.addProperty("uId", uid);
        v.addProperty("starType", starType(c.store, uid));
        v.addProperty("zanNum", stats.get("zan"));
        v.addProperty("adoptedDaAnNum", stats.get("adopted"));
        v.addProperty("followingCount", c.store.targets("follow", uid).size());
        v.addProperty("followedCount", c.store.sources("follow", uid).size());
        v.addProperty("following", c.store.linked("follow", c.myId(), uid));
        return v;
    }

    // ------------------------------------------------------------------ follows, friends

    private static Object follow(Call c, boolean on) throws Fail {
        JsonObject me = c.user();
        String uid = c.need("userIdString");
        JsonObject other = c.store.t("users").need(uid, "用户");
        String myId = J.s(me, "id");
        if (uid.equals(myId)) {
            throw new Fail(-1, "不能关注自己");
        }
        if (on) {
            if (!c.store.link("follow", myId, uid)) {
                throw new Fail(-6, "已经关注过了");
            }
            Community.message(c, uid, myId, 3, 14, J.s(me, "uName") + "关注了你",
                    J.o("senderId", myId, "senderName", J.s(me, "uName"), "picUrl", J.s(me, "upicUrl")));
        } else if (!c.store.unlink("follow", myId, uid)) {
            throw new Fail(-6, "尚未关注" + J.s(other, "uName"));
        }
        return null;
    }

    private static Object relations(Call c, boolean following) throws Fail {
        String uid = c.str("userIdString");
        if (uid == null || uid.isEmpty()) {
            uid = J.s(c.user(), "id");
        }
        List<String> ids = following ? c.store.targets("follow", uid) : c.store.sources("follow", uid);
        JsonArray list = new JsonArray();
        for (String id : J.page(ids, c.num("offset", 0), c.num("limit", 21))) {
            JsonObject u = userOf(c.store, id);
            if (u != null) {
                JsonObject level = level(c.store, J.i(u, "exp"));
                list.add(J.o("userId", id, "name", J.s(u, "uName"), "title", J.s(level, "title"),
                        "picUrl", J.s(u, "upicUrl"), "lv", J.i(level, "level")));
            }
        }
        return J.o("userRelationShips", list);
    }

    private static Object phoneBookFriends(Call c) throws Fail {
        String myId = J.s(c.user(), "id");
        JsonArray list = new JsonArray();
        for (String phone : c.list("phoneNumbers")) {
            JsonObject u = c.store.t("users").first(x -> phone.equals(J.s(x, "phoneNumber")));
            if (u != null && !myId.equals(J.s(u, "id"))) {
                list.add(J.o("phoneNumber", phone, "userId", J.s(u, "id"), "userName", J.s(u, "uName"),
                        "picUrl", J.s(u, "upicUrl"), "following", c.store.linked("follow", myId, J.s(u, "id"))));
            }
        }
        return J.o("phoneBookFriend", list);
    }

    private static Object invite(Call c, String key, int type) throws Fail {
        String myId = J.s(c.user(), "id");
        List<String> accounts = c.list(key);
        List<String> names = c.list("remarkses");
        if (accounts.isEmpty()) {
            throw new Fail(-1, "没有选择好友");
        }
        for (int i = 0; i < accounts.size(); i++) {
            c.store.t("invites").add(J.o("uId", myId, "account", accounts.get(i), "type", type,
                    "name", i < names.size() ? names.get(i) : null, "time", c.now));
        }
        c.toast = "已邀请" + accounts.size() + "位好友";
        return null;
    }

    private static Object bindingRelations(Call c) throws Fail {
        String myId = J.s(c.user(), "id");
        JsonArray list = new JsonArray();
        for (String account : c.list("bindingAccounts")) {
            JsonObject u = c.store.t("users").first(x -> account.equals(J.s(x, "xlBindingAccount")));
            if (u != null) {
                list.add(J.o("account", account, "userId", J.s(u, "id"), "userName", J.s(u, "uName"),
                        "following", c.store.linked("follow", myId, J.s(u, "id"))));
            }
        }
        return J.o("bindingRelationShips", list);
    }

    private static Object bind(Call c) throws Fail {
        JsonObject me = c.user();
        String account = c.need("bindingAccount");
        JsonObject other = c.store.t("users").first(u -> account.equals(J.s(u, "xlBindingAccount")));
        if (other != null && other != me) {
            throw new Fail(-72, "该微博账号已绑定其他用户");
        }
        me.addProperty("xlBindingAccount", account);
        me.addProperty("xlToken", c.str("bindingToken"));
        return null;
    }

    /** An invitation code is the inviter's account number; each user may enter one once. */
    private static Object inviteCode(Call c) throws Fail {
        JsonObject me = c.user();
        JsonObject inviter = byAccount(c.store, c.need("inviteCode"));
        if (inviter == null || inviter == me) {
            throw new Fail(-2, "邀请码无效");
        }
        if (J.b(me, "isInvited")) {
            throw new Fail(-6, "已经填写过邀请码");
        }
        JsonObject config = c.store.config();
        int reward = J.i(config, "inviteCodeReward");
        me.addProperty("isInvited", true);
        addWendou(me, reward);
        int earned = J.i(inviter, "inviteEarned");
        int inviterReward = Math.max(0, Math.min(J.i(config, "invitedCodeRewardNums"), J.i(config, "inviteCodeMaxReward") - earned));
        inviter.addProperty("inviteEarned", earned + inviterReward);
        addWendou(inviter, inviterReward);
        return J.o("awardWendou", reward);
    }

    /** The first share of a day earns everyDayShareGetWendouNum wendou. */
    private static Object share(Call c) throws Fail {
        JsonObject me = c.user();
        boolean first = eventsToday(c.store, J.s(me, "id"), "share", c.now) == 0;
        event(c, "share");
        if (first) {
            int reward = J.i(c.store.config(), "everyDayShareGetWendouNum");
            addWendou(me, reward);
            c.toast = "分享成功，获得" + reward + "问豆";
        } else {
            c.toast = "分享成功";
        }
        return null;
    }

    // ------------------------------------------------------------------ stars, ranking

    private static Object starInfo(Call c) throws Fail {
        String uid = J.s(c.user(), "id");
        Map<String, Integer> stats = stats(c.store, uid);
        JsonObject names = J.obj(c.store.config(), "starRequirementStats");
        JsonArray stars = new JsonArray();
        for (String id : names.keySet()) {
            stars.add(J.o("id", Integer.parseInt(id), "value", stats.getOrDefault(J.s(names, id), 0)));
        }
        int copper = 0;
        int silver = 0;
        int gold = 0;
        for (JsonObject a : c.store.t("answers").where(a -> uid.equals(J.s(a, "uId")))) {
            int zan = J.i(a, "supportNum");
            copper += zan >= 1 ? 1 : 0;
            silver += zan >= 5 ? 1 : 0;
            gold += zan >= 10 ? 1 : 0;
        }
        int star = starType(c.store, uid);
        long week = 7L * 24 * 3600 * 1000;
        return J.o("starType", star, "starInfoMm", J.o("isStar", star > 0, "starTypeNW", star, "copperNum", copper,
                "silverNum", silver, "goldNum", gold, "star", stars, "expireTime", (c.now / week + 1) * week));
    }

    /** The first 100 users by the figure that the seed's rankTops names for the list id. */
    private static Object rank(Call c) {
        String stat = J.s(J.obj(c.store.config(), "rankTops"), String.valueOf(c.num("topId", 0)));
        String figure = stat == null ? "exp" : stat;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : c.store.t("users").all()) {
            String uid = J.s(u, "id");
            rows.add(J.o("uId", uid, "uName", J.s(u, "uName"), "upicUrl", J.s(u, "upicUrl"),
                    "score", stats(c.store, uid).getOrDefault(figure, 0), "starType", starType(c.store, uid)));
        }
        rows.sort(Comparator.comparingInt((JsonObject r) -> -J.i(r, "score")));
        return J.o("userInfo", J.arr(J.page(rows, c.num("offset", 0), c.num("limit", 100)), r -> r));
    }
}
