/*
 * Part of the stand-in for the app's own server (its backend can't be had here): questions,
 * answers and their follow-ups, marks, reports, search, photo search (OCR) and questions to
 * teachers (VIP).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tables: "questions" (type 1 to users, 2 to a teacher), "answers", "chats" (follow-ups under an
 * answer, also the replies of a teacher chat), "qexs" (additions to a question), "sysQas" (the
 * seeded question bank), "precords" (photo search records), "voices" (uploaded voice lengths).
 */
final class Questions {
    private Questions() {
    }

    static void register() {
        StubServer.on("mobile", "addWenTi", Questions::addQuestion);
        StubServer.on("mobile", "addVipWenTi", Questions::addVipQuestion);
        StubServer.on("mobile", "qq", c -> J.o("wenTi", questionView(c, question(c, c.str("qid")))));
        StubServer.on("mobile", "qex", c -> J.o("questionEx", J.arr(J.page(exs(c, question(c, c.str("qid"))),
                c.num("offset", 0), c.num("limit", 4)), x -> x)));
        StubServer.on("mobile", "aqex", Questions::addQuestionEx);
        StubServer.on("mobile", "answers4a5", c -> answersOf(c, question(c, c.str("qid")), new JsonObject()));
        StubServer.on("mobile", "wenTiSanheyi", c -> {
            JsonObject q = question(c, c.str("wenTiId"));
            JsonObject v = J.o("wenTiMm", questionView(c, q), "questionEx", J.arr(exs(c, q), x -> x));
            return answersOf(c, q, v);
        });
        StubServer.on("mobile", "aa", Questions::addAnswer);
        StubServer.on("mobile", "adoptBestAnswer", Questions::adopt);
        StubServer.on("mobile", "queryDaAn4a5", c -> {
            JsonObject a = answer(c, c.str("wenTiId"), c.str("daAnId"));
            return J.o("daAn", List.of(answerView(c, a)));
        });
        StubServer.on("mobile", "PingLun4a5", c -> {
            JsonObject a = answer(c, c.str("qid"), c.str("aid"));
            return J.o("recommend", J.arr(J.page(chatsOf(c, a), c.num("offset", 0), c.num("limit", 0)), x -> chatView(c, x)));
        });
        StubServer.on("mobile", "achat", Questions::addChat);
        StubServer.on("mobile", "commend", Questions::commend);
        StubServer.on("mobile", "appreciateda", c -> {
            JsonObject q = question(c, c.str("wenTiId"));
            mustOwn(c, q, "只有提问者可以赞赏回答");
            JsonObject a = answer(c, c.str("wenTiId"), c.str("daAnId"));
            if (J.b(a, "appreciated")) {
                throw new Fail(-6, "已经赞赏过了");
            }
            a.addProperty("appreciated", true);
            return null;
        });
        StubServer.on("mobile", "jubaoDaAn", c -> report(c, "answer", c.need("aId"), null));
        StubServer.on("mobile", "jubaoHuifu", c -> report(c, "reply", c.need("aId"), c.need("recommendId")));
        StubServer.on("mobile", "jubaoTop", c -> report(c, "top", c.need("destUserId"), c.str("topType")));
        StubServer.on("mobile", "jubaoForum", c -> report(c, "forum", c.need("topicId"), c.str("commentId")));
        StubServer.on("mobile", "addSysQaJiuCuo", c -> {
            c.store.t("sysQas").need(c.need("sysQaIdString"), "题目");
            return report(c, "sysQa", c.need("sysQaIdString"), null);
        });
        StubServer.on("mobile", "deleteDaAn", Questions::deleteAnswer);
        StubServer.on("mobile", "delwt", Questions::deleteQuestion);
        StubServer.on("mobile", "markWenTi", c -> mark(c, "markQ", question(c, c.str("wenTiId")), true));
        StubServer.on("mobile", "delMarkWenTi", c -> mark(c, "markQ", question(c, c.str("wenTiId")), false));
        StubServer.on("mobile", "addMark", c -> mark(c, "markS", c.store.t("sysQas").need(c.need("sysQaId"), "题目"), true));
        StubServer.on("mobile", "delMark", c -> mark(c, "markS", c.store.t("sysQas").need(c.need("sysQaId"), "题目"), false));
        StubServer.on("mobile", "myMarkWenTi", c -> J.o("wenTis", questionList(c,
                ids(c.store, c.store.targets("markQ", J.s(c.user(), "id")), "questions"))));
        StubServer.on("mobile", "showBookMark", c -> J.o("sysQas", J.arr(J.page(
                ids(c.store, c.store.targets("markS", J.s(c.user(), "id")), "sysQas"),
                c.num("offset", 0), c.num("limit", 31)), s -> sysQaView(c, s))));
        StubServer.on("mobile", "onesWenTi", c -> {
            String uid = c.need("userIdString");
            boolean mine = uid.equals(c.myId());
            return J.o("wenTis", questionList(c, c.store.t("questions").where(q -> uid.equals(J.s(q, "uId"))
                    && (mine || J.i(q, "type") != 2))));
        });
        StubServer.on("mobile", "onesDaAn", c -> answerList(c, c.need("userIdString")));
        StubServer.on("mobile", "myAnswer4a4", c -> answerList(c, J.s(c.user(), "id")));
        StubServer.on("mobile", "qs-up", Questions::openQuestions);
        StubServer.on("mobile", "wentidt", Questions::dynamics);
        // Polled in the background: logged out it counts nothing rather than asking for a login.
        StubServer.on("mobile", "wentidtcount", c -> J.o("dtUnReadCount", c.me() == null ? 0 : dtUnread(c, c.myId())));
        StubServer.on("mobile", "searchBeforeTiWen", Questions::search);
        StubServer.on("mobile", "wenDouArr4Question", c -> J.o("wenDouArr4Question", c.store.config().get("wenDouArr4Question")));
        StubServer.on("mobile", "addVoice", c -> {
            String url = c.need("fileUrl");
            if (!c.store.files.containsKey(url.substring(url.lastIndexOf('/') + 1))) {
                throw new Fail(-2, "语音文件不存在");
            }
            c.store.t("voices").add(J.o("uId", J.s(c.user(), "id"), "fileUrl", url, "seconds", c.num("seconds", 0)));
            return null;
        });
        // questions to teachers
        StubServer.on("mobile", "getAnswerVipQStatus", c -> {
            JsonObject q = question(c, c.str("qIdStr"));
            return J.o("status", vipStatus(c, q), "currTime", c.now,
                    "expiredMilSecond", J.l(c.store.config(), "vipAnswerMinutes") * 60000);
        });
        StubServer.on("mobile", "answerFromTeacherWithReply", Questions::teacherChat);
        StubServer.on("mobile", "addReply", Questions::addReply);
        StubServer.on("mobile", "replyFromTeacher", c -> {
            JsonObject a = answer(c, c.str("wenTiId"), c.str("daAnId"));
            return J.o("replies", J.arr(J.page(chatsOf(c, a), c.num("offset", 0), c.num("limit", 15)), x -> replyView(c, x)));
        });
        StubServer.on("mobile", "adoptTeacherAnswer", c -> {
            JsonObject q = question(c, c.str("wenTiId"));
            mustOwn(c, q, "只有提问者可以采纳");
            JsonObject a = answer(c, c.str("wenTiId"), c.str("daAnId"));
            if (adopted(c, q) || J.i(q, "appraise") != 0) {
                throw new Fail(-547, "已经评价过了");
            }
            a.addProperty("isAdopted", true);
            // adopting is rating the answer "solved" (appraise 1), which ends the chat
            q.addProperty("appraise", 1);
            q.addProperty("appraiseTime", c.now);
            Accounts.addExp(Accounts.userOf(c.store, J.s(a, "uId")), J.i(c.store.config(), "adoptExp"));
            Community.message(c, J.s(a, "uId"), J.s(q, "uId"), 7, 9, "你的回答被采纳了", adoptMap(c, q, a));
            return null;
        });
        StubServer.on("mobile", "appraise", c -> {
            JsonObject q = question(c, c.str("wenTiId"));
            mustOwn(c, q, "只有提问者可以评价");
            answer(c, c.str("wenTiId"), c.str("daAnId"));
            if (J.i(q, "appraise") != 0) {
                throw new Fail(-547, "已经评价过了");
            }
            int appraise = c.num("appraise", 0);
            if (appraise != 1 && appraise != 2) {
                throw new Fail(-1, "评价不正确");
            }
            q.addProperty("appraise", appraise);
            q.addProperty("appraiseContent", c.text("appraiseContent"));
            q.addProperty("appraiseTime", c.now);
            return null;
        });
        StubServer.on("mobile", "tuc", c -> J.o("tOnlineTeacher", teacherView(c, Accounts.userOf(c.store, c.need("userIdString")))));
        StubServer.on("mobile", "showOnlineTeachers", Questions::onlineTeachers);
        // photo search
        StubServer.on("mobile", "addprecord", c -> {
            JsonObject r = c.store.t("precords").add(J.o("uId", c.myId(), "imgUrl", c.need("imgUrl"),
                    "sampleSize", c.num("sampleSize", 0), "blurScore", c.num("blurScore", 0),
                    "blurImageType", c.num("blurImageType", 0), "isWifi", c.bool("isWifi"), "created", c.now));
            return J.o("photographRecordId", J.s(r, "id"));
        });
        StubServer.on("mobile", "pocrstate", c -> J.o("state", ocrDone(c, record(c, c.str("recordId"))) ? 2 : 1));
        StubServer.on("mobile", "psearch", Questions::photoSearch);
        StubServer.on("mobile", "adpocr", c -> {
            JsonObject r = record(c, c.str("recordId"));
            r.addProperty("satisfy", c.num("satisfy", 0));
            r.addProperty("satisfyType", c.num("type", -1));
            r.addProperty("resultId", c.str("resultId"));
            return null;
        });
        StubServer.on("mobile", "prereturn", c -> {
            record(c, c.str("recordId")).addProperty("returned", true);
            return null;
        });
        StubServer.on("mobile", "pmsgs", Questions::photoMessages);
        StubServer.on("mobile", "ploginupd", c -> {
            String uid = J.s(c.user(), "id");
            for (String id : c.list("recordIds")) {
                JsonObject r = c.store.t("precords").get(id);
                if (r != null && J.s(r, "uId").isEmpty()) {
                    r.addProperty("uId", uid);
                }
            }
            return null;
        });
        StubServer.on("mobile", "preadmsg", c -> {
            record(c, c.str("recordId")).addProperty("read", true);
            return null;
        });
        StubServer.on("mobile", "ocrwenti", Questions::ocrQuestion);
        StubServer.on("mobile", "adocr", Questions::evaluateOcr);
    }

