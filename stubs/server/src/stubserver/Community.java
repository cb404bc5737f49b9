/*
 * Part of the stand-in for the app's own server (its backend can't be had here): circles (topics
 * and comments), the daily paper with its votes and comments, the message box, pushed messages
 * and broadcasts.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: "topics" and "comments" of the circles, "dailyPapers" (seeded, dated by daysAgo) and
 * "dailyComments", "messages" (one row per message to one user), "pushes".
 */
final class Community {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private Community() {
    }

    /** Dates the seeded daily papers relative to today, and questions, topics and broadcasts relative to now. */
    static void prepare(Store store) {
        long now = store.started;
        for (JsonObject p : store.t("dailyPapers").all()) {
            long when = now - J.l(p, "daysAgo") * 24L * 3600 * 1000;
            p.addProperty("date", J.day(when));
            p.addProperty("editTime", when);
        }
        for (JsonObject b : store.t("broadcasts").all()) {
            b.addProperty("beginTime", now - J.l(b, "beginHoursAgo") * 3600_000L);
            b.addProperty("expireTime", now + J.l(b, "hoursLeft") * 3600_000L);
        }
        for (JsonObject q : store.t("questions").all()) {
            q.addProperty("submitTime", now - J.l(q, "hoursAgo") * 3600_000L);
        }
        for (JsonObject t : store.t("topics").all()) {
            long when = now - J.l(t, "hoursAgo") * 3600_000L;
            t.addProperty("subTime", when);
            t.addProperty("lastCmmTime", when);
        }
    }

