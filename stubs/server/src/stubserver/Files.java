/*
 * Part of the stand-in for the app's own server (its backend can't be had here): uploads and the
 * files served back, placeholder pictures, the version check, the remote settings and the web
 * page cache.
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
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Uploaded files are kept in memory and served at upload/files/NAME (with byte ranges, for
 * resumed downloads). The files of the web page cache come from the seed's "webCache", the update
 * package named by the seed's "version" from the data folder.
 */
final class Files {
    private Files() {
    }

    static void register() {
        StubServer.on("upload", "pic_upload", c -> J.o("picUrl", store(c, "image/jpeg")));
        StubServer.on("upload", "file_upload", c -> J.o("fileUrl", store(c, "audio/mpeg")));
        StubServer.onPrefix("upload/files/", c -> {
            String name = c.path.substring("upload/files/".length());
            byte[] data = c.store.files.get(name);
            if (data == null && c.store.files.containsKey(unsized(name))) {
                // the app asks for a picture in a size by "_1" to "_3" before the extension
                name = unsized(name);
                data = c.store.files.get(name);
            }
            if (data == null) {
                throw new Fail(-2, "文件不存在");
            }
            serve(c, data, c.store.fileTypes.get(name));
            return null;
        });
        StubServer.onPrefix("img/", Files::placeholder);
        StubServer.on("", "m/v/version", Files::version);
        StubServer.onPrefix("m/v/download/", Files::download);
        StubServer.on("", "m/s/setting", Files::settings);
        StubServer.on("", "mbweb/vjv.jsp", Files::webCacheConfig);
        StubServer.on("", "mbweb/version.jsp", Files::webCacheVersions);
        StubServer.onPrefix("mbweb/res/", c -> {
            String content = webFiles(c).get(c.path.substring("mbweb/res/".length()));
            if (content == null) {
                throw new Fail(-2, "文件不存在");
            }
            String type = c.path.endsWith(".js") ? "application/javascript" : c.path.endsWith(".css") ? "text/css" : "text/html";
            serve(c, c.url(content).getBytes(StandardCharsets.UTF_8), type + ";charset=UTF-8");
            return null;
        });
    }

    /** Keeps the uploaded "file" part and answers its address. */
    private static String store(Call c, String fallbackType) throws Fail {
        Call.Upload upload = c.uploads.get("file");
        if (upload == null || upload.data.length == 0) {
            throw new Fail(-1, "没有上传文件");
        }
        String ext = upload.fileName != null && upload.fileName.lastIndexOf('.') >= 0
                ? upload.fileName.substring(upload.fileName.lastIndexOf('.')) : "";
        JsonObject row = c.store.t("uploads").add(J.o("uId", c.myId(), "fileName", upload.fileName,
                "appType", c.num("appType", 0), "size", upload.data.length, "time", c.now));
        String name = J.s(row, "id") + ext;
        c.store.files.put(name, upload.data);
        String type = upload.contentType;
        c.store.fileTypes.put(name, type == null || type.startsWith("application/octet") ? fallbackType : type);
        return c.base + "/upload/files/" + name;
    }

    /** Sends the data, or from the start of a "Range: bytes=N-" on with status 206. */
    static void serve(Call c, byte[] data, String type) {
        String range = c.exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.startsWith("bytes=") && range.contains("-")) {
            try {
                from = Integer.parseInt(range.substring(6, range.indexOf('-')).trim());
            } catch (NumberFormatException e) {
                from = 0;
            }
        }
        if (from > 0 && from < data.length) {
            byte[] rest = new byte[data.length - from];
            System.arraycopy(data, from, rest, 0, rest.length);
            c.headers.put("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
            c.status = 206;
            c.raw = rest;
        } else {
            c.raw = data;
        }
        c.headers.put("Accept-Ranges", "bytes");
        c.rawType = type == null ? "application/octet-stream" : type;
    }

    /** img/RRGGBB.png (optionally img/RRGGBB-WxH.png): a plain picture of that colour. */
    /** The name without a size suffix "_1" to "_3" before its extension. */
    private static String unsized(String name) {
        return name.replaceFirst("_[123](\\.[A-Za-z]+)$", "$1");
    }

    private static Object placeholder(Call c) throws IOException, Fail {
        String name = unsized(c.path.substring(4)).replace(".png", "");
        String[] parts = name.split("-");
        int w = 120;
        int h = 120;
        Color color;
        try {
            color = new Color(Integer.parseInt(parts[0], 16));
            if (parts.length > 1) {
                String[] size = parts[1].split("x");
                w = Math.min(1024, Integer.parseInt(size[0]));
                h = Math.min(1024, Integer.parseInt(size[1]));
            }
        } catch (RuntimeException e) {
            throw new Fail(-2, "图片不存在");
        }
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        c.raw = out.toByteArray();
        c.rawType = "image/png";
        return null;
    }

    // ------------------------------------------------------------------ version, settings

    private static byte[] packageFile(Call c) throws IOException {
        String file = J.s(J.obj(c.store.seed, "version"), "file");
        Path path = file == null ? null : c.store.dataDir.resolve(file).normalize();
        return path != null && path.startsWith(c.store.dataDir) && java.nio.file.Files.isRegularFile(path)
                ? java.nio.file.Files.readAllBytes(path) : null;
    }

