/*
 * Holds a constant array of short string keys for shared use.
 */
package unnamed;

public interface KeyTable
{
    String[] keys = {"etrc", "m", "rk", "fd", "usr"};
}