    // ------------------------------------------------------------------ lookups and views

    /** The question, or code -1001 (deleted or never there) that the app shows as offline. */
    static JsonObject question(Call c, String id) throws Fail {
        JsonObject q = c.store.t("questions").get(id);
        if (q == null) {
            throw new Fail(-1001, "问题不存在或已被删除");
        }
        return q;
    }

    static JsonObject answer(Call c, String qid, String aid) throws Fail {
        JsonObject a = c.store.t("answers").get(aid);
        if (a == null || (qid != null && !qid.trim().isEmpty() && !qid.trim().equals(J.s(a, "qId")))) {
            throw new Fail(-2, "回答不存在或已被删除");
        }
        return a;
    }

    static JsonObject record(Call c, String id) throws Fail {
        return c.store.t("precords").need(id, "拍照记录");
    }

    private static void mustOwn(Call c, JsonObject q, String why) throws Fail {
        if (!J.s(c.user(), "id").equals(J.s(q, "uId"))) {
            throw new Fail(-3, why);
        }
    }

    private static List<JsonObject> ids(Store store, List<String> ids, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject row = store.t(table).get(ids.get(i));
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    static String gradeName(Store store, int grade) {
        for (JsonObject g : J.objs(store.seed, "grades")) {
            if (J.i(g, "id") == grade) {
                return J.s(g, "name");
            }
        }
        return "";
    }

    /** The name of a course in its grade's list (course ids are positions in that list). */
    static String courseName(Store store, int grade, int course) {
        for (JsonObject g : J.objs(store.seed, "grades")) {
            for (JsonObject s : J.objs(g, "subjlv2s")) {
                if (J.i(g, "id") == grade && J.i(s, "id") == course) {
                    return J.s(s, "name");
                }
            }
        }
        return "";
    }

    static List<JsonObject> answersTo(Call c, JsonObject q) {
        String qid = J.s(q, "id");
        return c.store.t("answers").where(a -> qid.equals(J.s(a, "qId")));
    }

    static boolean adopted(Call c, JsonObject q) {
        for (JsonObject a : answersTo(c, q)) {
            if (J.b(a, "isAdopted")) {
                return true;
            }
        }
        return false;
    }

    /** A question as the Question bean reads it, with the counts and the viewer's flags. */
    static JsonObject questionView(Call c, JsonObject q) {
        String myId = c.myId();
        String qid = J.s(q, "id");
        JsonObject v = J.pick(q, "type uId content imgUrl grade course submitTime adwardWendou acceptVoice race "
                + "photographRecordId appraise atUser qiuZhuUserMms");
        JsonObject u = Accounts.userOf(c.store, J.s(q, "uId"));
        v.addProperty("id", qid);
        v.addProperty("wenTiUserId", J.s(q, "uId"));
        v.addProperty("uName", J.s(u, "uName"));
        v.addProperty("upicUrl", J.s(u, "upicUrl"));
        v.addProperty("starType", J.i(u, "starType"));
        v.addProperty("qiPaoId", J.i(u, "qiPaoId"));
        v.addProperty("submitTimeString", J.time(J.l(q, "submitTime")));
        List<JsonObject> answers = answersTo(c, q);
        int adopted = 0;
        boolean mine = false;
        for (JsonObject a : answers) {
            adopted += J.b(a, "isAdopted") ? 1 : 0;
            mine |= myId.equals(J.s(a, "uId"));
        }
        v.addProperty("answerNum", answers.size());
        v.addProperty("adoptNum", adopted);
        v.addProperty("hasMarked", c.store.linked("markQ", myId, qid));
        v.addProperty("hasMyAnswer", mine);
        return v;
    }

    /** Newest first, each as questionView. */
    static JsonArray questionList(Call c, List<JsonObject> questions) {
        List<JsonObject> sorted = new ArrayList<>(questions);
        sorted.sort(Comparator.comparingLong((JsonObject q) -> -J.l(q, "submitTime")));
        return J.arr(J.page(sorted, c.num("offset", 0), c.num("limit", 0)), q -> questionView(c, q));
    }

    static JsonObject voice(Call c, JsonObject row) {
        String url = J.s(row, "voiceUrl");
        if (url == null || url.isEmpty()) {
            return null;
        }
        int seconds = J.i(row, "seconds");
        JsonObject known = c.store.t("voices").first(v -> url.equals(J.s(v, "fileUrl")));
        return J.o("voiceUrl", url, "voiceSeconds", seconds > 0 || known == null ? seconds : J.i(known, "seconds"));
    }

    /** An answer as the Answer bean reads it. */
    static JsonObject answerView(Call c, JsonObject a) {
        String myId = c.myId();
        String aid = J.s(a, "id");
        JsonObject v = J.pick(a, "qId uId content imgUrl submitTime supportNum appreciated isAdopted isTeacher answerType status");
        JsonObject u = Accounts.userOf(c.store, J.s(a, "uId"));
        JsonObject q = c.store.t("questions").get(J.s(a, "qId"));
        v.addProperty("aId", J.l(a, "id"));
        v.addProperty("uType", J.i(u, "uType"));
        v.addProperty("uName", J.s(u, "uName"));
        v.addProperty("upicUrl", J.s(u, "upicUrl"));
        v.addProperty("starType", J.i(u, "starType"));
        v.addProperty("qiPaoId", J.i(u, "qiPaoId"));
        v.addProperty("submitTimeString", J.time(J.l(a, "submitTime")));
        v.addProperty("isGoodAnswer", J.b(a, "isAdopted"));
        v.addProperty("qContent", J.s(q, "content"));
        v.addProperty("qImgUrl", J.s(q, "imgUrl"));
        v.addProperty("totalZwNum", c.store.t("chats").count(x -> aid.equals(J.s(x, "aId"))));
        v.addProperty("isSupported", c.store.linked("zan", myId, aid));
        v.addProperty("followed", c.store.linked("follow", myId, J.s(a, "uId")));
        v.addProperty("following", c.store.linked("follow", myId, J.s(a, "uId")));
        v.addProperty("recommended", J.i(a, "supportNum") >= J.i(c.store.config(), "recommendSupportNum"));
        JsonObject voice = voice(c, a);
        if (voice != null) {
            v.add("voice", voice);
        }
        return v;
    }

    /** Adopted answers first as bestAnswers, the page (offset, limit) of the others. */
    private static JsonObject answersOf(Call c, JsonObject q, JsonObject v) {
        List<JsonObject> best = new ArrayList<>();
        List<JsonObject> other = new ArrayList<>();
        for (JsonObject a : answersTo(c, q)) {
            (J.b(a, "isAdopted") ? best : other).add(a);
        }
        other.sort(Comparator.comparingLong((JsonObject a) -> -J.l(a, "supportNum")).thenComparingLong(a -> J.l(a, "submitTime")));
        int offset = c.num("offset", 0);
        v.add("bestAnswers", offset == 0 ? J.arr(best, a -> answerView(c, a)) : new JsonArray());
        v.add("otherAnswers", J.arr(J.page(other, offset, c.num("limit", 6)), a -> answerView(c, a)));
        return v;
    }

    private static JsonObject answerList(Call c, String uid) {
        List<JsonObject> answers = c.store.t("answers").where(a -> uid.equals(J.s(a, "uId")));
        answers.sort(Comparator.comparingLong((JsonObject a) -> -J.l(a, "submitTime")));
        return J.o("daAns", J.arr(J.page(answers, c.num("offset", 0), c.num("limit", 31)), a -> answerView(c, a)));
    }

    private static List<JsonObject> exs(Call c, JsonObject q) {
        String qid = J.s(q, "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : c.store.t("qexs").where(x -> qid.equals(J.s(x, "qId")))) {
            list.add(J.pick(x, "content imgUrl status"));
        }
        return list;
    }

    private static List<JsonObject> chatsOf(Call c, JsonObject a) {
        String aid = J.s(a, "id");
        return c.store.t("chats").where(x -> aid.equals(J.s(x, "aId")));
    }

    private static JsonObject zhuiWen(JsonObject x) {
        JsonObject z = J.pick(x, "uId content imgUrl recUserId recUserName recommendId submitTime");
        z.addProperty("mId", J.s(x, "id"));
        z.addProperty("submitTimeString", J.time(J.l(x, "submitTime")));
        return z;
    }

    /** A follow-up as CommentBean$SubValue: the message, its author and its voice. */
    private static JsonObject chatView(Call c, JsonObject x) {
        JsonObject u = Accounts.userOf(c.store, J.s(x, "uId"));
        JsonObject info = J.o("qiPaoId", J.i(u, "qiPaoId"), "name", J.s(u, "uName"), "newName", J.s(u, "uName"),
                "picUrl", J.s(u, "upicUrl"), "newPicUrl", J.s(u, "upicUrl"), "userId", J.s(x, "uId"),
                "duoduoId", J.s(u, "duoduoId"), "type", String.valueOf(J.i(u, "uType")),
                "registerTime", J.l(u, "registerTime"), "starType", J.i(u, "starType"));
        return J.o("zhuiWen", zhuiWen(x), "uinfo", info, "voice", voice(c, x));
    }

    /** A teacher chat reply as VipChatWithQuestionAnswerBean$SubValue. */
    private static JsonObject replyView(Call c, JsonObject x) {
        JsonObject u = Accounts.userOf(c.store, J.s(x, "uId"));
        JsonObject reply = zhuiWen(x);
        reply.remove("uId");
        return J.o("reply", reply, "uinfo", J.o("uId", J.s(x, "uId"), "uName", J.s(u, "uName"),
                "upicUrl", J.s(u, "upicUrl"), "qiPaoId", J.i(u, "qiPaoId")), "voice", voice(c, x));
    }

    static JsonObject sysQaView(Call c, JsonObject s) {
        JsonObject v = J.pick(s, "type grade subject question options konwledge");
        v.addProperty("id", J.s(s, "id"));
        v.addProperty("gradeName", gradeName(c.store, J.i(s, "grade")));
        v.addProperty("courseName", courseName(c.store, J.i(s, "grade"), J.i(s, "subject")));
        return v;
    }

    private static JsonObject adoptMap(Call c, JsonObject q, JsonObject a) {
        JsonObject asker = Accounts.userOf(c.store, J.s(q, "uId"));
        return J.o("aId", J.l(a, "id"), "qId", J.s(q, "id"), "qUid", J.s(q, "uId"), "qContent", J.s(q, "content"),
                "qImgUrl", J.s(q, "imgUrl"), "qUserName", J.s(asker, "uName"), "qUserImgUrl", J.s(asker, "upicUrl"),
                "content", J.s(a, "content"), "imgUrl", J.s(a, "imgUrl"), "voiceUrl", J.s(a, "voiceUrl"),
                "senderId", J.s(q, "uId"), "senderName", J.s(asker, "uName"),
                "course", J.i(q, "course"), "grade", J.i(q, "grade"), "isAnswer", true,
                "awardWendou", J.i(q, "adwardWendou"), "extAwardWendou", J.i(a, "extWendou"));
    }

    // ------------------------------------------------------------------ asking and answering

    private static Object addQuestion(Call c) throws Fail {
        JsonObject me = c.user();
        String content = c.text("content");
        String imgUrl = c.text("imgUrl");
        if (content.trim().isEmpty() && imgUrl.isEmpty()) {
            throw new Fail(-4, "问题内容不能为空");
        }
        int reward = c.num("adwardWendou", 0);
        Accounts.pay(me, reward);
        // The two keys with a trailing space are read too.
        String recordId = c.str("recordId", "recordId ");
        JsonObject q = c.store.t("questions").add(J.o("type", 1, "uId", J.s(me, "id"), "content", content,
                "imgUrl", imgUrl, "grade", c.num("grade", 0), "course", c.num("course", 0), "submitTime", c.now,
                "adwardWendou", reward, "acceptVoice", c.num("acceptVoice", 0), "race", c.str("speedUpKw") != null
                        && !c.str("speedUpKw").isEmpty(), "blurScore", c.num("blurScore", 0),
                "blurImageType", c.str("blurImageType", "blurImageType ") == null ? null
                        : c.str("blurImageType", "blurImageType ").trim()));
        JsonObject record = recordId == null ? null : c.store.t("precords").get(recordId);
        if (record != null) {
            q.addProperty("photographRecordId", recordId);
            record.addProperty("questionId", J.s(q, "id"));
        }
        Accounts.addExp(me, J.i(c.store.config(), "askExp"));
        return J.o("id", J.s(q, "id"), "toast", reward > 0 ? "已悬赏" + reward + "问豆" : null);
    }

    /** A question to a teacher uses up one question card (code -6 without one). */
    private static Object addVipQuestion(Call c) throws Fail {
        JsonObject me = c.user();
        if (c.text("content").trim().isEmpty() && c.text("imgUrl").isEmpty()) {
            throw new Fail(-4, "问题内容不能为空");
        }
        if (!Shop.useCard(c, J.s(me, "id"), "tiwenka")) {
            throw new Fail(-6, "没有提问卡，请先购买");
        }
        JsonObject q = c.store.t("questions").add(J.o("type", 2, "uId", J.s(me, "id"), "content", c.text("content"),
                "imgUrl", c.text("imgUrl"), "grade", c.num("grade", 0), "course", c.num("course", 0),
                "submitTime", c.now, "adwardWendou", 0, "acceptVoice", c.num("acceptVoice", 0), "vipStatus", 1,
                "appraise", 0));
        Accounts.event(c, "vip");
        return J.o("wenTiId", J.s(q, "id"));
    }

    private static Object addQuestionEx(Call c) throws Fail {
        JsonObject q = question(c, c.str("qid"));
        mustOwn(c, q, "只有提问者可以补充问题");
        if (c.text("content").trim().isEmpty() && c.text("imgUrl").isEmpty()) {
            throw new Fail(-4, "补充内容不能为空");
        }
        JsonObject x = c.store.t("qexs").add(J.o("qId", J.s(q, "id"), "content", c.text("content"),
                "imgUrl", c.text("imgUrl"), "status", 1, "submitTime", c.now));
        for (JsonObject a : answersTo(c, q)) {
            Community.message(c, J.s(a, "uId"), J.s(q, "uId"), 5, 17, "提问者补充了问题",
                    J.o("qId", J.s(q, "id"), "qExId", J.l(x, "id"), "qExContent", J.s(x, "content"), "qExImgUrl", J.s(x, "imgUrl"),
                            "qUserName", J.s(c.user(), "uName"), "imgUrl", J.s(c.user(), "upicUrl")));
        }
        return J.o("questionExId", J.l(x, "id"));
    }

    /** Answers by teachers count as teacher answers; nobody answers a question twice or their own. */
    private static Object addAnswer(Call c) throws Fail {
        JsonObject me = c.user();
        String myId = J.s(me, "id");
        JsonObject q = question(c, c.str("qid"));
        boolean teacher = J.i(me, "uType") == 1;
        if (myId.equals(J.s(q, "uId"))) {
            throw new Fail(-4, "不能回答自己的问题");
        }
        if (J.i(q, "type") == 2 && !teacher) {
            throw new Fail(-4, "只有老师可以回答专属提问");
        }
        if (c.text("content").trim().isEmpty() && c.text("imgUrl").isEmpty() && c.text("voiceUrl").isEmpty()) {
            throw new Fail(-4, "回答内容不能为空");
        }
        if (answersTo(c, q).stream().anyMatch(a -> myId.equals(J.s(a, "uId")))) {
            throw new Fail(-4, "你已经回答过这个问题");
        }
        if (adopted(c, q)) {
            throw new Fail(-4, "问题已采纳答案");
        }
        boolean firstEver = c.store.t("answers").count(a -> myId.equals(J.s(a, "uId"))) == 0;
        JsonObject a = c.store.t("answers").add(J.o("qId", J.s(q, "id"), "uId", myId, "content", c.text("content"),
                "imgUrl", c.text("imgUrl"), "voiceUrl", c.text("voiceUrl"), "seconds", c.num("seconds", 0),
                "submitTime", c.now, "supportNum", 0, "appreciated", false, "isAdopted", false, "isTeacher", teacher,
                "answerType", teacher ? 1 : 0, "status", 1));
        if (J.i(q, "type") == 2) {
            q.addProperty("vipStatus", 4);
        }
        int reward = firstEver ? J.i(c.store.config(), "firstAnswerWendou") : 0;
        Accounts.addWendou(me, reward);
        Accounts.addExp(me, J.i(c.store.config(), "answerExp"));
        Accounts.event(c, "answer");
        Accounts.checkStar(c.store, myId);
        // a teacher's answer to a question for teachers (type 11) opens the teacher screen
        Community.message(c, J.s(q, "uId"), myId, 1, J.i(q, "type") == 2 ? 11 : 5, J.s(me, "uName") + "回答了你的问题",
                J.o("aId", J.l(a, "id"), "qId", J.s(q, "id"), "qContent", J.s(q, "content"), "qImgUrl", J.s(q, "imgUrl"),
                        "aContent", J.s(a, "content"), "aImgUrl", J.s(a, "imgUrl"), "aVoiceUrl", J.s(a, "voiceUrl"),
                        "aUserName", J.s(me, "uName"), "aUserPicUrl", J.s(me, "upicUrl"), "senderId", myId,
                        "senderName", J.s(me, "uName")));
        return J.o("answerId", J.l(a, "id"), "xinShouAwardWendou", reward);
    }

    /**
     * The asker adopts one answer: its author gets the question's reward plus the extra wendou
     * the asker pays now (refused when the asker's balance is short).
     */
    private static Object adopt(Call c) throws Fail {
        JsonObject me = c.user();
        JsonObject q = question(c, c.str("wenTiId"));
        mustOwn(c, q, "只有提问者可以采纳");
        JsonObject a = answer(c, c.str("wenTiId"), c.str("daAnId"));
        if (adopted(c, q)) {
            throw new Fail(-4, "已经采纳过答案");
        }
        int extra = Math.max(0, c.num("extWendou", 0));
        Accounts.pay(me, extra);
        JsonObject author = Accounts.userOf(c.store, J.s(a, "uId"));
        a.addProperty("isAdopted", true);
        a.addProperty("extWendou", extra);
        int jifen = J.i(c.store.config(), "adoptExp");
        Accounts.addWendou(author, J.i(q, "adwardWendou") + extra);
        Accounts.addExp(author, jifen);
        Accounts.checkStar(c.store, J.s(author, "id"));
        Community.message(c, J.s(author, "id"), J.s(me, "id"), 7, 9, "你的回答被采纳了", adoptMap(c, q, a));
        return J.o("returnWenDouNum", extra, "awardJiFen", jifen);
    }

    private static Object addChat(Call c) throws Fail {
        JsonObject me = c.user();
        JsonObject a = answer(c, c.str("qid"), c.str("aid"));
        if (c.text("content").trim().isEmpty() && c.text("imgUrl").isEmpty() && c.text("voiceUrl").isEmpty()) {
            throw new Fail(-4, "内容不能为空");
        }
        String to = c.str("recUserId");
        JsonObject toUser = to == null || to.isEmpty() ? null : Accounts.userOf(c.store, to);
        if (toUser == null) {
            to = J.s(a, "uId");
            toUser = Accounts.userOf(c.store, to);
        }
        JsonObject x = c.store.t("chats").add(J.o("qId", J.s(a, "qId"), "aId", J.s(a, "id"), "uId", J.s(me, "id"),
                "content", c.text("content"), "imgUrl", c.text("imgUrl"), "voiceUrl", c.text("voiceUrl"),
                "seconds", c.num("seconds", 0), "recommendId", c.str("recommendId"), "recUserId", to,
                "recUserName", J.s(toUser, "uName"), "submitTime", c.now));
        Community.message(c, to, J.s(me, "id"), 5, 6, J.s(me, "uName") + "回复了你",
                J.o("aId", J.l(a, "id"), "qId", J.s(a, "qId"), "rId", J.l(x, "id"), "cContent", J.s(x, "content"),
                        "cImgUrl", J.s(x, "imgUrl"), "cVoiceUrl", J.s(x, "voiceUrl"), "cUserName", J.s(me, "uName"),
                        "rUserName", J.s(me, "uName"), "bcContent", J.s(a, "content"), "bcImgUrl", J.s(a, "imgUrl"),
                        "imgUrl", J.s(me, "upicUrl")));
        return J.o("msgId", J.s(x, "id"));
    }

    private static Object commend(Call c) throws Fail {
        JsonObject me = c.user();
        JsonObject a = answer(c, c.str("qid"), c.str("aid"));
        String myId = J.s(me, "id");
        if (myId.equals(J.s(a, "uId"))) {
            throw new Fail(-4, "不能赞自己的回答");
        }
        if (!c.store.link("zan", myId, J.s(a, "id"))) {
            throw new Fail(-6, "已经赞过了");
        }
        a.addProperty("supportNum", J.i(a, "supportNum") + 1);
        Accounts.checkStar(c.store, J.s(a, "uId"));
        Community.message(c, J.s(a, "uId"), myId, 5, 4, J.s(me, "uName") + "赞了你的回答",
                J.o("aId", J.l(a, "id"), "qId", J.s(a, "qId"), "zanNums", J.i(a, "supportNum"),
                        "cUserName", J.s(me, "uName"), "cContent", "赞了你的回答：" + J.s(a, "content"), "cImgUrl", J.s(a, "imgUrl"),
                        "imgUrl", J.s(me, "upicUrl"), "senderId", myId, "senderName", J.s(me, "uName")));
        return null;
    }

    private static Object report(Call c, String kind, String target, String detail) throws Fail {
        String myId = J.s(c.user(), "id");
        String key = kind + ":" + target + ":" + (detail == null ? "" : detail);
        if (!c.store.link("report", myId, key)) {
            throw new Fail(-6, "已经举报过了");
        }
        c.store.t("reports").add(J.o("uId", myId, "kind", kind, "target", target, "detail", detail,
                "cause", c.str("cause", "content"), "time", c.now));
        c.toast = "举报成功，我们会尽快处理";
        return null;
    }

    private static Object deleteAnswer(Call c) throws Fail {
        JsonObject a = answer(c, c.str("qId"), c.str("aId"));
        if (!J.s(c.user(), "id").equals(J.s(a, "uId"))) {
            throw new Fail(-3, "只能删除自己的回答");
        }
        if (J.b(a, "isAdopted")) {
            throw new Fail(-4, "已被采纳的回答不能删除");
        }
        String aid = J.s(a, "id");
        c.store.t("answers").remove(aid);
        for (JsonObject x : chatsOf(c, a)) {
            c.store.t("chats").remove(J.s(x, "id"));
        }
        return null;
    }

    /** The asker deletes a question (code -5 when it is gone); an unanswered one's reward comes back. */
    private static Object deleteQuestion(Call c) throws Fail {
        JsonObject me = c.user();
        JsonObject q = c.store.t("questions").get(c.need("wenTiId"));
        if (q == null) {
            throw new Fail(-5, "问题已被删除");
        }
        mustOwn(c, q, "只能删除自己的问题");
        List<JsonObject> answers = answersTo(c, q);
        if (answers.isEmpty()) {
            Accounts.addWendou(me, J.i(q, "adwardWendou"));
        }
        for (JsonObject a : answers) {
            c.store.t("answers").remove(J.s(a, "id"));
            for (JsonObject x : chatsOf(c, a)) {
                c.store.t("chats").remove(J.s(x, "id"));
            }
        }
        c.store.t("questions").remove(J.s(q, "id"));
        return null;
    }

    /** Marks a question (markQ) or a bank question (markS); marking twice gives code -529. */
    private static Object mark(Call c, String kind, JsonObject row, boolean on) throws Fail {
        String myId = J.s(c.user(), "id");
        if (on && !c.store.link(kind, myId, J.s(row, "id"))) {
            throw new Fail(-529, "已经收藏过了");
        }
        if (!on && !c.store.unlink(kind, myId, J.s(row, "id"))) {
            throw new Fail(-2, "没有收藏");
        }
        return null;
    }

    // ------------------------------------------------------------------ lists and search

    /** Whether a question falls under one of the "grade-course" keys ("0" is all). */
    private static boolean matches(List<String> filters, JsonObject q) {
        if (filters.isEmpty()) {
            return true;
        }
        for (String f : filters) {
            String[] parts = f.split("-");
            int grade = parts.length > 0 ? parseInt(parts[0]) : 0;
            int course = parts.length > 1 ? parseInt(parts[1]) : 0;
            if ((grade == 0 || grade == J.i(q, "grade")) && (course == 0 || course == J.i(q, "course"))) {
                return true;
            }
        }
        return false;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Questions to users still waiting for an adopted answer. */
    private static Object openQuestions(Call c) {
        List<String> filters = c.list("filters");
        boolean forAward = c.bool("forAward");
        boolean withoutAnswer = c.bool("withoutAnswer");
        List<JsonObject> list = c.store.t("questions").where(q -> J.i(q, "type") == 1 && matches(filters, q)
                && !adopted(c, q) && (!forAward || J.i(q, "adwardWendou") > 0)
                && (!withoutAnswer || answersTo(c, q).isEmpty()));
        return J.o("qs", questionList(c, list));
    }

    /** Questions by the users one follows; the first page marks them read. */
    private static Object dynamics(Call c) throws Fail {
        JsonObject me = c.user();
        Set<String> followed = new LinkedHashSet<>(c.store.targets("follow", J.s(me, "id")));
        List<String> filters = c.list("filters");
        List<JsonObject> list = c.store.t("questions").where(q -> J.i(q, "type") == 1
                && followed.contains(J.s(q, "uId")) && matches(filters, q));
        if (c.num("offset", 0) == 0) {
            me.addProperty("dtReadTime", c.now);
        }
        return J.o("qs", questionList(c, list));
    }

    static int dtUnread(Call c, String uid) {
        JsonObject me = Accounts.userOf(c.store, uid);
        long read = J.l(me, "dtReadTime");
        Set<String> followed = new LinkedHashSet<>(c.store.targets("follow", uid));
        return c.store.t("questions").count(q -> J.i(q, "type") == 1 && followed.contains(J.s(q, "uId"))
                && J.l(q, "submitTime") > read);
    }

    /** How many two-character pieces of the key words the text holds. */
    private static int score(String kw, String text) {
        if (text == null || kw == null) {
            return 0;
        }
        String k = kw.replaceAll("\\s+", "");
        if (k.length() == 1) {
            return text.contains(k) ? 1 : 0;
        }
        int score = 0;
        for (int i = 0; i + 2 <= k.length(); i++) {
            score += text.contains(k.substring(i, i + 2)) ? 1 : 0;
        }
        return score;
    }

    private static Object search(Call c) {
        String kw = c.text("kw");
        int subject = c.num("subject", 0);
        int grade = c.num("grade", 0);
        int need = Math.max(1, (kw.replaceAll("\\s+", "").length() - 1) / 3);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject q : c.store.t("questions").where(q -> J.i(q, "type") == 1)) {
            int s = score(kw, J.s(q, "content"));
            if (s >= need && (subject == 0 || subject == J.i(q, "course")) && (grade == 0 || grade == J.i(q, "grade"))) {
                JsonObject u = Accounts.userOf(c.store, J.s(q, "uId"));
                hits.add(J.o("score", s, "content", J.s(q, "content"), "grade", J.i(q, "grade"), "course", J.i(q, "course"),
                        "gradeName", gradeName(c.store, J.i(q, "grade")),
                        "courseName", courseName(c.store, J.i(q, "grade"), J.i(q, "course")),
                        "type", 1, "userId", J.s(q, "uId"), "userName", J.s(u, "uName"), "userPicUrl", J.s(u, "upicUrl"),
                        "submitTime", J.l(q, "submitTime"), "submitTimeStr", J.time(J.l(q, "submitTime")),
                        "aNum", answersTo(c, q).size(), "qId", J.s(q, "id"), "qImg", J.s(q, "imgUrl"), "qType", 0));
            }
        }
        List<JsonObject> bank = new ArrayList<>();
        for (JsonObject s : c.store.t("sysQas").all()) {
            int sc = score(kw, J.s(s, "question"));
            if (sc >= need && (subject == 0 || subject == J.i(s, "subject")) && (grade == 0 || grade == J.i(s, "grade"))) {
                bank.add(J.o("score", sc, "content", J.s(s, "question"), "grade", J.i(s, "grade"), "course", J.i(s, "subject"),
                        "gradeName", gradeName(c.store, J.i(s, "grade")),
                        "courseName", courseName(c.store, J.i(s, "grade"), J.i(s, "subject")),
                        "type", 2, "qId", J.s(s, "id"), "qType", J.i(s, "type"), "options", s.get("options")));
            }
        }
        hits.addAll(bank);
        Comparator<JsonObject> byScore = Comparator.comparingInt((JsonObject h) -> -J.i(h, "score"));
        hits.sort(byScore);
        bank.sort(byScore);
        int offset = c.num("offset", 0);
        int limit = Math.max(1, c.num("limit", 10));
        JsonObject pager = J.o("totalCount", hits.size(), "limit", limit, "offset", offset,
                "maxIndexPages", 10, "pageIndex", offset / limit, "pageCount", (hits.size() + limit - 1) / limit);
        return J.o("kw", kw, "searchRes", J.arr(J.page(hits, offset, limit), Questions::unscored),
                "pSearchRes", J.arr(J.page(bank, 0, 3), Questions::unscored), "pager", pager);
    }

    private static JsonObject unscored(JsonObject hit) {
        JsonObject copy = hit.deepCopy();
        copy.remove("score");
        return copy;
    }

    // ------------------------------------------------------------------ questions to teachers

    /** 1 waiting, 2 a teacher has seen it, 4 answered (3, late, is the app's own judgement). */
    private static int vipStatus(Call c, JsonObject q) {
        return Math.max(1, J.i(q, "vipStatus"));
    }

    static JsonObject teacherView(Call c, JsonObject user) throws Fail {
        if (user == null || J.s(user, "teacherId") == null) {
            throw new Fail(-2, "老师不存在");
        }
        JsonObject t = c.store.t("teachers").need(J.s(user, "teacherId"), "老师").deepCopy();
        String uid = J.s(user, "id");
        List<JsonObject> answers = c.store.t("answers").where(a -> uid.equals(J.s(a, "uId")));
        long adopted = answers.stream().filter(a -> J.b(a, "isAdopted")).count();
        t.addProperty("anum", answers.size());
        t.addProperty("adoptPercent", answers.isEmpty() ? 0 : (int) (adopted * 100 / answers.size()));
        return t;
    }

    private static Object teacherChat(Call c) throws Fail {
        JsonObject q = question(c, c.str("wenTiId"));
        JsonObject me = c.user();
        boolean teacher = J.i(me, "uType") == 1;
        if (!teacher && !J.s(me, "id").equals(J.s(q, "uId"))) {
            throw new Fail(-3, "只有提问者和老师可以查看");
        }
        if (teacher && vipStatus(c, q) < 2) {
            q.addProperty("vipStatus", 2);
        }
        JsonObject daAn = null;
        for (JsonObject a : answersTo(c, q)) {
            if (J.b(a, "isTeacher")) {
                daAn = a;
            }
        }
        JsonObject v = J.o("wenTi", questionView(c, q), "status", vipStatus(c, q), "currTime", c.now,
                "appraise", J.i(q, "appraise"), "appraiseContent", J.s(q, "appraiseContent"),
                "appraiseTimeString", J.l(q, "appraiseTime") == 0 ? null : J.time(J.l(q, "appraiseTime")));
        if (daAn != null) {
            JsonObject a = daAn;
            v.add("daAn", answerView(c, a));
            v.add("replies", J.arr(J.page(chatsOf(c, a), c.num("offset", 0), c.num("limit", 0)), x -> replyView(c, x)));
            v.add("teacherArmourInfo", teacherView(c, Accounts.userOf(c.store, J.s(a, "uId"))));
        }
        return v;
    }

    /** The asker and the answering teacher talk under the answer until the asker has rated it (-547). */
    private static Object addReply(Call c) throws Fail {
        JsonObject me = c.user();
        JsonObject q = question(c, c.str("wenTiId"));
        JsonObject a = answer(c, c.str("wenTiId"), c.str("daAnId"));
        String myId = J.s(me, "id");
        boolean asker = myId.equals(J.s(q, "uId"));
        if (!asker && !myId.equals(J.s(a, "uId"))) {
            throw new Fail(-3, "只有提问者和老师可以回复");
        }
        if (J.i(q, "appraise") != 0) {
            throw new Fail(-547, "问题已结束");
        }
        if (c.text("content").trim().isEmpty() && c.text("imgUrl").isEmpty() && c.text("voiceUrl").isEmpty()) {
            throw new Fail(-4, "内容不能为空");
        }
        String to = asker ? J.s(a, "uId") : J.s(q, "uId");
        JsonObject x = c.store.t("chats").add(J.o("qId", J.s(q, "id"), "aId", J.s(a, "id"), "uId", myId,
                "content", c.text("content"), "imgUrl", c.text("imgUrl"), "voiceUrl", c.text("voiceUrl"),
                "recUserId", to, "recUserName", J.s(Accounts.userOf(c.store, to), "uName"), "submitTime", c.now));
        Community.message(c, to, myId, 1, 19, J.s(me, "uName") + "回复了专属提问",
                J.o("qId", J.s(q, "id"), "aId", J.l(a, "id"), "aContent", J.s(x, "content"), "aImgUrl", J.s(x, "imgUrl"),
                        "aVoiceUrl", J.s(x, "voiceUrl"), "aUserName", J.s(me, "uName"), "aUserPicUrl", J.s(me, "upicUrl")));
        return zhuiWen(x);
    }

    /** Teachers free for a new question: those without a question waiting for their answer. */
    private static Object onlineTeachers(Call c) {
        List<JsonObject> teachers = c.store.t("users").where(u -> J.i(u, "uType") == 1 && J.s(u, "teacherId") != null);
        int waiting = c.store.t("questions").count(q -> J.i(q, "type") == 2 && J.i(q, "vipStatus") < 4);
        JsonArray infos = new JsonArray();
        for (JsonObject u : teachers) {
            try {
                infos.add(teacherView(c, u));
            } catch (Fail ignored) {
                // a teacher user without a teacher row is left out
            }
        }
        boolean free = waiting < teachers.size();
        return J.o("teacherInfos", infos, "isShowed", free,
                "tips", free ? (teachers.size() - waiting) + "位老师空闲，可以立即提问" : "老师们都在忙，请稍后提问");
    }

    // ------------------------------------------------------------------ photo search

    private static boolean ocrDone(Call c, JsonObject r) {
        return c.now - J.l(r, "created") >= J.l(c.store.config(), "ocrMillis");
    }

    /**
     * The bank questions found for a record: there is no recognizer, so a picture that shows no
     * writing (its grey hardly varies) finds none, any other the bank's questions in an order fixed
     * by the picture's address, at most ocrResults of them.
     */
    private static List<JsonObject> ocrResults(Call c, JsonObject r) {
        if (!r.has("results")) {
            String img = J.s(r, "imgUrl");
            boolean writing = showsWriting(c.store.files.get(img.substring(img.lastIndexOf('/') + 1)));
            List<JsonObject> found = c.store.t("sysQas").where(s -> writing);
            found.sort(Comparator.comparingInt((JsonObject s) -> (img + J.s(s, "id")).hashCode()));
            found = J.page(found, 0, J.i(c.store.config(), "ocrResults"));
            JsonArray ids = new JsonArray();
            for (JsonObject s : found) {
                ids.add(J.s(s, "id"));
            }
            r.add("results", ids);
        }
        return ids(c.store, reversed(J.strs(r, "results")), "sysQas");
    }

    /** Whether the picture's grey varies as writing on paper does (not a blank or unreadable picture). */
    private static boolean showsWriting(byte[] data) {
        java.awt.image.BufferedImage picture = null;
        try {
            picture = data == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data));
        } catch (java.io.IOException e) {
            return false;
        }
        if (picture == null) {
            return false;
        }
        double sum = 0, sum2 = 0;
        int n = 0;
        for (int y = 0; y < picture.getHeight(); y += 2) {
            for (int x = 0; x < picture.getWidth(); x += 2) {
                int rgb = picture.getRGB(x, y);
                double grey = 0.299 * (rgb >> 16 & 255) + 0.587 * (rgb >> 8 & 255) + 0.114 * (rgb & 255);
                sum += grey;
                sum2 += grey * grey;
                n++;
            }
        }
        return sum2 / n - (sum / n) * (sum / n) > 25;
    }

    private static List<String> reversed(List<String> list) {
        List<String> copy = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            copy.add(list.get(i));
        }
        return copy;
    }

    private static JsonObject ocrSysQa(Call c, JsonObject s, JsonObject r) {
        List<String> answers = J.strs(s, "answers");
        return J.o("encryptId", J.s(s, "id"), "encryptWenTiId", J.s(r, "questionId") == null ? "" : J.s(r, "questionId"),
                "question", J.s(s, "question"), "options", s.get("options"), "answers", s.get("answers"),
                "answer", String.join("；", answers), "analysis", J.s(s, "analysis"),
                "collected", c.store.linked("markS", c.myId(), J.s(s, "id")));
    }

    private static Object photoSearch(Call c) throws Fail {
        JsonObject r = record(c, c.str("recordId"));
        if (!ocrDone(c, r)) {
            throw new Fail(-1, "正在识别，请稍候");
        }
        List<JsonObject> found = ocrResults(c, r);
        r.addProperty("searched", true);
        JsonArray results = new JsonArray();
        for (JsonObject s : found) {
            results.add(J.o("id", J.s(s, "id"), "type", 0, "data", ocrSysQa(c, s, r)));
        }
        return J.o("photographRecord", J.o("id", J.s(r, "id")), "sysQas", results);
    }

    /** Results of the searches the user left before they ended (or of the given records). */
    private static Object photoMessages(Call c) throws Fail {
        List<String> ids = c.list("recordIds");
        List<JsonObject> records;
        if (!ids.isEmpty()) {
            records = ids(c.store, reversed(ids), "precords");
        } else {
            String uid = J.s(c.user(), "id");
            records = c.store.t("precords").where(r -> uid.equals(J.s(r, "uId")) && J.b(r, "returned") && !J.b(r, "read"));
        }
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject r : records) {
            if (ocrDone(c, r)) {
                done.add(r);
            }
        }
        done.sort(Comparator.comparingLong((JsonObject r) -> -J.l(r, "created")));
        return J.o("photographMsgs", J.arr(J.page(done, c.num("offset", 0), c.num("limit", 100)),
                r -> J.o("recordId", J.s(r, "id"), "imgUrl", J.s(r, "imgUrl"), "rcmmSuccess", !ocrResults(c, r).isEmpty(),
                        "submitTime", J.l(r, "created"), "submitTimeString", J.time(J.l(r, "created")))));
    }

    private static Object ocrQuestion(Call c) throws Fail {
        JsonObject q = question(c, c.str("wenTiId"));
        JsonObject r = c.store.t("precords").get(J.s(q, "photographRecordId"));
        JsonArray found = new JsonArray();
        if (r != null) {
            for (JsonObject s : ocrResults(c, r)) {
                found.add(ocrSysQa(c, s, r));
            }
        }
        JsonObject wenTi = J.pick(q, "content imgUrl grade course adwardWendou");
        wenTi.addProperty("id", J.s(q, "id"));
        wenTi.addProperty("submitTimeString", J.time(J.l(q, "submitTime")));
        wenTi.addProperty("answerNum", answersTo(c, q).size());
        return J.o("wenTi", wenTi, "ocrSysQa", found, "isEvaluated", q.has("ocrSatisfy"));
    }

    /** The asker rates the bank questions found for the question's photo; the first rating earns points. */
    private static Object evaluateOcr(Call c) throws Fail {
        JsonObject me = c.user();
        JsonObject q = question(c, c.str("wenTiId"));
        mustOwn(c, q, "只有提问者可以评价");
        boolean first = !q.has("ocrSatisfy");
        q.addProperty("ocrSatisfy", c.num("satisfy", 0));
        q.addProperty("ocrSysQaId", c.str("sysQaId"));
        int points = first ? J.i(c.store.config(), "ocrEvaluateExp") : 0;
        Accounts.addExp(me, points);
        return J.o("awardJiFen", points);
    }
}
