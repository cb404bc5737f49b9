/*
 * Installs the web cache bundled in the assets. It copies localZip.zip into the cache directory
 * and unzips it there. It then loads version_android.json into the URL version database, rewrites
 * vjv_android.json with its wrapper stripped, and stores the parsed controller's vjv and raw JSON
 * in preferences. install catches any failure and passes it to the listener's onError; onSuccess
 * is called last on success. readFile and applyVersions can also call onError themselves before
 * install goes on or fails.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.LocalCacheVersionBean;
import com.jalsania.obnotix.network.entity.WebLocalCacheControllerBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * localZip 安装入口
 */
public final class WebCacheInstaller {
    /**
     * Resolved once when the class loads, from the core application context. Every file this class
     * reads or writes lies under it.
     */
    public static String cacheDir = new CacheFiles().getCacheDir(Core.getInstance()).getAbsolutePath();
    private Context context;
    private WebCacheInstallListener listener;

    public WebCacheInstaller(WebCacheInstallListener listener) {
        this.listener = listener;
    }

    public final void install(Context context) {
        this.context = context;
        try {
            // 将assets/localZip.zip的文件内容读取出来,写入缓存目录下
            byte[] zipBytes = readAsset("localZip.zip");
            // The unzip loop below reads this on-disk copy, not the asset stream.
            File zipFile = writeFile(zipBytes, "localZip.zip");
            String zipFilePath = zipFile.getAbsolutePath();
            // 解压LocalZip中的文件,将其中的版本文件,网页入口Controller文件拷贝进缓存目录
            String str = cacheDir;
            ZipInputStream zipInputStream = new ZipInputStream(
                    new FileInputStream(zipFilePath));
            while (true) {
                ZipEntry entry = zipInputStream.getNextEntry();
                // 一旦出现某个条目为空.说明解压完毕
                if (entry == null) {
                    break;
                }
                String entryName = entry.getName();
                if (entry.isDirectory()) {
                    // Directory entry names end with a slash, which is cut off before mkdirs. For
                    // example, 'a/b/' creates cacheDir/a/b.
                    String substring = entryName.substring(0,
                            entryName.length() - 1);
                    File directory = new File(str + File.separator + substring);
                    directory.mkdirs();
                    continue;
                }
                // The entry name is joined to cacheDir as written. Its parent directory must
                // already exist from an earlier directory entry, or creating the file throws and
                // install reports the error.
                File entryFile = new File(str + File.separator + entryName);
                entryFile.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(
                        entryFile);
                byte[] buffer = new byte[1024];
                while (true) {
                    // Each read returns at most 1024 bytes of the current entry and -1 at that
                    // entry's end, so only this entry's bytes reach the file.
                    int i = zipInputStream.read(buffer);
                    if (i == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, i);
                    fileOutputStream.flush();
                }
                fileOutputStream.close();
            }
            zipInputStream.close();

            // 读取MainVersion信息
            applyVersions();
            String data = readFile(new File(WebCacheInstaller.cacheDir,"vjv_android.json"));
            // 去掉内容开头的10个字符和末尾的1个字符
            int i = 10;
            // For a 20-character text, the first cut keeps characters 10 to 19 and the second cut
            // drops the last one, leaving 9 characters. A text shorter than 11 characters throws,
            // and so does the empty string that a missing file yields.
            data = data.substring(i, data.length());
            data = data.substring(0, data.length() - 1);
            Log.i("WebCacheInstallManager", "text=" + data);
            File file_controller = new File(WebCacheInstaller.cacheDir,
                    "vjv_android.json");
            if (file_controller.exists()) {
                file_controller.delete();
            }
            // The file is replaced by the stripped text, so later reads see it without the
            // wrapper.
            file_controller.createNewFile();
            BufferedWriter writer_controller = new BufferedWriter(
                    new OutputStreamWriter(
                            new FileOutputStream(file_controller)));
            writer_controller.write(data);
            writer_controller.flush();
            writer_controller.close();

            // 将解压完毕的控制器类转换回来,将本次使用的vjv保存起来
            Gson gson = new Gson();
            WebLocalCacheControllerBean controller = gson.fromJson(data,
                    WebLocalCacheControllerBean.class);
            // A null parse result, or one with no value, skips all saving but still reaches
            // onSuccess.
            if (controller != null && controller.value != null) {
                // 检测预存的 WebCacheHelper的 ControllerBean,
                // 如果是空.以本次解压为准
                WebLocalCacheControllerBean b = WebCacheHelper.getControllerBean();
                // A controller bean already held by WebCacheHelper is kept. vjv and the raw JSON
                // are saved from this zip either way.
                if (b == null) {
                    WebCacheHelper.setControllerBean(controller);
                }
                WebCacheStore.saveUpdateVjv(Core.getInstance(),
                        controller.value.vjv);
                LogDispatcher.log("解压localZip,写入vjv" + controller.value.vjv);
                Log.i("WebCacheInstaller", "解压localZip,写入vjv"
                        + controller.value.vjv);
                PreferenceStore.getInstance().putString("WEB_LOCAL_CACHE_CONTROLLER_BEAN", data);
            }
            // Reached only when every step above finished without throwing.
            this.listener.onSuccess();
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            this.listener.onError(e);
        }
    }