    static void register() {
        StubServer.on("mobile", "sendTopic", Community::sendTopic);
        StubServer.on("mobile", "browseTopics", c -> {
            int block = c.num("blockId", 0);
            // the circle's grade filter sends a level: 1 primary school (grades 1-6), 2..7 grades 7..12
            int level = c.num("gradeId", 0);
            return topicList(c, c.store.t("topics").where(t -> (block == 0 || J.i(t, "blockId") == block)
                    && (level <= 0 || (level == 1 ? J.i(t, "gradeId") >= 1 && J.i(t, "gradeId") <= 6
                            : J.i(t, "gradeId") == level + 5))), true);
        });
        StubServer.on("mobile", "forumdt", c -> {
            List<String> followed = c.store.targets("follow", J.s(c.user(), "id"));
            return topicList(c, c.store.t("topics").where(t -> followed.contains(J.s(t, "uId"))), false);
        });
        StubServer.on("mobile", "myTopics", c -> {
            String uid = J.s(c.user(), "id");
            return topicList(c, c.store.t("topics").where(t -> uid.equals(J.s(t, "uId"))), false);
        });
        StubServer.on("mobile", "myCommentedTopics", c -> {
            String uid = J.s(c.user(), "id");
            return topicList(c, c.store.t("topics").where(t -> c.store.t("comments").first(x -> uid.equals(J.s(x, "uId"))
                    && J.s(t, "id").equals(J.s(x, "topicId"))) != null), false);
        });
        StubServer.on("mobile", "u/onesForumCenter", c -> {
            String uid = c.need("uIdStr");
            return topicList(c, c.store.t("topics").where(t -> uid.equals(J.s(t, "uId"))), false);
        });
        StubServer.on("mobile", "showTopicDetailNew", Community::topicDetail);
        StubServer.on("mobile", "getCommentInfo", c -> {
            JsonObject x = c.store.t("comments").need(c.need("cmmId"), "评论");
            if (!J.s(x, "topicId").equals(c.text("topicId").trim())) {
                throw new Fail(-2, "评论不存在");
            }
            return J.o("comment", commentView(c, x));
        });
        StubServer.on("mobile", "sendComment", Community::sendComment);
        StubServer.on("mobile", "deleteTopic", c -> {
            JsonObject t = topic(c, c.str("topicId"));
            if (!J.s(c.user(), "id").equals(J.s(t, "uId"))) {
                throw new Fail(-3, "只能删除自己的话题");
            }
            for (JsonObject x : comments(c, t)) {
                c.store.t("comments").remove(J.s(x, "id"));
            }
            c.store.t("topics").remove(J.s(t, "id"));
            return null;
        });
        // daily paper
        StubServer.on("mobile", "browseDailyPapers", Community::dailyPapers);
        StubServer.on("mobile", "dailyPaperDoZan", c -> vote(c, 1));
        StubServer.on("mobile", "dailyPaperDoTuCao", c -> vote(c, 2));
        StubServer.on("mobile", "getDailyPaperDetailExtInfo", Community::dailyDetail);
        StubServer.on("mobile", "dprecmm", Community::recommendPapers);
        StubServer.on("mobile", "addDpPingLun", c -> {
            JsonObject me = c.user();
            JsonObject p = paper(c, c.str("articleId"));
            if (c.text("content").trim().isEmpty()) {
                throw new Fail(-4, "评论内容不能为空");
            }
            JsonObject x = c.store.t("dailyComments").add(J.o("articleId", J.l(p, "id"), "userId", J.s(me, "id"),
                    "content", c.text("content"), "submitTime", c.now));
            return J.o("Id", J.l(x, "id"));
        });
        StubServer.on("mobile", "getDpPingLun", c -> {
            String pid = J.s(paper(c, c.str("articleId")), "id");
            List<JsonObject> list = c.store.t("dailyComments").where(x -> pid.equals(J.s(x, "articleId")));
            list.sort(Comparator.comparingLong((JsonObject x) -> -J.l(x, "submitTime")));
            return J.o("dailyPaperPingLuns", J.arr(J.page(list, c.num("offset", 0), c.num("limit", 10)), x -> dailyCommentView(c, x)));
        });
        StubServer.on("mobile", "doZan2DpPingLun", c -> {
            String uid = J.s(c.user(), "id");
            JsonObject x = c.store.t("dailyComments").need(c.need("dpPingLunId"), "评论");
            if (!c.store.link("dpcZan", uid, J.s(x, "id"))) {
                throw new Fail(-6, "已经赞过了");
            }
            c.store.link("dpcZanDay", J.s(x, "id"), J.day(c.now) + "/" + uid);
            return null;
        });
        // messages
        StubServer.on("mobile", "msgBox", c -> {
            String uid = J.s(c.user(), "id");
            int module = c.num("moduleId", 0);
            List<JsonObject> list = c.store.t("messages").where(m -> uid.equals(J.s(m, "toUid")) && J.i(m, "module") == module);
            int unread = (int) list.stream().filter(m -> !J.b(m, "read")).count();
            list.sort(Comparator.comparingLong((JsonObject m) -> -J.l(m, "id")));
            return J.o("msgMms", J.arr(J.page(list, c.num("offset", 0), c.num("limit", 20)), m -> messageView(m, unread)));
        });
        StubServer.on("mobile", "readMsgByModuleIds4a4", c -> {
            String uid = J.s(c.user(), "id");
            List<String> modules = c.list("moduleIds");
            for (JsonObject m : c.store.t("messages").where(m -> uid.equals(J.s(m, "toUid"))
                    && modules.contains(String.valueOf(J.i(m, "module"))))) {
                m.addProperty("read", true);
            }
            return null;
        });
        StubServer.on("mobile", "queryPushMsgs", Community::pushMessages);
        StubServer.on("mobile", "lunxun", c -> {
            List<JsonObject> active = c.store.t("broadcasts").where(b -> J.l(b, "beginTime") <= c.now && c.now < J.l(b, "expireTime"));
            return J.o("broadcastMsg", J.arr(active, b -> J.pick(b,
                    "beginTime msgTypeId msgTitle msgContent expireTime msgQunfaId msgImgUrl")));
        });
        StubServer.onPrefix("daily/", Community::dailyPage);
        StubServer.onPrefix("circle/", Community::topicPage);
    }

    // ------------------------------------------------------------------ messages

    /** Leaves a message in a user's box (and none to oneself). */
    static void message(Call c, String toUid, String fromUid, int module, int type, String title, JsonObject map) {
        if (toUid == null || toUid.equals(fromUid) || Accounts.userOf(c.store, toUid) == null) {
            return;
        }
        c.store.t("messages").add(J.o("toUid", toUid, "fromUid", fromUid, "module", module, "type", type,
                "title", title, "time", c.now, "map", map, "read", false));
    }

    private static JsonObject messageView(JsonObject m, int unread) {
        long id = J.l(m, "id");
        return J.o("id", J.i(m, "module") + "_" + id, "msgId", id, "msgTitle", J.s(m, "title"),
                "msgSendTime", J.l(m, "time"), "msgSendTimeString", J.time(J.l(m, "time")), "msgModuleId", J.i(m, "module"),
                "mapMsg", J.obj(m, "map"), "deleted", 0, "combineBasedId", id, "msgTypeId", J.i(m, "type"),
                "senderId", J.l(m, "fromUid"), "receiverId", J.l(m, "toUid"), "unReadedNum", unread);
    }

