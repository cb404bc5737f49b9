/*
 * Receives the detail info each time a detail load succeeds.
 */
package unnamed;

public interface NavigationListener {

    public abstract void onInfoLoaded(NetResponse info);
}
