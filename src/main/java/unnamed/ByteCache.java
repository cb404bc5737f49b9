/*
 * Keeps byte arrays as files in one directory, behind a singleton that is created on first use;
 * each file is named by the configured KeyEncoder. setDirectory and setKeyEncoder fill static
 * fields that every call reads, so both must run before get, put or remove. All access methods are
 * synchronized on the one instance, so reads and writes do not overlap within a process. put
 * writes to a temporary file first and then renames it over the real one.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Byte values kept on disk, one file per key in a directory; the file name comes from the key
 * encoder. Directory and encoder are set once before the first use.
 */
public final class ByteCache {

    private static KeyEncoder keyEncoder;
    private static File directory;
    private static ByteCache instance;

    private ByteCache() {
    }

    public static void setKeyEncoder(KeyEncoder encoder) {
        keyEncoder = encoder;
    }

    public static void setDirectory(File dir) {
        directory = dir;
    }

    public static synchronized ByteCache getInstance() {
        if (instance == null) {
            instance = new ByteCache();
        }
        return instance;
    }

    private File fileOf(String key) {
        return new File(directory, keyEncoder.encode(key));
    }

    /**
     * Returns null when nothing is stored under the key or the file can't be read.
     */
    public synchronized byte[] get(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The file length only sizes the buffer up front; the loop reads until end of stream,
            // so the result holds whatever the file contains at the moment it is read.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Writes the value, replacing what was stored; false when it could not be written.
     */
    public synchronized boolean put(String key, byte[] data) {
        // The directory is created on the first write; get and remove work without it existing.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return false;
        }
        File file = fileOf(key);
        // The temporary file sits beside the target with a .tmp suffix, e.g. abc becomes abc.tmp,
        // so a failed write never leaves a partial value under the real name.
        File temp = new File(directory, file.getName() + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(temp);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            temp.delete();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        // The old value is deleted first because File.renameTo is not guaranteed to replace an
        // existing file; if that delete fails, the new bytes are dropped and the old value stays.
        if (file.exists() && !file.delete()) {
            temp.delete();
            return false;
        }
        // put returns whatever renameTo reports; false here means the old file is already gone, so
        // the key holds no value.
        return temp.renameTo(file);
    }

    public synchronized void remove(String key) {
        // The delete result is ignored, so removing a key that was never stored does nothing.
        fileOf(key).delete();
    }
}