    /** Unread messages of the user per module, as User.remindCountMap. */
    static JsonObject unreadByModule(Store store, String uid) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject m : store.t("messages").where(m -> uid.equals(J.s(m, "toUid")) && !J.b(m, "read"))) {
            counts.merge(String.valueOf(J.i(m, "module")), 1, Integer::sum);
        }
        JsonObject map = new JsonObject();
        counts.forEach(map::addProperty);
        return map;
    }

    static void push(Call c, String toUid, JsonObject message) {
        if (toUid != null && !toUid.equals(c.myId())) {
            c.store.t("pushes").add(J.o("toUid", toUid, "msg", message, "delivered", false));
        }
    }

    /** Each push once; and the newest daily paper once to each reader (or client, logged out). */
    private static Object pushMessages(Call c) {
        String uid = c.myId();
        JsonArray list = new JsonArray();
        if (!uid.isEmpty()) {
            for (JsonObject p : c.store.t("pushes").where(p -> uid.equals(J.s(p, "toUid")) && !J.b(p, "delivered"))) {
                p.addProperty("delivered", true);
                list.add(J.obj(p, "msg"));
            }
        }
        String reader = uid.isEmpty() ? "client:" + c.cookies.getOrDefault(Accounts.CLIENT_COOKIE, "") : uid;
        List<JsonObject> papers = publishedPapers(c);
        if (!papers.isEmpty() && c.store.link("dpPush", reader, J.s(papers.get(0), "id"))) {
            JsonObject p = papers.get(0);
            list.add(J.o("type", -5, "title", J.s(p, "title"), "msgSendTime", J.l(p, "editTime"),
                    "id", J.l(p, "id"), "linkUrl", linkOf(c, p)));
        }
        return J.o("pushMsgs", list);
    }

    // ------------------------------------------------------------------ circles

    static JsonObject topic(Call c, String id) throws Fail {
        return c.store.t("topics").need(id, "话题");
    }

    private static List<JsonObject> comments(Call c, JsonObject t) {
        String tid = J.s(t, "id");
        List<JsonObject> list = c.store.t("comments").where(x -> tid.equals(J.s(x, "topicId")));
        list.sort(Comparator.comparingInt((JsonObject x) -> J.i(x, "floorNum")));
        return list;
    }

    private static String blockName(Store store, int block) {
        for (JsonObject b : J.objs(store.seed, "circleBlocks")) {
            if (J.i(b, "blockID") == block) {
                return J.s(b, "blockName");
            }
        }
        return "";
    }

    private static JsonObject topicView(Call c, JsonObject t) {
        JsonObject v = J.pick(t, "blockId content imgUrl top subTime lastCmmTime");
        String content = J.s(t, "content");
        int type = J.b(t, "top") ? 1 : J.b(t, "essence") ? 2 : 0;
        v.addProperty("id", J.l(t, "id"));
        v.add("type", J.o("id", type, "name", type == 1 ? "置顶" : type == 2 ? "精华" : "普通"));
        v.addProperty("blockName", blockName(c.store, J.i(t, "blockId")));
        v.add("uInfo", Accounts.circleUser(c.store, J.s(t, "uId")));
        v.addProperty("title", content.length() > 20 ? content.substring(0, 20) : content);
        v.addProperty("shareUrl", c.base + "/circle/" + J.s(t, "id") + ".html");
        v.addProperty("commentCount", comments(c, t).size());
        v.addProperty("subTimeStr", J.time(J.l(t, "subTime")));
        v.addProperty("lastCmmTimeStr", J.time(J.l(t, "lastCmmTime")));
        if (J.i(t, "gradeId") > 0) {
            v.add("grade", J.o("id", J.i(t, "gradeId"), "name", Questions.gradeName(c.store, J.i(t, "gradeId"))));
        }
        return v;
    }

    private static JsonObject commentView(Call c, JsonObject x) {
        JsonObject v = J.pick(x, "topicId content imgUrl floorNum subTime quotedCmmId quotedFloorNum");
        v.addProperty("id", J.l(x, "id"));
        v.addProperty("subTimeStr", J.time(J.l(x, "subTime")));
        v.add("uInfo", Accounts.circleUser(c.store, J.s(x, "uId")));
        return v;
    }

    /** Pinned topics first when asked, then by the last comment, newest first. */
    private static JsonObject topicList(Call c, List<JsonObject> topics, boolean topFirst) {
        Comparator<JsonObject> order = Comparator.comparingLong((JsonObject t) -> -J.l(t, "lastCmmTime"));
        if (topFirst) {
            order = Comparator.comparingInt((JsonObject t) -> J.b(t, "top") ? 0 : 1).thenComparing(order);
        }
        topics.sort(order);
        return J.o("topics", J.arr(J.page(topics, c.num("offset", 0), c.num("limit", 15)), t -> topicView(c, t)));
    }

    private static Object sendTopic(Call c) throws Fail {
        JsonObject me = c.user();
        int block = c.num("blockId", 0);
        if (blockName(c.store, block).isEmpty()) {
            throw new Fail(-2, "板块不存在");
        }
        if (c.text("content").trim().isEmpty() && c.text("imgUrl").isEmpty()) {
            throw new Fail(-4, "内容不能为空");
        }
        JsonObject t = c.store.t("topics").add(J.o("blockId", block, "gradeId", c.num("gradeId", 0), "uId", J.s(me, "id"),
                "content", c.text("content"), "imgUrl", c.text("imgUrl"), "top", false, "subTime", c.now, "lastCmmTime", c.now));
        return J.l(t, "id");
    }

    private static Object topicDetail(Call c) throws Fail {
        JsonObject t = topic(c, c.str("topicId"));
        List<JsonObject> all = comments(c, t);
        int from = c.num("beginFloor", 0);
        boolean authorOnly = c.num("filter", 0) == 1;
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject x : all) {
            if (J.i(x, "floorNum") > from && (!authorOnly || J.s(t, "uId").equals(J.s(x, "uId")))) {
                shown.add(x);
            }
        }
        int top = all.isEmpty() ? 0 : J.i(all.get(all.size() - 1), "floorNum");
        JsonObject v = J.o("comments", J.arr(J.page(shown, 0, c.num("limit", 0)), x -> commentView(c, x)),
                "zuidayouxiaoloucengshu", top, "commentCount", all.size());
        if (c.num("getTopic", 1) == 1) {
            v.add("topic", topicView(c, t));
        }
        return v;
    }

    private static Object sendComment(Call c) throws Fail {
        JsonObject me = c.user();
        JsonObject t = topic(c, c.str("topicId"));
        if (c.text("content").trim().isEmpty() && c.text("imgUrl").isEmpty()) {
            throw new Fail(-4, "内容不能为空");
        }
        JsonObject quoted = c.str("cmmId") == null ? null : c.store.t("comments").need(c.str("cmmId"), "评论");
        List<JsonObject> all = comments(c, t);
        int floor = all.isEmpty() ? 1 : J.i(all.get(all.size() - 1), "floorNum") + 1;
        JsonObject x = c.store.t("comments").add(J.o("topicId", J.l(t, "id"), "uId", J.s(me, "id"), "content", c.text("content"),
                "imgUrl", c.text("imgUrl"), "floorNum", floor, "subTime", c.now,
                "quotedCmmId", quoted == null ? 0 : J.l(quoted, "id"), "quotedFloorNum", quoted == null ? -1 : J.i(quoted, "floorNum")));
        t.addProperty("lastCmmTime", c.now);
        // myContent/myImgUrl: the reader's own text replied to, a comment (quoteCmmId) or the topic (-1)
        JsonObject map = J.o("topicId", J.l(t, "id"), "blockName", blockName(c.store, J.i(t, "blockId")),
                "content", J.s(t, "content"), "imgUrl", J.s(t, "imgUrl"), "cmmId", J.l(x, "id"), "cmmContent", J.s(x, "content"),
                "cmmImgUrl", J.s(x, "imgUrl"), "cmmUserName", J.s(me, "uName"), "cmmUserId", J.s(me, "id"),
                "cmmUserPicUrl", J.s(me, "upicUrl"), "cmmFloorNum", floor, "quoteCmmId", -1,
                "myContent", J.s(t, "content"), "myImgUrl", J.s(t, "imgUrl"));
        if (quoted == null || !J.s(quoted, "uId").equals(J.s(t, "uId"))) {
            message(c, J.s(t, "uId"), J.s(me, "id"), 8, 6, J.s(me, "uName") + "评论了你的话题", map);
        }
        push(c, J.s(t, "uId"), J.o("type", -6, "title", J.s(me, "uName") + "评论了你的话题", "msgSendTime", c.now,
                "topicId", J.l(t, "id")));
        if (quoted != null) {
            JsonObject reply = map.deepCopy();
            reply.addProperty("quoteCmmId", J.l(quoted, "id"));
            reply.addProperty("myContent", J.s(quoted, "content"));
            reply.addProperty("myImgUrl", J.s(quoted, "imgUrl"));
            message(c, J.s(quoted, "uId"), J.s(me, "id"), 8, 6, J.s(me, "uName") + "回复了你的评论", reply);
        }
        return J.l(x, "id");
    }

    // ------------------------------------------------------------------ daily paper

    static JsonObject paper(Call c, String id) throws Fail {
        return c.store.t("dailyPapers").need(id, "日报");
    }

    private static String linkOf(Call c, JsonObject p) {
        String link = J.s(p, "linkUrl");
        return link == null ? c.base + "/daily/" + J.s(p, "id") + ".html" : c.url(link);
    }

    /** Papers dated today or earlier, newest day first, in id order within a day. */
    private static List<JsonObject> publishedPapers(Call c) {
        String today = J.day(c.now);
        List<JsonObject> list = c.store.t("dailyPapers").where(p -> J.s(p, "date").compareTo(today) <= 0);
        list.sort(Comparator.comparing((JsonObject p) -> J.s(p, "date")).reversed().thenComparingLong(p -> J.l(p, "id")));
        return list;
    }

    private static int votes(Call c, JsonObject p, int type) {
        return c.store.sources(type == 1 ? "dpZan" : "dpTucao", J.s(p, "id")).size();
    }

    private static int commentType(Call c, JsonObject p) {
        String uid = c.myId();
        return c.store.linked("dpZan", uid, J.s(p, "id")) ? 1 : c.store.linked("dpTucao", uid, J.s(p, "id")) ? 2 : 0;
    }

    private static int commentCount(Call c, JsonObject p) {
        String pid = J.s(p, "id");
        return c.store.t("dailyComments").count(x -> pid.equals(J.s(x, "articleId")));
    }

    private static Object dailyPapers(Call c) {
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject p : publishedPapers(c)) {
            days.computeIfAbsent(J.s(p, "date"), k -> new ArrayList<>()).add(p);
        }
        JsonArray list = new JsonArray();
        for (String day : J.page(new ArrayList<>(days.keySet()), c.num("dateOffset", 0), c.num("dateLimit", 2))) {
            Calendar cal = Calendar.getInstance();
            cal.set(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(5, 7)) - 1, Integer.parseInt(day.substring(8, 10)));
            JsonArray news = J.arr(days.get(day), p -> J.o("id", J.l(p, "id"), "title", J.s(p, "title"),
                    "imageUrls", J.el(J.strs(p, "imageUrls").stream().map(c::url).toList()), "linkUrl", linkOf(c, p)));
            list.add(J.o("date", J.o("ymdstr", day, "weekStr", WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1],
                    "mdStr", Integer.parseInt(day.substring(5, 7)) + "月" + Integer.parseInt(day.substring(8, 10)) + "日"),
                    "date2DailyPapers", news));
        }
        return J.o("dailyPapers", list);
    }

    /** One vote per reader and paper: a like (1) or a complaint (2); a vote for the other side moves it there. */
    private static Object vote(Call c, int type) throws Fail {
        String uid = J.s(c.user(), "id");
        JsonObject p = paper(c, c.str("dailyPaperId"));
        if (commentType(c, p) == type) {
            throw new Fail(-6, "已经评价过了");
        }
        c.store.unlink(type == 1 ? "dpTucao" : "dpZan", uid, J.s(p, "id"));
        c.store.link(type == 1 ? "dpZan" : "dpTucao", uid, J.s(p, "id"));
        return null;
    }

    private static Object dailyDetail(Call c) throws Fail {
        JsonObject p = paper(c, c.str("dailyPaperId"));
        List<JsonObject> list = publishedPapers(c);
        int at = -1;
        for (int i = 0; i < list.size(); i++) {
            if (J.s(list.get(i), "id").equals(J.s(p, "id"))) {
                at = i;
            }
        }
        JsonObject pre = at > 0 ? list.get(at - 1) : null;
        JsonObject next = at >= 0 && at + 1 < list.size() ? list.get(at + 1) : null;
        return J.o("commentType", commentType(c, p), "preId", J.l(pre, "id"), "nextId", J.l(next, "id"),
                "preTitle", J.s(pre, "title"), "nextTitle", J.s(next, "title"),
                "preImgUrl", pre == null ? null : firstImage(c, pre), "nextImgUrl", next == null ? null : firstImage(c, next),
                "linkUrl", linkOf(c, p), "preLinkUrl", pre == null ? null : linkOf(c, pre),
                "nextLinkUrl", next == null ? null : linkOf(c, next), "pinglunNum", commentCount(c, p),
                "zanNum", votes(c, p, 1), "tucaoNum", votes(c, p, 2), "cateName", J.s(p, "cateName"));
    }

    private static String firstImage(Call c, JsonObject p) {
        List<String> images = J.strs(p, "imageUrls");
        return images.isEmpty() ? null : c.url(images.get(0));
    }

    /** Papers of a category (0: all), the most liked first. */
    private static Object recommendPapers(Call c) {
        int cate = c.num("cateId", 0);
        List<JsonObject> list = publishedPapers(c);
        list.removeIf(p -> cate != 0 && J.i(p, "cateId") != cate);
        list.sort(Comparator.comparingInt((JsonObject p) -> -votes(c, p, 1)).thenComparingLong(p -> -J.l(p, "editTime")));
        return J.o("dailyPaperRecommend", J.arr(J.page(list, c.num("offset", 0), c.num("limit", 11)), p -> {
            JsonObject v = J.pick(p, "title summary editTime");
            v.addProperty("id", J.l(p, "id"));
            v.add("imageUrls", J.el(J.strs(p, "imageUrls").stream().map(c::url).toList()));
            v.addProperty("linkUrl", linkOf(c, p));
            v.addProperty("pinglunNum", commentCount(c, p));
            v.addProperty("zanNum", votes(c, p, 1));
            v.addProperty("tucaoNum", votes(c, p, 2));
            v.addProperty("commentType", commentType(c, p));
            return v;
        }));
    }

    private static JsonObject dailyCommentView(Call c, JsonObject x) {
        JsonObject u = Accounts.userOf(c.store, J.s(x, "userId"));
        return J.o("id", J.l(x, "id"), "articleId", J.l(x, "articleId"), "userId", J.s(x, "userId"),
                "userName", J.s(u, "uName"), "userPicUrl", J.s(u, "upicUrl"), "submitTimeString", J.time(J.l(x, "submitTime")),
                "content", J.s(x, "content"), "hasZan", c.store.linked("dpcZan", c.myId(), J.s(x, "id")),
                "zanNum", c.store.sources("dpcZan", J.s(x, "id")).size());
    }

    // ------------------------------------------------------------------ pages

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void page(Call c, String title, StringBuilder body) {
        c.raw = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        c.rawType = "text/html;charset=UTF-8";
    }

    private static String idOf(Call c, String prefix) {
        String name = c.path.substring(prefix.length());
        return name.endsWith(".html") ? name.substring(0, name.length() - 5) : name;
    }

    /** The article page of a daily paper (daily/ID.html), with its current counts. */
    private static Object dailyPage(Call c) throws Fail {
        JsonObject p = paper(c, idOf(c, "daily/"));
        StringBuilder body = new StringBuilder();
        for (String image : J.strs(p, "imageUrls")) {
            body.append("<img src=\"").append(escape(c.url(image))).append("\">");
        }
        body.append("<p>").append(escape(J.s(p, "content") == null ? J.s(p, "summary") : J.s(p, "content"))).append("</p>")
                .append("<p>").append(J.s(p, "date")).append(" · 赞 ").append(votes(c, p, 1)).append(" · 吐槽 ")
                .append(votes(c, p, 2)).append(" · 评论 ").append(commentCount(c, p)).append("</p>");
        page(c, J.s(p, "title"), body);
        return null;
    }

    /** The shared page of a circle topic (circle/ID.html), with its comments. */
    private static Object topicPage(Call c) throws Fail {
        JsonObject t = topic(c, idOf(c, "circle/"));
        StringBuilder body = new StringBuilder("<p>").append(escape(J.s(t, "content"))).append("</p><ol>");
        for (JsonObject x : comments(c, t)) {
            body.append("<li>").append(escape(J.s(Accounts.userOf(c.store, J.s(x, "uId")), "uName"))).append(": ")
                    .append(escape(J.s(x, "content"))).append("</li>");
        }
        page(c, J.s(J.o("n", blockName(c.store, J.i(t, "blockId"))), "n"), body.append("</ol>"));
        return null;
    }
}
