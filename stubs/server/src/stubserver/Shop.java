/*
 * Part of the stand-in for the app's own server (its backend can't be had here): the wendou item
 * shop and the user's bag, daily tasks, and the seeded lists (grades, places, schools, camera and
 * activity settings).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Tables: "shopGoods" (seeded; kind "tiwenka" is the question card, "bubble" a chat bubble,
 * "real" a real item), "bag" (one row per user and virtual item), "realItems", "purchases".
 */
final class Shop {
    private static final long DAY = 24L * 3600 * 1000;

    private Shop() {
    }

    static void register() {
        StubServer.on("mobile", "shopping", Shop::buy);
        StubServer.on("mobile", "myBag", c -> {
            String uid = J.s(c.user(), "id");
            JsonArray items = J.arr(bag(c, uid), b -> J.pick(b, "itemId itemTypeId itemName itemDetail minStarType itemCount expiredTime"));
            List<JsonObject> real = c.store.t("realItems").where(r -> uid.equals(J.s(r, "uId")));
            real.sort(Comparator.comparingLong((JsonObject r) -> -J.l(r, "submitTime")));
            return J.o("userBagItemMms", items, "realItemRecords", J.arr(real, r -> J.pick(r,
                    "name itemTypeId introduce detail verifyStates faHuoState submitTime imgUrls")));
        });
        StubServer.on("mobile", "setQiPao", c -> {
            JsonObject me = c.user();
            int item = c.num("itemId", 0);
            if (item != 0 && bag(c, J.s(me, "id")).stream().noneMatch(b -> J.i(b, "itemTypeId") == 4 && J.i(b, "itemId") == item)) {
                throw new Fail(-2, "还没有这个气泡");
            }
            me.addProperty("qiPaoId", item);
            return J.o("qiPaoId", item);
        });
        StubServer.on("mobile", "a/item/bubble/bubble", c -> J.o("bubble", J.arr(
                c.store.t("shopGoods").where(g -> "bubble".equals(J.s(g, "kind"))), g -> J.o("id", J.i(g, "itemId")))));
        StubServer.on("mobile", "a/item/player/player", c -> J.o("players", c.store.seed.get("players")));
        StubServer.on("mobile", "shopScrollMsg", c -> {
            List<JsonObject> list = c.store.t("purchases").all();
            list.sort(Comparator.comparingLong((JsonObject p) -> -J.l(p, "id")));
            return J.o("tShopScrollMsgs", J.arr(J.page(list, c.num("offset", 0), c.num("limit", 100)), p -> {
                JsonObject u = Accounts.userOf(c.store, J.s(p, "uId"));
                return J.o("userName", J.s(u, "uName"), "userImgUrl", J.s(u, "upicUrl"),
                        "shopGoodsName", J.s(p, "name"), "submitTime", J.l(p, "time"));
            }));
        });
        StubServer.on("mobile", "queryTiWenKa", c -> J.o("tiWenKaCount", cards(c, J.s(c.user(), "id"), "tiwenka")));
        StubServer.on("mobile", "unFinishDailyTasks", Shop::dailyTasks);
        StubServer.on("mobile", "indexactconf", c -> {
            JsonObject act = J.obj(c.store.seed, "ocrEntranceActivity");
            long start = J.l(act, "sTime");
            long end = J.l(act, "eTime");
            JsonObject conf = J.pick(act, "id content sTime eTime");
            conf.addProperty("sTimeStr", J.time(start));
            conf.addProperty("eTimeStr", J.time(end));
            conf.addProperty("show", start <= c.now && c.now < end ? 1 : 0);
            return J.o("actEntryConfig", conf);
        });
        StubServer.on("mobile", "a/operating/config/operatingActivityTips", c -> J.obj(c.store.seed, "operatingTips"));
        StubServer.on("mobile", "android/camera/config", c -> J.o("cameraConfig", c.store.seed.get("cameraConfig")));
        StubServer.on("mobile", "canUseEcamera", c -> {
            JsonObject me = c.me();
            return J.o("canUseEcamera", me != null && J.strs(c.store.config(), "ecameraAccounts").contains(J.s(me, "duoduoId")));
        });
        StubServer.on("mobile", "sub", c -> J.o("subjectLv1List", c.store.seed.get("grades")));
        StubServer.on("mobile", "provinces", c -> {
            JsonObject config = c.store.config();
            return J.o("provinces", J.arr(c.store.t("provinces").all(), p -> J.pick(p, "id name")),
                    "otherProvincId", J.i(config, "otherProvinceId"), "otherCityId", J.i(config, "otherCityId"),
                    "otherAreaId", J.i(config, "otherAreaId"));
        });
        StubServer.on("mobile", "cities", c -> {
            int province = c.num("provinceId", -1);
            return J.o("cities", J.arr(c.store.t("cities").where(x -> J.i(x, "provinceId") == province), x -> J.pick(x, "id name")));
        });
        StubServer.on("mobile", "areas", c -> {
            int city = c.num("cityId", -1);
            return J.o("areas", J.arr(c.store.t("areas").where(x -> J.i(x, "cityId") == city), x -> J.pick(x, "id name")));
        });
        StubServer.on("mobile", "school", c -> {
            int area = c.num("areaId", -1);
            String grade = String.valueOf(c.num("grade", 0));
            return J.o("schools", J.arr(c.store.t("schools").where(s -> J.i(s, "areaId") == area
                    && (grade.equals("0") || !s.has("grades") || J.strs(s, "grades").contains(grade))),
                    s -> J.o("schoolId", J.i(s, "id"), "schoolName", J.s(s, "name"))));
        });
    }