    /** Compares the app's version (v, subCode) with the seed's newest; the package is offered when there is one. */
    private static Object version(Call c) throws IOException {
        JsonObject latest = J.obj(c.store.seed, "version");
        long v = c.lnum("v", 0);
        long sub = c.lnum("subCode", 0);
        long code = J.l(latest, "vercode");
        byte[] apk = packageFile(c);
        boolean newer = apk != null && (v < code || (v == code && sub < J.l(latest, "subcode")));
        JsonObject value = J.o("vercode", code, "subcode", J.l(latest, "subcode"), "vername", J.s(latest, "vername"),
                "needUpgrade", newer, "needForceUpgrade", newer && v < J.l(latest, "minVercode"),
                "round", J.i(latest, "round"), "times", c.store.t("downloads").all().size(), "features", latest.get("features"));
        if (apk != null) {
            value.addProperty("url", c.base + "/m/v/download/" + J.s(latest, "file"));
            value.addProperty("md5", md5(apk));
        }
        return value;
    }

    private static Object download(Call c) throws IOException, Fail {
        byte[] apk = packageFile(c);
        if (apk == null || !c.path.endsWith("/" + J.s(J.obj(c.store.seed, "version"), "file"))) {
            throw new Fail(-2, "文件不存在");
        }
        c.store.t("downloads").add(J.o("time", c.now, "range", c.exchange.getRequestHeaders().getFirst("Range")));
        serve(c, apk, "application/vnd.android.package-archive");
        return null;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether a time window, given in the seed as hours before and after the start, is open; writes it as start and end times. */
    private static boolean current(Call c, JsonObject item) {
        long start = c.store.started - J.l(item, "startHoursAgo") * 3600_000L;
        long end = c.store.started + J.l(item, "hoursLeft") * 3600_000L;
        item.remove("startHoursAgo");
        item.remove("hoursLeft");
        // to the second, as the banners read them (the full-screen ads read the day alone)
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        item.addProperty("startTime", format.format(new java.util.Date(start)));
        item.addProperty("endTime", format.format(new java.util.Date(end)));
        return start <= c.now && c.now < end;
    }

    /**
     * The seed's settings, with the ads, banners and activities whose time window is open (and,
     * for full-screen ads with channels, whose channel is the app's).
     */
    private static Object settings(Call c) {
        JsonObject config = J.obj(c.store.seed, "settings").deepCopy();
        String channel = c.text("channel");
        for (String key : new String[]{"fullScreenAds", "circleBannerConfigs", "ads"}) {
            JsonArray open = new JsonArray();
            for (JsonObject item : J.objs(config, key)) {
                boolean channelOk = !item.has("channels") || J.objs(item, "channels").stream()
                        .anyMatch(ch -> channel.equals(J.s(ch, "channelName")));
                if (current(c, item) && channelOk) {
                    open.add(item);
                }
            }
            config.add(key, open);
        }
        JsonObject act = J.obj(config, "normalAct");
        if (act != null) {
            act.addProperty("hasAct", current(c, act));
            act.remove("startTime");
            act.remove("endTime");
        }
        // One source for the figures the server itself uses.
        for (String key : new String[]{"starLevelConfigs", "everyDayShareGetWendouNum", "inviteCodeReward",
                "invitedCodeRewardNums", "inviteCodeMaxReward"}) {
            config.add(key, c.store.config().get(key));
        }
        return config;
    }

    // ------------------------------------------------------------------ web page cache

    private static Map<String, String> webFiles(Call c) {
        Map<String, String> files = new TreeMap<>();
        JsonObject list = J.obj(J.obj(c.store.seed, "webCache"), "files");
        for (String path : list.keySet()) {
            files.put(path, J.s(list, path));
        }
        return files;
    }

    /** The version of the whole cache: made from the digests of its files. */
    private static String cacheVersion(Call c) {
        StringBuilder all = new StringBuilder();
        for (String content : webFiles(c).values()) {
            all.append(md5(c.url(content).getBytes(StandardCharsets.UTF_8)));
        }
        return md5(all.toString().getBytes(StandardCharsets.UTF_8)).substring(0, 8);
    }

    private static Object webCacheConfig(Call c) {
        String host = c.base.substring("http://".length());
        JsonArray pages = new JsonArray();
        for (JsonObject page : J.objs(J.obj(c.store.seed, "webCache"), "pages")) {
            // The app puts "http://" before these addresses itself.
            pages.add(J.o("key", J.s(page, "key"), "url", host + "/mbweb/res/" + J.s(page, "path"),
                    "useWebLocalCache", J.b(page, "useWebLocalCache")));
        }
        return J.o("vjv", cacheVersion(c), "versionLink", c.base + "/mbweb/version.jsp?platform=android", "subWebPages", pages);
    }

    private static Object webCacheVersions(Call c) {
        String all = cacheVersion(c);
        JsonArray versions = new JsonArray();
        for (Map.Entry<String, String> file : webFiles(c).entrySet()) {
            String md5 = md5(c.url(file.getValue()).getBytes(StandardCharsets.UTF_8));
            // No "cv": the app reads it as the app version codes the file is meant for ("1,2,5-7").
            versions.add(J.o("v", md5.substring(0, 8), "url", c.base + "/mbweb/res/" + file.getKey(),
                    "md5", md5, "type", "0"));
        }
        // The app reads the main version as a number.
        return J.o("v", String.valueOf(Integer.parseInt(all.substring(0, 7), 16)), "versions", versions);
    }
}
