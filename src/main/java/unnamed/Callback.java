/*
 * Typed result hook: onSuccess delivers a value of type T, and onFailure carries nothing.
 */
package unnamed;

public interface Callback<T> {
    public void onSuccess(T response);

    public void onFailure();
}
