/*
 * Turns any cache key into a file name by hashing the key's UTF-8 bytes with MD5 and writing the
 * 16-byte digest as hex. A null key fails at getBytes.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names a cache file by the MD5 of its key in lower-case hex, so any key gives a safe file name
 * of 32 characters.
 */
public final class DefaultKeyEncoder implements KeyEncoder {

    @Override
    public String encode(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(key.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Each byte gives two digits, high half first. The & 0xF drops the sign extension,
                // so byte -1 gives (-1 >> 4) & 0xF = 15 and then 15 again, written "ff".
                name.append(Character.forDigit((b >> 4) & 0xF, 16));
                name.append(Character.forDigit(b & 0xF, 16));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