    /** Sets the activity window relative to the start. */
    static void prepare(Store store) {
        JsonObject act = J.obj(store.seed, "ocrEntranceActivity");
        if (act != null) {
            long now = store.started;
            act.addProperty("sTime", now - J.l(act, "startHoursAgo") * 3600_000L);
            act.addProperty("eTime", now + J.l(act, "hoursLeft") * 3600_000L);
        }
    }

    /** The user's virtual items that are neither used up nor expired. */
    static List<JsonObject> bag(Call c, String uid) {
        return c.store.t("bag").where(b -> uid.equals(J.s(b, "uId")) && J.i(b, "itemCount") > 0
                && (J.l(b, "expiredTime") == 0 || J.l(b, "expiredTime") > c.now));
    }

    static int cards(Call c, String uid, String kind) {
        int count = 0;
        for (JsonObject b : bag(c, uid)) {
            count += kind.equals(J.s(b, "kind")) ? J.i(b, "itemCount") : 0;
        }
        return count;
    }

    /** Uses up one card of the kind; false when the user has none. */
    static boolean useCard(Call c, String uid, String kind) {
        for (JsonObject b : bag(c, uid)) {
            if (kind.equals(J.s(b, "kind"))) {
                b.addProperty("itemCount", J.i(b, "itemCount") - 1);
                b.addProperty("lastUseTime", c.now);
                return true;
            }
        }
        return false;
    }

    /** Pays price x count from the wendou balance (refused, code -4, when short) and hands the goods over. */
    private static Object buy(Call c) throws Fail {
        JsonObject me = c.user();
        String uid = J.s(me, "id");
        JsonObject goods = c.store.t("shopGoods").need(c.need("goodsId"), "商品");
        int count = c.num("buyCount", 1);
        if (count < 1) {
            throw new Fail(-1, "购买数量不正确");
        }
        if (Accounts.starType(c.store, uid) < J.i(goods, "minStarType")) {
            throw new Fail(-4, "达人星级不够，不能购买");
        }
        Accounts.pay(me, J.i(goods, "price") * count);
        if ("real".equals(J.s(goods, "kind"))) {
            for (int i = 0; i < count; i++) {
                c.store.t("realItems").add(J.o("uId", uid, "name", J.s(goods, "name"), "itemTypeId", J.i(goods, "itemTypeId"),
                        "introduce", J.s(goods, "detail"), "detail", J.s(goods, "detail"), "verifyStates", 0,
                        "faHuoState", 0, "submitTime", c.now, "imgUrls", goods.get("imgUrls")));
            }
        } else {
            JsonObject b = c.store.t("bag").first(x -> uid.equals(J.s(x, "uId")) && J.i(x, "itemTypeId") == J.i(goods, "itemTypeId")
                    && J.i(x, "itemId") == J.i(goods, "itemId"));
            if (b == null) {
                b = c.store.t("bag").add(J.o("uId", uid, "itemId", J.i(goods, "itemId"), "itemTypeId", J.i(goods, "itemTypeId"),
                        "itemName", J.s(goods, "name"), "itemDetail", J.s(goods, "detail"),
                        "minStarType", J.i(goods, "minStarType"), "kind", J.s(goods, "kind"), "itemCount", 0, "expiredTime", 0));
            }
            boolean lapsed = J.l(b, "expiredTime") != 0 && J.l(b, "expiredTime") <= c.now;
            b.addProperty("itemCount", (lapsed ? 0 : J.i(b, "itemCount")) + count);
            int days = J.i(goods, "days");
            if (days > 0) {
                b.addProperty("expiredTime", Math.max(c.now, J.l(b, "expiredTime")) + days * DAY * count);
            }
        }
        c.store.t("purchases").add(J.o("uId", uid, "goodsId", J.l(goods, "id"), "name", J.s(goods, "name"),
                "count", count, "price", J.i(goods, "price"), "time", c.now));
        c.toast = "购买成功，花费" + J.i(goods, "price") * count + "问豆";
        return null;
    }

    /** The day's tasks not yet done, with the progress counted from the user's actions today. */
    private static Object dailyTasks(Call c) {
        String uid = c.myId();
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject task : J.objs(c.store.seed, "dailyTasks")) {
            int done = uid.isEmpty() ? 0 : Accounts.eventsToday(c.store, uid, J.s(task, "event"), c.now);
            if (done < J.i(task, "goalNum")) {
                JsonObject v = J.pick(task, "id title imgUrl awardWendou goalNum tiaoZhuanUrl");
                v.addProperty("currentNum", done);
                v.addProperty("state", 0);
                open.add(v);
            }
        }
        return J.o("dailyTask", J.arr(open, t -> t));
    }
}
