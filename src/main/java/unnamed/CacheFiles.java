package unnamed;

import android.content.Context;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.LocalCacheVersionBean;

import java.io.File;
import java.io.IOException;

public class CacheFiles
{
	/** 
	 * 缓存根目录
	 * 
	 * @return
	 */
	public File getCacheDir(Context context) {
		// getFilesDir can return null, so a path is built from the package name instead of
		// failing.
		File fileDir = context.getFilesDir();
		if (fileDir == null) {
			String cacheDirPath = "/data/data/" + context.getPackageName()
					+ "/file/";
			Logger.w("Can't define system cache directory! '%s' will be used.",
					cacheDirPath);
			fileDir = new File(cacheDirPath);
		}

		return fileDir;
	}
	
	public String stripFilePrefix(String url){
		return url.substring(7,url.length());
	}
	
	/**
	 * 获取URL对应的文件名称
	 * @param url
	 * @return
	 */
	public String getFileName(String url) {
		// Keeps everything after the last slash, so "web/js/a.js" gives "a.js". A string with no
		// slash comes back whole, since lastIndexOf returns -1 and the start becomes 0.
		return url.substring(url.lastIndexOf("/") + 1, url.length());
	}
	
	/**
	 * 获取网络访问路径
	 * @param subVer
	 * @return
	 */
	public String getUrl(LocalCacheVersionBean.SubUrlVersion subVer) {
		return subVer.url;
	}

	/**
	 * 获取本地存储路径
	 * @param subVer
	 * @return
	 */
	public String getLocalName(LocalCacheVersionBean.SubUrlVersion subVer) {
		// When a target is set it overrides the url as the local storage name.
		return (subVer.target != null)?subVer.target:subVer.url;
	}

	/**
	 * 返回存储资源的本地URL
	 * 
	 * @param fileName
	 * @return
	 */
	public String getFileUrl(String fileName) {
		String filePath = getCacheDir(Core.getInstance()) + File.separator + fileName;
		File file = new File(filePath);
		// The URL is returned whether or not the file exists; a missing file only resets the
		// stored update vjv.
		if (!file.exists()) {
			WebCacheStore.resetUpdateVjv(Core.getInstance());
		}
		return "file://" + filePath;
	}
	/**
	 * 如果文件路径不存在则生成文件
	 * 
	 * @param url
	 * @return
	 */
	public File getCacheFile(String url) {
		File file = null;
		String filename = null;
		File dir = null;
		try {
			String path = new CacheFiles().stripFilePrefix(url);
			// A path with no slash gives index -1, so substring(0, -1) throws; the
			// RuntimeException branch below reports it as a parse error.
			int index = path.lastIndexOf("/");
			String tempPath = path.substring(0, index);
			File baseDir = getCacheDir(Core.getInstance());
			dir = new File(baseDir.toString() + File.separator + tempPath);
			filename = new CacheFiles().getFileName(path);
			file = new File(dir, filename);
			// The canonical check catches "../" segments that would resolve outside the cache
			// root. The IllegalArgumentException is itself a RuntimeException, so the second catch
			// wraps it.
			if (!isInsideDir(baseDir, file)) {
				throw new IllegalArgumentException("url:" + url + " 不在缓存目录内");
			}
			synchronized (getCacheDir(Core.getInstance())) {
				if (!dir.exists()) {
					dir.mkdirs();
				}
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			return file;
		} catch (IOException e) {
			LogDispatcher.log("IOEXCEPTIOM:" + e.getMessage());
			// dir, file and filename are all assigned before any IOException can occur here, so
			// building this message does not meet a null.
			RuntimeException runtimeException = new RuntimeException("url:"
					+ url + " dir: " + dir.toString() + " filename: " + filename
					+ " file: " + file.getAbsolutePath() + " 生成文件错误");
			runtimeException.setStackTrace(e.getStackTrace());
			runtimeException.initCause(e);
			throw runtimeException;
		} catch (RuntimeException e) {
			e.printStackTrace();
			RuntimeException runtimeException = new RuntimeException("url:"
					+ url + " 解析出错");
			runtimeException.initCause(e);
			throw runtimeException;
		}
	}

	/**
	 * The separator is appended so that a sibling such as "/x/files2/a" is not taken as inside
	 * "/x/files".
	 */
	private static boolean isInsideDir(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}
}
