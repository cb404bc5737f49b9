/*
 * A single callback with no arguments; whoever implements it learns only that authorization
 * finished, and nothing is passed in.
 */
package unnamed;

/**
 * Told when the Weibo account has been authorized and bound.
 */
public interface AuthSuccessListener {

    void onAuthorized();
}