    /**
     * Reads version_android.json and strips it like vjv_android.json. Each URL version whose cv
     * matches the current app version code is written to the database, and then the bundle's main
     * version v is saved.
     */
    private void applyVersions() throws IOException {
        // 判断是否存在versionManifest文件,则写入数据库并遍历判断每个条目是否被过滤
        // 读取并解析版本文件
        String data = readFile(new File(cacheDir, "version_android.json"));
        // 去掉内容开头的10个字符和末尾的1个字符
        int i = 10;
        data = data.substring(i, data.length());
        data = data.substring(0, data.length() - 1);
        Gson gson = new Gson();
        LocalCacheVersionBean versionBean = gson.fromJson(data,LocalCacheVersionBean.class);
        if (versionBean != null) {
            SQLiteDatabase database = null;
            try {
                // 进行数据库初始化操作
                database = LocalCacheDb.getDatabase();
                // versionBean.value must be non-null here. Each entry's url and v are inserted
                // only when matchesVersion accepts its cv.
                List<LocalCacheVersionBean.SubUrlVersion> versionList = versionBean.value.versions;
                for (LocalCacheVersionBean.SubUrlVersion versionEntry : versionList) {
                    if(WebCacheStore.matchesVersion(versionEntry))
                    UrlVersionDbHelper.insertEntry(database,versionEntry.url, versionEntry.v);
                }
            } finally {
                    database.close();
            }
            // 保存当前APP这个版本安装的控制器类版本
            WebCacheStore.saveMainVersion(context, Integer.parseInt(versionBean.value.v));
        } else {
            // A null bean is reported to onError but does not throw, so install goes on to
            // vjv_android.json.
            listener.onError(new JsonParseException(
                    "LocalCacheVersionBean is null"));
        }
    }

    /**
     * 从文件中把所有内容读取进来
     */
    private String readFile(File file) throws IOException {
        // Lines are joined with their line breaks dropped. A missing file calls onError and
        // returns an empty string instead of throwing.
        String result = "";
        BufferedReader reader = null;
        try {
            if (file.exists()) {
                reader = new BufferedReader(new FileReader(file));
                String line = null;
                while (true) {
                    line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    result = result + line;
                }
            } else {
                listener.onError(new Exception());
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return result;
    }

    /**
     * Writes the bytes to cacheDir/fileName, replacing any existing file, and returns that File.
     * Flush and close run only if the stream opened.
     */
    private static File writeFile(byte[] b, String fileName) throws IOException {
        FileOutputStream fos = null;
        File result = null;
        try {
            result = new File(cacheDir, fileName);
            fos = new FileOutputStream(result);
            fos.write(b);
        } finally {
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        }
        return result;
    }

    /**
     * Sizes the buffer from available(), fills it with a single read call and returns it.
     */
    private static byte[] readAsset(String assetFileName) throws IOException {
        InputStream is = null;
        byte[] result = null;
        try {
            is = Core.getInstance().getAssets().open(assetFileName);
            int size = is.available();
            result = new byte[size];
            is.read(result);
        } finally {
            if (is != null) {
                is.close();
            }
        }
        return result;
    }
}
