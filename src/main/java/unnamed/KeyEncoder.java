/*
 * One-method strategy that maps a cache key string to a file name.
 */
package unnamed;

/**
 * Turns a cache key into the name of the file that holds its value.
 */
public interface KeyEncoder {

    String encode(String key);
}
